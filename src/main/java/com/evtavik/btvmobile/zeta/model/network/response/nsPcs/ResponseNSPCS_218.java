/*
 * Declares no members, so it is BaseResponse under its own type name.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsPcs;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSPCS_218 extends BaseResponse {
}
