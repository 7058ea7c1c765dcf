package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.DataTypes;

public class RatedVod {

	public String contentId;
	public String title;
	public String poster;
	public String categoryName;
	public String staff;
	public boolean isAdult;
	public boolean isFree;
	public boolean isHD;
	public DataTypes.RatingCode rating;

}
