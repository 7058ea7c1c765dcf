/*
 * Loads the ticket movie list page by page through TicketDataManager and pushes each page into the
 * view. start resets paging and asks for page 1. Later calls from scrolling ask for the next page
 * until the server's total count is covered, and then a dummy footer item is appended.
 * requestInFlight and hasMoreItems let only one request run at a time and stop requests after the
 * last page. A string read from shared preferences is sent with every request; while it is null or
 * empty, nothing is requested.
 */
package com.evtavik.btvmobile.zeta2.view.my.myticketmovie;

import android.content.Context;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.TicketDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_112;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 이용권 영화 Presenter
 *
 */

public class MyTicketMoviePresenter implements MyTicketMovieContract.Presenter {
    private static final String TAG = "MyTicketMoviePresenter";
    /**
     * Cached after the first non-empty read, so shared preferences are read again only while it is
     * null or empty.
     */
    private String oksusuData;

    private Context context;
    private MyTicketMovieContract.View2 view;
    private TicketDataManager dataManager;

    /**
     * False until start, so scroll-triggered calls made before start are ignored.
     */
    private boolean hasMoreItems = false;
    /**
     * Set before each request and cleared in both callbacks.
     */
    private boolean requestInFlight;
    /**
     * Counts pages loaded successfully; each request asks for pageNumber+1.
     */
    private int pageNumber = 0;

    /**
     * private constructor
     * @param context
     */
    private MyTicketMoviePresenter(Context context) {
        this.context = context;
        this.dataManager = TicketDataManager.getInstance(context);
    }

    /**
     * 생성
     * @param context
     * @param view
     */
    static MyTicketMoviePresenter create(Context context, MyTicketMovieContract.View2 view) {
        MyTicketMoviePresenter newPresenter = new MyTicketMoviePresenter(context);
        newPresenter.setView(view);
        return newPresenter;
    }

    @Override
    public void setView(MyTicketMovieContract.View2 view) {
        this.view = view;
    }

    @Override
    public void setTag(String tag) {
    }

    @Override
    public void start() {
        LogWriter.d(TAG, "start()");
        // For example, if three pages were loaded, start sets the page back so the next request
        // asks for page 1.
        hasMoreItems = true;
        pageNumber = 0;
        requestMyTicketMovieList();
    }

    @Override
    public void destroy() {
        LogWriter.d(TAG, "destroy()");
        // Callbacks that arrive after this see a null view and skip the UI. A null context makes
        // the success handler treat the response as empty.
        context = null;
        dataManager = null;
        view = null;
    }

    /**
     * [NSM-XPG-112] 이용권 신규영화 리스트 조회
     */
    @Override
    public void requestMyTicketMovieList() {
        // Returns silently, leaving every flag unchanged, when no value is stored yet.
        if(oksusuData == null || oksusuData.isEmpty()) {
            oksusuData = (String) MTVUtils.getSharedPreferences(Btvmobile.getInstance().getApplicationContext(), "STRING_OKSUSU_MYTICKETMOVIE");
            if(oksusuData == null || oksusuData.isEmpty()) {
                return;
            }
        }

        // Drops the call while a request is pending or after the last page.
        if (!hasMoreItems || requestInFlight) {
            LogWriter.d(TAG, "requestPurchasedList() mHasMoreItem false");
            return;
        }

        // 중복실행 방지플래그. 응답받으면 해제시킴
        requestInFlight = true;

        if (view != null) {
            view.showLoading();
        }

        dataManager.requestMyTicketMovie(new DataLoader<ResponseNSMXPG_112>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_112 response) {
                requestInFlight = false;

                if (view != null) {
                    view.hideLoading();
                }

                // 예외처리
                try {
                    // An empty grids list makes get(0) throw. That case is caught below and
                    // returns without touching hasMoreItems, whereas the null cases stop paging.
                    if (context == null || response == null || response.grids == null || response.grids.get(0) == null || response.grids.get(0).totalGridsCount == null) {
                        hasMoreItems = false;
                        LogWriter.e(TAG, "createFeedItemList() is empty.");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                int itemCount = 0;

                try {
                    // A count that is not a number stops paging.
                    itemCount = Integer.valueOf(response.grids.get(0).totalGridsCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    hasMoreItems = false;
                    return;
                }

                // 현재 파라미터 페이지 번호가 0부터 시작하므로 여기서 카운트증가
                ++pageNumber;
                LogWriter.d(TAG, "mCurrentPageNumber : " + pageNumber);

                // Assumes 20 rows per page. With a total of 45: after page 1, 20 <= 45; after page
                // 2, 40 <= 45; after page 3, 60 > 45 and paging stops. With a total of exactly 40,
                // page 2 gives 40 <= 40, so one more page is requested.
                if (pageNumber * 20 <= itemCount) {
                    hasMoreItems = true;
                } else {
                    hasMoreItems = false;
                }

                List<MyTicketMovieItem> items = new ArrayList<>();

                MyTicketMovieItem item = null;

                // createItemList returns null on malformed data; setItems then adds nothing, but
                // the footer and notify logic below still run.
                items = createItemList(response);

                // view 에 아이템을 셋팅함
                if (view != null) {
                    view.setItems(items);

                    // 더이상 읽을 아이템이 없는 마지막 아이템일 경우 더미 아이템을 추가
                    if (!hasMoreItems) {
                        // The footer row is added only on the response that ends paging.
                        item = new MyTicketMovieItem();
                        item.setViewType(MyTicketMovieItem.VIEW_TYPE_DUMMY);
                        view.addItem(item);
                    }

                    view.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (pageNumber > 0) {
                    --pageNumber;
                }
                // Clearing the flag without touching hasMoreItems lets the next scroll retry.
                requestInFlight = false;

                if (view != null) {
                    view.hideLoading();
                }
            }
        }, "", oksusuData, pageNumber+1);
    }

    /**
     * 신규 개봉영화 리스트 아이템에 담기
     * @param response
     */
    private List<MyTicketMovieItem> createItemList(ResponseNSMXPG_112 response) {
        List<MyTicketMovieItem> items = null;

        if (response == null || response.grids == null) {
            LogWriter.e(TAG, "createFavoriteVodItemList() is empty.");
            return null;
        }

        LogWriter.d(TAG, "createFavoriteVodItemList()");

        try {
            items = new ArrayList<>();
            // Reads only the VOD list of the first inner grid of the first grid. Any exception
            // while building returns null rather than a partial list.
            for (int i = 0; i < response.grids.get(0).grids.get(0).VOD.size(); i++) {
                items.add(new MyTicketMovieItem(response.grids.get(0).grids.get(0).VOD.get(i)));
            }
        } catch(Exception e) {
            return null;
        }

        return items;
    }
}
