package com.evtavik.btvmobile.comment2;

/**
 * Result of a dislike call. hateCount stays 0 until filled.
 */
public class CommentHateResponse {
	/**
	 * 코멘트 싫어요 응답 클래스
	 */

		public String result						= null; //호출결과
		public String reason						= null; //결과사유
		public long commentNo						= 0; //댓글번호
		public int hateCount							= 0; //싫어요 카운트
}
