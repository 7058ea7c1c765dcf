/*
 * Shows the user's reserved broadcasts in a RecyclerView and acts as the view half of the
 * reservation contract. onCreate inflates the layout, creates the presenter, hands it to the
 * adapter, and then wires up a layout manager, divider and scroll listener. Each onStart empties
 * the list, jumps to the top and asks the presenter to load again. The presenter then fills and
 * refreshes the list through the view methods, which pass straight to the adapter, and toggles
 * loading, the empty state and the cancel-all header button. The scroll listener keeps the top
 * button shown only while the list is away from its top.
 */
package com.evtavik.btvmobile.zeta2.view.my.reservation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.ReservedBroadcastListActivityBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.my.ColorDividerDecoration;

import java.util.List;

public class ReservedBroadcastListActivity extends BaseActivity2 implements ReservationContract.ReservationView {

    private static final String TAG = "ReservedBroadcastListActivity";

    // Member
    private ReservationAdapter adapter;
    private ReservationContract.ReservationPresenter presenter;
    private ReservedBroadcastListActivityBinding binding7;

    /**
     * Scroll offset from the previous scroll event. onStart resets it to 0 along with the list
     * position.
     */
    private int lastScrollOffset;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager)binding7.rvReservedList.getLayoutManager();
            if(layoutManager != null ) {
                int scrollOffset = binding7.rvReservedList.computeVerticalScrollOffset();
                // True only when both this offset and the last one are past the top, meaning the
                // list stays away from the top and the button needs no change.
                boolean isScrollingDown = scrollOffset > 0 && lastScrollOffset > 0;
                lastScrollOffset = scrollOffset;
                if (isScrollingDown) {
                    return;
                }

                LogWriter.debug(TAG, "call!!!");
                // Example: offsets 0 then 120 show the button; a later 240 is skipped because 120
                // was already above zero; a return to 0 hides the button.
                int visibility = scrollOffset == 0 ? View.GONE : View.VISIBLE;

                if (visibility == View.VISIBLE) {
                    showTopButton(true);
                } else {
                    showTopButton(false);
                }
            }
        }
    };

    @Override
    protected void onBackAction() {
        LogWriter.info(TAG, "processBackButton()");
        finish();
    }

    @Override
    protected void onFooterAction(boolean show, String onClickUrl) {

    }

    @Override
    protected void onTopButtonClick() {
        LogWriter.info(TAG, "processTopButton()");
        // Stopping any fling first keeps it from carrying the list away again after the jump to
        // the top.
        binding7.rvReservedList.stopScroll();
        binding7.rvReservedList.scrollToPosition(0);
        // Hidden right away rather than waiting for the scroll listener.
        showTopButton(false);
    }

    @Override
    protected void onSortAction(String sortType) {
        LogWriter.info(TAG, "processSortButton() : " + sortType);
    }

    @Override
    protected void onSettingAction(String hdmiStatus) {
        LogWriter.info(TAG, "processRightButton()");
        // The right header button, labelled with the cancel-all text in onCreate, asks the
        // presenter to cancel every reservation.
        presenter.requestCancelAllReservation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding7 = (ReservedBroadcastListActivityBinding) inflateContent(R.layout.activity_reserved_broadcast_list);
        setBackBtnVisible(true);
        // The cancel-all button is shown by default, and the presenter can hide it later through
        // hideAllCancelButton.
        showRightTextButton(true, getString(R.string.reservation_main_cancel));
        setHeaderTitle(getString(R.string.reservation_title));
        // The list starts visible and the empty view hidden until the presenter reports no items.
        hideEmptyView();

        // The presenter must exist before the adapter, which hands it to each row holder.
        presenter = ReservationPresenter.create(this);

        adapter = new ReservationAdapter(presenter);
        binding7.rvReservedList.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        binding7.rvReservedList.setLayoutManager(layoutManager);
        binding7.rvReservedList.addItemDecoration(new ColorDividerDecoration(0xffebebeb));

        binding7.rvReservedList.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDestroy() {
        LogWriter.debug(TAG, "onDestroy()");
        // The listener is removed before the base class tears down.
        binding7.rvReservedList.removeOnScrollListener(scrollListener);
        super.onDestroy();
    }

    /**
     * 라이프사이클 메소드
     */

    @Override
    protected void onStart() {
        super.onStart();
        LogWriter.debug(TAG, "onStart()");
        // Clearing before presenter.start() keeps each reload on returning to the screen from
        // stacking onto the old rows.
        adapter.clearItems();
        binding7.rvReservedList.stopScroll();
        // The assignment inside the call resets lastScrollOffset to 0, so the next scroll event is
        // judged from the top.
        binding7.rvReservedList.scrollToPosition(lastScrollOffset = 0);
        presenter.start();
    }

    /**
     * 뷰 메소드
     */

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public List<ReservationItem> getItems() {
        LogWriter.debug(TAG, "getItems()");
        return adapter.getItems();
    }

    @Override
    public void setItems(List<ReservationItem> items) {
        LogWriter.debug(TAG, "setItems()");
        // Replaces the adapter's list with the given one; the RecyclerView redraws only after
        // notifyDataSetChanged.
        adapter.setItems(items);
    }

    @Override
    public void addItem(ReservationItem item) {
        LogWriter.debug(TAG, "addItem()");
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
    public void showEmptyView() {
        LogWriter.debug(TAG, "showEmptyView()");
        binding7.rvReservedList.setVisibility(View.GONE);
        // The list and the empty view are toggled together, with one visible and the other gone.
        binding7.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        LogWriter.debug(TAG, "hideEmptyView()");
        binding7.rvReservedList.setVisibility(View.VISIBLE);
        binding7.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showAllCancelButton() {
        LogWriter.debug(TAG, "showAllCancelButton()");
        showRightTextButton(true, getString(R.string.reservation_main_cancel));
    }

    @Override
    public void hideAllCancelButton() {
        LogWriter.debug(TAG, "hideAllCancelButton()");
        showRightTextButton(false, getString(R.string.reservation_main_cancel));
    }

    /**
     * 유틸 메소드
     */

    @Override
    protected void setTitleBarVisible(boolean visible) {
        LogWriter.debug(TAG, "sendNXLog() " + visible);
        final BtvCodeEnums.TrackingScreen trackingScreen = BtvCodeEnums.TrackingScreen.LIVE_RESERVATION;

        // Records "BM_" plus the tracking screen code as the start point, then logs this screen
        // with the visibility flag.
        AppLogger.setStartPoint("BM_" + trackingScreen.getCode());
        AppLogger.logging(this, trackingScreen, visible);
    }
}
