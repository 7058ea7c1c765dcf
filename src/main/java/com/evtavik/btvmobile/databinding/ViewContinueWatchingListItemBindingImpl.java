/*
 * Keeps a continue-watching row in step with its WatchedItem and view holder. Every change is
 * recorded as a bit in a mask, and only the affected view writes are applied when the framework
 * calls executeBindings. Setters and observable callbacks only set bits and request a rebind.
 * executeBindings takes and clears the mask under the lock, reads the item and holder,
 * re-registers the four ObservableBoolean fields it watches, and then writes text, progress,
 * visibility, enabled state and the click listener. Bits 0x1 to 0x8 stand for the observables,
 * 0x10 for the item, 0x20 for the holder and 0x40 for a full refresh.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingAdapter;
import com.evtavik.btvmobile.zeta2.view.activity.continueWatching.WatchedItem;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class ViewContinueWatchingListItemBindingImpl extends ViewContinueWatchingListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives the three views without binding expressions slots 8 to 10 of the bindings array;
        // slots 0 to 7 hold the views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_thumb_area, 8);
        sViewsWithIds.put(R.id.iv_channel_logo, 9);
        sViewsWithIds.put(R.id.linearLayout3, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final View mboundView4;
    // listeners
    private HolderClickListener mHolderClickListener;

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows the mask to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ViewContinueWatchingListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the eight expression views plus the three listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewContinueWatchingListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the number of observable slots, matching the ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (Button) bindings[1]
            , (ImageViewWrapper) bindings[9]
            , (LinearLayout) bindings[10]
            , (ProgressBar) bindings[3]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate each view; setRootTag then attaches this
        // binding to the root view.
        this.btnCheckbox.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.pbProgress.setTag(null);
        this.tvBroadcastDate.setTag(null);
        this.tvBroadcastTime.setTag(null);
        this.tvExpiredFlag.setTag(null);
        this.tvProgramName.setTag(null);
        setRootTag(root);
        // Requests a full refresh so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone satisfies every mask tested in
                // executeBindings, so any earlier bits add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including a bit left by an observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes generic variable ids to the typed setters: id 14 goes to setItem and id 19 to
        // setHolder. Any other id returns false and changes nothing.
        if (14 == variableId) {
            setItem((WatchedItem) variable);
        }
        else if (19 == variableId) {
            setHolder((ContinueWatchingAdapter.ContinueWatchingViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable WatchedItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x10 is inside masks 0x50, 0x51, 0x52 and 0x58. Every item block therefore runs,
            // rereading the new item's fields and moving the observable registrations from the old
            // item to the new one.
            mDirtyFlags |= 0x10L;
        }
        // Uses the same id that setVariable maps to setItem, so observers of this binding hear
        // about the new item before the rebind is scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable ContinueWatchingAdapter.ContinueWatchingViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x20 triggers the holder block (mask 0x64) and the listener block (mask 0x60)
            // but none of the item blocks.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered observable changes. localFieldId is the slot given to
        // updateRegistration: 0 is item.isWatchingItem, 1 is item.isChecked, 2 is
        // holder.isCheckBoxVisible and 3 is item.isExpiringSoon. Returning true makes the
        // framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsWatching((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemIsChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeHolderIsCheckBoxVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemIsExpiringSoon((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsWatching(android.databinding.ObservableBoolean ItemIsWatching, int fieldId) {
        // Only field id 0, the id an ObservableBoolean reports when its value is set, marks a
        // change. Bit 0x1 then reruns just the isWatching block and the progress bar visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsChecked(android.databinding.ObservableBoolean ItemIsChecked, int fieldId) {
        // Bit 0x2 reruns only the isChecked block, which updates the checkbox button's enabled
        // state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderIsCheckBoxVisible(android.databinding.ObservableBoolean HolderIsCheckBoxVisible, int fieldId) {
        // Bit 0x4 reruns the holder block, which sets the checkbox visibility. It lies outside
        // mask 0x60, so the click listener is left as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsExpiringSoon(android.databinding.ObservableBoolean ItemIsExpiringSoon, int fieldId) {
        // Bit 0x8 reruns only the isExpiringSoon block and the expired-flag visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and zeroed inside one synchronized block. A change arriving during the
        // view writes therefore sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        boolean itemIsWatchingGetBooleanFalse = false;
        WatchedItem item = null;
        String itemWatchedDay = null;
        int holderIsCheckBoxVisibleViewGONEViewVISIBLE = 0;
        ObservableBoolean itemIsExpiringSoon = null;
        boolean itemIsCheckedGetBooleanFalse = false;
        boolean itemIsCheckedTrue = false;
        String itemTimeInfo = null;
        ContinueWatchingAdapter.ContinueWatchingViewHolder holder = null;
        boolean holderIsCheckBoxVisibleGetBooleanFalse = false;
        int itemIsExpiringSoonViewVISIBLEViewGONE = 0;
        ObservableBoolean itemIsChecked = null;
        int itemProgressValue = 0;
        ObservableBoolean holderIsCheckBoxVisible = null;
        boolean itemIsExpiringSoonGetBooleanFalse = false;
        ObservableBoolean itemIsWatching = null;
        int itemIsWatchingViewVISIBLEViewGONE = 0;
        int itemIsAdultViewVISIBLEViewGONE = 0;
        boolean itemIsAdult = false;
        HolderClickListener holderOnClickBodyListener = null;

        // Mask 0x5b gathers every bit that needs the item: the item bit, the full-refresh bit and
        // the three item observables. Example: an isChecked toggle alone leaves 0x2. That value
        // passes here and the 0x52 block but fails 0x50, 0x51, 0x58 and 0x64, so only the enabled
        // state is rewritten.
        if ((dirtyFlags & 0x5bL) != 0) {


            // read item
            item = mItem;


            // The item's plain fields are not observable, so they are reread only when the item is
            // set again or on a full refresh. Changing item.title in place shows nothing until
            // then.
            if ((dirtyFlags & 0x50L) != 0) {

                    // With a null item the locals keep their defaults: null texts, progress 0 and
                    // isAdult false, which hides the adult marker view.
                    if (item != null) {
                        // read item.progressValue
                        itemProgressValue = item.progressValue;
                        // read item.title
                        itemTitle = item.title;
                        // read item.watchedDay
                        itemWatchedDay = item.watchedDay;
                        // read item.timeInfo
                        itemTimeInfo = item.timeInfo;
                        // read item.isAdult
                        itemIsAdult = item.isAdult;
                    }
                // Records the branch taken in high bits of the local copy only. These bits never
                // reach mDirtyFlags and are dropped when the method returns.
                if((dirtyFlags & 0x50L) != 0) {
                    if(itemIsAdult) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read item.isAdult ? View.VISIBLE : View.GONE
                    itemIsAdultViewVISIBLEViewGONE = ((itemIsAdult) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x51L) != 0) {



                        if (item != null) {
                            // read item.isWatchingItem
                            itemIsWatching = item.isWatchingItem;
                        }
                        // Points slot 0 at the current item's observable, or clears the slot when
                        // it is null, so onFieldChange follows this item's flag and not a previous
                        // item's.
                        updateRegistration(0, itemIsWatching);


                        if (itemIsWatching != null) {
                            // read item.isWatchingItem.get()
                            itemIsWatchingGetBooleanFalse = itemIsWatching.get();
                        }
                if((dirtyFlags & 0x51L) != 0) {
                    if(itemIsWatchingGetBooleanFalse) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read item.isWatchingItem.get() ? View.VISIBLE : View.GONE
                    itemIsWatchingViewVISIBLEViewGONE = ((itemIsWatchingGetBooleanFalse) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x52L) != 0) {



                        if (item != null) {
                            // read item.isChecked
                            itemIsChecked = item.isChecked;
                        }
                        // Slot 1 follows item.isChecked the same way; a missing item or observable
                        // leaves the value false.
                        updateRegistration(1, itemIsChecked);


                        if (itemIsChecked != null) {
                            // read item.isChecked.get()
                            itemIsCheckedGetBooleanFalse = itemIsChecked.get();
                        }
                if((dirtyFlags & 0x52L) != 0) {
                    if(itemIsCheckedGetBooleanFalse) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                        // read !item.isChecked.get()
                        itemIsCheckedTrue = !itemIsCheckedGetBooleanFalse;
            }

            if ((dirtyFlags & 0x58L) != 0) {



                        if (item != null) {
                            // read item.isExpiringSoon
                            itemIsExpiringSoon = item.isExpiringSoon;
                        }
                        // Slot 3 follows item.isExpiringSoon; false, including the null case,
                        // makes the expired flag GONE.
                        updateRegistration(3, itemIsExpiringSoon);


                        if (itemIsExpiringSoon != null) {
                            // read item.isExpiringSoon.get()
                            itemIsExpiringSoonGetBooleanFalse = itemIsExpiringSoon.get();
                        }
                if((dirtyFlags & 0x58L) != 0) {
                    if(itemIsExpiringSoonGetBooleanFalse) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read item.isExpiringSoon.get() ? View.VISIBLE : View.GONE
                    itemIsExpiringSoonViewVISIBLEViewGONE = ((itemIsExpiringSoonGetBooleanFalse) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Mask 0x64 covers the holder bit, its isCheckBoxVisible observable and the full-refresh
        // bit. A null holder gives a null observable, so the checkbox ends up GONE.
        if ((dirtyFlags & 0x64L) != 0) {


            // read holder
            holder = mHolder;

            // read holder ? holder.isCheckBoxVisible : null
            holderIsCheckBoxVisible = ((holder) != null) ? (holder.isCheckBoxVisible) : (null);

            // Slot 2 follows the holder's checkbox-visibility flag, so showing or hiding
            // checkboxes on the holder updates this row without a new setHolder call.
            updateRegistration(2, holderIsCheckBoxVisible);


            if (holderIsCheckBoxVisible != null) {
                // read holder.isCheckBoxVisible.get()
                holderIsCheckBoxVisibleGetBooleanFalse = holderIsCheckBoxVisible.get();
            }
            if((dirtyFlags & 0x64L) != 0) {
                if(holderIsCheckBoxVisibleGetBooleanFalse) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                    // read holder.isCheckBoxVisible.get() ? View.VISIBLE : View.GONE
                    holderIsCheckBoxVisibleViewGONEViewVISIBLE = ((holderIsCheckBoxVisibleGetBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x60 is a subset of 0x64, so the holder local has always been read above whenever
        // this block runs.
        if ((dirtyFlags & 0x60L) != 0) {


            // With a null holder this block does nothing and the listener local stays null, so the
            // write below removes the row's click listener.
            if (holder != null) {
                // read holder::onClickBody
                if (mHolderClickListener == null) {
                    // One listener object is created per binding and reused; later passes only
                    // swap its target holder.
                    mHolderClickListener = new HolderClickListener();
                }
                holderOnClickBodyListener = mHolderClickListener.setValue(holder);
            }
        }

        if ((dirtyFlags & 0x52L) != 0) {

            // The checkbox button is enabled only while the item is not checked; with no item, or
            // no isChecked observable, it is enabled.
            this.btnCheckbox.setEnabled(itemIsCheckedTrue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Checkbox visibility comes solely from the holder, so every row sharing a visible
            // holder flag shows its checkbox together.
            this.btnCheckbox.setVisibility(holderIsCheckBoxVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Clicks anywhere on the row root go to the holder's onClickBody.
            this.mboundView0.setOnClickListener(holderOnClickBodyListener);
        }
        // Mask 0x50 writes all plain-field views together, so these five updates happen only for a
        // new item or a full refresh.
        if ((dirtyFlags & 0x50L) != 0) {

            this.mboundView4.setVisibility(itemIsAdultViewVISIBLEViewGONE);
            this.pbProgress.setProgress(itemProgressValue);
            TextViewBindingAdapter.setText(this.tvBroadcastDate, itemWatchedDay);
            TextViewBindingAdapter.setText(this.tvBroadcastTime, itemTimeInfo);
            TextViewBindingAdapter.setText(this.tvProgramName, itemTitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The progress bar is shown only while item.isWatchingItem is true.
            this.pbProgress.setVisibility(itemIsWatchingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // The expired flag is shown only while item.isExpiringSoon is true.
            this.tvExpiredFlag.setVisibility(itemIsExpiringSoonViewVISIBLEViewGONE);
        }
    }

    /**
     * Adapts the holder's onClickBody method into an OnClickListener that can be retargeted
     * without allocating a new one.
     */
    public static class HolderClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingAdapter.ContinueWatchingViewHolder value;
        public HolderClickListener setValue(com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingAdapter.ContinueWatchingViewHolder value) {
            this.value = value;
            // Returning null for a null value lets a caller pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder that was current at the last rebind.
            this.value.onClickBody(arg0); 
        }
    }
}
