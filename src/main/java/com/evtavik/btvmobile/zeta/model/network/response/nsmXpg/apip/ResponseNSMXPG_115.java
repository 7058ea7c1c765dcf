/*
 * Clip card response whose root grids act as parent cards. RootGrids extends CardDto and
 * implements CardDto.ParentCard, and its getters read from its own menu, card type and title
 * fields. Each root grid then holds SubGrids with clip lists.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

public class ResponseNSMXPG_115 extends BaseResponse {
    public List<RootGrids> grids;
    public String          state;

    public static class RootGrids extends CardDto implements CardDto.ParentCard
    {
        public String menuId;
        public String cardTypCd;
        public String typCd;
        public String callType;
        public String callObject;
        public String cardTitle;
        public String cardHeadline;
        public String gridsCount;
        public String totalGridsCount;
        public String section;
        public String parentMenuId;
        public String myTeamCd;
        public String spoDt;

        /**
         * A primitive int, so it reads 0 when never set, unlike the null string fields.
         */
        public int  dividerHeight;
        public List<SubGrids> grids;

        @Override
        public String getParentCardId()
        {
            // The parent card id comes from menuId, not from a separate id field.
            return menuId;
        }

        @Override
        public String getParentMenuId() {
            // Returns an empty string for null, so callers need no null check; the id, type and
            // title getters return their fields as they are, null included.
            return parentMenuId == null ? "" : parentMenuId;
        }

        @Override
        public String getParentCardType()
        {
            return cardTypCd;
        }

        @Override
        public String getParentCardTitle()
        {
            return cardTitle;
        }

        /**
         * The recommended tag and start point are fixed values, an empty string and null, whatever
         * the fields hold.
         */
        @Override
        public String getRecommendedTag() {
            return "";
        }

        @Override
        public String getStartPointString() {
            return null;
        }
    }

    public static class SubGrids
    {
        public List<ResponseAPIPClipGrids> CLIP;
    }
}
