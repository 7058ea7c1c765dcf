package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 고객 등급정보 조회
 */
public class ResponseNSESS_144 extends BaseResponse {

	public String watchLevel;		// 시청등급
	public String purcAuthEstYn;    // 유료 인증여부 (Y/N)

	/**
	 * Case-insensitive OK check; a null result gives false.
	 */
	public boolean isResult() {
		return "OK".equalsIgnoreCase(result);
	}
}
