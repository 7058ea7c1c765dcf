package com.evtavik.btvmobile.server.content;


public class RatedClipItem {

	public String clipId;
	public boolean isAdult;
	public String eRating_Code;

}
