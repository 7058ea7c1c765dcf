/*
 * Response body that carries a single My reservation record in its my field.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsCrpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 녹화예약 중복여부 조회
 */
public class ResponseNSCRPG_006 extends BaseResponse {
	public My my;
}
