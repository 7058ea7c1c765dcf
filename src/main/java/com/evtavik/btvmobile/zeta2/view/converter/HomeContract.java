/*
 * Declares what a list screen presenter must answer: sort choice, first load, refresh, paging of
 * the list and inside one card, lifecycle, release state and tracking screen code.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;

public interface HomeContract {
    public interface Presenter{

        void setSortMethod(String method);

        void onLoad();
        void onUpdate();
        void onLoadMore(int page);

        void onLoadMoreInCard(CardContract.CardData itemData, int pageNumber);

        void onResume();
        void onPause();
        void release();

        boolean isReleased();

        BtvCodeEnums.TrackingScreen getNXLOGPageCode();
    }

    public interface MyBrandPresenter extends Presenter {

        /**
         * Extra step for presenters that also report a feed count to their view.
         */
        void onLoadFeedCount();
    }
}
