/*
 * Response model whose only payload is root.like_count, kept as a String exactly as received;
 * toString prints the header, then the count only when root is present, then a closing rule.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_111 extends BaseResponse {

    public Root root;

    public static class Root {
        public String like_count;
    }

    @Override public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n================ ResponseNSCOMM_111 ================\n");
        if (root != null) {
            sb.append("root.like_count : "); sb.append(root.like_count); sb.append("\n");
        }
        sb.append("==============================================");
        return sb.toString();
    }

}
