/*
 * Binds one ObservableBoolean to the visibility of two views in the fragment layout. When it is
 * true the empty area shows and the list is gone; otherwise the reverse. setIsEmpty registers the
 * observable as local field 0 and sets dirty bit 0x1, a later change of that observable sets the
 * same bit through onFieldChange, and invalidateAll sets 0x2. Each rebind request ends in
 * executeBindings, which takes and clears the flags and then sets both visibilities together.
 * Every read or write of mDirtyFlags holds the instance lock.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.btvmobile.R;

/**
 * Concrete binding for fragment_watched_list. It shows llEmptyArea or rvWatchedList depending on
 * isEmpty and follows later changes of that ObservableBoolean.
 */
public class WatchedListFragmentBindingImpl extends WatchedListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the array that mapBindings fills: slot 1 is the empty area and
        // slot 2 is the list. Slot 0 is the root layout, which is found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_empty_area, 1);
        sViewsWithIds.put(R.id.rv_watched_list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WatchedListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and collects 3 views into the array, placing the
        // id-bearing ones at the slots given above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WatchedListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: isEmpty, watched as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        // The root comes from slot 0. Its tag is cleared, and setRootTag then ties the root view
        // to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets both visibilities even if
        // isEmpty is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 alone means "everything". That is enough
                // because executeBindings tests the mask 0x3, which includes the 0x1 bit being
                // dropped here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id of isEmpty here. Any other id leaves the binding untouched and
        // returns false.
        if (17 == variableId) {
            setIsEmpty((android.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable android.databinding.ObservableBoolean IsEmpty) {
        // updateRegistration at local field 0 moves the change listener from the previous
        // observable to this one, or drops it for null. Later set() calls on the observable then
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, IsEmpty);
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 17 changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one this binding registers.
                return onIsEmptyChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onIsEmptyChanged(android.databinding.ObservableBoolean IsEmpty, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean reports a set() as field id 0, meaning the whole value. Returning
            // true tells the base class that a rebind is needed.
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
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEmptyGet = false;
        android.databinding.ObservableBoolean isEmpty = this.mIsEmpty;

        // 0x3 is isEmpty changed (0x1) or everything invalidated (0x2). A null isEmpty reads as
        // false, so the list shows.
        if ((dirtyFlags & 0x3L) != 0) {
            if (isEmpty != null) {
                isEmptyGet = isEmpty.get();
            }
            // Example: isEmpty true gives the empty area VISIBLE and the list GONE. isEmpty false,
            // or a null observable, gives the empty area GONE and the list VISIBLE. GONE rather
            // than INVISIBLE means the hidden view takes no space.
            this.llEmptyArea.setVisibility(isEmptyGet ? android.view.View.VISIBLE : android.view.View.GONE);
            this.rvWatchedList.setVisibility(isEmptyGet ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
