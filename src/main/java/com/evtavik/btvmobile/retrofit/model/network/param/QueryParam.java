package com.evtavik.btvmobile.retrofit.model.network.param;

import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;

/**
 * SingleValueParam under the name the older requests use.
 */
public class QueryParam extends SingleValueParam {

    public QueryParam(String itemName) {
        super(itemName);
    }

    public QueryParam(String itemName, String value) {
        super(itemName, value);
    }
}
