package com.evtavik.btvmobile.retrofit.model.network.response.NSESS;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

/**
 * 팀지원 정보 조회 API
 *
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>SS-00000	SUCCESS</li>
 * 		<li>SS-50000	시스템 에러</li>
 * 		<li>SS-59000	데이터가 없습니다</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSESS_174 extends BaseResponse {
	/**
	 * 예약한 지원팀 코드
	 */
	public String support_team_cd;

}
