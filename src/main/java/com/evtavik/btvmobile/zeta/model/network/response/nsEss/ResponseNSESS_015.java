/*
 * Response to the terms agreement check, which reads only the inherited result field.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 이용약관 고객별 미동의 확인
 */
public class ResponseNSESS_015 extends BaseResponse {

	/**
	 * Case-insensitive match on OK, and a null result yields false.
	 */
	public boolean isResult() {
		return "OK".equalsIgnoreCase(result);
	}

	public String getResult() {
		return result;
	}
}
