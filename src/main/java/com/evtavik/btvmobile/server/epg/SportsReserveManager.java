package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.DataTypes;

public class SportsReserveManager {

	public DataTypes.SelectScope eSelectScope;
	public boolean isRequestAudioChannel;

}
