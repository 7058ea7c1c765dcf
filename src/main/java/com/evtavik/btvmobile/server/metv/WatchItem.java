/*
 * Plain holder of one watch-list entry: public fields only and no methods, so any field left unset
 * keeps Java's default of null, 0 or false.
 */
package com.evtavik.btvmobile.server.metv;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class WatchItem {

	public String contentId;
	public String title;
	public String seriesNum;
	public int playTime;
	public int endTime;
	public boolean isAdult;
	public boolean check;
	public long lRegistrationDate;
	public String rating;
	public ContentItemKey watch;
	public String poster;
	public String productId;
	public BtvCodeEnums.ProductGroup section;

}
