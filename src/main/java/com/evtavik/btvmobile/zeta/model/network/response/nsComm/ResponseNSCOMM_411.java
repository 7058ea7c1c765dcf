/*
 * Response model echoing a comment_no and reason_no pair in root, both held as ints.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_411 extends BaseResponse {

    public Root root;

    public static class Root {
        public int comment_no;
        public int reason_no;
    }

}
