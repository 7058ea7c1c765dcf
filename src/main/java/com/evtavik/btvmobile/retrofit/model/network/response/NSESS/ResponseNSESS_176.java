package com.evtavik.btvmobile.retrofit.model.network.response.NSESS;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

/**
 * 이벤트 예약 정보 조회 API
 *
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>SS-00000	SUCCESS</li>
 * 		<li>SS-50000	시스템 에러</li>
 * 		<li>SS-58000	데이터가 없습니다</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSESS_176 extends BaseResponse {
    /**
     * 경기시작 예약 (Y / N)
     */
    public String game_start_noty_yn;
    /**
     * 득점알림 예약 (Y / N)
     */
    public String score_noty_yn;
    /**
     * 하이라이트 이벤트 예약 (Y / N)
     */
    public String hl_clip_noty_yn;
}
