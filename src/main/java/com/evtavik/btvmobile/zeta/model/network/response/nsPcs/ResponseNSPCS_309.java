/*
 * Adds only isResult, which is true exactly when the inherited result equals "OK", compared
 * case-sensitively, so null gives false.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsPcs;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSPCS_309 extends BaseResponse{

    public boolean isResult() {
        if( "OK".equals(this.result ) ) {
            return true;
        } else {
            return false;
        }
    }

}
