/*
 * Binds one VOD grid item and its holder to a thumbnail card whose root is a RelativeLayout. The
 * constructor maps the inflated views into the parent's fields and schedules a full bind. Each
 * setter records which input changed in dirtyFlags and requests a rebind, and executeBindings
 * later consumes those bits. Item changes drive four text views and their visibility, while holder
 * changes drive the two click listeners. Every read and write of dirtyFlags happens under the
 * instance lock, so a setter that runs during executeBindings leaves its bit for the next pass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.HomeTopVodThumbHolder;

public class BroadTopBinding extends BroadTopThumbItemBinding {

	/**
	 * There are no included layouts, so mapBindings resolves views only by binding tag and by the
	 * IDs registered below.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	/**
	 * Maps view IDs to slots 8 to 16 of the bindings array. Slots 0 to 7 hold the root and the
	 * views found by their binding tags, which is why the constructor clears those tags.
	 */
	@Nullable
	private static final SparseIntArray SPARSE_INDEXES = new SparseIntArray();

	static {
		SPARSE_INDEXES.put(R.id.broad_top_iv_thumbnail, 8);
		SPARSE_INDEXES.put(R.id.iv_dim_bg, 9);
		SPARSE_INDEXES.put(R.id.broad_top_tv_video_over, 10);
		SPARSE_INDEXES.put(R.id.broad_top_ll_info_area, 11);
		SPARSE_INDEXES.put(R.id.iv_adult_tag, 12);
		SPARSE_INDEXES.put(R.id.broad_top_rl_play_stop, 13);
		SPARSE_INDEXES.put(R.id.broad_top_ib_play_stop, 14);
		SPARSE_INDEXES.put(R.id.broad_top_rl_volume, 15);
		SPARSE_INDEXES.put(R.id.broad_top_ib_volume, 16);
	}

	/**
	 * A single cached listener is reused across binds; setValue only swaps the holder it calls.
	 */
	private ImageButtonClickListener favoriteListener;

	@NonNull
	private final RelativeLayout root;

	/**
	 * Bit 0x1 marks item, 0x2 marks holder and 0x4 marks a full rebind. The starting value -1
	 * marks everything until the constructor's invalidateAll narrows it to 0x4.
	 */
	private long dirtyFlags = -1;

	private FavoriteClickListener clickListener;

	public BroadTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 17 is the size of the bindings array, one slot for each index from 0 to 16 used below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, SPARSE_INDEXES));
	}

	/**
	 * Each slot is cast to the parent's matching view field. The order must match the parent
	 * constructor's parameters, so a layout change means editing both.
	 */
	private BroadTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (CheckBox) bindings[7]
				, (ImageButton) bindings[14]
				, (ImageButton) bindings[16]
				, (ImageViewWrapper) bindings[8]
				, (LinearLayout) bindings[11]
				, (RelativeLayout) bindings[13]
				, (RelativeLayout) bindings[15]
				, (TextView) bindings[4]
				, (TextView) bindings[2]
				, (TextView) bindings[6]
				, (TextView) bindings[3]
				, (TextView) bindings[10]
				, (FrameLayout) bindings[1]
				, (ImageView) bindings[12]
				, (ImageView) bindings[9]
				, (RelativeLayout) bindings[5]);

		this.broadTopIbFavorite.setTag(null);
		this.broadTopTvDescription.setTag(null);
		this.broadTopTvHeadline.setTag(null);
		this.broadTopTvSubDescription.setTag(null);
		this.broadTopTvTitle.setTag(null);
		this.flThumbnailArea.setTag(null);
		this.root = (RelativeLayout) bindings[0];
		this.root.setTag(null);
		this.rlSubDescriptionContainer.setTag(null);

		// setRootTag links this binding to its root view, so a later bind lookup on that view
		// returns this same instance.
		setRootTag(root);
		// 초기 바인딩을 예약합니다.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This is a plain assignment rather than an OR, because the full-rebind bit already
			// makes both the 0x5 and 0x6 checks pass.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// A non-zero value means a setter or invalidateAll has run since the last
			// executeBindings.
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// ID 14 goes to setItem and ID 19 to setHolder. Any other ID returns false, so the caller
		// knows this layout has no such variable. An object of the wrong type for a known ID
		// throws ClassCastException at the cast.
		boolean variableSet = true;
		if (14 == variableId) {
			setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids) variable);
		} else if (19 == variableId) {
			setHolder((HomeTopVodThumbHolder) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids Item) {
		// The field is written before the flag is set under the lock, so a pass that sees bit 0x1
		// also reads the new item.
		this.mItem = Item;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		// Observers of this binding learn that variable 14 changed, and requestRebind then
		// schedules executeBindings.
		notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	public void setHolder(@Nullable HomeTopVodThumbHolder Holder) {
		this.mHolder = Holder;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// The flags are copied and cleared under the lock, so a setter running during this pass
		// sets fresh bits for the next pass instead of losing them.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int tvTitleJavaLangStringTvHeadlineVISIBLEGONE = 0;
		String tvSubDescription = null;
		String tvTitleJavaLangStringTvHeadlineGetItemTitle = null;
		int tvSubDescriptionVISIBLEGONE = 0;
		String tvTitle = null;
		com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids Item = this.mItem;
		int tvHeadlineVISIBLEGONE = 0;
		int tvDescriptionVISIBLEGONE = 0;
		java.lang.String tvHeadline = null;
		final com.evtavik.btvmobile.zeta2.view.home.holder.HomeTopVodThumbHolder Holder = this.mHolder;
		boolean tvTitleJavaLangStringTvHeadlineISEMPTY = false;
		boolean tvTitleJavaLangStringTvHeadlineISEMPTY1 = false;
		boolean tvDescriptionISEMPTY = false;
		boolean tvSubDescriptionISEMPTY = false;
		ImageButtonClickListener tvTitleJavaLangStringTvHeadlineHolderOnClickImageButtonAndroidViewViewAndroidContentContext = null;
		FavoriteClickListener tvTitleJavaLangStringTvHeadlineHolderOnFavoriteClickedAndroidViewView = null;

		// 0x5 means item or full rebind. For example, after setItem alone the flags are 0x1: 0x1 &
		// 0x5 is non-zero, so the texts refresh, while 0x1 & 0x6 is zero, so the listeners are
		// left as they are.
		if ((dirtyFlags & 0x5L) != 0) {
			// With a null item all four strings stay null, and CommonUtil.isEmpty decides their
			// visibility from null.
			if (Item != null) {
				// title은 설명, genreNm은 부가 설명, cardTitle은 제목, cardHeadline은 헤드라인에 표시됩니다.
				tvTitle = Item.title;
				tvSubDescription = Item.genreNm;
				tvTitleJavaLangStringTvHeadlineGetItemTitle = Item.cardTitle;
				tvHeadline = Item.cardHeadline;
			}


			tvTitleJavaLangStringTvHeadlineISEMPTY = CommonUtil.isEmpty(tvTitleJavaLangStringTvHeadlineGetItemTitle);
			tvDescriptionISEMPTY = CommonUtil.isEmpty(tvTitle);
			tvSubDescriptionISEMPTY = CommonUtil.isEmpty(tvSubDescription);
			tvTitleJavaLangStringTvHeadlineISEMPTY1 = CommonUtil.isEmpty(tvHeadline);
			if ((dirtyFlags & 0x5L) != 0) {
				dirtyFlags |= tvDescriptionISEMPTY ? 0x100L : 0x80L;
			}
			if ((dirtyFlags & 0x5L) != 0) {
				dirtyFlags |= tvSubDescriptionISEMPTY ? 0x400L : 0x200L;
			}
			if ((dirtyFlags & 0x5L) != 0) {
				dirtyFlags |= tvTitleJavaLangStringTvHeadlineISEMPTY ? 0x10L : 0x8L;
			}
			if ((dirtyFlags & 0x5L) != 0) {
				dirtyFlags |= tvTitleJavaLangStringTvHeadlineISEMPTY1 ? 0x40L : 0x20L;
			}

			// A string counts as shown only when isEmpty is false. The sub description result is
			// applied to its container rather than to the text view.
			tvDescriptionVISIBLEGONE = tvDescriptionISEMPTY ? View.GONE : View.VISIBLE;
			tvSubDescriptionVISIBLEGONE = tvSubDescriptionISEMPTY ? View.GONE : View.VISIBLE;
			tvTitleJavaLangStringTvHeadlineVISIBLEGONE = tvTitleJavaLangStringTvHeadlineISEMPTY ? View.GONE : View.VISIBLE;
			tvHeadlineVISIBLEGONE = tvTitleJavaLangStringTvHeadlineISEMPTY1 ? View.GONE : View.VISIBLE;
		}
		// 0x6 means holder or full rebind.
		if ((dirtyFlags & 0x6L) != 0) {


			// With a null holder both listener variables stay null, so the views below get null
			// listeners and drop any earlier ones.
			if (Holder != null) {
				tvTitleJavaLangStringTvHeadlineHolderOnClickImageButtonAndroidViewViewAndroidContentContext = (favoriteListener == null) ? (favoriteListener = new ImageButtonClickListener()) : favoriteListener;
				// For a non-null holder setValue returns the same cached instance, so each bind
				// reuses one object.
				tvTitleJavaLangStringTvHeadlineHolderOnClickImageButtonAndroidViewViewAndroidContentContext = tvTitleJavaLangStringTvHeadlineHolderOnClickImageButtonAndroidViewViewAndroidContentContext.setValue(Holder);
				tvTitleJavaLangStringTvHeadlineHolderOnFavoriteClickedAndroidViewView = (clickListener == null) ? (clickListener = new FavoriteClickListener()) : clickListener;
				tvTitleJavaLangStringTvHeadlineHolderOnFavoriteClickedAndroidViewView = tvTitleJavaLangStringTvHeadlineHolderOnFavoriteClickedAndroidViewView.setValue(Holder);
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {
			// The favorite button gets clickListener, which calls onFavoriteClicked. The thumbnail
			// area gets favoriteListener, which calls onClickImageButton.
			this.broadTopIbFavorite.setOnClickListener(tvTitleJavaLangStringTvHeadlineHolderOnFavoriteClickedAndroidViewView);
			this.flThumbnailArea.setOnClickListener(tvTitleJavaLangStringTvHeadlineHolderOnClickImageButtonAndroidViewViewAndroidContentContext);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.broadTopTvDescription, tvTitle);
			this.broadTopTvDescription.setVisibility(tvDescriptionVISIBLEGONE);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.broadTopTvHeadline, tvHeadline);
			this.broadTopTvHeadline.setVisibility(tvHeadlineVISIBLEGONE);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.broadTopTvSubDescription, tvSubDescription);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.broadTopTvTitle, tvTitleJavaLangStringTvHeadlineGetItemTitle);
			this.broadTopTvTitle.setVisibility(tvTitleJavaLangStringTvHeadlineVISIBLEGONE);
			// The sub description text view keeps its own visibility; only its container is
			// toggled.
			this.rlSubDescriptionContainer.setVisibility(tvSubDescriptionVISIBLEGONE);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are bound, so a field change never triggers a rebind.
		return false;
	}

	// Listener Stub Implementations
	public static class FavoriteClickListener implements android.view.View.OnClickListener {
		/**
		 * This is the holder whose onFavoriteClicked receives the click.
		 */
		private HomeTopVodThumbHolder value;

		public FavoriteClickListener setValue(HomeTopVodThumbHolder value) {
			this.value = value;
			// Returning null for a null holder means no listener is installed, so onClick is never
			// reached with a null value through executeBindings.
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.onFavoriteClicked(arg0);
		}
	}

	/**
	 * Forwards clicks to the holder's onClickImageButton and follows the same setValue rule as
	 * FavoriteClickListener.
	 */
	public static class ImageButtonClickListener implements android.view.View.OnClickListener {
		private HomeTopVodThumbHolder value;

		public ImageButtonClickListener setValue(HomeTopVodThumbHolder value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.value.onClickImageButton(arg0);
		}
	}
}
