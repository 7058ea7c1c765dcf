/*
 * Implements the search_channel_list binding. The constructor maps the row's view tree into a
 * twenty-slot array, passes each slot to the parent's fields by position, clears the tags of the
 * two views found by tag and requests a binding pass. setVariable and setItem store the Content in
 * mItem. invalidateAll sets mDirtyFlags to 0x2, and executeBindings clears it under the object's
 * lock without writing to any view, so the views keep the state they were inflated with.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class SearchChannelListBindingImpl extends SearchChannelListBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Slots 0 and 1, the root RelativeLayout and the thumbnail layout, are not listed;
		// mapBindings finds them through their layout tags.
		sViewsWithIds.put(R.id.search_channel_list_chat_badge, 2);
		sViewsWithIds.put(R.id.search_channel_list_on_air_badge, 3);
		sViewsWithIds.put(R.id.search_channel_list_contents_container, 4);
		sViewsWithIds.put(R.id.search_channel_list_progressbar, 5);
		sViewsWithIds.put(R.id.ivw_live_thumb, 6);
		sViewsWithIds.put(R.id.search_channel_list_lank, 7);
		sViewsWithIds.put(R.id.search_channel_list_free, 8);
		sViewsWithIds.put(R.id.search_channel_list_ch_container, 9);
		sViewsWithIds.put(R.id.search_channel_list_txt_broad, 10);
		sViewsWithIds.put(R.id.search_channel_list_hd, 11);
		sViewsWithIds.put(R.id.search_channel_list_rating_n_title, 12);
		sViewsWithIds.put(R.id.search_channel_list_rating, 13);
		sViewsWithIds.put(R.id.search_channel_list_txt_name, 14);
		sViewsWithIds.put(R.id.search_channel_list_txt_time, 15);
		sViewsWithIds.put(R.id.search_channel_list_side_container, 16);
		sViewsWithIds.put(R.id.search_channel_list_reservation, 17);
		sViewsWithIds.put(R.id.search_channel_list_on_air, 18);
		sViewsWithIds.put(R.id.search_channel_list_bottom, 19);
	}


	public SearchChannelListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 20 is the array size, covering slots 0 to 19.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
	}
	private SearchChannelListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Example of the positional mapping: the id table puts ivw_live_thumb in slot 6, and slot
		// 6 is passed first, so it becomes ivwLiveThumb.
		super(bindingComponent, root, 0
			, (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[6]
			, (android.view.View) bindings[19]
			, (android.widget.LinearLayout) bindings[9]
			, (android.view.View) bindings[2]
			, (android.widget.RelativeLayout) bindings[0]
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.TextView) bindings[8]
			, (android.widget.ImageView) bindings[11]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[18]
			, (android.view.View) bindings[3]
			, (android.widget.ProgressBar) bindings[5]
			, (android.widget.TextView) bindings[13]
			, (android.widget.LinearLayout) bindings[12]
			, (android.widget.ImageButton) bindings[17]
			, (android.widget.LinearLayout) bindings[16]
			, (android.widget.RelativeLayout) bindings[1]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[14]
			, (android.widget.TextView) bindings[15]
		);
		// Clears the tags that mapBindings read to find the two tagged views.
		this.searchChannelListContainer.setTag(null);
		this.searchChannelListThumnailLayout.setTag(null);
		setRootTag(root);
		// Sets 0x2, so a first pass is pending after construction.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This assigns instead of OR-ing, so any earlier bits are replaced by the 0x2 bit.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts as a pending binding.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 14 is the id routed to setItem. Other ids return false, so the caller knows they were
		// not handled.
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
		// Stores the item that getItem returns; mDirtyFlags is left as it is.
		this.mItem = Item;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observed fields are registered, so every change reports false.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing the flags under the lock ends the pending state that
			// hasPendingBindings reports.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
	flag mapping end*/
}
