package com.evtavik.btvmobile.zeta.model.network.response.nsCrpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 녹화예약 조회
 */
public class ResponseNSCRPG_003 extends BaseResponse {
	/**
	 * Distinct from ResponseNSCRPG_001's CR-910001; check each response against its own constant.
	 */
	public static final String RESULT_FAIL_1_MINUTE = "CR-910003"; //1분 이내 동일 요청
}
