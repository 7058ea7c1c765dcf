package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 잔여 할당량 및 6만5천원 달성 여부 조회
 */
public class ResponseNSESS_191 extends BaseResponse {

	public String bandplaypack_yn; // 6만5천원 달성 여부
	/**
	 * Amounts arrive as Strings. Parse them before adding or comparing, and handle null or
	 * non-numeric text.
	 */
	public String total_data; // 할당량합계
	public String remain_data; // 사용가능 할당량
	public String use_data; // 사용한 할당량
	public String usim_phone_num_eq_yn; // 회원 전화번호와 USIM 전화번호 동일 여부 (Y/N)
	public String bandplaypack_cd; // 요금제 코드
}
