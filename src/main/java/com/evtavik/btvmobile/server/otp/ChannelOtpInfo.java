package com.evtavik.btvmobile.server.otp;

public class ChannelOtpInfo {

	public String service_id;
	public boolean isPermission;

}
