/*
 * Implements the search_blank_list binding, which has no bound data. The constructor maps the view
 * tree into a twelve-slot array, passes each slot to the parent's fields by position and requests
 * one binding pass. mDirtyFlags uses a single bit, 0x1, which invalidateAll sets and
 * executeBindings clears; executeBindings writes nothing to the views. hasPendingBindings is
 * therefore true only between an invalidateAll call and the next pass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public class SearchBlankListBindingImpl extends SearchBlankListBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Slot 0, the root LinearLayout, is not listed; mapBindings finds it through its layout
		// tag and finds slots 1 to 11 through these ids.
		sViewsWithIds.put(R.id.search_recommend_keyword_layout, 1);
		sViewsWithIds.put(R.id.search_recommend_keyword_title, 2);
		sViewsWithIds.put(R.id.search_recommend_link_main_title, 3);
		sViewsWithIds.put(R.id.search_empty_layout, 4);
		sViewsWithIds.put(R.id.search_empty_center_layout, 5);
		sViewsWithIds.put(R.id.tv_search_empty_label, 6);
		sViewsWithIds.put(R.id.tv_search_empty_label_sub, 7);
		sViewsWithIds.put(R.id.search_recent_title_container, 8);
		sViewsWithIds.put(R.id.search_recent_title_text, 9);
		sViewsWithIds.put(R.id.search_recent_title_time_text, 10);
		sViewsWithIds.put(R.id.search_recent_title_bottom_line, 11);
	}


	public SearchBlankListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 12 is the array size, covering slots 0 to 11.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}
	private SearchBlankListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.LinearLayout) bindings[0]
			, (android.widget.RelativeLayout) bindings[5]
			, (android.widget.LinearLayout) bindings[4]
			, (android.view.View) bindings[11]
			, (android.widget.RelativeLayout) bindings[8]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[10]
			, (android.widget.RelativeLayout) bindings[1]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[7]
		);
		// Clears the tag that mapBindings read to find the root container.
		this.searchBlankLayoutContainer.setTag(null);
		setRootTag(root);
		// Sets bit 0x1, so a first pass is pending and hasPendingBindings returns true until it
		// runs.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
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
		return variableSet;
	}

	/**
	 * No observed fields are registered, so the switch has no cases and every change reports
	 * false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing the flags under the lock is the whole effect of the pass, and it
		// ends the pending state.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
	flag mapping end*/
}
