package com.evtavik.btvmobile.server.b;

public class PlaytimeData {

	public String contentId;
	public String endTime;

}
