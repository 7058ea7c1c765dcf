/*
 * Builds a 1x1 image card from a thumbnail path and call info, and fixes its view type when it is
 * constructed. Every constructor ends in the four-argument one, so the view type is always set.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class ResponseAPIPImageCard extends CardDto {

    public String thumbFilePath;
    public String callType;
    public String callObject;
    public String typCd;
    public String menuName;
    public String menuId;

    /**
     * Leaves all four values null but still gets the image-card view type.
     */
    public ResponseAPIPImageCard() {
        this(null, null, null, null);
    }

    /**
     * rootGrids must be non-null. The menu fields and parent are copied after the delegated
     * constructor has run.
     */
    public ResponseAPIPImageCard(ResponseNSMXPG_100.RootGrids rootGrids) {
        this(rootGrids.thumFilePath, rootGrids.callType, rootGrids.callObject, rootGrids.typCd);
        menuId = rootGrids.menuId;
        menuName = rootGrids.menuName;
        setParent(rootGrids.getParent());
    }

    public ResponseAPIPImageCard(String thumbFilePath, String callType, String callObject, String typCd) {
        this.thumbFilePath = thumbFilePath;
        this.callType = callType;
        this.callObject = callObject;
        this.typCd = typCd;
        setViewType(HomeCardTypes.CardType.GEN_19_COMMON_1X1_IMAGE.getViewType());
    }

    /**
     * Only typCd "2" returns true, and null gives false.
     */
    public boolean isClipType() {
        return "2".equals(typCd);
    }

}
