/*
 * Holds one page of live search results, with a more flag and a page number.
 */
package com.evtavik.btvmobile.server.search;

import com.evtavik.btvmobile.data.DataTypes;

import java.util.ArrayList;

public class LiveSearchResult {

	public String result;
	public DataTypes.ResultType eResultType;
	public boolean isMore;
	public int pageNo;
	public ArrayList<LiveItem> liveList;

}
