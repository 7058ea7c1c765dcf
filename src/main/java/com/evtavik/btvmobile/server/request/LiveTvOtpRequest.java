package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;

public class LiveTvOtpRequest {

	public String deviceId;
	public BtvCodeEnums.CommNetworkType comType;
	public DataTypes.ServiceType serviceType;
	public boolean isPreview;
	public String phoneNumber;
	public String identifier;
	public String menuId;

}
