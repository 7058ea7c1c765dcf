/*
 * A content id with its adult flag, rating type code and a separate eros flag.
 */
package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class RatedContentItem {

	public String contentId;
	public boolean isAdult;
	public BtvCodeEnums.RatingType eRating_Code;
	public boolean isEros;

}
