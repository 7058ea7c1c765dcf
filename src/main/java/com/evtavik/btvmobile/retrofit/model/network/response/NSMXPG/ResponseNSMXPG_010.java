package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

/**
 * 시청 히스토리 침해 마스터 ID 전송 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>00000	SUCCESS</li>
 * 		<li>50000	시스템 에러</li>
 * 		<li>99999	master id 가 존재 하지 않습니다.</li>
 * 		<li>99999	MASTER ID SQL 조회 에러 입니다.</li>
 * 		<li>99999	CS DB IP ERROR</li>
 * 		<li>99999	ADMIN HISTORY INSERT 에러 입니다.</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSMXPG_010 extends BaseResponse {

}
