package com.evtavik.btvmobile.zeta2.view.sports.subfragment.basketball;

import java.util.List;

/**
 * Links the basketball rank screen to its presenter; the presenter keeps the view until destroy().
 */
public interface BasketBallRankContract {

    interface View2 {
        /**
         * 팀 순위 정보를 설정한다.
         *
         * @param list 팀 순위 정보
         */
        void setRankList(List<TeamRankItem> list);

        /**
         * 팀 순위 정보 로딩 화면을 보여준다.
         */
        void showLoading();

        /**
         * 팀 순위 정보 로딩 화면을 숨긴다.
         */
        void hideLoading();
    }

    interface Presenter {
        void setView(View2 view);

        /**
         * Sends one request per call; without a view the request still goes out but results are
         * dropped.
         */
        void start();

        void destroy();
    }

}
