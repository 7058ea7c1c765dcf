/*
 * Carries the home content items, menu id and menu type for one banner card, and tags itself with
 * the banner view type, which HomeCardTypes.CardType maps back to a layout and holder class when
 * view holders are created.
 */
package com.evtavik.btvmobile.zeta2.view.card.banner;

import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.ArrayList;

public class BannerItem extends CardDto{

    public ArrayList<HomeContentItem> bannerItems;
    public String menuId;
    public BtvCodeEnums.MenuType serviceMenuType;

    public BannerItem(ArrayList<HomeContentItem> bannerItems, String menuId, BtvCodeEnums.MenuType serviceMenuType) {
        this.bannerItems = bannerItems;
        this.menuId = menuId;
        this.serviceMenuType = serviceMenuType;
        setViewType(HomeCardTypes.CardType.CARDTYPE_BANNER_VIEW.getViewType());
    }

}
