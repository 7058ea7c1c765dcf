/*
 * Response to the email code change that adds only a success check.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 이메일 인증번호 변경
 */
public class ResponseNSESS_143 extends BaseResponse {

	/**
	 * Case-insensitive match on OK, and a null result gives false.
	 */
	public boolean isResult() {
		return "OK".equalsIgnoreCase(result);
	}
}
