package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.DataTypes;

import java.io.Serializable;

public class ProgramPolicy implements Serializable {

	public DataTypes.RatingCode ratingCode;

}
