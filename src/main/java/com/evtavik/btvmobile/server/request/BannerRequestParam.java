/*
 * Request parameter holder that carries only a device id string.
 */
package com.evtavik.btvmobile.server.request;

public class BannerRequestParam {

	public String deviceId;

}
