/*
 * Groups the interfaces that tie the search screens together: SearchHost is what a screen holding
 * the search pages offers to them, SearchCardView is a result card page that a presenter drives,
 * and SearchCardPresenter is what such a page calls.
 */
package com.evtavik.btvmobile.zeta2.view.search;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta2.view.search.adapter.SearchAdapter;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds;

public class SearchCardContract {
    /**
     * The screen that holds the search pages: SearchFragment2 inside the main screen, or
     * SearchActivity on its own.
     */
    public interface SearchHost
    {
        /**
         * In SearchActivity this returns the current query text.
         */
        String getSearchResultStr();

        void setPresenter(SearchPresenter presenter);

        void onRequestComplete();

        /**
         * In SearchActivity, mode is one of "auto_keyWord", "hot_search_keyWord" or
         * "contents_list", and any other string changes no page.
         */
        void setLayoutOper(String mode, String keyword, int category);
    }

    public interface SearchCardView
    {
        void showLoading();

        void hideLoading();

        void onRequestComplete();

        void onNextPageLoadComplete(boolean isEvent);

        void setQuery(String query);

        void setBlankLayoutUnderTitle(String title);

        void setMoreRequestByScrollEnabled(boolean enabled);

        void setBlankLayoutVisible(boolean visible, ResponseNSCSS_204 response);


        void searchSortHandle(boolean enabled);

        SearchAdapter getAdapter();

        SearchResultIds.SearchSortType getSortType();

        String getQuery();

        ResponseNSCSS_204.Category getCategory();

        Context getViewContext();
    }

    public interface SearchCardPresenter
    {
        void deleteRecentKeyword( int id, String kwd);

        void setTag(String tag);

        void onLoadMoreInCard(int categoryCode);

        void start();

        void destroy();

        /**
         * Gives the presenter the view it loads data into.
         */
        void setView(SearchCardView view);
    }
}
