/*
 * A clip id with its adult flag and rating type code.
 */
package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class RatedClipItem {

	public String clipId;
	public boolean isAdult;
	public BtvCodeEnums.RatingType eRating_Code;

}
