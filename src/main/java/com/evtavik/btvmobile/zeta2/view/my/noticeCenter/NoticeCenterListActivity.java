/*
 * Shows the notice center as a scrolling list and acts as the view the presenter writes into. Each
 * time the screen starts, it empties the adapter, returns to the top and asks the presenter to
 * load from the first page. The presenter then pushes rows in through setItems and addItem and
 * refreshes them with notifyDataSetChanged. A scroll listener asks for the next page whenever the
 * last row comes into view, and shows the top button only while the list is away from the top.
 */
package com.evtavik.btvmobile.zeta2.view.my.noticeCenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ActivityNoticeCenterListBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.my.ColorDividerDecoration;

import java.util.List;

public class NoticeCenterListActivity extends BaseActivity2 implements NoticeCenterContract.NoticeCenterView {
    private NoticeCenterContract.NoticeCenterPresenter presenter;
    private NoticeCenterListAdapter adapter;
    private ActivityNoticeCenterListBinding binding;
    /**
     * Scroll offset seen by the previous onScrolled call; 0 means the list was at the top, which
     * lets the listener act only when the list leaves or reaches the top.
     */
    private int lastScrollOffset;

    @Override
    protected void onBackAction() {
        LogWriter.info("NoticeCenterListActivity", "processBackButton()");
        finish();
    }

    @Override
    protected void onSettingAction(String text) {
        LogWriter.info("NoticeCenterListActivity", "processRightButton()");
    }

    @Override
    protected void onFooterAction(boolean isSignIn, String text) {
    }

    /**
     * Stops any running fling first so it cannot carry the list away from position 0 again, then
     * hides the button, since the list is back at the top.
     */
    @Override
    protected void onTopButtonClick() {
        LogWriter.info("NoticeCenterListActivity", "processTopButton()");
        binding.rvNoticeList.stopScroll();
        binding.rvNoticeList.scrollToPosition(0);
        showTopButton(false);
    }

    @Override
    protected void onSortAction(String text) {
        LogWriter.info("NoticeCenterListActivity", "processSortButton() : " + text);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityNoticeCenterListBinding) inflateContent(R.layout.activity_notice_center_list);
        setBackBtnVisible(true);

        setHeaderTitle(getString(R.string.notice_center_title));

        // The presenter gets the application context rather than this activity, and this activity
        // as its view; the adapter shares the same presenter so each row holder can reach it.
        presenter = NoticeCenterPresenterImpl.create(getApplicationContext(), this);

        adapter = new NoticeCenterListAdapter(presenter);
        binding.rvNoticeList.setAdapter(adapter);
        binding.rvNoticeList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        binding.rvNoticeList.addItemDecoration(new ColorDividerDecoration(-1315861));
        binding.rvNoticeList.addOnScrollListener(scrollListener);
    }

    /**
     * Empties the adapter's list and detaches the scroll listener before the base class teardown
     * runs.
     */
    @Override
    protected void onDestroy() {
        LogWriter.debug("NoticeCenterListActivity", "onDestroy()");
        adapter.clearItems();
        binding.rvNoticeList.stopScroll();

        if (scrollListener != null) {
            binding.rvNoticeList.removeOnScrollListener(scrollListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        LogWriter.debug("NoticeCenterListActivity", "onStart()");
        // Old rows must be cleared because the presenter only appends; without this, coming back
        // to the screen would repeat page 1 below the earlier rows.
        adapter.clearItems();
        binding.rvNoticeList.stopScroll();
        // Resetting lastScrollOffset along with the jump to the top lets the next scroll show the
        // top button again.
        lastScrollOffset = 0;
        binding.rvNoticeList.scrollToPosition(0);

        presenter.start();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    @Override
    public List<NoticeCenterItem> getItems() {
        LogWriter.debug("NoticeCenterListActivity", "getItems()");
        return adapter.getItems();
    }

    @Override
    public void setItems(List<NoticeCenterItem> items) {
        LogWriter.debug("NoticeCenterListActivity", "setItems()");

        if (items != null) {
            if (items.size() > 0) {
                for (int idx = 0; idx < items.size(); idx++) {
                    adapter.addItem(items.get(idx));
                }
            }
        }
    }

    /**
     * Appends one row and sends no change notice.
     */
    @Override
    public void addItem(NoticeCenterItem item) {
        LogWriter.debug("NoticeCenterListActivity", "setItems()");
        adapter.addItem(item);
    }

    @Override
    public void notifyDataSetChanged() {
        LogWriter.debug("NoticeCenterListActivity", "notifyDataSetChanged()");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int pos) {
        LogWriter.debug("NoticeCenterListActivity", "notifyItemChanged() " + pos);
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void showLoading() {
        LogWriter.debug("NoticeCenterListActivity", "showLoading()");
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        LogWriter.debug("NoticeCenterListActivity", "hideLoading()");
        super.hideLoading();
    }

    /**
     * Drives both paging and the top button from each scroll event.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvNoticeList.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            final int offset = binding.rvNoticeList.computeVerticalScrollOffset();
            final int totalItemCount = layoutManager.getItemCount();
            final int endPosition = layoutManager.findLastVisibleItemPosition();

            // The next page is requested when the last adapter position is visible: with 20 rows
            // and position 19 shown, 20 <= 20 holds. endPosition > 0 keeps a one-row list from
            // firing. Passing true makes the presenter pick the page itself, so the 0 is ignored,
            // and the presenter's loading and last-page checks absorb the repeated calls from the
            // same scroll.
            if (totalItemCount > 0 && endPosition > 0 && totalItemCount <= endPosition + 1) {
                // 스크롤에 따른 데이타 요청 플래그
                presenter.requestNoticeCenterList(true, 0);
            }

            // While the list stays scrolled (both offsets above 0), only the offset is recorded
            // and the button is left alone. The button code below runs only when the old or new
            // offset is 0: going from 0 to 120 shows the button, and from 120 to 0 hides it.
            if (offset > 0 && lastScrollOffset > 0) {
                lastScrollOffset = offset;
                return;
            }

            LogWriter.debug("NoticeCenterListActivity", "call!!!");

            int visibility = (offset == 0) ? View.GONE : View.VISIBLE;
            if (visibility == View.VISIBLE) {
                showTopButton(true);
            } else {
                showTopButton(false);
            }

            lastScrollOffset = offset;
        }
    };
}
