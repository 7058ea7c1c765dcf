/*
 * Pages the user's favourite VODs from the shared data manager and feeds them to the view 20 per
 * page. currentPage, isLoading and hasMoreItems together gate requests: start resets them, and
 * requestFavoriteVodList refuses to run while a load is in flight or after the last page. A
 * successful response checks the reported total, advances the page and appends the converted rows,
 * adding a dummy end marker once no pages remain. A failed load just clears the loading state so
 * the next scroll can retry.
 */
package com.evtavik.btvmobile.zeta2.view.my.favorites;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MyFavoriteVodDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_110;

import java.util.ArrayList;
import java.util.List;

public class FavoriteVodPresenter implements FavoriteVodContract.Presenter {
    private static final String TAG = "FavoriteVodPresenter";

    private Context context;
    private FavoriteVodContract.View2 view;
    private MyFavoriteVodDataManager repository;

    /**
     * Counts the pages already received; each request asks for page currentPage + 1, so the first
     * request asks for page 1.
     */
    private int currentPage = 0;
    private boolean isLoading;
    /**
     * Starts false, so requests made before start() do nothing.
     */
    private boolean hasMoreItems = false;

    private FavoriteVodPresenter(Context context) {
        this.context = context;
        this.repository = MyFavoriteVodDataManager.getInstance(this.context);
    }

    static FavoriteVodPresenter create(Context context, FavoriteVodContract.View2 view) {
        FavoriteVodPresenter presenter = new FavoriteVodPresenter(context);
        presenter.setView(view);

        return presenter;
    }

    @Override
    public void setView(FavoriteVodContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        LogWriter.debug(TAG, "start()");
        this.hasMoreItems = true;
        this.currentPage = 0;
        requestFavoriteVodList();
    }

    @Override
    public void destroy() {
        LogWriter.debug(TAG, "destroy()");
        // After destroy the callbacks skip their view calls, and a response is treated as empty
        // because the context is null.
        this.context = null;
        this.repository = null;
        this.view = null;
    }

    @Override
    public void setTag(String tabTag) {

    }

    @Override
    public void requestFavoriteVodList() {
        if (!this.hasMoreItems || isLoading) {
            LogWriter.debug(TAG, "requestPurchasedList() mHasMoreItem false");
            return;
        }

        this.isLoading = true;
        if (view != null) {
            view.showLoading();
        }

        suggest();

    }

    private void suggest() {

        // The page number is fixed when the request is sent, which is why overlapping requests are
        // blocked by isLoading.
        repository.requestMyFavoriteVods(new DataLoader<ResponseNSMXPG_110>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_110 response) {
                // The loading state is cleared before validation, so even a rejected response
                // unblocks later requests.
                isLoading = false;
                if (view != null) {
                    view.hideLoading();
                }

                try {
                    // A missing context, response, grid or total ends paging. The catch also
                    // covers an empty grids list, where get(0) throws.
                    if (context == null || response == null || response.grids == null || response.grids.get(0) == null || response.grids.get(0).totalGridsCount == null) {
                        hasMoreItems = false;
                        LogWriter.error(TAG, "createFeedItemList() is empty.");
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                String totalCount = null;
                int max = 0;
                try {
                    totalCount = response.grids.get(0).totalGridsCount;
                    // A total that is not a number also ends paging.
                    max = Integer.valueOf(totalCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    hasMoreItems = false;
                    return;
                }

                currentPage++;

                LogWriter.debug(TAG, "mCurrentPageNumber : " + currentPage);

                // 20 items per page
                if (currentPage * 20 <= max) {
                    hasMoreItems = true;
                } else {
                    hasMoreItems = false;
                }
                List<FavoriteVodItem> addItems;
                addItems = new ArrayList<>();
                // createItemList may return null; setItems then adds nothing, but the page count
                // has already advanced.
                addItems = createItemList(response);

                if (view != null) {
                    view.setItems(addItems);
                    if (!hasMoreItems) {
                        //마지막 체크
                        FavoriteVodItem item = new FavoriteVodItem();
                        item.setViewType(FavoriteVodItem.VIEW_TYPE_DUMMY);
                        view.addItem(item);
                    }
                    // A single refresh is made after all appends, including the end marker.
                    view.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException ex) {
                LogWriter.debug(TAG, "onDataChangeFailed() : " + ex.getMessage());
                if (currentPage > 0) {
                    currentPage--;
                }
                isLoading = false;
                if (view != null) {
                    view.hideLoading();
                }
            }
        }, currentPage + 1);

    }

    /**
     * Reads only the VOD list of the first inner grid in the first outer grid. Any exception, such
     * as a missing grid or a null VOD list, drops the whole page and returns null.
     */
    private List<FavoriteVodItem> createItemList(ResponseNSMXPG_110 response) {
        if (response == null || response.grids == null) {
            LogWriter.error(TAG, "createFavoriteVodItemList() is empty.");
            return null;
        }

        LogWriter.debug(TAG, "createFavoriteVodItemList()");

        List<FavoriteVodItem> items = new ArrayList<>();

        try {
            for (int i = 0; i < response.grids.get(0).grids.get(0).VOD.size(); i++) {
                FavoriteVodItem item = new FavoriteVodItem(response.grids.get(0).grids.get(0).VOD.get(i));

                items.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return items;
    }
}
