/*
 * Describes the stadium status screen as a presenter and a view. The presenter is started with a
 * context, two codes and a request flag, can be refreshed and is destroyed at the end. The view
 * shows loading states, changes its item list and gives the presenter the listener and sizes it
 * needs to build rows.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium;

import android.content.Context;

import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;

public interface StadiumContract {
    interface Presenter {
        void autoRefresh();

        void start(Context context, String magicCode, String scheduleCode, boolean isRequest);

        void destroy();
    }

    interface View2 extends LiveBaseballContract.BaseballViewListener {

        void startLoading();

        void onLoadComplete();

        void stopLoading();

        Context getViewContext();

        int getItemCount();

        StadiumStatusAdapter.MultiViewFragmentListener getEventListener();

        int getFloatingButtonAreaHeight();

        void notifyDataSetChanged();

        void addItem(StadiumStatusAdapter.BaseItem item);

        void clearItems();

    }

}
