/*
 * Request holder of a device id and the notice version string.
 */
package com.evtavik.btvmobile.server.request;

public class NoticeListRequest {

	public String deviceId;
	public String noticeVersion;

}
