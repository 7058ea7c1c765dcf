package com.evtavik.btvmobile.comment;

/**
 * Holds one content ID and its play time. Both are unset by default.
 */
public class ContentRequest {
	public String contentID			 	 			= null; //콘텐츠 ID
	
	public int playTime	 	 			= 0; // 사용자의 콘텐츠 플레이시간
}
