/*
 * A clip list entry with id, title, play time, adult flag, rating and thumbnail strings.
 */
package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.BtvCodeEnums;

import java.util.ArrayList;

public class ClipItem {

	public String clipId;
	public String title;
	public String playTime;
	public boolean isAdult;
	public BtvCodeEnums.RatingType eRating_Code;
	public ArrayList<String> thumbnail;

}
