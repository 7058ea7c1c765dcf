/*
 * Parses the live-tab TAB response: a myAlarmCnt string plus RootGrids cards, each holding
 * SubGrids lists that may carry CLIP, ALL, LIVE, VOD and SPORTS items at once. No helper here
 * picks or merges lists, so every typed list is read straight from its field.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

/**
 * (102) 탭 LIVE > TAB API
 */
public class ResponseNSMXPG_102 extends BaseResponse {
    public String myAlarmCnt;
    public List<RootGrids> grids;

    /**
     * SubGrids 루트 모델
     */
    public static class RootGrids extends CardDto implements CardDto.ParentCard {
        public List<SubGrids> grids;
        public String totalGridsCount;
        public String cardTypCd;
        public String cardTitle;
        public String cardGroup;
        public String gridsCount;
        public String callType;
        public String callObject;
        public String recomSrc;
        public String parentMenuId;

        @Override
        public String getParentCardId() {
            return "";
        }

        @Override
        public String getParentMenuId() {
            // A null parentMenuId becomes "" here; type and title pass through unchanged and may
            // be null.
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
            return "";
        }

        @Override
        public String getStartPointString() {
            return null;
        }
    }

    /**
     * SUB 리스트, 5가지 Type을 모두 가질 수도 있다.
     */
    public static class SubGrids {
        public List<ResponseAPIPClipGrids> CLIP;
        public List<ResponseAPIPAllGrids> ALL;
        public List<ResponseAPIPLiveGrids> LIVE;
        public List<ResponseAPIPVodGrids> VOD;
        /**
         * Among the grid responses in this package, only this SubGrids has a SPORTS list.
         */
        public List<ResponseAPIPSportsGrids> SPORTS;
    }
}
