/*
 * The server result, an isExist flag and a VOD bookmark list.
 */
package com.evtavik.btvmobile.server.metv;

import java.util.ArrayList;

public class BookmarkListResponse2 {

	public String result;
	public boolean isExist;
	public ArrayList<VodItem> bookmarkList;

}
