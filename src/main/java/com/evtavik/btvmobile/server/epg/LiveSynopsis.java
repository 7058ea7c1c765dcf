package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.DataTypes;

public class LiveSynopsis {

	public String result;
	public String reason;
	public String programName;
	public String synopsis;
	public String actorName;
	public String directorName;
	public String mainGenreName;
	public DataTypes.RatingCode ratingCode;
	public boolean isLicense;
	public long lStartTime;
	public long lEndTime;

}
