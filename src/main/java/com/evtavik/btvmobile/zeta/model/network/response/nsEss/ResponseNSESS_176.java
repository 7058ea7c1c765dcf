package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * PUSH 수신동의 세팅
 */
public class ResponseNSESS_176 extends BaseResponse {
	/**
	 * Returns three of the four flags in ResponseNSESS_175; support_noty_yn is not included.
	 */
	public String score_noty_yn;	//응원팀 실시간 점수 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String game_start_noty_yn;	//응원팀 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String hl_clip_noty_yn;	//파울볼 클립 등록 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
}
