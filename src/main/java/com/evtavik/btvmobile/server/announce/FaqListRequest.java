/*
 * Carries the device id and an FAQ version for an FAQ list request.
 */
package com.evtavik.btvmobile.server.announce;

public class FaqListRequest {

	public String deviceId;
	public String FAQVersion;

}
