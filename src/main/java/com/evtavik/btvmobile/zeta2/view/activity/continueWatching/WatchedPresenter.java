/*
 * Loads the user's watched list one page at a time and deletes the items the user has checked.
 * Each load sends status and the next page number, marks itself busy with isLoading, and on
 * success validates the first grid, updates the header count, advances pageNumber and pushes the
 * converted items to the view. The hasMoreItems and isLoading flags gate further loads, so a
 * second request made while one is in flight is ignored. A delete sends one entry per checked row
 * and, on success, resets paging and reloads from the first page. destroy nulls the view, model
 * and context, and the callbacks check the view before using it.
 */
package com.evtavik.btvmobile.zeta2.view.activity.continueWatching;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.WatchedDataManager;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_022;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_022;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_103;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;

import java.util.ArrayList;
import java.util.List;

class WatchedPresenter implements ContinueWatchingContract.Presenter {
    private Context context;
    private ContinueWatchingContract.View2 view;
    private WatchedDataManager model;

    /**
     * The paging state is shared by the load callbacks. start and a successful delete both reset
     * it to hasMoreItems true and pageNumber 0.
     */
    private boolean hasMoreItems = false;
    private int pageNumber = 0;
    private boolean isLoading;
    private String tag;

    protected WatchedPresenter(Context context, ContinueWatchingContract.View2 view) {
        this.context = context;
        this.view = view;
        this.model = WatchedDataManager.getInstance(context);
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void start() {
        LogWriter.d("WatchedPresenter", "start()");
        hasMoreItems = true;
        pageNumber = 0;
        requestWatchedList("WATCHING");
    }

    @Override
    public void requestWatchedList(String status) {
        LogWriter.d("WatchedPresenter", "requestPurchasedList() mCurrentPageNumber : " + pageNumber);
        // Both flags must allow it, so scrolling cannot fire overlapping or past-the-end requests.
        if (hasMoreItems && !isLoading) {

            isLoading = true;
            if (view != null) {
                view.showLoading();
            }

            // Asks for page pageNumber + 1, so the first request after a reset is page 1.
            model.requestWatchedList(new DataLoader<ResponseNSMXPG_103>() {
                @Override
                public void onDataChanged(ResponseNSMXPG_103 data) {
                    LogWriter.d("WatchedPresenter", "onDataChanged()");
                    isLoading = false;
                    if (view != null) {
                        view.hideLoading();
                    }

                    try {
                        // A null context means destroy already ran, so the result is dropped. An
                        // empty grids list makes get(0) throw, and the catch turns that into the
                        // same stop.
                        if (context == null || data == null || (data.grids == null || data.grids.get(0) == null || data.grids.get(0).totalGridsCount == null)) {
                            hasMoreItems = false;
                            LogWriter.e("WatchedPresenter", "createFeedItemList() is empty.");
                            return;
                        }
                    } catch (Exception e) {
                        hasMoreItems = false;
                        e.printStackTrace();
                        return;
                    }

                    int totalCount;
                    try {
                        // A count that is not a number throws NumberFormatException, which stops
                        // further paging.
                        totalCount = Integer.valueOf(data.grids.get(0).totalGridsCount);
                        view.setHeaderCount(data.grids.get(0).totalGridsCount);
                    } catch (Exception e) {
                        e.printStackTrace();

                        hasMoreItems = false;
                        return;
                    }

                    // The page counter only advances after a response that passed both checks.
                    pageNumber++;
                    LogWriter.d("WatchedPresenter", "mCurrentPageNumber : " + pageNumber);

                    // 20 items per page
                    if (pageNumber * 20 <= totalCount) {
                        hasMoreItems = true;
                    }

                    // The result can be null when the group is not "WATCHING" or the nested grids
                    // are missing.
                    List<WatchedItem> items = convertToItems(data);

                    if (view != null) {
                        // The view replaces its whole list and redraws it.
                        view.setItems(items);
                        view.notifyDataSetChanged();
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.d("WatchedPresenter", "onDataChangeFailed() : " + e.getMessage());

                    // Keeps pageNumber from going below zero. isLoading is cleared so a retry is
                    // allowed.
                    if (pageNumber > 0) {
                        pageNumber--;
                    }

                    isLoading = false;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            }, status, pageNumber + 1);
        } else {
            LogWriter.d("WatchedPresenter", "requestPurchasedList() mHasMoreItem false");
        }
    }

    @Override
    public void changeEditMode(boolean isEdit) {

    }

    @Override
    public void deleteWatchList() {
        if(view != null)
            view.showLoading();

        ArrayList<RequestMETV_022.RequestWatchDelItem> items = buildDeleteItems();
        // A request is sent only when at least one item is checked.
        if(items != null && items.size() > 0) {
            model.deleteWatchedList(new DataLoader<ResponseMETV_022>() {
                @Override
                public void onDataChanged(ResponseMETV_022 data) {
                    if(view != null){
                        view.hideLoading();
                        view.init();
                    }

                    // After a delete, the list is rebuilt from page 1, the same way start does it.
                    hasMoreItems = true;
                    pageNumber = 0;
                    requestWatchedList("WATCHING");
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.d("WatchedPresenter", "RequestMETV_022 onDataChangeFailed() : " + e.getMessage());
                    if(view != null){
                        view.hideLoading();
                        view.init();
                    }
                }
            }, items);
        }
    }

    /**
     * Builds the delete request items from the checked items.
     */
    private ArrayList<RequestMETV_022.RequestWatchDelItem> buildDeleteItems(){
        // Always returns a list, empty when there is no view or no items, never null.
        ArrayList<RequestMETV_022.RequestWatchDelItem> result = new ArrayList<>();

        if (view == null) {
            return result;
        }

        List<WatchedItem> items = view.getItems();
        if (items == null || items.size() <= 0) {
            return result;
        }

        for (WatchedItem item : items) {
            if (item.isChecked.get()) {
                RequestMETV_022.RequestWatchDelItem deleteItem = new RequestMETV_022.RequestWatchDelItem();
                // Type codes "6" and "7" are sent as con_id. Every other type is sent as clip_id.
                if ("6".equalsIgnoreCase(item.typeCode) || "7".equalsIgnoreCase(item.typeCode)) {
                    deleteItem.con_id = item.contentId;
                } else {
                    deleteItem.clip_id = item.contentId;
                }
                result.add(deleteItem);
            }
        }

        return result;
    }


    @Override
    public void destroy() {
        LogWriter.d("WatchedPresenter", "destroy()");
        // Clearing these makes any late callback skip its view updates, and a late load result is
        // discarded by the context check.
        context = null;
        model = null;
        view = null;
    }

    private List<WatchedItem> convertToItems(ResponseNSMXPG_103 data){
        try {
            // Checks the two nested grid levels. Any missing level yields null, and an empty list
            // throws into the catch, which also returns null.
            if (data == null || data.grids == null || data.grids.get(0) == null || data.grids.get(0).grids == null || data.grids.get(0).grids.get(0) == null) {
                LogWriter.e("WatchedPresenter", "createFeedItemList() is empty.");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        LogWriter.d("WatchedPresenter", "refineReservationItemList()");

        List<WatchedItem> items = new ArrayList<>();
        // Only the "WATCHING" group is converted. Any other group returns an empty list.
        if("WATCHING".equalsIgnoreCase(data.group)){
            if(data.grids.get(0).grids.get(0).ALL == null){
                LogWriter.e("WatchedPresenter", "createFeedItemList() WATCHING is empty.");
                return null;
            }

            for (ResponseAPIPAllGrids item : data.grids.get(0).grids.get(0).ALL){
                WatchedItem watchedItem = new WatchedItem(item);
                items.add(watchedItem);
            }
        }


        return items;
    }
}
