/*
 * The server result, with the live bookmark list of BookmarkItem entries.
 */
package com.evtavik.btvmobile.server.metv;

import java.util.ArrayList;

public class BookmarkListResponse {

	public String result;
	public ArrayList<BookmarkItem> bookmarkList;

}
