/*
 * Request holder for a user's bookmark list with order, sort and device-type enums; any enum left
 * unset stays null.
 */
package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.DataTypes;

public class BookmarkListRequest {

	public String userId;
	public DataTypes.OrderType order;
	public DataTypes.SortType sort;
	public DataTypes.DeviceType deviceType;

}
