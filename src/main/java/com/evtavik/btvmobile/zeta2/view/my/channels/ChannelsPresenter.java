/*
 * Loads the user's channel list page by page into a View2, and toggles favorite and subscription
 * state for single channels. start() resets the paging state and clears the view, then calls
 * requestChannelList(). That method asks ChannelsDataManager for the next 1-based page; its
 * callback counts the page, decides whether more pages remain and hands the items built by
 * toChannelItems() to the view. The hasMore and requesting flags and the page and hidden-adult
 * counters are shared between these calls and their callbacks. destroy() drops context, repository
 * and view, and callbacks that arrive later guard their view updates with null checks.
 */
package com.evtavik.btvmobile.zeta2.view.my.channels;

import android.content.Context;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ChannelsDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_002;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_003;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_004;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_104;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;

import java.util.ArrayList;
import java.util.List;

public class ChannelsPresenter implements ChannelsContract.Presenter {

    private Context context;
    private ChannelsDataManager repository;
    private ChannelsContract.View2 view;
    /**
     * Default tag sent with favorite register and delete requests; setTag() replaces it.
     */
    private String tag = "IPTV";

    /**
     * requesting blocks a second page request while one is still pending.
     */
    private boolean hasMore = false, requesting;       // 더 가져올 항목이 있는지
    /**
     * Number of pages loaded so far; the next request asks for pageNumber + 1.
     */
    private int pageNumber = 0;
    /**
     * Adult channels skipped by toChannelItems() across loaded pages, subtracted from the server
     * total when deciding hasMore.
     */
    private int hiddenAdultCount;

    /**
     * Factory used in place of the private constructor; the view must be set before start(),
     * because start() calls view.clearItem() without a null check.
     */
    static ChannelsPresenter create(Context context, ChannelsContract.View2 view) {
        ChannelsPresenter presenter = new ChannelsPresenter(context);
        presenter.setView(view);

        return presenter;
    }

    private ChannelsPresenter(Context context) {
        this.context = context;

        repository = ChannelsDataManager.getInstance(context);
    }

    @Override
    public void setView(ChannelsContract.View2 view) {
        this.view = view;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void start() {
        LogWriter.d("ChannelsPresenter", "start()");

        view.clearItem();

        // hasMore must be true here, or requestChannelList() returns without sending a request.
        hasMore = true;
        pageNumber = 0;
        hiddenAdultCount = 0;
        requestChannelList();
    }

    @Override
    public void destroy() {
        LogWriter.d("ChannelsPresenter", "destroy()");
        // With these cleared, pending callbacks find view null and skip their UI updates.
        context = null;
        repository = null;
        view = null;
    }

    @Override
    public void requestChannelList() {
        LogWriter.d("ChannelsPresenter", "requestChannelList()");

        // Returns when the last page was reached or a request is still pending, so repeated calls
        // while loading do not request the same page twice.
        if (!hasMore || requesting) {
            LogWriter.d("ChannelsPresenter", "requestChannelList() mHasMoreItem false");
            return;
        }

        requesting = true;
        if(view != null) {
            view.showLoading();
        }

        repository.requestMyChannels(new DataLoader<ResponseNSMXPG_104>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_104 responseNSMXPG104) {

                // Cleared before any early return below so that a later call can request again.
                requesting = false;
                if(view != null) {
                    view.hideLoading();
                }

                try {
                    // grids.get(0) throws on an empty list. The catch below treats that, like a
                    // null response or a destroyed presenter, as an empty result that stops
                    // paging.
                    if (context == null || responseNSMXPG104 == null || responseNSMXPG104.grids == null || responseNSMXPG104.grids.get(0) == null) {
                        hasMore = false;
                        LogWriter.e("ChannelsPresenter", "requestMyChannels() is empty.");
                        view.checkEmtpyMode();
                        return;
                    }
                } catch (Exception e) {
                    hasMore = false;
                    if(view != null) {
                        view.checkEmtpyMode();
                    }
                    e.printStackTrace();
                    return;
                }

                int totalList;
                try {
                    // If the total count is missing or cannot be converted to a number, the list
                    // is treated as empty and paging stops.
                    totalList = Integer.valueOf(responseNSMXPG104.grids.get(0).totalGridsCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    hasMore = false;
                    if(view != null) {
                        view.checkEmtpyMode();
                    }
                    return;    //비어있는 경우
                }

                // The page is counted only after a response with a readable total.
                pageNumber++;
                LogWriter.d("ChannelsPresenter", "mCurrentPageNumber : " + pageNumber);
                // Assumes 20 channels per page. More pages remain while the loaded page count
                // times 20 is at most the total minus the hidden adult channels. For example, with
                // a total of 45 and none hidden: page 1 gives 20 <= 45, page 2 gives 40 <= 45, and
                // page 3 gives 60 > 45, which stops paging. toChannelItems() updates
                // hiddenAdultCount only after this check, so a page's hidden channels count from
                // the next check on.
                final int onePageListCnt = 20;

                // 더 가져올 항목이 있는지 판단
                if((pageNumber * onePageListCnt ) <= (totalList - hiddenAdultCount)) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                // 데이터 로드
                List<ChannelItem> items = toChannelItems(responseNSMXPG104);
                // items is null when the nested lists could not be read, and it is passed to
                // setItems() as is.
                if(view != null) {
                    view.setItems(items);

                    // 더이상 가져올 항목이 없으면 마지막 아이템 추가
                    if (!hasMore) {
                        ChannelItem channelItem = new ChannelItem();
                        channelItem.setViewType(0);
                        view.addItem(channelItem);
                    }

                    view.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {

                requesting = false;

                // A failed request ends paging until start() resets it.
                hasMore = false;
                if(view != null) {
                    view.hideLoading();
                    view.checkEmtpyMode();
                }
            }

        }, (pageNumber + 1));
    }

    /**
     * Converts the first grid's first LIVE list into ChannelItems. When the kids lock level equals
     * "21", adult channels are skipped and each one is counted in hiddenAdultCount. Returns null
     * for a null response or for any exception while reading the nested lists, such as an empty
     * grid list; counts already added before such an exception remain.
     */
    private List<ChannelItem> toChannelItems(ResponseNSMXPG_104 responseNSMXPG104) {
        if (responseNSMXPG104 == null || responseNSMXPG104.grids == null) {
            LogWriter.e("ChannelsPresenter", "createChannelItemList() is empty.");
            return null;
        }

        LogWriter.d("ChannelsPresenter", "refineReservationItemList()");
        boolean adultLockUseYn = "21".equals(Btvmobile.getKidsLockLevel());
        List<ChannelItem> channelItems = new ArrayList<>();

        try {
            int listcnt = responseNSMXPG104.grids.get(0).grids.get(0).LIVE.size();

            for (int i = 0; i < listcnt; i++) {
                ResponseAPIPLiveGrids responseAPIPLiveGrids = responseNSMXPG104.grids.get(0).grids.get(0).LIVE.get(i);
                if (adultLockUseYn && "Y".equals(responseAPIPLiveGrids.adultYn)) {
                    hiddenAdultCount++;
                } else {
                    channelItems.add(new ChannelItem(responseAPIPLiveGrids));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return channelItems;
    }

    @Override
    public void processFavoriteContent(final ChannelItem item, final View view) {
        LogWriter.d("ChannelsPresenter", "processFavoriteContent()");

        if(this.view != null) {
            this.view.showLoading();
        }

        // The request is chosen by isFavorite, and the flag is flipped only in the success
        // callback, so a failed request leaves the item unchanged.
        if (item.isFavorite) { // 즐겨찾기가 되는 경우
            repository.deleteFavoriteContent(new DataLoader<ResponseMETV_003>() {
                @Override
                public void onDataChanged(ResponseMETV_003 responseMETV003) {
                    LogWriter.d("ChannelsPresenter", "deleteFavoriteContent onDataChanged()");

                    // The outer check is on the presenter's View2. The inner view is the clicked
                    // Android View passed in, and the two may be null independently.
                    if(ChannelsPresenter.this.view != null) {
                        ChannelsPresenter.this.view.hideLoading();

                        // Flips the flag rather than setting it, so the result depends on the
                        // flag's value when the response arrives.
                        if (item.isFavorite) {
                            item.isFavorite = false;
                        } else {
                            item.isFavorite = true;
                        }
                        if(view != null) {
                            view.setSelected(!item.isFavorite);
                        }
                        int message = item.isFavorite ? R.string.my_channel_total_registration_add_complet : R.string.my_channel_total_registration_delete_complet;
                        MTVUtils.showToast(ChannelsPresenter.this.context, ChannelsPresenter.this.context.getString(R.string.my_channel_total_registration_delete_complet));
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.d("ChannelsPresenter", "deleteFavoriteContent onDataChangeFailed() : " + e.getMessage());

                    if (ChannelsPresenter.this.view != null) {
                        ChannelsPresenter.this.view.hideLoading();
                    }
                }
            }, tag, item.serviceId);
        } else {
            // Registration sends the item's type code and an empty string along with the tag and
            // service id.
            repository.registFavoriteContent(new DataLoader<ResponseMETV_002>() {
                @Override
                public void onDataChanged(ResponseMETV_002 responseMETV002) {
                    LogWriter.d("ChannelsPresenter", "registFavoriteContent onDataChanged()");

                    if(ChannelsPresenter.this .view != null) {
                        ChannelsPresenter.this.view.hideLoading();

                        if (item.isFavorite) {
                            item.isFavorite = false;
                        } else {
                            item.isFavorite = true;
                        }
                        if(view != null) {
                            view.setSelected(!item.isFavorite);
                        }
                        // After the flip sets the flag to true, the completion message is shown;
                        // the fail message appears only if the flag reads false here.
                        int message = !item.isFavorite ? R.string.my_channel_total_registration_add_fail : R.string.my_channel_total_registration_add_complet;
                        MTVUtils.showToast(ChannelsPresenter.this.context, ChannelsPresenter.this.context.getString(message));
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.d("ChannelsPresenter", "registFavoriteContent onDataChangeFailed() : " + e.getMessage());

                    if(ChannelsPresenter.this.view != null) {
                        ChannelsPresenter.this.view.hideLoading();
                    }
                }
            }, tag, item.serviceId, item.typCd, "");
        }
    }

    /**
     * Adds or deletes a subscription for the item's first program, choosing by the same isFavorite
     * flag used for favorites and flipping it on success. item.programs must hold at least one
     * entry, because its master id is read while the request is built, before any callback runs.
     */
    @Override
    public void processSubscribeContent(final ChannelItem item, final View view) {
        LogWriter.d("ChannelsPresenter", "processSubscribeContent()");

        if(this.view != null) {
            this.view.showLoading();
        }

        if (item.isFavorite) {
            repository.requestDeleteSubscribe(new DataLoader<ResponseMETV_004>() {
                @Override
                public void onDataChanged(ResponseMETV_004 responseMETV004) {
                    LogWriter.d("ChannelsPresenter", "requestDeleteSubscribe onDataChanged()");

                    if(ChannelsPresenter.this.view != null) {
                        ChannelsPresenter.this.view.hideLoading();

                        if (item.isFavorite) {
                            item.isFavorite = false;
                        } else {
                            item.isFavorite = true;
                        }
                        if(view != null) {
                            view.setSelected(!item.isFavorite);
                        }
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.d("ChannelsPresenter", "requestDeleteSubscribe onDataChangeFailed() : " + e.getMessage());

                    if(ChannelsPresenter.this.view != null) {
                        ChannelsPresenter.this.view.hideLoading();
                    }
                }
            }, item.serviceId, item.programs.get(0).masterId);
        } else {
            repository.requestAddSubscribe(new DataLoader<ResponseMETV_004>() {
                @Override
                public void onDataChanged(ResponseMETV_004 responseMETV004) {
                    LogWriter.d("ChannelsPresenter", "requestAddSubscribe onDataChanged()");

                    if(ChannelsPresenter.this.view != null) {
                        ChannelsPresenter.this.view.hideLoading();

                        if (item.isFavorite) {
                            item.isFavorite = false;
                        } else {
                            item.isFavorite = true;
                        }
                        if(view != null) {
                            view.setSelected(!item.isFavorite);
                        }
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.d("ChannelsPresenter", "requestAddSubscribe onDataChangeFailed() : " + e.getMessage());

                    if(ChannelsPresenter.this.view != null) {
                        ChannelsPresenter.this.view.hideLoading();
                    }
                }
            }, item.serviceId, item.programs.get(0).masterId);
        }
    }
}
