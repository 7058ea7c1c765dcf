/*
 * Hosts the ticket movie screen: a RecyclerView fed by MyTicketMovieAdapter, with
 * MyTicketMoviePresenter loading pages into it through the View2 methods. onCreate wires the
 * presenter and adapter and sets pendingRefresh. The following onStart then clears the list,
 * scrolls to the top and calls presenter.start. Reaching the last row while scrolling asks the
 * presenter for another page, and the presenter decides whether to send it. The scroll offset also
 * toggles the top button, and the foreground flag kept by onResume and onPause gates row taps.
 */
package com.evtavik.btvmobile.zeta2.view.my.myticketmovie;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.ActivityMyTicketMovieListBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.my.ColorDividerDecoration;

import java.util.List;

/**
 * 이용권 신규 영화 보기 Activity
 *
 */

public class MyTicketMovieListActivity extends BaseActivity2 implements MyTicketMovieContract.View2 {
    private static final String TAG = "MyTicketMovieListActivity";
    private ActivityMyTicketMovieListBinding binding;
    private MyTicketMovieContract.Presenter presenter;
    private MyTicketMovieAdapter adapter;
    /**
     * Set only in onCreate and cleared in onStart, so the list reloads once per activity instance,
     * not on every return from the background.
     */
    private boolean pendingRefresh = false;

    /**
     * Vertical offset seen at the previous scroll event, used to detect leaving or reaching the
     * top.
     */
    private int lastScrollOffset;
    private boolean foreground = false;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast relies on the LinearLayoutManager installed in onCreate.
            LinearLayoutManager manager = (LinearLayoutManager) binding.rvMyTicketMovieList.getLayoutManager();

            if (manager != null) {
                int currentScrollOffset = binding.rvMyTicketMovieList.computeVerticalScrollOffset();

                int itemCount = manager.getItemCount();
                int lastPos = manager.findLastVisibleItemPosition();

                // 리스트 끝까지 가면 더읽기
                if (itemCount > 0 && lastPos > 0 && itemCount <= (lastPos + 1)) {
                    // Fires when the last visible row is the last item. For example, 20 items with
                    // lastPos 19 gives 20 <= 20. lastPos > 0 excludes -1 (nothing visible) and a
                    // single visible row. It can fire on every scroll event at the bottom, and the
                    // presenter's in-flight and has-more flags drop the repeats.
                    presenter.requestMyTicketMovieList();
                }

                // update the top button only when at the top or when leaving it
                if (currentScrollOffset <= 0 || lastScrollOffset <= 0) {
                    // Runs only when the list is at the top now or was at the top on the previous
                    // event. For example, going from 0 to 120 shows the top button and going from
                    // 120 to 0 hides it. Scrolling between non-zero offsets only records the
                    // offset.
                    LogWriter.d(TAG, "call!!!");
                    int visible = currentScrollOffset == 0 ? View.GONE : View.VISIBLE;
                    if (visible == View.VISIBLE) {
                        showTopButton(true);
                    } else {
                        showTopButton(false);
                    }
                    lastScrollOffset = currentScrollOffset;
                    return;
                }

                // Remembered so the next event can tell whether the list has just left the top.
                lastScrollOffset = currentScrollOffset;
            }
        }
    };

    @Override
    protected void onBackAction() {
        LogWriter.i(TAG, "processBackButton()");
        finish();
    }

    @Override
    protected void onSettingAction(String btnText) {
        LogWriter.i(TAG, "processRightButton()");
    }

    @Override
    protected void onTopButtonClick() {
        LogWriter.i(TAG, "processTopButton()");
        // Stopping the fling first keeps leftover momentum from moving the list away from position
        // 0 after the jump.
        binding.rvMyTicketMovieList.stopScroll();
        binding.rvMyTicketMovieList.scrollToPosition(0);
        showTopButton(false);
    }

    @Override
    protected void onFooterAction(boolean flag, String btnText) {
    }

    @Override
    protected void onSortAction(String btnText) {
        LogWriter.i(TAG, "processSortButton() : " + btnText);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMyTicketMovieListBinding) inflateContent(R.layout.activity_my_ticket_movie_list);
        setBackBtnVisible(true);
        setHeaderTitle(getString(R.string.my_myticketmovie));
        // The presenter gets the application context, and create also registers this activity as
        // its view.
        presenter = MyTicketMoviePresenter.create(getApplicationContext(), this);
        adapter = new MyTicketMovieAdapter(presenter, this);
        binding.rvMyTicketMovieList.setAdapter(adapter);
        binding.rvMyTicketMovieList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The layout manager set here is the one the scroll listener casts to LinearLayoutManager.
        binding.rvMyTicketMovieList.addItemDecoration(new ColorDividerDecoration(0xffebebeb));

        binding.rvMyTicketMovieList.addOnScrollListener(scrollListener);
        // The first load is deferred to onStart.
        pendingRefresh = true;
    }

    @Override
    protected void onDestroy() {
        LogWriter.d(TAG, "onDestroy()");
        // Detaches the listener so it stops calling the presenter once the activity is destroyed.
        binding.rvMyTicketMovieList.removeOnScrollListener(scrollListener);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogWriter.d(TAG, "onStart()");
        if (pendingRefresh) {
            // Clearing the rows before presenter.start resets paging to page 1 keeps the first
            // page from being appended to old rows. The adapter is refreshed when the presenter's
            // load calls notifyDataSetChanged.
            adapter.clearItems();
            binding.rvMyTicketMovieList.stopScroll();
            // The inline assignment resets lastScrollOffset to 0 while scrolling to position 0.
            binding.rvMyTicketMovieList.scrollToPosition(lastScrollOffset = 0);
            pendingRefresh = false;
            presenter.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only between onResume and onPause; isForeground reports it to the movie holders.
        foreground = true;
    }

    @Override
    public List<MyTicketMovieItem> getItems() {
        LogWriter.d(TAG, "getItems()");
        // Returns the adapter's own list, not a copy.
        return adapter.getItems();
    }

    @Override
    public void setItems(List<MyTicketMovieItem> items) {
        LogWriter.d(TAG, "setItems()");
        // A null or empty list adds nothing. Items are appended one by one without notifying; the
        // presenter calls notifyDataSetChanged afterwards.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                adapter.addItem(items.get(i));
            }
        }
    }

    @Override
    public void addItem(MyTicketMovieItem myTicketMovieItem) {
        LogWriter.d(TAG, "setItems()");
        adapter.addItem(myTicketMovieItem);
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
    public boolean isForeground() {
        return foreground;
    }

    @Override
    protected void setTitleBarVisible(boolean isVisible) {
        LogWriter.d(TAG, "sendNXLog() " + isVisible);

        // Sets the analytics start point to "BM_" plus the screen code and logs the screen with
        // the visibility flag.
        BtvCodeEnums.TrackingScreen trackingScreen = BtvCodeEnums.TrackingScreen.MY_NEW_MOVIE_FOR_TICKET;

        AppLogger.setStartPoint("BM_" + trackingScreen.getCode());
        AppLogger.logging(this, trackingScreen, isVisible);
    }
}
