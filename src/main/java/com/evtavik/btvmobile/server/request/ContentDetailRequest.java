/*
 * Request holder of a content id with its menu and sub-menu ids.
 */
package com.evtavik.btvmobile.server.request;

public class ContentDetailRequest {

	public String contentId;
	public String menuId;
	public String subMenuId;

}
