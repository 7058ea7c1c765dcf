package com.evtavik.btvmobile.server.content;


public class RatedContentItem {

	public String contentId;
	public boolean isAdult;
	public String eRating_Code;
	public boolean isEros;

}
