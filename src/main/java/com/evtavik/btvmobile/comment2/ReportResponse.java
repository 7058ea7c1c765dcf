package com.evtavik.btvmobile.comment2;

/**
 * 신고 요청 응답 클래스(IF-NSCOMM-411)
 */
public class ReportResponse {
	/**
	 * Set by ReportCommentApi. reason stays null when result is OK and holds the server message
	 * otherwise.
	 */
	public String result						= null; //호출결과
	public String reason						= null; //결과사유
	public long commentNo						= 0; //댓글번호
}
