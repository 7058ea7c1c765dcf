/*
 * Concrete binding for the download card: it shows or hides the RecyclerView body according to the
 * item's mIsEmptyItem flag, and it drives its included general header. The bits in dirtyFlags are
 * 0x1 for a header change, 0x2 for an mIsEmptyItem change, 0x4 for a new item and 0x8 for a full
 * invalidation. The ObservableBoolean is registered again as local field 1 on each pass that
 * recomputes visibility. A later set on it therefore reaches onFieldChange, sets bit 0x2 and
 * triggers a rebind without setItem being called again.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class MyDownloadCardBindingImpl extends MyDownloadCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The include sits inside slot 1, the header area, and its binding takes slot 3 of the
        // 5-entry array. Only the divider, slot 4, is found by id; slots 1 and 2 are tagged bound
        // views.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1, 
            new String[] {"view_general_header"},
            new int[] {3},
            new int[] {com.evtavik.btvmobile.R.layout.view_general_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.evtavik.btvmobile.R.id.v_card_divider, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // instance variables
    private long dirtyFlags = -1L;

    public MyDownloadCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private MyDownloadCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives field 0 to the header binding and field 1 to the item's
        // ObservableBoolean.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[1]
                , (com.evtavik.btvmobile.databinding.GeneralHeaderBinding) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.view.View) bindings[4]
        );
        // Clears the tags that mapBindings used for these bound views, then stores this binding as
        // the root's tag.
        this.llCardHeaderArea.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvMyCardBody.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only 0x8 is enough, because every mask in executeBindings includes
                // that bit.
                dirtyFlags = 0x8L;
        }
        llMyCardHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts as pending for the card.
        if (llMyCardHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14, the item, is accepted; any other id returns false.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta2.view.card.detail.MyDownloadCardDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.card.detail.MyDownloadCardDto Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x4 makes the next pass read mIsEmptyItem from the new item and move the field-1
            // registration to that item's observable.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included header.
        llMyCardHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field index: 0 is the header and 1 is mIsEmptyItem.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((com.evtavik.btvmobile.databinding.GeneralHeaderBinding) object, fieldId);
            case 1 :
                return onIsEmptyItemChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(com.evtavik.btvmobile.databinding.GeneralHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIsEmptyItemChanged(android.databinding.ObservableBoolean IsEmptyItem, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for any change of the observable. Bit 0x2 then reruns the
            // visibility step.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing the field under the lock keeps changes made during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.evtavik.btvmobile.zeta2.view.card.detail.MyDownloadCardDto Item = item;
        // item.mIsEmptyItem
        android.databinding.ObservableBoolean ItemMIsEmptyItem = null;
        // item.mIsEmptyItem.get()
        boolean ItemMIsEmptyItemGet = false;
        int ItemMIsEmptyItemGetRvMyCardBodyAndroidViewViewGONERvMyCardBodyAndroidViewViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xe leaves out 0x1, so a header-only change skips this step, while a new item,
            // an observable change or a full invalidation reruns it.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (Item != null) {
                        // read item.mIsEmptyItem
                        ItemMIsEmptyItem = Item.mIsEmptyItem;
                    }
                    // Moves the field-1 listener to the current observable. With a null item or a
                    // null mIsEmptyItem, null is passed and the value read below stays false.
                    updateRegistration(1, ItemMIsEmptyItem);


                    if (ItemMIsEmptyItem != null) {
                        // read item.mIsEmptyItem.get()
                        ItemMIsEmptyItemGet = ItemMIsEmptyItem.get();
                    }
                // Bits 0x10 and 0x20 only record the chosen branch in the local copy.
                if((dirtyFlags & 0xeL) != 0) {
                    if(ItemMIsEmptyItemGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read item.mIsEmptyItem.get() ? View.GONE : View.VISIBLE
                    ItemMIsEmptyItemGetRvMyCardBodyAndroidViewViewGONERvMyCardBodyAndroidViewViewVISIBLE = ((ItemMIsEmptyItemGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A true mIsEmptyItem sets the list to GONE. A false value, or a missing item or
            // observable, leaves it VISIBLE.
            this.rvMyCardBody.setVisibility(ItemMIsEmptyItemGetRvMyCardBodyAndroidViewViewGONERvMyCardBodyAndroidViewViewVISIBLE);
        }
        // The header's bindings run on every pass, after the card's own views.
        executeBindingsOn(llMyCardHeader);
    }
}
