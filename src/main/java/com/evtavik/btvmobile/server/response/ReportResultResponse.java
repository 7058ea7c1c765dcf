package com.evtavik.btvmobile.server.response;

public class ReportResultResponse {

	public String result;

}
