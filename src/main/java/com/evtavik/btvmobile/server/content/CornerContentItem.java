/*
 * A title, an image value and a start time string for one item.
 */
package com.evtavik.btvmobile.server.content;

public class CornerContentItem {

	public String title;
	public String i_img;
	public String startTime;

}
