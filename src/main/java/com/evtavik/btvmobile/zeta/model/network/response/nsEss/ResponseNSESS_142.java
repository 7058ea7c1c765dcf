/*
 * Response to the representative ID change, exposing the inherited result through a check and a
 * getter.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 고객 대표 ID 변경
 */
public class ResponseNSESS_142 extends BaseResponse {

	/**
	 * Case-sensitive: only an exact OK passes, and null gives false.
	 */
	public boolean isResult() {
		return "OK".equals(result);
	}
	public String getResult() {
		return result;
	}
}
