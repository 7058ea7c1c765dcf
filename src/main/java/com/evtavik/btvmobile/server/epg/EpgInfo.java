/*
 * The server result, the default service id and the channel list with its programs.
 */
package com.evtavik.btvmobile.server.epg;

import java.util.ArrayList;

public class EpgInfo {

	public String result;
	public String defaultServiceId;
	public ArrayList<ChannelInfo> channelList;

}
