package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 개인 정보 수집/이용 동의
 */
public class ResponseNSESS_190 extends BaseResponse {

	/**
	 * A String flag; test equals("Y") and handle null.
	 */
	public String per_info_yn; // 개인정보 수집동의여부 (Y:동의, N:거부)
}
