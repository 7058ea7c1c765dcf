/*
 * A content list entry: content and series ids, title, poster, adult flag and rating.
 */
package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class ContentItem {

	public String contentID;
	public String seriesID;
	public String title;
	public String poster;
	public boolean isAdult;
	public BtvCodeEnums.RatingType eRating_Code;

}
