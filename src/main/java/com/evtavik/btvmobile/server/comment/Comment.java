package com.evtavik.btvmobile.server.comment;

public class Comment {

	public long commentNo;
	public String content;
	public String displayName;
	public String insertDate;
	public int likeCount;
	public int replyCount;
	public boolean isMyComment;
	public boolean isBlind;
	public boolean isLike;
	public boolean isRecommend;
	public long parentCommentNo;

}
