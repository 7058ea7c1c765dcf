/*
 * Renders one KBO baseball game card and handles its single action button and its two team areas.
 * The caller supplies all game data through setGameSchedule, which picks the team logos, wires the
 * team-area clicks to a team-info web page, stores the state, content ids and schedule info in
 * fields, and shows or hides areas for the states PREV, LIVE, END and CANCEL.
 * OnClickWatchReservation reads those stored fields later. In PREV it toggles a reservation
 * through doReservation and requestReservation, whose callback relabels the button and asks the
 * host to refresh. In LIVE and END it hands a content id to the host or opens a result page.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_004;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;
import com.evtavik.btvmobile.zeta2.view.sports.customview.SportsScheduleManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * KBO 경기정보 CardContentItem 뷰
 */

public class KBOScheduleItem extends LinearLayout {
    /**
     * Host callbacks. onClickWatchReservation receives the game state together with the live or
     * highlight content id. onRefreshList receives the game date after a reservation is registered
     * or cancelled.
     */
    public interface ScheduleItemListener {
        void onClickWatchReservation(String state, String contentId);

        void onRefreshList(String broadcastDate);
    }

    /**
     * These view fields are filled by ButterKnife.bind in initView and stay null until then.
     */
    @BindView(R.id.CARD_LIST_LL_GAME_START_INFO_AREA)
    LinearLayout mLLStartInfoArea;
    @BindView(R.id.CARD_LIST_RL_GAME_START_TIME_AREA)
    RelativeLayout mRLStartTimeArea;
    @BindView(R.id.CARD_LIST_LL_GAME_PLAYER_INFO_AREA)
    LinearLayout mLLPlayerInfoArea;
    @BindView(R.id.CARD_LIST_LL_GAME_INNING_STADIUM_INFO_AREA)
    LinearLayout mLLInningStadiumArea;
    @BindView(R.id.CARD_LIST_RL_GAME_INNING_SCORE_AREA)
    RelativeLayout mRLInningScoreArea;
    @BindView(R.id.CARD_LIST_TV_GAME_CANCEL_INFO)
    TextView mTVGameCancelInfo;
    @BindView(R.id.CARD_LIST_TV_GAME_START_TIME)
    TextView mTVGameStartTime;
    @BindView(R.id.CARD_LIST_TV_GAME_PLAYER_STARTING)
    TextView mTVPlayerState;
    @BindView(R.id.CARD_LIST_TV_GAME_INNING_COUNT)
    TextView mTVInningCount;
    @BindView(R.id.CARD_LIST_TV_GAME_INNING_TYPE)
    TextView mTVInningType;
    @BindView(R.id.CARD_LIST_TV_GAME_STADIUM)
    TextView mTVStadium;
    @BindView(R.id.CARD_LIST_LL_GAME_SCORE_INFO_AREA)
    LinearLayout mLLScoreInfoArea;
    @BindView(R.id.CARD_LIST_LL_GAME_TEAM_LEFT_AREA)
    LinearLayout mLLLeftTeamArea;
    @BindView(R.id.CARD_LIST_LL_GAME_TEAM_RIGHT_AREA)
    LinearLayout mLLRightTeamArea;
    @BindView(R.id.CARD_LIST_TV_GAME_START_PLAYER_LEFT)
    TextView mTVLeftTeamStarting;
    @BindView(R.id.CARD_LIST_TV_GAME_TEAM_NAME_LEFT)
    TextView mTVLeftTeamName;
    @BindView(R.id.CARD_LIST_TV_GAME_SCORE_LEFT)
    TextView mTVLeftTeamScore;
    @BindView(R.id.CARD_LIST_IV_GAME_TEAM_LOGO_LEFT)
    ImageView mIVLeftTeamLogo;
    @BindView(R.id.CARD_LIST_TV_GAME_TEAM_NAME_RIGHT)
    TextView mTVRightTeamName;
    @BindView(R.id.CARD_LIST_TV_GAME_SCORE_RIGHT)
    TextView mTVRightTeamScore;
    @BindView(R.id.CARD_LIST_IV_GAME_TEAM_LOGO_RIGHT)
    ImageView mIVRightTeamLogo;
    @BindView(R.id.CARD_LIST_TV_GAME_START_PLAYER_RIGHT)
    TextView mTVRightTeamStarting;
    @BindView(R.id.CARD_LIST_TV_GAME_START_STADIUM)
    TextView mTVStartStadium;
    @BindView(R.id.CARD_LIST_TV_GAME_WATCH_RESERVATION_BTN)
    TextView mTVWatchReserveBtn;

    /**
     * Receives host callbacks. The refresh callback checks it for null before calling it.
     */
    private ScheduleItemListener listener;

    /**
     * Used to inflate the layout, build intents, start activities and send analytics logs.
     */
    private Context context = null;
    private Activity activity = null;

    /**
     * gameState and the content ids are written by setGameSchedule and read by the click handler.
     * With the default "", a click matches no branch and does nothing.
     */
    private String gameState = "";
    /**
     * Updated only for the PREV and CANCEL states. The other states leave the earlier value in
     * place.
     */
    private String startTime = "";
    private String liveContentId = "";
    private String highlightContentId = "";
    private String extraContentId = "";
    private ResponseNSMXPG_019.Channel channelInfo = null;
    private GameInfo scheduleInfo = null;

    /**
     * Convenience constructor that passes no XML attributes.
     */
    public KBOScheduleItem(Context context, Activity activity, ScheduleItemListener listener) {
        this(context, activity, listener, null);
    }

    /**
     * Inflation and binding run inside the constructor, so every bound view is ready before
     * setGameSchedule is called.
     */
    public KBOScheduleItem(Context context, Activity activity, ScheduleItemListener listener, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.activity = activity;
        this.listener = listener;

        initView();
    }


    private void initView() {
        // Passing this as the root attaches the layout's children directly under this
        // LinearLayout.
        inflate(context, R.layout.card_content_game_schedule_item, this);
        // Fills the parent's width, wraps its content's height and takes no extra weight.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));

        // Must follow inflate, because the required ids exist only once the layout's children are
        // attached.
        ButterKnife.bind(this, this);
    }

    @Nullable
    public void setGameSchedule(String teamNameLeft, final SportsScheduleManager.TeamCode teamCodeLeft, String teamLogoLeftUrl,
                                String startTime, String startStadium, String startPlayerLeft, String startPlayerRight,
                                String inningCount, String inningType, String scoreLeft, String scoreRight,
                                String teamNameRight, final SportsScheduleManager.TeamCode teamCodeRight, String teamLogoRightUrl,
                                String gameState, String liveContentId, String highlightContentId, String extraContentId,
                                ResponseNSMXPG_019.Channel channelInfo, GameInfo scheduleInfo) {

        // If either team code is missing, the method returns before touching any view or field, so
        // the card keeps whatever an earlier call showed.
        if(teamCodeLeft == null || teamCodeRight == null) {
            return;
        }

        // Each team code maps to a bundled 42x42 drawable. That drawable is passed to ImageLoader
        // when a URL exists and is used directly when it does not.
        int defaultLogoRes = R.drawable.s_ob_42x42;

        int teamLogoResLeft;
        switch (teamCodeLeft) {
            case DOOSAN: teamLogoResLeft = R.drawable.s_ob_42x42; break;
            case KT: teamLogoResLeft = R.drawable.s_kt_42x42; break;
            case LG: teamLogoResLeft = R.drawable.s_lg_42x42; break;
            case LOTTE: teamLogoResLeft = R.drawable.s_lt_42x42; break;
            case NC: teamLogoResLeft = R.drawable.s_nc_42x42; break;
            case NENXEN: teamLogoResLeft = R.drawable.s_wo_42x42; break;
            case HANWHA: teamLogoResLeft = R.drawable.s_hh_42x42; break;
            case SAMSUNG: teamLogoResLeft = R.drawable.s_ss_42x42; break;
            case SK: teamLogoResLeft = R.drawable.s_sk_42x42; break;
            case KIA: teamLogoResLeft = R.drawable.s_ht_42x42; break;
            default: teamLogoResLeft = defaultLogoRes;
        }

        int teamLogoResRight;
        switch (teamCodeRight) {
            case DOOSAN: teamLogoResRight = R.drawable.s_ob_42x42; break;
            case KT: teamLogoResRight = R.drawable.s_kt_42x42; break;
            case LG: teamLogoResRight = R.drawable.s_lg_42x42; break;
            case LOTTE: teamLogoResRight = R.drawable.s_lt_42x42; break;
            case NC: teamLogoResRight = R.drawable.s_nc_42x42; break;
            case NENXEN: teamLogoResRight = R.drawable.s_wo_42x42; break;
            case HANWHA: teamLogoResRight = R.drawable.s_hh_42x42; break;
            case SAMSUNG: teamLogoResRight = R.drawable.s_ss_42x42; break;
            case SK: teamLogoResRight = R.drawable.s_sk_42x42; break;
            case KIA: teamLogoResRight = R.drawable.s_ht_42x42; break;
            default: teamLogoResRight = R.drawable.s_sk_42x42;
        }

        // The click handlers capture the final team codes. KboTeams turns the enum index into a
        // team code string, and openTeamInfo ignores a null or empty result.
        mLLLeftTeamArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(teamCodeLeft != null) {
                    String teamCode = KboTeams.getTeamCode(teamCodeLeft.getIndex());
                    openTeamInfo(teamCode);
                }
            }
        });

        mLLRightTeamArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(teamCodeRight != null) {
                    String teamCode = KboTeams.getTeamCode(teamCodeRight.getIndex());
                    openTeamInfo(teamCode);
                }
            }
        });

        mTVLeftTeamName.setText(teamNameLeft);
        mTVRightTeamName.setText(teamNameRight);

        // When a logo URL is present the image is loaded remotely. Otherwise the local drawable is
        // set as the view's background, not as its image.
        if(!AppUtils.isEmpty(teamLogoLeftUrl)) {
            ImageLoader.loadImage(mIVLeftTeamLogo, teamLogoLeftUrl, teamLogoResLeft);
        } else {
            mIVLeftTeamLogo.setBackgroundResource(teamLogoResLeft);
        }

        if(!AppUtils.isEmpty(teamLogoRightUrl)) {
            ImageLoader.loadImage(mIVRightTeamLogo, teamLogoRightUrl, teamLogoResRight);
        } else {
            mIVRightTeamLogo.setBackgroundResource(teamLogoResRight);
        }

        // Stored so a later button click acts on the data of the most recent binding.
        this.gameState = gameState;
        this.liveContentId = liveContentId;
        this.highlightContentId = highlightContentId;
        this.extraContentId = extraContentId;
        this.channelInfo = channelInfo;
        this.scheduleInfo = scheduleInfo;

        // gameState must not be null. Each branch sets only some visibilities, so a view a branch
        // does not touch keeps the state left by the layout or by an earlier call. A state outside
        // the four listed changes nothing here.
        if (gameState.equals("PREV")) {
            mRLStartTimeArea.setVisibility(View.VISIBLE);
            mRLInningScoreArea.setVisibility(View.GONE);

            this.startTime = startTime;
            mTVGameStartTime.setText(startTime);
            mTVStartStadium.setText("(" + startStadium + ")");

            mTVPlayerState.setText("선발");

            // A null or blank starting pitcher shows a placeholder label instead of an empty
            // field.
            if (startPlayerLeft == null || startPlayerLeft.trim().isEmpty()) {
                mTVLeftTeamStarting.setText("미정");
            } else {
                mTVLeftTeamStarting.setText(startPlayerLeft);
            }

            if (startPlayerRight == null || startPlayerRight.trim().isEmpty()) {
                mTVRightTeamStarting.setText("미정");
            } else {
                mTVRightTeamStarting.setText(startPlayerRight);
            }

            // 예약 버튼
            if (scheduleInfo.mChannel != null && scheduleInfo.mChannel.program != null) {

                // The button appears only when the schedule carries a channel with a program. Its
                // label follows whether ReservationManager already holds the Reservation built by
                // fromSportsSchedule, the same builder doReservation uses, so both sides compare
                // like with like.
                ReservationManager mgr = ReservationManager.getInstance();

                mTVWatchReserveBtn.setVisibility(View.VISIBLE);

                if(mgr.isReservedItem(ReservationManager.Reservation.fromSportsSchedule(scheduleInfo))) {
                    mTVWatchReserveBtn.setText("예약완료");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));

                } else {
                    mTVWatchReserveBtn.setText("예약");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));
                }

            } else {
                mTVWatchReserveBtn.setVisibility(View.GONE);
            }

            // 예약버튼 공통 배경
            mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_reservation);


        } else if (gameState.equals("LIVE")) {
            // A live game shows inning, stadium and score, and hides the start-time and cancel
            // areas.
            mRLInningScoreArea.setVisibility(View.VISIBLE);
            mLLInningStadiumArea.setVisibility(View.VISIBLE);
            mTVGameCancelInfo.setVisibility(View.GONE);
            mRLStartTimeArea.setVisibility(View.GONE);

            mTVInningCount.setText(inningCount);
            mTVInningType.setText(inningType);
            mTVStadium.setText("(" + startStadium + ")");

            // A null or blank score is shown as "0".
            if (scoreLeft == null || scoreLeft.trim().isEmpty()) {
                scoreLeft = "0";
            }
            mTVLeftTeamScore.setText(scoreLeft);

            if (scoreRight == null || scoreRight.trim().isEmpty()) {
                scoreRight = "0";
            }
            mTVRightTeamScore.setText(scoreRight);

            // 체널정보와 아디가 있을때만 버튼생성
            if (channelInfo != null && channelInfo.program != null && liveContentId != null && !liveContentId.trim().isEmpty()) {
                if ("02".equals(channelInfo.program.contPocCd)) {
                    mTVWatchReserveBtn.setVisibility(View.GONE);
                } else {
                    mTVWatchReserveBtn.setVisibility(View.VISIBLE);
                    mTVWatchReserveBtn.setText("시청");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_d93532));
                    mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_watch_now);
                }
            } else {
                mTVWatchReserveBtn.setVisibility(View.GONE);
            }
        } else if (gameState.equals("END")) {
            // A finished game hides the inning labels and reuses the stadium text view to show the
            // start time followed by the end label. The startTime argument is used directly here
            // and is not stored.
            mLLInningStadiumArea.setVisibility(View.VISIBLE);
            mRLInningScoreArea.setVisibility(View.VISIBLE);

            mRLStartTimeArea.setVisibility(View.GONE);
            mTVGameCancelInfo.setVisibility(View.GONE);
            mTVInningCount.setVisibility(View.GONE);

            mTVStadium.setText(startTime + " 경기종료");
            mTVInningType.setVisibility(View.GONE);

            mTVLeftTeamScore.setText(scoreLeft);
            mTVRightTeamScore.setText(scoreRight);

            // An empty btnText means no label is applied. The result page wins over the highlight,
            // so a game with mRecordYn "Y" and a highlight id shows the result label.
            String btnText = "";

            // 경기 결과 페이지
            if (context != null && scheduleInfo != null && "Y".equals(scheduleInfo.mRecordYn)) {
                btnText = context.getString(R.string.game_result);
            }
            // 하이라이트
            else if (highlightContentId != null && !highlightContentId.trim().isEmpty()) {
                btnText = "하이라이트";
            } else {
                mTVWatchReserveBtn.setVisibility(View.GONE);
            }

            if (btnText != null && btnText.length() > 0) {
                mTVWatchReserveBtn.setText(btnText);
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
            }
        } else if (gameState.equals("CANCEL")) {
            // A cancelled game shows the start time and cancel notice and hides the player, inning
            // and score areas and the button.
            mRLStartTimeArea.setVisibility(View.VISIBLE);
            mTVGameCancelInfo.setVisibility(View.VISIBLE);

            mLLInningStadiumArea.setVisibility(View.GONE);
            mRLInningScoreArea.setVisibility(View.GONE);
            mLLPlayerInfoArea.setVisibility(View.GONE);

            this.startTime = startTime;
            mTVGameStartTime.setText(startTime);

            mTVStartStadium.setText("(" + startStadium + ")");
            mTVWatchReserveBtn.setVisibility(View.GONE);
        }
    }

    /* >> 경기예약/취소 작업 */
    private void doReservation(final GameInfo scheduleInfo) {
        // Builds a Reservation from the schedule. If it has a start time but no end time, the
        // method first asks EPGManager for programs in the channel's genre at that start time and
        // fills in the end time from the matching program. Either way it ends in
        // requestReservation.
        LogWriter.debug("KBOScheduleItem", "doReservation()");
        if (scheduleInfo == null) {
            LogWriter.error("KBOScheduleItem", "doReservation() mandatory parameter is null.");
            return;
        }

        final ReservationManager reservationManager = ReservationManager.getInstance();
        final ReservationManager.Reservation catchupReservation = ReservationManager.Reservation.fromSportsSchedule(scheduleInfo);

        if (catchupReservation.broadcastEndTime == null && catchupReservation.broadcastStartTime != null) {
            EPGManager.getInstance().requestEPGByGenreAndTime(scheduleInfo.mChannel.genreCd, catchupReservation.broadcastStartTime, new DataLoader<ResponseNSMEPG_004>() {
                @Override
                public void onDataChanged(ResponseNSMEPG_004 data) {

                    // A program matches when both its master id and its service id equal the
                    // schedule's, ignoring case.
                    for (LiveChannel channel : data.channels) {
                        List<LiveProgram> programList = channel.programs;
                        if (programList.isEmpty()) continue;

                        for (int i=0; i<programList.size(); i++) {
                            if (programList.get(i).masterId.equalsIgnoreCase(scheduleInfo.mContentsId)
                                    && programList.get(i).serviceId.equalsIgnoreCase(scheduleInfo.mServiceId)) {
                                // endTime is parsed as epoch milliseconds and formatted as 14
                                // digits (year through seconds) in the device's default time zone.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                catchupReservation.broadcastEndTime = sdf.format(new Date(Long.parseLong(programList.get(i).endTime)));
                                requestReservation(reservationManager, catchupReservation, scheduleInfo);
                                // Returning after the first match ensures only one reservation
                                // request is sent.
                                return;
                            }
                        }
                    }



                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    // A failed EPG lookup still sends the request, with the end time left null.
                    requestReservation(reservationManager, catchupReservation, scheduleInfo);
                }
            });
        } else {
            requestReservation(reservationManager, catchupReservation, scheduleInfo);
        }


    }

    private void requestReservation(ReservationManager manager, final ReservationManager.Reservation resv, GameInfo gameInfo) {
        // Acts as a toggle. An existing reservation is cancelled using the manager's stored
        // instance, and otherwise the new one is registered. The listener's flag records which of
        // the two happened.
        ReservationManager.Reservation stored = manager.findReservation(resv);
        if (null != stored) {
            manager.requestCancelReservation(stored, new ReservationRequestListener(gameInfo.mServiceId, gameInfo.mGameDate, false));
        } else {
            manager.requestRegisterReservation(resv, new ReservationRequestListener(gameInfo.mServiceId, gameInfo.mGameDate, true));
        }
    }

    /**
     * Callback for register or cancel requests. It carries the service id for logs and analytics
     * and the game date for the host refresh. registered is true for a registration.
     */
    private class ReservationRequestListener extends DataLoader {
        private String serviceId;
        private String gameDate;
        private boolean registered;

        private ReservationRequestListener(String serviceId, String gameDate, boolean isRegister) {
            this.serviceId = serviceId;
            this.gameDate = gameDate;
            registered = isRegister;
        }

        @Override
        public void onDataChanged(Object data) {
            // Returns quietly if the button field is null.
            if (null == mTVWatchReserveBtn) return;
            LogWriter.debug("KBOScheduleItem", "ReservationRequestListener::onDataChanged() " + serviceId + ", " + registered);

            // Uses the same labels and colours setGameSchedule chooses, so the button matches the
            // new reservation state without a full rebind.
            if (registered) {
                mTVWatchReserveBtn.setText("예약완료");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, serviceId);
            } else {
                mTVWatchReserveBtn.setText("예약");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, serviceId);
            }

            if (null != listener) {
                // Lets the host reload the schedule for that game date.
                listener.onRefreshList(gameDate);
            }

        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            // A failure is only logged, and the button keeps its previous label.
            LogWriter.error("KBOScheduleItem", "ReservationRequestListener::onDataChangeFailed() " + serviceId + ", " + registered);
            e.printStackTrace();
        }
    }

    @OnClick(R.id.CARD_LIST_TV_GAME_WATCH_RESERVATION_BTN)
    public void OnClickWatchReservation() {
        LogWriter.error("KBOScheduleItem", "OnClickWatchReservation() mGameInfo : " + gameState);
        if (gameState.equals("PREV")) {
            doReservation(scheduleInfo);
        } else if (gameState.equals("LIVE")) {
            listener.onClickWatchReservation(gameState, liveContentId);
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, liveContentId);
        } else if (gameState.equals("END")) {
            // The result page needs mRecordYn "Y" and a non-empty mWebViewURL. Otherwise the
            // highlight id is forwarded, which can be empty.
            if(scheduleInfo != null && "Y".equals(scheduleInfo.mRecordYn) && scheduleInfo.mWebViewURL.length() > 0) {
                Intent intent = new Intent(context, WebBrowserActivity.class);

                String title = "프로야구 결과 페이지";
                // Falls back to a fixed title unless both team names are present, for example "A
                // vs B".
                if(scheduleInfo.mLeftTeamName != null && scheduleInfo.mRightTeamName != null) {
                    title = scheduleInfo.mLeftTeamName + " vs " + scheduleInfo.mRightTeamName;
                }
                intent.putExtra("title", title);

                intent.putExtra("url", scheduleInfo.mWebViewURL);
                intent.putExtra("enable_top_back_button", true);
                // NEW_TASK lets startActivity work when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            } else {

                listener.onClickWatchReservation(gameState, highlightContentId);
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_HL, highlightContentId);
            }
        }
    }

    private void openTeamInfo(String teamCode) {
        // A null or empty team code opens nothing and logs no analytics.
        if(teamCode == null || teamCode.isEmpty()) {
            return;
        }

        final AppConfig config = new AppConfig(context);
        String KBO_TEAM_INFO = config.get_CONFIG_SPORTS_KBO_TEAM_INFORMATION();
        // The configured base is used as is with "tcode=" appended, so for base "B" and code "X"
        // the URL is "BtcodeX=". The base must therefore end with its own query separator.
        String url = KBO_TEAM_INFO + "tcode=" + teamCode;

        LogWriter.info("KBOScheduleItem", "onClick url : " + url);
        Intent intent = new Intent(getContext(), WebBrowserActivity.class);
        intent.putExtra("title", "구단 정보");
        intent.putExtra("url", url);
        // Unlike the result page, this intent adds no NEW_TASK flag.
        context.startActivity(intent);

        // The analytics screen and event are sent only after the page has been started.
        GaHelper.screen(GaNames.ScreenName.Teaminfo);
        GaHelper.event(GaNames.EventCategory.sportui, GaNames.EventAction.Teaminfo);
    }
}
