/*
 * Binds the mini EPG layout so that a click on the close control calls onClickClose on the current
 * MiniEpgFragment. The constructor resolves six view slots, creates one click listener with source
 * id 1 and marks a full rebind. The first binding pass then installs that listener on btnClose.
 * The fragment is not pushed into any view: setFragment only stores it and sets bit 0x1, and the
 * click callback reads it at click time.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentMiniEpgBindingImpl extends FragmentMiniEpgBinding implements com.evtavik.btvmobile.e.callback.ClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Four views are found by resource id in slots 2 to 5; slot 0 is the root and slot 1 is the
    // close control, found by tag.
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.title_container, 2);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.tv_channel_name, 3);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.divider, 4);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.rv_program_list, 5);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public FragmentMiniEpgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentMiniEpgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[4]
        , (android.support.v7.widget.RecyclerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag mapBindings used to locate the close control.
    this.btnClose.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-rebind bit, the only one executeBindings tests.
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
    // Only id 21 sets a variable; other ids return false. A value that is not a MiniEpgFragment
    // fails the cast.
    if (21 == variableId) {
      setFragment((com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Bit 0x1 triggers a pass but does not reinstall the listener, which needs no update because
      // it reads the fragment when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist here, so nothing is reported as changed.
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
    com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgFragment fragment = mFragment;
    // Example: after invalidateAll the flags are 0x2 and the listener is set; after only
    // setFragment they are 0x1, and 0x1 & 0x2 is 0.
    if ((dirtyFlags & 0x2L) != 0) {

      this.btnClose.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    // fragment
    com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgFragment fragment = mFragment;



    // mFragment is read when the click happens, so the last fragment set handles it; with none
    // set, the click does nothing.
    fragmentJavaLangObjectNull = (fragment) != (null);
    if (fragmentJavaLangObjectNull) {




      fragment.onClickClose();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fragment
      flag 1 (0x2L): null
    flag mapping end*/
}
