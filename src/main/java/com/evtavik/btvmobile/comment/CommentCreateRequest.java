/*
 * Mutable holder for a new comment, read by CommentThread from message 25102; every field starts
 * empty, zero, false or NONE until the caller fills it.
 */
package com.evtavik.btvmobile.comment;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class CommentCreateRequest {
	public BtvCodeEnums.ServiceCategory typeCode = BtvCodeEnums.ServiceCategory.NONE;
	public String masterId = null, contentId = null, mediaName = null, content = null, displayName = null;
	public int seriesNo = 0;
	public long parentCommentNo = 0;
	public String adultLevel = null;
	public boolean isEros = false;
}
