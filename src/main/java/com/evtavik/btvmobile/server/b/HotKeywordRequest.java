/*
 * Carries only the device type for a hot-keyword request.
 */
package com.evtavik.btvmobile.server.b;

import com.evtavik.btvmobile.data.DataTypes;

public class HotKeywordRequest {

	public DataTypes.DeviceType deviceType;

}
