package com.evtavik.btvmobile.server.comment;

public class CommentRequest {

	public long commentNo;
	public String content;
	public String displayName;

}
