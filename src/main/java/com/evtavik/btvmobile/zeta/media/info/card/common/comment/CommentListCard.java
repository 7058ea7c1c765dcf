/*
 * Holds the data for a comment list card. The card starts with an empty item list, and each nested
 * item class sets its mItemType to one ItemType value in its constructor. CommentViewHolder reads
 * that value for the item at a position and casts the item back to the matching class, so each
 * type code must stay paired with exactly one item class.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.CommentItem;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.header.OHeaderView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.notice.ONoticeView;

import java.util.ArrayList;

/**
 * 영상 시놉의 댓글 목록 카드
 */

public class CommentListCard extends Card {

    /**
     * Type codes written into mItemType. CommentViewHolder.bind switches on them, so each value
     * must stay distinct, and a value with no case there leaves every view of the row hidden.
     */
    public @interface ItemType {
        int HEADER = 0;
        int BODY = 1;
        int FOOTER = 2;
        int NOTICE = 4;
        int EMPTY = 5;
        int ERROR = 6;
    }

    public CommentListCard(Integer cardType) {
        super(cardType);
        this.itemCount = 9003;
        // The list starts empty, and the holder fetches entries from this card by position through
        // CardManager.
        this.items = new ArrayList<>();
    }

    /**
     * Data for the header row. The holder passes the whole item to OHeaderView and then attaches
     * listener separately. That works because listener is package-private and the holder is in the
     * same package.
     */
    public static class HeaderItem extends CardItem {
        public String masterId;                       // 영상 마스터 ID
        public String contentId;                      // 컨텐츠 ID
        public String typeCode;
        public int count;
        public boolean isNewSortSelect;             // 최신순 선택 여부
        public boolean isMyCommentSelect;             // 내 리스트 선택 여부
        OHeaderView.OnHeaderActionListener listener;

        public HeaderItem(String masterId, String contentId, String typeCode, int count, boolean isNewSortSelect,
                          boolean isMyCommentSelect, OHeaderView.OnHeaderActionListener listener) {
            this.mItemType = ItemType.HEADER;
            this.masterId = masterId;
            this.contentId = contentId;
            this.typeCode = typeCode;
            this.count = count;
            this.isNewSortSelect = isNewSortSelect;
            this.isMyCommentSelect = isMyCommentSelect;
            this.listener = listener;
        }
    }

    /**
     * Data for the notice row. The holder hands the whole item, listener included, to ONoticeView
     * in a single call.
     */
    public static class NoticeItem extends CardItem {
        public String linkUrl;
        public String description;
        public String linkType;
        public ONoticeView.NoticeClickListener listener;

        public NoticeItem(String linkUrl, String description, String linkType, ONoticeView.NoticeClickListener listener) {
            this.mItemType = ItemType.NOTICE;
            this.linkUrl = linkUrl;
            this.description = description;
            this.linkType = linkType;
            this.listener = listener;
        }
    }

    public static class BodyItem extends CardItem {
        public CommentItem itemDto;
        public OBodyItemView.ActionListener listener;

        public BodyItem(CommentItem item, OBodyItemView.ActionListener listener) {
            this.mItemType = ItemType.BODY;
            this.itemDto = item;
            this.listener = listener;
        }
    }

    /**
     * Footer row. When isMoreComment is false, the holder keeps the more button hidden and never
     * takes this listener, but the closing footer view is still shown.
     */
    public static class FooterItem extends CardItem {
        CommentViewHolder.MoreClickListener listener;
        public boolean isMoreComment;

        public FooterItem(boolean isMoreComment, CommentViewHolder.MoreClickListener listener) {
            this.mItemType = ItemType.FOOTER;
            this.isMoreComment = isMoreComment;
            this.listener = listener;
        }
    }

    /**
     * Carries no data: only its type code matters, and it selects the empty layout; ErrorItem
     * below does the same for the error layout.
     */
    public static class EmptyItem extends CardItem {

        public EmptyItem() {
            this.mItemType = ItemType.EMPTY;
        }
    }

    public static class ErrorItem extends CardItem {

        public ErrorItem() {
            this.mItemType = ItemType.ERROR;
        }
    }
}
