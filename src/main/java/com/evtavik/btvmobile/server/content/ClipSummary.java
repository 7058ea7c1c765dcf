/*
 * Holds only a clip id.
 */
package com.evtavik.btvmobile.server.content;

public class ClipSummary {

	public String clipId;

}
