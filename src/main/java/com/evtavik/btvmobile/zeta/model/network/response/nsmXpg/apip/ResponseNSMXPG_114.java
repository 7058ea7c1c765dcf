package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPInningGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPStadiumGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;

import java.util.List;

/*
 * 야구 스포츠 카드 기준 패턴 (기준 카드 변경 사항 참조 예정)
 */
public class ResponseNSMXPG_114 extends BaseResponse {
    /**
     * Adds serviceChannelId to the 113 fields; timing and flag fields are strings and stay null
     * when absent.
     */
    public List<RootGrids> grids;
    public String         serviceChannelId;
    public String         sportRefreshSec;
    public String         sportRedirectUrl;
    public String         state;
    public String         uwvYn;
    public String         vrYn;

    public static class RootGrids { // ToDo cardTitle 은 공통의 위치에...
        public String section;
        public String homeTeamCd;
        public String awayTeamCd;

        public List<SubGrids> grids;
    }

    public static class SubGrids
    {
        /**
         * STADIUM and HOMESTADIUM share one element type; only the list they arrive in tells them
         * apart.
         */
        public List<ResponseAPIPStadiumGrids>     STADIUM;     // 정보 제공 상세정보 list - 구장명 좌석수 교통
        public List<ResponseAPIPStadiumGrids>     HOMESTADIUM; // 인터미션 | 구장정보
        public List<ResponseAPIPInningGrids>      INNING;      // 이닝 스코어보드
        public List<ResponseAPIPUWVGrids>         UWV;
    }
}
