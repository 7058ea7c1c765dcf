/*
 * Concrete binding for a notice-center row: it copies an item's feedTime and message into tvDate
 * and tvMessage, paints the root with the item's observable background colour and routes root
 * clicks to holder.onClickBody(view, item). Four dirty bits drive it: 0x1 background observable,
 * 0x2 item, 0x4 holder, 0x8 full invalidate, and executeBindings picks which views to update by
 * mask. The background ObservableInt is registered as local field 0, so its changes come back
 * through onFieldChange, set bit 0x1 and lead to another pass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;

public class ViewNoticeCenterListItemBindingImpl extends ViewNoticeCenterListItemBinding implements ClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only ll_info_area is found by id, in slot 3; slots 1 and 2 (tvMessage, tvDate) are found
    // through their tags, which the constructor clears.
    sViewsWithIds.put(R.id.ll_info_area, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener itemClickListener;

  public ViewNoticeCenterListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots, 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewNoticeCenterListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0 tracks the item's background ObservableInt.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvDate.setTag(null);
    this.tvMessage.setTag(null);
    setRootTag(root);
    // listeners
    itemClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns 0x8, which passes every mask used in executeBindings.
            mDirtyFlags = 0x8L;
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
    // Id 14 is the item and 19 the holder; any other id returns false.
    if (14 == variableId) {
      setItem((com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterItem) variable);
    }
    else if (19 == variableId) {
      setHolder((com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterListAdapter.NoticeCenterItemViewHolder) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterItem Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x2 passes masks 0xb and 0xa, so a new item recomputes background and texts but does
      // not reattach the listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterListAdapter.NoticeCenterItemViewHolder Holder) {
    this.holder = Holder;
    synchronized(this) {
      // Bit 0x4 is in none of the masks, so a new holder only triggers an empty pass; the click
      // path reads this.holder when the click happens.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the registration made by updateRegistration(0, ...) in executeBindings.
      case 0 :
        return onItemBackgroundChanged((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onItemBackgroundChanged(ObservableInt ItemBackground, int fieldId) {
    switch (fieldId) {
      // An ObservableInt reports its value change with field id 0; returning true makes the base
      // class request a rebind, while other ids return false.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit and is
      // bound in the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String itemFeedTime = null;
    int itemBackgroundGetValue = 0;
    android.databinding.ObservableInt itemBackground = null;
    java.lang.String itemMessage = null;
    com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterItem item = this.item;
    com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterListAdapter.NoticeCenterItemViewHolder holder = this.holder;

    // 0xb is 0x8 | 0x2 | 0x1. Example: a background change sets 0x1, and 0x1 & 0xb = 1, so the
    // colour is reread.
    if ((dirtyFlags & 0xbL) != 0) {



        if (item != null) {
          // read item.feedTime
          itemFeedTime = item.feedTime;
          // read item.message
          itemMessage = item.message;
          // read item.itemBackgroundColor
          itemBackground = item.itemBackgroundColor;
        }
        // Runs even when itemBackground is null, which drops any registration on a previous item's
        // observable so it stops triggering this binding.
        updateRegistration(0, itemBackground);


        if (itemBackground != null) {
          // read item.itemBackgroundColor.get()
          itemBackgroundGetValue = itemBackground.get();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The listener is only set on a full invalidate; it reads holder and item at click time, so
      // it never needs rebinding.
      this.rootLayout.setOnClickListener(itemClickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      // When the item or its observable is null, the colour stays 0, fully transparent, and is
      // wrapped in a drawable for the background.
      android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundGetValue));
    }
    // 0xa omits 0x1, so texts are not rewritten when only the background changes: 0x1 & 0xa = 0.
    if ((dirtyFlags & 0xaL) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemFeedTime);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, itemMessage);
    }
  }
  // Listeners
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // holder
    com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterListAdapter.NoticeCenterItemViewHolder holder = this.holder;
    // holder != null
    boolean holderJavaLangObjectNull = false;
    // item
    com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterItem item = this.item;



    // If no holder is set the click is dropped; item may still be null and is passed on as is.
    holderJavaLangObjectNull = (holder) != (null);
    if (holderJavaLangObjectNull) {








      holder.onClickBody(callbackArg_0, item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item.itemBackgroundColor
      flag 1 (0x2L): item
      flag 2 (0x4L): holder
      flag 3 (0x8L): null
  flag mapping end*/
}
