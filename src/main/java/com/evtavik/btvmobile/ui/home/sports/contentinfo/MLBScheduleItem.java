/*
 * A LinearLayout row that shows one game in an MLB schedule list. The constructor inflates the row
 * layout into itself and binds its views. The owner then calls setGameSchedule, which stores the
 * status, params and reservation data in fields and picks which views show for PREV, LIVE, END or
 * CANCEL. Taps on the action button reach OnClickWatchReservation, which acts on the stored
 * status. PREV toggles a reservation through ReservationManager, while LIVE and END pass the
 * stored view or highlight param to the ItemListener and log a tracking event. setGameSchedule
 * must therefore run before any tap.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;
import com.evtavik.btvmobile.util.MTVUtils;

public class MLBScheduleItem extends LinearLayout {
    /**
     * These fields are filled by ButterKnife.bind in initView and are null until then.
     */
    @Bind(R.id.CARD_LIST_LL_MLB_TEAM_SCORE_INFO_AREA) LinearLayout mLLTeamScoreInfoArea;
    @Bind(R.id.CARD_LIST_LL_MLB_SCORE_INFO_AREA) LinearLayout mLLScoreInfoArea;
    @Bind(R.id.CARD_LIST_TV_MLB_CHANNEL_NAME) TextView mTVChannelName;
    @Bind(R.id.CARD_LIST_TV_MLB_GAME_DATE) TextView mTVGameDate;
    @Bind(R.id.CARD_LIST_TV_MLB_GAME_TIME) TextView mTVGameTime;
    @Bind(R.id.CARD_LIST_TV_MLB_LEFT_TEAM_NAME) TextView mTVLeftTeamName;
    @Bind(R.id.CARD_LIST_TV_MLB_VS) TextView mTVTeamVS;
    @Bind(R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_NAME) TextView mTVRightTeamName;
    @Bind(R.id.CARD_LIST_TV_MLB_LEFT_TEAM_SCORE) TextView mTVLeftTeamScore;
    @Bind(R.id.CARD_LIST_TV_MLB_SCORE_DIVIDER) TextView mTVScoreDivider;
    @Bind(R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_SCORE) TextView mTVRightTeamScore;
    @Bind(R.id.CARD_LIST_TV_MLB_CANCEL_DESC) TextView mTVCancelGameDesc;
    @Bind(R.id.CARD_LIST_TV_MLB_WATCH_RESERVE_BUTTON) TextView mTVWatchReserveBtn;
    @Bind(R.id.CARD_LIST_VIEW_MLB_ITEM_DIVIDER) View mViewItemDivider;

    private Context mContext = null;
    private Activity mActivity = null;

    /**
     * The empty defaults match none of the status strings, so a tap before setGameSchedule does
     * nothing.
     */
    private String mGameStatus = "";
    private String mSecondaryCode = "";
    private String mViewParam = "";
    private String mHighlightParam = "";
    private String mReservedParam = "";
    private ResponseNSMXPG_019.Channel mChannel = null;
    private GameInfo mReservationInfo = null;

    /**
     * Handed to ReservationManager when a reservation is added; when it fires is decided by the
     * manager. It only forwards to the row's listener, so mListener must be non-null by then.
     */
    ReservationManager.ReservationCallback mReservationCallback = new ReservationManager.ReservationCallback() {
        @Override
        public void OnRefreshListItems() {
            mListener.OnRefreshList();
        }
    };

    /*-----------------------------------------------------------*
     * Listener & Interface
     *-----------------------------------------------------------*/
    private ItemListener mListener;

    /**
     * 해당 클래스 리스너 인터페이스
     */
    public interface ItemListener {
        /**
         * status is the stored game status. param is the view param for LIVE or the highlight
         * param for END.
         */
        public void OnClickWatchReservation(String status, String param);
        public void OnRefreshList();
    }

    /*-----------------------------------------------------------*
     * Constructor & Initialize
     *-----------------------------------------------------------*/
    /**
     * 생성자
     * @param context
     */
    public MLBScheduleItem(Context context, Activity activity, ItemListener listener) {
        // Passes null attrs, so no XML attributes are applied to this row.
        this(context, activity, listener, null);
    }

    /**
     * @param context
     * @param attrs
     */
    public MLBScheduleItem(Context context, Activity activity, ItemListener listener, AttributeSet attrs) {
        // mContext must be assigned before initView, because inflate reads mContext.
        super(context, attrs);

        this.mContext = context;
        this.mActivity = activity;
        this.mListener = listener;

        this.initView();
    }

    /**
     * View 생성
     */
    private void initView() {
        // Passing this as the root attaches the layout's views as children of this row, so the
        // bind on the next lines can find them by id.
        inflate(mContext, R.layout.card_content_mlb_game_schedule_item, this);
        // Full width, height wrapping the content, and zero weight, so the row does not stretch
        // inside a weighted parent.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        ButterKnife.bind(this, this);
    }

    /**
     * mlb 스케줄 세팅
     * @param channel
     * @param date
     * @param time
     * @param leftTeamName
     * @param leftTeamScore
     * @param rightTeamName
     * @param rightTeamScore
     */
    @Nullable
    public void setGameSchedule(String channel
                                , String date
                                , String time
                                , String leftTeamName
                                , String leftTeamScore
                                , String rightTeamName
                                , String rightTeamScore
                                , String status
                                , String viewParam
                                , String highlightParam
                                , String reservedParam
                                , ResponseNSMXPG_019.Channel info
                                , GameInfo reservationInfo) {

        // These values are stored before any branch runs, because OnClickWatchReservation and
        // toggleReservation read them later. status must be non-null; a value other than the four
        // handled ones stores the fields but changes no view.
        mGameStatus = status;
        mViewParam = viewParam;
        mHighlightParam = highlightParam;
        mReservedParam = reservedParam;
        mChannel = info;
        mReservationInfo = reservationInfo;

        if (status.equals("PREV")) {
            mTVTeamVS.setVisibility(View.VISIBLE);
            mLLScoreInfoArea.setVisibility(View.GONE);
            mTVChannelName.setText(channel);
            mTVGameDate.setText(date);
            mTVGameTime.setText(time);
            mTVLeftTeamName.setText(leftTeamName);
            mTVRightTeamName.setText(rightTeamName);

            // reservationInfo is dereferenced here, so for PREV it must be non-null. The button
            // stays hidden when the reservation has no channel. This also means toggleReservation
            // can later read info.mChannel.serviceId.
            if (reservationInfo.mChannel == null) {
                mTVWatchReserveBtn.setVisibility(View.GONE);
            } else {
                mTVWatchReserveBtn.setVisibility(View.VISIBLE);
                // A null result means nothing is reserved for this game, so the plain label shows
                // in dark text. Otherwise the reserved label shows in grey.
                if (ReservationManager.getInstance(mContext).whatReserveSportsChannel(mReservationInfo) == null) {
                    mTVWatchReserveBtn.setText("예약");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));
                } else {
                    mTVWatchReserveBtn.setText("예약완료");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));
                }
            }
            // The reservation background is set even when the button is hidden, so it is already
            // in place if the same row is later shown.
            mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
        } else if (status.equals("LIVE")) {
            mTVTeamVS.setVisibility(View.VISIBLE);
            mLLScoreInfoArea.setVisibility(View.GONE);
            mTVChannelName.setText(channel);
            mTVGameDate.setText(date);
            mTVGameTime.setText(time);
            mTVLeftTeamName.setText(leftTeamName);
            mTVRightTeamName.setText(rightTeamName);

            // The watch button shows only when there is a channel with a program and viewParam is
            // not blank. A contPocCd of "02" hides it even then.
            if (mChannel != null && mChannel.program != null && viewParam != null && !viewParam.trim().isEmpty()) {
                if ("02".equals(mChannel.program.contPocCd)) {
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
        } else if (status.equals("END")) {

            // Both scores must be non-null, since isEmpty is called on them. The VS layout is used
            // only when both are empty; one non-empty score is enough to take the score layout
            // below.
            if (leftTeamScore.isEmpty() && rightTeamScore.isEmpty()) {
                mTVTeamVS.setVisibility(View.VISIBLE);
                mLLScoreInfoArea.setVisibility(View.GONE);
                mTVChannelName.setVisibility(View.GONE);
                mTVLeftTeamScore.setVisibility(View.GONE);
                mTVRightTeamScore.setVisibility(View.GONE);
                mTVGameDate.setText(date);
                // For a finished game the time argument is ignored, and the time view shows the
                // end label instead, with a leading space.
                mTVGameTime.setText(" 경기종료");
                mTVLeftTeamName.setText(leftTeamName);
                mTVRightTeamName.setText(rightTeamName);

                // Visibility is not set in this branch. The button therefore keeps whatever
                // visibility it already had when a highlight exists.
                if (highlightParam != null && !highlightParam.trim().isEmpty()) {
                    mTVWatchReserveBtn.setText("하이라이트");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                    mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                } else {
                    mTVWatchReserveBtn.setVisibility(View.GONE);
                }
            } else {
                // This branch shows the score area and hides VS. The channel name is hidden in
                // both END branches.
                mLLScoreInfoArea.setVisibility(View.VISIBLE);
                mTVTeamVS.setVisibility(View.GONE);
                mTVChannelName.setVisibility(View.GONE);
                mTVGameDate.setText(date);
                mTVGameTime.setText(" 경기종료");
                mTVLeftTeamName.setText(leftTeamName);
                mTVLeftTeamScore.setText(leftTeamScore);
                mTVRightTeamScore.setText(rightTeamScore);
                mTVRightTeamName.setText(rightTeamName);

                if (highlightParam != null && !highlightParam.trim().isEmpty()) {
                    mTVWatchReserveBtn.setText("하이라이트");
                    mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                    mTVWatchReserveBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                } else {
                    mTVWatchReserveBtn.setVisibility(View.GONE);
                }
            }

        } else if (status.equals("CANCEL")) {
            // For a cancelled game the cancel description shows, and time, VS and the button are
            // hidden. The channel name and the score area are left as they were.
            mTVGameDate.setVisibility(View.VISIBLE);
            mTVLeftTeamName.setVisibility(View.VISIBLE);
            mTVRightTeamName.setVisibility(View.VISIBLE);
            mTVCancelGameDesc.setVisibility(View.VISIBLE);

            mTVGameTime.setVisibility(View.GONE);
            mTVTeamVS.setVisibility(View.GONE);
            mTVWatchReserveBtn.setVisibility(View.GONE);

            mTVGameDate.setText(date);
            mTVLeftTeamName.setText(leftTeamName);
            mTVRightTeamName.setText(rightTeamName);
        }
    }

    /*----------------------------------------------------------------------------------------*
     * Event Listener
     *----------------------------------------------------------------------------------------*/
    /**
     * 시청하기, 예약하기 선택 시.
     */
    @OnClick(R.id.CARD_LIST_TV_MLB_WATCH_RESERVE_BUTTON)
    public void OnClickWatchReservation() {

        // CANCEL matches no branch here, since its button is hidden.
        if (mGameStatus.equals("PREV")) {
            // 예약 관련 내용
            toggleReservation(mReservationInfo);
        } else if (mGameStatus.equals("LIVE")) {
            // The listener is called before the tracking log, with the param that setGameSchedule
            // stored for this status.
            mListener.OnClickWatchReservation(mGameStatus, mViewParam);

            // 시청
            AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, mViewParam);
        } else if (mGameStatus.equals("END")) {
            mListener.OnClickWatchReservation(mGameStatus, mHighlightParam);

            // HL
            AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_HL, mHighlightParam);
        }

    }

    /**
     * Reads the current reservation and then adds or removes it. The label follows the result, not
     * the intent. For example, an unreserved game whose add returns true gets the grey reserved
     * label and a RESERVE_ON log with the channel's serviceId. If the add returns false, the dark
     * unreserved label and a RESERVE_OFF log follow instead.
     */
    private void toggleReservation(GameInfo info) {
        MTVUtils.print(">> MLBScheduleItem::addReserveSportsChannel()");

        if (ReservationManager.getInstance(mContext).whatReserveSportsChannel(info) == null) {
            boolean bResult = ReservationManager.getInstance(mContext).addReserveSportsChannel(mActivity, info, mReservationCallback);
            if (bResult) {
                mTVWatchReserveBtn.setText("예약완료");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));

                // 예약 ON
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, info.mChannel.serviceId);

                MTVUtils.print("++ Service ID = ", info.mChannel.serviceId);
            } else {
                mTVWatchReserveBtn.setText("예약");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));

                // 예약 OFF
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, info.mChannel.serviceId);
            }
        } else {
            // Unlike the add call, the remove call takes no refresh callback, so the refresh below
            // is the only one this path triggers.
            boolean bResult = ReservationManager.getInstance(mContext).removeReserveSportsChannel(mActivity, info);
            if (bResult) {
                mTVWatchReserveBtn.setText("예약");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_151515));

                // 예약 OFF
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, info.mChannel.serviceId);
            } else {
                mTVWatchReserveBtn.setText("예약완료");
                mTVWatchReserveBtn.setTextColor(getResources().getColor(R.color.c_888888));

                // 예약 ON
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, info.mChannel.serviceId);
            }
        }

        // The list is asked to refresh after every toggle, whether the add or remove succeeded or
        // failed.
        mListener.OnRefreshList();
    }

}
