/*
 * Concrete binding for the purchased list layout that switches between the list and the
 * empty-state area based on isEmpty. Dirty bits in mDirtyFlags, guarded by synchronized(this),
 * record what changed: 0x1 for the included sub-tab, 0x2 for isEmpty, 0x8 for a full invalidation.
 * setIsEmpty, and change reports from the registered ObservableBoolean, set 0x2. executeBindings
 * then reads the value, sets the two visibilities, and finally runs the included binding's pending
 * work. Invalidation, pending checks and the lifecycle owner are all forwarded to the included
 * MySubTabBinding.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedFragment;

public class PurchasedViewpagerBindingImpl extends PurchasedViewpagerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the 7-slot bindings array. The include sits under slot 0, the root, and its binding
    // from view_my_sub_tab is stored in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
      new String[] {"view_my_sub_tab"},
      new int[] {3},
      new int[] {R.layout.view_my_sub_tab});
    // Only three views are looked up by id. Slots 1 and 2, the empty area and the list, are found
    // through their layout tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_empty_icon, 4);
    sViewsWithIds.put(R.id.tv_empty_1, 5);
    sViewsWithIds.put(R.id.tv_empty_2, 6);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.LinearLayout rootView;

  public PurchasedViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: root 0, empty area 1, list 2, sub-tab 3, and the three id views 4 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PurchasedViewpagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2: id 0 is the included sub-tab and id 1 is isEmpty, matching the switch
    // in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[4]
        , (com.evtavik.btvmobile.databinding.MySubTabBinding) bindings[3]
        );
    // Clears the lookup tags on the views found by tag, now that they are held in fields.
    this.llEmptyArea.setTag(null);
    this.rootView = (android.widget.LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.rvWatchedList.setTag(null);
    setRootTag(root);
    // Runs last so that the first pass binds everything on a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8L is the full-invalidation bit. Together with 0x2 it forms the 0xa mask in
        // executeBindings, so either cause refreshes the visibilities.
        mDirtyFlags = 0x8L;
    }
    // Invalidates the included binding too, so its views are rebound in the same pass.
    vMySubTab.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts as pending for this binding.
    if (vMySubTab.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 17: id of the "isEmpty" variable, 21: id of the "fragment" variable
    if (17 == variableId) {
      setIsEmpty((ObservableBoolean) variable);
    }
    else if (21 == variableId) {
      setFragment((PurchasedFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsEmpty(@Nullable ObservableBoolean IsEmpty) {
    // Registers the new observable under local field id 1, so its later changes reach
    // onFieldChange; passing null drops the earlier registration.
    updateRegistration(1, IsEmpty);
    this.isEmpty = IsEmpty;
    synchronized(this) {
      // Marks isEmpty dirty under the lock before the rebind is requested, so that executeBindings
      // sees the bit.
      mDirtyFlags |= 0x2L;
    }
    // Notifies property listeners that variable id 17 changed.
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable PurchasedFragment Fragment) {
    // Stored only: it sets no dirty bit, and executeBindings does not read it.
    this.fragment = Fragment;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the included binding so that both follow one lifecycle.
    vMySubTab.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot: 0 is the sub-tab and 1 is isEmpty. Any other slot
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onVMySubTabChanged((com.evtavik.btvmobile.databinding.MySubTabBinding) object, fieldId);
      case 1 :
        return onIsEmptyChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onVMySubTabChanged(com.evtavik.btvmobile.databinding.MySubTabBinding VMySubTab, int fieldId) {
    // Only field id 0 marks the sub-tab bit and returns true; any other field id returns false and
    // requests nothing.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onIsEmptyChanged(ObservableBoolean IsEmpty, int fieldId) {
    // An ObservableBoolean reports a change of its value with field id 0, so this sets 0x2 and
    // returns true to ask for a rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock; everything after works on the local copy.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isEmptyGet = false;
    int isEmptyIsEmptyViewGONEViewVISIBLE = 0;
    int isEmptyIsEmptyViewVISIBLEViewGONE = 0;
    android.databinding.ObservableBoolean isEmpty = this.isEmpty;

    // isEmpty is read only when it changed or everything was invalidated. A null isEmpty leaves
    // isEmptyGet false, so the list is shown and the empty area is hidden.
    if ((dirtyFlags & 0xaL) != 0) {

                if (isEmpty != null) {
                    // read isEmpty.get()
                    isEmptyGet = isEmpty.get();
                }
        if((dirtyFlags & 0xaL) != 0) {
            // Records the chosen branch in the local copy only; the field was already cleared
            // above.
            if(isEmptyGet) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }

        // read isEmpty.get() ? View.GONE : View.VISIBLE
        isEmptyIsEmptyViewGONEViewVISIBLE = ((isEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read isEmpty.get() ? View.VISIBLE : View.GONE
        isEmptyIsEmptyViewVISIBLEViewGONE = ((isEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Applies both values together. For example, isEmpty true gives llEmptyArea VISIBLE and
    // rvWatchedList GONE, and false gives the reverse, so exactly one of the two is shown.
    if ((dirtyFlags & 0xaL) != 0) {

      this.llEmptyArea.setVisibility(isEmptyIsEmptyViewVISIBLEViewGONE);
      this.rvWatchedList.setVisibility(isEmptyIsEmptyViewGONEViewVISIBLE);
    }
    // Runs the included binding's pending bindings after this layout's own, in the same pass.
    executeBindingsOn(vMySubTab);
  }
}
