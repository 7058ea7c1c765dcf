/*
 * Renders one golf schedule row. setGameSchedule fills the league, channel, date, title and round
 * text. It also decides whether the action button shows a highlight label or is hidden, and stores
 * the state strings and clip id in fields. A click on that button repeats the same state choice
 * from those stored fields. For finished games it calls WatchReservationListener and records a
 * tracking event. Before setGameSchedule runs, the empty defaults match no state, so a click does
 * nothing.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;

public class GolfWeekScheduleItem extends LinearLayout {

    @BindView(R.id.CARD_LIST_LL_GOLF_TITLE_AREA)
    LinearLayout mLLGolfTitleArea;
    @BindView(R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME)
    TextView mTVGolfLeagueName;
    @BindView(R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME)
    TextView mTVGolfChannelName;
    @BindView(R.id.CARD_LIST_TV_GOLF_GAME_DATE)
    TextView mTVGolfGameDate;
    @BindView(R.id.CARD_LIST_TV_GOLF_GAME_TITLE)
    TextView mTVGolfGameTitle;
    @BindView(R.id.CARD_LIST_TV_GOLF_GAME_ROUND)
    TextView mTVGolfGameRound;
    @BindView(R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN)
    TextView mTVGolfWatchOptionBtn;
    @BindView(R.id.CARD_LIST_VIEW_GOLF_ITEM_DIVIDER)
    View mViewItemDivider;

    private Context context = null;
    private Activity activity = null;
    /**
     * The empty-string defaults let the equals() checks in OnClickWatchReservation run safely
     * before setGameSchedule has stored real values.
     */
    private String adminState = "";
    private String whatToday = "";
    private String leagueName = "";
    private String serviceId = "";
    private String clipId = "";
    private String extraInfo = "";
    private ResponseNSMXPG_019.Channel channel = null;
    private GameInfo schedule = null;

    /**
     * Called without a null check on END clicks, so the constructor caller must pass a non-null
     * listener.
     */
    private WatchReservationListener listener;

    public GolfWeekScheduleItem(Context context, Activity activity, WatchReservationListener listener) {
        this(context, activity, listener, null);
    }

    public GolfWeekScheduleItem(Context context, Activity activity, WatchReservationListener listener, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.activity = activity;
        this.listener = listener;
        initLayout();
    }

    private void initLayout() {
        inflate(context, R.layout.card_content_golf_schedule_today_item, this);
        // Full width, height wrapping the content, weight 0 so a weighted parent does not stretch
        // the row.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.f);

        setLayoutParams(params);

        // Must follow inflate, because binding looks up child ids that exist only after the layout
        // is added.
        ButterKnife.bind(this, this);
    }

    public void setGameSchedule(
            String leagueName,
            String channelName,
            String GameDate,
            String OmnuGolfGameTitle,
            String OmnuGolfGameRound,
            String adminState,
            String serviceId,
            String clipId,
            String extraInfo,
            ResponseNSMXPG_019.Channel channel,
            GameInfo gameInfo) {
        mTVGolfLeagueName.setText(leagueName);
        mTVGolfChannelName.setText(channelName);
        mTVGolfGameDate.setText(GameDate);
        mTVGolfGameTitle.setText(OmnuGolfGameTitle);
        // The round is shown with an R suffix, so "3" is displayed as "3R".
        mTVGolfGameRound.setText(OmnuGolfGameRound + "R");

        this.adminState = adminState;
        this.whatToday = gameInfo.whatToday;
        this.serviceId = serviceId;
        this.clipId = clipId;
        this.extraInfo = extraInfo;
        this.channel = channel;
        this.schedule = gameInfo;

        // With adminState "AUTO" the effective state comes from gameInfo.whatToday; otherwise
        // adminState is itself the state. Both branches apply the same rules per state.
        if(adminState.equals("AUTO")) {
            if(gameInfo.whatToday.equals("PREV"))
            {
                mTVGolfWatchOptionBtn.setVisibility(View.GONE);
            } else if(gameInfo.whatToday.equals("LIVE")) {
                mTVGolfWatchOptionBtn.setVisibility(View.GONE);
            } else if(gameInfo.whatToday.equals("END")) {
                // The highlight button appears only for a non-blank clip id; null, "" or "  " hide
                // it.
                if(clipId != null && !clipId.trim().isEmpty()) {
                    mTVGolfWatchOptionBtn.setText("하이라이트");
                    mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                    mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                }else{
                    mTVGolfWatchOptionBtn.setVisibility(View.GONE);
                }
            } else if(gameInfo.whatToday.equals("CANCEL")) {
                mTVGolfWatchOptionBtn.setVisibility(View.GONE);
            }
        } else {
            if(adminState.equals("PREV")) {
                mTVGolfWatchOptionBtn.setVisibility(View.GONE);
            } else if(adminState.equals("LIVE")) {
                mTVGolfWatchOptionBtn.setVisibility(View.GONE);
            } else if(adminState.equals("END")) {
                if(clipId != null && !clipId.trim().isEmpty()) {
                    mTVGolfWatchOptionBtn.setText("하이라이트");
                    mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
                    mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
                }else{
                    mTVGolfWatchOptionBtn.setVisibility(View.GONE);
                }
            } else if(adminState.equals("CANCEL")) {
                mTVGolfWatchOptionBtn.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN)
    public void OnClickWatchReservation() {

        // Chooses the effective state the same way setGameSchedule did, using the fields stored
        // there.
        if(adminState.equals("AUTO")) {
            if(whatToday.equals("PREV"))
            {
                // no action before the game
            } else if(whatToday.equals("LIVE")) {
                // In the LIVE state only a SPORTS_VIEW tracking event is logged; the listener is
                // not called.
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, serviceId);
            } else if(whatToday.equals("END")) {
                // Only the END state reaches the listener, which receives whatToday, adminState
                // and the clip id. A SPORTS_HL tracking event is logged afterwards.
                listener.OnClickWatchReservation(whatToday, adminState, clipId);
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_HL, clipId);
            }
        } else {
            if(adminState.equals("PREV")) {
                // no action before the game
            } else if(adminState.equals("LIVE")) {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, serviceId);
            } else if(adminState.equals("END")) {
                listener.OnClickWatchReservation(whatToday, adminState, clipId);
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_HL, clipId);
            }
        }
    }

    public interface WatchReservationListener {
        void OnClickWatchReservation(String whatToday, String adminState, String clipId);
    }
}
