/*
 * Implements the search_auto_vod_list binding. The constructor maps the inflated view tree into an
 * array, hands each slot to the parent's fields and marks everything dirty. setItem, or
 * setVariable with the matching id, stores a new Content and sets bit 0x1 of mDirtyFlags, while
 * invalidateAll sets bit 0x2. When executeBindings runs, it takes and clears those bits under the
 * object's lock, and if either bit was set it copies the item's title and categoryNm into the two
 * text views.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class SearchAutoVodListBindingImpl extends SearchAutoVodListBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Maps each view id to its slot in the bindings array. Slots 0 to 2, which are the root
		// container, the title and the category name, are not listed here; mapBindings finds them
		// through their layout tags.
		sViewsWithIds.put(R.id.search_vod_list_top_layout, 3);
		sViewsWithIds.put(R.id.search_vod_list_content_container, 4);
		sViewsWithIds.put(R.id.ivw_thumb, 5);
		sViewsWithIds.put(R.id.search_vod_list_icon, 6);
		sViewsWithIds.put(R.id.search_vod_list_title_container, 7);
		sViewsWithIds.put(R.id.search_vod_list_adult_icon, 8);
		sViewsWithIds.put(R.id.search_vod_list_bottom_line, 9);
	}


	public SearchAutoVodListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 10 is the size of the bindings array, one slot for each index from 0 to 9.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private SearchAutoVodListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[5]
			, (android.widget.TextView) bindings[8]
			, (android.view.View) bindings[9]
			, (android.widget.TextView) bindings[2]
			, (android.widget.LinearLayout) bindings[0]
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.TextView) bindings[1]
			, (android.widget.LinearLayout) bindings[7]
			, (android.view.View) bindings[3]
		);
		// These are the three views found by tag, and this clears the tags that mapBindings read.
		this.searchVodListCategoryName.setTag(null);
		this.searchVodListContainer.setTag(null);
		this.searchVodListTitle.setTag(null);
		setRootTag(root);
		// Starts with bit 0x2 set, so the first pass fills both texts even before any item is set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This assigns instead of OR-ing, so any pending item bit is replaced; the pass
				// tests 0x3, so a full bind still happens.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 14 is the same id that setItem reports through notifyPropertyChanged. Any other id is
		// ignored, and returning false tells the caller it was not handled.
		if (14 == variableId) {
			setItem((Content) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable Content Item) {
		this.mItem = Item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Property listeners are notified before the rebind is requested.
		notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are copied and cleared under the lock, so a setItem call that races this pass
		// sets a fresh bit for the next pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content item = mItem;
		java.lang.String itemTitle = null;
		java.lang.String itemCategoryNm = null;
		// 0x3 covers both bits. After setItem the flags are 0x1 and after invalidateAll they are
		// 0x2, and either value gives a nonzero AND.
		if ((dirtyFlags & 0x3L) != 0) {



				// With a null item, both strings stay null and are passed to the text views as
				// they are.
				if (item != null) {
					// read item.title
					itemTitle = item.title;
					// read item.categoryNm
					itemCategoryNm = item.categoryNm;
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.searchVodListCategoryName, itemCategoryNm);
			TextViewBindingAdapter.setText(this.searchVodListTitle, itemTitle);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
	flag mapping end*/
}
