/*
 * Loads the home screen's card list from ApiManager.requestHomeInfo in pages of five, turns each
 * response into cards through a MenuGridHolder and pushes them into the adapter view, adding ad
 * and benefit banners according to the menu. onLoad replaces the list and also asks
 * NoticeCenterDataManager for a feed count; onLoadMore appends a page, and onLoadMoreInCard merges
 * a page into a single card. Every loader callback first checks dataHolder, which release() sets
 * to null, so responses that arrive after release are dropped. Scroll tracking fires once for each
 * new highest page, and an auto speed test end broadcast is sent when onLoad finishes.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.google.android.gms.internal.hk;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.NoticeCenterDataManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsFeed.ResponseNSFEED_103;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.store.MetvInfoCache;
import com.evtavik.btvmobile.zeta2.view.listdata.menu.MenuGridHolder;
import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;

import java.util.List;

/**
 * Home 뷰 매니저 구현
 */
public class HomePresenter extends BaseDataManager implements HomeContract.MyBrandPresenter {
    private static final String TAG = "e";
    /**
     * Page size passed as the last argument of every requestHomeInfo call in this class.
     */
    private final int pageSize = 5;
    private MenuGridHolder dataHolder;
    private MenuManager.MenuItem2 menu;
    /**
     * Highest page already reported by sendScrollLogData; because it starts at 1, the first page
     * is never logged as a scroll.
     */
    private int lastScrollPage = 1;

    public HomePresenter(ListContract.ListView2 view, CardContract.CardAdapterView adapter, MenuManager.MenuItem2 menu) {
        super(view, adapter);
        this.menu = menu;
        // The holder is owned here; release() frees it and sets it to null, which the loader
        // callbacks use as their signal to stop.
        dataHolder = new MenuGridHolder();
    }

    @Override
    public void onLoadFeedCount() {
        LogWriter.debug(TAG, "onLoadFeedCount()");
        // The count comes from its own request, independent of the card list request.
        NoticeCenterDataManager.getInstance(FacebookSdk.getApplicationContext()).requestFeedCount(new DataLoader<ResponseNSFEED_103>() {
            @Override
            public void onDataChanged(ResponseNSFEED_103 response) {

                LogWriter.debug(TAG, "onLoadFeedCount()  = " + response.root.count);
                // An exception thrown by the view, for example after it is torn down, is printed
                // and swallowed so the callback never throws.
                try {
                    getView().setFeedCount(response.root.count);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                // Failure is only logged, and the view keeps its previous count.
                LogWriter.debug(TAG, "onLoadFeedCount() :onDataChangeFailed  " + exception.getErrCode().toString());
            }
        });
    }

    /**
     * Starts the feed count request, then requests page 1 with card id null, 1, 1 and pageSize;
     * onLoadMore changes only the fourth argument, while onLoadMoreInCard passes the card id and
     * its page in the second and third.
     */
    @Override
    public void onLoad() {
        //피드 개수 조회
        onLoadFeedCount();
        //데이터 조회
        ApiManager.getInstance().requestHomeInfo(new DataLoader<ResponseNSMXPG_100>() {
            @Override
            public void onDataChanged(final ResponseNSMXPG_100 response) {
                // Drops a response that arrives after release().
                if(dataHolder == null)
                    return;
                // With page 1 this never logs, because lastScrollPage starts at 1 and only grows.
                sendScrollLogData(1);
                hk.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // MetvInfoCache is cleared before the list is rebuilt from the new
                        // response.
                        MetvInfoCache.getInstance().onDestroy();
                        // A null menu falls back to an empty id for the holder.
                        String id = menu != null ? menu.id : "";
                        dataHolder.setData(id, response);
                        CardContract.CardAdapterView view = getAdapterView();
                        // updateItem takes the whole first page, whereas onLoadMore appends with
                        // addItems.
                        view.updateItem(dataHolder.getDto());
                        if (menu != null) {
                            view.addAdvertisementBannerIfNeeded(menu.id);
                            if ("Y".equalsIgnoreCase(menu.noty_yn)) {
                                view.addBenefitBannerIfNeeded(menu.id);
                            }
                        }
                        // The footer is switched on only when the response says more pages follow;
                        // a null response leaves it unchanged.
                        if(response != null && !response.isLastIndex){
                            view.replaceFooter( true);
                        }
                        view.notifyDataChanged();
                        // Scroll paging follows the same rule, so a null response or the last
                        // index disables it.
                        getView().setMoreRequestByScrollEnabled(response != null && !response.isLastIndex);
                        getView().onLoadComplete();
                        // Success sends this only when dataHolder is still set; on failure it is
                        // sent even after release.
                        sendAutoTestEndBroadcast();
                    }
                });
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.debug(TAG, "onDataChangeFailed = " + exception.getErrCode());
                // Sent before the dataHolder check, so a failure that arrives after release still
                // ends the auto test.
                sendAutoTestEndBroadcast();
                if(dataHolder == null)
                    return;
                getView().onLoadComplete();
            }
        }, null, 1, 1, pageSize);

    }

    @Override
    public void onUpdate() {
        // Shows the spinner, resets the adapter's banner flags so the rebuilt list can receive
        // banners again, then reloads from page 1.
        LogWriter.debug(TAG, "onUpdate()");
        getView().showLoading();
        getAdapterView().initHasBannerFlags();
        onLoad();
    }

    @Override
    public void release() {
        LogWriter.debug(TAG, "release()");
        // Once this runs, dataHolder is null and every pending loader callback returns early.
        if (!CommonUtil.isEmpty(dataHolder)) {
            dataHolder.release();
            dataHolder = null;
        }

        super.release();
    }

    @Override
    public void onLoadMore(final int page) {
        LogWriter.debug(TAG, "onLoadMore() : pageCount = " + page);
        getView().showLoading();
        ApiManager.getInstance().requestHomeInfo(new DataLoader<ResponseNSMXPG_100>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_100 response) {
                if(dataHolder == null)
                    return;
                sendScrollLogData(page);
                String id = menu != null ? menu.id : "";
                int fromIndexPos=0, count=0;
                dataHolder.setData(id, response);
                // The item count is read before addItems, so the changed range starts at the first
                // appended card; for example, 10 items plus a page of 5 notifies from position 10
                // with count 5.
                fromIndexPos = getAdapterView().getItemCount();
                if (dataHolder.getDto() != null)
                    count  = dataHolder.getDto().size();
                getAdapterView().addItems(dataHolder.getDto());
                getView().onMoreRequestComplete();
                // Scroll paging stays enabled only while the response is not the last index.
                getView().setMoreRequestByScrollEnabled(response != null && !response.isLastIndex);
                if (menu != null) {
                    getAdapterView().addAdvertisementBannerIfNeeded(menu.id);

                    if ("Y".equalsIgnoreCase(menu.noty_yn)) {
                        getAdapterView().addBenefitBannerIfNeeded(menu.id);
                    }
                }
                getAdapterView().replaceFooter( true);
                getAdapterView().notifyItemRangeChanged(fromIndexPos, count);
                getView().hideLoading();
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.debug(TAG, "onDataChangeFailed = " + exception.getErrCode());
                if(dataHolder == null)
                    return;
                getView().hideLoading();
            }
        }, null, 1, page, pageSize);
    }

    @Override
    public void onLoadMoreInCard(final CardContract.CardData itemData, int page) {
        LogWriter.debug(TAG, "onLoadMoreInCard() " + itemData.getCardId() + ",   pageNumber:" + page);
        // Fetches the given page for one card and merges it into that card's data instead of
        // adding it to the adapter list.
        ApiManager.getInstance().requestHomeInfo(new DataLoader<ResponseNSMXPG_100>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_100 response) {
                if(dataHolder == null)
                    return;
                String id = menu != null ? menu.id : "";
                dataHolder.setData(id, response);
                List<CardDto> cardList = dataHolder.getDto();
                if (itemData != null) {
                    // The card data merges the new cards itself; the adapter is not touched here.
                    itemData.merge(cardList);
                }
                getView().hideLoading();
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.debug(TAG, "onDataChangeFailed = " + exception.getErrCode());
                if(dataHolder == null)
                    return;
                getView().hideLoading();
            }
        }, itemData.getCardId(), page, 1, pageSize);
    }
    /**
     * Sorting is not supported here, so the call has no effect.
     */
    @Override
    public void setSortMethod(String sortMethod){

    }

    /**
     * 트래킹 용 코드 반환
     * @return 페이지 코드
     */
    @Override
    public BtvCodeEnums.TrackingScreen getNXLOGPageCode() {
        return BtvCodeEnums.TrackingScreen.HOME_MYBRAND;
    }

    // 속도 측정 자동 테스트 중이면 종료 시간을 브로드캐스트로 알린다.
    private void sendAutoTestEndBroadcast() {
        try {
            TracerConfig tracerConfig = TracerImpl.getInstance(FacebookSdk.getApplicationContext());
            if (tracerConfig.getSpeedCheckFlag()) {
                LogWriter.debug(TAG, "auto test end");
                // mAutoTestId is used as the test's start time in milliseconds; for example, 12345
                // ms elapsed gives sec "12" and mSec "345", which are sent as "12.345".
                long endTime = System.currentTimeMillis() - Btvmobile.getInstance().mAutoTestId;


                String sec = String.valueOf(endTime / 1000);
                String mSec = String.valueOf(endTime % 1000);

                Intent intent = new Intent(tracerConfig.getSpeedCheckEndKeyword());
                intent.putExtra("TEST_ID", Btvmobile.getInstance().mAutoTestId);
                intent.putExtra("TEST_TIME", sec + "." + mSec);

                // Spaces are removed from the device info before it is sent.
                intent.putExtra("DEVICE_INFO", Btvmobile.getDeviceInfo().replace(" ", ""));

                intent.putExtra("SERVICE_INFO", Btvmobile.getServiceInfo());
                intent.putExtra("OS_INFO", Btvmobile.getOsInfo());

                LogWriter.debug(TAG, "auto test end");
                // The local broadcast stays inside the app process, and its action is the tracer's
                // configured end keyword.
                LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(intent);
            }

        } catch (Exception e){
            // Any error while building or sending the broadcast is printed and ignored, so test
            // reporting never breaks a load.
            e.printStackTrace();
        }

    }

    private void sendScrollLogData(int currentPageNumber) {
        // Each page is logged only the first time it is passed: pages 2, 3, 2 log 2 and 3.
        // lastScrollPage is never reset, so a reload does not log those pages again.
        if(currentPageNumber > lastScrollPage){
            lastScrollPage = currentPageNumber;
            LogWriter.debug(TAG, "sendScrollLogData() " + Integer.toString(currentPageNumber));
            final BtvCodeEnums.TrackingScreen trackingEventType = BtvCodeEnums.TrackingScreen.HOME_SCROLL_DOWN;
            AppLogger.setStartPoint("BM_" + trackingEventType.getCode());
            AppLogger.logging(FacebookSdk.getApplicationContext(), trackingEventType, Integer.toString(currentPageNumber));
        }
    }

}
