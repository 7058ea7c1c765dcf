package com.evtavik.btvmobile.comment2;

/**
 * Result of a like call. likeCount stays 0 until filled.
 */
public class CommentLikeResponse {
	/**
	 * 코멘트 좋아요 응답 클래스
	 */

		public String result						= null; //호출결과
		public String reason						= null; //결과사유
		public long commentNo						= 0; //댓글번호
		public int likeCount						= 0; //좋아요 카운트
}
