package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 전체 PUSH 수신동의 조회
 */
public class ResponseNSESS_177 extends BaseResponse {
	/**
	 * Superset of the flags in the 175, 185 and 186 responses; field names must match their JSON
	 * keys. Values are Y/N Strings, so test equals("Y") and guard against null.
	 */
	public String mlb_noty_yn;				//MLB 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String epl_noty_yn;				//EPL 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String support_team_cd;			//응원팀 코드
	public String support_noty_yn;			//응원팀 하이라이트 클립 등록 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String score_noty_yn;			//응원팀 실시간 점수 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String game_start_noty_yn;		//응원팀 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String hl_clip_noty_yn;			//파울볼 클립 등록 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_team_cd;			//관심팀 코드
	public String intrst_game_start_noty_yn;//관심팀 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_score_noty_yn;		//관심팀 실시간 점수 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_hl_clip_noty_yn;	//관심팀 하이라이트 클립 등록 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String supt_player_cd;			//응원중인 선수 코드
	public String supt_player_noty_yn;		//응원선수 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String kr_player_noty_yn;		//KBO선수 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_team_noty_yn;		//관심팀 PUSH 이벤트 여부(전체 PUSH 수신 거부면 N)
}
