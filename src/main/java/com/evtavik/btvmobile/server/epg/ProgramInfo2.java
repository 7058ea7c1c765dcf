package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.DataTypes;

public class ProgramInfo2 {

	public String programId;
	public String programName;
	public String hotSpotUrl;
	public DataTypes.RatingCode ratingCode;
	public boolean isLicense;
	public long lStartTime;
	public long lEndTime;

}
