package com.evtavik.btvmobile.server.comment;

public class CommentLikeResult {

	public String result;
	public long commentNo;
	public int likeCount;

}
