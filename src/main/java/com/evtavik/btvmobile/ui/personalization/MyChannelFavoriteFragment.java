/*
 * Shows the user's bookmarked live channels as a list by matching bookmark service ids against the
 * app's EPG channel list. On the first visible resume it takes the app's cached channels or
 * requests them through an EpgManagerThread; mEpgHandler stores the reply and then asks for
 * bookmarks through a BookmarkRequestManager, whose replies reach mMemberHandler and feed
 * updateFavoriteList. Row taps go through the adult-auth manager with code 311 to play in
 * MediaActivity, and button taps with code 313 to send a delete. After a delete it broadcasts a
 * refresh, which its own receiver skips by sender class; other refresh broadcasts make it rebuild
 * from BookmarkCache. mEpgChannelList, mMyChannelList, mBookmarkList, mAdapter and
 * mSelectedPosition are shared by all these paths.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.adultauth.AdultAuthFragment;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.DataTypes.DeviceType;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.data.DataTypes.OrderType;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;
import com.evtavik.btvmobile.data.DataTypes.SelectScope;
import com.evtavik.btvmobile.data.DataTypes.SortType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.cache.BookmarkCache;
import com.evtavik.btvmobile.server.request.BookmarkDeleteRequest;
import com.evtavik.btvmobile.server.request.BookmarkListRequest;
import com.evtavik.btvmobile.server.request.BookmarkRequestManager;
import com.evtavik.btvmobile.server.request.EpgManagerThread;
import com.evtavik.btvmobile.server.request.EpgRequest;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.EpgInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.server.epg.ProgramPolicy;
import com.evtavik.btvmobile.server.metv.BookmarkItem;
import com.evtavik.btvmobile.server.metv.BookmarkListResponse;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class MyChannelFavoriteFragment extends BaseFragment {

    private final String mLogTag = MyChannelFavoriteFragment.class.getSimpleName();

    private Btvmobile mApp;
    private Context mContext;
    @Bind(R.id.recycler_view_mychannel_favorite)
    RecyclerView mListView;
    @Bind(R.id.layout_mychannel_favorite_empty)
    View mLayoutFavoriteEmpty;
    private LinearLayoutManager mLayoutManager;

    private MyChannelFavoriteAdapter mAdapter;
    /**
     * Index in mMyChannelList of the row whose delete button was tapped, or -1 for none; set in
     * the click listener, read by handleDeleteBookmarkResult and reset to -1 after every delete
     * reply.
     */
    private int mSelectedPosition = -1;
    /**
     * Every channel known from the EPG; updateFavoriteList searches it for each bookmark's service
     * id.
     */
    private ArrayList<ChannelInfo> mEpgChannelList;
    /**
     * Rows on screen: the bookmarked channels found in mEpgChannelList after the adult filter, in
     * bookmark order.
     */
    private ArrayList<ChannelInfo> mMyChannelList;

    /**
     * True only until the first pause or hide of this instance; while true, onResume attaches the
     * adapter and fetches data, afterwards it only redraws what is already held.
     */
    private boolean mNeedsReload = true;

    /**
     * Last bookmark list received from the server, kept so refreshFavorites can re-filter it
     * without a new request.
     */
    private ArrayList<BookmarkItem> mBookmarkList = new ArrayList<>();

    /**
     * Broadcast Event
     */
    BroadcastReceiver mEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // Broadcasts are ignored while the fragment is detached, hidden or has no view, so
                // no handler touches views that may be gone.
                if (!isDetach() && !isDestroyView() && !isHidden()) {
                    if (action.equals("ACTION_LOG_OUT")) {
                        getBaseActivity().finish();
                    } else if (action.equals("com.evtavik.btvmobile.changedkidslock")) {
                        // 자녀보호 모드 변경
                        refreshFavorites();
                    } else if (action.equals("ACTION_REFRESH_LIVE_JJIM")) {
                        // 생방송 관심채널 갱신
                        String senderClass = intent.getStringExtra("KEY_STR_SENDER_CLASS");
                        // Skips the broadcast that sendRefreshBroadcast sends from here after a
                        // delete, since the list was already updated locally; a missing sender
                        // extra never matches, so it reloads.
                        if (!MyChannelFavoriteFragment.class.getSimpleName().equalsIgnoreCase(senderClass)) {
                            reloadAllChannels();
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void initViews() {
        getLayoutId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mychannel_favorite;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Taken first because setupAdapter, the requests and both handlers use mContext and mApp.
        mContext = getActivity();
        mApp = (Btvmobile) getActivity().getApplicationContext();

        // Drops the adapter, layout manager and lists left from an earlier view of the same
        // instance, so the later steps build new ones.
        if (mLayoutManager != null) mLayoutManager = null;
        if (mAdapter != null) mAdapter = null;
        if (mEpgChannelList != null) {
            mEpgChannelList.clear();
            mEpgChannelList = null;
        }
        if (mMyChannelList != null) {
            mMyChannelList.clear();
            mMyChannelList = null;
        }

        // Registered once per view and unregistered in onDestroyView, keeping the two calls
        // paired.
        IntentFilter eventFilter = new IntentFilter();
        eventFilter.addAction("ACTION_LOG_OUT");
        eventFilter.addAction("com.evtavik.btvmobile.changedkidslock");
        eventFilter.addAction("ACTION_REFRESH_LIVE_JJIM");
        getBaseActivity().registerLocalReceiver(mEventReceiver, eventFilter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // New empty lists on each start; the empty layout stays hidden until a load result decides
        // what to show.
        mEpgChannelList = new ArrayList<ChannelInfo>();
        mMyChannelList = new ArrayList<ChannelInfo>();
        mLayoutFavoriteEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is loaded or redrawn while the fragment is hidden.
        if (!isHidden()) {
            if (!Btvmobile.getIsLogin()) {
                getBaseActivity().finish();
            }

            // First load: the adapter is attached with the still-empty mMyChannelList, then
            // channels come from the app's cache when present or from a request chosen by
            // CONFIG_USE_EPG001; bookmarks are requested only once channels exist.
            if (mNeedsReload) {
                setupAdapter();

                ArrayList<ChannelInfo> epgChannelList = mApp.getEPGChannelList();
                if (epgChannelList == null) {
                    if (ServerConfig.CONFIG_USE_EPG001) {
                        requestEpgChannelsForPolicy();
                    } else {
                        requestEpgChannels();
                    }
                } else {
                    if (mMyChannelList == null) {
                        mMyChannelList = new ArrayList<ChannelInfo>();
                    }
                    if (mEpgChannelList == null) {
                        mEpgChannelList = new ArrayList<ChannelInfo>();
                    }
                    // addAll copies the app's channels into the fragment's own list, so clearing
                    // mEpgChannelList here leaves the app's list untouched.
                    mEpgChannelList.addAll(epgChannelList);
                    startLoading(false);
                    requestBookmarkList();
                }
            } else {
                // Later resumes reuse held data: an empty adapter list shows the empty layout,
                // otherwise all rows are redrawn.
                if (mAdapter != null && (mAdapter.getChannelList() == null || mAdapter.getChannelList().size() == 0)) {
                    setListVisible(false);
                } else {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Being hidden ends the first-load phase the same way onPause does.
        if (hidden && mNeedsReload) {
            mNeedsReload = false;
        }
    }

    @Override
    public void onPause() {
        mNeedsReload = false;

        super.onPause();
    }


    @Override
    public void onDestroyView() {

        // Releases what belongs to this view; the receiver must be unregistered here because
        // onCreateView registers it again for the next view.
        if (mLayoutManager != null) mLayoutManager = null;
        if (mAdapter != null) mAdapter = null;
        if (mEpgChannelList != null) {
            mEpgChannelList.clear();
            mEpgChannelList = null;
        }
        if (mMyChannelList != null) {
            mMyChannelList.clear();
            mMyChannelList = null;
        }
        if (mEventReceiver != null) {
            getBaseActivity().unregisterLocalReceiver(mEventReceiver);
        }

        super.onDestroyView();
    }

    /**
     * 즐겨찾기 목록을 다시 로드한다
     */
    private void refreshFavorites() {
        // Runs when the kids-lock setting changes. A held bookmark list is filtered again because
        // adult channels appear only for an adult user with the kids lock off, so the visible rows
        // can change without new server data.
        if (mAdapter != null && (mAdapter.getChannelList() == null || mAdapter.getChannelList().size() == 0)) {
            setListVisible(false);
        } else {
            if (mBookmarkList != null && mBookmarkList.size() > 0) {
                updateFavoriteList(mBookmarkList);
            } else {
                // 기존 데이터가 없으면 채널과 즐겨찾기를 다시 가져온다.

                mAdapter = null;
                mLayoutManager = null;

                // With no held bookmarks, the adapter and layout manager were dropped so
                // setupAdapter builds new ones; when channels are missing, only the plain channel
                // request is used here, never the policy variant.
                setupAdapter();

                ArrayList<ChannelInfo> epgChannelList = mApp.getEPGChannelList();
                if (epgChannelList == null) {
                    requestEpgChannels();
                } else {
                    if (mMyChannelList == null) {
                        mMyChannelList = new ArrayList<ChannelInfo>();
                    }
                    if (mEpgChannelList == null) {
                        mEpgChannelList = new ArrayList<ChannelInfo>();
                    }
                    mEpgChannelList.addAll(epgChannelList);
                    startLoading(false);
                    requestBookmarkList();
                }
            }
        }
    }

    /**
     * 목록이 visible, 없는 경우에는 임마지가 표시된다.
     */
    private void setListVisible(boolean visible) {
        // The empty case also stops the loading indicator, so callers ending on an empty list need
        // not do it themselves.
        if (visible) {
            mListView.setVisibility(View.VISIBLE);
            mLayoutFavoriteEmpty.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mLayoutFavoriteEmpty.setVisibility(View.VISIBLE);
            stopLoading();
        }
    }

    /**
     * 즐겨찾기 목록 어댑터 셋팅
     */
    private void setupAdapter() {
        // Existing objects are reused; callers wanting new ones null them first. The adapter is
        // created with whatever mMyChannelList is at that moment.
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(mContext);
        }
        if (mAdapter == null) {
            mAdapter = new MyChannelFavoriteAdapter(mContext, mMyChannelList, mItemClickListener);
        }

        mListView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes never alter the view's own size, so it need not
        // relayout on them.
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 채널정보 요청
     */
    private void requestEpgChannels() {
        // The request asks for all channels including audio ones; the reply arrives on
        // mEpgHandler. If the thread has no handler yet, nothing is sent and the indicator stays
        // on.
        startLoading(false);
        EpgManagerThread thread = new EpgManagerThread(mContext, mEpgHandler, "MTVEPGMyChannelFavoriteFragment");
        thread.start();
        Handler requestHandler = thread.getManagerHandler();
        if (requestHandler != null) {
            EpgRequest request = new EpgRequest();
            request.eSelectScope = SelectScope.SELECT_SCOPE_ALL;
            request.isRequestAudioChannel = true;
            Message msg = thread.getManagerHandler().obtainMessage();
            msg.what = 13104;
            msg.obj = request;
            requestHandler.sendMessage(msg);
        }
        thread.destroy();
    }

    /**
     * 채널AND현재방송정보 요청
     */
    private void requestEpgChannelsForPolicy() {
        // Same request as requestEpgChannels but with another message code and without starting
        // the loading indicator; replies also go to mEpgHandler.
        EpgManagerThread thread = new EpgManagerThread(mContext, mEpgHandler, "MTVEPGMyChannelFavoriteFragment");
        thread.start();
        Handler requestHandler = thread.getManagerHandler();
        if (requestHandler != null) {
            EpgRequest request = new EpgRequest();
            request.eSelectScope = SelectScope.SELECT_SCOPE_ALL;
            request.isRequestAudioChannel = true;
            Message msg = requestHandler.obtainMessage();
            msg.what = 13111;
            msg.obj = request;
            requestHandler.sendMessage(msg);
        }
        thread.destroy();
    }

    /**
     * 즐겨찾기 요청
     */
    private void requestBookmarkList(){
        // Asks for the user's bookmarks sorted by date, newest first, for an Android phone; the
        // reply reaches handleBookmarkListResult through mMemberHandler.
        BookmarkRequestManager thread = new BookmarkRequestManager(mContext, mMemberHandler, "MTVMEMyChannelFavoriteFragment");
        thread.start();
        Handler requestHandler = thread.getManagerHandler();
        if (requestHandler != null) {
            BookmarkListRequest request = new BookmarkListRequest();
            request.userId = MTVUtils.getUserName(mContext);
            request.sort = SortType.DATE;
            request.order = OrderType.DESC;
            request.deviceType = DeviceType.ANDROID_PHONE;
            Message msg = thread.getManagerHandler().obtainMessage();
            msg.what = 11101;
            msg.obj = request;
            requestHandler.sendMessage(msg);
        }
        thread.destroy();
    }

    /**
     * 즐겨찾기 목록 업데이트
     */
    private void updateFavoriteList(ArrayList<BookmarkItem> list) {
        // mMyChannelList is rebuilt from scratch on every call.
        if (mMyChannelList == null) {
            mMyChannelList = new ArrayList<>();
        } else if (mMyChannelList.size() >= 0) {
            mMyChannelList.clear();
        }

        // The outer loop keeps bookmark order and the inner loop finds channels by service id,
        // ignoring case. Example: bookmarks [B, A] against channels [A, B, C] give rows [B, A]; a
        // bookmark with no matching channel is dropped, and one matching two channels adds both.
        for (int bl=0; bl<list.size(); bl++) {
            BookmarkItem bookmarkItem = list.get(bl);
            if (bookmarkItem == null || bookmarkItem.serviceId == null) {
                continue;
            }
            for (int cl=0; cl<mEpgChannelList.size(); cl++) {
                ChannelInfo channelInfo = mEpgChannelList.get(cl);
                if (bookmarkItem.serviceId.equalsIgnoreCase(channelInfo.serviceId)) {
                    // A bookmarked adult channel is left out unless the user is adult and the kids
                    // lock is off.
                    if (channelInfo.isAdultChannel) {
                        if (Btvmobile.getIsAdult() && !AdultAuthUtils.isKidsLockEnabled()) {
                            mMyChannelList.add(channelInfo);
                        }
                    } else {
                        mMyChannelList.add(channelInfo);
                    }
                }
            }
        }

        // An empty result shows the empty layout; otherwise the adapter receives the new list and
        // redraws.
        if (mMyChannelList == null || mMyChannelList.size() == 0) {
            setListVisible(false);
        } else {
            setListVisible(true);

            mAdapter.setMyChannelList(mMyChannelList);
            mAdapter.notifyDataSetChanged();
        }

        stopLoading();
    }

    /**
     * 즐겨찾기 삭제 (성인등급 체크)
     */
    private void authorizeRemoveBookmark(ChannelInfo selectedItem) {
        // The rating comes from the channel's current program, looked up by the source
        // CONFIG_USE_EPG001 selects. Code 313 returns in mAdultAuthCallback and leads to
        // removeBookmark.
        if (selectedItem == null) return;

        ProgramPolicy currentProgramPolicy = null;
        // Falls back to RatingType.ALL when no current-program info is found for the channel.
        RatingType rateCd = RatingType.ALL;

        if (ServerConfig.CONFIG_USE_EPG001) {
            ProgramInfo2 pInfo = Btvmobile.getCurrentProgram4Policy(selectedItem);
            if (pInfo != null) rateCd = pInfo.ratingCode;
        } else {
            currentProgramPolicy = Btvmobile.getCurrentProgramPolicy(selectedItem);
            if (currentProgramPolicy != null) rateCd = currentProgramPolicy.ratingCode;
        }

        AdultAuthFragment authManager = AdultAuthManager.with(getBaseActivity());
        authManager.start(313, selectedItem.isAdultChannel, rateCd, selectedItem, mAdultAuthCallback);
    }

    /**
     * Live 재생 (성인등급 체크)
     */
    private void authorizePlayLive(ChannelInfo selectedItem) {
        // Same rating lookup as authorizeRemoveBookmark; code 311 leads to playLiveChannel once
        // the auth manager reports success.
        if (selectedItem == null) return;

        ProgramPolicy currentProgramPolicy = null;
        RatingType rateCd = RatingType.ALL;

        if (ServerConfig.CONFIG_USE_EPG001) {
            ProgramInfo2 pInfo = Btvmobile.getCurrentProgram4Policy(selectedItem);
            if (pInfo != null) rateCd = pInfo.ratingCode;
        } else {
            currentProgramPolicy = Btvmobile.getCurrentProgramPolicy(selectedItem);
            if (currentProgramPolicy != null) rateCd = currentProgramPolicy.ratingCode;
        }

        AdultAuthFragment authManager = AdultAuthManager.with(getBaseActivity());
        authManager.start(311, selectedItem.isAdultChannel, rateCd, selectedItem, mAdultAuthCallback);
    }

    /**
     * Live 플레이어로 재생한다.
     */
    private void playLiveChannel(ChannelInfo selectedItem, boolean isAuthSuccess) {
        // rateInt stays 0 when no current program is found for the channel.
        int rateInt = 0;
        ProgramPolicy currentProgramPolicy = null;
        if (ServerConfig.CONFIG_USE_EPG001) {
            ProgramInfo2 pInfo = Btvmobile.getCurrentProgram4Policy(selectedItem);
            if (pInfo != null) rateInt = AdultAuthUtils.toIntRating(pInfo.ratingCode);
        } else {
            currentProgramPolicy = Btvmobile.getCurrentProgramPolicy(selectedItem);
            if (currentProgramPolicy != null) rateInt = AdultAuthUtils.toIntRating(currentProgramPolicy.ratingCode);
        }

        Intent intent = new Intent(mContext, MediaActivity.class);
        intent.putExtra("PLAY_LIVE", true);
        intent.putExtra("SERVICE_ID", selectedItem.serviceId);
        intent.putExtra("LIVE_ENTRY_MENU_ID", "1001");
        if (isAuthSuccess) {
            intent.putExtra("ADULT_AUTH", rateInt);    //성인인증받음
        }
        // Together these flags bring an existing MediaActivity forward and hand it this intent
        // instead of stacking another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    /**
     * 즐겨찾기를 삭제한다.
     */
    private void removeBookmark(ChannelInfo selectedItem) {
        // Deletes by the channel's service id; handleDeleteBookmarkResult then uses
        // mSelectedPosition from the click listener. The tracking log is written only when the
        // request was actually sent.
        startLoading();
        BookmarkRequestManager thread = new BookmarkRequestManager(mContext, mMemberHandler, "MTVMEMyChannelFavoriteFragment");
        thread.start();
        Handler requestHandler = thread.getManagerHandler();
        if (requestHandler != null) {
            BookmarkDeleteRequest request = new BookmarkDeleteRequest();
            request.userId = MTVUtils.getUserName(mContext);
            request.serviceId = selectedItem.serviceId;
            Message msg = thread.getManagerHandler().obtainMessage();
            msg.what = 11103;
            msg.obj = request;
            requestHandler.sendMessage(msg);

            AppLogger.logging(mContext, TrackingScreen.LIVE_BOOKMARK_OFF, selectedItem.serviceId);
        }
        thread.destroy();
    }

    /**
     * Event - onClickListener
     */
    View.OnClickListener mItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Rows and their delete buttons carry their ChannelInfo as the view tag, and both
            // paths pass adult authorization first.
            switch (v.getId()) {
                case R.id.mychannel_favorite_layout:
                    ChannelInfo selectedItem = (ChannelInfo) v.getTag();
                    // Live 재생
                    authorizePlayLive(selectedItem);
                    break;
                case R.id.mychannel_favorite_button:
                    ChannelInfo selectedBookmark = (ChannelInfo) v.getTag();
                    // 즐겨찾기 삭제
                    mMyChannelList = mAdapter.getChannelList();
                    mSelectedPosition = mMyChannelList.indexOf(selectedBookmark);
                    authorizeRemoveBookmark(selectedBookmark);
                    break;
            }
        }
    };

    /**
     * 성인인증 관련 Callback
     */
    AdultAuthManager.AdultAuthCallback<ChannelInfo> mAdultAuthCallback = new AdultAuthManager.AdultAuthCallback<ChannelInfo>() {
        @Override
        public void onAdultAuthSuccess(int what, ChannelInfo channelInfo, boolean authedAdult, boolean authedAdminAdult) {
            // The code given to authManager.start picks the action; authedAdult decides whether
            // playLiveChannel adds the rating extra.
            if (what == 311) {
                // 플레이어로 재생한다
                playLiveChannel(channelInfo, authedAdult);
            } else if (what == 313) {
                // 즐겨찾기 삭제
                removeBookmark(channelInfo);
            }
        }

        @Override
        public void onAdultAuthFailure(int what, int errorCode, ChannelInfo channelInfo) {
        }
    };

    /**
     * Handler - EPG 채널
     */
    private Handler mEpgHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Loading stops before the lifecycle check, so the indicator clears even when the
            // reply arrives after the view is gone.
            stopLoading();

            if (isDetach() || isDestroyView()) {
                return false;
            }

            if (msg != null) {
                // Only these six codes are handled; handleEpgResult splits them into success with
                // store, plain success and failure.
                switch (msg.what) {
                    case 13210:
                    case 13211:
                    case 13212:
                    case 13231:
                    case 13232:
                    case 13233:
                        handleEpgResult(msg.what, msg.obj);
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    });

    /**
     * Handler - 즐겨찾기
     */
    private Handler mMemberHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Replies arriving after detach or view destruction are dropped without touching
            // views.
            if (isDetach() || isDestroyView()) {
                return false;
            }

            if (msg != null) {
                // List replies and delete replies use separate code groups.
                switch (msg.what) {
                    case 11201:
                    case 11202:
                    case 11203:
                        handleBookmarkListResult(msg.what, msg.obj);
                        stopLoading();
                        break;
                    case 11207:
                    case 11208:
                    case 11209:
                        handleDeleteBookmarkResult(msg.what, msg.obj);
                        stopLoading();
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    });

    /**
     * EPG관련 메세지 핸들러
     */
    private void handleEpgResult(int what, Object obj) {
        // The first two codes store the EpgInfo in the app, then fall through to the shared
        // handling below, so the next two success codes skip only the store.
        switch (what) {
            // 성공
            case 13210:
            case 13231:
                mApp.setEPG((EpgInfo) obj);
            case 13211:
            case 13232:
                if (obj instanceof EpgInfo) {
                    if (mEpgChannelList == null) {
                        mEpgChannelList = new ArrayList<ChannelInfo>();
                    }
                    if (mMyChannelList == null) {
                        mMyChannelList = new ArrayList<ChannelInfo>();
                    }

                    EpgInfo epg = (EpgInfo) obj;
                    // On OK the fragment takes the server's channel list, requests bookmarks and
                    // starts the app's EPG refresh timer; any other result shows a server error
                    // popup and the empty layout.
                    if ("OK".equalsIgnoreCase(epg.result)) {
                        if (mEpgChannelList != null || mEpgChannelList.size() > 0) {
                            mEpgChannelList.clear();
                        }
                        mEpgChannelList = epg.channelList;

                        // 관심채널 목록 요청
                        requestBookmarkList();

                        mApp.startRefreshEPGTimer();
                    } else {
                        PopupHelper.with(getActivity()).ERROR_SEV(epg.result);
                        stopLoading();
                        setListVisible(false);
                    }
                }
                break;

            // 실패
            case 13212:
            case 13233:
                // Failure replies carry an Integer code, passed to the error popup together with
                // the message code.
                if (obj instanceof Integer) {
                    int devCode = (Integer) obj;
                    PopupHelper.with(getActivity()).ERROR_DEV(devCode, -1, what);
                    stopLoading();
                    setListVisible(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 즐겨찾기 관련 메세지 핸들러
     */
    private void handleBookmarkListResult(int what, Object obj) {
        switch (what) {
            // 성공
            case 11201:
            case 11202:
                if (obj instanceof BookmarkListResponse) {
                    BookmarkListResponse response = (BookmarkListResponse) obj;
                    // mBookmarkList keeps a shallow clone of the server list for refreshFavorites,
                    // while the response list itself drives this update.
                    if ("OK".equalsIgnoreCase(response.result)) {
                        if (mBookmarkList == null) {
                            mBookmarkList = new ArrayList<BookmarkItem>();
                        } else if (mBookmarkList.size() > 0) {
                            mBookmarkList.clear();
                        }
                        mBookmarkList = (ArrayList<BookmarkItem>) response.bookmarkList.clone();
                        updateFavoriteList(response.bookmarkList);
                    } else {
                        PopupHelper.with(getBaseActivity()).ERROR_SEV(response.result);
                        setListVisible(false);
                    }
                }
                break;

            // 실패
            case 11203:
                if (obj instanceof Integer) {
                    int devCode = (Integer) obj;
                    PopupHelper.with(getActivity()).ERROR_DEV(devCode, -1, what);
                }
                // The empty layout is shown on failure even when the reply carries no Integer
                // code.
                setListVisible(false);
                break;

            default:
                break;
        }
        stopLoading();
    }

    /**
     * 즐겨찾기 삭제 관련 메세지 핸들러
     */
    private void handleDeleteBookmarkResult(int what, Object obj) {
        switch (what) {
            // 성공
            case 11207:
                // The row is removed only when mSelectedPosition is valid for both lists. Example:
                // with 3 rows, position 2 passes (3 - 1 >= 2) and position 3 is rejected.
                // notifyItemRemoved marks the removed row, then notifyDataSetChanged redraws the
                // rest.
                if (mMyChannelList != null && mMyChannelList.size() > 0 && mSelectedPosition >= 0 &&
                        mMyChannelList.size() - 1 >= mSelectedPosition && mAdapter != null && mAdapter.getItemCount() - 1 >= mSelectedPosition) {
                    mMyChannelList.remove(mSelectedPosition);
                    mAdapter.notifyItemRemoved(mSelectedPosition);
                    MTVUtils.showToast(mContext, mContext.getString(R.string.channel_total_registration_delete_complet));
                    mAdapter.notifyDataSetChanged();
                }
                // Sent on every successful delete, even when no row was removed here, so receivers
                // of this action reload.
                sendRefreshBroadcast();

                // 남은 관심채널이 없으면 빈 화면을 표시한다.
                if (mMyChannelList != null && mMyChannelList.size() == 0) {
                    setListVisible(false);
                }
                break;
            // 실패
            case 11208:
            case 11209:
                MTVUtils.showToast(mContext, getString(R.string.channel_total_registration_delete_fail));
                break;
            default:
                break;
        }
        // Reset after both success and failure so the next delete never reuses a stale position.
        mSelectedPosition = -1;
        stopLoading();
    }


    /**
     * 생방송 전체, 관심채널 재로딩
     */
    private void sendRefreshBroadcast() {
        // The sender class extra lets receivers, this fragment included, recognise broadcasts sent
        // from here.
        Intent intent = new Intent().setAction("ACTION_REFRESH_LIVE_JJIM");
        intent.putExtra("KEY_STR_SENDER_CLASS", MyChannelFavoriteFragment.class.getSimpleName());
        sendLocalBroadcast(intent);
    }

    /**
     * 채널관련 싹다 reload
     */
    private void reloadAllChannels() {
        // Rebuilds from local data only, without a server request; nothing changes when the app
        // holds no EPG channel list, and mBookmarkList is left as it was.
        setupAdapter();

        ArrayList<ChannelInfo> epgChannelList = mApp.getEPGChannelList();
        if (epgChannelList != null) {
            if (mEpgChannelList == null) {
                mEpgChannelList = new ArrayList<ChannelInfo>();
            } else {
                mEpgChannelList.clear();
            }
            mEpgChannelList.addAll(epgChannelList);
            // A clone is passed so the cache's own list is never the one handed to
            // updateFavoriteList.
            updateFavoriteList((ArrayList<BookmarkItem>) BookmarkCache.getInstance().getLiveBookmarkList().clone());
        }
    }
}
