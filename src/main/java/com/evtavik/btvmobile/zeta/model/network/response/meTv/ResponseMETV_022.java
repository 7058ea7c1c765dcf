/*
 * isResult is true only for a result of exactly OK; null or other values give false.
 */
package com.evtavik.btvmobile.zeta.model.network.response.meTv;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseMETV_022 extends BaseResponse {
    public boolean isResult() {
        return "OK".equals(result);
    }
}
