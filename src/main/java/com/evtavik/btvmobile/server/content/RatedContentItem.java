package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.DataTypes;

public class RatedContentItem {

	public String contentId;
	public boolean isAdult;
	public DataTypes.RatingCode eRating_Code;
	public boolean isEros;

}
