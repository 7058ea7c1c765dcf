package com.evtavik.btvmobile.server.announce;

public class NoticeDetailResponse {

	public String result;

}
