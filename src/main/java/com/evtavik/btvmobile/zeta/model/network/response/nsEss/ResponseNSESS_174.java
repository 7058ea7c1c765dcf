package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 응원구단 조회
 */
public class ResponseNSESS_174 extends BaseResponse {
	/**
	 * Compare the code as text; the value may be null if absent.
	 */
	public String support_team_cd; // 응원 구단 코드
}
