/*
 * Declares both sides of the notice center screen: a presenter that loads pages of notices, and a
 * view that holds the list rows, refreshes them and shows or hides a loading indicator.
 */
package com.evtavik.btvmobile.zeta2.view.my.noticeCenter;

import java.util.List;

public interface NoticeCenterContract {
    interface NoticeCenterPresenter {
        void setView(NoticeCenterView view);
        void requestNoticeCenterList(boolean isAddScroll, int nextPage);
        void start();
        void destroy();
    }

    interface NoticeCenterView {
        List<NoticeCenterItem> getItems();
        void setItems(List<NoticeCenterItem> items);
        void addItem(NoticeCenterItem item);
        void notifyDataSetChanged();
        void notifyItemChanged(int pos);
        void showLoading();
        void hideLoading();
    }
}
