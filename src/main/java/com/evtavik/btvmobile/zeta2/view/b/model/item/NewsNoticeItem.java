/*
 * Wraps one ResponseNSMXPG_022 response as a card item; on null input the constructor logs an
 * error and returns early, leaving Grids null, so anything reading Grids must check for null.
 */
package com.evtavik.btvmobile.zeta2.view.b.model.item;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class NewsNoticeItem extends CardDto{

    public static final String TAG = "NewsNoticeItemDto";

    public ResponseNSMXPG_022 Grids;

    public NewsNoticeItem(ResponseNSMXPG_022 grids) {
        if(grids == null) {
            LogWriter.error(TAG, "NewsNoticeItemDto() mandatory parameter is null.");
            return;
        }

        this.Grids = grids;


    }
}
