/*
 * Request holder of a UserID and the stbStatusQuery flag.
 */
package com.evtavik.btvmobile.server.request;

public class StbQueryParam {

	public String UserID;
	public boolean stbStatusQuery;

}
