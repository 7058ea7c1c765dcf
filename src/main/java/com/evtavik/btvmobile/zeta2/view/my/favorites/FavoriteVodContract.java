/*
 * Defines the two roles of a paged favourite-VOD list: a presenter that loads pages and pushes
 * rows to a view, and a view that holds the rows, shows loading state and reports whether it is in
 * the foreground.
 */
package com.evtavik.btvmobile.zeta2.view.my.favorites;

import java.util.List;

public interface FavoriteVodContract {
    interface Presenter {
        void setView(View2 view);

        void start();

        void destroy();

        void setTag(String tabTag);

        void requestFavoriteVodList();
    }

    interface View2 {
        List<FavoriteVodItem> getItems();

        void setItems(List<FavoriteVodItem> items);

        void addItem(FavoriteVodItem item);

        void notifyDataSetChanged();

        void notifyItemChanged(int position);

        void showLoading();

        void hideLoading();

        boolean isForeground();
    }
}
