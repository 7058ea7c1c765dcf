/*
 * Defines the three roles of the watched-list screen: an activity view that owns the shared
 * header, footer, paging and loading UI; a fragment view for each tab that owns one list and its
 * check state; and a presenter that loads and deletes a tab's entries and drives whichever
 * fragment view it is handed through setView.
 */
package com.evtavik.btvmobile.zeta2.view.my.watched;

import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;

import java.util.List;

public interface WatchedContract {

    /**
     * The paging lookups let a fragment test whether it is the page on screen, by comparing its
     * own tag with getFragmentTag(getPagePosition()).
     */
    interface WatchedActivityView {
        void showTopButton(boolean isShow);
        void initRightButton(boolean isShow);
        boolean isSelRightButton();

        BaseActivity2.PageSelectListener getPagerListener();

        void showFooterButton(boolean isShow, String leftText, String rightText);

        boolean isEditMode();

        int getPagePosition();
        String getFragmentTag(int position);

        void showLoading();
        void hideLoading();
    }
    
    interface WatchedFragmentView {
        void init();
        String getFragmentTag();
        boolean isForeground();
        boolean isEditMode();
        List<WatchedItem> getItems();
        void setItems(List<WatchedItem> items);
        void addItem(WatchedItem item);
        void notifyDataSetChanged();
        void notifyItemChanged(int position);
        void initItemList();

        void showLoading();
        void hideLoading();

        void checkEmtpyMode();
        void onClickItemCheck(boolean isChecked);
        void onClickFooterButton(boolean isLeft, String text);
        void onChangeEditMode(boolean isChange);
    }

    interface WatchedPresenter {
        void start();
        void setView(WatchedContract.WatchedFragmentView view);
        void destroy();

        void setTag(String tag);
        void requestWatchedList(String tag);

        void deleteWatchList();
        void changeEditMode(boolean isEdit);
    }
}
