/*
 * Two-level grid response with only VOD lists beneath each root grid; counts are strings and all
 * fields start null.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

public class ResponseNSMXPG_110 extends BaseResponse {
    public List<RootGrids> grids;

    /**
     * Extending CardDto lets each root grid be used wherever a CardDto is expected, while still
     * carrying its counts and SubGrids list.
     */
    public static class RootGrids extends CardDto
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
