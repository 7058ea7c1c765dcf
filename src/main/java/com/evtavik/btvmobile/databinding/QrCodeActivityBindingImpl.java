/*
 * Concrete binding for the QR-code layout that wires the close button to the activity. setActivity
 * stores the activity, sets dirty bit 0 and asks for a rebind, while invalidateAll sets bit 1.
 * executeBindings snapshots and clears the flags under the object lock. When either bit is set, it
 * points the button at a reused CloseClickListener that forwards clicks to the activity's
 * onClickClose. A null activity leaves the button with no click listener.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.nps.QRCodeActivity;

public class QrCodeActivityBindingImpl extends QrCodeActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Maps layout ids to slots in the bindings array. Slot 0 is the root and slot 1 is the close
    // button, which has no id entry and is located by its binding tag instead.
    sViewsWithIds.put(R.id.rl_header_area, 2);
    sViewsWithIds.put(R.id.tv_header_title, 3);
    sViewsWithIds.put(R.id.qrcodeview, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // listeners
  private CloseClickListener listener;

  public QrCodeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private QrCodeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageButton) bindings[1]
      , (com.evtavik.nps.android.sdk.view.QRCodeView) bindings[4]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    // Clears the tag used to find the close button, now that it is mapped.
    this.actionbarBtnClose.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    if (3 == variableId) {
      setActivity((com.evtavik.btvmobile.zeta2.nps.QRCodeActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable QRCodeActivity activity) {
    this.activity = activity;
    synchronized(this) {
        // ORs bit 0 in, so a pending invalidateAll bit is kept.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        com.evtavik.btvmobile.zeta2.nps.QRCodeActivity activity = this.activity;
        android.view.View.OnClickListener activityOnClickClose = null;

        // Mask 0x3 covers both bits, so either path refreshes the listener. After invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 is 2. After setActivity the flags include 0x1.
        if ((dirtyFlags & 0x3L) != 0) {

                if (activity != null) {
                    // read activity::onClickClose
                    if (listener == null) {
                            // Created once and reused; later passes only swap the activity it
                            // forwards to.
                            listener = new CloseClickListener();
                    }
                    listener.setValue(activity);
                    activityOnClickClose = listener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionbarBtnClose.setOnClickListener(activityOnClickClose);
        }
  }
  // Listener Stub Implementations
  public static class CloseClickListener implements android.view.View.OnClickListener{
        private QRCodeActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickClose(view); 
        }

        public CloseClickListener setValue(QRCodeActivity value){
            this.value = value;
            // Returns null for a null activity, so a caller can use the result directly as "no
            // listener". executeBindings only calls it with a non-null activity.
            return value == null ? null : this;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): activity
      flag 1 (0x2L): null
    flag mapping end*/
}
