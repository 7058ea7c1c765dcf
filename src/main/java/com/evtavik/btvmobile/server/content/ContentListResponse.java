/*
 * Holds only the server result string of a content list call.
 */
package com.evtavik.btvmobile.server.content;

public class ContentListResponse {

	public String result;

}
