/*
 * Binds one reservation row. A ReservationItem supplies the program title and broadcast duration,
 * and a ReservationAdapter.ReservationItemViewHolder supplies click handlers for the whole row and
 * the reservation button. Setting either variable sets its dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and writes only the views that
 * depend on what changed. Per the flag map at the end, 0x1 is item, 0x2 is holder and 0x4 a full
 * refresh, so 0x5 means item or all and 0x6 means holder or all.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservationAdapter;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservationItem;

public class ReservationListItemBindingImpl extends ReservationListItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression get fixed slots 4 to 7; slot 0 is the root and 1 to 3
        // the views tagged for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_whole_area, 4);
        sViewsWithIds.put(R.id.iv_channel_logo, 5);
        sViewsWithIds.put(R.id.iv_19_tag, 6);
        sViewsWithIds.put(R.id.icon_reservation, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private BodyClickListener bodyClickListener;
    private ReservationClickListener reservationClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ReservationListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 8-slot array, which the private constructor unpacks
        // by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReservationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
        // These tags marked the views for mapBindings and are cleared once the views are found.
        this.btnReservation.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBroadcastTime.setTag(null);
        this.tvProgramName.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can return it.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every view even before
        // item or holder is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 14 is the id for item and 19 for holder; any other id returns false so the caller learns
        // this layout lacks that variable.
        if (14 == variableId) {
            setItem((ReservationItem) variable);
        }
        else if (19 == variableId) {
            setHolder((ReservationAdapter.ReservationItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ReservationItem Item) {
        this.item = Item;
        synchronized(this) {
            // Only the item bit is set, so the next executeBindings rewrites the texts and the
            // time's visibility but leaves the click listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable ReservationAdapter.ReservationItemViewHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits in one locked step means a variable set while views are
        // being written marks a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        ReservationAdapter.ReservationItemViewHolder holder = this.holder;
        java.lang.String itemBroadcastDuration = null;
        ReservationItem item = this.item;
        boolean itemBroadcastDurationEmpty = false;
        BodyClickListener holderOnClickBody = null;
        ReservationClickListener holderOnClickReservation = null;
        int itemBroadcastDurationViewGONETvBroadcastTimeAndroidVISIBLE = 0;

        // Runs for item or full refresh (0x5 = 0x1 | 0x4). A null item leaves title and duration
        // null, so both text views are cleared.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                itemTitle = item.title;
                itemBroadcastDuration = item.broadcastDuration;
            }

            // When CommonUtil.isEmpty reports the duration empty, the time view becomes GONE,
            // otherwise VISIBLE.
            itemBroadcastDurationEmpty = CommonUtil.isEmpty(itemBroadcastDuration);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemBroadcastDurationEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                    itemBroadcastDurationViewGONETvBroadcastTimeAndroidVISIBLE = ((itemBroadcastDurationEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Runs for holder or full refresh (0x6 = 0x2 | 0x4). With a null holder both listeners
        // stay null, so the row and button lose their click listeners.
        if (((dirtyFlags & 0x6L) != 0)) {
            if (holder != null) {
                // the click listeners are created once and reused for every holder
                if (bodyClickListener == null) {
                    bodyClickListener = new BodyClickListener();
                }
                // setValue returns null for a null holder, so the result can go straight to
                // setOnClickListener.
                holderOnClickBody = bodyClickListener.setValue(holder);

                if (reservationClickListener == null) {
                    reservationClickListener = new ReservationClickListener();
                }
                holderOnClickReservation = reservationClickListener.setValue(holder);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnReservation.setOnClickListener(holderOnClickReservation);
            this.rootLayout.setOnClickListener(holderOnClickBody);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvBroadcastTime, itemBroadcastDuration);
            this.tvBroadcastTime.setVisibility(itemBroadcastDurationViewGONETvBroadcastTimeAndroidVISIBLE);
            TextViewBindingAdapter.setText(this.tvProgramName, itemTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }
    // Listener Stub Implementations
    public static class ReservationClickListener implements android.view.View.OnClickListener{
        private ReservationAdapter.ReservationItemViewHolder value;
        /**
         * Returns this only for a non-null holder; a null holder yields null, which removes the
         * listener when applied.
         */
        public ReservationClickListener setValue(ReservationAdapter.ReservationItemViewHolder value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder last given to setValue; because the instance
            // is reused, a rebind with a new holder redirects it.
            this.value.onClickReservation(arg0);
        }
    }
    public static class BodyClickListener implements android.view.View.OnClickListener{
        private ReservationAdapter.ReservationItemViewHolder value;
        public BodyClickListener setValue(ReservationAdapter.ReservationItemViewHolder value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Row clicks go to the holder last set, through its onClickBody.
            this.value.onClickBody(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): all
    flag mapping end*/
}
