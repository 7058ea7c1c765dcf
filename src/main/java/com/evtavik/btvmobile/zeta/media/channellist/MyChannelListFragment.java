/*
 * Shows the user's favorite live channels as a list, a login prompt when the user is not logged
 * in, or an empty panel when there are no favorites. clearLoading builds a new adapter over
 * liveListInfo's items and applies the arguments set by the pager. It then fills the section from
 * EPGManager favorites through CardInfoBuilder and scrolls to the current channel. One local
 * receiver, registered in onActivityCreated and removed in onDestroyView, reacts to login,
 * kids-lock, zapping and favorite broadcasts. A second receiver for scroll-to-top exists only
 * between onResume and onPause. menuVisible, set by the pager, limits scroll actions to the page
 * on screen, and the parent fragment must be a ChannelListFragment.
 */
package com.evtavik.btvmobile.zeta.media.channellist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.customui.ColorDividerDecoration;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.card.BaseViewInfo;
import com.evtavik.btvmobile.zeta.media.card.CardInfoBuilder;
import com.evtavik.btvmobile.zeta.media.card.MenuSection;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

import java.util.List;

public class MyChannelListFragment extends BaseFragment {
    private static final String TAG = "ChannelListMyChannelFragment";

    private RecyclerView recyclerView;

    private View emptyView;
    private LinearLayout emptyContainer;

    private LinearLayout loginContainer;
    private Button loginButton;

    private ChannelListAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Must be set through setLiveListInfo before the view is built, because clearLoading
     * dereferences it whenever the user is logged in.
     */
    private MenuSection liveListInfo;

    /**
     * Stays false until the pager calls setMenuVisibility(true). Scroll-refresh and scroll-top
     * broadcasts are ignored while it is false.
     */
    private boolean menuVisible = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_ZAPPING_LIVE");
        filter.addAction("ACTION_REFRESH_LIVE");
        filter.addAction("ACTION_DETAIL_REFRESH_LIVE_BY_RELOAD");
        filter.addAction("ACTION_REFRESH_LIVE_JJIM");
        filter.addAction("ACTION_LOG_IN");
        filter.addAction("ACTION_LOG_OUT");
        filter.addAction("com.evtavik.btvmobile.changedkidslock");
        filter.addAction("com.evtavik.btvmobile.complete.adult.auth");
        filter.addAction("ACTION_SCROLL_REFRESH_LIVE");
        filter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_NOTIFY_CHANNEL_ZAPPING");
        filter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE");
        filter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE");
        filter.addAction("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED");
        filter.addAction("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_SUBSCRIBE_STATE_CHANGED");

        // Registration here is paired with unregistration in onDestroyView, so these actions are
        // handled only while the view exists.
        registerLocalReceiver(actionReceiver, filter);

        // clearLoading sets visibility on the views assigned in initViews, so it relies on them
        // being found already.
        clearLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_my_channel;
    }

    public void setLiveListInfo(MenuSection liveListInfo) {
        this.liveListInfo = liveListInfo;
    }

    public MenuSection getLiveListInfo() {
        return  liveListInfo;
    }

    public void refresh() {
        // Skipped once the view is destroyed, because clearLoading touches view fields.
        if (isDestroyView()) {
            return;
        }

        clearLoading();
    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are dropped when the fragment has no activity or no view, since every
            // branch works on views or the adapter.
            if (getActivity() == null || isDestroyView()) {
                return;
            }

            String action = intent.getAction();
            LogWriter.debug(TAG, "onReceive() " + action);
            // This action only redraws the rows and scrolls back to the adapter's current media
            // id. The favorite list is not reloaded.
            if (intent.getAction().equals("ACTION_REFRESH_LIVE")) {
                if (Btvmobile.getIsLogin() && adapter != null) {
                    adapter.notifyDataSetChanged();
                    moveToCurrentPosition(adapter.getCurrentMediaId());
                }
            } else if (intent.getAction().equals("ACTION_DETAIL_REFRESH_LIVE_BY_RELOAD")) {
                refreshList2();
            } else if (intent.getAction().equals("ACTION_REFRESH_LIVE_JJIM")) {
                refreshList2();
            } else if (intent.getAction().equals("ACTION_LOG_IN")
                    || intent.getAction().equals("ACTION_LOG_OUT")
                    || intent.getAction().equals("com.evtavik.btvmobile.changedkidslock")
                    || intent.getAction().equals("com.evtavik.btvmobile.complete.adult.auth")) {
                // Login and lock changes rebuild the whole page through refresh, which switches
                // between the login prompt and the list.
                refresh();
            } else if (intent.getAction().equals("ACTION_SCROLL_REFRESH_LIVE")) {
                // Only the page on screen redraws on scroll refresh.
                if (Btvmobile.getIsLogin() && adapter != null && menuVisible) {
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_NOTIFY_CHANNEL_ZAPPING".equals(action)) {
                if (!Btvmobile.getIsLogin() || adapter == null) {
                    return;
                }

                // The new media id is read through MediaParams, and only the highlighted row
                // changes. No reload happens.
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    MediaParams params = new MediaParams(extras);
                    String currentMediaId = params.getMediaId();
                    LogWriter.debug(TAG, "onReceive() MediaActivity.EXTRA_MEDIA_ID : " + currentMediaId);

                    adapter.setCurrentMediaId(currentMediaId);
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE".equals(action)) {
                if (!Btvmobile.getIsLogin() || adapter == null) {
                    return;
                }

                // The level defaults to 0 when the extra is absent, which is the same value the
                // hide action below sets.
                int kidsLockCheckResult = intent.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_KIDS_LOCK_LEVEL", 0);

                adapter.setCurrentKidsLockedLevel(kidsLockCheckResult);
                adapter.notifyDataSetChanged();
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE".equals(action)) {
                if (!Btvmobile.getIsLogin() || adapter == null) {
                    return;
                }

                adapter.setCurrentKidsLockedLevel(0);
                adapter.notifyDataSetChanged();
            } else if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED".equals(action)) {
                String kind = intent.getStringExtra("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.EXTRA_KIND");
                // Only "IPTV" favorite changes reload the list. Subscription changes below reload
                // it whatever their kind.
                if ("IPTV".equals(kind)) {
                    LogWriter.debug(TAG, "onReceive() refresh list because channel favorite list changed!");
                    refreshList2();
                }
            } else if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_SUBSCRIBE_STATE_CHANGED".equals(action)) {
                LogWriter.debug(TAG, "onReceive() refresh list because channel subscribed list changed!");
                refreshList2();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SCROLL_TOP");

        // Registered on each resume and removed in onPause, so scroll-to-top reaches this page
        // only while it is resumed.
        registerLocalReceiver(scrollReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (scrollReceiver != null) {
            unregisterLocalReceiver(scrollReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        // View references are released before the base class tears the view down. The action
        // receiver registered in onActivityCreated is removed afterwards.
        ViewUnbinder.unbindReferences(getView());

        super.onDestroyView();

        if (actionReceiver != null) {
            unregisterLocalReceiver(actionReceiver);
        }
    }

    private BroadcastReceiver scrollReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Btvmobile.getIsLogin()) {
                return;
            }

            String action = intent.getAction();
            LogWriter.debug(TAG, "onReceive() " + action);
            if ("ACTION_SCROLL_TOP".equals(action)) {
                if (menuVisible) {
                    // Stopping first keeps a running fling from carrying the list away from the
                    // top after the jump.
                    recyclerView.stopScroll();
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1011 and 1012 only stop the loading state. Every code is then passed to
        // super.
        switch (requestCode) {
            case 1011:
            case 1012:
                stopLoading();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recycler_view_fragment_live_my_channel);

        emptyContainer = (LinearLayout) findView(R.id.container_fragment_live_my_channel_empty);
        emptyView = findView(R.id.live_my_channel_empty);

        loginContainer = (LinearLayout) findView(R.id.container_fragment_live_my_channel_login);
        loginButton = (Button) findView(R.id.btn_fragment_live_my_channel_login);
        // The listener opens the login screen from the not-logged-in panel.
        loginButton.setOnClickListener(loginClickListener);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerDecoration(getResources().getColor(R.color.c_cecece)));
    }

    private void clearLoading() {
        // When logged out, no adapter is created and the old one, if any, stays. For this reason
        // the receivers check login state as well as adapter != null.
        if (!Btvmobile.getIsLogin()) {
            loginContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
            return;
        }

        loginContainer.setVisibility(View.GONE);

        // A new adapter is created on every call, taking liveListInfo.itemList, so liveListInfo
        // must be non-null here.
        adapter = new ChannelListAdapter(getActivity(), liveListInfo.itemList);
        recyclerView.setAdapter(adapter);

        int kidsLockCheckResult = 0;
        String currentMediaId = "";

        // Without arguments the defaults are an empty id and level 0. A missing key returns null
        // from getString, and moveToCurrentPosition ignores null.
        Bundle args = getArguments();
        if (args != null) {
            currentMediaId = args.getString(ChannelListPagerAdapter.ARG_CURRENT_MEDIA_ID);
            kidsLockCheckResult = args.getInt(ChannelListPagerAdapter.ARG_KIDS_LOCK_CHECK_RESULT);
        }

        adapter.setMenuId(liveListInfo.getMenuId());
        adapter.setCurrentMediaId(currentMediaId);
        adapter.setCurrentKidsLockedLevel(kidsLockCheckResult);

        recyclerView.setNestedScrollingEnabled(false);
        // The parent must be a ChannelListFragment, or the cast throws. Its scroll listener then
        // follows this list.
        recyclerView.addOnScrollListener(((ChannelListFragment) getParentFragment()).mRefreshScrollListener);

        loadChannelList();

        // When the list is empty, the scroll and the final notify are skipped, since
        // updateEmptyState has already hidden the list.
        if (updateEmptyState()) {
            return;
        }

        moveToCurrentPosition(currentMediaId);

        adapter.notifyDataSetChanged();
    }

    private boolean updateEmptyState() {
        // Empty means a null section, a null item list, or zero items. The list and the empty
        // panel are then shown as opposites.
        boolean isEmpty = liveListInfo == null || liveListInfo.getItemList() == null || liveListInfo.getItemList().size() == 0;

        emptyContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        LogWriter.error(TAG, "checkMyChannelEmpty() " + isEmpty);
        return isEmpty;
    }

    /**
     * 로그인 하지 않은 경우에 보여줄 화면에서 로그인 버튼 클릭 리스너.
     */
    private final View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are acted on only when they come from the login button.
            if (v == loginButton) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // REORDER_TO_FRONT brings a LoginActivity already in the task forward instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                startActivity(intent);
            }
        }
    };

    //
    // 즐겨찾기 채널 목록
    //
    private List<LiveChannel> getFavoriteChannels() {
        EPGManager epgManager = EPGManager.getInstance();
        return epgManager.getFavoriteLiveChannelList();
    }

    private int findChannelPosition(String channelId) {
        // This is a linear scan that compares each LiveChannel's serviceId to channelId, ignoring
        // case. Items that do not wrap a LiveChannel are skipped, and every item is cast to
        // BaseViewInfo. For example, with 5 items and a match at index 2 it returns 2; with no
        // match the loop ends at 5, and -1 is returned.
        int count = liveListInfo.getItemList().size();
        int position = 0;

        for (; position < count; position++) {
            if (((BaseViewInfo) liveListInfo.getItemList().get(position)).getData() instanceof LiveChannel
                    && channelId.equalsIgnoreCase(((LiveChannel) ((BaseViewInfo) liveListInfo.getItemList().get(position)).getData()).serviceId)) {
                break;
            }
        }

        if (position == count) {
            position = -1;
        }

        return position;
    }

    public void moveToCurrentPosition(String channelId) {
        if (channelId == null) {
            return;
        }

        int position = findChannelPosition(channelId);
        
        // No scroll happens when the channel is not found. The parent's swipe layout is enabled
        // only when the position is 0 or -1, that is, when the channel is first or absent.
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }

        ((ChannelListFragment)getParentFragment()).setSwipeLayoutEnable(position <= 0, "1001");
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;

        if (menuVisible && recyclerView != null) {
            // This returns -1 when no row is fully visible, which disables swipe just as any row
            // other than the first does.
            int completelyPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            ((ChannelListFragment)getParentFragment()).setSwipeLayoutEnable(completelyPosition == 0, "1001");
        }
    }

    private void loadChannelList() {
        LogWriter.debug(TAG, "initList()");

        List<LiveChannel> mFavoriteChannels = getFavoriteChannels();
        // Favorites from EPGManager are written into liveListInfo through CardInfoBuilder.
        // updateEmptyState and the adapter then read the result back through liveListInfo.
        CardInfoBuilder.updateLiveListInfo("4", 203, liveListInfo, mFavoriteChannels, false);
    }

    private void refreshList2() {
        LogWriter.debug(TAG, "refreshList()");

        // This needs a login and the adapter made by clearLoading. Unlike clearLoading, it keeps
        // the same adapter and does not scroll to the current channel.
        if (!Btvmobile.getIsLogin() || adapter == null) {
            LogWriter.error(TAG, "refreshList() not login or adapter is null.");
            return;
        }

        loadChannelList();

        updateEmptyState();
        adapter.notifyDataSetChanged();
    }
}
