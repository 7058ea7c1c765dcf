package com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

/***
 * Data Sync Date 수신 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>BT-11901	sync date data 조회 fail</li>
 * 		<li>BT-11902	sync date data 조회 DEV Detail fail</li>
 * 		<li>BT-11903	sync date data write fail</li>
 * 		<li>BT-11904	sync date data update fail</li>
 * 	</ul></li>
 * </ul>
 *
*/

public class ResponseNSCOMM_205 extends BaseResponse {

    /** 서버 응답 Root 객체 */
    public Root root;

    /**
     * Checks the inherited result for exactly "OK". A null result gives false.
     */
    public boolean isOk() {
        return "OK".equals(result);
    }

    /** Response 객체 String 출력 함수 */
    @Override
    public String toString() {
        StringBuffer sbBuffer = new StringBuffer();

        sbBuffer.append("\n================ ResponseNSCOMM_205 ================\n");

        // A null result or message prints as empty text.
        sbBuffer.append("result : ").append(result != null ? result : "").append("\n");
        sbBuffer.append("message : ").append(message != null ? message : "").append("\n");

        if(root != null){
            // Unlike result and message above, a null id or date prints as the word "null",
            // because String.valueOf of a null Object returns "null".
            sbBuffer.append("user_id : ").append(String.valueOf(root.user_id)).append("\n");
            sbBuffer.append("start_date : ").append(String.valueOf(root.start_date)).append("\n");
            sbBuffer.append("end_date : ").append(String.valueOf(root.end_date)).append("\n");
        }

        sbBuffer.append("==============================================");

        return sbBuffer.toString();
    }

    /**
     * Both dates stay as raw server strings. Nothing here parses them or checks their format.
     */
    public static class Root {
        /**
         *	사용자 ID
         */
        public String user_id;
        /**
         *	서버 기준 시작을 알리는 datetime
         */
        public String start_date;
        /**
         *	서버 기준 마지막을 알리는 datetime
         */
        public String end_date;
    }
}
