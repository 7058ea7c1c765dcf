/*
 * Response model whose payload is a user_id with a start_date and end_date, and isOk reports
 * success from the inherited result field. toString prints result and message even when root is
 * null, then prints the three root fields only if root exists.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_205 extends BaseResponse {

    public Root root;

    public boolean isOk() {
        // Case-sensitive: only exactly "OK" succeeds, and a null result gives false.
        return "OK".equals(result);
    }

    public static class Root {
        public String user_id;
        public String start_date;
        public String end_date;
    }

    @Override public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n================ ResponseNSCOMM_205 ================\n");
        sb.append("result : "); sb.append(result != null ? result : ""); sb.append("\n");
        sb.append("message : "); sb.append(message != null ? message : ""); sb.append("\n");
        if (root != null) {
            sb.append("user_id : "); sb.append(root.user_id); sb.append("\n");
            sb.append("start_date : "); sb.append(root.start_date); sb.append("\n");
            sb.append("end_date : "); sb.append(root.end_date); sb.append("\n");
        }
        sb.append("==============================================");
        return sb.toString();
    }
}
