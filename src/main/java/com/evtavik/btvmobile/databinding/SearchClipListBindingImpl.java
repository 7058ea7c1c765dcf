/*
 * Concrete binding for search_clip_list that maps the inflated view tree onto the fields of
 * SearchClipListBinding and tracks pending work in a dirty-flag word. The public constructor asks
 * mapBindings for 15 slots using the static id table, and the private constructor casts each slot
 * to its field. setItem stores the item but sets no flag and requests no rebind. executeBindings
 * only clears the flags, so no view here is written from the item.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class SearchClipListBindingImpl extends SearchClipListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots 1 to 14; slot 0 is left for the root, which the private constructor
    // reads as containerSearchClipList.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container_search_clip_list_content, 1);
    sViewsWithIds.put(R.id.ivw_thumb, 2);
    sViewsWithIds.put(R.id.iv_search_clip_list_vr, 3);
    sViewsWithIds.put(R.id.iv_search_clip_list_vr_stereoscopic, 4);
    sViewsWithIds.put(R.id.tv_content_item_cast_content_info_play_time, 5);
    sViewsWithIds.put(R.id.tv_search_clip_list_channel_name, 6);
    sViewsWithIds.put(R.id.tv_search_clip_list_title_container, 7);
    sViewsWithIds.put(R.id.tv_search_clip_list_adult, 8);
    sViewsWithIds.put(R.id.tv_search_clip_list_title, 9);
    sViewsWithIds.put(R.id.ll_content_info_view_count_container, 10);
    sViewsWithIds.put(R.id.tv_content_item_cast_content_info_view_count, 11);
    sViewsWithIds.put(R.id.ll_content_info_date_container, 12);
    sViewsWithIds.put(R.id.tv_search_clip_list_date, 13);
    sViewsWithIds.put(R.id.v_search_clip_bottom_line, 14);
  }

  public SearchClipListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots are the root plus the 14 views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private SearchClipListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order; for example,
    // ivwThumb is slot 2 but the fifth view argument. The local field count is 0 because nothing
    // here is observed.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[2]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.view.View) bindings[14]
        );
    // Clears the tag that mapBindings used to find the root container, then setRootTag stores this
    // binding on the root so bind can find it later.
    this.containerSearchClipList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending flags with the single bit 0x2 instead of OR-ing them in; any
        // nonzero value keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock the writers use, so a flag set on another thread is
      // seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 14 is the item variable; any other id returns false so the caller knows this layout
    // ignores it.
    if (14 == variableId) {
      setItem((com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content Item) {
    // Unlike SearchHotListBindingImpl.setItem, this stores the item without setting a dirty bit,
    // notifying listeners or requesting a rebind.
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the base class that no observed field change needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags in one locked step, so a flag set after this read waits for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
