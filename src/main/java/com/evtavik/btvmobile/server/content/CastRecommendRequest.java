/*
 * Channel, clip and paging values for a cast recommendation request; the paging values are sent as
 * strings.
 */
package com.evtavik.btvmobile.server.content;

public class CastRecommendRequest {

	public String channelId;
	public String clipContentID;
	public String pageCount;
	public String pageNo;

}
