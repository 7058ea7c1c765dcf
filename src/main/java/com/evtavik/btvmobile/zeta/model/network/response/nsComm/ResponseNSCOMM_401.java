/*
 * Response model pairing a guide_message with a single Reasons object holding reason_no and
 * reason; reasons is one object, not a list.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_401 extends BaseResponse {

    public Root root;

    public static class Root {
        public String guide_message;
        public Reasons reasons;
    }

    public static class Reasons {
        public int reason_no;
        public String reason;
    }
}
