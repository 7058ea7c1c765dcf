/*
 * Shows one channel's programme schedule for a chosen day and lets the user play the current
 * programme, toggle a reservation on an upcoming one, or toggle the channel as a favourite. The
 * arguments give the service id. On the first start after the view is created, an eleven-slot
 * calendar list feeds a date pager, and today's slot triggers an EPG request whose callback fills
 * the single-channel list shown by the program adapter. pendingRequestCount links loadEpg to
 * epgLoader, so an empty result shows as no data only when no other request is outstanding. A
 * local broadcast receiver, registered in onCreateView and unregistered in onDestroyView,
 * refreshes favourite and reservation state and may ask the hosting ScheduleActivity to move to
 * the next channel.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_002;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_003;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ScheduleChannelDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the arguments. When true and the user is logged out, a log-in or log-out broadcast
     * makes the activity move to the next channel.
     */
    private boolean isErosChannel;

    @BindView(R.id.v_schedule_timeline_viewpager)
    ViewPager mViewPagerTimeLine;

    @BindView(R.id.schedule_channel_detail_list)
    RecyclerView mDetailListView;

    @BindView(R.id.schedule_detail_divider)
    View mDivider;

    @BindView(R.id.schedule_detail_free)
    TextView mIvFree;

    @BindView(R.id.schedule_detail_on_air)
    TextView mOnAir;

    @BindView(R.id.schedule_detail_rl_area)
    RelativeLayout mRlDetailArea;

    @BindView(R.id.schedule_detail_broad)
    ImageView mIvBroadcase;

    @BindView(R.id.schedule_detail_favorite)
    ImageView mBtnFavorite;

    private String TAG = "ScheduleChannelDetailFragment";

    public static boolean isOnKeyBack;

    private ScheduleDatePagerAdapter timeLineAdapter;
    private String serviceId;
    private ArrayList<LiveChannel> liveChannels = null;
    private ScheduleChannelDetailRecyclerViewAdapter programAdapter = null;
    private Context context;
    private LinearLayoutManager layoutManager;

    private ArrayList<Calendar> calendars = new ArrayList<Calendar>();

    /**
     * True from view creation until the first onPause. onStart builds the timeline and loads the
     * EPG only while this is set, so returning from another activity keeps the day already loaded
     * instead of reloading today.
     */
    private boolean isActive = false;

    /**
     * Number of EPG requests sent by loadEpg whose epgLoader callback has not yet run. It lets a
     * non-cached reload be refused while one is pending, and it keeps an empty result from showing
     * the no-data view too early.
     */
    private int pendingRequestCount = 0;

    @BindView(R.id.schedule_channel_detail_no_data)
    RelativeLayout mNoDataLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        isActive = true;
        // The count is reset here because epgLoader returns early once the view is destroyed,
        // without decrementing it. Without this reset, a recreated view could start with a stale
        // non-zero value.
        pendingRequestCount = 0;

        //Local Broadcast 설정
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOG_IN");
        intentFilter.addAction("ACTION_LOG_OUT");
        intentFilter.addAction("com.evtavik.btvmobile.changedkidslock");
        intentFilter.addAction("ACTION_REFRESH_LIVE_JJIM");
        intentFilter.addAction("ACTION_REFRESH_LIVE_RESERVE");
        // The receiver ignores broadcasts once the view is destroyed or the fragment is detached.
        // It is unregistered in onDestroyView.
        getBaseActivity().registerLocalReceiver(actionReceiver, intentFilter);

        Bundle args = getArguments();
        // The fragment must be created with arguments, otherwise this line throws. A missing
        // service_id leaves serviceId null, which the favourite checks in onStart and onResume
        // skip.
        serviceId = args.getString("service_id");

        isErosChannel = args.getBoolean("isErosChannel");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /* (non-Javadoc)
     * @see com.evtavik.btvmobile.ui.base.fragment.BaseFragment#initViews()
     */
    @Override
    protected void initViews() {
        getLayoutId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the favourite button has a case in onClick. Clicks on the detail area and the
        // channel image reach onClick but match no case.
        mRlDetailArea.setOnClickListener(this);
        mIvBroadcase.setOnClickListener(this);
        mBtnFavorite.setOnClickListener(this);

        // The adapter and layoutManager must exist before onStart's EPG load, because
        // showChannelPrograms scrolls the one and notifies the other.
        initRecyclerView();
        updateChannelInfo();
        ((ScheduleActivity) getBaseActivity()).disableTab();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isActive) {
            if (serviceId != null) {
                updateFavoriteCheck(serviceId);
            }
            // clearLoading must run before initTimeLine, because both the pager adapter and the
            // first loadEpg read calendars.
            clearLoading();
            initTimeLine();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogWriter.d("ScheduleChannelDetailFragment", "onResume()");
        if (serviceId != null) {
            updateFavoriteCheck(serviceId);
        }
        // Rows are rebound whenever the adapter already has items, so reservation and favourite
        // marks changed on another screen show on return.
        if (isActive && programAdapter != null && programAdapter.getItemCount() > 0) {
            programAdapter.notifyDataSetChanged();
        } else if (programAdapter != null && programAdapter.getItemCount() > 0) {
            //EPG안에있는 Activity에서 돌아 오는 경우.
            programAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        // Re-enables the tabs disabled in onActivityCreated only when this fragment is actually
        // leaving, not on an ordinary pause.
        if (isRemoving()) {
            ((ScheduleActivity) getBaseActivity()).enableTab();
        }
    }


    @Override
    public void onDestroyView() {
        isActive = false;

        if (!MTVUtils.isEmpty(liveChannels)) {
            liveChannels.clear();
        }

        if (!MTVUtils.isEmpty(calendars)) {
            calendars.clear();
        }
        if (actionReceiver != null) {
            getBaseActivity().unregisterLocalReceiver(actionReceiver);
        }
        // Cancels epgLoader's pending request before the view goes. Any callback that still
        // arrives is discarded by its isDestroyView check.
        epgLoader.cancelRequest();
        super.onDestroyView();
    }

    /**
     * Live-streaming channels never show the favourite button. For other channels, the button's
     * selected state mirrors FavoriteManager's record for channelId.
     */
    private void updateFavoriteCheck(String channelId) {
        LogWriter.d(TAG, "setBookMarkChannelCheck() " + channelId);
        LiveChannel liveChannel = EPGManager.getInstance().getLiveChannel(channelId);

        if (LiveUtils.isLiveStreamingChannel(liveChannel)) {
            mBtnFavorite.setVisibility(View.GONE);
        } else {
            mBtnFavorite.setVisibility(View.VISIBLE);
            mBtnFavorite.setSelected(FavoriteManager.getInstance().isFavoriteLiveChannel(channelId));
        }
    }

    /**
     * The cached variant always sends a request, even while one is pending. It is protected, so
     * other classes in this package can call it.
     */
    protected void loadEpg(Calendar calendar) {
        loadEpg(calendar, true);
    }

    /**
     * With isCache false, a request is refused while pendingRequestCount is non-zero; with true it
     * always goes out. The window runs from the calendar's time to one second before the same time
     * next day, each formatted as yyyyMMddHH. For example, a 05:00 start on day D gives hour 05 of
     * D to hour 04 of D+1.
     */
    protected void loadEpg(Calendar calendar, boolean isCache) {
        if (!isCache && pendingRequestCount != 0) {
            MTVUtils.printTrace("request is already exist. ignore this request");
            return;
        }
        startLoading(false);
        Date startDate = calendar.getTime();
        String startTime = DateFormatter.getInstances().getDate_yyyyMMddHH(startDate);
        Date endDate = new Date(startDate.getTime() + (60 * 60 * 24) * 1000L - 1000);
        String endTime = DateFormatter.getInstances().getDate_yyyyMMddHH(endDate);

        MTVUtils.print(TAG, "get start : " + startTime + ", end : " + endTime);
        EPGManager.getInstance().requestEPG(serviceId, startTime, endTime, epgLoader);
        // Counted after the request is issued. epgLoader decrements it on both success and
        // failure.
        pendingRequestCount++;
    }

    /**
     * Clears and refills liveChannels in place, keeping the same list object that initRecyclerView
     * passed to the adapter, so a notify is all this method does to the adapter. The no-data view
     * appears only when no other EPG request is pending and the channel has no programmes.
     */
    private void showChannelPrograms(LiveChannel liveChannel) {
        if (liveChannels == null) {
            liveChannels = new ArrayList<>();
        } else {
            liveChannels.clear();
        }
        ArrayList<LiveChannel> channelList = new ArrayList<>();
        channelList.add(liveChannel);
        liveChannels.addAll(channelList);
        if (pendingRequestCount == 0 && (liveChannel.programs == null || liveChannel.programs.size() == 0)) {
            showNoData(true);
        } else {
            showNoData(false);
            // scroll to the first program for which compareTime returns 1
            int move = 0;
            // Example: if programmes 0 and 1 compare as 0 and programme 2 as 1, the loop stops
            // with move 2 and that row is scrolled to the top. If none match, move stays 0 and the
            // list starts at its first row.
            for (int i = 0; i < liveChannel.programs.size(); i++) {
                if (ScheduleDateUtils.compareTime(liveChannel.programs.get(i)) == 1) {
                    move = i;
                    break;
                }
            }
            if (move == liveChannel.programs.size()) {
                move = 0;
            }
            // Offset 0 puts the chosen row at the top edge of the list.
            layoutManager.scrollToPositionWithOffset(move, 0);

            programAdapter.notifyDataSetChanged();
        }
    }

    private void showNoData(boolean isVisible) {
        if (isVisible) {
            mDetailListView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);

        } else {
            mDetailListView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Eleven pager slots. With INITIAL_TAB_POSITION at 2, clearLoading gives slots 2 to 8 real
     * days and sets the other slots to time 0.
     */
    private final int LOAD_EPG_DAYS_COUNT = 11;

    private final int INITIAL_TAB_POSITION = 2;


    /**
     * Rebuilds calendars as eleven entries. Indexes 2 to 8 hold today plus (index - 2) days at
     * 05:00:00, so index 2 is today and index 8 is six days ahead. Indexes 0, 1, 9 and 10 hold a
     * calendar set to time 0, the epoch. Milliseconds are not reset, so each real entry keeps the
     * current millisecond.
     */
    private void clearLoading() {

        if (calendars != null) {
            calendars.clear();
        } else {
            calendars = new ArrayList<Calendar>();
        }

        for (int index = 0; index < LOAD_EPG_DAYS_COUNT; index++) {

            Calendar calendar = null;

            if (index >= INITIAL_TAB_POSITION && index < (LOAD_EPG_DAYS_COUNT - 2)) {
                calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, index - INITIAL_TAB_POSITION);
                calendar.set(Calendar.HOUR_OF_DAY, 5);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendars.add(calendar);
            } else {
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(0);
                calendars.add(calendar);
            }

        }
    }

    /**
     * Every slot is kept as an offscreen page, so none is torn down while swiping. The adapter is
     * told that position 2 is current while the pager itself is set to item 0. The first EPG load
     * is for slot 2, today at 05:00.
     */
    private void initTimeLine() {

        timeLineAdapter = new ScheduleDatePagerAdapter(this, mViewPagerTimeLine, calendars);
        timeLineAdapter.setCurrentPosition(INITIAL_TAB_POSITION);
        mViewPagerTimeLine.setAdapter(timeLineAdapter);
        mViewPagerTimeLine.setOffscreenPageLimit(calendars.size());
        mViewPagerTimeLine.setCurrentItem(0);

        loadEpg(calendars.get(INITIAL_TAB_POSITION));

    }


    /**
     * Creates the liveChannels list and hands it to the adapter. Fixed size tells the RecyclerView
     * that changes to the items do not change its own size.
     */
    private void initRecyclerView() {
        liveChannels = new ArrayList<>();

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);


        programAdapter = new ScheduleChannelDetailRecyclerViewAdapter(this, liveChannels);
        mDetailListView.setLayoutManager(layoutManager);
        mDetailListView.setHasFixedSize(true);
        mDetailListView.setAdapter(programAdapter);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.schedule_channel_detail;
    }

    /**
     * Reservation-button and row clicks carry the LiveChannel as the view tag and act on element 0
     * of its programmes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.schedule_channel_detail_btn_reserve:
            case R.id.schedule_channel_detail_layout: {
                //자녀보호가 걸려있는지 아닌지 해서 플레이.
                final LiveChannel channel = (LiveChannel) v.getTag();
                final LiveProgram program = channel.programs.get(0);
                if (program == null) {
                    return;
                }

                AdultChecker adultChecker = new AdultChecker(context);
                // compareTime 1 leads to playback and 2 leads to a reservation toggle; any other
                // value does nothing. In both paths, a startAdultCheck result of 0 acts at once.
                // Any other result leaves the action to the listener, which runs it only on
                // success.
                int compairResult = ScheduleDateUtils.compareTime(program);
                if (compairResult == 1) { // 현재

                    // When the listener succeeds, playback starts with the kids-lock check
                    // skipped. The direct path below passes false instead.
                    int checkResult = adultChecker.startAdultCheck(LiveUtils.isErosChannel(channel), program.ratingCd, null, new AdultChecker.KidsLockListener() {
                        @Override
                        public void onKidsLockResult(Object object, boolean success) {
                            if (success) {
                                playLiveChannel(channel, true);
                            }
                        }
                    });
                    if (checkResult == 0) {
                        playLiveChannel(channel, false);
                    }
                } else if (compairResult == 2) { // 예약시
                    //결제여부가 일단은 라이선스가 있어야 변경 가능.

                    if (LiveUtils.isLicense(program)) {
                        // Eros channels cannot be reserved, so a toast reports the failure
                        // instead.
                        if (LiveUtils.isErosChannel(channel)) {

                            MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_add_fail_adult));

                        } else {
                            int checkResult = adultChecker.startAdultCheck(LiveUtils.isErosChannel(channel), program.ratingCd, null, new AdultChecker.KidsLockListener() {
                                @Override
                                public void onKidsLockResult(Object object, boolean success) {
                                    if (success) {
                                        toggleReservation(channel, program);
                                    }
                                }
                            });
                            if (checkResult == 0) {
                                toggleReservation(channel, program);
                            }
                        }
                    }
                }
            }
            break;

            case R.id.schedule_detail_favorite: {
                // Logged-out users are sent to LoginActivity. onActivityResult only calls super,
                // so any favourite refresh after login comes from the ACTION_LOG_IN branch of the
                // receiver.
                if (Btvmobile.getIsLogin()) {
                    toggleFavorite();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
            }
            break;

        }
    }

    /**
     * Cancels the matching reservation if ReservationManager already has one; otherwise registers
     * a new one and logs an analytics event. Both callback outcomes rebind the rows, so the mark
     * follows the manager's state.
     */
    private void toggleReservation(final LiveChannel channel, LiveProgram program) {
        LogWriter.d(TAG, "doReservation()");

        DataLoader reservationCallback = new DataLoader() {
            @Override
            public void onDataChanged(Object object) {
                LogWriter.d(TAG, "doReservation::onDataChanged()");
                if (programAdapter != null) {
                    programAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.d(TAG, "doReservation::onDataChanged()");
                if (programAdapter != null) {
                    programAdapter.notifyDataSetChanged();
                }
            }
        };

        ReservationManager reservationManager = ReservationManager.getInstance();
        ReservationManager.Reservation target = ReservationManager.Reservation.fromChannelAndProgram(channel, program);
        ReservationManager.Reservation existing = reservationManager.findReservation(target);
        if (existing != null) {
            reservationManager.requestCancelReservation(existing, reservationCallback);
        } else {
            GaHelper.event(GaNames.EventCategory.ui_button,GaNames.EventAction.Remind);
            reservationManager.requestRegisterReservation(target, reservationCallback);
        }
    }

    /**
     * Reads favourite state by serviceId, shows the loading indicator and sends the opposite
     * request. favoriteCallback hides the indicator and, on success, re-reads the button state.
     */
    private void toggleFavorite() {
        LiveChannel channel = getCurrentChannel();
        boolean isFavoritedChannel = FavoriteManager.getInstance().isFavoriteLiveChannel(serviceId);

        startLoading();
        if (isFavoritedChannel) {
            deleteFavorite(channel);
        } else {
            addFavorite(channel);
        }
    }

    private void addFavorite(LiveChannel liveChannel) {
        FavoriteManager.getInstance().requestAddFavorite("IPTV", null, liveChannel.serviceId, null, null, null, favoriteCallback);
    }

    private void deleteFavorite(LiveChannel liveChannel) {
        FavoriteManager.getInstance().requestDeleteFavorite("IPTV", null, liveChannel.serviceId, null, favoriteCallback);
    }

    /**
     * isAdultCheck is passed on as setSkipKidsLockCheck. It is true only when this method is
     * reached from a successful kids-lock listener.
     */
    private void playLiveChannel(LiveChannel liveChannel, boolean isAdultCheck) {
        if (liveChannel == null || liveChannel.serviceId == null) {
            return;
        }

        MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV",liveChannel.serviceId);
        builder.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.EPG.getCode());
        builder.setAutoPlay(true);
        builder.setSkipKidsLockCheck(isAdultCheck);
        builder.launch(context);


    }

    /**
     * Called after a log-in or log-out broadcast. A logged-out user viewing an eros channel is
     * moved off it by the activity.
     */
    private void moveNextChannelIfGuest() {
        if (!Btvmobile.getIsLogin()) {
            if (isErosChannel) {
                ((ScheduleActivity) getBaseActivity()).moveNextChannel();
            }
        }
    }

    /**
     * Called when the kids-lock setting changes. With the lock enabled, the activity moves to the
     * next channel whatever this channel's rating is.
     */
    private void moveNextChannelIfKidsLock() {
        if (AdultAuthManager.isKidsLockEnabled()) {
            ((ScheduleActivity) getBaseActivity()).moveNextChannel();
        }
    }

    /**
     * Rebinds rows only once a channel's programmes have been loaded.
     */
    private void refreshProgramList() {
        if (programAdapter != null &&
                liveChannels != null && liveChannels.size() > 0) {
            programAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The logo comes from the channelImage folder under the app's default files directory, falling
     * back to the bundled thumbnail when the file is absent. If EPGManager has no channel for
     * serviceId, no header view is changed.
     */
    private void updateChannelInfo() {

        LiveChannel liveChannel = EPGManager.getInstance().getLiveChannel(serviceId);

        if (liveChannel != null) {
            final String filePath = Btvmobile.getDefualtFilesDirectory() + "/" + "channelImage" + "/" + liveChannel.channelImageName;
            File file = new File(filePath);
            if (filePath != null && file.exists()) {
                mIvBroadcase.setImageURI(Uri.fromFile(file));
            } else {
                mIvBroadcase.setImageResource(R.drawable.thumbnail_channel);
            }


            MTVUtils.checkFreeChannel(LiveUtils.getChargeCode(liveChannel), mIvFree);

            // The divider copies the free badge's visibility, so this line must follow
            // checkFreeChannel.
            mDivider.setVisibility(mIvFree.getVisibility());

            if (LiveUtils.isLiveStreamingChannel(liveChannel)) {
                mOnAir.setVisibility(View.VISIBLE);
            } else {
                mOnAir.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Each broadcast is dropped when it has no action, or when the fragment is detached or its
     * view destroyed, so bound views are not touched after teardown.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || isDetach() || isDestroyView()) {
                return;
            }
            if (action.equals("ACTION_LOG_IN") || action.equals("ACTION_LOG_OUT")) {
                updateFavoriteCheck(serviceId);
                refreshProgramList();
                moveNextChannelIfGuest();
            } else if (action.equals("com.evtavik.btvmobile.changedkidslock")) {
                moveNextChannelIfKidsLock();
            } else if (action.equals("ACTION_REFRESH_LIVE_JJIM")) {
                updateFavoriteCheck(serviceId);
            } else if (action.equals("ACTION_REFRESH_LIVE_RESERVE")) {
                refreshProgramList();
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 현재의 채널 정보.
     */
    private LiveChannel getCurrentChannel() {
        // Before any EPG result arrives, liveChannels is empty and the channel comes from
        // EPGManager. Afterwards, it is the channel from the last response.
        if (liveChannels == null || liveChannels.size() <= 0) {
            return EPGManager.getInstance().getLiveChannel(serviceId);
        }
        return liveChannels.get(0);
    }

    /**
     * Request code for the login screen started from onClick.
     */
    private final int REQUEST_CODE_LOGIN = 100;

    /**
     * Both callbacks return early once the view is destroyed, so stopLoading and the button update
     * run only while the views exist.
     */
    private DataLoader favoriteCallback = new DataLoader() {
        @Override
        public void onDataChanged(Object object) {
            if (isDestroyView()) {
                return;
            }
            stopLoading();

            updateFavoriteCheck(serviceId);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyView()) {
                return;
            }
            stopLoading();
        }
    };

    private DataLoader<ResponseMETV_002> metv002Loader = new DataLoader<ResponseMETV_002>() {
        @Override
        public void onDataChanged(ResponseMETV_002 object) {
            if (isDestroyView()) {
                return;
            }

            stopLoading();

            updateFavoriteCheck(serviceId);


        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyView()) {
                return;
            }
            stopLoading();
        }
    };

    private DataLoader<ResponseMETV_003> metv003Loader = new DataLoader<ResponseMETV_003>() {
        @Override
        public void onDataChanged(ResponseMETV_003 object) {
            if (isDestroyView()) {
                return;
            }
            stopLoading();
            updateFavoriteCheck(serviceId);


        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyView()) {
                return;
            }
            e.getErrMsgCode();
            stopLoading();

            MTVUtils.showToast(getContext(), getString(R.string.channel_total_registration_delete_fail));
        }
    };
    //=====================================================================================
    // EPG를 불러오는 callback
    //=====================================================================================
    private DataLoader<ResponseNSMEPG_003> epgLoader = new DataLoader<ResponseNSMEPG_003>() {
        @Override
        public void onDataChanged(ResponseNSMEPG_003 object) {
            if (isDestroyView()) {
                return;
            }
            stopLoading();
            // Decremented before showChannelPrograms, so that when this was the last pending
            // request an empty result shows the no-data view.
            pendingRequestCount--;

            if (object != null && object.channel != null) {
                showChannelPrograms(object.channel);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyView()) {
                return;
            }

            stopLoading();
            pendingRequestCount--;

            // A failure only shows an error popup. The list keeps whatever it showed before.
            showErrorPopup(e, true);
        }
    };
}
