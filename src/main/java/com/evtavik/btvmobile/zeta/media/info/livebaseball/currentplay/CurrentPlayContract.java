/*
 * Declares the in-progress game screen's two sides: View2 takes inning scores, play data and
 * loading-state calls, while Presenter takes lifecycle calls and refresh requests.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay;

import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;

/**
 * 진행중인 경기 Contract
 */
public interface CurrentPlayContract {

    /**
     * [진행중 경기] View에 필요한 Interface
     */
    interface View2 extends LiveBaseballContract.BaseballViewListener{
        void setInningScoreData(TeamScore first, TeamScore second);
        void setCurrentPlayInfoData(CurrentPlayData data);
        void startLoading();
        void stopLoading();
        void onLoadComplete();
    }

    /**
     * [진행중경기] 생명주기에 맞춰 데이터를 컨트롤 할 Presenter 인터페이스
     */
    interface Presenter {
        void start();
        void onPause();
        void onResume();
        void destroy();
        /**
         * Takes the service ID and start time for a full request; autoRefresh below takes none.
         */
        void refresh(String serviceId, String startTime);
        void autoRefresh();
    }
}
