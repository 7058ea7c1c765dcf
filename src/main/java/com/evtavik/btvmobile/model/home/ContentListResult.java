/*
 * Result string, reason and count, plus a home content item list that starts empty.
 */
package com.evtavik.btvmobile.model.home;

import java.util.ArrayList;

public class ContentListResult {
	public String result = null;
	public String reason =null;
	public int count =0;
	public ArrayList<HomeContentItem> contentList = new ArrayList<HomeContentItem>();
}
