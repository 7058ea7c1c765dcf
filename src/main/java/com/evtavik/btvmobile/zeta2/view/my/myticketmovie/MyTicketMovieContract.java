/*
 * Defines both sides of the ticket movie screen: View2, implemented by the activity, owns the
 * list, loading indicator and foreground state, and Presenter loads pages and pushes items into
 * that view, followed by a notify call.
 */
package com.evtavik.btvmobile.zeta2.view.my.myticketmovie;

import java.util.List;

/**
 *
 * 이용권 영화 MVP
 *
 */
public interface MyTicketMovieContract {

    /**
     * MVP View
     */
    interface View2 {
        void notifyDataSetChanged();
        void notifyItemChanged(int position);

        void showLoading();
        void hideLoading();
        boolean isForeground();

        /**
         * 리스트 아이템을 설정한다.
         */
        public void setItems(List<MyTicketMovieItem> items);
        public void addItem(MyTicketMovieItem item);
        public List<MyTicketMovieItem> getItems();
    }

    interface Presenter {
        void setView(MyTicketMovieContract.View2 view);
        void setTag(String tag);

        void start();
        void destroy();

        public void requestMyTicketMovieList();

    }
}
