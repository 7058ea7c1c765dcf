package com.evtavik.btvmobile.retrofit.model.network.response.NSESS;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

/**
 * 팀지원 예약 정보 등록 API
 *
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>SS-00000	SUCCESS</li>
 * 		<li>SS-50000	시스템 에러</li>
 * 		<li>SS-59000	<li>데이터가 없습니다</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSESS_175 extends BaseResponse {
    /**
     * 팀지원 예약 수신 여부
     */
    public String support_noty_yn;

}
