/*
 * Walks a view tree depth first and strips each view of its listeners, touch delegate, drawable
 * callbacks, background, animation, content description and tag, so the views stop referencing
 * other objects; children are then removed from each group. ImageViews also lose their image and
 * WebViews are destroyed. The variants ending in 2 do the same and, below Honeycomb, also recycle
 * the bitmap of an ImageView's BitmapDrawable; the recycleBitmap helpers act on a single ImageView
 * or Drawable. Errors are swallowed throughout, so a failure leaves the tree only partly unbound
 * without reaching the caller.
 */
package com.evtavik.btvmobile.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public class ViewUnbinder {

	private static ViewUnbinder instance;
	
	/**
	 * Every method is static, so this instance carries no state.
	 */
	public static ViewUnbinder getInstances () {
		if (instance == null) {
			instance = new ViewUnbinder();
		}
		return instance;
	}
	
	/**
	 * Only detaches the drawable's callback and clears the image; the bitmap itself is never
	 * recycled here.
	 */
	public static void recycleBitmap(ImageView iv) {

		Drawable d = iv.getDrawable();
		if (d == null)
			return;

		boolean isBitmapDrawable = d instanceof BitmapDrawable;

		d.setCallback(null);

		iv.setImageDrawable(null);
		iv.setImageBitmap(null);
	}

	public static void recycleBitmap2(ImageView iv) {

		Drawable d = iv.getDrawable();
		if (d == null)
			return;

		// Below Honeycomb the drawable is cast without a check, so it must be a BitmapDrawable
		// there; an already recycled bitmap is skipped.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			BitmapDrawable bd = (BitmapDrawable) d;
			Bitmap b = bd.getBitmap();
			if (b != null) {
				if (!b.isRecycled()) {
					b.recycle();
				}
			}
		}

		iv.setImageDrawable(null);
		iv.setImageBitmap(null);
	}

	/**
	 * Only the drawable's callback is cleared; nothing is recycled.
	 */
	public static void recycleBitmap(Drawable d) {

		if (d == null)
			return;

		boolean isBitmapDrawable = d instanceof BitmapDrawable;

		if (isBitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) d;
			Bitmap b = bd.getBitmap();
		}

		d.setCallback(null);
	}

	public static void recycleBitmap2(Drawable d) {

		if (d == null)
			return;

		boolean isBitmapDrawable = d instanceof BitmapDrawable;

		// Recycling happens only below Honeycomb and only for a BitmapDrawable; the callback is
		// cleared for every drawable.
		if (isBitmapDrawable && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			BitmapDrawable bd = (BitmapDrawable) d;
			Bitmap b = bd.getBitmap();
			if (b != null) {
				if (!b.isRecycled()) {
					b.recycle();
				}
			}

		}

		d.setCallback(null);
	}

	/**
	 * A null view is ignored; any exception stops the walk where it happened without reaching the
	 * caller.
	 */
	public static void unbindReferences(View view) {
		try {
			if (view != null) {
				unbindView(view);

				if (view instanceof ViewGroup) {
					unbindChildren((ViewGroup)view);
				}
			}
		} 
		catch (Exception e) {
		}
	}
	
	public static void unbindReferences(Activity activity, int idResVal) {
		try {
			// The view is looked up by id in the activity's current layout; an id with no view
			// does nothing.
			View view = activity.findViewById(idResVal);
			if (view != null) {
				unbindView(view);
				
				if (view instanceof ViewGroup) {
					unbindChildren((ViewGroup)view);
				}
			}
		} 
		catch (Exception e) {
		}
	}
	
	private static void unbindChildren(ViewGroup viewGroup) {
		// The child count is read once, and children are unbound while still attached;
		// removeAllViews runs only after the loop so getChildAt keeps returning them.
		int nr_of_children = viewGroup.getChildCount();
		for (int i = 0; i < nr_of_children; i++) {
			View view = viewGroup.getChildAt(i);
			unbindView(view);
			
			if (view instanceof ViewGroup) {
				unbindChildren((ViewGroup)view);
			}
		}
		try {
			viewGroup.removeAllViews();
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Each call sits in its own try so one failing setter does not skip the remaining ones.
	 */
	private static void unbindView(View view) {

		/*
		 *  Important: 
		 *	set OnClickListener(), OnLongClickListener() 등은 RecycleBitmap처리와 별개로
		 *	해당 리스너가 갖고 있는 View 참조를 해제 (Null 로 셋) 시켜야 한다.
		 */
		try {
			view.setOnClickListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setOnCreateContextMenuListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setOnFocusChangeListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setOnKeyListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setOnLongClickListener(null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			view.setOnClickListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setTouchDelegate(null);
		}
		catch (Exception e) {
		}

		Drawable bd = view.getBackground();
		if (bd != null) {
			try {
				bd.setCallback(null);
			}
			catch (Exception e) {
			}
		}

		// An ImageView's drawable callback is cleared before the image is removed, and its bitmap
		// is left unrecycled in this variant.
		if (view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			Drawable d = iv.getDrawable();
			if (d != null) {
				d.setCallback(null);
			}

			boolean isBitmapDrawable = d instanceof BitmapDrawable;
			if (isBitmapDrawable) {
				BitmapDrawable bmd = (BitmapDrawable) d;
				Bitmap b = bmd.getBitmap();
			}

			iv.setBackgroundDrawable(null);
			iv.setImageDrawable(null);
			iv.setImageBitmap(null);
		}
		
		else if (view instanceof WebView) {
			// A destroyed WebView must not be used again, so this walk should run only on views
			// being discarded.
			WebView wv = (WebView)view;
			wv.destroyDrawingCache();
			wv.destroy();
		}

		try {
			view.setBackgroundDrawable(null);
		}
		catch (Exception e) {
		}
		
		try {
			view.setAnimation(null);
		}
		catch (Exception e) {
		}

		try {
			view.setContentDescription(null);
		}
		catch (Exception e) {
		}
		
		try {
			view.setTag(null);
		}
		catch (Exception e) {
		}
	}
	
	public static void unbindReferences2(View view) {
		try {
			if (view != null) {
				unbindView2(view);

				if (view instanceof ViewGroup) {
					unbindChildren2((ViewGroup)view);
				}
			}
		} 
		catch (Exception e) {
		}
	}
	
	public static void unbindReferences2(Activity activity, int idResVal) {
		try {
			View view = activity.findViewById(idResVal);
			if (view != null) {
				unbindView2(view);
				
				if (view instanceof ViewGroup) {
					unbindChildren2((ViewGroup)view);
				}
			}
		} 
		catch (Exception e) {
		}
	}
	
	private static void unbindChildren2(ViewGroup viewGroup) {
		int nr_of_children = viewGroup.getChildCount();
		for (int i = 0; i < nr_of_children; i++) {
			View view = viewGroup.getChildAt(i);
			unbindView2(view);
			
			if (view instanceof ViewGroup) {
				unbindChildren2((ViewGroup)view);
			}
		}
		try {
			viewGroup.removeAllViews();
		}
		catch (Exception e) {
		}
	}
	
	private static void unbindView2(View view) {

		/*
		 *  Important: 
		 *	set OnClickListener(), OnLongClickListener() 등은 RecycleBitmap처리와 별개로
		 *	해당 리스너가 갖고 있는 View 참조를 해제 (Null 로 셋) 시켜야 한다.
		 */
		try {
			view.setOnClickListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setOnCreateContextMenuListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setOnFocusChangeListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setOnKeyListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setOnLongClickListener(null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			view.setOnClickListener(null);
		}
		catch (Exception e) {
		}
		try {
			view.setTouchDelegate(null);
		}
		catch (Exception e) {
		}

		Drawable bd = view.getBackground();
		if (bd != null) {
			try {
				bd.setCallback(null);
			}
			catch (Exception e) {
			}
		}

		if (view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			Drawable d = iv.getDrawable();
			if (d != null) {
				d.setCallback(null);
			}

			boolean isBitmapDrawable = d instanceof BitmapDrawable;
			if (isBitmapDrawable) {
				// Unlike unbindView, this variant hands the drawable to recycleBitmap2, which
				// recycles its bitmap below Honeycomb, so the image must not be shown again
				// afterwards.
				recycleBitmap2(d);
			}

			iv.setBackgroundDrawable(null);
			iv.setImageDrawable(null);
			iv.setImageBitmap(null);
		}
		
		else if (view instanceof WebView) {
			WebView wv = (WebView)view;
			wv.destroyDrawingCache();
			wv.destroy();
		}

		try {
			view.setBackgroundDrawable(null);
		}
		catch (Exception e) {
		}
		
		try {
			view.setAnimation(null);
		}
		catch (Exception e) {
		}

		try {
			view.setContentDescription(null);
		}
		catch (Exception e) {
		}
		
		try {
			view.setTag(null);
		}
		catch (Exception e) {
		}
	}
}
