/*
 * A Serializable channel list entry: service id, name, image names, genre code, chat flag,
 * blackout text, adult flag and charge code. ChannelInfo compares chatYn with "Y", ignoring case.
 */
package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.DataTypes;

import java.io.Serializable;

public class ChannelItem implements Serializable {

	public String serviceId;
	public String channelName;
	public String channelImageName;
	public String thumbImageName;
	public String channelGenreCode;
	public String chatYn;
	public String orgaBlackoutText;
	public boolean isAdultChannel;
	public DataTypes.ChargeCode eChargeCode;

}
