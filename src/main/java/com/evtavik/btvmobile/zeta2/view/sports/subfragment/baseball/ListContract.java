/*
 * Declares the calls a baseball list screen offers to its controller: delayed refresh requests,
 * replacing, appending, clearing and counting adapter items, and loading or pausing an embedded
 * web view.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.baseball;

import android.content.Context;

import java.util.List;

public interface ListContract {

    interface ItemListView {
        void requestRefresh(long delayInMillis);

        Context getViewContext();
        void clearItems();

        void addItem(BaseballTextingAdapter.ListItem item);

        void setItems(List<BaseballTextingAdapter.ListItem> items);
        int getItemCount();

        void notifyWebView(String load_url, boolean replay_flag);
        void pauseWebView();

        void notifyDataSetChanged();
    }

}
