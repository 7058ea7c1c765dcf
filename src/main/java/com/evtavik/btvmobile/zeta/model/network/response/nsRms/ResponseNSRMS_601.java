package com.evtavik.btvmobile.zeta.model.network.response.nsRms;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * [NSRMS] 응답
 */
public class ResponseNSRMS_601 extends BaseResponse {
    /**
     * 시간
     */
    public String time;
    /**
     * 이벤트 코드
     */
    public String event_cd;
}
