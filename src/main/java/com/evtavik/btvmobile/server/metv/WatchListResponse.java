/*
 * Holds one page of a watch list reply; watchList stays null until assigned.
 */
package com.evtavik.btvmobile.server.metv;

import java.util.ArrayList;

public class WatchListResponse {

	public String result;
	public int pageNo;
	public int totalPage;
	public ArrayList<WatchItem> watchList;

}
