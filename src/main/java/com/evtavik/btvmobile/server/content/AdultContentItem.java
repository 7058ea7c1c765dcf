package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.DataTypes;

public class AdultContentItem {

	public String contentId;
	public boolean isAdult;
	public DataTypes.RatingCode eRating_Code;

}
