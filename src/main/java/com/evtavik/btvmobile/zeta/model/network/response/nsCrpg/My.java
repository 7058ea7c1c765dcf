package com.evtavik.btvmobile.zeta.model.network.response.nsCrpg;

/**
 * 녹화예약 중복여부 조회
 */
public class My {
	/**
	 * Shared by the 005, 006 and 007 responses. Each field name must match its JSON key exactly,
	 * so renaming one breaks the mapping.
	 */
	public String MASTER_ID;							// 예약번호
	public String MASTER_NAME;							// 프로그램명
	public String BROADCASTSTARTDATE;					// 녹화시작시간
	public String BROADCASTENDDATE;						// 녹화종료시간
	public String SVC_ID;								// 채널번호
	public String SVC_NAME;								// 채널명
	public String STATUSDESC;							// 녹화예약상태
	public String STATUS;								// 예약상태코드
	public String ADULT_GRADE_CD;						// 등급코드
	public String CHANNEL_IMG_FILE;						// 채널이미지 주소
	public String FREQUENCY;							// 반복녹화여부
}
