/*
 * Holds a two-level grid response: each RootGrids carries a page count, a total count and a list
 * of SubGrids, and each SubGrids holds clip and VOD item lists side by side. Nothing here fills or
 * checks these fields, so any of them can still be null.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;

import java.util.List;

public class ResponseNSMXPG_105 extends BaseResponse {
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
        public List<ResponseAPIPClipGrids> CLIP;
        public List<ResponseAPIPVodGrids> VOD;
    }
}
