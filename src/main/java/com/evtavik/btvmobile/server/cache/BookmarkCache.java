/*
 * Process-wide holder of the live and VOD bookmark lists, created lazily under a class-level lock.
 */
package com.evtavik.btvmobile.server.cache;

import com.evtavik.btvmobile.server.metv.BookmarkItem;
import com.evtavik.btvmobile.server.metv.VodItem;

import java.util.ArrayList;

/**
 * Keeps the user's live and VOD bookmark lists of the older layer in memory.
 */
public class BookmarkCache {

	private static BookmarkCache instance = null;

	private ArrayList<BookmarkItem> liveBookmarkList = new ArrayList<BookmarkItem>();
	private ArrayList<VodItem> vodBookmarkList = new ArrayList<VodItem>();

	public static synchronized BookmarkCache getInstance() {
		if (instance == null) {
			instance = new BookmarkCache();
		}
		return instance;
	}

	/**
	 * Returns the list itself, not a copy, so a caller that adds or clears entries changes what
	 * BookmarkManager sees afterwards.
	 */
	public ArrayList<BookmarkItem> getLiveBookmarkList() {
		return liveBookmarkList;
	}

	public ArrayList<VodItem> getVODBookmarkList() {
		return vodBookmarkList;
	}

}
