package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 휴대폰 번호 변경 확인
 */
public class ResponseNSESS_162 extends BaseResponse {

	/**
	 * Declaring result here hides the result field inherited from BaseResponse. Code holding a
	 * BaseResponse reference reads the other field.
	 */
	public String result = null; 	// RESULT(TRUE: 정상처리, FALSE: 오류처리)
	public String reason = null; 	// 오류발생시 사유
	public String user_id = null; 	// 사용자 ID
	public String cast_info = null;	// 자녀 연령 정보 (20/10/10/8)
	public String cast_all = null;	// 0/12/15/18/20
	
	public String cast_default = null;// 최초 5세의 디폴트 경우, 등급설정이 가능하면 "N" / 디폴트 영유아 설정 경우, 등급이 없게되므로 "Y"
	// 초기 셋팅은 Y 이고 cast_info 가 null 이다.
	// N 이면 cast_info 는 정상적으로 등급정보가 담겨져 있어야 함
		
	public String cast_real = null;	// real 18/15/7/3(실제 성인이 우선순위 적용된 값)
}
