/*
 * Same VOD-only grid shape: RootGrids has string counts and a SubGrids list, and each SubGrids has
 * one VOD list. No field has a default value.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;

import java.util.List;

public class ResponseNSMXPG_112 extends BaseResponse {
    public List<RootGrids> grids;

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
