package com.evtavik.btvmobile.server.epg;

public class ChannelItem {

	public String serviceId;
	public boolean isAdultChannel;

}
