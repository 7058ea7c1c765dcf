package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 회원가입
 */
public class ResponseNSESS_188 extends BaseResponse {

	public String token_key; // Token key 값
	/**
	 * member_gbn uses one-letter codes, while svc_provider uses two-letter codes for the same
	 * carriers.
	 */
	public String member_gbn; // 회원구분 (S:SKT, K:KT, L:LG)
	public String skt_mem_yn; // SKT 유선,무선 회원 구분(Y:유선, N:무선)
	public String svc_provider; // 동의약관 3사 구분 코드(SW:SKT, KT:KT, LQ:LG)

}
