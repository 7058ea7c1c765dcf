/*
 * Two-level grid response: root grids with string page and total counts, each over SubGrids
 * holding only VOD lists. Fields start null and nothing here fills them.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;

import java.util.List;

public class ResponseNSMXPG_111 extends BaseResponse {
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
