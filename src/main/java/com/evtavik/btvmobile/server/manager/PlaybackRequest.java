/*
 * Playback request values: user, content, product, STB and char ids, plus the device type.
 */
package com.evtavik.btvmobile.server.manager;

import com.evtavik.btvmobile.data.DataTypes;

public class PlaybackRequest {

	public String userId;
	public String contentId;
	public String productId;
	public String stbId;
	public String charId;
	public DataTypes.DeviceType2 deviceType;

}
