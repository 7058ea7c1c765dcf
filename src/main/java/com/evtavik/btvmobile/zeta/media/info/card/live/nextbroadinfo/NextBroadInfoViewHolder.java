/*
 * Renders one upcoming-broadcast row and routes its clicks. bind looks up the row for the adapter
 * position. For item type 1, setBodyItem copies the channel, program and click handler into fields
 * and derives the title, adult badge and reservation button state. The click methods then read
 * those fields, isAdult and isBlocked in particular, so a click acts on the row that was bound
 * last. Reservation results come back through reservationListener, which only toggles the button's
 * selected state.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo.listener.NextBroadInfoCallbacks;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

/**
 * Card Item에서 사용하는 각 item에 대한 View Holder
 */
public class NextBroadInfoViewHolder extends CardAdapter.CardViewHolder<Card> {
    public static int getLayoutResId() {
        return R.layout.view_live_info_next_broadcast_recommendation;
    }

    @BindView(R.id.card_live_next_broadcast_ll_info)
    LinearLayout mLlInfoArea;
    @BindView(R.id.card_live_next_broadcast_tv_time)
    TextView mTvTime;
    @BindView(R.id.card_live_next_broadcast_tv_title)
    TextView mTvTitle;
    @BindView(R.id.card_live_next_broadcast_iv_adult_flag)
    ImageView mIvAdultFlag;
    @BindView(R.id.card_live_next_broadcast_ib_reservation)
    ImageButton mIbReservation;
    @BindView(R.id.card_live_next_broadcast_view_divider)
    View mViewDivider;
    @BindView(R.id.card_live_next_broadcast_ib_today_schedule)
    ImageButton mIbTodaySchedule;


    /**
     * Consulted in setBodyItem to decide whether an adult program's real title must be masked.
     */
    private AdultChecker reservationManager;
    private Context context;
    private LiveChannel channel;
    private LiveProgram program;

    /**
     * Recomputed on every bind and read again by OnClickReservation, so the click rules match what
     * was shown.
     */
    private boolean isAdult;
    private boolean isBlocked;
    private boolean isAudioChannel;

    private NextBroadInfoCallbacks.ScheduleClickListener reservationHandler;

    public NextBroadInfoViewHolder(View view) {
        super(view);
        reservationManager = new AdultChecker(view.getContext());
    }

    /**
     * The card and item are stored in the inherited fields. Any item type other than 1 leaves the
     * views as they were from a previous bind.
     */
    @Override
    protected void bind(Card cardItem, int position, CardOperations.OnCardClickListener listener) {
        NextBroadInfoCard nextBroadInfoCard = (NextBroadInfoCard) cardItem;
        this.card = nextBroadInfoCard;
        this.item = CardManager.getInstance().getItem(nextBroadInfoCard, position);

        switch (CardManager.getInstance().getItem(nextBroadInfoCard, position).mItemType) {
            case 1:
                setBodyItem((NextBroadInfoCard.BodyItem) item);
                break;
            default:
                break;
        }
    }

    private void setBodyItem(NextBroadInfoCard.BodyItem item) {
        Log.i("NextBroadInfoViewHolder", "setBodyItem : " + item.time);
        Log.i("NextBroadInfoViewHolder", "setBodyItem : " + item.title);
        Log.i("NextBroadInfoViewHolder", "setBodyItem : " + item.reservation);
        context = item.context;

        channel = item.channel;
        program = item.program;
        reservationHandler = (NextBroadInfoCallbacks.ScheduleClickListener) item.payload;

        mTvTime.setText(item.time);

        String title;

        // Reset first because holders are reused; a null program must never inherit the adult flag
        // from an earlier row.
        isAdult = false;
        if (program == null) {
            title = context.getString(R.string.no_broadcast_info);
        } else {
            isAdult = "19".equals(program.ratingCd);
            title = program.programName;

            // Example of the title choice: a licensed program rated "19", with the kids lock not
            // passed and the adult screen needed, shows eros_title. A licensed program that is not
            // adult keeps programName. An unlicensed program shows the channel's blackout comment,
            // or channel_blockout_desc when that comment is empty.
            if (LiveUtils.isLicense(program)) { // 라이선스 있는 방송
                if (!item.isKidsLockPassed && reservationManager.isAdultScreenNeeded(LiveUtils.isErosChannel(channel))) {
                    if (isAdult) {
                        title = context.getString(R.string.eros_title);
                    }
                }
            } else { // 라이선스 없음
                title = !TextUtils.isEmpty(channel.orgaBlackoutComment) ? channel.orgaBlackoutComment : context.getString(R.string.channel_blockout_desc);
            }
        }
        mTvTitle.setText(title);

        // A row is blocked when there is no program or the program has no license. The reservation
        // button and the click handler both use this.
        if (ObjectUtil.isEmpty(program) || !LiveUtils.isLicense(program)) {
            isBlocked = true;
        } else {
            isBlocked = false;
        }

        isAudioChannel = LiveUtils.isAudioChannel(channel);
        // Reservation is offered for ordinary licensed rows. It is also offered for adult rows
        // that are licensed and not on an eros channel. In every other case the button and its
        // divider are hidden.
        if (!isAdult && !isBlocked) {
            setReservationSelected(item.reservation);
        } else {
            if (isAdult && LiveUtils.isLicense(program) && !LiveUtils.isErosChannel(channel)) {
                setReservationSelected(item.reservation);
            } else {
                mIbReservation.setVisibility(View.GONE);
                mViewDivider.setVisibility(View.GONE);
            }
        }

        if (!isAdult) {
            mIvAdultFlag.setVisibility(View.GONE);
        } else {
            mIvAdultFlag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passed to the handler so it can report whether a reservation was added, which updates the
     * button's selected state without a rebind.
     */
    CardListeners.ReservationListener reservationListener = new CardListeners.ReservationListener() {
        @Override
        public void onClickAddedReservation(boolean isAdded) {
            setReservationSelected(isAdded);
        }
    };

    private void setReservationSelected(boolean select) {
        mIbReservation.setSelected(select);
    }

    /**
     * Every part of the row except the schedule button leads here. The condition repeats the one
     * in setBodyItem, so clicks do nothing on rows whose reservation button was hidden. The
     * channel is put in the button's tag before the button is handed to the handler.
     */
    @OnClick({
            R.id.card_live_next_broadcast_ll_info,
            R.id.card_live_next_broadcast_tv_time,
            R.id.card_live_next_broadcast_tv_title,
            R.id.card_live_next_broadcast_iv_adult_flag,
            R.id.card_live_next_broadcast_ib_reservation,
            R.id.card_live_next_broadcast_view_divider,
            R.id.card_live_next_broadcast_ll_outter
    })
    void OnClickReservation() {
        if (!isAdult && !isBlocked) {
            mIbReservation.setTag(channel);
            reservationHandler.OnClickReservation(mIbReservation, channel, reservationListener);
        } else {
            if (isAdult && LiveUtils.isLicense(program) && !LiveUtils.isErosChannel(channel)) {
                mIbReservation.setTag(channel);
                reservationHandler.OnClickReservation(mIbReservation, channel, reservationListener);
            }
        }
    }

    /**
     * Opens the schedule through the same handler, then logs the today-schedule screen with the
     * bound channel's serviceId.
     */
    @OnClick(R.id.card_live_next_broadcast_ib_today_schedule)
    void OnClickTodaySchedule() {
        reservationHandler.OnClickMoveSchedule(reservationListener);
        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LIVE_TODAY_SCHEDULE, channel.serviceId);
    }

}
