/*
 * Purchased list request values: user id, STB id, auth code, page number and device type.
 */
package com.evtavik.btvmobile.server.manager;

import com.evtavik.btvmobile.data.DataTypes;

public class PurchasedListRequest {

	public String userId;
	public String stbId;
	public String authCode;
	public int pageNo;
	public DataTypes.DeviceType2 deviceType;

}
