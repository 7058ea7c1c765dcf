/*
 * Wraps a nested root object holding a count string. isResult is true only when the inherited
 * result is exactly "OK", compared case-sensitively.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsFeed;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSFEED_103 extends BaseResponse {
    public static class FEED {
        public String count;
    }

    public FEED root;


    public boolean isResult() {
        return "OK".equals(result);
    }
}
