/*
 * Request holder of a device id and a notice number.
 */
package com.evtavik.btvmobile.server.request;

public class NoticeDetailRequest {

	public String deviceId;
	public String noticeNo;

}
