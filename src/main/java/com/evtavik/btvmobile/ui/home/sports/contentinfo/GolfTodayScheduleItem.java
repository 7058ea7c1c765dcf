/*
 * A row view for one golf game in today's schedule, with a single action button whose look and
 * click behaviour depend on the game's state. The constructor inflates the row layout and binds
 * its views; setGameSchedule then fills the texts, stores the ids and state, and styles the
 * button. A click reads the stored state again: upcoming games toggle a reservation through
 * ReservationManager, live and finished games hand an id to the WatchReservationListener, and
 * every toggle asks that listener to refresh the list.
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

/**
 * <code>GolfTodayScheduleItem</code> represents a golf game today schedule item.
 */

public class GolfTodayScheduleItem extends LinearLayout {

	private Context context = null;
	private Activity activity = null;

	/**
	 * Empty until setGameSchedule runs, so a click before that matches no branch and does nothing.
	 */
	private String status = "";
	/**
	 * Copied from the GameInfo's whatToday; it picks the button behaviour when status is AUTO.
	 */
	private String whatToday = "";
	private String scheduleCode = "";
	private String liveId = "";
	private String highlightId = "";
	private String replayId = "";

	/**
	 * Its program's contPocCd decides whether a live game shows the watch button.
	 */
	private ResponseNSMXPG_019.Channel channelInfo = null;
	private GameInfo contentInfo = null;

	@Bind(R.id.CARD_LIST_LL_GOLF_TITLE_AREA)
	LinearLayout mLLGolfTitleArea;

	// 리그명
	@Bind(R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME)
	TextView mTVGolfLeagueName;

	// 방송 채널
	@Bind(R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME)
	TextView mTVGolfChannelName;

	// 경기 날짜
	@Bind(R.id.CARD_LIST_TV_GOLF_GAME_DATE)
	TextView mTVGolfGameDate;

	// 경기 시간
	@Bind(R.id.CARD_LIST_TV_GOLF_GAME_TIME)
	TextView mTVGolfGameTime;

	// 경기명
	@Bind(R.id.CARD_LIST_TV_GOLF_GAME_TITLE)
	TextView mTVGolfGameTitle;

	// 경기 라운드
	@Bind(R.id.CARD_LIST_TV_GOLF_GAME_ROUND)
	TextView mTVGolfGameRound;

	// 시청관련 선택 버튼
	@Bind(R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN)
	TextView mTVGolfWatchOptionBtn;

	// ITEM DIVIDER
	@Bind(R.id.CARD_LIST_VIEW_GOLF_ITEM_DIVIDER)
	View mViewItemDivider;

	/**
	 * Called unconditionally on watch clicks and after each reservation toggle, so it must not be
	 * null.
	 */
	private WatchReservationListener listener;

	public interface WatchReservationListener {
		public void OnClickWatchReservation(String whatToday, String status, String liveId);
		public void OnRefreshList();
	}

	public GolfTodayScheduleItem(Context context, Activity activity, WatchReservationListener listener) {
		this(context, activity, listener, null);
	}

	public GolfTodayScheduleItem(Context context, Activity activity, WatchReservationListener listener, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.activity = activity;
        this.listener = listener;
		// Runs last so the stored context is set before inflation uses it.
		this.initLayout();
	}

	/**
	 * init
	 */
	private void initLayout() {
		// Attaches the row's children to this layout; binding must follow, since it looks the ids
		// up among them.
		inflate(context, R.layout.card_content_golf_schedule_today_item, this);

		// Full width, content height and zero weight inside a parent LinearLayout.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);

		this.setLayoutParams(layoutParams);

		ButterKnife.bind(this, this);
	}

	/* 골프 일정 설정  */
	public void setGameSchedule(String leagueName, String channelName, String gameDate, String gameTime, String gameTitle, String round, String status, String liveId, String highlightId, String replayId, ResponseNSMXPG_019.Channel ChannelInfo, GameInfo ContentInfo) {
		this.mTVGolfLeagueName.setText(leagueName);
		this.mTVGolfChannelName.setText(channelName);
		this.mTVGolfGameDate.setText(gameDate);
		this.mTVGolfGameTime.setText(gameTime);
		this.mTVGolfGameTitle.setText(gameTitle);
		// A round of "3" shows as "3R".
		this.mTVGolfGameRound.setText(round + "R");
		this.status = status;
		this.liveId = liveId;
		this.highlightId = highlightId;
		this.replayId = replayId;
		this.channelInfo = ChannelInfo;
		this.contentInfo = ContentInfo;
		// ContentInfo must be non-null, since whatToday is read here whatever the status.
		this.whatToday = ContentInfo.whatToday;

		// AUTO defers to the game's own whatToday and also hides the channel name; the explicit
		// statuses below do not touch the channel name. Any status or whatToday outside the listed
		// values leaves the button as it was.
		if (status.equals("AUTO")){
			if (ContentInfo.whatToday.equals("PREV")) {
				this.mTVGolfGameTime.setVisibility(View.VISIBLE);
				mTVGolfChannelName.setVisibility(View.GONE);

				// Without a channel there is nothing to reserve, so the button hides; this also
				// keeps toggleReservation from reaching a null mChannel.
				if ( ContentInfo.mChannel == null ) {
					mTVGolfWatchOptionBtn.setVisibility(View.GONE);
				}
				else {
					mTVGolfWatchOptionBtn.setVisibility(View.VISIBLE);

					// A null lookup means no reservation exists, so the unreserved label and dark
					// colour are used; otherwise the reserved label in grey.
					if (ReservationManager.getInstance(context).whatReserveSportsChannel(this.contentInfo) == null) {
						mTVGolfWatchOptionBtn.setText("예약");
						mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_151515));
					}
					else {
						mTVGolfWatchOptionBtn.setText("예약완료");
						mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));
					}
				}

				// The reservation background is set even when the button is hidden.
				mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
			}
			else if (ContentInfo.whatToday.equals("LIVE")) {
				this.mTVGolfGameTime.setVisibility(View.VISIBLE);
				mTVGolfChannelName.setVisibility(View.GONE);

				if (liveId != null && !liveId.trim().isEmpty()) {

					// With a non-blank live id, contPocCd "02" hides the button and any other
					// value shows the red watch style.
					if ("02".equals(channelInfo.program.contPocCd)) {
						mTVGolfWatchOptionBtn.setVisibility(View.GONE);
					} else {
						mTVGolfWatchOptionBtn.setVisibility(View.VISIBLE);
						mTVGolfWatchOptionBtn.setText("시청");
						mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_d93532));
						mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_now);
					}
				} else
					mTVGolfWatchOptionBtn.setVisibility(View.GONE);
			}
			else if (ContentInfo.whatToday.equals("END")) {
				this.mTVGolfGameTime.setVisibility(View.VISIBLE);
				mTVGolfChannelName.setVisibility(View.GONE);

				// A non-blank highlight id gives the highlight style; visibility is not set here,
				// so the button keeps what it already had.
				if ( highlightId != null && !highlightId.trim().isEmpty() ) {
					mTVGolfWatchOptionBtn.setText("하이라이트");
					mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
					mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
				} else {
					// Otherwise the button shows the ended label and is disabled, so it receives
					// no clicks.
					mTVGolfWatchOptionBtn.setEnabled(false);
					mTVGolfWatchOptionBtn.setText("경기종료");
					mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));
					mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
				}
			} else if (ContentInfo.whatToday.equals("CANCEL")) {
				mTVGolfWatchOptionBtn.setVisibility(View.GONE);
			}
		}
		else if (status.equals("PREV")) {
			this.mTVGolfGameTime.setVisibility(View.VISIBLE);

			if ( ContentInfo.mChannel == null ) {
				mTVGolfWatchOptionBtn.setVisibility(View.GONE);
			}
			else {
				mTVGolfWatchOptionBtn.setVisibility(View.VISIBLE);

				if (ReservationManager.getInstance(context).whatReserveSportsChannel(this.contentInfo) == null) {
					mTVGolfWatchOptionBtn.setText("예약");
					mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_151515));
				}
				else {
					mTVGolfWatchOptionBtn.setText("예약완료");
					mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));
				}
			}

			mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
		}
		else if (status.equals("LIVE")) {
			this.mTVGolfGameTime.setVisibility(View.VISIBLE);
			// Here a missing channel or program also hides the button.
			if (channelInfo != null && channelInfo.program != null) {

				if ( liveId != null && !liveId.trim().isEmpty() ) {
					if ( "02".equals(channelInfo.program.contPocCd)) {
						mTVGolfWatchOptionBtn.setVisibility(View.GONE);
					} else {
						mTVGolfWatchOptionBtn.setVisibility(View.VISIBLE);
						mTVGolfWatchOptionBtn.setText("시청");
						mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_d93532));
						mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_now);
					}
				}
				else {
					mTVGolfWatchOptionBtn.setVisibility(View.GONE);
				}
			} else {
				mTVGolfWatchOptionBtn.setVisibility(View.GONE);

			}
		}
		else if (status.equals("END")) {
			this.mTVGolfGameTime.setVisibility(View.VISIBLE);

			if ( highlightId != null && !highlightId.trim().isEmpty() ) {
				mTVGolfWatchOptionBtn.setText("하이라이트");
				mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_64b5f6));
				mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
			} else {
				mTVGolfWatchOptionBtn.setEnabled(false);
				mTVGolfWatchOptionBtn.setText("경기종료");
				mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));
				mTVGolfWatchOptionBtn.setBackgroundResource(R.drawable.btn_sports_reservation);
			}
		}
		else if (status.equals("CANCEL")) {
			mTVGolfWatchOptionBtn.setVisibility(View.GONE);
		}
	}

	/**예약버튼 클릭 시
	 */
	private void toggleReservation(GameInfo contentInfo) {
		// Each outcome sets the label and logs RESERVE_ON or RESERVE_OFF for the resulting state:
		// a failed add shows the unreserved label and a failed remove the reserved one.
		// mChannel.serviceId is read on every path, which the PREV branches allow by hiding the
		// button when mChannel is null.
		if (ReservationManager.getInstance(context).whatReserveSportsChannel(contentInfo) == null) {
			// refreshListener lets ReservationManager ask for a list refresh later.
			if (ReservationManager.getInstance(context).addReserveSportsChannel(activity, contentInfo, refreshListener)) {
				mTVGolfWatchOptionBtn.setText("예약완료");
				mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));

				AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, contentInfo.mChannel.serviceId);
			} else {
				mTVGolfWatchOptionBtn.setText("예약");
				mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_151515));

				AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, contentInfo.mChannel.serviceId);
			}
		}
		else {
			if (ReservationManager.getInstance(context).removeReserveSportsChannel(activity, contentInfo)) {
				mTVGolfWatchOptionBtn.setText("예약");
				mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_151515));
				AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, contentInfo.mChannel.serviceId);
			}
			else {
				mTVGolfWatchOptionBtn.setText("예약완료");
				mTVGolfWatchOptionBtn.setTextColor(getResources().getColor(R.color.c_888888));

				AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, contentInfo.mChannel.serviceId);
			}
		}

		// The list refreshes after every toggle, whether or not it succeeded.
		listener.OnRefreshList();
	}


	/**
	 * Routes by the state saved in setGameSchedule: PREV toggles a reservation, LIVE passes liveId
	 * with a view log and END passes highlightId with a highlight log. CANCEL and unknown values
	 * do nothing.
	 */
	@OnClick(R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN)
	public void OnClickWatchReservation() {
		if ( status.equals("AUTO") ) {
			if ( whatToday.equals("PREV") ) {

				this.toggleReservation(contentInfo);
			}
			else if ( whatToday.equals("LIVE") ) {
				listener.OnClickWatchReservation(whatToday, status, liveId);
				AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, liveId);
			}
			else if (whatToday.equals("END")) {
				listener.OnClickWatchReservation(whatToday, status, highlightId);
				AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_HL, highlightId);
			}
		}
		else if ( status.equals("PREV") ) {

			this.toggleReservation(contentInfo);
		}
		else if ( status.equals("LIVE") ) {
			// whatToday from the GameInfo is still passed even though status alone chose this
			// branch.
			listener.OnClickWatchReservation(whatToday, status, liveId);
			AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, liveId);
		}
		else if (status.equals("END")) {
			listener.OnClickWatchReservation(whatToday, status, highlightId);
			AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_HL, highlightId);
		}
	}

	/**
	 * 예약한 채널 변경 시
	 */
	ReservationManager.ReservationCallback refreshListener = new ReservationManager.ReservationCallback() {
		// Forwards ReservationManager's refresh to the item's listener; as a field initialiser it
		// exists before any toggle can pass it on.
		@Override
		public void OnRefreshListItems() {
			listener.OnRefreshList();
		}
	};

}
