/*
 * The server result, with a flag for using event notifications.
 */
package com.evtavik.btvmobile.server.ess;

public class GcmResult {

	public String result;
	public boolean isUseEventNotify;

}
