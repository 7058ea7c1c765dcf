package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

import java.util.List;

/**
 * 조회수 순위 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>00000	SUCCESS</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSMXPG_012 extends BaseResponse {

    /**
     * 조회수 순위 데이터
     */
    public List<Data> data;

    /**
     * One ranking row. view_count is text, so parse it before sorting; as strings "100" comes
     * before "99".
     */
    public static class Data {

        /**
         * 조회수
         */
        public String view_count;
        /**
         * 클립 ID
         */
        public String clip_id;

    }

}
