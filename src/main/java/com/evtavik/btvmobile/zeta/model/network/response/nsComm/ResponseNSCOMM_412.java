/*
 * Response with no payload: isOk checks the inherited result for exactly "OK", and toString prints
 * result and message, showing a null as an empty string.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_412 extends BaseResponse {

    /**
     * 이미 신고된 코멘트에 대해 신고로 등록할 때
     */
    public static final String RESULT_ALREADY_REPORTED_MESSAGE = "CO-89401";

    public boolean isOk() {
        // A null result, or any other code such as RESULT_ALREADY_REPORTED_MESSAGE, returns false.
        return "OK".equals(result);
    }

    @Override public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n================ ResponseNSCOMM_412 ================\n");
        sb.append("result : "); sb.append(result != null ? result : ""); sb.append("\n");
        sb.append("message : "); sb.append(message != null ? message : ""); sb.append("\n");
        sb.append("==============================================");
        return sb.toString();
    }

}
