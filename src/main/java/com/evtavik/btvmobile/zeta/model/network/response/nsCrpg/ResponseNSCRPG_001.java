package com.evtavik.btvmobile.zeta.model.network.response.nsCrpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 녹화예약 등록
 */
public class ResponseNSCRPG_001 extends BaseResponse {
	/**
	 * Compare these against the server's result code. They differ from ResponseNSCRPG_003's
	 * one-minute code, CR-910003, so the two are not interchangeable.
	 */
	public static final String RESULT_RESERVATION_FAIL_1_MINUTE = "CR-910001";		//1분 이내 동일 요청
	public static final String RESULT_RESERVATION_FAIL_ANOTHER_EXIST = "CR-910002";	//기녹화중인 다른 프로그램이 예약되어있을 경
	public static final String RESULT_RESERVATION_FAIL_DUPLICATED = "CR-910004";	//중복데이터 응답

	public Node node;

	public static class Node {
		public String MUSER_NUM;			// belle member id(unique)
		public String MASTER_ID;			// 예약번호
		public String MASTER_NAME;			// 프로그램명
		public String BROADCASTSTARTDATE;	// 녹화시작시간
		public String BROADCASTENDDATE;		// 녹화종료시간
		public String SVC_ID;				// 채널번호
		public String SVC_NAME;				// 채널명
		public String STATUSDESC;			// 녹화예약상태
		public String STATUS;				// 예약상태코드
		public String UUID;					// uuid (belle member id)
		public String REGDATE;				// 등록일시
		public String UPDDATE;				// 수정일시
		public String ADULT_GRADE_CD;		// 등급코드
		public String CHANNEL_IMG_FILE;		// 채널이미지 주소
		public String FREQUENCY;			// 반복녹화여부
		public String RESERVEDATE;			// db에 저장된 나의 예약 리스트 최근 체크 날짜
		/**
		 * Kept as a String even though it counts updates; parse it before comparing numerically.
		 */
		public String ISEQUAL;				// 동시에체크하여 db에 저장하는 경우 update된 데이터인지 비교하는 필드이며 업데이트가 진행된 횟수만큼 증가시킨다.
	}
}
