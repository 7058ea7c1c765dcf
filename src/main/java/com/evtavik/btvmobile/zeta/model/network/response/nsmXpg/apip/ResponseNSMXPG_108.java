/*
 * Two-level grid response whose inner SubGrids holds only a clip list. RootGrids pairs the page
 * count with a total count, both kept as strings, over its SubGrids list.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;

import java.util.List;

public class ResponseNSMXPG_108 extends BaseResponse {
    public List<RootGrids> grids;

    public static class RootGrids
    {
        public String gridsCount;
        public String totalGridsCount;
        public List<SubGrids> grids;
    }

    public static class SubGrids
    {
        public List<ResponseAPIPClipGrids> CLIP;
    }
}
