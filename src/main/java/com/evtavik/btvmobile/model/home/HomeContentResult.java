/*
 * Result string and reason with big and small item lists and their counts.
 */
package com.evtavik.btvmobile.model.home;

import java.util.ArrayList;

public class HomeContentResult {
	public String result = null;
	public String reason =null;
	public int bigCount =0;
	public int smallCount =0;
	public ArrayList<HomeContentItem> bigList = null;
	public ArrayList<HomeContentItem> smallList = null;

	/**
	 * Both lists start null, so call this before adding items; it clears text and counts and gives
	 * each list a new empty ArrayList.
	 */
	public void init() {
		this.result = null;
		this.reason =null;
		this.bigCount =0;
		this.smallCount =0;
		this.bigList = new ArrayList<HomeContentItem>();
		this.smallList = new ArrayList<HomeContentItem>();
	}
}
