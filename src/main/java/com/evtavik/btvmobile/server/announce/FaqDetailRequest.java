/*
 * Carries the device id and FAQ number for an FAQ detail request.
 */
package com.evtavik.btvmobile.server.announce;

public class FaqDetailRequest {

	public String deviceID;
	public String FAQNo;

}
