package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.DataTypes;

public class ChannelItem {

	public String serviceId;
	public String channelName;
	public String channelImageName;
	public String thumbImageName;
	public String channelGenreCode;
	public String chatYn;
	public String orgaBlackoutText;
	public boolean isAdultChannel;
	public DataTypes.ChargeCode eChargeCode;

}
