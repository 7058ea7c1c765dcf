/*
 * Response type adding one string, dup_play_yn, to BaseResponse; it has no logic.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSESS_199 extends BaseResponse {
    /**
     * 동일단말 타회선여부
     */
    public String dup_play_yn;
}
