package com.evtavik.btvmobile.comment2;

import com.evtavik.btvmobile.data.BtvCodeEnums.LinkType;

import java.io.Serializable;

/**
 * Serializable because CommentListResponse keeps these in its notice list.
 */
public class CommentNotice implements Serializable {
	public String content				= null; //공지사항 내용
	public LinkType linkType			= LinkType.NONE; //링크 형식
	public String linkUrl				= null; //링크 URL
}
