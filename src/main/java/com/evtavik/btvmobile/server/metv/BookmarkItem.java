/*
 * A live bookmark entry; BookmarkManager matches its serviceId ignoring case.
 */
package com.evtavik.btvmobile.server.metv;

public class BookmarkItem {

	public String serviceId;

}
