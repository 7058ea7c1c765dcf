/*
 * Defines the two sides of the channel list screen. View2 holds the shown ChannelItem list and
 * signals loading, item changes and the empty state. Presenter loads pages of channels and toggles
 * favorite or subscription state for one item, updating the Android View that was clicked.
 */
package com.evtavik.btvmobile.zeta2.view.my.channels;

import android.view.View;

import java.util.List;

public interface ChannelsContract {
    interface View2 {
        void showLoading();

        void hideLoading();


        void setItems(List<ChannelItem> index);

        void addItem(ChannelItem index);

        void clearItem();

        List<ChannelItem> getItems();

        void notifyItemChanged(int index);

        void notifyDataSetChanged();

        void checkEmtpyMode();
    }

    interface Presenter {
        void setView(View2 view);

        void setTag(String tag);

        void start();

        void destroy();

        void requestChannelList();

        void processFavoriteContent(ChannelItem item, View view);

        void processSubscribeContent(ChannelItem item, View view);

    }
}
