/*
 * A clip list entry that adds the channel name, view count and a VR flag to the id, title, play
 * time, rating and thumbnail list.
 */
package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.BtvCodeEnums;

import java.util.ArrayList;

public class ClipItem2 {

	public String clipID;
	public String title;
	public String clipChannelName;
	public String playTime;
	public String viewCount;
	public boolean isAdult;
	public boolean isVRContent;
	public BtvCodeEnums.RatingType eRating_Code;
	public ArrayList<String> thumbnailList;

}
