/*
 * Shows one KBO baseball game as a row in a sports card and drives the row's watch/reserve button.
 * The constructor inflates the row layout and binds its views. setGameSchedule then fills in the
 * team names and logos and uses the game state string (PREV, LIVE, END or CANCEL) to choose which
 * areas are visible and what the button says, keeping the state, ids and channel objects in
 * fields. A button click reads those fields back: for PREV it toggles a sports-channel reservation
 * through ReservationManager, and for LIVE and END it hands an id to the ScheduleItemListener.
 * Both the reservation callback and toggleReservation ask the listener to refresh the list
 * afterwards.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import com.evtavik.btvmobile.zeta2.view.sports.customview.SportsScheduleManager;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;

/**
 * 스포츠 카드 상세 - kbo 종목 날짜 정보 아이템
 */
public class KBOScheduleItem extends LinearLayout
{
    // views.
    @Bind(R.id.CARD_LIST_LL_GAME_TEAM_LEFT_AREA)
    LinearLayout        mLLLeftTeamArea;
    @Bind(R.id.CARD_LIST_IV_GAME_TEAM_LOGO_LEFT)
    ImageView           mIVLeftTeamLogo;    // 팀 이미지
    @Bind(R.id.CARD_LIST_TV_GAME_TEAM_NAME_LEFT)
    TextView            mTVLeftTeamName;    // 팀 명
    @Bind(R.id.CARD_LIST_RL_GAME_START_TIME_AREA)
    RelativeLayout      mRLStartTimeArea;   // 경기 예정 일시 사용 영역
    @Bind(R.id.CARD_LIST_LL_GAME_START_INFO_AREA)
    LinearLayout        mLLStartInfoArea;   // 경기 예정 일시 정보 영역
    @Bind(R.id.CARD_LIST_TV_GAME_START_TIME)
    TextView            mTVGameStartTime;   // 경기 시작 시간
    @Bind(R.id.CARD_LIST_TV_GAME_START_STADIUM)
    TextView            mTVStartStadium;    // 경기장
    @Bind(R.id.CARD_LIST_LL_GAME_PLAYER_INFO_AREA)
    LinearLayout        mLLPlayerInfoArea;  // 경기 선발선수 정보 영역
    @Bind(R.id.CARD_LIST_TV_GAME_START_PLAYER_LEFT)
    TextView            mTVLeftTeamStarting;// 선발 투수 (좌)
    @Bind(R.id.CARD_LIST_TV_GAME_PLAYER_STARTING)
    TextView            mTVPlayerState;    // 선발
    @Bind(R.id.CARD_LIST_TV_GAME_START_PLAYER_RIGHT)
    TextView            mTVRightTeamStarting;// 선발 투수 (우)
    @Bind(R.id.CARD_LIST_RL_GAME_INNING_SCORE_AREA)
    RelativeLayout      mRLInningScoreArea; // 경기 회차, 스코어 정보 사용 영역
    @Bind(R.id.CARD_LIST_LL_GAME_INNING_STADIUM_INFO_AREA)
    LinearLayout        mLLInningStadiumArea;// 회차 정보 표시 영역
    @Bind(R.id.CARD_LIST_TV_GAME_INNING_COUNT)
    TextView            mTVInningCount;     // 경기 회차
    @Bind(R.id.CARD_LIST_TV_GAME_INNING_TYPE)
    TextView            mTVInningType;      // 회차 라인(초, 말)
    @Bind(R.id.CARD_LIST_TV_GAME_STADIUM)
    TextView            mTVStadium;         // 경기장
    @Bind(R.id.CARD_LIST_LL_GAME_SCORE_INFO_AREA)
    LinearLayout        mLLScoreInfoArea;   // 스코어 정보
    @Bind(R.id.CARD_LIST_TV_GAME_SCORE_LEFT)
    TextView            mTVLeftTeamScore;   // 스코어
    @Bind(R.id.CARD_LIST_TV_GAME_SCORE_RIGHT)
    TextView            mTVRightTeamScore;  // 스코어
    @Bind(R.id.CARD_LIST_TV_GAME_CANCEL_INFO)
    TextView            mTVGameCancelInfo;  // 경기 취소/ 중지 정보
    @Bind(R.id.CARD_LIST_LL_GAME_TEAM_RIGHT_AREA)
    LinearLayout        mLLRightTeamArea;
    @Bind(R.id.CARD_LIST_IV_GAME_TEAM_LOGO_RIGHT)
    ImageView           mIVRightTeamLogo;   // 팀 이미지
    @Bind(R.id.CARD_LIST_TV_GAME_TEAM_NAME_RIGHT)
    TextView            mTVRightTeamName;   // 팀 명
    @Bind(R.id.CARD_LIST_TV_GAME_WATCH_RESERVATION_BTN)
    TextView            mTVWatchReserveBtn;  // 시청예약 버튼

    //--------------------------------------------------------------------
    // normal mems.
    //--------------------------------------------------------------------
    private Context     mContext                    = null;
    /**
     * Passed to ReservationManager when a reservation is added or removed. Everything else uses
     * mContext.
     */
    private Activity    mActivity                   = null;
    /**
     * Empty until setGameSchedule stores a state. With an empty or unmatched state, a button click
     * does nothing.
     */
    private String      mGameState                  = "";
    private String      mStartTime                  = "";
    private String      mProgramId                  = "";

    private String      mHighlightId                = "";
    private String      mContentId                  = "";

    private ResponseNSMXPG_019.Channel mChannelInfo = null;
    /**
     * The game entry that serves as the reservation key: whatReserveSportsChannel,
     * addReserveSportsChannel and removeReserveSportsChannel all take it. Its mChannel decides
     * whether a PREV game shows the button at all.
     */
    private GameInfo mScheduleChannel      = null;

    //--------------------------------------------------------------------
    // interface definitions.
    //--------------------------------------------------------------------
    public interface ScheduleItemListener
    {
        void OnRefreshList();         // 아이템 리스트 리프레쉬

        /**
         * For LIVE the second argument is the program id and for END it is the highlight id, so an
         * implementer must branch on gameState to read it correctly.
         */
        void OnClickWatchReservation(final String gameState,final String programId);      // 시청예약 클릭 이벤트
    }

    //--------------------------------------------------------------------
    // listener mems.
    //--------------------------------------------------------------------
    private ScheduleItemListener mListener = null;

    //--------------------------------------------------------------------
    // Reserve listener.
    //--------------------------------------------------------------------
    ReservationManager.ReservationCallback mReserveListener = new ReservationManager.ReservationCallback() {
        @Override
        public void OnRefreshListItems() {
            // Called when ReservationManager reports a change to the reserved items. mListener is
            // used without a null check, so any item whose reservation can fire this needs a
            // listener.
            mListener.OnRefreshList();
        }
    };

    //--------------------------------------------------------------------
    // cons.
    //--------------------------------------------------------------------
    /***
     * Constructor
     * @param context   : Context
     * @param parent    : Activity
     * @param listener  : interface listener
     * @param attrs     : AttributeSet
     */
    public KBOScheduleItem(Context context, Activity parent, ScheduleItemListener listener, AttributeSet attrs) {
        // The fields are assigned before initView, so the inflate call there uses the given
        // context.
        super(context, attrs);
        this.mContext = context;
        this.mActivity = parent;
        this.mListener = listener;
        initView();
    }

    public KBOScheduleItem(Context context, Activity parent, ScheduleItemListener listener)
    {
        // Passes a null AttributeSet, for items built in code rather than from XML.
        this(context, parent, listener, null);
    }

    //--------------------------------------------------------------------
    // init layout.
    //--------------------------------------------------------------------
    private void initView()
    {
        // Inflates the row into this LinearLayout itself, so the bound views become its children.
        inflate(mContext, R.layout.card_content_game_schedule_item, this);
        // Full width and content height, with weight 0 so that a weighted parent does not stretch
        // the row.
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0.0f));
        // Fills every @Bind field and wires the @OnClick method. setGameSchedule and the click
        // handler dereference those fields, so this must run before either.
        ButterKnife.bind(this, this);
    }

    /**
     * Fills the row for one game. Nothing happens unless both TeamCode values are non-null: no
     * text, no logos and no stored state. gameState must then be non-null, because it is compared
     * with equals. Each branch changes only the views it names, so a visibility set by an earlier
     * call stays if the same item is filled again; for example, END hides the inning count and
     * LIVE does not show it again. A state other than the four handled sets only the names, logos
     * and stored fields.
     */
    @Nullable
    public void setGameSchedule(
            final String leftTeamCode,
            final SportsScheduleManager.TeamCode leftTeam,
            final String startTime,
            final String stadium,
            final String leftPitcher,
            final String rightPitcher,
            final String gameCount,
            final String gameType,
            final String leftScore,
            final String rightScore,
            final String rightTeamCode,
            final SportsScheduleManager.TeamCode rightTeam,
            final String gameState,
            final String programId,
            final String highlightId,
            final String contentId,
            final ResponseNSMXPG_019.Channel channelInfo,
            final GameInfo scheduleChannel)
    {
        // image res.
        int left_team_resId     = R.drawable.doosan;
        // These defaults are kept for any TeamCode the switches below do not list.
        int right_team_resId    = R.drawable.sk;

        if(leftTeam != null && rightTeam != null)
        {
            // The left and right sides use the same table. A code missing from it keeps the
            // default logo set above.
            switch (leftTeam)
            {
                case DOOSAN:
                    left_team_resId = R.drawable.doosan;
                    break;
                case KIA:
                    left_team_resId = R.drawable.kia;
                    break;
                case NC:
                    left_team_resId = R.drawable.nc;
                    break;
                case SK:
                    left_team_resId = R.drawable.sk;
                    break;
                case LG:
                    left_team_resId = R.drawable.lg;
                    break;
                case HANWHA:
                    left_team_resId = R.drawable.hanwha;
                    break;
                case KT:
                    left_team_resId = R.drawable.kt;
                    break;
                case NENXEN:
                    left_team_resId = R.drawable.nexon;
                    break;
                case LOTTE:
                    left_team_resId = R.drawable.lotte;
                    break;
                case SAMSUNG:
                    left_team_resId = R.drawable.samsung;
                    break;
            }

            switch (rightTeam)
            {
                case DOOSAN:
                    right_team_resId = R.drawable.doosan;
                    break;
                case KIA:
                    right_team_resId = R.drawable.kia;
                    break;
                case NC:
                    right_team_resId = R.drawable.nc;
                    break;
                case SK:
                    right_team_resId = R.drawable.sk;
                    break;
                case LG:
                    right_team_resId = R.drawable.lg;
                    break;
                case HANWHA:
                    right_team_resId = R.drawable.hanwha;
                    break;
                case KT:
                    right_team_resId = R.drawable.kt;
                    break;
                case NENXEN:
                    right_team_resId = R.drawable.nexon;
                    break;
                case LOTTE:
                    right_team_resId = R.drawable.lotte;
                    break;
                case SAMSUNG:
                    right_team_resId = R.drawable.samsung;
                    break;
            }

            // The names come from the raw code strings, not from the TeamCode enums used to pick
            // the logos.
            mTVLeftTeamName.setText(leftTeamCode);
            mTVRightTeamName.setText(rightTeamCode);

            mIVLeftTeamLogo.setBackgroundResource(left_team_resId);
            mIVRightTeamLogo.setBackgroundResource(right_team_resId);

            // Stored before the branching so the click handler sees the state and ids of the last
            // game shown.
            this.mGameState         = gameState;
            this.mProgramId         = programId;
            this.mHighlightId       = highlightId;
            this.mContentId         = contentId;
            this.mChannelInfo       = channelInfo;
            this.mScheduleChannel   = scheduleChannel;

            // 게임 상태에따른 표시 결정
            if(gameState.equals("PREV")) // 선발 경기 정보
            {
                // PREV is a scheduled game: the start time, stadium and starting pitchers show,
                // and the inning/score area is hidden.
                mRLStartTimeArea.setVisibility(VISIBLE);
                mRLInningScoreArea.setVisibility(GONE);

                mStartTime = startTime;
                mTVGameStartTime.setText(startTime);
                mTVStartStadium.setText("(" + stadium + ")");
                mTVPlayerState.setText("선발");

                // A null or blank pitcher name shows 미정 instead; for example, a leftPitcher of "
                // " shows 미정.
                if(leftPitcher != null && !leftPitcher.trim().isEmpty())
                    mTVLeftTeamStarting.setText(leftPitcher);
                else
                    mTVLeftTeamStarting.setText("미정");

                if(rightPitcher != null && !rightPitcher.trim().isEmpty())
                    mTVRightTeamStarting.setText(rightPitcher);
                else
                    mTVRightTeamStarting.setText("미정");

                // scheduleChannel must be non-null here. When it has no channel the button is
                // hidden, which also keeps toggleReservation from reading a null mChannel.
                if(scheduleChannel.mChannel == null)
                    mTVWatchReserveBtn.setVisibility(GONE);
                else
                {
                    mTVWatchReserveBtn.setVisibility(VISIBLE);

                    // 예약 표시 결정
                    if(ReservationManager.getInstance(mContext).whatReserveSportsChannel(mScheduleChannel) == null)
                    {
                        // A null result from whatReserveSportsChannel is treated as not reserved,
                        // so the button offers 예약. Otherwise it shows 예약완료 in grey.
                        mTVWatchReserveBtn.setText("예약");
                        mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));
                    }
                    else
                    {
                        mTVWatchReserveBtn.setText("예약완료");
                        mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));
                    }
                }
                // Applied whether or not the button is visible.
                mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
            }
            else if(gameState.equals("LIVE")) // 실시간 경기 정보
            {
                // LIVE is a game in progress: the inning count, half-inning type, stadium and
                // score show, while the start-time area and the cancel note are hidden.
                mRLInningScoreArea.setVisibility(VISIBLE);
                mLLInningStadiumArea.setVisibility(VISIBLE);
                mTVGameCancelInfo.setVisibility(GONE);
                mRLStartTimeArea.setVisibility(GONE);
                mTVInningCount.setText(gameCount);
                mTVInningType.setText(gameType);
                mTVStadium.setText("(" + stadium + ")");

                // A null or blank score shows 0; for example, a leftScore of "" shows 0.
                if(leftScore == null || leftScore.trim().isEmpty())
                    mTVLeftTeamScore.setText("0");
                else
                    mTVLeftTeamScore.setText(leftScore);

                if(rightScore == null || rightScore.trim().isEmpty())
                    mTVRightTeamScore.setText("0");
                else
                    mTVRightTeamScore.setText(rightScore);

                // The watch button needs a channel with a program and a non-blank program id,
                // because a LIVE click passes mProgramId to the listener.
                if(mChannelInfo != null && mChannelInfo.program != null && (programId != null && !programId.trim().isEmpty()) )
                {
                    // Calling equals on the literal means a null contPocCd does not match "02", so
                    // the button is shown.
                    if("02".equals(mChannelInfo.program.contPocCd))
                    {
                        mTVWatchReserveBtn.setVisibility(GONE);
                    }
                    else
                    {
                        mTVWatchReserveBtn.setVisibility(VISIBLE);
                        mTVWatchReserveBtn.setText("시청");
                        mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_d93532));
                        mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_watch_now);
                    }
                }
                else
                    mTVWatchReserveBtn.setVisibility(GONE);
            }
            else if(gameState.equals("END")) // 경기 종료 정보
            {
                // END is a finished game: the inning count and type are hidden, and the stadium
                // line reuses startTime followed by 경기종료, so a startTime of 18:30 reads "18:30
                // 경기종료".
                mLLInningStadiumArea.setVisibility(VISIBLE);
                mRLInningScoreArea.setVisibility(VISIBLE);
                mRLStartTimeArea.setVisibility(GONE);
                mTVGameCancelInfo.setVisibility(GONE);
                mTVInningCount.setVisibility(GONE);
                mTVStadium.setText(startTime + " 경기종료");
                mTVInningType.setVisibility(GONE);
                // The scores are set as given here, without the 0 fallback used for LIVE.
                mTVLeftTeamScore.setText(leftScore);
                mTVRightTeamScore.setText(rightScore);

                // A non-blank highlight id turns the button into a highlight link. This branch
                // never sets the button to VISIBLE, so its visibility comes from the layout or an
                // earlier call.
                if(highlightId != null && !highlightId.trim().isEmpty())
                {
                    mTVWatchReserveBtn.setText("하이라이트");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                    mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                }
                else
                    mTVWatchReserveBtn.setVisibility(GONE);
            }
            else if(gameState.equals("CANCEL")) // 경기 취소/중지 정보
            {
                // CANCEL reuses the start-time area for the time and stadium, hides the pitcher
                // row, shows the cancel note and shows no button.
                mRLStartTimeArea.setVisibility(VISIBLE);
                mTVGameCancelInfo.setVisibility(VISIBLE);
                mLLInningStadiumArea.setVisibility(GONE);
                mRLInningScoreArea.setVisibility(GONE);
                mLLPlayerInfoArea.setVisibility(GONE);

                mStartTime = startTime;
                mTVGameStartTime.setText(startTime);
                mTVStartStadium.setText("(" + stadium + ")");
                mTVWatchReserveBtn.setVisibility(GONE);
            }
        }
    }

    /***
     * 시청예약 토글
     * @param scheduleChannel : GameInfo
     */
    private void toggleReservation(GameInfo scheduleChannel)
    {
        // 시청 예약 등록
        if(ReservationManager.getInstance(mContext).whatReserveSportsChannel(scheduleChannel) == null)            // 등록 예약
        {
            // No reservation exists yet, so one is added. mReserveListener lets ReservationManager
            // ask for a list refresh later through OnRefreshListItems.
            if(ReservationManager.getInstance(mContext).addReserveSportsChannel(mActivity, scheduleChannel, mReserveListener))
            {
                // 예약 성공시 텍스트 수정
                mTVWatchReserveBtn.setText("예약완료");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));

                // serviceId is read from mChannel. setGameSchedule lets a PREV click reach this
                // point only when mChannel is non-null.
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, scheduleChannel.mChannel.serviceId);
            }
            else
            {
                // 예약 실패시 텍스트 설정해제.
                mTVWatchReserveBtn.setText("예약");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));

                // The label and the logged event follow the result, not the attempt: a failed add
                // leaves 예약 and logs SPORTS_RESERVE_OFF.
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, scheduleChannel.mChannel.serviceId);
            }
        }
        else                                                                                    // 예약 해제
        {
            // A reservation already exists, so it is removed. A failed removal keeps 예약완료 and logs
            // SPORTS_RESERVE_ON.
            if(ReservationManager.getInstance(mContext).removeReserveSportsChannel(mActivity, scheduleChannel))
            {
                // 예약 해제 성공시 텍스트 설정
                mTVWatchReserveBtn.setText("예약");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));

                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, scheduleChannel.mChannel.serviceId);
            }
            else
            {
                // 해제 실패시 텍스트 설정
                mTVWatchReserveBtn.setText("예약완료");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));

                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, scheduleChannel.mChannel.serviceId);
            }
        }

        // Runs after every toggle, whether it succeeded or failed.
        mListener.OnRefreshList();
    }

    //--------------------------------------------------------------------
    // click listener.
    //--------------------------------------------------------------------
    @OnClick(R.id.CARD_LIST_TV_GAME_WATCH_RESERVATION_BTN)
    public void OnClickWatchReservation()
    {
        // Dispatches on the state stored by the last setGameSchedule. CANCEL and any other state
        // do nothing; setGameSchedule hides the button for CANCEL anyway.
        if(mGameState.equals("PREV")) // 선발 경기 예약 클릭
        {
            toggleReservation(mScheduleChannel);
        }
        else if(mGameState.equals("LIVE")) // 시청 클릭
        {
            // Watching is left to the listener. The item only forwards the program id and logs
            // SPORTS_VIEW with it.
            mListener.OnClickWatchReservation(mGameState, mProgramId);

            AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, mProgramId);

        }
        else if(mGameState.equals("END")) // 하이라이트 클릭
        {
            // The highlight id goes in the listener's programId parameter; gameState END tells the
            // listener which kind of id it is.
            mListener.OnClickWatchReservation(mGameState, mHighlightId);

            AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_HL, mHighlightId);
        }
    }
}
