package com.evtavik.btvmobile.server.channel;

import com.evtavik.btvmobile.data.DataTypes;

public class ProgramInfo {

	public String programName;
	public boolean isLicense;
	public DataTypes.RatingCode ratingCode;

}
