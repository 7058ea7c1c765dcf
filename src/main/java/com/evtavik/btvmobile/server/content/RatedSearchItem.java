package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.DataTypes;

public class RatedSearchItem {

	public String contentId;
	public boolean isAdult;
	public DataTypes.RatingCode rating;

}
