package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 관심팀 PUSH설정
 */
public class ResponseNSESS_186 extends BaseResponse {

	/**
	 * Same four intrst flags as ResponseNSESS_177. ResponseNSESS_187 returns the first three but
	 * not intrst_team_noty_yn.
	 */
	public String intrst_game_start_noty_yn; // 관심팀 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_score_noty_yn; // 관심팀 실시간 점수 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_hl_clip_noty_yn; // 관심팀 하이라이트 클립 등록 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_team_noty_yn; // 관심팀 PUSH 이벤트 여부(전체 PUSH 수신 거부면 N)
}
