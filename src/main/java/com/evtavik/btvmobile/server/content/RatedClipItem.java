package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.DataTypes;

public class RatedClipItem {

	public String clipId;
	public boolean isAdult;
	public DataTypes.RatingCode eRating_Code;

}
