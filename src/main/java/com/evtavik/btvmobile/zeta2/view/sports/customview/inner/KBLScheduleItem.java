/*
 * Renders one two-team game row: team names, logos, scores, a state label and one action button
 * whose text and visibility depend on gameInfo.mAdminState. setGameSchedule stores the GameInfo,
 * and the click handlers later act on it. In the PREV state a click toggles a broadcast
 * reservation through ReservationManager. If the end time is unknown, it first looks up the end
 * time in the EPG. ReservationRequestListener then updates the button label and asks
 * KBLItemListener to refresh the list for that game date. In the LIVE and END states a click
 * passes the service id or clip id to KBLItemListener and logs a tracking event.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_004;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class KBLScheduleItem extends LinearLayout {

    @BindView(R.id.tv_game_state) TextView mTvGameState;
    @BindView(R.id.score_area) View mScoreArea;
    @BindView(R.id.iv_left_team_logo) ImageView mIVLeftTeamLogo;
    @BindView(R.id.tv_left_team_name) TextView mTVLeftTeamName;
    @BindView(R.id.tv_score_left) TextView mTVLeftTeamScore;
    @BindView(R.id.tv_vs) View mVersus;
    @BindView(R.id.iv_right_team_logo) ImageView mIVRightTeamLogo;
    @BindView(R.id.tv_right_team_name) TextView mTVRightTeamName;
    @BindView(R.id.tv_score_right) TextView mTVRightTeamScore;
    @BindView(R.id.btn_right) TextView mBtnRight;

    private Context context = null;
    /**
     * Null until setGameSchedule succeeds; OnClickWatchReservation ignores clicks while it is
     * null.
     */
    private GameInfo gameInfo = null;

    /**
     * Called without a null check for LIVE and END clicks, but null-checked before onRefreshList.
     */
    private KBLItemListener listener;

    public KBLScheduleItem(Context context, KBLItemListener listener) {
        this(context, listener, null);
    }

    public KBLScheduleItem(Context context, KBLItemListener listener, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.listener = listener;
        initLayout();
    }

    private void initLayout() {
        inflate(context, R.layout.card_content_kbl_game_schedule_item, this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.f);

        setLayoutParams(params);

        // Binding must come after inflate so that the child ids can be found.
        ButterKnife.bind(this, this);
    }

    @Nullable
    public void setGameSchedule(String homeTeamName, String homeLogo, String awayTeamName, String awayLogo, String gameStateText, GameInfo gameInfo) {
        // A null gameInfo leaves the row and the stored gameInfo unchanged.
        if(gameInfo == null) {
            LogWriter.e("KBLScheduleItem", "setGameSchedule() invalid parameter");
            return ;
        }

        LogWriter.d("KBLScheduleItem", "setGameSchedule()");
        this.gameInfo = gameInfo;

        mTVLeftTeamName.setText(homeTeamName);
        mTVRightTeamName.setText(awayTeamName);

        // A logo is loaded and made clickable only when its URL is non-empty; otherwise the
        // ImageView keeps its previous image and listener.
        if (!TextUtils.isEmpty(homeLogo)) {
            ImageLoader.loadImage(mIVLeftTeamLogo, homeLogo, null);
            // The listener captures the gameInfo passed to this call. A click opens the team page
            // for the left team code.
            mIVLeftTeamLogo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameInfo != null) {
                        openTeamInfo(gameInfo.mLeftTeamCode);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(awayLogo)) {
            ImageLoader.loadImage(mIVRightTeamLogo, awayLogo, null);
            mIVRightTeamLogo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameInfo != null) {
                        openTeamInfo(gameInfo.mRightTeamCode);
                    }
                }
            });
        }

        mTvGameState.setText(gameStateText);
        mTVLeftTeamScore.setText(gameInfo.mLeftTeamScore);
        mTVRightTeamScore.setText(gameInfo.mRightTeamScore);

        // default
        mScoreArea.setVisibility(View.VISIBLE);
        // Each call first resets the score area, the versus marker and the button to their
        // defaults. Only the matching state branch then changes them, and an unknown state keeps
        // the defaults.
        mVersus.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.VISIBLE);

        // Before the game, the versus marker replaces the scores. The button offers a reservation
        // only when the channel has a program attached.
        if ("PREV".equals(gameInfo.mAdminState)) {
            mScoreArea.setVisibility(View.GONE);
            mVersus.setVisibility(View.VISIBLE);
            // 예약가능한 채널조건이 충족되는 경우에만 예약 버튼 노출
            if(gameInfo.mChannel != null && gameInfo.mChannel.program != null) {
                ReservationManager mReservationManager = ReservationManager.getInstance();
                // Builds a Reservation from the game so the manager can check it against existing
                // bookings. The label then shows either the reserved text in grey or the reserve
                // text in dark.
                ReservationManager.Reservation reservation = ReservationManager.Reservation.fromSportsSchedule(gameInfo);
                if(mReservationManager.isReservedItem(reservation)) {
                    mBtnRight.setText("예약완료");
                    mBtnRight.setTextColor(getResources().getColor(R.color.c_888888));
                }else {
                    mBtnRight.setText("예약");
                    mBtnRight.setTextColor(getResources().getColor(R.color.c_151515));
                }
            }else{
                mBtnRight.setVisibility(GONE);
            }
            // Applied even when the button was hidden just above, so its background is ready if it
            // is shown again.
            mBtnRight.setBackgroundResource(R.drawable.btn_sports_reservation);
        } else if ("LIVE".equals(gameInfo.mAdminState)) {
            // Watching requires a channel, a program and a non-empty serviceId; if any is missing,
            // the button is hidden.
            if(gameInfo.mChannel != null && gameInfo.mChannel.program != null && !TextUtils.isEmpty(gameInfo.mChannel.serviceId)) {
                // A program whose contPocCd is "02" hides the watch button.
                if ("02".equals(gameInfo.mChannel.program.contPocCd)) {
                    mBtnRight.setVisibility(GONE);
                } else {
                    mBtnRight.setText("시청");
                    mBtnRight.setTextColor(getResources().getColor(R.color.c_d93532));
                    mBtnRight.setBackgroundResource(R.drawable.btn_sports_watch_now);
                }
            }else{
                mBtnRight.setVisibility(GONE);
            }
        } else if ("END".equals(gameInfo.mAdminState)) {
            // The highlight button needs a non-empty clip id; TextUtils.isEmpty treats null and ""
            // alike.
            if(!TextUtils.isEmpty(gameInfo.mClipId)) {
                mBtnRight.setText("하이라이트");
                mBtnRight.setTextColor(getResources().getColor(R.color.c_64b5f6));
                mBtnRight.setBackgroundResource(R.drawable.btn_sports_watch_highlight);
            }else{
                mBtnRight.setVisibility(GONE);
            }
        } else if ("CANCEL".equals(gameInfo.mAdminState)) {
            mBtnRight.setVisibility(GONE);//경기 취소
        }
    }

    /**
     * Toggles the reservation for a PREV game. When the reservation already has an end time, or
     * has no start time to search by, it toggles at once. Otherwise it fetches the EPG for the
     * channel genre at the start time to fill in the end time first.
     */
    private void doReservation5(GameInfo gameInfo) {
        LogWriter.d("KBLScheduleItem", "doReservation()");

        if (gameInfo == null) {
            LogWriter.e("KBLScheduleItem", "doReservation() mandatory parameter is null.");
            return;
        }

        final ReservationManager reservationManager = ReservationManager.getInstance();
        final ReservationManager.Reservation reservation = ReservationManager.Reservation.fromSportsSchedule(gameInfo);

        if (reservation.broadcastEndTime != null || reservation.broadcastStartTime == null) {
            toggleReservation(reservationManager, reservation, gameInfo);
        } else {
            // look up the end time from the EPG before reserving
            EPGManager.getInstance().requestEPGByGenreAndTime(gameInfo.mChannel.genreCd,
                    reservation.broadcastStartTime, new DataLoader<ResponseNSMEPG_004>() {
                @Override
                public void onDataChanged(ResponseNSMEPG_004 epg) {
                    // Searches every channel and program for one whose masterId and serviceId
                    // match the game's content and service ids, ignoring case.
                    for (LiveChannel channel : epg.channels) {
                        List<LiveProgram> programs = channel.programs;
                        if (!programs.isEmpty()) {
                            for (int i = 0; i < programs.size(); i++) {

                                if (programs.get(i).masterId.equalsIgnoreCase(gameInfo.mContentsId) &&
                                        programs.get(i).serviceId.equalsIgnoreCase(gameInfo.mServiceId)) {

                                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                                    // The program's endTime is parsed as epoch milliseconds and
                                    // formatted as yyyyMMddHHmmss in the default time zone.
                                    reservation.broadcastEndTime = format.format(new Date(Long.parseLong(programs.get(i).endTime)));

                                    toggleReservation(reservationManager, reservation, gameInfo);
                                    // Stops after the first match, so only one toggle is sent. If
                                    // no program matches, nothing is toggled.
                                    return;
                                }
                            }
                        }
                    }
                }

                // If the EPG request fails, the toggle still goes ahead without an end time.
                @Override
                public void onDataChangeFailed(LoaderException e) {
                    toggleReservation(reservationManager, reservation, gameInfo);
                }
            });
        }
    }

    /**
     * Looks up an existing booking that matches the reservation. If one exists it is cancelled;
     * otherwise a new booking is registered. The boolean passed to the callback tells it which
     * label to show.
     */
    private void toggleReservation(ReservationManager reservationManager, ReservationManager.Reservation reservation, GameInfo gameInfo) {
        ReservationManager.Reservation rect = reservationManager.findReservation(reservation);
        if (rect != null) {
            reservationManager.requestCancelReservation(rect, new ReservationRequestListener(gameInfo.mServiceId, gameInfo.mGameDate, false));
        } else {
            reservationManager.requestRegisterReservation(reservation, new ReservationRequestListener(gameInfo.mServiceId, gameInfo.mGameDate, true));
        }
    }

    @OnClick(R.id.btn_right)
    public void OnClickWatchReservation() {
        if(gameInfo == null) {
            LogWriter.e("KBLScheduleItem", "OnClickWatchReservation() invalid state.");
            return;
        }

        LogWriter.d("KBLScheduleItem", "OnClickWatchReservation() state : " + gameInfo.mAdminState);

        // PREV toggles a reservation. LIVE passes the service id, and END passes the clip id, to
        // the listener along with the state. Any other state does nothing.
        if ("PREV".equals(gameInfo.mAdminState)) {
            doReservation5(gameInfo);
        } else if("LIVE".equals(gameInfo.mAdminState)) {
            listener.onClickWatchReservation(gameInfo.mAdminState, gameInfo.mServiceId);
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_VIEW, gameInfo.mServiceId);
        } else if("END".equals(gameInfo.mAdminState)) {
            listener.onClickWatchReservation(gameInfo.mAdminState, gameInfo.mClipId);
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_HL, gameInfo.mClipId);
        }
    }

    /**
     * Ignores a null or empty team code; otherwise it opens the team page in WebBrowserActivity
     * and reports a screen view and an event to analytics.
     */
    private void openTeamInfo(String teamCode) {
        if (teamCode == null || teamCode.isEmpty()) return ;

        AppConfig config  = new AppConfig(context);
        // The code appends "tcode=" directly, so the configured prefix must already end with its
        // query separator.
        String url = config.get_CONFIG_SPORTS_KBL_TEAM_INFORMATION() + "tcode=" + teamCode;

        LogWriter.i("KBLScheduleItem", "onClick url : " + url);
        Intent intent = new Intent(getContext(), WebBrowserActivity.class);
        intent.putExtra("title", "구단 정보");
        intent.putExtra("url", url);
        // The Intent is built from getContext() but started on the stored context.
        context.startActivity(intent);

        GaHelper.screen(GaNames.ScreenName.Teaminfo);
        GaHelper.event(GaNames.EventCategory.sportui, GaNames.EventAction.Teaminfo);
    }

    /**
     * Handles the result of a register or cancel request for one game. It keeps the service id for
     * logging, the game date for the list refresh, and whether the request was a register.
     */
    private class ReservationRequestListener extends DataLoader {
        private String serviceId;
        private String gameDate;
        private boolean reserved;

        private ReservationRequestListener(String serviceId, String gameDate, boolean reserved) {
            this.serviceId = serviceId;
            this.gameDate = gameDate;
            this.reserved = reserved;
        }

        @Override
        public void onDataChanged(Object data) {
            // Skips updating the UI if the button field has been cleared.
            if (mBtnRight == null) return;

            LogWriter.d("KBLScheduleItem", "ReservationRequestListener::onDataChanged() " + serviceId + ", " + reserved);
            // A register sets the label to reserved in grey and logs SPORTS_RESERVE_ON. A cancel
            // sets it back to reserve in dark and logs SPORTS_RESERVE_OFF.
            if (reserved) {
                mBtnRight.setText("예약완료");
                mBtnRight.setTextColor(getResources().getColor(R.color.c_888888));
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_ON, serviceId);
            } else {
                mBtnRight.setText("예약");
                mBtnRight.setTextColor(getResources().getColor(R.color.c_151515));
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORTS_RESERVE_OFF, serviceId);
            }

            // Asks the owner to reload the games for this date, so other rows also reflect the
            // change.
            if (listener != null) {
                listener.onRefreshList(gameDate);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.e("KBLScheduleItem", "ReservationRequestListener::onDataChangeFailed() " + serviceId + ", " + reserved);
            e.printStackTrace();
        }
    }

    public interface KBLItemListener {
        void onClickWatchReservation(String state, String id);
        void onRefreshList(String gameDate);
    }
}
