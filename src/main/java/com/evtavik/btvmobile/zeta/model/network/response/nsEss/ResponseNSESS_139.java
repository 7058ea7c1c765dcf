/*
 * Identity verification response that exposes the inherited result and message through getters.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * SMS/이메일 본인인증
 */
public class ResponseNSESS_139 extends BaseResponse {

	/**
	 * Case-sensitive: only an exact OK passes, and null gives false.
	 */
	public boolean isResult() {
		return "OK".equals(result);
	}

	public String getMessage() {
		return message;
	}
	public String getResult() {
		return result;
	}

}
