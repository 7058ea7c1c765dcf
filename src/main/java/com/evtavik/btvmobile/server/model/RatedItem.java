package com.evtavik.btvmobile.server.model;


public class RatedItem {

	public String contentId;
	public boolean isAdult;
	public String rating;

}
