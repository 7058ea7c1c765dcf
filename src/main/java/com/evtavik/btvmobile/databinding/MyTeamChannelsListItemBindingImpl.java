/*
 * Binds one sports channel row. setItem and setHolder record what changed as bits in dirtyFlags
 * and request a rebind, and executeBindings later applies only the affected parts. Item changes
 * rewrite the program, date and duration texts and hide an empty date or duration. Holder changes
 * attach two click listeners that forward taps to the holder. The listener objects are created
 * once and reused, each rebind just pointing them at the current holder.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.my.sportschannels.SportsChannelItem;
import com.evtavik.btvmobile.zeta2.view.my.sportschannels.SportsChannelsAdapter.ChannelViewHolder;

public class MyTeamChannelsListItemBindingImpl extends MyTeamChannelsListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views reached by id only: the whole-area layout at slot 5, the logo at 6 and the favorite
     * icon at 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Cached between rebinds, so each holder change reuses the same listener objects.
     */
    private BodyClickListener bodyClickListener;
    private ReservationClickListener reservationClickListener;
    /**
     * Bit 1 is the item, bit 2 the holder and bit 4 a full rebind; it is read and cleared under
     * synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.rl_whole_area, 5);
        sViewsWithIds.put(R.id.iv_team_logo, 6);
        sViewsWithIds.put(R.id.icon_favorite, 7);
    }

    public MyTeamChannelsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root layout, 1 to 4 the tagged texts and button, and 5 to 7 the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private MyTeamChannelsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since neither variable is observed for internal changes.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (View) bindings[7], (ImageView) bindings[6], (RelativeLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.btnReservation.setTag(null);
        // The root is kept privately because it takes the row click listener in executeBindings.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBroadcastDate.setTag(null);
        this.tvDurationTime.setTag(null);
        this.tvProgramName.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with bit 4, which matches both the text mask 5 and the listener
        // mask 6, so the first pass binds everything.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids match the notifyPropertyChanged calls in setItem and setHolder; any other id returns
        // false.
        if (14 == variableId) {
            setItem((SportsChannelItem) variable);
        } else if (19 != variableId) {
            return false;
        } else {
            setHolder((ChannelViewHolder) variable);
        }
        return true;
    }

    @Override // com.evtavik.btvmobile.databinding.MyTeamChannelsListItemBinding
    public void setItem(@Nullable SportsChannelItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override // com.evtavik.btvmobile.databinding.MyTeamChannelsListItemBinding
    public void setHolder(@Nullable ChannelViewHolder holder) {
        this.holder = holder;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered and so no field change can need a
        // rebind.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        BodyClickListener bodyListener;
        ReservationClickListener reservationListener;
        String itemTitle = null;
        String itemGameDate = null;
        String itemGameDurationTime = null;
        int broadcastDateVisibility = 0;
        int durationTimeVisibility = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SportsChannelItem item = this.item;
        ChannelViewHolder holder = this.holder;
        // Mask 5 means item or full rebind. For example, setItem alone gives flags 1: 1 & 5 is 1,
        // so the texts update, while 1 & 6 is 0, so the listeners stay as they are.
        long itemFlags = flags & 5;
        if (itemFlags != 0) {
            // A null item leaves all three strings null, and both emptiness checks below still run
            // on those nulls.
            if (item != null) {
                itemTitle = item.title;
                itemGameDate = item.gameDate;
                itemGameDurationTime = item.gameDurationTime;
            }
            boolean gameDateIsEmpty = CommonUtil.isEmpty(itemGameDate);
            boolean gameDurationTimeIsEmpty = CommonUtil.isEmpty(itemGameDurationTime);
            if (itemFlags != 0) {
                if (gameDateIsEmpty) {
                    flags |= 16;
                } else {
                    flags |= 8;
                }
            }
            if ((5 & flags) != 0) {
                if (gameDurationTimeIsEmpty) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            // Empty date or duration texts are hidden (View.GONE).
            if (gameDateIsEmpty) {
                broadcastDateVisibility = 8;
            }
            if (gameDurationTimeIsEmpty) {
                durationTimeVisibility = 8;
            }
        }
        // Mask 6 means holder or full rebind. With a null holder both listeners stay null and are
        // cleared from the views below.
        if ((6 & flags) != 0 && holder != null) {
            BodyClickListener cachedBodyListener;
            if (this.bodyClickListener == null) {
                cachedBodyListener = new BodyClickListener();
                this.bodyClickListener = cachedBodyListener;
            } else {
                cachedBodyListener = this.bodyClickListener;
            }
            // Returns the same cached object re-pointed at the holder, or null when the holder is
            // null.
            bodyListener = cachedBodyListener.setValue(holder);
            ReservationClickListener cachedReservationListener;
            if (this.reservationClickListener == null) {
                cachedReservationListener = new ReservationClickListener();
                this.reservationClickListener = cachedReservationListener;
            } else {
                cachedReservationListener = this.reservationClickListener;
            }
            reservationListener = cachedReservationListener.setValue(holder);
        } else {
            reservationListener = null;
            bodyListener = null;
        }
        if ((6 & flags) != 0) {
            this.btnReservation.setOnClickListener(reservationListener);
            this.rootLayout.setOnClickListener(bodyListener);
        }
        if ((5 & flags) != 0) {
            // Text and visibility are written together, so an item without a date both clears the
            // text and hides the field.
            TextViewBindingAdapter.setText(this.tvBroadcastDate, itemGameDate);
            this.tvBroadcastDate.setVisibility(broadcastDateVisibility);
            TextViewBindingAdapter.setText(this.tvDurationTime, itemGameDurationTime);
            this.tvDurationTime.setVisibility(durationTimeVisibility);
            TextViewBindingAdapter.setText(this.tvProgramName, itemTitle);
        }
    }

    /**
     * Forwards reservation-button taps to the holder it was last given by setValue.
     */
    public static class ReservationClickListener implements View.OnClickListener {
        private ChannelViewHolder holder;

        /**
         * Returning null for a null holder lets executeBindings clear the click listener instead
         * of installing one with no target.
         */
        public ReservationClickListener setValue(ChannelViewHolder value) {
            this.holder = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.holder.onClickReservation(view);
        }
    }

    /**
     * Forwards taps on the whole row to the holder's onClickBody.
     */
    public static class BodyClickListener implements View.OnClickListener {
        private ChannelViewHolder holder;

        public BodyClickListener setValue(ChannelViewHolder value) {
            this.holder = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.holder.onClickBody(view);
        }
    }
}
