package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.DataTypes;

public class ScoreRequest {

	public String masterId;
	public String rating;
	public DataTypes.MenuType typeCode;

}
