/*
 * Runs case-insensitive linear lookups over the in-memory bookmark lists of BookmarkCache. Each
 * call scans the list from the start and stops at the first match.
 */
package com.evtavik.btvmobile.server.bookmark;

import com.evtavik.btvmobile.server.cache.BookmarkCache;
import com.evtavik.btvmobile.server.metv.BookmarkItem;
import com.evtavik.btvmobile.server.metv.VodItem;

/**
 * Answers from BookmarkCache whether a channel or a VOD is in the user's bookmarks.
 */
public class BookmarkManager {

	public static boolean isLiveBookmark(String serviceId) {
		for (BookmarkItem item : BookmarkCache.getInstance().getLiveBookmarkList()) {
			// Entries with a null serviceId are skipped. A null argument matches nothing, because
			// equalsIgnoreCase returns false for null.
			if (item.serviceId != null && item.serviceId.equalsIgnoreCase(serviceId)) return true;
		}
		return false;
	}

	public static boolean isVODBookmark(String contentId) {
		for (VodItem item : BookmarkCache.getInstance().getVODBookmarkList()) {
			if (item.contentId != null && item.contentId.equalsIgnoreCase(contentId)) return true;
		}
		return false;
	}

}
