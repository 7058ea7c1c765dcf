/*
 * Shows a scrollable TV schedule for one hour slot of a chosen day, grouped by genre. Genre codes
 * come from EPGManager, fetched first if not cached. The timeline pager's position picks a time
 * slot, loadEpg requests programs for that slot, and the loader callbacks split the returned
 * channels into per-genre buckets (mChannelsByGenre, aligned with mGenreCodes). updateList then
 * flattens the selected genre view into mListItems, a mix of String headers and LiveChannel rows,
 * for the RecyclerView adapter. Broadcasts, the date and genre popups, and row clicks drive
 * rebuilds, reservations, detail screens and live playback.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_004;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_007;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleTimeFragment extends BaseFragment implements OnClickListener {

    @BindView(R.id.schedule_time_list) RecyclerView mListView;
    @BindView(R.id.v_schedule_timeline_viewpager) ViewPager mViewPagerTimeLine;
    @BindView(R.id.schedule_btn_date) View mBtnDate;
    @BindView(R.id.schedule_btn_date_textview) TextView mTVDate;
    @BindView(R.id.sports_highlight_ll_year_month_area) View mBtnGenre;
    @BindView(R.id.schedule_btn_genre_textview) TextView mTVGenre;
    @BindView(R.id.schedule_time_no_data_layout) RelativeLayout mTimeNoDataLayout;
    @BindView(R.id.schedule_mychannel_empty_layout) LinearLayout mEmptyLayout;

    private String logTag = "ScheduleTimeFragment";

    /**
     * Set true by onCreateView and onResume and false by onPause and onStop. onStart only does a
     * full reload while it is true, and onResume only restores a saved channel position while it
     * is false, which is the case when returning from the background.
     */
    private boolean isActive;
    private Context mContext;
    private LinearLayoutManager mListLayoutManager;
    private ScheduleTimeRecyclerViewAdapter mAdapter = null;
    private List<ResponseNSMEPG_007.CodeInfo> mGenreCodes = null;
    /**
     * One bucket per entry of mGenreCodes, in the same order, so bucket i holds the channels whose
     * genreCd maps to mGenreCodes.get(i).
     */
    private ArrayList<ArrayList<LiveChannel>> mChannelsByGenre = null;
    /**
     * The list passed to the adapter when it is built; updateList clears and refills this same
     * instance before calling notifyDataSetChanged.
     */
    private ArrayList<Object> mListItems = null;
    private ArrayList<String> mGenreNames = new ArrayList<>(); // 0th is "my channels" when logged in
    private Dialog mPopupDialog = null;
    /**
     * Only its month and day are used by loadEpg; the hour always comes from the time slot being
     * requested.
     */
    private Calendar mSelectedDate = null;

    /**
     * Index into mGenreNames as shown in the genre popup. When logged in, 0 is my channels, 1 is
     * all and 2 onward are genres. When logged out, 0 is all and 1 onward are genres.
     */
    private int mGenreIndex = 0;
    /**
     * Single-genre lists match on this name instead of on mGenreIndex, because mGenreNames skips
     * empty genres and so its indices do not line up with mGenreCodes.
     */
    private String mSelectedGenreName = null;
    /**
     * Incremented after each EPG request is sent and decremented in both loader callbacks. While
     * it is nonzero, a request with loading disabled is dropped and the no-data view is held back.
     */
    private int mPendingRequests = 0;
    /**
     * Index in mListItems of the channel to scroll to after a rebuild, written by addSection and
     * applied by updateList while mNeedScroll is set.
     */
    private int mScrollTargetPosition = 0;
    private boolean mNeedScroll = false;

    private LinearLayoutManager mPopupLayoutManager;

    private TimelinePagerAdapter mTimeLineAdapter;

    /**
     * Remembers which popup is open so onMultiWindowModeChanged can rebuild it with the same
     * content.
     */
    private int mPopupTargetId;

    /**
     * Listens for local broadcasts about login state, kids lock, reservation retries and favorites
     * changes, and routes each to the matching handler.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Drops broadcasts that arrive after the fragment has detached or its views are gone,
            // since every handler touches views or the adapter.
            if (null == action || isDetach() || isDestroyView()) {
                return;
            }

            if (action.equals("ACTION_LOG_IN") || action.equals("ACTION_LOG_OUT")) {
                ScheduleTimeFragment.this.onLoginChanged();

            } else if (action.equals("com.evtavik.btvmobile.changedkidslock")) {
                ScheduleTimeFragment.this.onKidsLockChanged();

            } else if (action.equals("ACTION_REFRESH_LIVE_RESERVE")) {
                ScheduleTimeFragment.this.onReserveChanged();

            } else if (action.equals("ACTION_REFRESH_LIVE_JJIM")) {

                // only refresh if my channels
                if (mGenreIndex == 0) {
                    ScheduleTimeFragment.this.updateList(0);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_time;
    }

    @Override
    protected void initViews() {
        getLayoutId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Starts each new activity attachment with no outstanding EPG requests.
        mPendingRequests = 0;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOG_IN");
        intentFilter.addAction("ACTION_LOG_OUT");
        intentFilter.addAction("ACTION_REFRESH_LIVE_JJIM");
        intentFilter.addAction("com.evtavik.btvmobile.changedkidslock");
        intentFilter.addAction("ACTION_REFRESH_LIVE_RESERVE"); // for retry reserve
        // Registered here and unregistered in onDestroyView, so the handlers only run while this
        // fragment's views may exist.
        getBaseActivity().registerLocalReceiver(mReceiver, intentFilter);

        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        isActive = true;

        mTimeList = new ArrayList<>();
        // Both defaults select the "all" entry: index 1 when logged in, where 0 is my channels,
        // and index 0 when logged out.
        mGenreIndex = Btvmobile.getIsLogin() ? 1 : 0;
        mSelectedGenreName = null;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // On first start isActive is true, so slots, genre buckets and the list are all rebuilt.
        // After onStop it is false, so a restart keeps the current data and onResume handles any
        // restore.
        if (isActive) {
            resetTimeSlots();
            resetChannelGroups();
            clearLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogWriter.debug(logTag, "onResume()");

        // Returning from the background with data already shown: if ScheduleActivity still holds
        // both a service id and a genre code, restoreSelection brings back the genre, date and
        // scroll position for that channel.
        if (!isActive && mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.notifyDataSetChanged();

            String getServiceId = ((ScheduleActivity) getBaseActivity()).getChannelServiceId();
            String getGenreCode = ((ScheduleActivity) getBaseActivity()).getGenreCode();

            if (!TextUtils.isEmpty(getServiceId) && !TextUtils.isEmpty(getGenreCode)) {
                mNeedScroll = true;
                restoreSelection(getServiceId, getGenreCode);
            } else {
                mNeedScroll = false;
            }

        } else if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }

        if (!isActive)
            isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Paired with onPause so either lifecycle step marks the fragment as having left the
        // foreground.
        isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        isActive = false;
    }

    @Override
    public void onDestroyView() {
        if (mTimeList != null) {
            mTimeList = null;
        }

        if (mListLayoutManager != null) {
            mListLayoutManager = null;
        }

        if (mAdapter != null) {
            mAdapter = null;
        }

        if (mGenreNames != null) {
            mGenreNames = null;
        }

        if (mGenreCodes != null) {
            mGenreCodes = null;
        }

        if (mChannelsByGenre != null) {
            mChannelsByGenre = null;
        }

        if (mPopupLayoutManager != null) {
            mPopupLayoutManager = null;
        }

        if (mSelectedDate != null) {

            mSelectedDate = null;
        }

        if (mReceiver != null) {
            // Undoes the registration made in onActivityCreated.
            getBaseActivity().unregisterLocalReceiver(mReceiver);
        }

        if (mPopupDialog != null && mPopupDialog.isShowing()) {
            mPopupDialog.dismiss();
        }

        isActive = true;

        // Cancels both loaders so their callbacks do not act on views that are being torn down.
        mGenreCodeLoader.cancelRequest();
        mEpgLoader.cancelRequest();

        super.onDestroyView();
    }

    /**
     * Twenty-eight timeline entries. Indices 2 to 25 are today at hours 0 to 23, and indices 0, 1,
     * 26 and 27 are epoch-zero placeholders, so an hour h is found at index h + 2.
     */
    private ArrayList<Calendar> mTimeList;

    private void clearLoading() {
        // When the genre codes are cached, the header, list and timeline are built right away, and
        // setupTimeLine sends the first EPG request. Otherwise the genre code loader's success
        // callback runs this method again once the codes arrive.
        mGenreCodes = EPGManager.getInstance().getGenreCodeList();

        if (null == mGenreCodes) {
            requestGenreCodes();

        } else {
            initDateHeader();
            setupList();
            setupTimeLine();
        }
    }

    private void setupList() {
        mListLayoutManager = new LinearLayoutManager(mContext);
        mListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListLayoutManager.scrollToPosition(0);
        mListView.setLayoutManager(mListLayoutManager);

        mListItems = new ArrayList<>();
        // The adapter is given this fragment, and onClick below receives its row clicks, with the
        // LiveChannel in the view's tag.
        mAdapter = new ScheduleTimeRecyclerViewAdapter(this, mListItems);
        mListView.setAdapter(mAdapter);
    }

    private void resetTimeSlots() {
        if (mTimeList != null) {
            mTimeList.clear();

        } else {
            mTimeList = new ArrayList<>();
        }

        for (int index = 0; index < 28; index++) {

            // Example: index 16 becomes today at 14:00:00. Indices 0, 1, 26 and 27 fall to the
            // else branch.
            if (index >= 2 && index < 26) {
                Calendar cal = ScheduleDateUtils.getCurrentTime();
                cal.set(Calendar.HOUR_OF_DAY, index - 2);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);

                mTimeList.add(cal);

            } else {
                Calendar cal = Calendar.getInstance();
                // Placeholder slots are set to time zero rather than left null, so every index
                // holds a Calendar.
                cal.setTimeInMillis(0);
                mTimeList.add(cal);
            }

        }

    }

    private void setupTimeLine() {
        mTimeLineAdapter = new TimelinePagerAdapter(this, mViewPagerTimeLine, mTimeList);
        mViewPagerTimeLine.setAdapter(mTimeLineAdapter);

        // initial setting
        int currentHour = getCurrentHour();
        // The adapter position counts the two leading placeholders, while the pager item is the
        // bare hour. At 14:xx the adapter position is 16 and the pager item is 14.
        mTimeLineAdapter.setCurrentPosition(currentHour + 2);
        mViewPagerTimeLine.setOffscreenPageLimit(mTimeList.size());
        // Every page is kept off-screen, so all 28 slots stay built.
        mViewPagerTimeLine.setCurrentItem(currentHour);

        // Requests programs for the current hour's slot, for example mTimeList.get(16), today at
        // 14:00, when it is 14:xx.
        loadEpgForTime(mTimeList.get(currentHour + 2));
    }

    private void applyChannels(List<LiveChannel> channels) {
        if (null == channels) {
            return;
        }

        resetChannelGroups();

        for (int index = 0; index < channels.size(); index++) {
            LiveChannel channel = channels.get(index);

            // Channels whose genre code is not in mGenreCodes, or whose index is beyond the
            // buckets, are skipped. That happens whenever the buckets were not built because genre
            // codes were still missing.
            int getGenreIndex = ScheduleDateUtils.getGenreIndex(channel.genreCd, mGenreCodes);
            if (getGenreIndex < 0 || mChannelsByGenre == null || mChannelsByGenre.size() <= getGenreIndex) {
                continue;
            }

            // A channel with n programs yields n bucket entries, one per program index, each built
            // by LiveUtils.copyChannel. A channel with no programs adds nothing.
            for (int programIndex = 0; programIndex < channel.programs.size(); programIndex++) {

                if (mChannelsByGenre.get(getGenreIndex) != null) {
                    mChannelsByGenre.get(getGenreIndex).add(LiveUtils.copyChannel(channel, programIndex));
                }
            }
        }

        // Rebuilds the visible list for whichever genre entry is currently selected.
        updateList(mGenreIndex);
    }

    private void resetChannelGroups() {
        // clear current epg view items
        if (mChannelsByGenre != null) {
            mChannelsByGenre.clear();
        } else {
            mChannelsByGenre = new ArrayList<>();
        }

        // Buckets are sized from the cached genre codes. If none are cached, the codes are
        // requested and the buckets stay empty until the loader callback rebuilds them.
        mGenreCodes = EPGManager.getInstance().getGenreCodeList();
        if (mGenreCodes == null) {
            requestGenreCodes();
            return;
        }

        int size = mGenreCodes.size();
        for (int index = 0; index < size; index++) {
            mChannelsByGenre.add(new ArrayList<LiveChannel>());
        }
    }

    /**
     * Builds the genre popup labels in display order: the my-channels label only when logged in,
     * then all, then the cdName of each genre with at least one channel. Example, logged in with
     * genres A (3 channels), B (0) and C (2): [my channels, all, A, C].
     */
    private void buildGenreNames() {
        if (mGenreNames != null && mGenreNames.size() > 0) {
            mGenreNames.clear();

        } else if (mGenreNames == null) {
            mGenreNames = new ArrayList<>();
        }

        int size = mChannelsByGenre.size();

        // The label prefix depends on the login state at call time, which is why onLoginChanged
        // and restoreSelection rebuild the names.
        if (Btvmobile.getIsLogin()) {
            mGenreNames.add(getString(R.string.mychannle));
        }

        mGenreNames.add(getString(R.string.schedule_popup_genre_all));

        for (int index = 0; index < size; index++) {

            if (mChannelsByGenre.get(index).size() > 0) {
                ResponseNSMEPG_007.CodeInfo info = mGenreCodes.get(index);

                if (info != null) {
                    mGenreNames.add(info.cdName);
                }
            }
        }
    }

    /**
     * Maps a popup index to one of three views: my channels, all channels, or the single genre
     * named by mSelectedGenreName. Example, logged in: 0 is my channels, 1 is all, and 3 is logged
     * as position 1.
     */
    private void updateList(int position) {
        boolean isMyChannel = false;
        boolean isAllChannel = false;

        if (Btvmobile.getIsLogin()) {
            if (position == 0) isMyChannel = true;
            else if (position == 1) isAllChannel = true;
            else position -= 2;

        } else {
            if (position == 0) isAllChannel = true;
            else position--;
        }

        LogWriter.debug(logTag, "click position : " + position);

        // Cleared first so every branch starts from an empty list. The empty-favorites layout is
        // hidden again until the my-channels branch decides otherwise.
        mListItems.clear();

        mEmptyLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);

        AdultChecker adultChecker = new AdultChecker(mContext);

        if (isMyChannel) {
            mNeedScroll = false;

            ArrayList<LiveChannel> filteredChannels = null;
            List<String> favoriteList = FavoriteManager.getInstance().getFavoriteLiveServiceIds();

            // With no favorites the loop is skipped and the empty layout below is shown.
            if (null != favoriteList && favoriteList.size() > 0) {
                for (int index = 0; index < mChannelsByGenre.size(); index++) {

                    if (mChannelsByGenre.get(index).size() > 0) {
                        filteredChannels = new ArrayList<>();

                        ArrayList<LiveChannel> all = mChannelsByGenre.get(index);
                        for (int channelIndex = 0; channelIndex < all.size(); channelIndex++) {

                            for (int favoriteIndex = 0; favoriteIndex < favoriteList.size(); favoriteIndex++) {
                                if (favoriteList.get(favoriteIndex).equals(all.get(channelIndex).serviceId)) {

                                    // A favorite channel is dropped when the adult checker says
                                    // its screen needs hiding. Such a channel is simply left out
                                    // of the section.
                                    if (adultChecker.isAdultScreenNeeded(LiveUtils.isErosChannel(all.get(channelIndex)), "")) {
                                        continue;
                                    }
                                    filteredChannels.add(all.get(channelIndex));
                                }
                            }
                        }

                        // Genres with no favorite channels after filtering get no header.
                        if (filteredChannels.size() == 0) {
                            continue;
                        }
                        addSection(mListItems, mGenreCodes.get(index).cdName, filteredChannels);
                    }
                }
            }

            // Returns before the scroll and no-data handling, so an empty favorites view shows
            // only the empty layout.
            if (mListItems == null || mListItems.size() == 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                return;
            }

        } else if (isAllChannel) {
            // all genres..
            for (int index = 0; index < mChannelsByGenre.size(); index++) {

                // Each non-empty genre becomes a header followed by its channels, in mGenreCodes
                // order.
                if (mChannelsByGenre.get(index).size() > 0) {
                    addSection(mListItems, mGenreCodes.get(index).cdName, mChannelsByGenre.get(index));
                }
            }

        } else {
            // normal genre
            for (int index = 0; index < mChannelsByGenre.size(); index++) {

                if (mChannelsByGenre.get(index).size() > 0) {

                    // Stops at the first non-empty genre whose cdName equals the selected name,
                    // ignoring case. If nothing matches, the list stays empty and the no-data view
                    // is shown below.
                    if (mSelectedGenreName != null && mSelectedGenreName.equalsIgnoreCase(mGenreCodes.get(index).cdName)) {

                        addSection(mListItems, mGenreCodes.get(index).cdName, mChannelsByGenre.get(index));

                        // one genre only
                        break;
                    }
                }
            }
        }

        // The adapter sees the refilled list before any scroll is applied.
        mAdapter.notifyDataSetChanged();

        if (mNeedScroll) {

            // A pending restore scrolls to the index recorded by addSection and then clears
            // ScheduleActivity's saved service id and genre code, so later rebuilds do not jump
            // again.
            mListLayoutManager.scrollToPositionWithOffset(mScrollTargetPosition + 0, 0);
            ((ScheduleActivity) getBaseActivity()).clearChannelServiceId();
            ((ScheduleActivity) getBaseActivity()).clearGenreCode();

            // initialize scrollTargetPosition
            mScrollTargetPosition = 0;
            mNeedScroll = false;
        } else {
            mListLayoutManager.scrollToPosition(0);
        }

        // An empty result is only shown as no-data once no EPG request is outstanding, so an
        // in-flight load does not flash the empty screen.
        if (mPendingRequests == 0 && (mListItems == null || mListItems.size() == 0)) {
            showNoDataView(true);
            return;
        }

        showNoDataView(false);
    }

    private void showNoDataView(boolean isShow) {
        if (isShow) {
            mListView.setVisibility(View.GONE);
            mTimeNoDataLayout.setVisibility(View.VISIBLE);

        } else {
            mListView.setVisibility(View.VISIBLE);
            mTimeNoDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading state until the genre code loader calls back.
     */
    private void requestGenreCodes() {
        startLoading();
        EPGManager.getInstance().requestGenreCodeList(mGenreCodeLoader);
    }

    /**
     * loader interface
     */
    private DataLoader<ResponseNSMEPG_007> mGenreCodeLoader = new DataLoader<ResponseNSMEPG_007>() {
        @Override
        public void onDataChanged(ResponseNSMEPG_007 data) {
            // Callbacks arriving after onDestroyView are ignored, since the views and lists they
            // touch have been released.
            if (isDestroyView()) return;

            // Once the codes arrive, the slots and buckets are rebuilt from scratch. clearLoading
            // then finds the codes cached and sets up the screen, including the first EPG request.
            resetTimeSlots();
            resetChannelGroups();
            clearLoading();
            stopLoading();
        }

        @Override
        public void onDataChangeFailed(LoaderException error) {
            if (isDestroyView()) return;

            stopLoading();
            showErrorPopup(error, true);
        }
    };

    private DataLoader<ResponseNSMEPG_004> mEpgLoader = new DataLoader<ResponseNSMEPG_004>() {
        @Override
        public void onDataChanged(ResponseNSMEPG_004 data) {
            if (isDestroyView()) return;

            // Balances the increment in loadEpg before applyChannels runs, so updateList sees the
            // settled count when deciding on the no-data view.
            mPendingRequests--;
            applyChannels(data.channels);
            stopLoading();
        }

        @Override
        public void onDataChangeFailed(LoaderException error) {
            if (isDestroyView()) return;

            mPendingRequests--;

            stopLoading();
            showErrorPopup(error, true);
        }
    };

    /**
     * Always passes true, so a user-driven slot or date change is sent even while another request
     * is pending.
     */
    protected void loadEpgForTime(Calendar calEpg) {
        loadEpg(calEpg, true);
    }

    protected void loadEpg(Calendar calEpg, boolean isShowLoading) {
        // Only requests that pass false here are dropped while one is outstanding.
        if (!isShowLoading && mPendingRequests != 0) {
            LogWriter.debug(logTag, "request is already exist. ignore this request");
            return;
        }

        Calendar cal = null;
        String pathDateAppend = null;

        if (mSelectedDate == null) {
            cal = (Calendar) calEpg.clone();
        } else {
            cal = (Calendar) calEpg.clone();
            // Copies only month and day from the chosen date onto the slot's time. Example: slot
            // today 14:00 with a chosen date of the 25th gives the 25th at 14:00, keeping the
            // slot's year.
            cal.set(Calendar.MONTH, mSelectedDate.get(Calendar.MONTH));
            cal.set(Calendar.DAY_OF_MONTH, mSelectedDate.get(Calendar.DAY_OF_MONTH));
        }

        // The request path string comes from ScheduleDateUtils.changeTimeLineConnectServer. The
        // genre argument is empty, so one request covers every genre.
        pathDateAppend = formatTimeForServer(cal);

        startLoading(false);
        EPGManager.getInstance().requestEPGByGenreAndTime("", pathDateAppend, mEpgLoader);

        LogWriter.debug(logTag, "get dateTime : " + pathDateAppend);

        // Counted only after the request is issued; each loader callback takes one back off.
        mPendingRequests++;
    }

    /**
     * Opens the channel detail screen. Channels flagged eros first go through the adult check with
     * rating "19"; empty service ids are ignored.
     */
    private void openChannelDetail(LiveChannel channel) {
        LogWriter.debug(logTag, "nextChannelDetail()");

        String serviceId = channel.serviceId;
        boolean erosChannel = LiveUtils.isErosChannel(channel);

        if (serviceId == null || serviceId.length() <= 0) {
            return;
        }

        if (erosChannel) {
            AdultChecker adultChecker = new AdultChecker(mContext);
            // The listener navigates when the check reports launched, and a response code of 0
            // navigates right away. Either path leads to moveNextChannelDetails.
            int responseCode = adultChecker.startAdultCheck(erosChannel, "19", null, new AdultChecker.KidsLockListener() {
                @Override
                public void onKidsLockResult(Object resultObject, boolean isLaunched) {
                    if (isLaunched) ((ScheduleActivity) getActivity()).moveNextChannelDetails(channel.serviceId, LiveUtils.isErosChannel(channel));
                }
            });

            if (responseCode == 0) {
                ((ScheduleActivity) getActivity()).moveNextChannelDetails(channel.serviceId, LiveUtils.isErosChannel(channel));
            }

        } else {
            ((ScheduleActivity) getActivity()).moveNextChannelDetails(serviceId, erosChannel);
        }

    }

    // click next (reserve / live)
    private void onChannelClick(LiveChannel channel) {
        LogWriter.debug(logTag, "clickNext()");

        // Only the row's first program decides the action. Rows built by applyChannels carry the
        // program chosen for that entry.
        LiveProgram program = channel.programs.get(0);
        BtvCodeEnums.BroadcastState broadState = LiveUtils.getBroadState(program);
        AdultChecker adultChecker = new AdultChecker(mContext);
        boolean erosChannel = LiveUtils.isErosChannel(channel);

        // A licensed program that has not aired yet toggles a reservation, but eros channels only
        // get a failure toast.
        if (broadState == BtvCodeEnums.BroadcastState.BROAD_RESERVE && LiveUtils.isLicense(program)) {

            if (LiveUtils.isErosChannel(channel)) {
                MTVUtils.showToast(mContext, mContext.getString(R.string.channel_total_reservation_add_fail_adult));

            } else {
                int responseCode = adultChecker.startAdultCheck(erosChannel, program.ratingCd, null, new AdultChecker.KidsLockListener() {
                    @Override
                    public void onKidsLockResult(Object resultObject, boolean isLaunched) {
                        if (isLaunched) ScheduleTimeFragment.this.toggleReservation(channel, program);
                    }
                });

                if (responseCode == 0) {
                    toggleReservation(channel, program);
                }
            }

        } else if (broadState == BtvCodeEnums.BroadcastState.BROAD_ONAIR) {

            // The HD phone stream is preferred over SD. With neither, playback still goes ahead
            // for NVOD or live-streaming channels.
            String hlsUrl = channel.hlsUrlPhoneFixHD != null ? channel.hlsUrlPhoneFixHD : channel.hlsUrlPhoneFixSD;

            if (hlsUrl == null && !LiveUtils.isNVODChannel(channel) && !LiveUtils.isLiveStreamingChannel(channel)) {
                return;
            }

            // A launch through the listener passes true so the media screen skips its own
            // kids-lock check. An immediate pass, response code 0, passes false.
            int responseCode = adultChecker.startAdultCheck(erosChannel, program.ratingCd, null, new AdultChecker.KidsLockListener() {
                @Override
                public void onKidsLockResult(Object resultObject, boolean isLaunched) {
                    if (isLaunched) ScheduleTimeFragment.this.playLiveChannel(channel, true);
                }
            });

            if (responseCode == 0) {
                playLiveChannel(channel, false);
            }
        }
    }

    private void toggleReservation(LiveChannel channel, LiveProgram program) {
        LogWriter.debug(logTag, "doReservation()");

        DataLoader callback = new DataLoader() {
            @Override
            public void onDataChanged(Object object) {
                LogWriter.debug(logTag, "doReservation::onDataChanged()");
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDataChangeFailed(LoaderException error) {
                LogWriter.debug(logTag, "doReservation::onDataChanged()");
                mAdapter.notifyDataSetChanged();
            }
        }; // doReservation

        ReservationManager manager = ReservationManager.getInstance();
        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromChannelAndProgram(channel, program);
        // The reservation built from this channel and program is looked up first. A match is
        // cancelled, otherwise it is registered, so repeated taps alternate.
        ReservationManager.Reservation existingReservation = manager.findReservation(reservation);

        // Both outcomes refresh the adapter through the shared callback, so the row's reserve
        // state is redrawn after success or failure.
        if (existingReservation != null) {
            manager.requestCancelReservation(existingReservation, callback);

        } else {
            // The analytics event is sent only when registering, not when cancelling.
            GaHelper.event(GaNames.EventCategory.ui_button, GaNames.EventAction.Remind);
            manager.requestRegisterReservation(reservation, callback);
        }
    }

    // click live media play
    private void playLiveChannel(LiveChannel channel, boolean kidsLockChecked) {
        LogWriter.debug(logTag, "nextLiveMedia()");

        if (channel == null || channel.serviceId == null) {
            return;
        }

        MediaActivity.LaunchBuilder launchBuilder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", channel.serviceId);
        // Tags the playback start point as "BM_" followed by the EPG tracking screen code.
        launchBuilder.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.EPG.getCode());
        launchBuilder.setAutoPlay(true);
        launchBuilder.setSkipKidsLockCheck(kidsLockChecked);
        launchBuilder.launch(mContext);
    }

    /**
     * helpers
     */

    private String formatTimeForServer(Calendar cal) {
        return ScheduleDateUtils.changeTimeLineConnectServer(cal);
    }

    /**
     * Uses ScheduleDateUtils' current time, the same clock that builds the time slots.
     */
    private int getCurrentHour() {
        Calendar cal = ScheduleDateUtils.getCurrentTime();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Builds and shows a list dialog for the date or genre button. Any open popup is dismissed
     * first, which lets onMultiWindowModeChanged call this again to rebuild in place.
     */
    private void showSelectionPopup(int id) {
        // close last popup
        if (null != mPopupDialog && mPopupDialog.isShowing()) {
            mPopupDialog.dismiss();
        }

        mPopupDialog = new Dialog(mContext, R.style.Theme_Dialog);
        mPopupTargetId = id;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout listLayout = (LinearLayout) inflater.inflate(R.layout.popup_list, null);
        mPopupLayoutManager = new LinearLayoutManager(mContext);
        mPopupLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView dynamicList = (RecyclerView) listLayout.findViewById(R.id.popup_list);
        ViewCompat.setOverScrollMode(dynamicList, ViewCompat.OVER_SCROLL_NEVER);

        TextView titleTextView = (TextView) listLayout.findViewById(R.id.popup_list_txt_title);
        Button btnConfirm = (Button) listLayout.findViewById(R.id.popup_list_confirm_btn);
        OnClickListener confirmClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPopupDialog != null) {
                    mPopupDialog.dismiss();
                    mPopupDialog = null;
                }
            }
        };

        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(confirmClickListener);
        }

        OnClickListener clickListener = null;
        ArrayList<String> items = new ArrayList<>();
        String title = "";

        switch (id) {
        // 날짜 선택
            case R.id.schedule_btn_date:
                title = mContext.getString(R.string.schedule_popup_date_select_title);

                // Today with minutes and seconds cleared, used as the base for the seven day
                // offsets below.
                Calendar cal = ScheduleDateUtils.getCurrentTime();
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);

                // Seven choices, today plus the next six days, produced with offsets 0 to 6.
                for (int index = 0; index < 7; index++) {
                    items.add(ScheduleDateUtils.getAnotherDayCalToStr(ScheduleDateUtils.getAnotherDayTypeCalendar(cal, index)));
                }

                clickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index
                        int popupSelectedIndex = mPopupLayoutManager.getPosition(v);
                        // The tapped row's adapter position is both the index into the labels and
                        // the day offset. The hour comes from the pager's current item plus 2, the
                        // same index mapping used in setupTimeLine.
                        String selectText = (String) items.get(popupSelectedIndex);

                        // 사용자가 선택한 년/월/일
                        Calendar calSelectDate = ScheduleDateUtils.getAnotherDayTypeCalendar(cal, popupSelectedIndex);

                        // 선택한 시간표의 시간을 가져와 선택한 날짜에 적용한다.
                        calSelectDate.set(Calendar.HOUR_OF_DAY, mTimeList.get(mViewPagerTimeLine.getCurrentItem() + 2).get(Calendar.HOUR_OF_DAY));

                        if (mPopupDialog != null) {
                            mPopupDialog.dismiss();
                            mPopupDialog = null;
                        }

                        mTVDate.setText(selectText);

                        // Stored as a copy, so later changes to calSelectDate do not alter the
                        // date that loadEpg reads month and day from.
                        mSelectedDate = (Calendar) calSelectDate.clone();

                        // Fetches the chosen day at the current slot's hour; the response rebuilds
                        // the list for the selected genre.
                        loadEpgForTime(calSelectDate);
                    }
                };

                break;

            // 장르 선택
            case R.id.sports_highlight_ll_year_month_area:
                title = mContext.getString(R.string.schedule_popup_genre_select_title);

                // Names are rebuilt on each open, so the popup reflects current login state and
                // which genres now have channels.
                buildGenreNames();

                items.addAll(mGenreNames);
                clickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectedIdx = mPopupLayoutManager.getPosition(v);

                        if (mPopupDialog != null) {
                            mPopupDialog.dismiss();
                            mPopupDialog = null;
                        }

                        mGenreIndex = selectedIdx;

                        // The name is kept because single-genre lists match by name; the index
                        // alone cannot find the bucket.
                        mSelectedGenreName = mGenreNames.get(selectedIdx);

                        updateList(selectedIdx);

                        mTVGenre.setText(mGenreNames.get(selectedIdx));
                    }
                };
                break;
        }

        titleTextView.setText(title);
        dynamicList.setLayoutManager(mPopupLayoutManager);

        int divier = 3;

        // Popup height in 44dp rows: 3 by default, or the item count capped at 8 when there are
        // more than 3 and the app is not in multi-window mode. Example: 5 items give 220dp, 12
        // items give 352dp, and multi-window always gives 132dp.
        if (items.size() > divier && !isInMultiWindow()) {
            divier = items.size();
            if (divier >= 9) {
                divier = 8;
            }
        }

        dynamicList.getLayoutParams().height = MTVUtils.changeDP2Pixel(mContext, 44 * divier);
        PopupListAdapter adapter = new PopupListAdapter(clickListener, items);
        dynamicList.setAdapter(adapter);

        mPopupDialog.setContentView(listLayout);
        WindowManager.LayoutParams layoutParams = mPopupDialog.getWindow().getAttributes();

        int dpWidth = 280;
        layoutParams.width = MTVUtils.changeDP2Pixel(mContext, dpWidth);

        layoutParams.dimAmount = 0.80f;
        mPopupDialog.getWindow().setAttributes(layoutParams);

        mPopupDialog.show();
    }

    /**
     * event handlers
     */
    private void onLoginChanged() {

        // After logout, index 0 that meant my channels now means all, so the labels are rebuilt
        // and the all view is shown under the new first label.
        if (!Btvmobile.getIsLogin() && mGenreIndex == 0) {
            // update genre item
            buildGenreNames();

            mTVGenre.setText(mGenreNames.get(0));

            // show entire channel
            updateList(0);
        }

        // Rows are redrawn and scrolled to the top for any login change, even when the list was
        // not rebuilt.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mListLayoutManager.scrollToPosition(0);
        }
    }

    private void onKidsLockChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mListLayoutManager.scrollToPosition(0);
        }
    }

    private void onReserveChanged() {
        // Skipped until genre buckets exist, so nothing is redrawn before any schedule has been
        // built.
        if (mAdapter != null && mChannelsByGenre != null && mChannelsByGenre.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initDateHeader() {
        // Starts on today; the date popup later replaces this with the chosen day.
        mSelectedDate = ScheduleDateUtils.getCurrentTimeCalendarType();

        String dateFormat = ScheduleDateUtils.changeCurrentDate_yyyyMMddE();
        mTVDate.setText(dateFormat);

        // Both header buttons are handled by this fragment's onClick, which opens the matching
        // popup.
        mBtnDate.setOnClickListener(this);
        mBtnGenre.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Header buttons open popups. Row views carry their LiveChannel in the tag: the thumbnail
        // opens details, and the content area or reserve icon plays or reserves.
        switch (v.getId()) {
            case R.id.schedule_btn_date:
                showSelectionPopup(R.id.schedule_btn_date);
                break;

            case R.id.sports_highlight_ll_year_month_area:
                showSelectionPopup(R.id.sports_highlight_ll_year_month_area);
                break;

            case R.id.schedule_list_img_thumnail_layout:
                openChannelDetail((LiveChannel) v.getTag());
                break;

            case R.id.schedule_list_content_layout:
            case R.id.schedule_list_img_reserve:
                onChannelClick((LiveChannel) v.getTag());
                break;

            default:
                break;
        }
    }

    /**
     * Appends an optional header and then the channels. Empty names add no header, and null or
     * empty channel lists add nothing else.
     */
    public void addSection(ArrayList<Object> items, String name, ArrayList<LiveChannel> channels) {
        if (!TextUtils.isEmpty(name)) {
            items.add(name);
        }

        if (channels != null && channels.size() > 0) {

            // move position
            String getServiceId = ((ScheduleActivity) getBaseActivity()).getChannelServiceId();
            String getGenreCode = ((ScheduleActivity) getBaseActivity()).getGenreCode();

            // Whether to scroll is decided from ScheduleActivity's saved service id and genre code
            // on every call, so the last section added sets the flag that updateList reads.
            if (!TextUtils.isEmpty(getServiceId) && !TextUtils.isEmpty(getGenreCode)) {
                mNeedScroll = true;
            } else {
                mNeedScroll = false;
            }

            for (LiveChannel channel : channels) {

                // Records the list index of the saved channel whose first program's compareTime is
                // 1. Later matches overwrite earlier ones, and the index is taken before the
                // channel is added, so it points at that row.
                if (mNeedScroll && getServiceId.equals(channel.serviceId) && channel.programs.size() > 0 && ScheduleDateUtils.compareTime(channel.programs.get(0)) == 1) {
                    mScrollTargetPosition = items.size();
                }

                items.add(channel);
            }
        }
    }

    // genre 기준값으로 genre names 에서의 position값을 구함
    private int findGenreIndexByNo(String myGenreCode) {
        // 장르 cdNo 값이 없으면 닫고
        if (TextUtils.isEmpty(myGenreCode)) return -1;
        // Without genre codes there is no name to look up, so no index can be found.
        if (mGenreCodes == null || mGenreCodes.size() == 0) return -1;

        // 장르명을 알아낸다.
        String myGenreName = null;
        for (int i = 0; i < mGenreCodes.size(); i++) {
            ResponseNSMEPG_007.CodeInfo info = mGenreCodes.get(i);
            // Maps the code number to its cdName; the first match wins and the comparison ignores
            // case.
            if (info != null && info.cdNo.equalsIgnoreCase(myGenreCode)) {
                myGenreName = info.cdName;
                break;
            }
        }

        // 장르명이 없으면 닫고
        if (myGenreName == null) return -1;

        // Returns the popup index for that name. It is -1 when the genre has no channels and so is
        // missing from mGenreNames.
        for (int i = 0; i < mGenreNames.size(); i++) {
            if (myGenreName.equalsIgnoreCase(mGenreNames.get(i))) {
                return i;
            }
        }

        return -1;
    }

    // 현재 시간 position, 날짜 position 이 둘다 변경값이 0인지를 체크하고
    // 추가로 장르값이 변경 되었는지의 여부를 체크함.
    private void restoreSelection(String myChannelId, String myGenreCode) {
        // update genre
        buildGenreNames();

        // The genre index in use before this restore, compared below with the default for the
        // current login state.
        int currentGenre = mGenreIndex; // previous
        int currentTime = getCurrentHour();

        boolean needRequest = false;
        // Today's calendar, used to detect that the stored date is no longer today, for example
        // after the app sat in the background past midnight.
        Calendar nowCalendar = ScheduleDateUtils.getCurrentTimeCalendarType();

        // date changed
        if (mSelectedDate != null && !ScheduleDateUtils.isSameDayByCal(mSelectedDate, nowCalendar)) {
            needRequest = true;
            mTVDate.setText(ScheduleDateUtils.changeCurrentDate_yyyyMMddE());
            // Slots hold today's date from when they were built, so they are rebuilt for the new
            // day before the timeline moves.
            resetTimeSlots();
        }

        // either of login,logout
        int newGenreIndex = Btvmobile.getIsLogin() ? 1 : 0;

        // -1 when the saved genre code cannot be mapped to a shown genre; the default index is
        // used instead.
        int genreIndex = findGenreIndexByNo(myGenreCode);

        // same date && same time (genre maybe changed)
        if (!needRequest && currentTime + 2 == mTimeLineAdapter.getCurrentPosition()) {

            // same genre
            if (currentGenre == newGenreIndex) {
                // 똑같은 시간의 장르데이터중 현재 방송중 위치(index) 값을 구한다.
                int newPosition = getCurrentProgramPosition(myChannelId);

                // Position 0 doubles as not found, so a channel at the top of the list does not
                // scroll and leaves the saved ids in ScheduleActivity.
                if (newPosition > 0 && mListLayoutManager != null) {
                    mListLayoutManager.scrollToPositionWithOffset(newPosition, 0);
                    ((ScheduleActivity) getBaseActivity()).clearChannelServiceId();
                    ((ScheduleActivity) getBaseActivity()).clearGenreCode();
                }

                mAdapter.notifyDataSetChanged();

                // changed genre
            } else {
                // restore position
                if (genreIndex != -1) {
                    // The saved genre takes priority over the login default when it is still
                    // present in mGenreNames.
                    mGenreIndex = genreIndex;

                } else {
                    mGenreIndex = newGenreIndex;
                }

                // display genre name
                if (mGenreNames != null && mGenreNames.size() > 0) {
                    // The name is stored as well as shown, because updateList's single-genre
                    // branch matches by name.
                    mTVGenre.setText(mGenreNames.get(mGenreIndex));
                    mSelectedGenreName = mGenreNames.get(mGenreIndex);
                }

                updateList(mGenreIndex);
            }

        } else {
            // changed genre
            if (currentGenre != newGenreIndex) {
                // restore position
                if (genreIndex != -1) {
                    mGenreIndex = genreIndex;

                } else {
                    mGenreIndex = newGenreIndex;
                }

                // display genre name
                if (mGenreNames != null && mGenreNames.size() > 0) {
                    mTVGenre.setText(mGenreNames.get(mGenreIndex));
                    mSelectedGenreName = mGenreNames.get(mGenreIndex);
                }
            }

            // update date/time header
            mTimeLineAdapter.moveViewPagerPosition(currentTime);
        }
    }

    public int getCurrentProgramPosition(String serviceId) {
        // Returns 0 for a null id or an empty list. Callers treat 0 as no position found.
        if (serviceId == null) return 0;
        if (mListItems == null || mListItems.size() <= 0) return 0;

        for (int index = 0; index < mListItems.size(); index++) {
            Object object = mListItems.get(index);

            if (object != null && object instanceof LiveChannel) {
                LiveChannel channel = (LiveChannel) object;
                // Matches the service id ignoring case, and only when the first program's
                // compareTime is 1, the same test addSection uses for scroll targets.
                if (serviceId.equalsIgnoreCase(channel.serviceId) && ScheduleDateUtils.compareTime(channel.programs.get(0)) == 1) {
                    return index;
                }
            }
        }

        return 0;
    }

    private boolean isInMultiWindow() {
        // Multi-window mode exists from API 24 (N); earlier versions always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getActivity().isInMultiWindowMode();

        } else {
            return false;
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // A showing popup is rebuilt so its row count follows the new multi-window state.
        if (mPopupDialog != null) {
            if (mPopupDialog.isShowing())
                showSelectionPopup(mPopupTargetId);
        }
    }
}
