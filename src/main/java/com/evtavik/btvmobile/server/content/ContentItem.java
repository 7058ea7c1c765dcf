package com.evtavik.btvmobile.server.content;


public class ContentItem {

	public String contentID;
	public String seriesID;
	public String title;
	public String poster;
	public boolean isAdult;
	public String eRating_Code;

}
