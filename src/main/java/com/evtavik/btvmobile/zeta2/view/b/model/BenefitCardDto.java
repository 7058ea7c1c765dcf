/*
 * Builds a home card for one menu: the constructor stores the menu id, looks up that menu's
 * benefit info from the Btvmobile application singleton, and sets the benefit-info view type.
 */
package com.evtavik.btvmobile.zeta2.view.b.model;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_311;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;

public class BenefitCardDto extends CardDto {
    public ResponseNSPCS_311.BenefitInfo mBenefitItem;
    public String mMenuId;

    public BenefitCardDto(String menuId) {
        mMenuId =menuId;
        mBenefitItem = Btvmobile.getInstance().getMenuBenefitItem(menuId);
        setViewType(HomeCardTypes.CardType.CARDTYPE_BENEFIT_INFO_VIEW.getViewType());
    }
}
