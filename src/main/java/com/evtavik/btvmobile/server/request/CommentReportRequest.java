package com.evtavik.btvmobile.server.request;

public class CommentReportRequest {

	public long commentNo;
	public String reasonNo;

}
