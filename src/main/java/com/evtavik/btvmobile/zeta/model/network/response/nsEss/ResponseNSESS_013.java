/*
 * SMS send response that carries key and initialVector strings along with helpers over the
 * inherited result.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * SMS 전송
 */
public class ResponseNSESS_013 extends BaseResponse {
	public String key;
	public String initialVector;

	/**
	 * Case-insensitive, so ok also passes, and a null result gives false.
	 */
	public boolean isResult() {
		return "OK".equalsIgnoreCase(result);
	}

	public String getResult() {
		return result;
	}
}
