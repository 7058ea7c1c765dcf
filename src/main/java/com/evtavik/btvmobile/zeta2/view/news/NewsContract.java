/*
 * Declares the two interfaces through which the news screen's presenter and view talk to each
 * other, nested in one holder class. The presenter side receives its view through setView, starts
 * or refreshes content for a menu item, loads further pages and serves timeline lists by date. The
 * view side exposes loading indicators, list edits and reads, scrolling and notification-bar
 * control. It also has setters that store the timeline date and its page and item counts.
 */
package com.evtavik.btvmobile.zeta2.view.news;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.news.timeline.TimelineCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 뉴스 화면의 Presenter 와 View 를 구성하기 위한 Interface
 */

public class NewsContract {

    /**
     * Package-private, so only types in this package can implement or refer to it.
     */
    interface NewsContractPresenter{
        void setView(NewsContractView view);
        void setSortMethod(String sortMethod);
        void start(MenuManager.MenuItem2 menuItem2);
        void refresh(MenuManager.MenuItem2 menuItem2);
        void destroy();
        void requestMore(MenuManager.MenuItem2 menuItem2, int dim2 );
        void onLoadMore(int pageNumber);
        void onLoadMoreInCard(CardContract.CardData card, int currentPosition);

        /**
         * Takes group, sort and whcYN as separate strings and any further request parameters in a
         * map keyed by name.
         */
        void requestCardListWithExtraParams(MenuManager.MenuItem2 menuItem2, String group, String sort, String whcYN, Map<String, Object> extraParams);

        //타임라인 날짜로 목록을 요청한다.
        void requestTimelineListWithDate(String currentDate, int page, int pageCount, String selectedDate);
        //타임라인 더보기
        void requestTimelineListMore(String currentDate, int page, int pageCount, String type);
    }


    /**
     * Package-private like the presenter interface, so it can only be implemented inside this
     * package.
     */
    interface NewsContractView{

        void showLoading();
        void hideLoading();

        void clearAllItem();
        /**
         * Takes a raw List while getItems returns List<CardDto>, so the element type of what is
         * passed in is not checked at compile time.
         */
        void setItems(List items);
        void addItems(List list);
        void addItem(CardDto item);
        void addItem(int position, CardDto item);
        void addTimelineItem(TimelineCard card);

        void setMoreRequestByScrollEnabled(boolean enabled);

        void notifyDataSetChanged();

        Context getViewContext();
        int getItemCount();
        List<CardDto> getItems();
        int getItemViewType(int position);
        boolean isMenuVisible();


        void onLoadComplete();
        void onMoreRequestComplete();

        //뉴스 알림
        void setupNewsNotification(ArrayList<ResponseNSMXPG_022.Grids> newsNotiItems);

        //타임라인데이트
        void showTimelineDate();
        void hideTimelineDate();

        int getFirstPositionUnderHeaders();

        //타임라인 날짜 셋업
        void setupTimelineDate(String timelineDate);

        //타임라인 날짜의 총 페이지수를 저장한다.
        void setTotalTimeLinePageCount(int totalPageCount);
        //타임라인 날짜의 현재페이지수를 저장한다.
        void setCurrentTimeLinePageCount(int currentPageCount);
        //타임라인 날짜의 총 아이템 수를 저장한다.
        void setTotalTimeLineItemCount(int totalItemCount);
        //타임라인 리스트 요청시 날짜를 저장한다.
        void setCurrentTimeLineRequestDate(String date);

        //스크롤을 멈춘다.
        void stopScroll();

        //알림창 보여주기 / 숨기기
        void showNotificationBar();
        void hideNotificationBar();

        void saveSelectedDate(String date);     // save selected date

        /**
         * Takes a start index and a number of items, not an end index.
         */
        void notifyItemRangeChanged(int startIndex, int count);
    }

}
