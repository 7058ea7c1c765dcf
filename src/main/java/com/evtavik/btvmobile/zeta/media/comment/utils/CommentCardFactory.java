/*
 * Builds the adapter items for a comment list card (error, empty, header, notice, footer and body
 * rows) from two response shapes, CommentInfo and ResponseNSCOMM_201, and later reads them back
 * out of a mixed List<CardItem>. Header and notice builders null-check the whole response chain
 * and funnel into one private maker each, so both shapes produce identical items. Body builders
 * map every server comment into a CommentItem, turning "Y"/"N" strings and numeric strings into
 * flags and ints, and wrap it with the caller's action listener. The lookup methods scan a card
 * list by type with instanceof, matching body rows on commentNumber or parentCommentNo
 * case-insensitively. The class keeps no per-call state.
 */
package com.evtavik.btvmobile.zeta.media.comment.utils;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.comment.CommentInfo;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.CommentListCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.CommentViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.CommentItem;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.header.OHeaderView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.notice.ONoticeView;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_201;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_203;

import java.util.ArrayList;
import java.util.List;

public class CommentCardFactory {

    /**
     * Log tag used only by the lookup methods, which log every body row they inspect.
     */
    private static final String TAG = "a";

    public CommentListCard.ErrorItem createCommentErrorCard() {
        return new CommentListCard.ErrorItem();
    }

    public CommentListCard.EmptyItem createCommentEmptyCard() {
        return new CommentListCard.EmptyItem();
    }

    /**
     * The header count comes from parsing the total_count string, e.g. "12" gives 12. If the info,
     * its root or total_count is null, the header still gets built, with null master and content
     * ids and a count of 0. A non-numeric total_count throws NumberFormatException instead of
     * falling back to 0.
     */
    public CommentListCard.HeaderItem createHeader(CommentInfo commentInfo, String requestCode, boolean mySelected, boolean achSelected,
                                                   OHeaderView.OnHeaderActionListener requestListener) {
        int comment_count = 0;
        if (commentInfo != null && commentInfo.comm_root != null && commentInfo.comm_root.total_count != null) {
            comment_count = Integer.parseInt(commentInfo.comm_root.total_count);
            return makeHeader(commentInfo.comm_root.master_id, commentInfo.con_id, requestCode, comment_count, mySelected, achSelected, requestListener);
        } else {
            return makeHeader(null, null, requestCode, comment_count, mySelected, achSelected, requestListener);
        }
    }

    /**
     * Unlike the CommentInfo overload, con_id comes from the caller rather than the response. When
     * root or total_count is null, that caller-supplied con_id is dropped too and null is passed
     * in its place.
     */
    public CommentListCard.HeaderItem createHeader(ResponseNSCOMM_201.Root root, String con_id, String reqCode, boolean mySelected, boolean achSelected,
                                                   OHeaderView.OnHeaderActionListener requestListener) {
        int comment_count = 0;
        if (root != null && root.total_count != null) {
            comment_count = Integer.parseInt(root.total_count);
            return makeHeader(root.master_id, con_id, reqCode, comment_count, mySelected, achSelected, requestListener);
        } else {
            return makeHeader(null, null, reqCode, comment_count, mySelected, achSelected, requestListener);
        }
    }

    /**
     * Single construction point for header items, so both createHeader overloads produce the same
     * shape.
     */
    private CommentListCard.HeaderItem makeHeader(String masterId, String con_id, String reqCode, int total_count, boolean mySelected, boolean achSelected,
                                                  OHeaderView.OnHeaderActionListener requestListener) {
        return new CommentListCard.HeaderItem(masterId, con_id, reqCode, total_count, mySelected, achSelected, requestListener);
    }

    public CommentListCard.FooterItem createFooter(boolean hasMore, CommentViewHolder.MoreClickListener listener) {
        return new CommentListCard.FooterItem(hasMore, listener);
    }

    /**
     * Only the first notice in the list is used and any others are ignored. Returns null, not an
     * empty item, when there is no notice, so callers must null-check before adding the result to
     * a card list.
     */
    public CommentListCard.NoticeItem createNotice(CommentInfo commentInfo, ONoticeView.NoticeClickListener requestListener) {
        if (commentInfo != null && commentInfo.comm_root != null && commentInfo.comm_root.notices != null && commentInfo.comm_root.notices.size() > 0) {
            return makeNotice(commentInfo.comm_root.notices.get(0).content, commentInfo.comm_root.notices.get(0).link_url, commentInfo.comm_root.notices.get(0).link_type, requestListener);
        } else {
            return null;
        }
    }

    public CommentListCard.NoticeItem createNotice(ResponseNSCOMM_201.Root root, ONoticeView.NoticeClickListener requestListener) {
        if (root != null && root.notices != null && root.notices.size() > 0) {
            return makeNotice(root.notices.get(0).content, root.notices.get(0).link_url, root.notices.get(0).link_type, requestListener);
        } else {
            return null;
        }
    }

    /**
     * Parameters arrive as (content, url) but NoticeItem takes (url, content); keep this swap if
     * either signature changes.
     */
    private CommentListCard.NoticeItem makeNotice(String content, String url, String link_type, ONoticeView.NoticeClickListener requestListener) {
        return new CommentListCard.NoticeItem(url, content, link_type, requestListener);
    }

    /**
     * Maps each CommentInfo comment, in server order, to one BodyItem; all of them share the same
     * action listener. A null root gives an empty list. Items from this source always get
     * isParentDelete false, whatever the parent's state.
     */
    public List<CommentListCard.BodyItem> createBodyByXPG(CommentInfo.CommentRoot commentRoot, boolean isAll, OBodyItemView.ActionListener commentItemActionListener) {
        List<CommentListCard.BodyItem> bodyItemList = new ArrayList<>();
        if (commentRoot == null) {
            return bodyItemList;
        }
        if (commentRoot.comments != null && commentRoot.comments.size() > 0) {
            for (int i = 0; i < commentRoot.comments.size(); i++) {
                CommentItem commentItem = new CommentItem();
                CommentInfo.CommentItem oCommentInfo = commentRoot.comments.get(i);
                commentItem.commentNumber = oCommentInfo.comment_no;
                commentItem.userId = oCommentInfo.user_id;
                commentItem.userName = oCommentInfo.display_name;
                commentItem.parentCommentNo = oCommentInfo.parent_comment_no;
                // A comment counts as a reply only when its parent number is non-null, non-empty
                // and not "0". For example, "0" or "" marks a top-level comment, while "57" marks
                // a reply to comment 57.
                if (commentItem.parentCommentNo != null && commentItem.parentCommentNo.length() > 0 && !"0".equals(commentItem.parentCommentNo)) {
                    commentItem.isReplyComment = true;
                } else {
                    commentItem.isReplyComment = false;
                }
                commentItem.isParentDelete = false;

                commentItem.isMyComment = (oCommentInfo.my_comment_yn != null && oCommentInfo.my_comment_yn.equalsIgnoreCase("Y"));
                commentItem.isRecommend = oCommentInfo.recommend_yn != null && oCommentInfo.recommend_yn.equalsIgnoreCase("Y");

                // The three delete flags are reset and assigned only for blinded comments;
                // otherwise they keep CommentItem's defaults. Attribution order: a blind_author of
                // ADMIN (any case) wins, then the viewer's own comment, and anything else counts
                // as deleted by the writer.
                if (oCommentInfo.blinded_yn != null && oCommentInfo.blinded_yn.equalsIgnoreCase("Y")) {
                    commentItem.isAdminDelete = false;
                    commentItem.isWriterDelete = false;
                    commentItem.isMyDelete = false;

                    if (oCommentInfo.blind_author != null && oCommentInfo.blind_author.equalsIgnoreCase("ADMIN")) {
                        commentItem.isAdminDelete = true;
                    } else {
                        if (commentItem.isMyComment) {
                            commentItem.isMyDelete = true;
                        } else {
                            commentItem.isWriterDelete = true;
                        }
                    }
                }

                // The dislike check runs second and always overwrites isMyDislike, and it clears
                // isMyLike when dislike_yn is Y. Trace: like Y, dislike N ends with like true and
                // dislike false. Both Y ends with like false and dislike true.
                if (oCommentInfo.like_yn != null && oCommentInfo.like_yn.equalsIgnoreCase("Y")) {
                    commentItem.isMyLike = true;
                    commentItem.isMyDislike = true;
                } else {
                    commentItem.isMyLike = false;
                }

                if (oCommentInfo.dislike_yn != null && oCommentInfo.dislike_yn.equalsIgnoreCase("Y")) {
                    commentItem.isMyDislike = true;
                    commentItem.isMyLike = false;
                } else {
                    commentItem.isMyDislike = false;
                }
                commentItem.needHighlight = false;
                commentItem.isReplyMore = false;
                commentItem.comment = oCommentInfo.content;
                commentItem.date = oCommentInfo.dt_insert;
                // The three counts are parsed from strings. A null or non-numeric value throws
                // NumberFormatException, which aborts the whole list rather than skipping one row.
                commentItem.replyCount = Integer.parseInt(oCommentInfo.reply_count);
                commentItem.likeCount = Integer.parseInt(oCommentInfo.like_count);
                commentItem.dislikeCount = Integer.parseInt(oCommentInfo.dislike_count);
                commentItem.rnum = oCommentInfo.rnum;
                bodyItemList.add(new CommentListCard.BodyItem(commentItem, commentItemActionListener));
            }
        }

        // With isAll and has_more "Y", only the first built row is flagged isReplyMore. The size
        // check keeps get(0) from throwing when the server sent no comments.
        if (isAll) {

            if (bodyItemList.size() > 0) {
                if ("Y".equalsIgnoreCase(commentRoot.has_more)) {
                    bodyItemList.get(0).itemDto.isReplyMore = true;
                }
            }
        }
        return bodyItemList;
    }

    /**
     * Same mapping as createBodyByXPG, but for the ResponseNSCOMM_201 shape. The caller's
     * isParentDelete is applied to every row, isLastReplyComment is explicitly cleared, and
     * has_more is never read, so isAll has no effect here.
     */
    public List<CommentListCard.BodyItem> createBodyByCOMM(ResponseNSCOMM_201.Root oCommentResponse, boolean isAll, boolean isParentDelete, OBodyItemView.ActionListener commentItemActionListener) {
        List<CommentListCard.BodyItem> bodyItemList = new ArrayList<>();
        if (oCommentResponse == null) {
            return bodyItemList;
        }
        if (oCommentResponse.comments != null && oCommentResponse.comments.size() > 0) {
            for (int i = 0; i < oCommentResponse.comments.size(); i++) {
                CommentItem commentItem = new CommentItem();
                ResponseNSCOMM_201.Comments oCommentInfo = oCommentResponse.comments.get(i);
                commentItem.commentNumber = oCommentInfo.comment_no;
                commentItem.userId = oCommentInfo.user_id;
                commentItem.userName = oCommentInfo.display_name;
                commentItem.parentCommentNo = oCommentInfo.parent_comment_no;
                commentItem.isParentDelete = isParentDelete;
                if (commentItem.parentCommentNo != null && commentItem.parentCommentNo.length() > 0 && !commentItem.parentCommentNo.equals("0")) {
                    commentItem.isReplyComment = true;
                } else {
                    commentItem.isReplyComment = false;
                }

                // Calling equalsIgnoreCase on the "Y" literal treats a null field as false without
                // a separate null check.
                commentItem.isMyComment = "Y".equalsIgnoreCase(oCommentInfo.my_comment_yn);

                commentItem.isRecommend = "Y".equalsIgnoreCase(oCommentInfo.recommend_yn);

                if (oCommentInfo.blinded_yn != null && oCommentInfo.blinded_yn.equalsIgnoreCase("Y")) {
                    commentItem.isAdminDelete = false;
                    commentItem.isWriterDelete = false;
                    commentItem.isMyDelete = false;

                    if (oCommentInfo.blind_author != null && oCommentInfo.blind_author.equalsIgnoreCase("ADMIN")) {
                        commentItem.isAdminDelete = true;
                    } else {
                        if (commentItem.isMyComment) {
                            commentItem.isMyDelete = true;
                        } else {
                            commentItem.isWriterDelete = true;
                        }
                    }
                }

                if (oCommentInfo.like_yn != null && oCommentInfo.like_yn.equalsIgnoreCase("Y")) {
                    commentItem.isMyLike = true;
                    commentItem.isMyDislike = true;
                } else {
                    commentItem.isMyLike = false;
                }

                if (oCommentInfo.dislike_yn != null && oCommentInfo.dislike_yn.equalsIgnoreCase("Y")) {
                    commentItem.isMyDislike = true;
                    commentItem.isMyLike = false;
                } else {
                    commentItem.isMyDislike = false;
                }
                commentItem.needHighlight = false;
                commentItem.isReplyMore = false;
                commentItem.isLastReplyComment = false;
                commentItem.comment = oCommentInfo.content;
                commentItem.date = oCommentInfo.dt_insert;
                commentItem.replyCount = Integer.parseInt(oCommentInfo.reply_count);
                commentItem.likeCount = Integer.parseInt(oCommentInfo.like_count);
                commentItem.dislikeCount = Integer.parseInt(oCommentInfo.dislike_count);
                commentItem.rnum = oCommentInfo.rnum;
                bodyItemList.add(new CommentListCard.BodyItem(commentItem, commentItemActionListener));
            }
        }
        return bodyItemList;
    }

    /**
     * Overwrites the given item's DTO in place with the edited comment from the response and
     * returns the same instance; a null response returns it untouched. Ownership, like/dislike
     * flags, date, reply and parent-delete flags are left as they were. recommend_yn must be
     * non-null and the counts numeric, or this throws partway through the update.
     */
    public CommentListCard.BodyItem modifyCommentItem(CommentListCard.BodyItem commentItem, ResponseNSCOMM_203.Root modify) {
        if (modify == null) {
            return commentItem;
        }

        commentItem.itemDto.commentNumber = modify.comment_no;
        commentItem.itemDto.userId = modify.user_id;
        commentItem.itemDto.userName = modify.display_name;
        commentItem.itemDto.parentCommentNo = modify.parent_comment_no;

        commentItem.itemDto.isRecommend = modify.recommend_yn.equalsIgnoreCase("Y");

        // An edited comment is treated as visible, so all blind flags are cleared no matter what
        // they were before.
        commentItem.itemDto.isAdminDelete = false;
        commentItem.itemDto.isWriterDelete = false;
        commentItem.itemDto.isMyDelete = false;

        // Marks the row as just edited, which none of the list builders do.
        commentItem.itemDto.needHighlight = true;
        commentItem.itemDto.comment = modify.content;
        commentItem.itemDto.replyCount = Integer.parseInt(modify.reply_count);
        commentItem.itemDto.likeCount = Integer.parseInt(modify.like_count);
        commentItem.itemDto.dislikeCount = Integer.parseInt(modify.dislike_count);
        commentItem.itemDto.rnum = modify.rnum;
        return commentItem;
    }

    /**
     * Builds a placeholder reply row with empty text, no comment number and isLastReplyComment
     * set, attached under parentCommentNo. With commentNumber null, the number-based lookups below
     * always skip it, but getCommentCardBodyItemListByParentNumber still returns it.
     */
    public CommentListCard.BodyItem createEmptyReplyItem(String parentCommentNo, boolean isParentDelete, OBodyItemView.ActionListener commentItemActionListener) {
        CommentItem commentItem = new CommentItem();
        commentItem.comment = "";
        commentItem.parentCommentNo = parentCommentNo;
        commentItem.isParentDelete = isParentDelete;
        commentItem.isReplyComment = true;
        commentItem.isMyComment = false;
        commentItem.isRecommend = false;
        commentItem.isReplyMore = false;
        commentItem.isLastReplyComment = true;
        return new CommentListCard.BodyItem(commentItem, commentItemActionListener);
    }

    /**
     * Returns the first body row whose commentNumber equals the argument ignoring case, or null if
     * the list is null, empty or has no match. Rows of other types are skipped, and every body row
     * visited is logged.
     */
    public CommentListCard.BodyItem getCommentCardBodyItem(List<CardItem> list, String commentNumber) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CardItem item = list.get(i);
                if (item instanceof CommentListCard.BodyItem) {
                    CommentListCard.BodyItem bodyItem = (CommentListCard.BodyItem)item;
                    LogWriter.info(TAG, "item[" + i + "] : " + bodyItem.itemDto.commentNumber);
                    if (bodyItem.itemDto.commentNumber != null && bodyItem.itemDto.commentNumber.equalsIgnoreCase(commentNumber)) {
                        return bodyItem;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Uses the same match rule as getCommentCardBodyItem but scans the whole list and counts hits,
     * so a result above 1 means the number appears in more than one row.
     */
    public int getCommentCardBodyItemSize(List<CardItem> list, String commentNumber) {
        int resultCount = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CardItem item = list.get(i);
                if (item instanceof CommentListCard.BodyItem) {
                    CommentListCard.BodyItem bodyItem = (CommentListCard.BodyItem)item;
                    LogWriter.info(TAG, "item[" + i + "] : " + bodyItem.itemDto.commentNumber);
                    if (bodyItem.itemDto.commentNumber != null && bodyItem.itemDto.commentNumber.equalsIgnoreCase(commentNumber)) {
                        resultCount++;
                    }
                }
            }
        }

        return resultCount;
    }

    /**
     * Keeps only body rows, in their original order; returns an empty list, never null, for a null
     * or empty input.
     */
    public List<CommentListCard.BodyItem> getCommentCardBodyItemList(List<CardItem> list) {
        List<CommentListCard.BodyItem> bodyItemList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CardItem item = list.get(i);
                if (item instanceof CommentListCard.BodyItem) {
                    bodyItemList.add((CommentListCard.BodyItem)item);
                }
            }
        }

        return bodyItemList;
    }

    /**
     * Same filtering as getCommentCardBodyItemList, but for header rows.
     */
    public List<CommentListCard.HeaderItem> getCommentCardHeaderItemList(List<CardItem> list) {
        List<CommentListCard.HeaderItem> headerItemList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CardItem item = list.get(i);
                if (item instanceof CommentListCard.HeaderItem) {
                    headerItemList.add((CommentListCard.HeaderItem)item);
                }
            }
        }
        return headerItemList;
    }

    /**
     * Despite the name, returns a single item: the loop does not stop at a hit, so with several
     * footers the last one wins. Returns null when there is none.
     */
    public CommentListCard.FooterItem getCommentCardFooterItemList(List<CardItem> list) {
        CommentListCard.FooterItem footerItem = null;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CardItem item = list.get(i);
                if (item instanceof CommentListCard.FooterItem) {
                    footerItem = (CommentListCard.FooterItem)item;
                }
            }
        }
        return footerItem;
    }

    /**
     * Returns null for a null or empty input, but an empty list when rows exist and none match, so
     * callers must handle both. Matching ignores case, and a null parentNumber matches nothing
     * because equalsIgnoreCase(null) is false.
     */
    public List<CommentListCard.BodyItem> getCommentCardBodyItemListByParentNumber(List<CardItem> list, String parentNumber) {
        if (list != null && list.size() > 0) {
            List<CommentListCard.BodyItem> bodyItemList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CardItem item = list.get(i);
                if (item instanceof CommentListCard.BodyItem) {
                    CommentListCard.BodyItem bodyItem = (CommentListCard.BodyItem)item;
                    LogWriter.info(TAG, "item[" + i + "] : " + bodyItem.itemDto.parentCommentNo);
                    if (bodyItem.itemDto.parentCommentNo != null && bodyItem.itemDto.parentCommentNo.equalsIgnoreCase(parentNumber)) {
                        bodyItemList.add(bodyItem);
                    }
                }
            }
            return bodyItemList;
        } else {
            return null;
        }
    }

    /**
     * The index is into the full mixed list, not a count of body rows. For example, with
     * [HeaderItem, NoticeItem, BodyItem "5"] and "5", the result is 2. Returns -1 when no body row
     * matches.
     */
    public int getCommentCardBodyItemPosition(List<CardItem> list, String commentNumber) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CardItem item = list.get(i);
                if (item instanceof CommentListCard.BodyItem) {
                    CommentListCard.BodyItem bodyItem = (CommentListCard.BodyItem)item;
                    LogWriter.info(TAG, "item[" + i + "] : " + bodyItem.itemDto.commentNumber);
                    if (bodyItem.itemDto.commentNumber != null && bodyItem.itemDto.commentNumber.equalsIgnoreCase(commentNumber)) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }
}
