/*
 * Defines how the purchased-list screen is split between a presenter, a list view and the hosting
 * screen. The view holds and shows PurchasedItem rows and passes on user actions such as sub-tab,
 * item-check and footer clicks. The presenter loads lists by device and option, optionally
 * filtered by keywords, switches edit mode and deletes entries. The host supplies screen-level
 * controls: header and footer buttons, loading state, pager position and the sub-tab to open
 * first.
 */
package com.evtavik.btvmobile.zeta2.view.my.purchased;

import android.content.Intent;

import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;

import java.util.List;

public interface PurchasedContract {
    interface PurchasedPresenter {
        void init();
        void start();
        void destroy();
        void setTag( String tag );
        /**
         * The presenter works through the view given here and the tag given by setTag.
         */
        void setView( PurchasedView view );
        void changeEditMode(boolean isChange);
        void getPairingStatus();
        void requestPurchasedList( final String device, final String option );
        /**
         * Same request as the two-argument form, plus a keywords string.
         */
        void requestPurchasedList( final String device, final String option, final String keywords );
        void deletePurchasedList();
        void popupAuthCode();
    }

    interface PurchasedView {
        void setItem( List<PurchasedItem> list );
        void notifyDataSetChanged();
        void notifyItemChanged(int pos);
        void showLoading();
        void hideLoading();
        void addItem( PurchasedItem item );
        void addItems( List<PurchasedItem> list );
        void checkEmtpyMode();
        void onChangeEditMode( final boolean isEdit );
        void onClickItemCheck( final boolean isItemCheck );
        void onClickSubTab( final int pos );
        void onClickFooterButton(boolean isWatchNow, String type);
        void initAfterDelete();
        void initStbAuthCode();
        void clearItem();
        BaseActivity2 getBaseActivity();
        void sendStartActivity( final Intent it );
        void sendStartActivityForResult( final Intent it, int requestCode );
        String getStbAuthCode();
        String getBaseTag();
        boolean isEditMode();
        int getItemCount();
        List<PurchasedItem> getItems();
        boolean isVisableFragment();
        boolean isForeground();
    }

    /**
     * Implemented by PurchasedListActivity, where isEditMode reports footer visibility and
     * getInitTabIndex returns -1 when no sub-tab was requested.
     */
    interface PurchasedHost {
        boolean isEditMode();
        boolean isSelRightButton();
        int getPagePosition();
        void showLoading();
        void hideLoading();
        void initRightButton(boolean hasItem);
        void showTopButton(boolean isShow);
        void showFooterButton(boolean isShow, String leftString, String rightString);
        void setBeforeFragment();
        BaseActivity2.PageSelectListener getPagerListener();
        String getVisibleFragmentTag();
        BaseActivity2 getActivity();
        boolean hasKeepPurchasedItem();
        int getInitTabIndex();
        void initTabIndex();
    }
}
