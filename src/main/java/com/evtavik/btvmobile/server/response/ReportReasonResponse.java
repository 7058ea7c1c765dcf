package com.evtavik.btvmobile.server.response;

import com.evtavik.btvmobile.comment2.ReportReason;

import java.util.ArrayList;

public class ReportReasonResponse {

	public String result;
	public String guideMessage;
	public ArrayList<ReportReason> reasonList;

}
