package com.evtavik.btvmobile.comment2;

/**
 * One report reason. reasonNo is the value a report request sends as reason_no.
 */
public class ReportReason {
	public int reasonNo							= 0; //신고번호
	public String reason						= null; //신고 사유
}
