/*
 * Holds one VMAP ad break: its time offset, an optional id, and the AdSource that supplies its
 * ads.
 */
package com.evtavik.nads.internal.sdk.vast.model;

public class AdBreak implements Comparable {
	/**
	 * Sentinel offset for a break at the end, kept apart from real offsets by compareTo.
	 */
	public static final long TIME_OFFSET_END = -1;

	/**
	 * Defaults to 0, the same value VmapParser stores for "start".
	 */
	private long timeOffset;
	private String breakId;
	private AdSource adSource;
	
	public AdSource getAdSource() {
		return adSource;
	}
	
	public void setAdSource(AdSource adSource) {
		this.adSource = adSource;
	}
	
	public long getTimeOffset() {
		return timeOffset;
	}
	
	public void setTimeOffset(long timeOffset) {
		this.timeOffset = timeOffset;
	}
	
	public String getBreakId() {
		return breakId;
	}

	public void setBreakId(String breakId) {
		this.breakId = breakId;
	}
	
	@Override
    public String toString() {
        return "AdBreak{" +
                "timeOffset=" + timeOffset +
                ", breakId='" + breakId + '\'' +
                ", adSource=" + adSource +
                '}';
    }
	
	/**
	 * Orders breaks by time offset, so a break at 5000 against one at 15000 gives -10000 and the
	 * earlier break sorts first. A break at TIME_OFFSET_END compares greater than a normal break,
	 * and a null argument ranks below this one. Because Comparable is raw here, the argument is
	 * cast to AdBreak, so any other type throws ClassCastException.
	 */
	@Override
	public int compareTo(Object oppsiteObj) {
		if (oppsiteObj == null) {
			return 1;
		}
		if (this.getTimeOffset() == TIME_OFFSET_END) {
			return 1;
		}
		
		AdBreak opposite = (AdBreak) oppsiteObj;
		
		if (opposite.getTimeOffset() == TIME_OFFSET_END) {
			return -1;
		}
		
		return (int) (this.getTimeOffset() - opposite.getTimeOffset());
	}
}
