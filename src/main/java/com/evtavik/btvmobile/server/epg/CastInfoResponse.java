/*
 * Holds only the server result string of a cast information call.
 */
package com.evtavik.btvmobile.server.epg;

public class CastInfoResponse {

	public String result;

}
