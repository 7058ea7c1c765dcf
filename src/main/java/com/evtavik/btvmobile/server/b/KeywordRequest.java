/*
 * Carries the device type and the query text for a keyword request.
 */
package com.evtavik.btvmobile.server.b;

import com.evtavik.btvmobile.data.DataTypes;

public class KeywordRequest {

	public DataTypes.DeviceType deviceType;
	public String query;

}
