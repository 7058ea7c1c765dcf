package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * PUSH 이벤트 수신동의 설정
 */
public class ResponseNSESS_185 extends BaseResponse {

	/**
	 * Subset of ResponseNSESS_177's flags. These are Y/N Strings, so compare with "Y" rather than
	 * parseBoolean.
	 */
	public String mlb_noty_yn; // MLB 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String epl_noty_yn; // EPL 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String kr_player_noty_yn; // KBO선수 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
}
