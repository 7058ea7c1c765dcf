package com.evtavik.btvmobile.comment2;

import com.evtavik.btvmobile.data.BtvCodeEnums.ContentType;

import java.util.ArrayList;

/**
 * commentList starts as an empty list rather than null, and holds CommentSummary entries.
 */
public class CommentTypeListResponse {
	/**
	 * 콘텐츠 타입별 코멘트 목록 조회 응답 클래스
	 */
		public String result						= null; //호출결과
		public String reason						= null; //결과사유
		public ContentType contentsType				= ContentType.NONE; //콘텐츠 타입
		public int totalCount						= 0; //댓글 전체 개수
		public boolean hasMore						= false; //더 가져올 데이터가 있는지 여부
		public ArrayList<CommentSummary> commentList				= new ArrayList<CommentSummary>(); //댓글 list 정보
}
