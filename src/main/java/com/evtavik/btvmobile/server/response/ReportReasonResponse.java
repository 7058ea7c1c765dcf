package com.evtavik.btvmobile.server.response;

import java.util.ArrayList;

public class ReportReasonResponse {

	public String result;
	public String guideMessage;
	public ArrayList<Object> reasonList;

}
