/*
 * Binds one row of a watched list. Fields of a WatchedItem set the texts, progress and
 * visibilities of the row's views, and the row's view holder supplies the checkbox visibility and
 * the body click handler. Five ObservableBoolean fields are watched through updateRegistration, so
 * flipping one marks a single dirty bit and only the views that depend on it are updated. setItem
 * marks 0x20, setHolder 0x40 and invalidateAll 0x80, while bits 0x1 to 0x10 follow the watched
 * booleans. executeBindings computes each group only when its mask matches and then applies the
 * computed values to the views.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.my.watched.WatchedAdapter;
import com.evtavik.btvmobile.zeta2.view.my.watched.WatchedItem;

public class WatchedItemBindingImpl extends ViewWatchedListItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The four id-mapped views fill slots 11 to 14 of the 15-slot array,
        // and slots 0 to 10 hold views located through their binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_whole_area, 11);
        sViewsWithIds.put(R.id.rl_thumb_area, 12);
        sViewsWithIds.put(R.id.ivw_channel_logo, 13);
        sViewsWithIds.put(R.id.linearLayout3, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final View mboundView6;
    // listeners
    private OnClickBodyListener mHolderOnClickBodyAndroidViewViewOnClickListener;
    // bit set of pending binding updates
    private long mDirtyFlags = -1L;

    public WatchedItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WatchedItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 gives one observer slot to each ObservableBoolean that executeBindings
        // registers under ids 0 to 4.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[1]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the mapping tags on every view an expression writes to, then setRootTag links
        // this binding to root so a later bind on the same view can find it.
        this.btnCheckbox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.pbProgress.setTag(null);
        this.tvBroadcastDate.setTag(null);
        this.tvBroadcastTime.setTag(null);
        this.tvExpiredFlag.setTag(null);
        this.tvProgramName.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTimeTag.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings computes every expression once.
        // Until item and holder are set, they read as null and the views get the default values
        // declared in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask tested in executeBindings, so a full invalidation
                // recomputes all expressions and refreshes all registrations.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since it has no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 routes to setItem and id 19 to setHolder, and other ids return false. A value of
        // the wrong type throws ClassCastException from the cast.
        if (14 == variableId) {
            setItem((WatchedItem) variable);
        }
        else if (19 == variableId) {
            setHolder((WatchedAdapter.WatchedItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable WatchedItem Item) {
        // 0x20 is part of masks 0xa0, 0xa1, 0xa2, 0xa8 and 0xb0, so a new item recomputes every
        // item-derived value and re-registers its four observables.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable WatchedAdapter.WatchedItemViewHolder Holder) {
        // 0x40 is part of masks 0xc0 and 0xc4 only, so a new holder refreshes the checkbox
        // visibility observer and the row click listener and leaves the item-derived views alone.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings: 0 is isWatchingItem, 1
        // isChecked, 2 the holder's isCheckBoxVisible, 3 isClipItem and 4 isExpiringSoon. A true
        // return asks ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsWatchingItem((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemIsChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeHolderIsCheckBoxVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemIsClipItem((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemIsExpiringSoon((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsWatchingItem(android.databinding.ObservableBoolean ItemIsWatchingItem, int fieldId) {
        // Only fieldId 0 counts. Bit 0x1 makes the next pass re-run only the 0xa1 group, which
        // refreshes the visibility of the progress bar and mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsChecked(android.databinding.ObservableBoolean ItemIsChecked, int fieldId) {
        // Bit 0x2 selects the 0xa2 group, which re-reads isChecked and updates whether the
        // checkbox is enabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderIsCheckBoxVisible(android.databinding.ObservableBoolean HolderIsCheckBoxVisible, int fieldId) {
        // Bit 0x4 selects the 0xc4 group, so the checkbox visibility follows
        // holder.isCheckBoxVisible without a new holder being set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsClipItem(android.databinding.ObservableBoolean ItemIsClipItem, int fieldId) {
        // Bit 0x8 selects the 0xa8 group, which updates only the visibility of tvTimeTag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsExpiringSoon(android.databinding.ObservableBoolean ItemIsExpiringSoon, int fieldId) {
        // Bit 0x10 selects the 0xb0 group, which updates only the visibility of tvExpiredFlag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A change that arrives during this pass
            // sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubTitle = null;
        int holderIsCheckBoxVisibleBooleanVisibleViewGONE = 0;
        // Item and holder are read once into locals. When either is null, the views get the
        // defaults declared here: false, 0 and null.
        com.evtavik.btvmobile.zeta2.view.my.watched.WatchedItem item = mItem;
        int itemIsWatchingItemBooleanVISIBLEViewGONE = 0;
        int itemIsClipItemBooleanVISIBLEViewGONE = 0;
        int itemIsExpiringSoonBooleanVISIBLEViewGONE = 0;
        com.evtavik.btvmobile.zeta2.view.my.watched.WatchedAdapter.WatchedItemViewHolder holder = mHolder;
        boolean itemIsWatchingItemGet = false;
        java.lang.String itemTimeInfo = null;
        boolean itemIsClipItemGet = false;
        java.lang.String itemWatchedDay = null;
        int itemProgressValue = 0;
        int itemSubTitleEmptyViewGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean itemIsChecked = null;
        java.lang.String itemTotalTime = null;
        boolean itemIsAdult = false;
        boolean itemIsExpiringSoonGet = false;
        OnClickBodyListener holderOnClickBodyAndroidViewViewOnClickListener = null;
        boolean holderIsCheckBoxVisibleGet = false;
        java.lang.String itemTitle = null;
        android.databinding.ObservableBoolean holderIsCheckBoxVisible = null;
        android.databinding.ObservableBoolean itemIsWatchingItem = null;
        boolean itemSubTitleEmpty = false;
        boolean itemIsCheckedGet = false;
        int itemIsAdultBooleanVisibleViewGONE = 0;
        int itemTimeInfoEmptyViewGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean itemIsClipItem = null;
        boolean notItemIsCheckedGet = false;
        android.databinding.ObservableBoolean itemIsExpiringSoon = null;
        boolean itemWatchedDayEmpty = false;
        boolean itemTimeInfoEmpty = false;
        int itemWatchedDayEmptyViewGONEViewVISIBLE = 0;

        // Plain item fields are re-read only when the item is replaced or everything is
        // invalidated, because they are not observable. With a null item, progress becomes 0, the
        // texts become null and mboundView6 is hidden, since isAdult stays false.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (item != null) {
                    // read item.progressValue
                    itemProgressValue = item.progressValue;
                    // read item.totalTime
                    itemTotalTime = item.totalTime;
                    // read item.isAdult
                    itemIsAdult = item.isAdult;
                    // read item.title
                    itemTitle = item.title;
                    // read item.subTitle
                    itemSubTitle = item.subTitle;
                    // read item.watchedDay
                    itemWatchedDay = item.watchedDay;
                    // read item.timeInfo
                    itemTimeInfo = item.timeInfo;
                }
            if((dirtyFlags & 0xa0L) != 0) {
                if(itemIsAdult) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read item.isAdult ? View.VISIBLE : View.GONE
                itemIsAdultBooleanVisibleViewGONE = itemIsAdult ? View.VISIBLE : View.GONE;
                // read CommonUtil.isEmpty(item.subTitle)
                itemSubTitleEmpty = CommonUtil.isEmpty(itemSubTitle);
                // read CommonUtil.isEmpty(item.watchedDay)
                itemWatchedDayEmpty = CommonUtil.isEmpty(itemWatchedDay);
                // read CommonUtil.isEmpty(item.timeInfo)
                itemTimeInfoEmpty = CommonUtil.isEmpty(itemTimeInfo);
            if((dirtyFlags & 0xa0L) != 0) {
                if(itemSubTitleEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(itemWatchedDayEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(itemTimeInfoEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read CommonUtil.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
                itemSubTitleEmptyViewGONEViewVISIBLE = itemSubTitleEmpty ? View.GONE : View.VISIBLE;
                // read CommonUtil.isEmpty(item.watchedDay) ? View.GONE : View.VISIBLE
                itemWatchedDayEmptyViewGONEViewVISIBLE = itemWatchedDayEmpty ? View.GONE : View.VISIBLE;
                // read CommonUtil.isEmpty(item.timeInfo) ? View.GONE : View.VISIBLE
                itemTimeInfoEmptyViewGONEViewVISIBLE = itemTimeInfoEmpty ? View.GONE : View.VISIBLE;
        }


        // Re-reads the observable from the item and registers it in slot 0, which moves the
        // listener off any earlier item's observable. A null item or observable reads as false,
        // which hides the progress bar.
        if ((dirtyFlags & 0xa1L) != 0) {

                if (item != null) {
                    // read item.isWatchingItem
                    itemIsWatchingItem = item.isWatchingItem;
                }
                updateRegistration(0, itemIsWatchingItem);


                if (itemIsWatchingItem != null) {
                    // read item.isWatchingItem.get()
                    itemIsWatchingItemGet = itemIsWatchingItem.get();
                }
            if((dirtyFlags & 0xa1L) != 0) {
                if(itemIsWatchingItemGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read item.isWatchingItem.get() ? View.VISIBLE : View.GONE
                itemIsWatchingItemBooleanVISIBLEViewGONE = itemIsWatchingItemGet ? View.VISIBLE : View.GONE;
        }
        // Example: item.isChecked true gives notItemIsCheckedGet false, so btnCheckbox is disabled
        // once the item is checked and is enabled again when it becomes false.
        if ((dirtyFlags & 0xa2L) != 0) {

                if (item != null) {
                    // read item.isChecked
                    itemIsChecked = item.isChecked;
                }
                updateRegistration(1, itemIsChecked);


                if (itemIsChecked != null) {
                    // read item.isChecked.get()
                    itemIsCheckedGet = itemIsChecked.get();
                }
            if((dirtyFlags & 0xa2L) != 0) {
                if(itemIsCheckedGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read !item.isChecked.get()
                notItemIsCheckedGet = !itemIsCheckedGet;
        }
        // Same pattern in slot 3 for isClipItem, whose value later sets only the visibility of
        // tvTimeTag.
        if ((dirtyFlags & 0xa8L) != 0) {

                if (item != null) {
                    // read item.isClipItem
                    itemIsClipItem = item.isClipItem;
                }
                updateRegistration(3, itemIsClipItem);


                if (itemIsClipItem != null) {
                    // read item.isClipItem.get()
                    itemIsClipItemGet = itemIsClipItem.get();
                }
            if((dirtyFlags & 0xa8L) != 0) {
                if(itemIsClipItemGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read item.isClipItem.get() ? View.VISIBLE : View.GONE
                itemIsClipItemBooleanVISIBLEViewGONE = itemIsClipItemGet ? View.VISIBLE : View.GONE;
        }
        // Slot 4 follows isExpiringSoon, which later drives the visibility of tvExpiredFlag.
        if ((dirtyFlags & 0xb0L) != 0) {

                if (item != null) {
                    // read item.isExpiringSoon
                    itemIsExpiringSoon = item.isExpiringSoon;
                }
                updateRegistration(4, itemIsExpiringSoon);


                if (itemIsExpiringSoon != null) {
                    // read item.isExpiringSoon.get()
                    itemIsExpiringSoonGet = itemIsExpiringSoon.get();
                }
            if((dirtyFlags & 0xb0L) != 0) {
                if(itemIsExpiringSoonGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read item.isExpiringSoon.get() ? View.VISIBLE : View.GONE
                itemIsExpiringSoonBooleanVISIBLEViewGONE = itemIsExpiringSoonGet ? View.VISIBLE : View.GONE;
        }
        // The holder's observable is registered in slot 2. Its mask 0xc4 contains the holder bit
        // 0x40 and not the item bit 0x20, so replacing the item leaves this registration alone.
        if ((dirtyFlags & 0xc4L) != 0) {

                if (holder != null) {
                    // read holder.isCheckBoxVisible
                    holderIsCheckBoxVisible = holder.isCheckBoxVisible;
                }
                updateRegistration(2, holderIsCheckBoxVisible);


                if (holderIsCheckBoxVisible != null) {
                    // read holder.isCheckBoxVisible.get()
                    holderIsCheckBoxVisibleGet = holderIsCheckBoxVisible.get();
                }
            if((dirtyFlags & 0xc4L) != 0) {
                if(holderIsCheckBoxVisibleGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read holder.isCheckBoxVisible.get() ? View.VISIBLE : View.GONE
                holderIsCheckBoxVisibleBooleanVisibleViewGONE = holderIsCheckBoxVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xc0L) != 0) {



                        // A single listener instance is kept in the field and rebound to the
                        // current holder on each pass. With a null holder the local stays null,
                        // and the row's click listener is removed below.
                        if (holder != null) {
                            // read (OnClickBodyListener::onClickBody)
                            holderOnClickBodyAndroidViewViewOnClickListener = (((mHolderOnClickBodyAndroidViewViewOnClickListener == null) ? (mHolderOnClickBodyAndroidViewViewOnClickListener = new OnClickBodyListener()) : mHolderOnClickBodyAndroidViewViewOnClickListener).setValue(holder));
                        }
        }
        // batch finished
        if ((dirtyFlags & 0xa2L) != 0) {

            // Tied to mask 0xa2, so it changes with isChecked or a new item, never with a new
            // holder.
            this.btnCheckbox.setEnabled(notItemIsCheckedGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {


            this.btnCheckbox.setVisibility(holderIsCheckBoxVisibleBooleanVisibleViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // A null listener here clears any click handling on the row's root view.
            this.mboundView0.setOnClickListener(holderOnClickBodyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // mboundView5 and the progress bar share one value, so they are shown or hidden
            // together by isWatchingItem.
            this.mboundView5.setVisibility(itemIsWatchingItemBooleanVISIBLEViewGONE);
            this.pbProgress.setVisibility(itemIsWatchingItemBooleanVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mboundView6.setVisibility(itemIsAdultBooleanVisibleViewGONE);
            // progressValue is passed unchanged, so its meaning depends on the bar's max; for
            // example, 40 fills the bar only partly while max is above 40.
            this.pbProgress.setProgress(itemProgressValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastDate, itemWatchedDay);
            // Each optional text view is set to GONE when CommonUtil.isEmpty reports its string
            // empty, so a missing field takes no space in the row.
            this.tvBroadcastDate.setVisibility(itemWatchedDayEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastTime, itemTimeInfo);
            this.tvBroadcastTime.setVisibility(itemTimeInfoEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramName, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, itemSubTitle);
            this.tvSubTitle.setVisibility(itemSubTitleEmptyViewGONEViewVISIBLE);
            // tvTimeTag gets its text from totalTime here, but its visibility comes from
            // isClipItem in the 0xa8 block below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeTag, itemTotalTime);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.tvExpiredFlag.setVisibility(itemIsExpiringSoonBooleanVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.tvTimeTag.setVisibility(itemIsClipItemBooleanVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickBodyListener implements android.view.View.OnClickListener{
        /**
         * Holder that clicks are forwarded to; replaced on each setValue call.
         */
        private WatchedAdapter.WatchedItemViewHolder value;
        public OnClickBodyListener setValue(WatchedAdapter.WatchedItemViewHolder value) {
            this.value = value;
            // Returns null for a null holder, so the caller installs no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder's onClickBody.
            this.value.onClickBody(arg0);
        }
    }
}
