/*
 * Request holder for one page of a user's watch list, with device, order and sort enums.
 */
package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.DataTypes;

public class WatchListRequest {

	public String userId;
	public int pageNo;
	public DataTypes.DeviceType deviceType;
	public DataTypes.OrderType order;
	public DataTypes.SortType sort;

}
