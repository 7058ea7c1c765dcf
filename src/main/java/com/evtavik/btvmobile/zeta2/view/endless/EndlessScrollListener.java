/*
 * Watches a RecyclerView's scrolling and asks the subclass for the next page once the last item is
 * fully on screen. Paging stays off until setEnabled(true) is called, and that call only takes
 * hold when a scroll helper was created from a non-null RecyclerView. After onLoadMore fires, the
 * loading flag blocks further requests until the caller reports back. onNextPageLoadComplete
 * clears the flag and advances currentPage, while onNextPageLoadFailed only clears it, so the same
 * page is asked for again. reset() goes back to page 1.
 */
package com.evtavik.btvmobile.zeta2.view.endless;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.util.log.LogWriter;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = "EndlessScrollListener";

    private boolean enabled = false;

    private boolean loading = false;

    private int visibleThreshold = 5;

    // The current offset index of data your have loaded
    private int currentPage = 1;

    private ScrollHelper scrollHelper;

    public EndlessScrollListener(RecyclerView recyclerView) {
        if( recyclerView == null ){
            enabled = false;
        } else {
            scrollHelper = ScrollHelper.createHelper(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LogWriter.debug(TAG, "onScrolled()");
        LogWriter.debug(TAG, "isEnabled = " + enabled);
        LogWriter.debug(TAG, "nowRequest = " + loading);
        if (enabled && !loading) {
            // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass, and
            // the position counts only items that are fully visible.
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

            // This is the last adapter index: with 20 items it is 19, so a request fires when item
            // 19 is completely visible and asks for currentPage + 1, for example page 2.
            int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
            LogWriter.debug(TAG, "lastVisibleItemPosition = " + lastVisibleItemPosition);
            LogWriter.debug(TAG, "itemTotalCount = " + totalItemCount);
            if (lastVisibleItemPosition == totalItemCount) {
                onLoadMore(currentPage + 1);
                loading = true;
            }
        }
    }

    public void setCurrentPage(int currentPage) {
        LogWriter.debug(TAG, "setCurrentPage() " + currentPage);
        this.currentPage = currentPage;
    }

    public void reset() {
        LogWriter.debug(TAG, "reset()");
        currentPage = 1;
        loading = false;
    }

    public void setEnabled(boolean enabled) {
        LogWriter.debug(TAG, "setEnabled() " + enabled);
        if( scrollHelper != null ) {
            this.enabled = enabled;
        }
    }

    public void onNextPageLoadComplete() {
        LogWriter.debug(TAG, "onNextPageLoadComplete()");
        loading = false;
        this.currentPage++;
    }

    public void onNextPageLoadFailed() {
        LogWriter.debug(TAG, "onNextPageLoadFailed()");
        loading = false;
    }

    /**
     * Called when the last item is completely visible, with the number of the page to load next.
     */
    public abstract void onLoadMore(int currentPage);

}
