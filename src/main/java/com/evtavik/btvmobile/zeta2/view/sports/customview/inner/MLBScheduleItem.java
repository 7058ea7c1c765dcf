/*
 * Shows one MLB game as a list row and runs its single action button. setGameSchedule() stores the
 * game data and, according to the state string PREV, LIVE, END or CANCEL, shows, hides and fills
 * the bound views. A button click dispatches on that same stored state. For PREV it registers or
 * cancels a reservation through ReservationManager, first asking EPGManager for the end time when
 * it is missing. For LIVE and END it passes a content id to the ScheduleItemListener and logs
 * analytics. Reservation results return through ReservationRequestListener, which relabels the
 * button and asks the listener to reload that game date.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_004;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MLBScheduleItem extends LinearLayout {
    private Context context = null;
    private Activity activity = null;

    /**
     * Receives watch and highlight clicks and list refresh requests; the click handler calls it
     * without a null check, so LIVE and END clicks need a non-null listener.
     */
    private ScheduleItemListener listener;

    /**
     * Filled by ButterKnife.bind in initView; trailing comments name the game states that use a
     * view.
     */
    @BindView(R.id.CARD_LIST_TV_MLB_GAME_PLAYING) TextView mTVGamePlaying; // LIVE
    @BindView(R.id.CARD_LIST_TV_MLB_CHANNEL_NAME) TextView mTVChannelName;
    @BindView(R.id.CARD_LIST_TV_MLB_GAME_TIME) TextView mTVGameTime;
    @BindView(R.id.CARD_LIST_TV_MLB_GAME_DATE) TextView mTVGameDate;

    @BindView(R.id.CARD_LIST_VIEW_MLB_ITEM_DIVIDER) View mViewItemDivider;
    @BindView(R.id.CARD_LIST_TV_MLB_LEFT_TEAM_NAME) TextView mTVLeftTeamName;
    @BindView(R.id.CARD_LIST_TV_MLB_VS) TextView mTVTeamVS; // PREV
    @BindView(R.id.CARD_LIST_LL_MLB_SCORE_INFO_AREA) LinearLayout mLLScoreInfoArea;
    @BindView(R.id.CARD_LIST_TV_MLB_LEFT_TEAM_SCORE) TextView mTVLeftTeamScore; // LIVE, END
    @BindView(R.id.CARD_LIST_TV_MLB_SCORE_DIVIDER) TextView mTVScoreDivider;
    @BindView(R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_SCORE) TextView mTVRightTeamScore; // LIVE, END
    @BindView(R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_NAME) TextView mTVRightTeamName;

    // 경기 취소
    @BindView(R.id.CARD_LIST_TV_MLB_CANCEL_DESC) TextView mTVCancelGameDesc; // CANCEL

    @BindView(R.id.CARD_LIST_LL_MLB_TEAM_SCORE_INFO_AREA) LinearLayout mLLTeamScoreInfoArea;

    @BindView(R.id.CARD_LIST_TV_MLB_WATCH_RESERVE_BUTTON) TextView mTVWatchReserveBtn;

    /**
     * These fields are captured by setGameSchedule and read later by the click handler and the
     * reservation flow.
     */
    private GameInfo schedule;
    private String gameState;
    private String liveContentId;
    private String highlightContentId;
    private String reservationKey;
    private ResponseNSMXPG_019.Channel channel;
    private String date;

    public MLBScheduleItem(Context context, Activity activity, ScheduleItemListener listener) {
        this(context, activity, listener, null);
    }

    public MLBScheduleItem(Context context, Activity activity, ScheduleItemListener listener, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.activity = activity;
        // Empty defaults mean a click before setGameSchedule matches no state in
        // OnClickWatchReservation and does nothing.
        this.gameState = "";
        this.date = "";
        this.liveContentId = "";
        this.highlightContentId = "";
        this.reservationKey = "";
        this.channel = null;
        this.schedule = null;

        this.listener = listener;

        // Runs after the fields are set because initView inflates the layout with the stored
        // context.
        initView();
    }

    /**
     * Each branch touches only the views its state uses, and gameState must be non-null. Any value
     * other than the four known states updates only the stored fields and leaves every view as it
     * was.
     */
    @Nullable
    public void setGameSchedule(String serviceId, final String gameDate, String gameTime, String leftName, String leftScore, String rightName, String rightScore,
                                String gameState, String liveContentId, String highlightContentId, String reservationKey, ResponseNSMXPG_019.Channel channel, GameInfo schedule) {
        this.gameState = gameState;
        this.liveContentId = liveContentId;
        this.highlightContentId = highlightContentId;
        this.reservationKey = reservationKey;
        this.channel = channel;
        this.schedule = schedule;;

        // PREV shows "vs" in place of scores. The button appears only when the schedule's channel
        // has a program, and its label and colour depend on whether ReservationManager already
        // holds a reservation built from this schedule.
        if(gameState.equals("PREV")) {
            mTVTeamVS.setVisibility(View.VISIBLE);
            mLLScoreInfoArea.setVisibility(View.GONE);
            mTVCancelGameDesc.setVisibility(GONE);

            mTVGameDate.setText(gameDate);
            mTVGameTime.setText(gameTime);

            mTVLeftTeamName.setText(leftName);
            mTVRightTeamName.setText(rightName);

            // The schedule argument must be non-null in this state, because it is dereferenced
            // here.
            if(schedule.mChannel != null && schedule.mChannel.program != null) {
                ReservationManager rm = ReservationManager.getInstance();
                mTVWatchReserveBtn.setVisibility(View.VISIBLE);
                if (rm.isReservedItem(ReservationManager.Reservation.fromSportsSchedule(schedule))) {
                    mTVWatchReserveBtn.setText("예약완료");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));
                } else {
                    mTVWatchReserveBtn.setText("예약");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));
                }
            } else {
                mTVWatchReserveBtn.setVisibility(View.GONE);
            }
            mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
        } else if(gameState.equals("LIVE")) {
            mLLScoreInfoArea.setVisibility(View.VISIBLE);
            mTVTeamVS.setVisibility(View.GONE);

            // Both scores empty hides the score area entirely. If only one is blank, that side
            // shows "0", e.g. left "3" and right "" show 3 : 0.
            if (leftScore.isEmpty() && rightScore.isEmpty()) {
                mLLScoreInfoArea.setVisibility(View.GONE);
            } else {
                if(leftScore == null || leftScore.trim().isEmpty()) {
                    leftScore = "0";
                }
                mTVLeftTeamScore.setText(leftScore);

                if(rightScore == null || rightScore.trim().isEmpty()) {
                    rightScore = "0";
                }
                mTVRightTeamScore.setText(rightScore);
            }

            mTVChannelName.setVisibility(View.GONE);
            mTVGameDate.setText(gameDate);
            mTVGameTime.setText(gameTime);
            mTVGamePlaying.setVisibility(View.VISIBLE);
            mTVLeftTeamName.setText(leftName);
            mTVRightTeamName.setText(rightName);

            // The watch button needs a channel with a program and a non-blank liveContentId; a
            // program whose contPocCd equals "02" also gets no button.
            if(this.channel == null || this.channel.program == null || liveContentId == null || liveContentId.trim().isEmpty()) {
                mTVWatchReserveBtn.setVisibility(View.GONE);
            } else {
                if("02".equals(this.channel.program.contPocCd)) {
                    mTVWatchReserveBtn.setVisibility(View.GONE);
                } else {
                    mTVWatchReserveBtn.setVisibility(VISIBLE);
                    mTVWatchReserveBtn.setText("시청");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_d93532));
                    mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_watch_now);
                }
            }
        } else if(gameState.equals("END")) {
            // END with no scores falls back to the "vs" layout with the score views hidden;
            // otherwise the scores are shown as given, with no "0" substitution. In both cases the
            // time label is replaced by the game-ended text.
            if(leftScore.isEmpty() && rightScore.isEmpty()) {
                mTVTeamVS.setVisibility(View.VISIBLE);
                mLLScoreInfoArea.setVisibility(View.GONE);

                mTVChannelName.setVisibility(View.GONE);
                mTVLeftTeamScore.setVisibility(View.GONE);
                mTVRightTeamScore.setVisibility(View.GONE);
                mTVGameDate.setText(gameDate);
                mTVGameTime.setText(" 경기종료");
                mTVLeftTeamName.setText(leftName);
                mTVRightTeamName.setText(rightName);

                if(highlightContentId == null || highlightContentId.trim().isEmpty()) {
                    mTVWatchReserveBtn.setVisibility(View.GONE);
                } else {
                    mTVWatchReserveBtn.setText("하이라이트");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                    mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                }
            } else {
                mLLScoreInfoArea.setVisibility(View.VISIBLE);
                mTVTeamVS.setVisibility(View.GONE);

                mTVChannelName.setVisibility(View.GONE);
                mTVGameDate.setText(gameDate);
                mTVGameTime.setText(" 경기종료");
                mTVLeftTeamName.setText(leftName);
                mTVLeftTeamScore.setText(leftScore);
                mTVRightTeamScore.setText(rightScore);
                mTVRightTeamName.setText(rightName);

                // The button becomes the highlight action only when a non-blank highlightContentId
                // exists.
                if(highlightContentId == null || highlightContentId.trim().isEmpty()) {
                    mTVWatchReserveBtn.setVisibility(View.GONE);
                } else {
                    mTVWatchReserveBtn.setText("하이라이트");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                    mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                }
            }
        } else if(gameState.equals("CANCEL")) {
            // CANCEL shows the cancel description and hides the time, "vs" and the button, so a
            // cancelled game offers no action.
            mTVGameDate.setVisibility(View.VISIBLE);
            mTVLeftTeamName.setVisibility(View.VISIBLE);
            mTVRightTeamName.setVisibility(View.VISIBLE);
            mTVCancelGameDesc.setVisibility(View.VISIBLE);

            mTVGameTime.setVisibility(View.GONE);
            mTVTeamVS.setVisibility(View.GONE);
            mTVWatchReserveBtn.setVisibility(View.GONE);

            mTVGameDate.setText(gameDate);
            mTVLeftTeamName.setText(leftName);
            mTVRightTeamName.setText(rightName);
        }
    }

    /**
     * Callback for both register and cancel requests. The reserve flag records which request it
     * answers, so onDataChanged sets the label from that flag without reading the response data.
     */
    private class ReservationRequestListener extends DataLoader {
        private String serviceId;
        private String gameDate;
        private boolean reserve;

        private ReservationRequestListener(String serviceId, String gameDate, boolean reserve) {
            this.serviceId = serviceId;
            this.gameDate = gameDate;
            this.reserve = reserve;
        }

        @Override
        public void onDataChanged(Object data) {
            if(mTVWatchReserveBtn == null) return;

            LogWriter.d("MLBScheduleItem", "ReservationRequestListener::onDataChanged() " + this.serviceId + ", " + this.reserve);

            if(this.reserve) {
                mTVWatchReserveBtn.setText("예약완료");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, this.serviceId);
            } else {
                mTVWatchReserveBtn.setText("예약");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, this.serviceId);
            }
            // Passes the game date so the owner can reload that day's schedule after the
            // reservation changes.
            if (listener != null) {
                listener.onRefreshList(this.gameDate);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.e("MLBScheduleItem", "ReservationRequestListener::onDataChangeFailed() " + this.serviceId + ", " + this.reserve);
            e.printStackTrace();
        }
    }

    /**
     * Builds a reservation from the schedule. If it has a start time but no end time, it queries
     * the EPG by genre and start time to fill in the end time before toggling; otherwise it
     * toggles at once.
     */
    private void doReservation( final GameInfo schedule) {
        LogWriter.d("MLBScheduleItem", "doReservation()");

        if(schedule == null) {
            LogWriter.e("MLBScheduleItem", "doReservation() mandatory parameter is null.");
            return;
        }

        final ReservationManager manager = ReservationManager.getInstance();
        final ReservationManager.Reservation reservation = ReservationManager.Reservation.fromSportsSchedule(schedule);

        if (reservation.broadcastEndTime == null && reservation.broadcastStartTime != null) {
            EPGManager epgManager = EPGManager.getInstance();
            epgManager.requestEPGByGenreAndTime(schedule.mChannel.genreCd, reservation.broadcastStartTime, new DataLoader<ResponseNSMEPG_004>() {
                @Override
                public void onDataChanged(ResponseNSMEPG_004 data) {
                    // Looks for the program whose masterId and serviceId match the schedule's
                    // content and service ids, ignoring case. The first match fills the end time
                    // and toggles, and the return stops the search. If no program matches, no
                    // toggle is made.
                    for (final LiveChannel channel : data.channels) {
                        List<LiveProgram> programs = channel.programs;
                        if (programs.isEmpty())
                            continue;

                        for (int i = 0; i < programs.size(); ++i) {
                            if (programs.get(i).masterId.equalsIgnoreCase(schedule.mContentsId) && programs.get(i).serviceId.equalsIgnoreCase(schedule.mServiceId)) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                                // The program's endTime string is parsed as epoch milliseconds and
                                // formatted as a 14-digit yyyyMMddHHmmss string in the device's
                                // default time zone.
                                reservation.broadcastEndTime = format.format(new Date(Long.parseLong(programs.get(i).endTime)));

                                toggleReservation(manager, reservation, schedule);
                                return;
                            }
                        }
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException error) {
                    // A failed EPG request still toggles, with the end time left null.
                    toggleReservation(manager, reservation, schedule);
                }
            });
        } else {
            toggleReservation(manager, reservation, schedule);
        }
    }

    /**
     * findReservation decides the direction: an existing match is cancelled (reserve=false), and
     * anything else is registered (reserve=true). That flag later drives the button label.
     */
    private void toggleReservation(ReservationManager manager, ReservationManager.Reservation reservation, final GameInfo schedule) {
        ReservationManager.Reservation reservationItem = manager.findReservation(reservation);
        if (reservationItem != null) // 예약된 항목이라면 취소
            manager.requestCancelReservation(reservationItem, new ReservationRequestListener(schedule.mServiceId, schedule.mGameDate, false));
        else // 아니라면 요청
            manager.requestRegisterReservation(reservation, new ReservationRequestListener(schedule.mServiceId, schedule.mGameDate, true));
    }

    /**
     * Dispatches on the stored state: PREV toggles the reservation, LIVE passes liveContentId and
     * END passes highlightContentId to the listener with matching tracking and GA events. CANCEL
     * and other states do nothing.
     */
    @OnClick(R.id.CARD_LIST_TV_MLB_WATCH_RESERVE_BUTTON)
    public void OnClickWatchReservation() {
        if(this.gameState.equals("PREV")) {
            doReservation(this.schedule);
        } else if(this.gameState.equals("LIVE")) {
            this.listener.onClickWatchReservation(this.gameState, this.liveContentId);
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, this.liveContentId);
            GaHelper.event(GaNames.EventCategory.sportui,GaNames.EventAction.SportsReserve_Watch);
        } else if(this.gameState.equals("END")) {
            this.listener.onClickWatchReservation(this.gameState, this.highlightContentId);
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_HL, this.highlightContentId);
            GaHelper.event(GaNames.EventCategory.sportui,GaNames.EventAction.SportsReserve_HLight);
        }
    }

    /**
     * Inflates the layout into this view at full width, wrap-content height and zero weight. The
     * bind call must follow the inflate so that the bound ids exist.
     */
    private void initView() {
        inflate(context, R.layout.card_content_mlb_game_schedule_item, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0f));
        ButterKnife.bind(this, this);
    }

    /**
     * Implemented by the list owner: it receives the state with the content id to play, and a
     * request to reload a game date.
     */
    public interface ScheduleItemListener {
        void onClickWatchReservation(String gameState, String contentsId);
        void onRefreshList(String gameDate);
    }
}
