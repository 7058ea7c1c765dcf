/*
 * Concrete binding for search_hot_list that copies a Word's idx and title into two text views.
 * setItem sets dirty bit 0x1, notifies listeners and requests a rebind, and invalidateAll sets bit
 * 0x4. executeBindings takes the flags under the lock and rewrites both texts when either of those
 * bits is set. setHolder only stores the holder, so it causes no rebind.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class SearchHotListBindingImpl extends SearchHotListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only views 3 and 4 are found by id; the root and slots 1 and 2 are located by mapBindings
    // from their tags, which the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_hot_list_new_text, 3);
    sViewsWithIds.put(R.id.search_hot_list_right_border, 4);
  }

  public SearchHotListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, the two tag-found text views and the two id-found views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SearchHotListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order; for example, searchHotListNewText is slot
    // 3 but the first text argument.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags mapBindings used to find these three views, then registers this binding on
    // the root.
    this.searchHotListContainer.setTag(null);
    this.searchHotListNumText.setTag(null);
    this.searchHotListText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x4, which falls inside executeBindings' 0x5 mask, so a full invalidation
        // rewrites both texts even if no item was set.
        mDirtyFlags = 0x4L;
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
    // Id 14 is the item and id 19 is the holder; any other id returns false.
    if (14 == variableId) {
      setItem((com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_201.Word) variable);
    }
    else if (19 == variableId) {
      setHolder((com.evtavik.btvmobile.zeta2.view.search.viewholder.HotListViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_201.Word Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed; it is OR-ed in so bits already pending are kept.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners registered on this binding that property 14 changed before
    // the rebind is scheduled.
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.search.viewholder.HotListViewHolder Holder) {
    // Stores the holder without setting a dirty bit, so holder changes alone never cause a rebind.
    this.mHolder = Holder;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Takes and clears the flags in one locked step, so a setItem after this read triggers
      // another pass.
      mDirtyFlags = 0;
    }
    java.lang.String itemIdx = null;
    com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_201.Word item = mItem;
    java.lang.String itemTitle = null;

    // Mask 0x5 combines the item bit 0x1 and the invalidate bit 0x4; for example, flags 0x1 give
    // 0x1 & 0x5 = 1 and flags 0x4 give 4, so both cases pass.
    if ((dirtyFlags & 0x5L) != 0) {

        // With a null item, both strings stay null and null is passed to setText below.
        if (item != null) {
          // read item.idx
          itemIdx = item.idx;
          // read item.title
          itemTitle = item.title;
        }
    }
    // Same mask as above, so the texts are written exactly when they were just read.
    if ((dirtyFlags & 0x5L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.searchHotListNumText, itemIdx);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.searchHotListText, itemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
