/*
 * Request holder that names the user, content and service of one bookmark.
 */
package com.evtavik.btvmobile.server.request;

public class BookmarkDeleteRequest {

	public String userId;
	public String contentId;
	public String serviceId;

}
