/*
 * Declares the contract between a sports card list view and its presenter: the view exposes list,
 * notification and loading operations, and the presenter loads, refreshes and pages card data for
 * a menu item into that view.
 */
package com.evtavik.btvmobile.zeta2.view.sports;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;
import java.util.Map;

public interface SportsContract {

    /**
     * Interface fields are implicitly public static final, so these constants are inlined into
     * callers at compile time and changing them needs those callers recompiled.
     */
    boolean BASEBALL_SEASON_OFF = false;
    String KBO_LAST_PLAYDATE = "20161102";
    String MLB_LAST_PLAYDATE = "20161103";

    /**
     * Implemented by the list-owning view; positions and counts refer to its card list.
     */
    interface SportsView {

        Context getViewContext();

        void setMoreRequestByScrollEnabled(boolean visibility);

        void notifyDataSetChanged();

        void notifyItemChanged(int position);

        void notifyItemRangeChanged(int positionStart, int itemCount);

        int getItemCount();

        int getItemViewType(int position);

        void setItems(List list);

        void addItems(List list);

        void addItem(CardDto item);

        void addItem(int index, CardDto item);

        void clearItemsBelowDateSelector();

        void replaceFooter();

        void addAdvertisementBannerIfNeeded(String bannerId);

        boolean isMenuVisible();

        List<CardDto> getItems();

        void onMoreRequestComplete();

        int getFirstPositionUnderHeaders();

        void hideLoading();

        void showLoading();

        void clearAllItem();
    }

    interface Presenter {

        void setView(SportsContract.SportsView view);

        void start(MenuManager.MenuItem2 item);

        void destroy();

        void setLogPrefix(String prefix);

        void setSortMethod(String siteViewId);

        void refresh(MenuManager.MenuItem2 item);

        void requestMore(MenuManager.MenuItem2 menuItem, int scrollState);

        /**
         * beforeOrNext, startDate and resetCachePeriod are passed as strings; extraParams carries
         * any additional named values.
         */
        void requestCardListWithExtraParams(MenuManager.MenuItem2 menuItem, String beforeOrNext, String startDate, String resetCachePeriod, Map<String, Object> extraParams);

        void requestMoreInCard(CardContract.CardData cardData, int bestPlayerPeriod, String beforeOrNext, String startDate, String resetCachePeriod);
    }
}
