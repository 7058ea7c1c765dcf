/*
 * Shows the favorite live channel screen. onCreate connects a ChannelsAdapter to the presenter and
 * the RecyclerView, and onStart scrolls back to the top before calling presenter.start(). The
 * presenter then drives the list through the View2 methods, which append to or clear the adapter's
 * items and must be followed by a notify call to redraw. A scroll listener asks the presenter for
 * more channels when the last item is visible, and it toggles the top button when the offset moves
 * to or from zero. Screen tracking and GA logs are sent from the title-bar and after-resume hooks.
 */
package com.evtavik.btvmobile.zeta2.view.my.channels;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.ChannelListActivityBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.my.ColorDividerDecoration;

import java.util.List;

/**
 * MY > 실시간 찜 즐겨찾기 목록
 */
public class ChannelsListActivity extends BaseActivity2 implements ChannelsContract.View2 {
    private static final String TAG = "ChannelsListActivity";

    private ChannelListActivityBinding binding2;
    private ChannelsContract.Presenter presenter;
    private ChannelsAdapter adapter;

    private int lastScrollOffset;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager LayoutManager = (LinearLayoutManager) binding2.rvChannelList.getLayoutManager();
            if (null != LayoutManager) {
                int scrollOffset = binding2.rvChannelList.computeVerticalScrollOffset();
                int itemCount = LayoutManager.getItemCount();
                int lastVisibilePosition = LayoutManager.findLastVisibleItemPosition();

                // 스크롤을 완료하고 화면에 보이는 아이템의 값이 전체 아이템과 같거나 큰경우 더보기 데이터 요청
                if (0 < itemCount && 0 < lastVisibilePosition && itemCount <= (lastVisibilePosition + 1)) {
                    // Fires when the last item is visible: with 10 items, a last visible position
                    // of 9 gives 10 <= 10. It repeats on each scroll event while that holds, and a
                    // last position of 0 never triggers it.
                    presenter.requestChannelList();
                }

                // While both the old and new offsets are above zero, only the offset is recorded.
                // The top button changes only when either offset is zero: 0 to 120 shows it, and
                // 120 to 0 hides it.
                if (0 < scrollOffset && 0 < lastScrollOffset) {
                    lastScrollOffset = scrollOffset;
                    return;
                }

                LogWriter.d(TAG, "call!!!");

                // 현재 Scroll이 Top인지 여부
                boolean isTopScroll = scrollOffset == 0 ? true : false;
                int progressVisibility = isTopScroll ? View.GONE : View.VISIBLE;

                if (progressVisibility == View.VISIBLE) {
                    showTopButton(true);
                } else {
                    showTopButton(false);
                }
                lastScrollOffset = scrollOffset;
            }
        }
    };

    @Override
    protected void onFooterAction(boolean isReplaceAD, String linkValue) {

    }

    @Override
    protected void onSettingAction(String menuId) {
        LogWriter.i(TAG, "processRightButton()");
    }

    @Override
    protected void onBackAction() {
        LogWriter.i(TAG, "processBackButton()");
        finish();
    }

    @Override
    protected void onTopButtonClick() {
        LogWriter.i(TAG, "processTopButton()");

        // Stopping any running fling first keeps it from carrying the list away again after the
        // jump to position 0.
        binding2.rvChannelList.stopScroll();
        binding2.rvChannelList.scrollToPosition(0);

        showTopButton(false);
    }

    @Override
    protected void onSortAction(String sortType) {
        LogWriter.i(TAG, "processSortButton() : " + sortType);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding2 = (ChannelListActivityBinding) inflateContent(R.layout.activity_channel_list);

        setBackBtnVisible(true);
        setHeaderTitle(getString(R.string.channels_title));

        // The presenter is created before the adapter because each row holder calls it for
        // favorite, subscribe and body clicks.
        presenter = ChannelsPresenter.create(getApplicationContext(), this);
        adapter = new ChannelsAdapter(presenter);
        binding2.rvChannelList.setAdapter(adapter);
        binding2.rvChannelList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        binding2.rvChannelList.addItemDecoration(new ColorDividerDecoration(-1315861));

        binding2.rvChannelList.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDestroy() {
        LogWriter.d(TAG, "onDestroy()");

        // Removing the listener here keeps scroll events from reaching the presenter after the
        // screen is destroyed.
        binding2.rvChannelList.removeOnScrollListener(scrollListener);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogWriter.d(TAG, "onStart()");

        binding2.rvChannelList.stopScroll();
        // Zeroing the last offset makes the next scroll away from the top show the top button
        // again.
        lastScrollOffset = 0;
        binding2.rvChannelList.scrollToPosition(0);

        // Runs on every return to the foreground, after the list is back at the top.
        presenter.start();
    }

    @Override
    public List<ChannelItem> getItems() {
        LogWriter.d(TAG, "getItems()");
        return adapter.getItems();
    }

    @Override
    public void setItems(List<ChannelItem> items) {
        LogWriter.d(TAG, "setItems()");
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                adapter.addItem(items.get(i));
            }
        }
    }

    @Override
    public void addItem(ChannelItem item) {
        LogWriter.d(TAG, "setItems()");
        adapter.addItem(item);
    }

    @Override
    public void clearItem() {
        LogWriter.d(TAG, "clearItem()");
        adapter.clearItems();
    }

    @Override
    public void notifyDataSetChanged() {
        LogWriter.d(TAG, "notifyDataSetChanged()");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        LogWriter.d(TAG, "notifyItemChanged() " + position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showLoading() {
        LogWriter.d(TAG, "showLoading()");
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        LogWriter.d(TAG, "hideLoading()");
        super.hideLoading();
    }

    @Override
    public void checkEmtpyMode() {
        LogWriter.i(TAG, "checkEmtpyMode() : " + adapter.getItemCount());
        // Switches to the empty view only when the adapter holds no items.
        if (adapter.getItemCount() <= 0) {
            binding2.rvChannelList.setVisibility(View.GONE);
            binding2.llNoFavoriteChannel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setTitleBarVisible(boolean isVisible) {
        // Sends the live bookmark screen tracking log with the visibility flag, after setting the
        // start point to "BM_" followed by the screen code.
        LogWriter.d(TAG, "sendNXLog() " + isVisible);

        BtvCodeEnums.TrackingScreen screen = BtvCodeEnums.TrackingScreen.LIVE_BOOKMARK;
        AppLogger.setStartPoint("BM_" + screen.getCode());
        AppLogger.logging(this, screen, isVisible);
    }

    @Override
    protected void onAfterResume() {
        LogWriter.d(TAG, "sendGA()");
        // Records the My live screen view in analytics after each resume.
        GaHelper.screen(GaNames.ScreenName.My_MyLive);
    }
}
