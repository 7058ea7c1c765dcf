/*
 * Request holder of content, device and menu ids plus a phone number.
 */
package com.evtavik.btvmobile.server.request;

public class PurchaseInfoRequest {

	public String contentId;
	public String deviceId;
	public String menuId;
	public String phoneNumber;

}
