/*
 * Shows one golf game as a schedule row and acts on taps of its watch button. The constructor
 * inflates the row layout into this LinearLayout and binds its views. setGameSchedule fills the
 * texts, stores the status strings and ids, and hides or restyles the button;
 * OnClickWatchReservation later reads those stored values. A status of "AUTO" defers to the game's
 * whatToday value in both methods. Ended games with a highlight id reach the
 * WatchReservationListener; live games are only logged.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

public class GolfWeekScheduleItem extends LinearLayout {

    /// 일정 타이틀 영역
    @Bind(R.id.CARD_LIST_LL_GOLF_TITLE_AREA) LinearLayout mLLGolfTitleArea;

    /// 리그명
    @Bind(R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME) TextView mTVGolfLeagueName;

    /// 채널명
    @Bind(R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME) TextView mTVGolfChannelName;

    /// 경기일자
    @Bind(R.id.CARD_LIST_TV_GOLF_GAME_DATE) TextView mTVGolfGameDate;

    /// 경기명
    @Bind(R.id.CARD_LIST_TV_GOLF_GAME_TITLE) TextView mTVGolfGameTitle;

    /// 라운드
    @Bind(R.id.CARD_LIST_TV_GOLF_GAME_ROUND) TextView mTVGolfGameRound;

    /// 시청예약버튼
    @Bind(R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN) TextView mTVGolfWatchOptionBtn;

    /// 아이템 구분 선
    @Bind(R.id.CARD_LIST_VIEW_GOLF_ITEM_DIVIDER) View mViewItemDivider;

    private Context mContext = null;
    private Activity mActivity = null;

    private WatchReservationListener listener;
    /**
     * These default to empty strings, so a click before setGameSchedule matches no branch in
     * OnClickWatchReservation and does nothing.
     */
    private String status = "";
    private String todayStatus = "";
    private String extra = "";
    private String highlightId = "";
    private String viewId = "";
    private String extraInfo = "";
    private ResponseNSMXPG_019.Channel channel = null;
    private GameInfo contentInfo = null;

    /**
     * Called only from the END branches of OnClickWatchReservation, with the stored todayStatus,
     * status and highlightId.
     */
    public interface WatchReservationListener {
        public void OnClickWatchReservation(String todayStatus, String status, String highlightId);
    }

    /**
     * attrs may be null, as the three-argument constructor passes. The views are bound before the
     * constructor returns, so setGameSchedule can be called at once.
     */
    public GolfWeekScheduleItem(Context context, Activity activity, WatchReservationListener listener, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mActivity = activity;
        this.listener = listener;
        initView();
    }

    public GolfWeekScheduleItem(Context context, Activity activity, WatchReservationListener listener) {
        this(context, activity, listener, null);
    }

    private void initView() {
        // Passing this as the root attaches the inflated children to this row; ButterKnife.bind
        // must come after so the ids can be found.
        inflate(mContext, R.layout.card_content_golf_schedule_today_item, this);
        // Fills the parent's width and wraps its height, with zero weight.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0f));

        ButterKnife.bind(this, this);
    }

    public void setGameSchedule(String leagueName,
                                String channelName,
                                String gameDate,
                                String gameTitle,
                                String gameRound,
                                String buttonStatus,
                                String viewId,
                                String highlightId,
                                String extraInfo,
                                ResponseNSMXPG_019.Channel info,
                                GameInfo contentInfo) {
        mTVGolfLeagueName.setText(leagueName);
        mTVGolfChannelName.setText(channelName);
        mTVGolfGameDate.setText(gameDate);
        mTVGolfGameTitle.setText(gameTitle);
        // The round is suffixed with "R", so "3" shows as "3R".
        mTVGolfGameRound.setText(gameRound + "R");
        this.status = buttonStatus;
        // contentInfo must be non-null, and buttonStatus must be non-null for the equals calls
        // below.
        this.todayStatus = contentInfo.whatToday;
        this.viewId = viewId;
        this.highlightId = highlightId;
        this.extraInfo = extraInfo;
        this.channel = info;
        this.contentInfo = contentInfo;

        // With "AUTO" the game's whatToday chooses the button state. For example, "AUTO",
        // whatToday "END" and highlightId "HL1" restyle the button as a highlight button, while
        // highlightId "  " trims to empty and hides it.
        if (buttonStatus.equals("AUTO")) {
            if (contentInfo.whatToday.equals("PREV")) {
                mTVGolfWatchOptionBtn.setVisibility(GONE);
            } else if (contentInfo.whatToday.equals("LIVE")) {
                mTVGolfWatchOptionBtn.setVisibility(GONE);
            } else if (contentInfo.whatToday.equals("END")) {
                // A null or whitespace-only highlight id counts as none, so no highlight button
                // appears.
                if (highlightId != null && !highlightId.trim().isEmpty()) {
                    mTVGolfWatchOptionBtn.setText("하이라이트");
                    mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                    mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                } else {
                    mTVGolfWatchOptionBtn.setVisibility(GONE);
                }
            } else if (contentInfo.whatToday.equals("CANCEL")) {
                mTVGolfWatchOptionBtn.setVisibility(GONE);
            }
        } else {
            // Without "AUTO", buttonStatus itself picks the state, with the same rules as the
            // branch above.
            if (buttonStatus.equals("PREV")) {
                mTVGolfWatchOptionBtn.setVisibility(GONE);
            } else if (buttonStatus.equals("LIVE")) {
                mTVGolfWatchOptionBtn.setVisibility(GONE);
            } else if (buttonStatus.equals("END")) {
                if (highlightId != null && !highlightId.trim().isEmpty()) {
                    mTVGolfWatchOptionBtn.setText("하이라이트");
                    mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                    mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                } else {
                    mTVGolfWatchOptionBtn.setVisibility(GONE);
                }
            } else if (buttonStatus.equals("CANCEL")) {
                mTVGolfWatchOptionBtn.setVisibility(GONE);
            }
        }
    }


    /**
     * The binder's debounced listener calls this on each tap of the watch button.
     */
    @OnClick(R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN)
    public void OnClickWatchReservation() {

        // Mirrors setGameSchedule: "AUTO" reads todayStatus (the stored whatToday), and any other
        // status is read directly.
        if (status.equals("AUTO")) {
            if (todayStatus.equals("PREV")) {
                // no action before the game starts
            } else if (todayStatus.equals("LIVE")) {
                // A live game only logs a view event for viewId; the listener is not called.
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, viewId);
            } else if (todayStatus.equals("END")) {
                // The listener is notified before the highlight event is logged for highlightId.
                listener.OnClickWatchReservation(todayStatus, status, highlightId);
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_HL, highlightId);
            }
        } else {
            if (status.equals("PREV")) {
                // no action before the game starts
            } else if (status.equals("LIVE")) {
                // Same live-game logging as the "AUTO" branch, chosen here by the explicit status.
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, viewId);
            } else if (status.equals("END")) {
                // Same as the "AUTO" END branch: notify the listener, then log the highlight
                // event.
                listener.OnClickWatchReservation(todayStatus, status, highlightId);
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.SPORTS_HL, highlightId);
            }
        }
    }
}
