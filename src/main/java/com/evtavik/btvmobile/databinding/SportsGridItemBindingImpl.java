/*
 * Connects a ResponseAPIPSportsGrids item and a TeamLiveItemHolder to a live-sports row. The
 * item's title goes into tvProgramTitle, tvTimeDivider is shown only when both startTm and endTm
 * are non-empty, and clicks on the reservation button, the root and rlTeamImage go to the holder's
 * onClickReservation, onClickBody and onClickLogo. The dirty-flag scheme matches
 * MyTicketMovieItemBindingImpl: 0x1 item, 0x2 holder and 0x4 invalidate-all. Bits 0x8 to 0x40 are
 * set only within executeBindings, and the endTm read depends on the 0x20 bit that the startTm
 * check sets earlier in the same pass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.TeamLiveItemHolder;

public class SportsGridItemBindingImpl extends ViewMyTeamLiveItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_whole_area, 5);
        sViewsWithIds.put(R.id.iv_team_image, 6);
        sViewsWithIds.put(R.id.tv_start_time, 7);
        sViewsWithIds.put(R.id.tv_end_time, 8);
        sViewsWithIds.put(R.id.icon_reservation, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    // variables
    private ReservationClickListener reservationClickListener;
    private BodyClickListener bodyClickListener;
    private LogoClickListener logoClickListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x4, so no
     * stale 0x20 bit can reach the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SportsGridItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SportsGridItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.btnReservation.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.rlTeamImage.setTag(null);
        this.tvProgramTitle.setTag(null);
        this.tvTimeDivider.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without it the row keeps whatever the layout declared until a
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x5 and 0x6 masks, so the next pass refreshes both
                // the text and the listeners.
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
        // Ids 14 and 19 are the ones setItem and setHolder notify with; other ids return false,
        // and a value of the wrong type fails at the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPSportsGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((TeamLiveItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPSportsGrids Item) {
        // Writes the parent's item field, which executeBindings reads back through this.item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable TeamLiveItemHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setter running during binding keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseAPIPSportsGrids Item = this.item;
        java.lang.String javaLangStringItemStartTm = null;
        java.lang.String javaLangStringItemTitle = null;
        boolean JavaLangStringItemStartTmIsNull = false;
        int RlTeamImageAndroidViewViewVISIBLERlTeamImageAndroidViewViewGONE = 0;
        com.evtavik.btvmobile.zeta2.view.holder.grid.basic.TeamLiveItemHolder Holder = this.holder;
        boolean JavaLangStringItemEndTmIsNull = false;
        java.lang.String javaLangStringItemEndTm = null;
        ReservationClickListener holderOnClickReservation = null;
        BodyClickListener holderOnClickBody = null;
        LogoClickListener holderOnClickLogo = null;

        // startTm is read whenever item data may have changed; endTm is read later and only when
        // startTm is non-empty.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Item != null) {
                    // read item.title
                    javaLangStringItemTitle = Item.title;
                    // read item.startTm
                    javaLangStringItemStartTm = Item.startTm;
                }


                // read CommonUtil.isEmpty(item.startTm)
                JavaLangStringItemStartTmIsNull = CommonUtil.isEmpty(javaLangStringItemStartTm);
            // Records the startTm result in the local flags: 0x40 when empty, 0x20 otherwise. The
            // endTm block below is gated on 0x20, so this check must run first.
            if((dirtyFlags & 0x5L) != 0) {
                if(JavaLangStringItemStartTmIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // All three listeners are set from the same holder. When Holder is null they all stay
        // null, and each click target is cleared below.
        if ((dirtyFlags & 0x6L) != 0 && Holder != null) {

                // read holder::onClickReservation
                holderOnClickReservation = (((this.reservationClickListener == null) ? (this.reservationClickListener = new ReservationClickListener()) : this.reservationClickListener).setValue(Holder));
                // read holder::onClickBody
                holderOnClickBody = (((this.bodyClickListener == null) ? (this.bodyClickListener = new BodyClickListener()) : this.bodyClickListener).setValue(Holder));
                // read holder::onClickLogo
                holderOnClickLogo = (((this.logoClickListener == null) ? (this.logoClickListener = new LogoClickListener()) : this.logoClickListener).setValue(Holder));
        }

        // Runs only when startTm is non-empty. Example: with startTm "10:00" and endTm empty,
        // endTm is read here and found empty, so the divider is hidden.
        if((dirtyFlags & 0x20L) != 0) {

                if (Item != null) {
                    // read item.endTm
                    javaLangStringItemEndTm = Item.endTm;
                }


                // read CommonUtil.isEmpty(item.endTm)
                JavaLangStringItemEndTmIsNull = CommonUtil.isEmpty(javaLangStringItemEndTm);
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // the time divider is hidden when either the start or the end time is missing
                JavaLangStringItemEndTmIsNull = ((JavaLangStringItemStartTmIsNull) ? (true) : (JavaLangStringItemEndTmIsNull));
            if((dirtyFlags & 0x5L) != 0) {
                if(JavaLangStringItemEndTmIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // With startTm and endTm both non-empty the result is VISIBLE; any empty one gives
                // GONE.
                RlTeamImageAndroidViewViewVISIBLERlTeamImageAndroidViewViewGONE = ((JavaLangStringItemEndTmIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Passing null removes a listener, so a holder cleared with setHolder(null) leaves
                // none of the three views forwarding clicks.
                this.btnReservation.setOnClickListener(holderOnClickReservation);
                this.root.setOnClickListener(holderOnClickBody);
                this.rlTeamImage.setOnClickListener(holderOnClickLogo);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvProgramTitle, javaLangStringItemTitle);
            // The visibility computed from the start and end times is applied to tvTimeDivider.
            this.tvTimeDivider.setVisibility(RlTeamImageAndroidViewViewVISIBLERlTeamImageAndroidViewViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class ReservationClickListener implements android.view.View.OnClickListener{
        private TeamLiveItemHolder value;
        public ReservationClickListener setValue(TeamLiveItemHolder value) {
            this.value = value;
            // Returns null for a null holder so no listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickReservation(arg0); 
        }
    }
    /**
     * Forwards clicks on the root view to the holder's onClickBody; it is reused in the same way.
     */
    public static class BodyClickListener implements android.view.View.OnClickListener{
        private TeamLiveItemHolder value;
        public BodyClickListener setValue(TeamLiveItemHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBody(arg0); 
        }
    }
    /**
     * Forwards clicks on rlTeamImage to the holder's onClickLogo; it is reused in the same way.
     */
    public static class LogoClickListener implements android.view.View.OnClickListener{
        private TeamLiveItemHolder value;
        public LogoClickListener setValue(TeamLiveItemHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogo(arg0); 
        }
    }
}
