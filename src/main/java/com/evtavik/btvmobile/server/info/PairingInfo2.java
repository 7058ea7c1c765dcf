package com.evtavik.btvmobile.server.info;

public class PairingInfo2 {

	public String result;
	public String contentId;
	public String endTime;
	public boolean isRepresent;

}
