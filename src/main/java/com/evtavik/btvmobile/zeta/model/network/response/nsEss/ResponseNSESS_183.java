/*
 * Response to setting the interest team, returning the team code as a string.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 관심팀 설정
 */
public class ResponseNSESS_183 extends BaseResponse {

	public String intrst_team_cd; // 관심팀 코드
}
