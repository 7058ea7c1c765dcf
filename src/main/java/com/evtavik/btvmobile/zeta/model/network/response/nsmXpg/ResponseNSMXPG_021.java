/*
 * Holds the two String fields section_order and menu_group parsed from this reply.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * (021) API
 */
public class ResponseNSMXPG_021 extends BaseResponse {
    public String section_order;
    public String menu_group;
}
