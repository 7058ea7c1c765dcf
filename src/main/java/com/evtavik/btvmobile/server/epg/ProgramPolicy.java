package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.DataTypes;

public class ProgramPolicy {

	public DataTypes.RatingCode ratingCode;

}
