package com.evtavik.btvmobile.server.epg;


public class ProgramInfo2 {

	public String programId;
	public String programName;
	public String hotSpotUrl;
	public String ratingCode;
	public boolean isLicense;
	public long lStartTime;
	public long lEndTime;

}
