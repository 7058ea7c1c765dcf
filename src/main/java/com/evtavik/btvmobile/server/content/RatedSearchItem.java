/*
 * A search hit: content id, title, adult flag and rating string.
 */
package com.evtavik.btvmobile.server.content;


public class RatedSearchItem {

	public String contentId;
	public String title;
	public boolean isAdult;
	public String rating;

}
