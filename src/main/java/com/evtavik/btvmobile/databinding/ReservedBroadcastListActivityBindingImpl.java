/*
 * Concrete binding for the reserved-broadcast list layout, whose root is a RelativeLayout. It maps
 * three views by position, hands the list and the empty view to the parent constructor, and then
 * marks itself dirty. No binding expression uses the activity, so executeBindings only takes and
 * clears the flag snapshot under the object lock.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservedBroadcastListActivity;

public class ReservedBroadcastListActivityBindingImpl extends ReservedBroadcastListActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers index the array from mapBindings: the list goes to slot 1 and the empty view to
    // slot 2. Slot 0 is reserved for the root, hence a size of 3.
    sViewsWithIds.put(R.id.rv_reserved_list, 1);
    sViewsWithIds.put(R.id.empty_view, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ReservedBroadcastListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ReservedBroadcastListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[2]
      , (android.support.v7.widget.RecyclerView) bindings[1]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, so the initial rebind is requested only after every field is assigned.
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
      setActivity((com.evtavik.btvmobile.zeta2.view.my.reservation.ReservedBroadcastListActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable ReservedBroadcastListActivity activity) {
    // Stores the reference only, without marking dirty or notifying, since no view reads the
    // activity.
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
      // Reading and clearing happen in one locked block, so a flag set by another thread just
      // after the snapshot stays pending for the next pass.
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
