/*
 * Parses the live-tab broadcast response into RootGrids cards, each holding SubGrids lists of
 * LIVE, CLIP, ALL and VOD items. isValidLiveList looks only at the first RootGrids and, inside it,
 * only at the first SubGrids entry, and returns true when that entry's LIVE list has items.
 * RootGrids acts as the parent card for its child items, reporting its menuId, title and type.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

/**
 * (101) 탭 LIVE > 본방TG API
 */
public class ResponseNSMXPG_101 extends BaseResponse {
    public List<RootGrids> grids;

    private static final String TAG = "ResponseNSMXPG_101";

    /**
     * 본방 영상 리스트가 유효한지 체크한다.
     * @return 유효한 LIVE 정보 있는 경우 true, 아닌 경우 false
     */
    public boolean isValidLiveList() {
        boolean result = false;
        // Example: grids = [root with grids = [{LIVE: [], VOD: [x]}]] yields false, because only
        // LIVE is checked and a non-empty VOD list does not count.
        if (grids != null && !grids.isEmpty() && grids.get(0) != null
                && grids.get(0).grids != null && !grids.get(0).grids.isEmpty()) {
            List<SubGrids> subGrids = grids.get(0).grids;
            if (subGrids != null && !subGrids.isEmpty()) {
                SubGrids valuedSubGrids = subGrids.get(0);
                result = (valuedSubGrids.LIVE != null && !valuedSubGrids.LIVE.isEmpty());
            }
        }

        LogWriter.debug(TAG, "isValidLiveList() " + result);
        return result;
    }

    /**
     * SubGrid Root Model
     */
    public static class RootGrids extends CardDto implements CardDto.ParentCard {
        public String totalGridsCount;
        public String cardTitle;
        public String menuId;
        public String parentMenuId;
        public String cardTypCd;
        public String gridsCount;
        public String typCd;
        public String basDispCnt;
        public String plusBasCnt;
        public String standardTm;
        public String callType;
        public String callObject;
        public List<SubGrids> grids;

        /**
         * Child items that look up their parent get this menuId; it is passed through unchanged
         * and may be null.
         */
        @Override
        public String getParentCardId() {
            return menuId;
        }

        @Override
        public String getParentMenuId() {
            // A null parentMenuId becomes "", so this getter never returns null; type and title
            // pass through and may be null.
            return (parentMenuId != null ? parentMenuId : "");
        }

        @Override
        public String getParentCardType() {
            return cardTypCd;
        }

        @Override
        public String getParentCardTitle() {
            return cardTitle;
        }

        @Override
        public String getRecommendedTag() {
            // Fixed values: no recommended tag and no start point for this card type.
            return "";
        }

        @Override
        public String getStartPointString() {
            return null;
        }
    }

    /**
     * Sub Grid 객체
     */
    public static class SubGrids {
        public List<ResponseAPIPLiveGrids> LIVE;
        public List<ResponseAPIPClipGrids> CLIP;
        public List<ResponseAPIPAllGrids> ALL;
        public List<ResponseAPIPVodGrids> VOD;
    }
}
