/*
 * Shows the user's favourite VODs in a paged RecyclerView and serves as the presenter's view,
 * forwarding every list call to the adapter. Each onStart clears the rows, jumps back to the top
 * and restarts the presenter, so the list reloads from page one. A scroll listener asks the
 * presenter for the next page when the last row comes into view and shows the top button once the
 * list leaves offset zero. The resumed flag, set between onResume and onPause, backs isForeground,
 * so the row holders ignore taps while the screen is paused.
 */
package com.evtavik.btvmobile.zeta2.view.my.favorites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.FavoriteVodListBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.my.ColorDividerDecoration;

import java.util.List;

//------------------------------
//      내 VOD 목록
//------------------------------
public class FavoriteVodListActivity extends BaseActivity2 implements FavoriteVodContract.View2 {
    private static final String TAG = "SportsChannelsListActivity";

    // variables
    private FavoriteVodListBinding binding4;
    private FavoriteVodListAdapter adapter;

    private FavoriteVodContract.Presenter presenter;

    /**
     * The vertical offset seen on the previous scroll event. It lets the top button be updated
     * only when the list reaches or leaves offset zero.
     */
    private int lastScrollOffset;

    private boolean resumed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding4 = (FavoriteVodListBinding) inflateContent(R.layout.activity_favorite_vod_list);

        setBackBtnVisible(true);
        setHeaderTitle(getString(R.string.my_new_vod));

        // The presenter is bound to this activity as its view through the application context.
        presenter = FavoriteVodPresenter.create(getApplicationContext(), this);

        // The adapter receives both the presenter and this view so that its row holders can check
        // isForeground before acting on a tap.
        adapter = new FavoriteVodListAdapter(presenter, this);
        binding4.rvFavoriteVodList.setAdapter(adapter);
        binding4.rvFavoriteVodList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        binding4.rvFavoriteVodList.addItemDecoration(new ColorDividerDecoration(-1315861));
        binding4.rvFavoriteVodList.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        LogWriter.debug(TAG, "onDestroy()");
        binding4.rvFavoriteVodList.removeOnScrollListener(scrollListener);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogWriter.debug(TAG, "onStart()");
        // The rows are cleared without notifying the adapter. The screen is redrawn when the
        // presenter's first response calls notifyDataSetChanged.
        adapter.clearItems();

        // Stopping any fling before the jump keeps the list at position 0. Resetting
        // lastScrollOffset makes the next scroll event re-evaluate the top button.
        binding4.rvFavoriteVodList.stopScroll();
        lastScrollOffset = 0;
        binding4.rvFavoriteVodList.scrollToPosition(0);

        // get initial data
        presenter.start();
    }

    // loads the next page at the end of the list and toggles the top button
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding4.rvFavoriteVodList.getLayoutManager();
            if (layoutManager != null) {
                int recyclerViewScrollOffset = binding4.rvFavoriteVodList.computeVerticalScrollOffset();
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // For example, with 21 rows and row 20 visible, 21 <= 21 triggers a request. A
                // list whose only row is at position 0 never triggers one. Repeated calls are
                // harmless because the presenter ignores them while loading or after the last
                // page.
                if (itemCount > 0 && lastVisibleItem > 0 && itemCount <= lastVisibleItem + 1) {
                    presenter.requestFavoriteVodList();
                }

                // While both the old and new offsets are above zero the list is still away from
                // the top, so only the offset is recorded. The button changes only on a move such
                // as 0 to 120, which shows it, or 120 to 0, which hides it.
                if (recyclerViewScrollOffset > 0 && lastScrollOffset > 0) {
                    lastScrollOffset = recyclerViewScrollOffset;
                    return;
                }
                LogWriter.debug(TAG, "call!!!");
                boolean atTop = recyclerViewScrollOffset == 0;
                int visibility = atTop ? View.GONE : View.VISIBLE;
                if (visibility == View.VISIBLE) {
                    showTopButton(true);
                } else {
                    showTopButton(false);
                }

                lastScrollOffset = recyclerViewScrollOffset;
            }
        }

    };

    @Override
    public List<FavoriteVodItem> getItems() {
        LogWriter.debug(TAG, "getItems()");
        return adapter.getItems();
    }

    @Override
    public void setItems(List<FavoriteVodItem> items) {
        LogWriter.debug(TAG, "setItems()");
        // Appends rather than replaces and does not notify the adapter; the presenter calls
        // notifyDataSetChanged afterwards. A null or empty list changes nothing.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                adapter.addItem(items.get(i));
            }
        }
    }

    @Override
    public void addItem(FavoriteVodItem item) {
        LogWriter.debug(TAG, "setItems()");
        adapter.addItem(item);
    }

    @Override
    public void notifyDataSetChanged() {
        LogWriter.debug(TAG, "notifyDataSetChanged()");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        LogWriter.debug(TAG, "notifyItemChanged() " + position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showLoading() {
        LogWriter.debug(TAG, "showLoading()");
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        LogWriter.debug(TAG, "hideLoading()");
        super.hideLoading();
    }

    @Override
    public boolean isForeground() {
        // True only between onResume and onPause.
        return resumed;
    }

    @Override
    protected void onBackAction() {
        LogWriter.info(TAG, "processBackButton()");
        finish();
    }

    @Override
    protected void onFooterAction(boolean focuse, String tag) {
    }

    @Override
    protected void onSortAction(String sort) {
        LogWriter.info(TAG, "processSortButton() : " + sort);
    }

    @Override
    protected void onSettingAction(String setting) {
        LogWriter.info(TAG, "processRightButton()");
    }

    @Override
    protected void onTopButtonClick() {
        LogWriter.info(TAG, "processTopButton()");
        // Stops any fling first so that the jump to position 0 sticks, then hides the button right
        // away instead of waiting for a scroll event.
        binding4.rvFavoriteVodList.stopScroll();
        binding4.rvFavoriteVodList.scrollToPosition(0);
        showTopButton(false);
    }

    @Override
    protected void setTitleBarVisible(boolean isScrolling) {
        // Only records an analytics entry for this screen, passing the scrolling flag and setting
        // the logger's start point; it does not change the title bar here.
        LogWriter.debug(TAG, "sendNXLog() " + isScrolling);
        AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.MY_NEW_TV.getCode());
        AppLogger.logging(this, BtvCodeEnums.TrackingScreen.MY_NEW_TV, isScrolling);
    }

}
