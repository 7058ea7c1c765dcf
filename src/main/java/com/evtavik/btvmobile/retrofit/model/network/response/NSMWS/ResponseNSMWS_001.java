package com.evtavik.btvmobile.retrofit.model.network.response.NSMWS;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

/**
 * 단축 URL 요청 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>SS-00000	SUCCESS</li>
 * 		<li>SS-50000	시스템 에러</li>
 * 		<li>SS-59000	데이터가 없습니다</li>
 * 		<li>BT-11127	시청등급에 의한 접근 권한 없음. 19세 시청 설정 후 사용해 주세요</li>
 * 		<li>BT-12240	SHARE 신청 가능한 메뉴가 아닙니다.</li>
 * 	</ul></li>
 * </ul>
 *
 */
public class ResponseNSMWS_001 extends BaseResponse {
    /**
     * 생성한 단축 URL
     */
    public String share_url;

}
