/*
 * Declares the view–presenter contract for the VOD information screen. View2 is the side a
 * presenter drives: loading, top button, tab strip, episode list popup, toasts and list scrolling.
 * Presenter extends InformationView and receives tab clicks, content and purchase data, content
 * changes and scroll events. ContentPresenter adds content id, initial data and sorting on top of
 * Presenter, and LaunchableView adds launch and scroll stopping on top of View2. VodView
 * implements View2, creates a VodPresenter and keeps it as its Presenter.
 */
package com.evtavik.btvmobile.zeta.media.info.vod;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.info.InformationView;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

public interface VodContract {
    interface View2 {

        void startLoading();

        void stopLoading();

        void showTopButton(boolean visible);

        void showToastMessage(String message);

        void showTopTab(int visibility);

        void setTopTab(String first, String second, String third);

        /**
         * VodView acts only when visibility differs from the popup's current state, and on showing
         * it fills the popup with contentData and curSelectId.
         */
        void showListPopup(int visibility, ResponseNSMXPG_024.Contents contentData, String curSelectId);

        void changeCommentTabString(boolean changeSecond, String count);

        void setCurrentTopTab(int index);

        Activity getActivity();
        Presenter getPresenter();

        void changeContentWithAdultCheck(String auditId, String categoryId, String comeFrom , boolean isPlayerOn,
                                         boolean checkPurchase, String nobuyTypeCd, boolean waitForAdultCheck , boolean isCommentPlay);

        /**
         * In VodView the list item is offset 39dp from the top when positon > 0 and scrollChange
         * != 0, and a non-negative scrollChange also becomes the highlighted tab index.
         */
        void moveToPosition(int positon, int scrollChange);

        void moveToPosition(int positon);

        void destroy();
    }

    interface Presenter extends InformationView {

        void onClickItemMore(int position);

        /**
         * VodView passes -1 with an empty id for its top button and the real index and id for tab
         * clicks.
         */
        void onClicksetTopTab(int index, String contentsId);

        void setContentInfo(Object objChannelInfo, MediaParams mediaParams, Fragment fragment);

        void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseInfo, boolean purchaseFlag);

        ResponseNSMXPG_024.Series findNextSequenceContent(int next);

        void refreshItem(Intent data);

        void refreshView();

        void changeContentWithAdultCheck(String auditId, String categoryId, String comeFrom , boolean isPlayerOn,
                                         boolean checkPurchase, String nobuyTypeCd, boolean waitForAdultCheck , boolean isCommentPlay);

        void launch(String categoryId, String auditId, boolean wifiCertified, String comeFrom, boolean nextContent, boolean isNickName, boolean isCommentPlay);

        /**
         * Gets the view's own layout manager with each scroll delta.
         */
        void onScrolled(RecyclerView v, LinearLayoutManager mLayoutManager, int dx, int dy);

        void onScrollStateChanged(RecyclerView v, int scrollState);
    }

    interface ContentPresenter extends Presenter {

        String getContentId();

        void initData(ResponseNSMXPG_024.Contents vod_DATA, String mCaIdFromDeepLink);

        void sortOrder(boolean flag);
    }

    interface LaunchableView extends View2 {

        void launch(String auditId, String categoryId, boolean adultAuth, String comeFrom, boolean wifiAuth);

        void stopScroll();
    }
}
