package com.evtavik.btvmobile.server.model;

import com.evtavik.btvmobile.data.DataTypes;

public class RatedItem {

	public String contentId;
	public boolean isAdult;
	public DataTypes.RatingCode rating;

}
