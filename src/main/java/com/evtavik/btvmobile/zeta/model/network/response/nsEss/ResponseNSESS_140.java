package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 만 14세 미만 보호자 동의 메일 ( only belle )
 */
public class ResponseNSESS_140 extends BaseResponse {
	/**
	 * Accepts "OK" in any letter case; a null result returns false.
	 */
	public boolean isResult() {
		return "OK".equalsIgnoreCase(result);
	}

	public String getResult() {
		return result;
	}
}
