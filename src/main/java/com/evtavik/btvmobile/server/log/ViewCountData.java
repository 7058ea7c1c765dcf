package com.evtavik.btvmobile.server.log;

import com.evtavik.btvmobile.data.DataTypes;

public class ViewCountData {

	public String clipID;
	public String clipRegistDate;
	public String menuID;
	public DataTypes.ClipType eClip_Type;

}
