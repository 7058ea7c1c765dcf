/*
 * Declares the two sides of the clip information screen. View lists what the presenter may ask the
 * on-screen widget to do: show toasts and loading, show the top button and tab bar, set and
 * highlight tab labels, and scroll the list. ClipView2 lists what the widget passes on to the
 * presenter: content, refresh intents, tab clicks and RecyclerView scroll events. ClipView
 * implements View, and its presenter field is typed ClipView2 and holds a ClipPresenter.
 */
package com.evtavik.btvmobile.zeta.media.info.clip;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;

public interface ClipContract {
    /**
     * Callbacks the presenter drives; in ClipView, the tab updates and tab visibility changes run
     * after a 50 ms delay.
     */
    interface View {
        void showToastMessage(String message);
        void showTopButton(boolean visibility);
        void showTopTab(int visibility);
        void setTopTab(String tabStr1, String tabStr2, String tabStr3);
        void moveToPosition(int position, int selected);
        void moveToPosition(int position);
        void setCurrentTopTab(int index);
        void changeCommentTabString(boolean showLoaing, String tapString);
        Activity getActivity();
        void startLoading();
        void stopLoading();
    }

    /**
     * Presenter side; ClipView forwards scroll events here together with its own
     * LinearLayoutManager, so the presenter can read positions.
     */
    interface ClipView2 extends com.evtavik.btvmobile.zeta.media.info.InformationView {
        void setupContentPurchaseInfo(ResponseNSPCS_013 results, boolean isDetailEpisode);
        void launch(String programId, String episodeId, String episodeUUI, boolean isSerial, boolean isEpisode);
        void setContentInfo(Object informationVO, MediaParams param, Fragment fragment);
        void onClickItemMore(int position);
        void refreshItem(Intent intent);
        void onClicksetTopTab(int index, String text);
        void onScrollStateChanged(RecyclerView recyclerView, int newState);
        void onScrolled(RecyclerView recyclerView, LinearLayoutManager layoutManager, int dx, int dy);
    }
}
