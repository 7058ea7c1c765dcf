/*
 * Parses the AllNOW popular-menu response: a group string and RootGrids entries, each with
 * SubGrids lists of ALL, CLIP and VOD items. Unlike the card responses, these RootGrids do not
 * extend CardDto, so they carry no parent links and cannot serve as parent cards.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;

import java.util.List;

/**
 * (103) AllNOW탭 TG(인기상위메뉴) API
 */
public class ResponseNSMXPG_103 extends BaseResponse {
    public String group;
    public List<RootGrids> grids;

    /**
     * Root Grids 리스트 모델
     */
    public static class RootGrids {
        public List<SubGrids> grids;
        public String totalGridsCount;
        public String gridsCount;
    }

    /**
     * Sub Grid 객체
     */
    public static class SubGrids {
        public List<ResponseAPIPAllGrids> ALL;
        public List<ResponseAPIPClipGrids> CLIP;
        public List<ResponseAPIPVodGrids> VOD;
    }
}
