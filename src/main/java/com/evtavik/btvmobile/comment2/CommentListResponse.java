package com.evtavik.btvmobile.comment2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 코멘트 목록 조회 응답 클래스
 */
public class CommentListResponse implements Serializable {
	public String result									= null; //호출결과
	public String reason									= null; //결과사유
	public String masterId									= null; //마스터 ID
	public int totalCount									= 0; //댓글 전체 개수
	public String rating									= null; //평점 정보
	public int myRating										= 0; //사용자가 매긴 평점
	public boolean hasMore									= false; //더 가져올 데이터가 있는지 여부
	public int participantCount								= 0; //참여자 수
	public ArrayList<CommentNotice> noticeList				= new ArrayList<CommentNotice>(); //댓글 공지사항 list
	public List<CommentItem> commentList					= new ArrayList<CommentItem>(); //댓글 list 정보
	
	public CommentListResponse()
	{
	}
	
	/**
	 * Copy constructor. The lists are new, but their CommentNotice and CommentItem elements are
	 * shared with src. A null src leaves every field at its default.
	 */
	public CommentListResponse(CommentListResponse src)
	{
		if(src != null)
		{
			result = src.result;
			reason = src.reason;
			masterId = src.masterId;
			totalCount = src.totalCount;
			rating = src.rating;
			myRating = src.myRating;
			hasMore = src.hasMore;
			participantCount = src.participantCount;
			if(src.noticeList != null)
				this.noticeList.addAll(src.noticeList);
			if(src.commentList != null)
				this.commentList.addAll(src.commentList);
		}
	}
}
