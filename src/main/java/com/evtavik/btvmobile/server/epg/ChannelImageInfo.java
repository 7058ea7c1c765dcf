/*
 * The server result, with the channel image version as an integer.
 */
package com.evtavik.btvmobile.server.epg;

public class ChannelImageInfo {

	public String result;
	public int channelImageVersion;

}
