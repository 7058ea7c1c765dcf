package com.evtavik.btvmobile.ui.home.item;

import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.server.content.ContentListResponse;
import com.evtavik.btvmobile.server.epg.CastInfoResponse;
import com.evtavik.btvmobile.zeta.media.recommand.CastItem;

import java.util.ArrayList;

/**
 * An item of the older my-brand list: the current CastItem (same view types and members) under
 * the older name. The older brand and content-list responses hold only their result in this tree,
 * so they convert to no items.
 */
public class DisplayItem extends CastItem {

    public static ArrayList<DisplayItem> getConvertedCastInfo(CastCheckInfo castInfo, CastInfoResponse brandInfo,
                                                              ContentListResponse contentListInfo, boolean isVertical) {
        return new ArrayList<DisplayItem>();
    }
}
