package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.DataTypes;

public class LiveTvOtpRequest {

	public String deviceId;
	public DataTypes.NetworkType comType;
	public DataTypes.ServiceType serviceType;
	public boolean isPreview;
	public String phoneNumber;
	public String identifier;
	public String menuId;

}
