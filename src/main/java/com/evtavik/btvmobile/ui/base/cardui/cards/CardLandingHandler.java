package com.evtavik.btvmobile.ui.base.cardui.cards;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums.LinkTargetType;
import com.evtavik.btvmobile.data.BtvCodeEnums.MenuType;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.ui.click.ContentClickHandler;

/**
 * Opens the landing of a card or card item. landingType is the card call type of the card list
 * (TV: watch the content now, HY: call the next menu, NO: the content's detail or the
 * broadcaster's page) or a link target code; landingData is its target (content id, service id,
 * menu id or url); targetId is the content type ("2" cast, "4" live, "6" and "7" VOD). The link
 * is opened by ContentClickHandler.
 */
public class CardLandingHandler {

    private Context context;

    public CardLandingHandler(Context context) {
        this.context = context;
    }

    /** Returns false when nothing can be opened (no activity, no target or an unknown type). */
    public boolean move(String landingType, String landingData, String targetId) {
        if (!(context instanceof Activity) || TextUtils.isEmpty(landingType) || TextUtils.isEmpty(landingData)) {
            return false;
        }

        HomeContentItem item = new HomeContentItem();
        item.contentLocation = landingData;
        if ("HY".equals(landingType)) {
            item.contentType = LinkTargetType.VOD_MENU;
        } else if ("NO".equals(landingType) && landingData.startsWith("http")) {
            item.contentType = LinkTargetType.WEB_URL;
        } else if ("TV".equals(landingType) || "NO".equals(landingType)) {
            item.contentType = "4".equals(targetId) ? LinkTargetType.SERVICE_ID : LinkTargetType.VOD_CID;
            if ("2".equals(targetId)) {
                item.eServiceMenuType = MenuType.SERVICE_MENU_TYPE_CAST;
            }
        } else {
            item.contentType = LinkTargetType.m_oCodeEnumMap.find(landingType);
        }

        if (item.contentType == null || item.contentType == LinkTargetType.NONE) {
            return false;
        }
        ContentClickHandler.processOnClickBanner((Activity) context, item, false, false);
        return true;
    }
}
