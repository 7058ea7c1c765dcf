/*
 * Response for this call that adds no fields beyond BaseResponse.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsCss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCSS_205 extends BaseResponse {

}
