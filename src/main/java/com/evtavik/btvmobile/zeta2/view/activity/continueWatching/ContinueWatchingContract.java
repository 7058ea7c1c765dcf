/*
 * Defines the two sides of the continue-watching screen: a presenter that loads and deletes
 * watched items, and a view that shows them and reports the edit-mode state that the row holders
 * and the presenter read.
 */
package com.evtavik.btvmobile.zeta2.view.activity.continueWatching;

import java.util.List;

public interface ContinueWatchingContract {
    /**
     * WatchedPresenter implements this side. start resets paging before the first load, and
     * destroy drops its references.
     */
    interface Presenter {
        void setTag(String tag);

        void start();
        void requestWatchedList(String status);
        void changeEditMode(boolean isEdit);
        void deleteWatchList();
        void destroy();
    }

    /**
     * getItems supplies the rows whose checked flags choose what is deleted, and isEditMode
     * decides what a row tap does.
     */
    interface View2 {
        void finish();
        void init();

        void addItem(WatchedItem item);
        void setItems(List<WatchedItem> items);
        void setHeaderCount(String totalCount);

        void showTopButton(boolean visible);

        void showFooterButton(boolean visible, String leftText, String rightText);
        void onClickFooterButton(boolean leftClick, String tag);
        void onClickItemCheck(boolean selected);
        void notifyItemChanged(int position);
        boolean isEditMode();
        void onChangeEditMode(boolean isEditMode);

        void initRightButton();
        boolean isSelRightButton();

        List<WatchedItem> getItems();

        void notifyDataSetChanged();

        void showLoading();
        void hideLoading();

    }
}
