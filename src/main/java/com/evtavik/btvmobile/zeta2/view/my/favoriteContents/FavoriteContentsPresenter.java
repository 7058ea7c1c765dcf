/*
 * Loads the user's favorite contents page by page for one content category, and toggles single
 * items in or out of favorites. create builds the presenter with a view and a tag. start resets
 * paging and, for tag VOD, MOVIE or CLIP, asks the data manager for the first page of 20. Each
 * response becomes list items that are handed to the view, with a footer item appended once no
 * pages remain. The loading, hasMore and pageNumber fields are shared between a request and its
 * callbacks, so only one list request runs at a time.
 */
package com.evtavik.btvmobile.zeta2.view.my.favoriteContents;

import android.content.Context;
import android.view.View;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteContentsDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_002;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_105;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;

import java.util.ArrayList;
import java.util.List;

public class FavoriteContentsPresenter implements FavoriteContentsContract.FavoritePresenter {

    private FavoriteContentsDataManager repository;
    private FavoriteContentsContract.FavoriteView view;

    private Context context;
    private boolean loading;
    private boolean hasMore = false;
    private int pageNumber = 0;
    private String tag;

    /**
     * The repository is the shared instance returned by FavoriteContentsDataManager.getInstance.
     */
    private FavoriteContentsPresenter(Context context) {
        this.context = context;
        this.repository = FavoriteContentsDataManager.getInstance(context);
    }

    /**
     * The only way to build a presenter; view and tag are set before it returns, so start can read
     * the tag.
     */
    static FavoriteContentsPresenter create(Context context, FavoriteContentsContract.FavoriteView view, String tag) {
        FavoriteContentsPresenter presenter = new FavoriteContentsPresenter(context);
        presenter.setView(view);
        presenter.setTag(tag);
        return presenter;
    }

    @Override
    public void setView(FavoriteContentsContract.FavoriteView view) {
        this.view = view;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void start() {
        LogWriter.debug("FavoriteContentsPresenter", "start()");

        // Resetting here lets start reload from the first page; a tag other than the three below
        // requests nothing.
        hasMore = true;
        loading = false;
        pageNumber = 0;

        if ("VOD".equalsIgnoreCase(tag)) {
            requestFavoriteContentsList("VOD");

        } else if ("MOVIE".equalsIgnoreCase(tag)) {
            requestFavoriteContentsList("MOVIE");

        } else if ("CLIP".equalsIgnoreCase(tag)) {
            requestFavoriteContentsList("CLIP");
        }
    }

    @Override
    public void destroy() {
        LogWriter.debug("FavoriteContentsPresenter", "destroy()");
        context = null;
        repository = null;
        view = null;
    }

    @Override
    public void requestFavoriteContentsList(final String contentType) {
        LogWriter.debug("FavoriteContentsPresenter", "requestWatchedList() mCurrentPageNumber : " + pageNumber);

        // Refuses while a request is in flight or after the last page, so repeated calls neither
        // overlap nor go past the end.
        if (!hasMore || loading) {
            LogWriter.debug("FavoriteContentsPresenter", "requestPurchasedList() mHasMoreItem false");
            view.checkEmtpyMode();
            return;
        }

        // Cleared again in both callbacks, success and failure.
        loading = true;
        if (view != null) view.showLoading();

        repository.requestMyFavoriteContents(new DataLoader<ResponseNSMXPG_105>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_105 responseNSMXPG_105) {
                LogWriter.debug("FavoriteContentsPresenter", "onDataChanged()");

                if (view != null) view.hideLoading();
                loading = false;

                // Paging stops when the context is gone (destroy clears it), or when the response,
                // its grids, the first grid or the total count is missing.
                if (context == null ||
                        responseNSMXPG_105 == null || responseNSMXPG_105.grids == null ||                                                // 리스트가 없는 경우
                        responseNSMXPG_105.grids.get(0) == null || responseNSMXPG_105.grids.get(0).totalGridsCount == null) {
                    hasMore = false;
                    if (view != null) view.checkEmtpyMode();
                    LogWriter.error("FavoriteContentsPresenter", "createFeedItemList() is empty.");
                    return;
                }

                int totalCount;
                try {
                    // The total arrives as a string; a value that is not a number throws and stops
                    // paging.
                    totalCount = Integer.valueOf(responseNSMXPG_105.grids.get(0).totalGridsCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    hasMore = false;
                    view.checkEmtpyMode();
                    return;
                }

                // pageNumber counts pages received successfully.
                ++pageNumber;
                LogWriter.debug("FavoriteContentsPresenter", "mCurrentPageNumber : " + pageNumber);

                // Example with a total of 45: page 1 gives 20 <= 45, so more remain; page 2 gives
                // 40 <= 45, more; page 3 gives 60 > 45, so paging stops. With a total of exactly
                // 40, page 2 gives 40 <= 40, so hasMore stays true.
                if (pageNumber * 20 <= totalCount) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                List<FavoriteContentsItem> items = new ArrayList<>();

                // createItemList returns null when the nested grids or the group's list are
                // missing, and that null goes to setItems unchanged.
                items = createItemList(responseNSMXPG_105);

                if (view != null) {
                    view.setItems(items);

                    if (!hasMore) {
                        // footer item shown at the end of the list
                        FavoriteContentsItem bottomItem = new FavoriteContentsItem();
                        // View type 0 makes onCreateViewHolder build the footer holder, since only
                        // 1 means a content row.
                        bottomItem.setViewType(0);
                        view.addItem(bottomItem);
                    }

                    view.notifyDataSetChanged();
                }

                view.checkEmtpyMode();
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.debug("FavoriteContentsPresenter", "onDataChangeFailed() : " + e.getMessage());
                // pageNumber only rises on success, so this lowers the count of received pages.
                // Example: after pages 1 and 2 succeed, a failed request for page 3 leaves
                // pageNumber at 1, and the next call asks for page 2.
                if (pageNumber > 0) --pageNumber;
                loading = false;

                if (view != null) {
                    view.hideLoading();
                    view.checkEmtpyMode();
                }
            }
        }, contentType, pageNumber + 1, 20);
    }

    /**
     * 하트 터치
     */
    @Override
    public void processFavoriteContent(final FavoriteContentsItem item, final View view) {
        LogWriter.debug("FavoriteContentsPresenter", "processFavoriteContent()");

        if (this.view != null) this.view.showLoading();
        // The current isFavorite picks the call: a favorite is deleted, anything else is
        // registered.
        if (item.isFavorite) {
            repository.deleteFavoriteContent(new DataLoader<ResponseMETV_003>() {
                @Override
                public void onDataChanged(ResponseMETV_003 responseMETV_003) {
                    LogWriter.debug("FavoriteContentsPresenter", "deleteFavoriteContent onDataChanged()");
                    if (FavoriteContentsPresenter.this.view != null) {
                        FavoriteContentsPresenter.this.view.hideLoading();
                        // The flag flips only after the server confirms and only while a view is
                        // attached; on failure the item keeps its old state.
                        if (item.isFavorite) {
                            item.isFavorite = false;
                        } else {
                            item.isFavorite = true;
                        }

                        // The button is selected when the new flag is false, the same inverse that
                        // ItemViewHolder.bind sets.
                        if (view != null) view.setSelected(!item.isFavorite);

                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.debug("FavoriteContentsPresenter", "deleteFavoriteContent onDataChangeFailed() : " + e.getMessage());
                    if (FavoriteContentsPresenter.this.view != null) {
                        FavoriteContentsPresenter.this.view.hideLoading();
                    }
                }
            }, tag, item.contentId);
        } else {
            repository.registFavoriteContent(new DataLoader<ResponseMETV_002>() {
                @Override
                public void onDataChanged(ResponseMETV_002 responseMETV_002) {
                    LogWriter.debug("FavoriteContentsPresenter", "registFavoriteContent onDataChanged()");

                    if (FavoriteContentsPresenter.this.view != null) {
                        FavoriteContentsPresenter.this.view.hideLoading();
                        if (item.isFavorite) {
                            item.isFavorite = false;

                        } else {
                            item.isFavorite = true;
                        }

                        if (view != null) {
                            view.setSelected(!item.isFavorite);
                        }
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.debug("FavoriteContentsPresenter", "registFavoriteContent onDataChangeFailed() : " + e.getMessage());
                    if (FavoriteContentsPresenter.this.view != null) {
                        FavoriteContentsPresenter.this.view.hideLoading();
                    }
                }
            }, tag, item.contentId, item.typeCode, item.price);
        }
    }

    /**
     * Builds the list items from the VOD or CLIP grids of the response.
     */
    private List<FavoriteContentsItem> createItemList(ResponseNSMXPG_105 response) {
        // Calling get(0) on an empty grids list throws, and that throw is caught here, which also
        // yields null.
        try {
            if (response == null || response.grids == null || response.grids.get(0) == null
                    || response.grids.get(0).grids == null || response.grids.get(0).grids.get(0) == null) {
                LogWriter.error("FavoriteContentsPresenter", "createFavoriteContentsItemList() is empty.");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        LogWriter.debug("FavoriteContentsPresenter", "createFavoriteContentsItemList()");
        List<FavoriteContentsItem> items = new ArrayList<>();

        // VOD & MOVIE
        if ("VOD".equalsIgnoreCase(response.group) || "MOVIE".equalsIgnoreCase(response.group)) {
            if (response.grids.get(0).grids.get(0).VOD == null) {
                LogWriter.error("FavoriteContentsPresenter", "createFavoriteContentsItemList() VOD is empty.");
                return null;
            }

            // Each VOD grid becomes one row through the FavoriteContentsItem constructor that
            // takes ResponseAPIPVodGrids.
            for (ResponseAPIPVodGrids grids : response.grids.get(0).grids.get(0).VOD) {
                items.add(new FavoriteContentsItem(grids));
            }
        } else if ("CLIP".equalsIgnoreCase(response.group)) {
            if (response.grids.get(0).grids.get(0).CLIP == null) {
                LogWriter.error("FavoriteContentsPresenter", "createFavoriteContentsItemList() CLIP is empty.");
                return null;
            }

            for (ResponseAPIPClipGrids grids : response.grids.get(0).grids.get(0).CLIP) {
                items.add(new FavoriteContentsItem(grids));
            }
        }
        return items;
    }
}
