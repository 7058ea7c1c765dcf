/*
 * Pairs each service id with its concurrent viewer count in the data list; counts stay Strings, so
 * callers parse them before any arithmetic.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * (023) All CCU API
 */
public class ResponseNSMXPG_023 extends BaseResponse {
    public List<WathcingCountData> data;

    public static class WathcingCountData {       // CCU 정보
        public String service_id;                   // 서비스아이디
        public String ccu;          // CCU수
    }
}
