/*
 * Concrete binding for the search layout. Its constructor collects twelve views into an array
 * indexed by the slot table below and hands them to the parent in the parent's argument order. The
 * root RelativeLayout in slot 0 doubles as the rootView field. Setting the activity only stores
 * it, and executeBindings just swaps the dirty flags for zero under the lock, so no view is
 * updated from the activity.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.search.SearchActivity;

public class SearchActivityBindingImpl extends SearchActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers follow this table. For example, base_f_container is slot 6, so bindings[6]
    // becomes baseFContainer. iv_loading is slot 11, the highest, which is why mapBindings is
    // asked for 12 slots.
    sViewsWithIds.put(R.id.search_tollbar, 1);
    sViewsWithIds.put(R.id.search_btn_search, 2);
    sViewsWithIds.put(R.id.search_edit_text, 3);
    sViewsWithIds.put(R.id.search_edit_btn_delete, 4);
    sViewsWithIds.put(R.id.search_btn_voice, 5);
    sViewsWithIds.put(R.id.base_f_container, 6);
    sViewsWithIds.put(R.id.tab_viewpager_container, 7);
    sViewsWithIds.put(R.id.search_tab, 8);
    sViewsWithIds.put(R.id.search_viewPager, 9);
    sViewsWithIds.put(R.id.rl_loading_container, 10);
    sViewsWithIds.put(R.id.iv_loading, 11);
  }

  public SearchActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[6]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.ImageView) bindings[2]
      , (android.view.View) bindings[5]
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.EditText) bindings[3]
      , (android.support.design.widget.TabLayout) bindings[8]
      , (android.support.v7.widget.Toolbar) bindings[1]
      , (com.evtavik.btvmobile.zeta2.view.common.CommonViewPager) bindings[9]
      , (android.widget.LinearLayout) bindings[7]
      );
    // rootView is slot 0, the root itself, so this clears the root's tag before setRootTag
    // registers the binding on it.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only variable id 3 is accepted. Any other id returns false, so the caller can tell the
    // variable does not belong to this layout.
    if (3 == variableId) {
      setActivity((com.evtavik.btvmobile.zeta2.view.search.SearchActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable SearchActivity activity) {
    this.activity = activity;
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): activity
      flag 1 (0x2L): null
    flag mapping end*/
}
