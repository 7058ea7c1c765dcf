/*
 * Request holder that pairs a content id with an integer playTime.
 */
package com.evtavik.btvmobile.server.request;

public class PlaytimeRequest {

	public String contentID;
	public int playTime;

}
