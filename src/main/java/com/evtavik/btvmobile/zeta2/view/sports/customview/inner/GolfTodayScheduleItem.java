/*
 * Builds one row of a golf schedule list. setGameSchedule fills the text views and stores the
 * mode, content ids, channel and schedule, then styles a single button as reserve, reserved,
 * watch, highlight, game-over or hidden. The stored mode, or the schedule's whatToday when mode is
 * AUTO, later decides what OnClickWatchReservation does with a click, so setGameSchedule must run
 * first. Before the game, a click toggles a reservation through ReservationManager, first asking
 * EPGManager for a missing broadcast end time; ReservationRequestListener then relabels the button
 * and asks the OnWatchListener to refresh the list. During or after the game, a click is handed to
 * the OnWatchListener with the view or highlight content id.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_004;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Golf Schedule Item을 담당하는 미니 클래스
 */
public class GolfTodayScheduleItem extends LinearLayout {
    /**
     * Used for inflation and as the context passed with each AppLogger tracking event.
     */
    private Context mContext = null;
    private Activity mActivity = null;
    /**
     * mMode and mWhatToday start empty, so a click before setGameSchedule matches no branch of
     * OnClickWatchReservation and does nothing.
     */
    private String mMode = "";
    private String mWhatToday = "";
    private String mEventKey = "";
    private String mViewContentId = "";
    private String mHighlightContentId = "";
    private String mExtraId = "";
    private ResponseNSMXPG_019.Channel mChannel = null;

    /**
     * The schedule that doReservation4 reuses when a pre-game click reserves or cancels; while it
     * is null, the reservation call logs an error and returns.
     */
    private GameInfo mSchedule = null;

    @BindView(R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN)
    TextView mTVGolfWatchOptionBtn;       // 시청 또는 예약 버튼
    @BindView(R.id.CARD_LIST_LL_GOLF_TITLE_AREA)
    LinearLayout mLLGolfTitleArea;       // 리그명 표시 부분
    @BindView(R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME)
    TextView mTVGolfLeagueName;          // 리그명
    @BindView(R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME)
    TextView mTVGolfChannelName;         // 채널명
    @BindView(R.id.CARD_LIST_TV_GOLF_GAME_DATE)
    TextView mTVGolfGameDate;            // 게임 날짜
    @BindView(R.id.CARD_LIST_TV_GOLF_GAME_TIME)
    TextView mTVGolfGameTime;            // 게임 시간
    @BindView(R.id.CARD_LIST_TV_GOLF_GAME_TITLE)
    TextView mTVGolfGameTitle;           // 게임 타이틀
    @BindView(R.id.CARD_LIST_TV_GOLF_GAME_ROUND)
    TextView mTVGolfGameRound;           // 게임 라운드
    @BindView(R.id.CARD_LIST_VIEW_GOLF_ITEM_DIVIDER)
    View mViewItemDivider;                // 아이템 divider

    /**
     * Receives watch and highlight requests, and the refresh request after a reservation change;
     * the LIVE and END click paths call it without a null check, so a row that can reach those
     * states needs a non-null listener.
     */
    private OnWatchListener mListener;

    public GolfTodayScheduleItem(Context context, Activity activity, OnWatchListener watchListener) {
        this(context, activity, watchListener, null);
    }

    /**
     * Both constructors inflate and bind immediately, so the bound views exist before
     * setGameSchedule can be called.
     */
    public GolfTodayScheduleItem(Context context, Activity activity, OnWatchListener watchListener, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mActivity = activity;
        this.mListener = watchListener;
        initView();
    }

    /**
     * UI 초기화
     */
    private void initView() {
        // Inflating with this as the parent attaches the layout's children directly to the row.
        inflate(mContext, R.layout.card_content_golf_schedule_today_item, this);

        // Full width, content height and zero weight keep the row from stretching to share spare
        // space in a vertical parent.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);
        setLayoutParams(params);
        // Binding must come after inflation, because the lookups search this view's children and
        // fail for any id the layout lacks.
        ButterKnife.bind(this, this);
    }

    /**
     * 경기 일정 정보를 표시하고 mode(또는 AUTO일 때 whatToday)에 따라 시청/예약 버튼을 설정한다.
     *
     * @param mode                  경기 상태 (AUTO, PREV, LIVE, END, CANCEL)
     * @param viewContentId         시청 contentId 값
     * @param highlightContentId    하이라이트 contentId 값
     * @param extraId               extraId 값
     * @param channel               채널 정보
     * @param schedule              경기 일정 정보
     */
    public void setGameSchedule(String leagueName, String channelName, String date, String time,
                                String title, String round,
                                String mode, String viewContentId, String highlightContentId,
                                String extraId, ResponseNSMXPG_019.Channel channel, GameInfo schedule) {
        mTVGolfLeagueName.setText(leagueName);
        mTVGolfChannelName.setText(channelName);
        mTVGolfGameDate.setText(date);
        mTVGolfGameTime.setText(time);
        mTVGolfGameTitle.setText(title);
        // The round gets an R suffix; for example, round 3 is shown as 3R.
        mTVGolfGameRound.setText(round + "R");

        this.mMode = mode;
        this.mViewContentId = viewContentId;
        this.mHighlightContentId = highlightContentId;
        this.mExtraId = extraId;


        this.mChannel = channel;

        this.mSchedule = schedule;
        // schedule and mode must not be null, since schedule is dereferenced here and mode in the
        // branch test below.
        this.mWhatToday = schedule.whatToday;

        ReservationManager reservationManager = ReservationManager.getInstance();

        // In AUTO mode the branch follows the schedule's whatToday; the explicit modes below use
        // the same button rules, but only the AUTO branches hide the channel name. A mode or
        // whatToday outside the listed values leaves the button as it was.
        if (mode.equals("AUTO")) {
            if(schedule.whatToday.equals("PREV")) {
                mTVGolfGameTime.setVisibility(View.VISIBLE);
                mTVGolfChannelName.setVisibility(View.GONE);
                if(ObjectUtil.isEmpty(schedule.mChannel) || ObjectUtil.isEmpty(schedule.mChannel.program)){
                    // 편성 정보가 없으면 예약 버튼 숨김
                    mTVGolfWatchOptionBtn.setVisibility(View.GONE);
                } else {
                    mTVGolfWatchOptionBtn.setVisibility(View.VISIBLE);
                    // 예약완료와 예약가능을 구분
                    if(reservationManager.isReservedItem(ReservationManager.Reservation.fromSportsSchedule(schedule))) {
                        mTVGolfWatchOptionBtn.setText("예약완료");
                        mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));
                    } else {
                        mTVGolfWatchOptionBtn.setText("예약");
                        mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_151515));
                    }
                }
                mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
            } else if(schedule.whatToday.equals("LIVE")) {
                mTVGolfGameTime.setVisibility(View.VISIBLE);
                mTVGolfChannelName.setVisibility(View.GONE);
                // A content id that is only whitespace counts as missing; for example, an id of
                // two spaces trims to empty and the watch button is hidden.
                if(ObjectUtil.isEmpty(viewContentId) || viewContentId.trim().isEmpty()) {
                    mTVGolfWatchOptionBtn.setVisibility(View.GONE);
                } else {
                    // 편성 정보가 없거나 contPocCd가 "02"이면 시청 버튼 숨김
                    if(ObjectUtil.isEmpty(this.mChannel) || ObjectUtil.isEmpty(this.mChannel.program) || "02".equals(mChannel.program.contPocCd)) {
                        this.mTVGolfWatchOptionBtn.setVisibility(View.GONE);
                    } else {
                        this.mTVGolfWatchOptionBtn.setVisibility(View.VISIBLE);
                        this.mTVGolfWatchOptionBtn.setText("시청");
                        this.mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_d93532));
                        this.mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_now);
                    }
                }
            } else if(schedule.whatToday.equals("END")) {
                mTVGolfGameTime.setVisibility(View.VISIBLE);
                mTVGolfChannelName.setVisibility(View.GONE);
                // Without a highlight id the button is disabled, so the END click path cannot
                // fire; with one, the button keeps its enabled state and shows the highlight
                // style.
                if (ObjectUtil.isEmpty(highlightContentId) || highlightContentId.trim().isEmpty()) {
                    // 경기 종료되고 하이라이트 아직 인 경우
                    this.mTVGolfWatchOptionBtn.setEnabled(false);
                    this.mTVGolfWatchOptionBtn.setText("경기종료");
                    this.mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));
                    this.mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
                } else {
                    this.mTVGolfWatchOptionBtn.setText("하이라이트");
                    this.mTVGolfWatchOptionBtn.setTextColor(this.getResources().getColor(R.color.c_64b5f6));
                    this.mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                }
            } else if (schedule.whatToday.equals("CANCEL")) {
                // A cancelled game has no action, and OnClickWatchReservation has no CANCEL branch
                // either.
                mTVGolfWatchOptionBtn.setVisibility(View.GONE);
            }
        } else if (mode.equals("PREV")) {
            // Same reservation rules as AUTO with whatToday PREV, except that the channel name's
            // visibility is left unchanged.
            mTVGolfGameTime.setVisibility(View.VISIBLE);
            if(ObjectUtil.isEmpty(schedule.mChannel) || ObjectUtil.isEmpty(schedule.mChannel.program)){
                mTVGolfWatchOptionBtn.setVisibility(View.GONE);
            } else {
                mTVGolfWatchOptionBtn.setVisibility(View.VISIBLE);
                if(reservationManager.isReservedItem(ReservationManager.Reservation.fromSportsSchedule(schedule))) {
                    mTVGolfWatchOptionBtn.setText("예약완료");
                    mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));
                } else {
                    mTVGolfWatchOptionBtn.setText("예약");
                    mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_151515));
                }
            }
            mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
        } else if (mode.equals("LIVE")) {
            // LIVE 상태 시청하기 버튼 보여줌
            mTVGolfGameTime.setVisibility(View.VISIBLE);
            // All four conditions are checked before the contPocCd test, so mChannel.program is
            // known to be present when it is read below.
            if(ObjectUtil.isEmpty(this.mChannel) || ObjectUtil.isEmpty(this.mChannel.program) || ObjectUtil.isEmpty(viewContentId) || viewContentId.trim().isEmpty()) {
                this.mTVGolfWatchOptionBtn.setVisibility(View.GONE);
            } else {
                // contPocCd가 "02"이면 시청 버튼 숨김
                if("02".equals(mChannel.program.contPocCd)) {
                    this.mTVGolfWatchOptionBtn.setVisibility(View.GONE);
                } else {
                    this.mTVGolfWatchOptionBtn.setVisibility(View.VISIBLE);
                    this.mTVGolfWatchOptionBtn.setText("시청");
                    this.mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_d93532));
                    this.mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_now);
                }
            }
        } else if (mode.equals("END")) {
            mTVGolfGameTime.setVisibility(View.VISIBLE);
            // A plain null check stands in for ObjectUtil.isEmpty here; a whitespace-only
            // highlight id is treated as missing in both END branches.
            if(highlightContentId == null || highlightContentId.trim().isEmpty()) {
                this.mTVGolfWatchOptionBtn.setEnabled(false);
                this.mTVGolfWatchOptionBtn.setText("경기종료");
                this.mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));
                this.mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
            } else {
                this.mTVGolfWatchOptionBtn.setText("하이라이트");
                this.mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                this.mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
            }
        } else if (mode.equals("CANCEL")) {
            mTVGolfWatchOptionBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 경기 예약을 등록하거나 취소한다.
     * 방송 종료 시간이 없으면 EPG에서 종료 시간을 조회한 뒤 요청한다.
     *
     * @param gameInfo 예약 시청 정보
     */
    private void doReservation4(GameInfo gameInfo) {
        LogWriter.debug("GolfTodayScheduleItem", "doReservation()");


        if (gameInfo == null) {
            LogWriter.error("GolfTodayScheduleItem", "doReservation() mandatory parameter is null.");
            return;
        }
        final ReservationManager reservationManager = ReservationManager.getInstance();
        // The reservation built here is the one later completed with an end time and passed to
        // requestReservation, so the EPG callback changes it in place.
        final ReservationManager.Reservation reservation = ReservationManager.Reservation.fromSportsSchedule(gameInfo);

        // The EPG is queried only when a start time is known and the end time is not; otherwise
        // the reservation is sent as built.
        if (reservation.broadcastEndTime == null && reservation.broadcastStartTime != null) {
            // gameInfo.mChannel is read without a check; setGameSchedule shows the reserve button
            // only when the schedule's channel and program are present, which limits this click
            // path to schedules that have a channel.
            EPGManager.getInstance().requestEPGByGenreAndTime(gameInfo.mChannel.genreCd, reservation.broadcastStartTime, new DataLoader<ResponseNSMEPG_004>() {

                @Override
                public void onDataChanged(ResponseNSMEPG_004 data) {
                    for (LiveChannel channel : data.channels) {
                        List<LiveProgram> programs = channel.programs;
                        if (!programs.isEmpty()) {
                            for (int i = 0; i < programs.size(); i++) {
                                // A program matches when both its masterId and its serviceId equal
                                // the game's ids, ignoring case; the first match fills the end
                                // time and sends the request, and the return ends the scan.
                                if (programs.get(i).masterId.equalsIgnoreCase(gameInfo.mContentsId) &&
                                        programs.get(i).serviceId.equalsIgnoreCase(gameInfo.mServiceId)) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                    // endTime is parsed as milliseconds since the epoch and
                                    // formatted as a 14-digit yyyyMMddHHmmss string in the
                                    // device's default time zone; non-numeric text makes
                                    // Long.parseLong throw.
                                    reservation.broadcastEndTime = dateFormat.format(new Date(Long.parseLong(programs.get(i).endTime)));
                                    requestReservation(reservationManager, reservation, gameInfo);
                                    return;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException exception) {
                    // When the EPG lookup fails, the request is still sent, with the end time left
                    // empty.
                    requestReservation(reservationManager, reservation, gameInfo);
                }
            });
        } else {
            requestReservation(reservationManager, reservation, gameInfo);
        }
    }

    private void requestReservation(ReservationManager reservationManager, ReservationManager.Reservation reservation, GameInfo gameInfo) {
        // The same button toggles: an existing matching reservation is cancelled, otherwise a new
        // one is registered, and the register flag tells the listener which label to show on
        // success.
        ReservationManager.Reservation findReservation = reservationManager.findReservation(reservation);
        if (findReservation != null) {
            reservationManager.requestCancelReservation(findReservation, new ReservationRequestListener(gameInfo.mServiceId, false));
        } else {
            reservationManager.requestRegisterReservation(reservation, new ReservationRequestListener(gameInfo.mServiceId, true));
        }
    }

    /**
     * Handles the server reply for one reservation click; serviceId is used only for logging and
     * tracking, and register selects the new label and tracking event.
     */
    private class ReservationRequestListener extends DataLoader {
        private String serviceId;
        private boolean register;

        private ReservationRequestListener(String serviceId, boolean register) {
            this.serviceId = serviceId;
            this.register = register;
        }

        @Override
        public void onDataChanged(Object data) {
            // 이 단계에서는 view가 없는 경우 업데이트 할 필요가 없다.
            if (mTVGolfWatchOptionBtn == null) return;

            LogWriter.debug("GolfTodayScheduleItem", "ReservationRequestListener::onDataChanged() " + serviceId + ", " + register);
            // On success the label flips without asking ReservationManager again; for example, a
            // registered reservation turns the button grey with the reserved label, and
            // onRefreshList then lets the host rebuild its rows.
            if (register) {
                mTVGolfWatchOptionBtn.setText("예약완료");
                mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, serviceId);
            } else {
                mTVGolfWatchOptionBtn.setText("예약");
                mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_151515));
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, serviceId);
            }
            if (mListener != null) {
                mListener.onRefreshList();
            }
        }

        /**
         * A failure only logs, so the button label stays as it was and still matches the state
         * before the click.
         */
        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.error("GolfTodayScheduleItem", "ReservationRequestListener::onDataChangeFailed() " + serviceId + ", " + register);
            exception.printStackTrace();
        }
    }

    /**
     * CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN 클릭 리스너.
     * 경기 시작 전이면 예약 등록/취소, 경기 중이나 종료 후에는 listener로 시청/하이라이트 요청을 전달한다.
     */
    @OnClick(R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN)
    public void OnClickWatchReservation() {
        // The dispatch mirrors setGameSchedule: AUTO follows whatToday, PREV reserves or cancels,
        // LIVE passes the view id and END passes the highlight id; CANCEL and unknown modes do
        // nothing.
        if (mMode.equals("AUTO")) {
            if(mWhatToday.equals("PREV")) {
                // 편성표상 경기시작 전
                doReservation4(mSchedule);
            } else if(mWhatToday.equals("LIVE")) {
                // 편성표상 경기 중
                mListener.onClickWatchReservation(mWhatToday, mMode, mViewContentId);
                // Each watch or highlight hand-off is followed by a tracking event carrying the
                // same content id.
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, mViewContentId);
            } else if(mWhatToday.equals("END")) {
                // 편성표상 경기 종료
                mListener.onClickWatchReservation(mWhatToday, mMode, mHighlightContentId);
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_HL, mHighlightContentId);
            }
        } else if (mMode.equals("PREV")) {
            // 편성표상 경기시작 전
            doReservation4(mSchedule);
        } else if (mMode.equals("LIVE")) {
            // 편성표상 경기 중
            mListener.onClickWatchReservation(mWhatToday, mMode, mViewContentId);
            AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, mViewContentId);
        } else if (mMode.equals("END")) {
            // 편성표상 경기 종료
            mListener.onClickWatchReservation(mWhatToday, mMode, mHighlightContentId);
            AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_HL, mHighlightContentId);
        }
    }

    /**
     * Implemented by the list host: onClickWatchReservation receives whatToday, the mode and the
     * content id to play, and onRefreshList is called after a reservation change succeeds.
     */
    public interface OnWatchListener {
        void onClickWatchReservation(String whatToday, String mMode, String contendsId);
        void onRefreshList();
    }
}
