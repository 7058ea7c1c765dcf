/*
 * Identity verification response that adds only a success check.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * SMS/이메일 본인인증
 */
public class ResponseNSESS_141 extends BaseResponse {

	/**
	 * Case-sensitive: only an exact OK passes, and null gives false.
	 */
	public boolean isResult() {
		return "OK".equals(result);
	}
}
