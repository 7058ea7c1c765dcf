/*
 * Holds the ad breaks of one VMAP in the order VmapParser appended them.
 */
package com.evtavik.nads.internal.sdk.vast.model;

import java.util.ArrayList;
import java.util.List;

public class Vmap {
	private List<AdBreak> adBreaks;
	
	public Vmap() {
		adBreaks = new ArrayList<>();
	}
	
	/**
	 * Returns the live list, which is the only way breaks are added; it is not sorted here.
	 */
	public List<AdBreak> getAdBreaks() {
		return adBreaks;
	}

	@Override
    public String toString() {
        return "Vmap{" +
                "adBreaks=" + adBreaks +
                '}';
    }
}
