package com.evtavik.btvmobile.server.epg;

public class ProgramPolicy {

	public String ratingCode;

}
