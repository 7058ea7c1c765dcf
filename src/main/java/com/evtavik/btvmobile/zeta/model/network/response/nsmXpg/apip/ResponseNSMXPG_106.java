/*
 * Same two-level grid shape as its neighbours, but each SubGrids carries only a VOD list. Fields
 * stay null until assigned, and the count fields are strings that callers must convert.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;

import java.util.List;

public class ResponseNSMXPG_106 extends BaseResponse {
    public List<RootGrids> grids;
    public String          group; // ToDo 패턴의 연관성 파악 후 수정

    public static class RootGrids
    {
        public String gridsCount;
        public String totalGridsCount;
        public List<SubGrids> grids;
    }

    public static class SubGrids
    {
        public List<ResponseAPIPVodGrids> VOD;
    }
}
