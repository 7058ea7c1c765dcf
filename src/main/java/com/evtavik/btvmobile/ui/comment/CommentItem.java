/*
 * Wraps one row of a comment list. The type field says which kind of row it is, and data holds
 * that row's payload as a plain Object, so readers must cast it according to type. The type values
 * are all distinct but not contiguous: they jump to 10, 11 and 20.
 */
package com.evtavik.btvmobile.ui.comment;

/**
 * 목적:    댓글 전체 리스트에서 공통으로 사용할 클래스
 */

public class CommentItem {

	public static final int TYPE_COMMENT_INPUT  = 1;
	public static final int TYPE_COMMENT        = 2;
	public static final int TYPE_COMMENT_MY_REPLY = 3;
	public static final int TYPE_COMMENT_EMPTY = 4;

	public static final int TYPE_REPLY          = 5;
	public static final int TYPE_REPLY_INPUT    = 6;
	public static final int TYPE_MY_REPLY       = 7;	//내 대댓글.
	public static final int TYPE_COMMENT_MODIFY = 8;

	public static final int TYPE_BOTTOM_VIEW = 20;

	public static final int TYPE_REPLY_MORE = 10;
	public static final int TYPE_REPLY_CLOSE = 11;

	public Object data;
	public int type;

	/**
	 * Each row has its own flag, which starts false.
	 */
	public boolean isOpenReply = false;

	public CommentItem(Object data, int type) {
		this.data = data;
		this.type = type;
	}
	/**
	 * Length and size limits kept next to the row types; nothing in this class reads them.
	 */
	public static final int MAX_COMMENT_LENGTH = 400;
	public static final int GET_COMMENT_SIZE = 100;
	public static final int GET_REPLY_SIZE = 10;
	public static final int GET_SYNOP_COMMENT_SIZE = 10;
}
