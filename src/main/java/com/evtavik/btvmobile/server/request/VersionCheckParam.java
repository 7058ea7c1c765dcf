/*
 * Request holder of the application version string and the virgin flag.
 */
package com.evtavik.btvmobile.server.request;

public class VersionCheckParam {

	public String applicationVersion;
	public boolean virgin;

}
