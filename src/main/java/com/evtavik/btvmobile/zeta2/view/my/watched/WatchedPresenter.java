/*
 * Loads a paged list of watched content for one group and deletes the entries the user has
 * checked, sending the results to a WatchedFragmentView. The tag given at creation picks the
 * group: WATCHING, VOD, MOVIE or CLIP. Both start and a successful delete reset paging and request
 * page one through the WatchedDataManager. Each successful response turns its first grid into
 * WatchedItem objects, advances pageNumber and uses the server's total to decide whether another
 * page may follow. The request and its callbacks share pageNumber, hasMoreItems and
 * requestInProgress, and destroy drops the view, context and manager references.
 */
package com.evtavik.btvmobile.zeta2.view.my.watched;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.WatchedDataManager;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_022;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_022;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_103;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;

import java.util.ArrayList;
import java.util.List;

class WatchedPresenter implements WatchedContract.WatchedPresenter {

    private static final String TAG = "WatchedPresenter";

    /**
     * Obtained from WatchedDataManager.getInstance in the constructor and set to null by destroy,
     * which means the list and delete requests only work between create and destroy.
     */
    private WatchedDataManager dataManager;
    private WatchedContract.WatchedFragmentView view;
    private Context context;
    /**
     * Chooses the group that start and the post-delete reload request, compared ignoring case; any
     * value other than the four group names makes both of them request nothing.
     */
    private String tag;
    /**
     * Number of pages loaded successfully so far; each list request asks the server for pageNumber
     * + 1.
     */
    private int pageNumber = 0;
    /**
     * Starts false, so requestWatchedList does nothing until start or a successful delete sets it
     * to true.
     */
    private boolean hasMoreItems = false;
    /**
     * Set while a list request is pending, so that a second call is dropped instead of running
     * alongside it.
     */
    private boolean requestInProgress;

    private WatchedPresenter(Context context){
        this.context = context;
        dataManager = WatchedDataManager.getInstance(context);
    }

    /**
     * Only way to get a presenter, because the constructor is private; it attaches the view and
     * the group tag before returning.
     */
    static WatchedPresenter create(Context context, WatchedContract.WatchedFragmentView view, String tag) {
        WatchedPresenter presenter = new WatchedPresenter(context);
        presenter.setView(view);
        presenter.setTag(tag);

        return presenter;
    }

    /**
     * Ignores the mode flag and changes no state.
     */
    @Override
    public void changeEditMode(boolean isCheckMode) {

    }

    @Override
    public void setView(WatchedContract.WatchedFragmentView view) {
        this.view = view;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Resets paging before requesting, so calling start again reloads from page one.
     */
    @Override
    public void start() {
        LogWriter.d(TAG, "start()");

        hasMoreItems = true;
        pageNumber = 0;

        if("WATCHING".equalsIgnoreCase(tag)){
            requestWatchedList("WATCHING");
        }else if("VOD".equalsIgnoreCase(tag)){
            requestWatchedList("VOD");
        }else if("MOVIE".equalsIgnoreCase(tag)){
            requestWatchedList("MOVIE");
        }else if("CLIP".equalsIgnoreCase(tag)){
            requestWatchedList("CLIP");
        }
    }

    @Override
    public void requestWatchedList(final String group) {
        LogWriter.d(TAG, "requestPurchasedList() mCurrentPageNumber : " + pageNumber + ", group : " + group);

        // Skips the request when the last page is already known to be loaded or an earlier request
        // has not yet answered.
        if(hasMoreItems == false || requestInProgress == true)  {
            LogWriter.d(TAG, "requestPurchasedList() mHasMoreItem false");
            return;
        }

        requestInProgress = true;
        if (view != null) {
            view.showLoading();
        }

        // Asks for page pageNumber + 1 of the group; pageNumber itself only advances when a usable
        // response arrives.
        dataManager.requestWatchedList(new DataLoader<ResponseNSMXPG_103>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_103 response) {
                LogWriter.d(TAG, "onDataChanged()");
                requestInProgress = false;
                if (view != null) {
                    view.hideLoading();
                }

                try {
                    // A missing level in the response, an empty first grid or a missing total
                    // count ends paging and lets the view show its empty state; the catch treats
                    // an exception thrown while walking the grids the same way.
                    if (context == null || response == null || response.grids == null || response.grids.size() <= 0 ||
                            response.grids.get(0).grids == null || response.grids.get(0).grids.size() <= 0 || response.grids.get(0).totalGridsCount == null) {
                        hasMoreItems = false;
                        LogWriter.e(TAG, "createFeedItemList() is empty.");
                        view.checkEmtpyMode();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hasMoreItems = false;
                    LogWriter.e(TAG, "createFeedItemList() is empty.");
                    view.checkEmtpyMode();
                    return;
                }

                int totalItemCount = 0;
                try {
                    // The total arrives as a string, and a non-numeric value throws here and is
                    // handled like an empty response.
                    totalItemCount = Integer.valueOf(response.grids.get(0).totalGridsCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    hasMoreItems = false;
                    view.checkEmtpyMode();
                    return;
                }

                pageNumber++;
                LogWriter.d(TAG, "mCurrentPageNumber : " + pageNumber);

                // 20 items are loaded per page
                int expectedCountOfEntireList = pageNumber * 20;
                // More pages are allowed while pages loaded times 20 does not exceed the total.
                // With 45 items, page 2 gives 40 <= 45 and allows more, while page 3 gives 60 > 45
                // and stops. With exactly 40 items, page 2 gives 40 <= 40, so one more request is
                // still made.
                if (expectedCountOfEntireList <= totalItemCount) {
                    hasMoreItems = true;
                } else {
                    hasMoreItems = false;
                }

                // May be null when the list for the response group is missing.
                List<WatchedItem> itemList = convertToItems(response);

                if (view != null) {
                    view.setItems(itemList);

                    // When paging ends, an extra item of view type 0 is appended; buildDeleteList
                    // only collects items of view type 1, so this item is never sent for deletion.
                    if(hasMoreItems == false) {
                        WatchedItem items = new WatchedItem();
                        items.setViewType(0);
                        view.addItem(items);
                    }

                    view.checkEmtpyMode();
                    view.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.d(TAG, "onDataChangeFailed() : " + e.getMessage());
                // Moves pageNumber back one without going below zero. For example, after two
                // loaded pages a failure leaves it at 1, so the next call asks for page 2.
                // hasMoreItems is left unchanged, so a retry is still allowed.
                if(pageNumber > 0){
                    pageNumber--;
                }
                requestInProgress = false;
                if (view != null) {
                    view.hideLoading();
                    view.checkEmtpyMode();
                }
            }
        }, group, pageNumber + 1);
    }

    @Override
    public void deleteWatchList() {
        if(view != null) {
            view.showLoading();
        }

        LogWriter.d(TAG, "deleteWatchList()");

        ArrayList<RequestMETV_022.RequestWatchDelItem> list = buildDeleteList();

        // With nothing checked, no request is sent.
        if(list == null || list.size() <= 0) {
            return;
        }

        dataManager.deleteWatchedList(new DataLoader<ResponseMETV_022>() {
            @Override
            public void onDataChanged(ResponseMETV_022 response) {
                LogWriter.d(TAG, "RequestMETV_022 onDataChanged()");

                if(view != null){
                    view.hideLoading();
                    view.initItemList();
                    view.init();
                }

                // Resets paging the same way start does, so the reload replaces the list from page
                // one.
                hasMoreItems = true;
                pageNumber = 0;

                if("WATCHING".equalsIgnoreCase(tag)){
                    requestWatchedList("WATCHING");
                }else if("VOD".equalsIgnoreCase(tag)){
                    requestWatchedList("VOD");
                }else if("MOVIE".equalsIgnoreCase(tag)){
                    requestWatchedList("MOVIE");
                }else if("CLIP".equalsIgnoreCase(tag)){
                    requestWatchedList("CLIP");
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.d(TAG, "RequestMETV_022 onDataChangeFailed() : " + e.getMessage());

                // On failure the list is not reloaded; the view is only reinitialised.
                if(view != null){
                    view.hideLoading();
                    view.init();
                }
            }
        }, list);
    }

    @Override
    public void destroy() {
        // Afterwards, create a new presenter instead of reusing this one, because the list and
        // delete requests go through dataManager.
        LogWriter.d(TAG, "destroy()");

        context = null;
        dataManager = null;

        view = null;
    }

    /**
     * Turns the view's checked items of view type 1 into delete entries; it returns an empty list
     * rather than null when there is no view or no items.
     */
    private ArrayList<RequestMETV_022.RequestWatchDelItem> buildDeleteList(){
        ArrayList<RequestMETV_022.RequestWatchDelItem> list = new ArrayList<>();

        if(view == null){
            return list;
        }

        List<WatchedItem> items = view.getItems();

        if(items == null || items.size() <= 0){
            return list;
        }


        for(WatchedItem item : items){
            if(item.isChecked.get() == true && item.getViewType() == 1) {
                RequestMETV_022.RequestWatchDelItem reqItem = new RequestMETV_022.RequestWatchDelItem();
                // Type codes "6" and "7" put the content id into con_id, and every other code puts
                // it into clip_id.
                if("6".equalsIgnoreCase(item.typeCode) == true ||
                    "7".equalsIgnoreCase(item.typeCode) == true){
                    reqItem.con_id = item.contentId;
                } else {
                    reqItem.clip_id = item.contentId;
                }
                list.add(reqItem);
            }
        }

        return list;
    }

    /**
     * Builds WatchedItem objects from the first inner grid of the first grid, choosing the list by
     * the response's own group rather than by the presenter's tag.
     */
    private List<WatchedItem> convertToItems(ResponseNSMXPG_103 res) {
        try {
            if (res == null || res.grids == null || res.grids.size() <= 0 ||
                    res.grids.get(0).grids == null || res.grids.get(0).grids.size() <= 0) {
                LogWriter.e(TAG, "createFeedItemList() is empty.");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        LogWriter.d(TAG, "refineReservationItemList()");
        List<WatchedItem> itemList = new ArrayList<>();

        // WATCHING reads the ALL list, VOD and MOVIE share the VOD list, and CLIP reads the CLIP
        // list; any other group leaves itemList empty rather than null.
        if("WATCHING".equalsIgnoreCase(res.group)) {
            if(res.grids.get(0).grids.get(0).ALL == null) {
                LogWriter.e(TAG, "createFeedItemList() WATCHING is empty.");
                return null;
            }

            for(ResponseAPIPAllGrids grids : res.grids.get(0).grids.get(0).ALL) {
                itemList.add(new WatchedItem(grids));
            }

        } else if("VOD".equalsIgnoreCase(res.group) ||
                    "MOVIE".equalsIgnoreCase(res.group)) {
            if(res.grids.get(0).grids.get(0).VOD == null) {
                LogWriter.e(TAG, "createFeedItemList() VOD is empty.");
                return null;
            }

            for(ResponseAPIPVodGrids grids : res.grids.get(0).grids.get(0).VOD) {
                itemList.add(new WatchedItem(grids));
            }

        } else if("CLIP".equalsIgnoreCase(res.group)) {
            if(res.grids.get(0).grids.get(0).CLIP == null) {
                LogWriter.e(TAG, "createFeedItemList() CLIP is empty.");
                return null;
            }

            for(ResponseAPIPClipGrids grids : res.grids.get(0).grids.get(0).CLIP) {
                itemList.add(new WatchedItem(grids));
            }

        }

        return itemList;
    }
}
