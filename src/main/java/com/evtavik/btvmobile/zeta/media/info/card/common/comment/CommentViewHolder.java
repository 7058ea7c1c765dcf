/*
 * Renders one row of a comment list card in a reused view holder whose layout contains every kind
 * of row at once. bind looks up the item for a position, hides all seven views, and then shows and
 * fills only those for that item's type, so a reused holder never keeps a previous row's views.
 * Header, body and notice rows are handed to custom views. The footer stores a listener that the
 * more-button click handler calls later.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.header.OHeaderView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.notice.ONoticeView;

public class CommentViewHolder extends CardAdapter.CardViewHolder<Card> {
    private View rootView;
    private Context context;
    /**
     * Set only by a footer row that has more comments, and read by onClickMore.
     */
    private MoreClickListener moreListener;
    private CardOperations.OnCardClickListener actionListener;

    @BindView(R.id.custom_header) OHeaderView mOHeader;
    @BindView(R.id.custom_notice) ONoticeView mONotice;
    @BindView(R.id.custom_body) OBodyItemView mOBody;
    @BindView(R.id.ll_comment_footer) LinearLayout mLlFooter;
    @BindView(R.id.rl_comment_empty) RelativeLayout mRlEmpty;
    @BindView(R.id.rl_comment_error) RelativeLayout mRlError;
    @BindView(R.id.v_last_comment_footer) View mVLastCommentFooter;


    public CommentViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.context = rootView.getContext();
    }

    @Override
    protected void bind(Card card, int position, CardOperations.OnCardClickListener listener) {
        actionListener = listener;
        CommentListCard commentCard = (CommentListCard) card;
        this.card = commentCard;
        // The item is fetched by position from the card's items and kept in the inherited item
        // field, where the setters below take it from.
        this.item = CardManager.getInstance().getItem(commentCard, position);

        // Every view is hidden first because the holder is reused across positions. Without this
        // step, a holder that last showed a header would still show that header after being
        // rebound as a body row.
        mOHeader.setVisibility(View.GONE);
        mONotice.setVisibility(View.GONE);
        mOBody.setVisibility(View.GONE);
        mLlFooter.setVisibility(View.GONE);
        mRlEmpty.setVisibility(View.GONE);
        mRlError.setVisibility(View.GONE);
        mVLastCommentFooter.setVisibility(View.GONE);

        // The cast in each case relies on the item class matching its type code, and a mismatch
        // throws ClassCastException. A type with no case here leaves all views hidden.
        switch (CardManager.getInstance().getItem(commentCard, position).mItemType) {
            case CommentListCard.ItemType.HEADER:
                setHeaderItem((CommentListCard.HeaderItem) this.item);
                break;
            case CommentListCard.ItemType.BODY:
                setBodyItem((CommentListCard.BodyItem) this.item);
                break;
            case CommentListCard.ItemType.FOOTER:
                setFooterItem((CommentListCard.FooterItem) this.item);
                break;
            case CommentListCard.ItemType.NOTICE:
                setNoticeItem((CommentListCard.NoticeItem) this.item);
                break;
            case CommentListCard.ItemType.EMPTY:
                setEmptyItem((CommentListCard.EmptyItem) this.item);
                break;
            case CommentListCard.ItemType.ERROR:
                setErrorItem((CommentListCard.ErrorItem) this.item);
                break;
        }
    }

    private void setHeaderItem(CommentListCard.HeaderItem item) {
        LogWriter.info("CommentViewHolder", "setHeaderItem()");
        mOHeader.setVisibility(View.VISIBLE);
        mOHeader.setHeaderInfo(item);
        mOHeader.setListener(item.listener);
    }
    private void setBodyItem(CommentListCard.BodyItem item) {
        LogWriter.info("CommentViewHolder", "setBodyItem()");
        mOBody.setVisibility(View.VISIBLE);
        mOBody.setItemData(item.itemDto);
        mOBody.setListener(item.listener);
    }
    private void setFooterItem(CommentListCard.FooterItem item) {
        LogWriter.info("CommentViewHolder", "setFooterItem ");

        // The more button appears only when more comments remain. Otherwise moreListener keeps
        // whatever it already held, but the button stays gone and receives no touches.
        if (item.isMoreComment) {
            mLlFooter.setVisibility(View.VISIBLE);
            moreListener = item.listener;
        }

        // Shown for every footer row, whether or not the more button is visible, and also by the
        // empty and error rows.
        mVLastCommentFooter.setVisibility(View.VISIBLE);

    }
    private void setNoticeItem(CommentListCard.NoticeItem item) {
        LogWriter.info("CommentViewHolder", "setNoticeItem()");
        mONotice.setVisibility(View.VISIBLE);
        mONotice.setNoticeInfo(item);
    }

    private void setEmptyItem(CommentListCard.EmptyItem item) {
        LogWriter.info("CommentViewHolder", "setEmptyItem");
        mRlEmpty.setVisibility(View.VISIBLE);
        mVLastCommentFooter.setVisibility(View.VISIBLE);
    }

    private void setErrorItem(CommentListCard.ErrorItem item) {
        LogWriter.info("CommentViewHolder", "setErrorItem");
        mRlError.setVisibility(View.VISIBLE);
        mVLastCommentFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Layout inflated for this holder. It must contain all seven bound ids, because the binding
     * requires each one.
     */
    public static int getLayoutResId() {
        return R.layout.view_common_synop_comment_view;
    }

    /**
     * Acts only once a footer with more comments has stored a listener. The callback runs before
     * the REPLY_MORE tracking event is logged, and the id switch has only the footer case.
     */
    @OnClick(R.id.ll_comment_footer)
    void onClickMore(View v) {
        if (moreListener != null) {
            switch (v.getId()) {
                case R.id.ll_comment_footer:
                    moreListener.onClickMore();
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.REPLY_MORE);
                    break;
            }
        }
    }

    public interface MoreClickListener {
        void onClickMore();
    }

}
