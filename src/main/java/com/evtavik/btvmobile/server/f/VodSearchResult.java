/*
 * One page of VOD search results: result string and type, a more flag, the page number and the hit
 * list.
 */
package com.evtavik.btvmobile.server.f;

import com.evtavik.btvmobile.data.DataTypes;

import com.evtavik.btvmobile.server.content.RatedSearchItem;

import java.util.ArrayList;

public class VodSearchResult {

	public String result;
	public DataTypes.ResultType eResultType;
	public boolean isMore;
	public int pageNo;
	public ArrayList<RatedSearchItem> vodList;

}
