/*
 * Filter and paging values that CommentThread reads from message 25101 for fetchCommentList;
 * strings start null, numbers zero and both enums NONE.
 */
package com.evtavik.btvmobile.comment;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class CommentListRequest {
	public String masterId = null;
	public String idContents = null;
	public BtvCodeEnums.ServiceCategory typeCd = BtvCodeEnums.ServiceCategory.NONE;
	public boolean isIncludeNotice = false;
	public long parentCommentNo = 0;
	public BtvCodeEnums.OrderType order = BtvCodeEnums.OrderType.NONE;
	public int size = 0;
	public long lastCommentNo = 0;
	public long lastRnum = 0;
	public boolean isMy = false;
}
