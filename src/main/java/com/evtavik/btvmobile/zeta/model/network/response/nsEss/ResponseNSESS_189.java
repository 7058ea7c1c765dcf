package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 무선 회원 개인 정보 수집/이용 동의 - 반드시 설정 API (sms_auth 필요)
 */
public class ResponseNSESS_189 extends BaseResponse {
	/**
	 * Y/N String; compare with "Y", since parseBoolean treats it as false.
	 */
	public String per_info_target_yn; // 개인정보 수집대상여부 (Y:대상, N:대상아님)
}
