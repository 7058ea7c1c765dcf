/*
 * Response with no payload of its own: toString prints only the inherited result and message, and
 * replaces a null with an empty string so the dump never shows the word null.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_204 extends BaseResponse {

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n================ ResponseNSCOMM_204 ================\n");
        sb.append("result : " + (result != null ? result : "") + "\n");
        sb.append("message : " + (message != null ? message : "") + "\n");
        sb.append("===================================================");
        return sb.toString();
    }

}
