/*
 * Declares the three roles of the favorite-contents screen. A presenter loads pages of favorites
 * and toggles single items. A list view receives the items and the loading state. A page-level
 * view controls the surrounding pager's right, top and footer buttons.
 */
package com.evtavik.btvmobile.zeta2.view.my.favoriteContents;

import android.view.View;

import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;

import java.util.List;

public interface FavoriteContentsContract {

    interface FavoritePresenter {

        void setView(FavoriteView view);

        void setTag(String tag);

        /**
         * Resets paging and loads the first page for the tag set beforehand.
         */
        void start();

        void destroy();

        void requestFavoriteContentsList(String contentType);

        /**
         * The View argument is the like button, whose selected state changes after the server call
         * succeeds.
         */
        void processFavoriteContent(FavoriteContentsItem item, View view);
    }

    interface FavoriteView {

        void init();

        void checkEmtpyMode();

        void setItems(List<FavoriteContentsItem> item);

        void showLoading();

        void hideLoading();

        void notifyDataSetChanged();

        void notifyItemChanged(int position);

        void addItem(FavoriteContentsItem item);

        List<FavoriteContentsItem> getItems();

        /**
         * Row body taps are ignored while this returns false.
         */
        boolean isForeground();
    }

    interface FavoritePageView {

        void initRightButton();

        void showLoading();

        void hideLoading();

        boolean isSelRightButton();

        int getPagePosition();

        void showTopButton(boolean visible);

        void showFooterButton(boolean visible, String text, String button);

        BaseActivity2.PageSelectListener getPagerListener();
    }
}
