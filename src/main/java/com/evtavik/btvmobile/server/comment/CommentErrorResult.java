package com.evtavik.btvmobile.server.comment;

public class CommentErrorResult {

	public String result;

}
