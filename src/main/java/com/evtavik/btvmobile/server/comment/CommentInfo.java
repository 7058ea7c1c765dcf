package com.evtavik.btvmobile.server.comment;

import java.util.ArrayList;
import java.util.List;

public class CommentInfo {

	public int totalCount;
	public boolean hasMore;
	public int myRating;
	public int participantCount;
	public String rating;
	public List<Comment> commentList = new ArrayList<Comment>();
	public ArrayList<NoticeItemData> noticeList = new ArrayList<NoticeItemData>();

	public CommentInfo(CommentInfo info) {
		if (info != null) {
			totalCount = info.totalCount;
			hasMore = info.hasMore;
			myRating = info.myRating;
			participantCount = info.participantCount;
			rating = info.rating;
			commentList.addAll(info.commentList);
			noticeList.addAll(info.noticeList);
		}
	}

}
