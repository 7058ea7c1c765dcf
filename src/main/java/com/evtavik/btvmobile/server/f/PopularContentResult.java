/*
 * A popular content answer: the result string, with a VOD hit list and a clip list.
 */
package com.evtavik.btvmobile.server.f;

import com.evtavik.btvmobile.server.content.ClipItem;
import com.evtavik.btvmobile.server.content.RatedSearchItem;

import java.util.ArrayList;

public class PopularContentResult {

	public String result;
	public ArrayList<RatedSearchItem> vodList;
	public ArrayList<ClipItem> clipList;

}
