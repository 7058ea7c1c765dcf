/*
 * Response for this call that adds no fields beyond BaseResponse.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSESS_102 extends BaseResponse {

}
