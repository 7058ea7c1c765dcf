/*
 * Loads the notice list one page at a time through NoticeCenterDataManager and pushes the rows
 * into the view. start resets paging and requests page 1; later requests from scrolling ask for
 * currentPage + 1. An isLoading flag lets only one request run at a time, and totalPages from the
 * last response stops requests past the final page. When the loaded page is the last one, a
 * VIEW_TYPE_DUMMY row is appended so the list ends with the bottom row. destroy drops the view,
 * context and data manager, so a later response reaches no view.
 */
package com.evtavik.btvmobile.zeta2.view.my.noticeCenter;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.NoticeCenterDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsFeed.ResponseNSFEED_101;

import java.util.ArrayList;
import java.util.List;

/**
 * 알림센터 리스트 화면 Presenter
 */
class NoticeCenterPresenterImpl implements NoticeCenterContract.NoticeCenterPresenter {
    private NoticeCenterContract.NoticeCenterView view;
    private NoticeCenterDataManager dataRepository;
    private Context context;
    /**
     * True from the moment a request is sent until its success or failure callback runs.
     */
    private boolean isLoading;

    /**
     * currentPage is the last page loaded and totalPages the count the server reported; a
     * totalPages of 0 means not known yet, which turns off the last-page check.
     */
    private int currentPage = 0;
    private int totalPages = 0;

    private NoticeCenterPresenterImpl(Context context) {
        this.context = context;
        this.dataRepository = NoticeCenterDataManager.getInstance(context);
    }

    static NoticeCenterPresenterImpl create(Context context, NoticeCenterContract.NoticeCenterView view) {
        NoticeCenterPresenterImpl presenter;

        presenter = new NoticeCenterPresenterImpl(context);
        presenter.setView(view);
        return presenter;
    }

    @Override
    public void setView(NoticeCenterContract.NoticeCenterView view) {
        this.view = view;
    }

    @Override
    public void start() {
        LogWriter.debug("ReservationPresenter", "start()");
        currentPage = 0;
        totalPages = 0;
        // Page numbers start at 1, so the first request is currentPage + 1 = 1.
        requestNoticeCenterList(false, (currentPage + 1));
    }

    @Override
    public void requestNoticeCenterList(boolean isAddScroll, int nextPage) {
        LogWriter.debug("ReservationPresenter", "requestNoticeCenterList() : " + isAddScroll + ", " + nextPage);

        int pageNum = nextPage;
        // With isAddScroll, the nextPage argument is ignored: after page 2 has loaded, a scroll
        // asks for page 3.
        if (isAddScroll) {
            pageNum = currentPage + 1;
        }

        // With currentPage 3 and totalPages 3, pageNum is 4 and the request is dropped; before any
        // response, totalPages is 0 and nothing is dropped.
        if (totalPages > 0) {
            if (pageNum > totalPages) {
                return;
            }
        }

        // A request made while another is pending is dropped, not queued; the scroll listener
        // fires again on later scrolls.
        if (isLoading) {
            LogWriter.debug("ReservationPresenter", "requestPurchasedList() mHasMoreItem false");
            return;
        }

        isLoading = true;

        if (view != null) {
            view.showLoading();
        }

        dataRepository.requestNoticeCenterList(new DataLoader<ResponseNSFEED_101>() {
            @Override
            public void onDataChanged(ResponseNSFEED_101 response) {
                LogWriter.debug("ReservationPresenter", "onDataChanged()");

                // Cleared first so a later page can still be requested when the checks below
                // return early.
                isLoading = false;

                if (view != null) {
                    view.hideLoading();
                }

                try {
                    // A missing context, response, feed list or first feed resets paging, so the
                    // last-page check is off again. An empty feed list makes get(0) throw; the
                    // catch then returns with the page counters unchanged.
                    if (context == null || response == null || response.feeds == null || response.feeds.get(0) == null) {
                        currentPage = 0;
                        totalPages = 0;
                        LogWriter.error("ReservationPresenter", "createFeedItemList() is empty.");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // The server's page_cur and page_total replace the local counters, so paging
                // follows what was actually returned.
                currentPage = Integer.valueOf(response.page_cur);
                totalPages = Integer.valueOf(response.page_total);
                LogWriter.debug("ReservationPresenter", "mCurrentPageNumber : " + currentPage);

                List<NoticeCenterItem> feeds = toItemList(response);

                if (view != null) {
                    // Rows are appended after those already shown; the activity clears them only
                    // when the screen starts.
                    view.setItems(feeds);

                    // With page_cur 3 and page_total 3 the closing row is added; for a list with
                    // only one page, it follows that page.
                    if (Integer.valueOf(response.page_cur) >= Integer.valueOf(response.page_total)) {
                        NoticeCenterItem item = new NoticeCenterItem();
                        item.setViewType(NoticeCenterItem.VIEW_TYPE_DUMMY);

                        view.addItem(item);
                    }

                    // One full refresh covers both the appended page and the closing row.
                    view.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                // On failure, only the flag and the loading indicator are reset; the page counters
                // stay, so the next scroll retries the same page.
                isLoading = false;

                if (view != null) {
                    view.hideLoading();
                }
            }
        }, pageNum);
    }

    @Override
    public void destroy() {
        LogWriter.debug("ReservationPresenter", "destroy()");
        context = null;
        dataRepository = null;
        view = null;
    }

    /**
     * Turns every feed entry, nulls included, into a notice row in server order. Returns null when
     * there is no feed list, which setItems treats as nothing to add.
     */
    private List<NoticeCenterItem> toItemList(ResponseNSFEED_101 response) {

        if (response == null || response.feeds == null) {
            LogWriter.error("ReservationPresenter", "createFeedItemList() is empty.");
            return null;
        }

        LogWriter.debug("ReservationPresenter", "refineReservationItemList()");

        List<NoticeCenterItem> feeds = new ArrayList<>();
        for (ResponseNSFEED_101.FEED f : response.feeds) {
            feeds.add(new NoticeCenterItem(f));
        }

        return feeds;
    }
}
