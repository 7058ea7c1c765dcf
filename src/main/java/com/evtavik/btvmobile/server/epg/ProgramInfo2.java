/*
 * A schedule program entry with an id, a hotspot URL, and start and end times held as longs.
 */
package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.server.channel.ProgramInfo;

public class ProgramInfo2 extends ProgramInfo implements Cloneable {

	public String programId;
	public String hotSpotUrl;
	public long lStartTime;
	public long lEndTime;

	/**
	 * Makes a shallow copy; returns null if cloning is refused.
	 */
	@Override
	public ProgramInfo2 clone() {
		try {
			return (ProgramInfo2) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

}
