/*
 * Contract between the live screen's view and its presenter. The presenter handles tab changes,
 * channel changes, genre selection and EPG updates, then pushes channel, genre and VOD lists and
 * visibility changes back to the view.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

import android.content.Context;
import android.view.View;

import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_049;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

public interface LiveContract {
    interface LiveView {
        int setupChannelListArea(List<ChannelItemAdapter.ChannelItem> items);
        void scrollChannelListToPosition(int position);
        void setupVodListArea(List<CardDto> items);
        void setBaseballUiButtonVisibility(int visibility);
        void moveToRankTab();
        void setGenreAreaVisibility(int visibility);
        void setupGenreArea(List<GenreItemAdapter.Genre> items);
        void setSelectedGenreCode(String genreCode);

        void startLoading();
        void stopLoading();
        void showEmptyView(View target);

        void destroyForLiveView();
        boolean isExtendedChattingAlive();

        void setupRecommendedProductUi(ResponseNSPCS_049 data);

        boolean onBackPressed();

        void setVodTabEnabled(boolean isEnabled);

        Context getViewContext();
    }

    /**
     * Implemented by the presenter; setView supplies the view it drives.
     */
    interface LivePresenter {
        void destroy();

        void processMyChannelTab();
        void processRankTab();
        int getCurrentTab();

        void setView(LiveView view);

        void processMyChannelTabIfNeeded();

        void processChannelChange(LiveChannel channel, MediaParams mediaParams);

        void processGenreList();

        /**
         * The flag asks for the channel list to go back to its top after the genre tab is
         * processed.
         */
        void processGenreTab(String genreCode, boolean isScrollChannelListToTop);

        void onChannelListScrollChanged(int firstVisibleItemPosition);

        void onEpgUpdateComplete();

        void processVodTab(LiveChannel channel);
    }

    /**
     * Tab identifiers shared by both sides; TAB_INVALID is -1.
     */
    int TAB_MY_CHANNEL = 0;
    int TAB_RANKING = 1;
    int TAB_GENRE = 2;
    int TAB_VOD = 3;
    int TAB_INVALID = -1;
}
