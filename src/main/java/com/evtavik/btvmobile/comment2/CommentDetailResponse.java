package com.evtavik.btvmobile.comment2;

import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;

/**
 * Detail of one comment plus input-restriction data. Unlike CommentItem, it is not Serializable
 * and has no hateCount, isHate or isBlind fields.
 */
public class CommentDetailResponse {
	/**
	 * 코멘트 상세 조회 응답 클래스
	 */

		public String result						= null; //호출결과
		public String reason						= null; //결과사유
		public long commentNo						= 0; //댓글번호
		public String userId						= null; //작성자Id
		public ServiceCategory typeCode				= ServiceCategory.NONE; //서비스타입
		public String displayName					= null; //표시명
		public int rating							= 0; //평점정보
		public String masterId						= null; //마스터ID
		public String contentId						= null; //콘텐츠 ID
		public String mediaName						= null; //미디어명 정보
		public String content						= null; //댓글내용
		public boolean isMyComment					= false; //나의 댓글인지 여부
		public int seriesNo							= 0; //회차 정보
		public long parentCommentNo					= 0; //부모 댓글 번호
		public int replyCount						= 0; //대댓글 카운트 정보
		public int likeCount						= 0; //좋아요 카운트
		public boolean isLike						= false; //좋아요
		public boolean isRecommend					= false; //베스트 코멘트 여부
		public String insertDate					= null; //생성 일시
		public String adultLevel					= null; //심의등급
		public boolean isEros						= false; //에로틱등급 여부
		/**
		 * The restriction window and word are kept as received strings. Nothing here parses or
		 * checks them.
		 */
		public String restrictStartDate				= null; //입력제한 시작 일시
		public String restrictEndDate				= null; //입력제한 종료 일시
		public String restrictWord					= null; //입력 제한 단어
		public boolean isRestrictWord				= false; //입력 제한 단어 포함여부
		
		public CommentDetailResponse()
		{
		}
}
