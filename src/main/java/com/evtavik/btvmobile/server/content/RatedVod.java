/*
 * A VOD entry with title, poster, category, staff and rating, plus free, HD and adult flags.
 */
package com.evtavik.btvmobile.server.content;


public class RatedVod {

	public String contentId;
	public String title;
	public String poster;
	public String categoryName;
	public String staff;
	public boolean isAdult;
	public boolean isFree;
	public boolean isHD;
	public String rating;

}
