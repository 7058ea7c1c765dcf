package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSESS_128 extends BaseResponse {
	/**
	 * Y/N flags arrive as Strings; compare against "Y", not with parseBoolean.
	 */
	public String evt_bnfnoty_yn;	// 벨르 이벤트 PUSH 동의 여부 (Y:동의, N:거부)
	public String cnts_updnoty_yn;	// 컨텐츠 업데이트 소식 이벤트 PUSH 동의 여부 (Y:동의, N:거부)
}
