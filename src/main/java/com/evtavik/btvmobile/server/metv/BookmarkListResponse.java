package com.evtavik.btvmobile.server.metv;

public class BookmarkListResponse {

	public String result;

}
