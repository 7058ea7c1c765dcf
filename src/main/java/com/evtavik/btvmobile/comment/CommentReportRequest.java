/*
 * Values read from message 25110 when CommentThread files a report.
 */
package com.evtavik.btvmobile.comment;

public class CommentReportRequest {
	public long commentNo = 0;
	public int reasonNo = 0;
}
