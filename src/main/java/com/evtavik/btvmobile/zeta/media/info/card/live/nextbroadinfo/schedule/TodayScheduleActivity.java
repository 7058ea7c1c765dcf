/*
 * Shows one channel's programs from the current hour up to midnight, and lets the user play what
 * is on air or toggle a reservation for an upcoming program. onCreate reads the service id,
 * channel name and kids-lock flag from the intent, sends one EPG request, then builds the
 * RecyclerView whose adapter shares channelList. The EPG listener decrements the pending-request
 * counter and passes the channel to onChannelLoaded. That method refills the shared list in place
 * and scrolls to the program now airing. Item taps run blackout, adult and kids-lock checks before
 * playChannel or reserveProgram, and onResume and reservation results redraw the list.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo.schedule;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.ContextChecker;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_003;

import java.util.ArrayList;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 오늘 편성표 리스트
 */
public class TodayScheduleActivity extends BaseActivity {
    /** TAG */
    private static final String TAG = "TodayScheduleActivity";

    /**
     * Intent extra keys read in onCreate: callers put the service id and channel name as strings
     * and the kids-lock flag as a boolean, which defaults to false.
     */
    public static final String FLAG_SERVICE_ID = "service_id";
    public static final String FLAG_CHANNEL_NAME = "channel_name";
    public static final String FLAG_KIDS_LOCK_PASSED = "isKidsLockPassed";

    /** LAYOUT */
    @BindView(R.id.activity_today_schedule_rv_list) RecyclerView mRvContentsList;

    /** DATA */
    private TodayScheduleAdapter adapter;
    /**
     * Shared with the adapter by reference; onChannelLoaded clears and refills this same instance,
     * so replacing it would leave the adapter holding a stale list.
     */
    private ArrayList<LiveChannel> channelList = null;
    private String serviceId;
    private String channelName;
    private boolean kidsLockPassed;

    /** OTHER */
    private int requestCount = 0;
    /**
     * Kept as a field because onChannelLoaded scrolls it to the airing program once data arrives.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, this);

        // Only on API levels above 22 is the status bar recolored to white and its icon color set
        // through ViewUtils.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }

        Intent intent = getIntent();
        serviceId = intent.getStringExtra(FLAG_SERVICE_ID);
        channelName = intent.getStringExtra(FLAG_CHANNEL_NAME);
        kidsLockPassed = intent.getBooleanExtra(FLAG_KIDS_LOCK_PASSED, false);

        // requestCount counts EPG requests in flight: requestSchedule ignores calls while it is
        // non-zero and both listener callbacks decrement it, so resetting here lets the first
        // request through.
        requestCount = 0;

        disableToolbarScroll();
        initToolbar();
        enableClose();
        setTitle(channelName);

        // The request is sent before setupList creates the adapter and layout manager, which
        // onChannelLoaded uses when the response is handled.
        loadSchedule();
        setupList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_schedule;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogWriter.d(TAG, "onNewIntent()");
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds the list on each resume so items can reflect reservation state changed while the
        // activity was paused.
        checkReservationState();
    }

    @Override
    protected void onDestroy() {
        LogWriter.d(TAG, "onDestroy()");
        super.onDestroy();
    }

    /**
     * 스케줄을 로딩한다.
     */
    private void loadSchedule() {
        requestSchedule();
    }

    /**
     * 리스트를 셋업한다.
     */
    private void setupList() {
        // The adapter receives this list instance and the item click listener; later data and taps
        // flow through both.
        channelList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);
        mRvContentsList.setLayoutManager(layoutManager);
        adapter = new TodayScheduleAdapter(this, channelList, itemClickListener);
        adapter.setKidsLockPassed(kidsLockPassed);
        mRvContentsList.setAdapter(adapter);
    }

    /**
     * 편성표 요청
     */
    private void requestSchedule() {
        // Only one EPG request may be pending; a second call before the listener answers is
        // dropped.
        if (requestCount != 0) {
            MTVUtils.printTrace("request is already exist. ignore this request");
            return;
        }

        LocalDateTime localDateTime = new LocalDateTime();
        LocalDateTime nowDateTime = localDateTime.now();
        String timePattern = "yyyyMMddHH";
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(timePattern);
        String startDateTime = nowDateTime.toString(dateTimeFormatter);
        // The end is the next midnight: at 14:30, 24 - 14 = 10 hours are added, so the start
        // formats to hour 14 today and the end to hour 00 of the next day, both as yyyyMMddHH.
        String endDateTime = nowDateTime.plusHours(24 - nowDateTime.getHourOfDay()).toString(dateTimeFormatter);

        EPGManager.getInstance().requestEPG(serviceId, startDateTime, endDateTime, epgListener);
        MTVUtils.print(TAG, "get dateTime : " + startDateTime + ", " + endDateTime);

        // Incremented after the request is handed off; epgListener decrements it on success or
        // failure.
        ++requestCount;
    }

    /**
     * 리스트를 숨긴다.
     *
     * @param needHidden 보여주려면 false, 숨기려면 true
     */
    private void setListHidden(boolean needHidden) {
        if (ContextChecker.isEmpty(mRvContentsList)) {
            return;
        }

        if (needHidden) {
            mRvContentsList.setVisibility(View.GONE);
        } else {
            mRvContentsList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 재생
     */
    private void playChannel(LiveChannel channel, boolean isPassedKidsLock) {
        // A channel without a service id cannot be launched, so nothing happens.
        if (channel == null || channel.serviceId == null) {
            return;
        }

        MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", channel.serviceId);
        builder.setAutoPlay(true);
        // True when the user already passed the kids-lock prompt, so the player is told to skip
        // that check.
        builder.setSkipKidsLockCheck(isPassedKidsLock);
        builder.launch(this);
    }

    /**
     * 예약 상태확인
     */
    public void checkReservationState() {
        // Rebinds only when the adapter has items; an empty list has nothing to refresh.
        if (adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            if (adapter != null) {
                if (adapter.getItemCount() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 스케줄 로딩 완료
     */
    private void onChannelLoaded(LiveChannel channel) {
        if (channelList == null) {
            channelList = new ArrayList<>();
        } else {
            channelList.clear();
        }

        // The list ends up holding just this one channel.
        ArrayList<LiveChannel> tmpList = new ArrayList<>();
        tmpList.add(channel);
        channelList.addAll(tmpList);

        // The listener has already decremented requestCount, so after a single request it is 0
        // here and a channel with no programs hides the list instead of scrolling.
        if (requestCount == 0 && (channel.programs == null || channel.programs.size() == 0)) {
            setListHidden(true);
            return;
        } else {
            setListHidden(false);
        }

        // 현재 방송 중인 프로그램 위치를 찾는다. 없으면 처음 위치
        int pos = 0;
        // compareTime returns 1 for the program now on air (2 marks an upcoming one); for programs
        // [ended, airing, upcoming] the loop stops at pos 1.
        for (pos = 0; pos < channel.programs.size(); pos++) {
            LiveProgram liveProgram = channel.programs.get(pos);
            if (ScheduleDateUtils.compareTime(liveProgram) == 1) {
                break;
            }
        }

        // With no airing program pos equals the size, which is out of range, so the list starts at
        // the top instead.
        if (pos == channel.programs.size()) {
            pos = 0;
        }

        // Offset 0 puts the airing program at the top edge before the rebind shows the new data.
        layoutManager.scrollToPositionWithOffset(pos, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * 편성표 요청 결과 Listener
     */
    private DataLoader<ResponseNSMEPG_003> epgListener = new DataLoader<ResponseNSMEPG_003>() {
        @Override
        public void onDataChanged(ResponseNSMEPG_003 data) {
            stopLoading();
            // Decremented before onChannelLoaded so its empty-program check sees 0.
            --requestCount;
            LiveChannel channel = data.channel;

            onChannelLoaded(channel);
            stopLoading();
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            stopLoading();
            --requestCount;
            // Failures go to the base activity's error handling; the list keeps whatever it showed
            // before.
            handleLoaderError(exception, true);
        }
    };

    /**
     * 리스트 아이템 클릭 리스너
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // The time label, reservation icon and whole row share one handler; each carries its
            // LiveChannel as the view tag.
            switch (viewId) {
                case R.id.view_today_schedule_item_tv_time:
                case R.id.view_today_schedule_item_iv_reservation:
                case R.id.view_today_schedule_item_ll_item_container:
                    LiveChannel channel = (LiveChannel) view.getTag();
                    // Only the first program of the tagged channel is acted on.
                    LiveProgram program = channel.programs.get(0);

                    if (program == null) {
                        break;
                    }

                    boolean adult = LiveUtils.isErosChannel(channel);
                    // An unlicensed program can be neither played nor reserved, so the tap ends
                    // after an error log.
                    if (ContextChecker.isEmpty(program) || !LiveUtils.isLicense(program)) {
                        // Black out 채널은 예약, 재생을 허용하지 않는다.
                        LogWriter.e(TAG, "Blackout program...");
                        return;
                    }

                    // 성인 컨텐츠의 경우 예약기능 사용을 허용하지 않는다.
                    if (adult) {
                        MTVUtils.showToast(getApplicationContext(), getString(R.string.channel_total_reservation_add_fail_adult));
                        return;
                    }

                    // 키즈락 체크
                    AdultChecker adultChecker = new AdultChecker(TodayScheduleActivity.this);
                    boolean isErosChannel = LiveUtils.isErosChannel(channel);
                    String ratingCd = program.ratingCd;
                    int remainTimeState = ScheduleDateUtils.compareTime(program);
                    // compareTime 1 means on air and leads to playback, 2 means upcoming and leads
                    // to a reservation toggle; any other value ends the tap with no action.
                    if (remainTimeState == 1) { // 방송이 실행 중일 경우
                        // 채널 시청을 허용한다. 이 상태에서는 채널 예약 상태를 체크하지 않는다.
                        int status = adultChecker.startAdultCheck(adult, ratingCd, channel, new AdultChecker.KidsLockListener() {
                            @Override
                            public void onKidsLockResult(Object o1, boolean result) {
                                if (result) {
                                    playChannel((LiveChannel) o1, true);
                                }
                                return;
                            }
                        });
                        // startAdultCheck returns 0 when no kids-lock prompt is needed; otherwise
                        // the listener plays the channel given as its third argument, marked as
                        // passed, only if the prompt succeeds.
                        if (status == 0) {
                            // 키즈락 체크가 나오지 않는 경우
                            playChannel(channel, false);
                        }
                    } else if (remainTimeState == 2) { // 방송 예정일 경우
                        // 바로 예약을 허용하지 않는다.
                        // 채널예약 상태가 맞는지를 체크한 이후에 예약 혹은 예약 취소 상태를 결정한다.
                        boolean isLicense = LiveUtils.isLicense(program);
                        if (isLicense) {
                            if (LiveUtils.isErosChannel(channel)) {
                                MTVUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.channel_total_reservation_add_fail_adult));
                                return;
                            }

                            // No object is handed to the checker here because the listener
                            // reserves with the channel and program captured from this tap.
                            int status = adultChecker.startAdultCheck(isErosChannel, ratingCd, null, new AdultChecker.KidsLockListener() {
                                @Override
                                public void onKidsLockResult(Object o1, boolean result) {
                                    if (result) {
                                        reserveProgram(channel, program);
                                    }
                                    return;
                                }
                            });
                            if (status == 0) {
                                // 미성년자 시청 모달이 나오지 않는 경우
                                reserveProgram(channel, program);
                            }
                        }
                    }

                    break;
            }
        }
    };

    /**
     * 닫기
     */
    @OnClick(R.id.actionbar_btn_close)
    void onClose() {
        finish();
    }

    /**
     * 예약
     */
    private void reserveProgram(LiveChannel channel, LiveProgram liveProgram) {
        LogWriter.d(TAG, "doReservation()");
        // Both outcomes just rebind the list so each item redraws from the current reservation
        // state.
        DataLoader loader = new DataLoader() {
            @Override
            public void onDataChanged(Object data) {
                LogWriter.d(TAG, "doReservation::onDataChanged()");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.d(TAG, "doReservation::onDataChanged()");
                adapter.notifyDataSetChanged();
            }
        };

        ReservationManager reservationManager = ReservationManager.getInstance();
        ReservationManager.Reservation requestReservation = ReservationManager.Reservation.fromChannelAndProgram(channel, liveProgram);
        // A match means the program is already reserved, so the tap toggles: cancel the found
        // reservation, otherwise register the new one.
        ReservationManager.Reservation foundReservation = reservationManager.findReservation(requestReservation);

        if (foundReservation != null) {
            // 예약 중인 경우, 예약 해제 진행
            reservationManager.requestCancelReservation(foundReservation, loader);
        } else {
            // 예약 취소된 상태, 예약 요청 진행
            GaHelper.event(GaNames.EventCategory.ui_button, GaNames.EventAction.Remind);
            // Only registration logs an analytics event; cancellation does not.
            reservationManager.requestRegisterReservation(requestReservation, loader);
            return;
        }
    }
}
