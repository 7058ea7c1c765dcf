/*
 * Holds one page of clip search results: the result string and type, a more-pages flag, the page
 * number and the clips.
 */
package com.evtavik.btvmobile.server.search;

import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.server.content.ClipItem;

import java.util.ArrayList;

public class ClipSearchResult {

	public String result;
	public DataTypes.ResultType eResultType;
	public boolean isMore;
	public int pageNo;
	public ArrayList<ClipItem> clipList;

}
