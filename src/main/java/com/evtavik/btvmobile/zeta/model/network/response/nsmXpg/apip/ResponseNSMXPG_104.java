/*
 * Parses the real-time schedule response into RootGrids entries whose SubGrids carry only LIVE
 * items; counts stay Strings, and neither level extends CardDto, so there are no parent links.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;

import java.util.List;

/**
 * (104) 실시간 SMR 편성표 API
 */
public class ResponseNSMXPG_104 extends BaseResponse {
    public List<RootGrids> grids;

    /**
     * Root 객체
     */
    public static class RootGrids {
        public String totalGridsCount;
        public String gridsCount;
        public List<SubGrids> grids;
    }

    /**
     * Sub 객체
     */
    public static class SubGrids {
        public List<ResponseAPIPLiveGrids> LIVE;
    }
}
