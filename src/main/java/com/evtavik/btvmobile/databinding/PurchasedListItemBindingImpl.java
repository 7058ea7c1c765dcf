/*
 * Generated binding that fills a purchased-list row from a PurchasedItem and an ItemViewHolder.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes those bits under a lock, recomputes only the value groups whose
 * inputs are dirty, and writes only to the affected views. Three ObservableBoolean fields are
 * registered in local slots 0 to 2, so a change in any of them triggers a partial rebind without
 * resetting the item. Row clicks go to the holder's onClickBody through one reused listener.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

public class PurchasedListItemBindingImpl extends PurchasedListItemBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives the slot in the bindings array where mapBindings stores the view with
        // that id; for example, rl_whole_area lands in bindings[8] and becomes rlWholeArea. Slots
        // 0 to 7 hold the views that carry bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_whole_area, 8);
        sViewsWithIds.put(R.id.rl_thumb_area, 9);
        sViewsWithIds.put(R.id.iv_channel_logo, 10);
        sViewsWithIds.put(R.id.linearLayout3, 11);
        sViewsWithIds.put(R.id.rl_price_area, 12);
        sViewsWithIds.put(R.id.tv_limit, 13);
        sViewsWithIds.put(R.id.ll_limited_area, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Plain View in slot 3 whose visibility follows item.isAdult.
     */
    @NonNull
    private final View mboundView3;
    // variables
    private HolderClickListener mHolderOnClickBodyAndroidViewViewOnClickListener;

    public PurchasedListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: slots 0 to 14, covering the expression views (0 to
        // 7) and the id-only views (8 to 14).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PurchasedListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used in onFieldChange. Each cast must match the
        // view's type in the layout, and the argument order must match the base constructor's
        // parameters.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that marked bound views during mapping, leaving the tags free for other
        // code.
        this.btnCheckbox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvExpiredFlag.setTag(null);
        this.tvLimitedInfo1.setTag(null);
        this.tvLimitedInfo2.setTag(null);
        this.tvPrice.setTag(null);
        this.tvProgramName.setTag(null);
        // Links the root view to this binding, so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit; every group mask in executeBindings includes it,
                // so this one bit forces all groups to recompute.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock because setters and observable callbacks may change the flags from
        // other threads.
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
        // 14 and 19 are the same ids that setItem and setHolder pass to notifyPropertyChanged. Any
        // other id returns false, meaning this layout has no such variable.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItem) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItemAdapter.ItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItem Item) {
        // The field is assigned before the dirty bit is set, so the scheduled rebind reads the new
        // item. Several setter calls before the rebind runs collapse into a single executeBindings
        // pass.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItemAdapter.ItemViewHolder Holder) {
        // Marks holder dirty (0x10), which drives the checkbox visibility and the row click
        // listener.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is
        // item.isChecked, 1 is holder.isCheckBoxVisible, 2 is item.isExpiringSoon. Returning true
        // makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsCheckBoxVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsExpiringSoon((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsChecked(android.databinding.ObservableBoolean isChecked, int fieldId) {
        // An ObservableBoolean change arrives with fieldId 0, which is the only notification that
        // marks the slot dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsCheckBoxVisible(android.databinding.ObservableBoolean isCheckBoxVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsExpiringSoon(android.databinding.ObservableBoolean isExpiringSoon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a copy and clearing under the lock means a change arriving during this pass sets
        // fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemIsAdult = false;
        int itemIsShowingDivider = 0;
        com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItem item = mItem;
        android.databinding.ObservableBoolean isChecked = null;
        java.lang.String itemPrice = null;
        com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItemAdapter.ItemViewHolder holder = mHolder;
        java.lang.String itemTimeInfo2 = null;
        int itemTimeInfo2GoneTvLimitedInfo2AndroidVisibilityGone = 0;
        java.lang.String itemTimeInfo1 = null;
        boolean androidBoolTrueItemIsCheckedGetBooleanReturnJavaLangStringSqlColumnsItemIsChecked = false;

        android.databinding.ObservableBoolean holderIsCheckBoxVisible = null;
        boolean androidBoolTrueHolderIsCheckBoxVisibl = false;
        int holderIsCheckBoxVisiblAndroidVisibilityVisibleViewGONE = 0;
        android.databinding.ObservableBoolean itemIsExpiringSoon = null;
        boolean itemIsExpiringSoonAndroidDatabindingDynami = false;
        int itemIsExpiringSoonAndroidDatabindingDynamiAndroidVisibilityVisibleViewGONE = 0;

        // 0x2d combines item (0x8), invalidate-all (0x20), isChecked (0x1) and isExpiringSoon
        // (0x4), and acts only as an outer guard.
        if ((dirtyFlags & 0x2dL) != 0) {

            // The plain item fields are re-read only when the item itself changed or everything
            // was invalidated (0x28); a toggle of isChecked alone skips them. A null item leaves
            // title, price and both time lines null and isAdult false.
            if ((dirtyFlags & 0x28L) != 0) {

                if (item != null) {
                    // read item.isAdult
                    itemIsAdult = item.isAdult;
                    // read item.title
                    itemTitle = item.title;
                    // read item.price
                    itemPrice = item.price;
                    // read item.timeInfo_1
                    itemTimeInfo1 = item.timeInfo_1;
                    // read item.timeInfo_2
                    itemTimeInfo2 = item.timeInfo_2;
                }
            if((dirtyFlags & 0x28L) != 0) {
                if(itemIsAdult) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read item.isAdult ? View.VISIBLE : View.GONE
                itemIsShowingDivider = itemIsAdult ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x28L) != 0) {
                if(itemTimeInfo2 != null) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read item.timeInfo_2 != null ? View.VISIBLE : View.GONE
                itemTimeInfo2GoneTvLimitedInfo2AndroidVisibilityGone = itemTimeInfo2 != null ? View.VISIBLE : View.GONE;
            }
        }
        // item.isChecked is re-read on item changes too, because a new item brings a different
        // ObservableBoolean.
        if ((dirtyFlags & 0x29L) != 0) {


                if (item != null) {
                    // read item.isChecked
                    isChecked = item.isChecked;
                }
                // Moves the slot-0 listener from the previous observable to this one, or drops it
                // when null, so only the current item's isChecked can trigger rebinds.
                updateRegistration(0, isChecked);


                // With a null item or a null isChecked the value stays false and is negated below
                // to true, so the checkbox stays enabled. For example, isChecked.get() true leads
                // to setEnabled(false).
                if (isChecked != null) {
                    // read item.isChecked.get()
                    androidBoolTrueItemIsCheckedGetBooleanReturnJavaLangStringSqlColumnsItemIsChecked = isChecked.get();
                }
            if((dirtyFlags & 0x29L) != 0) {
                if(androidBoolTrueItemIsCheckedGetBooleanReturnJavaLangStringSqlColumnsItemIsChecked) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read !item.isChecked.get()
                androidBoolTrueItemIsCheckedGetBooleanReturnJavaLangStringSqlColumnsItemIsChecked = !androidBoolTrueItemIsCheckedGetBooleanReturnJavaLangStringSqlColumnsItemIsChecked;
        }
        // 0x32 combines isCheckBoxVisible (0x2), holder (0x10) and invalidate-all.
        if ((dirtyFlags & 0x32L) != 0) {

                if (holder != null) {
                    // read holder.isCheckBoxVisible
                    holderIsCheckBoxVisible = holder.isCheckBoxVisible;
                }
                // Slot 1 tracks the current holder's isCheckBoxVisible in the same way slot 0
                // tracks isChecked.
                updateRegistration(1, holderIsCheckBoxVisible);


                // A null holder or a null observable leaves false, so the checkbox becomes GONE.
                if (holderIsCheckBoxVisible != null) {
                    // read holder.isCheckBoxVisible.get()
                    androidBoolTrueHolderIsCheckBoxVisibl = holderIsCheckBoxVisible.get();
                }
            if((dirtyFlags & 0x32L) != 0) {
                if(androidBoolTrueHolderIsCheckBoxVisibl) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read holder.isCheckBoxVisible.get() ? View.VISIBLE : View.GONE
                holderIsCheckBoxVisiblAndroidVisibilityVisibleViewGONE = androidBoolTrueHolderIsCheckBoxVisibl ? View.VISIBLE : View.GONE;
        }
        // 0x2c combines isExpiringSoon (0x4), item and invalidate-all; slot 2 follows the current
        // item's observable.
        if ((dirtyFlags & 0x2cL) != 0) {


                if (item != null) {
                    // read item.isExpiringSoon
                    itemIsExpiringSoon = item.isExpiringSoon;
                }
                updateRegistration(2, itemIsExpiringSoon);


                // A null item or a null observable hides tvExpiredFlag.
                if (itemIsExpiringSoon != null) {
                    // read item.isExpiringSoon.get()
                    itemIsExpiringSoonAndroidDatabindingDynami = itemIsExpiringSoon.get();
                }
            if((dirtyFlags & 0x2cL) != 0) {
                if(itemIsExpiringSoonAndroidDatabindingDynami) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read item.isExpiringSoon.get() ? View.VISIBLE : View.GONE
                itemIsExpiringSoonAndroidDatabindingDynamiAndroidVisibilityVisibleViewGONE = itemIsExpiringSoonAndroidDatabindingDynami ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

                this.btnCheckbox.setVisibility(holderIsCheckBoxVisiblAndroidVisibilityVisibleViewGONE);
        }
        // The listener is reattached only when the holder changed or on a full invalidation.
        if ((dirtyFlags & 0x30L) != 0) {

                // holder.onClickBody
                HolderClickListener holderOnClickBody = null;
            // With a null holder, holderOnClickBody stays null, so the row's click listener is
            // removed.
            if (holder != null) {
                // A single listener instance lives as long as this binding; repointing it avoids
                // allocating a listener on every rebind.
                if (mHolderOnClickBodyAndroidViewViewOnClickListener == null) {
                    holderOnClickBody = new HolderClickListener();
                    mHolderOnClickBodyAndroidViewViewOnClickListener = holderOnClickBody;
                }
                else {
                    holderOnClickBody = mHolderOnClickBodyAndroidViewViewOnClickListener;
                }
                // setValue returns the same instance for a non-null holder, which is then
                // installed on the root.
                holderOnClickBody = holderOnClickBody.setValue(holder);
            }

                this.mboundView0.setOnClickListener(holderOnClickBody);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                // Receives the negated value, so the button is enabled only while the item is not
                // checked.
                this.btnCheckbox.setEnabled(androidBoolTrueItemIsCheckedGetBooleanReturnJavaLangStringSqlColumnsItemIsChecked);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                this.mboundView3.setVisibility(itemIsShowingDivider);
                // The data-binding TextView adapter skips the update when the text content is
                // unchanged, so a rebind with equal strings does not reset the view.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimitedInfo1, itemTimeInfo1);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimitedInfo2, itemTimeInfo2);
                this.tvLimitedInfo2.setVisibility(itemTimeInfo2GoneTvLimitedInfo2AndroidVisibilityGone);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, itemPrice);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramName, itemTitle);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

                this.tvExpiredFlag.setVisibility(itemIsExpiringSoonAndroidDatabindingDynamiAndroidVisibilityVisibleViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class HolderClickListener implements android.view.View.OnClickListener{
        /**
         * Holder that receives clicks; it is non-null whenever this listener is attached, because
         * setValue returns null for a null holder.
         */
        private com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItemAdapter.ItemViewHolder value;
        public HolderClickListener setValue(com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItemAdapter.ItemViewHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller pass the result straight to
            // setOnClickListener to clear the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder's onClickBody.
            this.value.onClickBody(arg0); 
        }
    }
    // dirty flag
    // 0x1: item.isChecked, 0x2: holder.isCheckBoxVisible, 0x4: item.isExpiringSoon,
    // 0x8: item, 0x10: holder, 0x20: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
