/*
 * Response type adding nonce, client_id and client_secret strings to BaseResponse, with no logic
 * of its own.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSESS_195 extends BaseResponse {
    /**
     * 넌스
     */
    public  String nonce;
    public String client_id;
    public String client_secret;
}
