package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body;

/**
 * Mutable holder for one comment or reply row. The reply view copies userName, comment and date
 * into text views as they are, so a null field shows as empty text.
 */
public class CommentItem {

    /**
     * OReplyBodyView handles only the three REPLY_ values. A COMMENT_ value passed there leaves
     * its delete and edit controls as the previous item left them.
     */
    public enum CommentItemType {
        COMMENT_NORMAL, // 일반 댓글
        COMMENT_MY, // 나의 댓글
        COMMENT_ADMIN_DEL, // 관리자에 의해 삭제된 댓글
        COMMENT_WRITER_DEL, // 등록 사용자에 의해 삭제된 댓글
        REPLY_COMMENT_NORMAL, // 일반 대댓글
        REPLY_COMMENT_MY, // 나의 대댓글
        REPLY_COMMENT_ADMIN_DEL, //관리자에 의해 삭제된 대댓글
    }

    public String rnum; // 댓글 순번
    public String userId; // 등록 사용자 아이디
    public String userName; // 등록 사용자 닉네임
    public String commentNumber; // 댓글번호
    public String comment; // 등록 내용
    public String date; // 등록일시
    public int likeCount;
    public int dislikeCount;
    public boolean isParentDelete; // 부모 댓글 삭제 여부

    public boolean isMyComment; // 나의 댓글 여부
    public boolean isMyLike; // 좋아요 클릭 여부
    public boolean isMyDislike; // 싫어요 클릭 여부
    public boolean isAdminDelete; // 관리자에 의해 삭제
    public boolean isWriterDelete; // 등록 사용자에 의해 삭제
    public boolean isMyDelete; // 사용자 본인에 의한 삭제
    public boolean isRecommend; //추천 상태

    /* 답글 관련 상태 */
    public int replyCount; // 답글 카운트
    public boolean isReplyOpen; // 답글 열림 여부 (펼침 / 닫힘)
    public boolean isReplyComment; // 답글 vs 댓글
    public boolean isLastReplyComment; // 답글 중 제일 마지막 여부
    public boolean isReplyMore; // 답글 펼침버튼 존재 여부
    public String parentCommentNo; // 부모 댓글 번호

    public OBodyItemView.ReplyStateListener replyListener;

    // 하이라이트 효과 필요 여부
    public boolean needHighlight;

}
