/*
 * Concrete binding for activity_interface_log_view. Static tables place three included layouts and
 * two id-tagged views in a seven-slot array that mapBindings fills from the root view, and the
 * constructor hands those slots to the parent. Changes are tracked as bits in mDirtyFlags, which
 * are set under a lock. executeBindings clears the bits and then runs each included binding, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to the three nested
 * bindings.
 */
package com.evtavik.oksusutracer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class InterfaceLogViewBindingImpl extends InterfaceLogViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The seven slots are laid out as: 0 is the root RelativeLayout, 1 the LinearLayout, 2 to
        // 4 the included bindings and 5 to 6 the id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_interface_log_average_item"},
            new int[] {4},
            new int[] {com.evtavik.oksusutracer.R.layout.view_interface_log_average_item});
        // Slot 1 contains two includes, the filter at slot 2 and the title item at slot 3; the
        // name, index and layout arrays are matched by position.
        sIncludes.setIncludes(1, 
            new String[] {"view_interface_log_filter","view_interface_log_title_item"},
            new int[] {2,3},
            new int[] {com.evtavik.oksusutracer.R.layout.view_interface_log_filter,
                com.evtavik.oksusutracer.R.layout.view_interface_log_title_item});
        // These views are found by id, and their slot numbers are the indices used in the
        // constructor casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.oksusutracer.R.id.interface_log_lv, 5);
        sViewsWithIds.put(com.evtavik.oksusutracer.R.id.interface_log_csv_view, 6);
    };

    // views
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;
    @NonNull
    private final android.widget.LinearLayout logContentLayout;
    private long mDirtyFlags = -1L;

    public InterfaceLogViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InterfaceLogViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per included binding. onFieldChange
        // numbers them 0 title, 1 average, 2 filter, which differs from their slot order.
        super(bindingComponent, root, 3
            , (com.evtavik.oksusutracer.databinding.ViewInterfaceLogAverageItemBinding) bindings[4]
            , (android.webkit.WebView) bindings[6]
            , (com.evtavik.oksusutracer.databinding.ViewInterfaceLogFilterBinding) bindings[2]
            , (android.widget.ListView) bindings[5]
            , (com.evtavik.oksusutracer.databinding.ViewInterfaceLogTitleItemBinding) bindings[3]
            );
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.logContentLayout = (android.widget.LinearLayout) bindings[1];
        this.logContentLayout.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it;
        // invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit above the three per-include bits (0x1 title, 0x2 average, 0x4
                // filter) and marks a full rebind.
                mDirtyFlags = 0x8L;
        }
        interfaceLogFilterContainer.invalidateAll();
        interfaceLogTitleContainer.invalidateAll();
        interfaceLogAverageContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; otherwise any included binding with pending work makes the
        // whole binding pending.
        if (interfaceLogFilterContainer.hasPendingBindings()) {
            return true;
        }
        if (interfaceLogTitleContainer.hasPendingBindings()) {
            return true;
        }
        if (interfaceLogAverageContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        interfaceLogFilterContainer.setLifecycleOwner(lifecycleOwner);
        interfaceLogTitleContainer.setLifecycleOwner(lifecycleOwner);
        interfaceLogAverageContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInterfaceLogTitleContainer((com.evtavik.oksusutracer.databinding.ViewInterfaceLogTitleItemBinding) object, fieldId);
            case 1 :
                return onChangeInterfaceLogAverageContainer((com.evtavik.oksusutracer.databinding.ViewInterfaceLogAverageItemBinding) object, fieldId);
            case 2 :
                return onChangeInterfaceLogFilterContainer((com.evtavik.oksusutracer.databinding.ViewInterfaceLogFilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInterfaceLogTitleContainer(com.evtavik.oksusutracer.databinding.ViewInterfaceLogTitleItemBinding ViewInterfaceLogTitleContainer, int fieldId) {
        // Only the _all field id marks the title bit, and any other field id returns false with
        // the flags untouched. Example: mDirtyFlags 0 becomes 0x1, so hasPendingBindings returns
        // true until executeBindings clears it.
        if (fieldId == com.evtavik.oksusutracer.DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInterfaceLogAverageContainer(com.evtavik.oksusutracer.databinding.ViewInterfaceLogAverageItemBinding ViewInterfaceLogAverageContainer, int fieldId) {
        if (fieldId == com.evtavik.oksusutracer.DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInterfaceLogFilterContainer(com.evtavik.oksusutracer.databinding.ViewInterfaceLogFilterBinding ViewInterfaceLogFilterContainer, int fieldId) {
        if (fieldId == com.evtavik.oksusutracer.DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a bit set after this point
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included bindings run on every pass whatever bits were set, in the order filter,
        // title, average.
        executeBindingsOn(interfaceLogFilterContainer);
        executeBindingsOn(interfaceLogTitleContainer);
        executeBindingsOn(interfaceLogAverageContainer);
    }
}
