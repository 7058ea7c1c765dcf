package com.evtavik.btvmobile.ui.base.cardui.cards;

import android.app.Activity;
import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.ui.click.ContentClickHandler;

/**
 * Opens the landing of a card or card item: landingType is a link target code
 * (BtvCodeEnums.LinkTargetType) and landingData its location; targetId is the card content type
 * ("2" is a cast, which plays as a clip). The link itself is opened by ContentClickHandler.
 */
public class CardLandingHandler {

    private Context context;

    public CardLandingHandler(Context context) {
        this.context = context;
    }

    /** Returns false when nothing can be opened (no activity, unknown or empty link). */
    public boolean move(String landingType, String landingData, String targetId) {
        BtvCodeEnums.LinkTargetType type = BtvCodeEnums.LinkTargetType.m_oCodeEnumMap.find(landingType);
        if (!(context instanceof Activity) || type == null || type == BtvCodeEnums.LinkTargetType.NONE || landingData == null) {
            return false;
        }

        HomeContentItem item = new HomeContentItem();
        item.contentType = type;
        item.contentLocation = landingData;
        if ("2".equals(targetId)) {
            item.eServiceMenuType = BtvCodeEnums.MenuType.SERVICE_MENU_TYPE_CAST;
        }
        ContentClickHandler.processOnClickBanner((Activity) context, item, false, false);
        return true;
    }
}
