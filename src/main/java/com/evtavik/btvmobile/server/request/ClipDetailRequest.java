/*
 * Request holder of a clip id and the isHMD flag.
 */
package com.evtavik.btvmobile.server.request;

public class ClipDetailRequest {

	public String clipId;
	public boolean isHMD;

}
