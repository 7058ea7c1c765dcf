package com.evtavik.btvmobile.comment2;

/**
 * 코멘트수정 응답 클래스
 */

public class CommentEditResponse {
	/**
	 * Fields returned after an edit. The restrict fields mirror CommentDetailResponse, and any
	 * unset field keeps its 0, null or false default.
	 */
	public String result						= null; //호출결과
	public String reason						= null; //결과사유
	public long commentNo						= 0; //댓글번호
	public String displayName					= null; //표시명
	public int rating							= 0; //평점정보
	public String content						= null; //댓글내용
	public int seriesNo							= 0; //회차 정보
	public long parentCommentNo					= 0; //부모 댓글 번호
	public int replyCount						= 0; //대댓글 카운트 정보
	public int likeCount						= 0; //좋아요 카운트
	public String restrictStartDate				= null; //입력제한 시작 일시
	public String restrictEndDate				= null; //입력제한 종료 일시
	public String restrictWord					= null; //입력 제한 단어
	public boolean isRestrictWord				= false; //입력 제한 단어 포함여부
}
