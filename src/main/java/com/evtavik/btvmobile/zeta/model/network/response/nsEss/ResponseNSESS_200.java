/*
 * Declares no members, so it is BaseResponse under its own type name.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSESS_200 extends BaseResponse {
}
