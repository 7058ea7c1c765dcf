/*
 * A Serializable pair of a content id and an integer end time.
 */
package com.evtavik.btvmobile.server.b;

import java.io.Serializable;

public class PlaytimeData implements Serializable {

	public String contentId;
	public int endTime;

}
