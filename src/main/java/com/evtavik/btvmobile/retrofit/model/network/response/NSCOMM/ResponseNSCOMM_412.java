package com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

/**
 *게시물 사용자 신고 접수 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>CO-00000	SUCCESS</li>
 * 		<li>BT-12111	시청등급에 의한 접근 권한 없음. 19세 시청 설정 후 사용해 주세요</li>
 * 		<li>BT-13111	성인인증 후 사용해 주세요</li>
 * 	</ul></li>
 * </ul>
 *
 */
public class ResponseNSCOMM_412 extends BaseResponse {
    // 유저차단, 게시글 신고 중복 오류
    public static final String RESULT_ALREADY_REPORTED_MESSAGE = "CO-89401";

    /**
     * True only for an exact "OK" in the inherited result. Null gives false.
     */
    public boolean isOk() {
        return "OK".equals(result);
    }

    @Override
    public String toString() {
        StringBuffer sbBuffer = new StringBuffer();

        sbBuffer.append("\n================ ResponseNSCOMM_412 ================\n");

        // This response has no body object, so only result and message are printed. A null in
        // either shows as empty.
        sbBuffer.append("result : ").append(result != null ? result : "").append("\n");
        sbBuffer.append("message : ").append(message != null ? message : "").append("\n");

        sbBuffer.append("==============================================");

        return sbBuffer.toString();
    }

}
