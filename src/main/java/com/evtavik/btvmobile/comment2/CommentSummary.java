package com.evtavik.btvmobile.comment2;

import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.UserRole;

/**
 * Carries CommentItem's fields plus typeCode, but is not Serializable. Converting between the two
 * types means copying field by field.
 */
public class CommentSummary {
	public long commentNo						= 0; //댓글번호
	public String userId						= null; //작성자Id
	public String displayName					= null; //표시명
	public ServiceCategory typeCode				= ServiceCategory.NONE; //서비스타입
	public String masterId						= null; //마스터ID
	public String contentId						= null; //콘텐츠 ID
	public String mediaName						= null; //미디어명 정보
	public String content						= null; //댓글내용
	public int seriesNo							= 0; //회차 정보
	public long parentCommentNo					= 0; //부모 댓글 번호
	public int rating							= 0; //평점정보
	public int replyCount						= 0; //대댓글 카운트 정보
	public int likeCount						= 0; //좋아요 카운트
	public int hateCount						= 0; //싫어요 카운트
	public boolean isMyComment					= false; //나의 댓글인지 여부
	public boolean isLike						= false; //좋아요
	public boolean isHate						= false; //싫어요
	public boolean isRecommend					= false; //베스트 코멘트 여부
	public boolean isBlind						= false; //블라인드 여부
	public UserRole blindAuthor					= UserRole.NONE; //블라인드 처리 주체
	public String insertDate					= null; //생성 시간
	public String adultLevel					= null; //심의등급
	public boolean isEros						= false; //에로틱등급 여부
	public long rnum							= 0; //레코드 넘버
}
