package com.evtavik.btvmobile.server.content;


public class AdultContentItem {

	public String contentId;
	public boolean isAdult;
	public String eRating_Code;

}
