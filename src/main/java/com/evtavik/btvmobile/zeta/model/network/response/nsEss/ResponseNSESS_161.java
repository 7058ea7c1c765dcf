package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 휴대폰 번호 변경
 */
public class ResponseNSESS_161 extends BaseResponse {

	public String mdn_user_cd; // 가입자 구분
	public String phone_num; // 회원 회원폰번호
	/**
	 * Comes as a String; compare against "1" or "2", not an int.
	 */
	public String login_mode; // LoginMode (1:ID/PWD 로그인, 2:PIN 로그인)
	public String next_url;	// SKB 본인 인증 모듈 사용을 위해 (SKB CI 본인인증 화면주소 전달)
}
