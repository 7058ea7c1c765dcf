package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.server.comment.CommentInfo;

public class ClipInfo {

	public String contentID;
	public String menuId;
	public String clipRegistDate;
	public String playTime;
	public String viewCount;
	public boolean isAdult;
	public String rating;
	public CommentInfo commentInfo;

}
