package com.evtavik.btvmobile.server.announce;

import java.util.ArrayList;

public class NoticeListResponse {

	public String result;
	public String noticeVersion;
	public ArrayList<Object> noticeList;

}
