/*
 * Names the NXLOG_003 response; it declares no fields beyond BaseResponse's.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nxLog;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNXLOG_003 extends BaseResponse {
}
