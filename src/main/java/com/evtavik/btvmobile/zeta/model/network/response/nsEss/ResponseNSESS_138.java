/*
 * Paid authentication change response that adds a success check.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 유료인증 여부 변경
 */
public class ResponseNSESS_138 extends BaseResponse {

	/**
	 * Case-sensitive: only an exact OK counts, and ok fails.
	 */
	public boolean isResult() {
		return "OK".equals(result);
	}

}
