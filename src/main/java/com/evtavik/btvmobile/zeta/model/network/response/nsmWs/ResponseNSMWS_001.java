/*
 * Holds the single share_url string a response parser fills in beyond BaseResponse.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmWs;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSMWS_001 extends BaseResponse {
    public String share_url;        // 짧은주소
}
