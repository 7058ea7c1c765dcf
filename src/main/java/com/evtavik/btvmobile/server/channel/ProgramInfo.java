package com.evtavik.btvmobile.server.channel;


public class ProgramInfo {

	public String programName;
	public boolean isLicense;
	public String ratingCode;

}
