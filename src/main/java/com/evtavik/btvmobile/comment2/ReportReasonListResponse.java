package com.evtavik.btvmobile.comment2;

import java.util.ArrayList;

/**
 * 신고 사유 목록 응답 클래스(IF-NSCOMM-401)
 */
public class ReportReasonListResponse {
	public String result						= null; //호출결과
	public String reason						= null; //결과사유
	
	/**
	 * Null until ReportCommentApi replaces it with an empty list before parsing.
	 */
	public ArrayList<ReportReason> reasonList	= null; //신고 사유 list 정보
	public String guideMessage					= null; //안내 메세지
}
