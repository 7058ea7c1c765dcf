package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 회원정보 수정
 */
public class ResponseNSESS_180 extends BaseResponse {

	public String nick_nm_yn; // 닉네임 노출 여부 (Y:노출 , N:비노출)
	public String nick_nm; // 닉네임

	/**
	 * Case-insensitive; any casing of "OK" succeeds, and null fails.
	 */
	public boolean isResult() {
		return "OK".equalsIgnoreCase(result);
	}
}
