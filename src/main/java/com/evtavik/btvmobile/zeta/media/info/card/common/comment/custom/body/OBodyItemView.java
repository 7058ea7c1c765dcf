/*
 * Shows one comment or reply row in a reusable view. setItemData sorts a CommentItem into a
 * CommentItemType using its reply, mine and deleted flags, then shows either the top-level body
 * area or the reply area and fills it; the top-level content goes through bindComment. Taps on the
 * bound views and events from the reply header, body and footer sub-views all go to one
 * ActionListener set by setListener, and most of them pass the stored item. The view also puts its
 * own ReplyStateListener on the item, so later reply-open toggles update the reply button without
 * a rebind. Views are bound by ButterKnife in the constructor. Several click handlers read
 * mComment, so setItemData must run before taps arrive while a listener is set.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.body.OReplyBodyView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.footer.OReplyFooterView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.header.OReplyHeaderView;

/**
 * 재사용이 가능한 코멘트 BODY.
 */
public class OBodyItemView extends RelativeLayout {
    /**
     * Log tag, used only by the reply-state callback.
     */
    private static final String TAG = "OBodyItemView";

    /**
     * Top-level comment area, shown for the non-reply types and hidden for every reply type.
     */
    @BindView(R.id.rl_comment_area) RelativeLayout mRlBodyArea;
    @BindView(R.id.tv_user_name) TextView mTvUserName;
    @BindView(R.id.iv_delete) ImageView mIvDelete;
    @BindView(R.id.tv_recommend) TextView mTvRecommend;
    @BindView(R.id.tv_description) TextView mTvDescription;
    @BindView(R.id.ll_user_action_area) LinearLayout mLlUserActionArea;
    /**
     * Holds the comment's date text, which bindComment sets here.
     */
    @BindView(R.id.tv_left_action) TextView mTvLeftAction;
    @BindView(R.id.v_action_divider) View mVUserActionDivider;
    /**
     * Its label is "report" or "modify" depending on the type, but onModifyClick picks its action
     * from isMyComment, not from the label.
     */
    @BindView(R.id.tv_right_action) TextView mTvRightAction;

    @BindView(R.id.rl_button_area) RelativeLayout mRlBtnArea;
    @BindView(R.id.tv_reply) TextView mTvReply;
    @BindView(R.id.tv_reply_count) TextView mTvReplyCount;
    @BindView(R.id.ll_like_area) LinearLayout mLlLikeArea;
    @BindView(R.id.iv_like) ImageView mIvLike;
    /**
     * Bound to the tv_recommend_count id, yet it shows the like count.
     */
    @BindView(R.id.tv_recommend_count) TextView mTvLikeCount;
    @BindView(R.id.ll_dislike_area) LinearLayout mLlDislikeArea;
    @BindView(R.id.iv_dislike) ImageView mIvDislike;
    @BindView(R.id.tv_dislike_count) TextView mTvDislikeCount;

    /**
     * Container for the reply header, body and footer, shown only for the reply types.
     */
    @BindView(R.id.ll_comment_reply_area) LinearLayout mLlReplyArea;
    @BindView(R.id.custom_reply_header) OReplyHeaderView mOReplyHeader;
    @BindView(R.id.custom_reply_body) OReplyBodyView mOReplyBody;
    @BindView(R.id.custom_reply_footer) OReplyFooterView mOReplyFooter;

    private Context mContext;
    /**
     * When null, delete, reply and right-action taps do nothing, while like and dislike taps still
     * log analytics.
     */
    protected ActionListener mListener;

    /**
     * Last item passed to setItemData, shared with every inner listener; this view writes its
     * replyListener and isReplyOpen fields.
     */
    private CommentItem mComment;
    /**
     * Stays COMMENT_NORMAL until the first non-null setItemData, then keeps the last
     * classification.
     */
    private CommentItem.CommentItemType mCommentType = CommentItem.CommentItemType.COMMENT_NORMAL;


    /**
     * Delegates with null attributes.
     */
    public OBodyItemView(Context context) {
        this(context, null);
    }

    public OBodyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attaches the layout as children of this view; this must come before ButterKnife.bind,
        // which looks up the child ids.
        inflate(context, R.layout.view_common_synop_comment_body, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Fills every @BindView field and click handler; a missing or wrongly typed id throws
        // IllegalStateException here.
        ButterKnife.bind(this, this);
    }

    /**
     * Inner listeners read mListener at call time, so a replacement also applies to sub-view
     * callbacks.
     */
    public void setListener(ActionListener listener) {
        mListener = listener;
    }


    /** 데이터 셋팅 **/
    public void setItemData(CommentItem comment) {
        // A null item leaves the previous item, type and views unchanged.
        if (comment == null) {
            return;
        }
        mComment = comment;
        // Lets the item's holder toggle this row's reply-open state later; binding the same item
        // to another view overwrites this callback.
        mComment.replyListener = mReplyStateListener;
        // Precedence differs by level: a reply that is both mine and admin-deleted becomes
        // REPLY_COMMENT_MY, while a top-level comment with both flags becomes COMMENT_ADMIN_DEL.
        // Own comments use isMyDelete and others' use isWriterDelete; both map to
        // COMMENT_WRITER_DEL.
        if (mComment.isReplyComment) {
            if (mComment.isMyComment) {
                mCommentType = CommentItem.CommentItemType.REPLY_COMMENT_MY;
            } else {
                if (mComment.isAdminDelete) {
                    mCommentType = CommentItem.CommentItemType.REPLY_COMMENT_ADMIN_DEL;
                } else {
                    mCommentType = CommentItem.CommentItemType.REPLY_COMMENT_NORMAL;
                }
            }
        } else {
            if (mComment.isAdminDelete) {
                mCommentType = CommentItem.CommentItemType.COMMENT_ADMIN_DEL;
            } else {
                if (mComment.isMyComment) {
                    if (mComment.isMyDelete) {
                        mCommentType = CommentItem.CommentItemType.COMMENT_WRITER_DEL;
                    } else {
                        mCommentType = CommentItem.CommentItemType.COMMENT_MY;
                    }
                } else {
                    if (comment.isWriterDelete) {
                        mCommentType = CommentItem.CommentItemType.COMMENT_WRITER_DEL;
                    } else {
                        mCommentType = CommentItem.CommentItemType.COMMENT_NORMAL;
                    }
                }
            }
        }

        // Each case sets the visibility of both areas, so a reused view never shows the area left
        // over from its previous type.
        switch (mCommentType) {
            case COMMENT_NORMAL: {
                mRlBodyArea.setVisibility(View.VISIBLE);
                mLlReplyArea.setVisibility(View.GONE);

                mIvDelete.setVisibility(View.GONE);
                mVUserActionDivider.setVisibility(View.VISIBLE);
                mTvRightAction.setVisibility(View.VISIBLE);
                // Other users' comments get a report label on the right action.
                mTvRightAction.setText(mContext.getResources().getString(R.string.str_report));

                String userName = (comment.userName != null) ? comment.userName : "";
                String commentString = (comment.comment != null) ? comment.comment : "";
                String date = (comment.date != null) ? comment.date : "";
                bindComment(userName, false, comment.isRecommend, commentString, date, comment.replyCount, comment.likeCount, comment.dislikeCount);
            }
            break;
            case COMMENT_MY: {
                mRlBodyArea.setVisibility(View.VISIBLE);
                mLlReplyArea.setVisibility(View.GONE);

                // The delete icon appears only for your own top-level comments that are not
                // deleted.
                mIvDelete.setVisibility(View.VISIBLE);
                mVUserActionDivider.setVisibility(View.VISIBLE);
                mTvRightAction.setVisibility(View.VISIBLE);
                mTvRightAction.setText(mContext.getResources().getString(R.string.str_modify));

                String userName = (comment.userName != null) ? comment.userName : "";
                String commentString = (comment.comment != null) ? comment.comment : "";
                String date = (comment.date != null) ? comment.date : "";
                bindComment(userName, false, comment.isRecommend, commentString, date, comment.replyCount, comment.likeCount, comment.dislikeCount);
            }
            break;
            case COMMENT_WRITER_DEL:
            // Deleted comments hide delete and the right action, and pass isDeleteComment=true so
            // bindComment greys the text and disables like and dislike.
            case COMMENT_ADMIN_DEL: {
                mRlBodyArea.setVisibility(View.VISIBLE);
                mLlReplyArea.setVisibility(View.GONE);

                mIvDelete.setVisibility(View.GONE);
                mVUserActionDivider.setVisibility(View.GONE);
                mTvRightAction.setVisibility(View.GONE);

                String userName = (comment.userName != null) ? comment.userName : "";
                String commentString = (comment.comment != null) ? comment.comment : "";
                String date = (comment.date != null) ? comment.date : "";
                bindComment(userName, true, comment.isRecommend, commentString, date, comment.replyCount, comment.likeCount, comment.dislikeCount);
            }
            break;
            case REPLY_COMMENT_NORMAL:
            case REPLY_COMMENT_MY:
            case REPLY_COMMENT_ADMIN_DEL: {
                mLlReplyArea.setVisibility(View.VISIBLE);
                mRlBodyArea.setVisibility(View.GONE);
                // Highlighted replies get the highlight color; the others get a grey background,
                // unlike the white used in bindComment.
                int bgColor = (mComment.needHighlight) ? R.color.c_fffef7 : R.color.c_f8f8f8;

                Drawable drawable;

                // Context.getDrawable exists from API 21; older versions fall back to
                // Resources.getDrawable with the same color resource id.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    drawable = mContext.getDrawable(bgColor);
                } else {
                    drawable = mContext.getResources().getDrawable(bgColor);
                }

                // header 바인딩
                if (comment.isReplyMore) {
                    // The header and its listener are set only when more replies exist.
                    mOReplyHeader.setVisibility(View.VISIBLE);
                    mOReplyHeader.setListener(mReplyHeaderListener);
                    mOReplyHeader.setItem(mComment);
                } else {
                    mOReplyHeader.setVisibility(View.GONE);
                }

                // footer 바인딩
                mOReplyFooter.setListener(mReplyFooterListener);
                // Only the last reply in a list shows the footer; editing is turned off there when
                // the reply, its parent or its writer's copy is deleted.
                if (!comment.isLastReplyComment) {
                    mOReplyFooter.setVisibility(GONE);
                } else {
                    if (comment.isAdminDelete || comment.isParentDelete || comment.isWriterDelete) {
                        // 관리자 삭제, 작성자 삭제, 상위 댓글이 삭제된 경우에는 footer 편집을 비활성화
                        mOReplyFooter.setEnableFooterEdit(false);
                        mOReplyFooter.setVisibility(VISIBLE);
                    } else {
                        // 버튼을 활성화 하고, footer 를 활성화
                        mOReplyFooter.setEnableFooterEdit(true);
                        mOReplyFooter.setVisibility(VISIBLE);
                    }
                }

                // Requests a redraw after the visibility changes above.
                refreshDrawableState();
                invalidate();

                // cno가 없고 마지막 답글 아이템인 경우에는 Hidden
                if (comment.commentNumber != null && comment.commentNumber.length() > 0 || !comment.isLastReplyComment) {
                    // Because && binds before ||, the body is hidden only for a last reply whose
                    // commentNumber is null or empty; every other reply shows it.
                    mOReplyBody.setVisibility(View.VISIBLE);
                    mOReplyBody.setReplyItemData(mCommentType, comment);
                    mOReplyBody.setListener(mReplyBodyListener);
                    // setBackground exists from API 16; older versions use setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mOReplyBody.setBackground(drawable);
                    } else {
                        mOReplyBody.setBackgroundDrawable(drawable);
                    }
                } else {
                    mOReplyBody.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * Fills the top-level area. It reads mComment for the highlight, reply-open and reaction
     * flags, so setItemData must set mComment first.
     */
    private void bindComment(String name, boolean isDeleteComment, boolean isRecommend, String description, String time, int replyCount, int likeCount, int dislikeCount) {

        // White background unless the item is highlighted.
        int bgColor = (mComment.needHighlight) ? R.color.c_fffef7 : R.color.c_ffffff;

        Drawable drawable;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable = mContext.getDrawable(bgColor);
        } else {
            drawable = mContext.getResources().getDrawable(bgColor);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mRlBodyArea.setBackground(drawable);
        } else {
            mRlBodyArea.setBackgroundDrawable(drawable);
        }

        // Caps the displayed counts. Replies: 999 shows "999" and 1000 shows "999+". Likes and
        // dislikes: 9999 shows "9999" with no comma and 10000 shows "9,999+". Negative values are
        // shown unchanged.
        String stringReplyCount = replyCount >= 1000 ? "999+" : String.valueOf(replyCount);
        String stringLikeCount = likeCount >= 10000 ? "9,999+" : String.valueOf(likeCount);
        String stringDislikeCount = dislikeCount >= 10000 ? "9,999+" : String.valueOf(dislikeCount);

        mTvUserName.setText(name);

        if (isRecommend) {
            mTvRecommend.setVisibility(View.VISIBLE);
            // The 30 dp indent is converted to pixels for the current screen density.
            mTvDescription.setText(MTVUtils.addIndentString(description, MTVUtils.changeDP2Pixel(mContext, 30)));  // 추천 표시 영역만큼 indent 를 준다
        } else {
            mTvRecommend.setVisibility(View.GONE);
            mTvDescription.setText(description);
        }

        mTvLeftAction.setText(time);
        // The reply toggle mirrors isReplyOpen; mReplyStateListener updates it later without a
        // rebind.
        mTvReply.setSelected(mComment.isReplyOpen);
        mTvReplyCount.setText(stringReplyCount);
        mTvReplyCount.setSelected(mComment.isReplyOpen);
        mTvLikeCount.setText(stringLikeCount);
        mTvDislikeCount.setText(stringDislikeCount);


        // Selection is cleared as well, so a deleted comment never shows the user's own like or
        // dislike.
        if (isDeleteComment) {              // 삭제된 경우의 수 (모두 비활성화)
            mTvLikeCount.setAlpha(0.4f);
            mLlLikeArea.setEnabled(false);
            mLlLikeArea.setSelected(false);
            mTvDislikeCount.setAlpha(0.4f);
            mLlDislikeArea.setEnabled(false);
            mLlDislikeArea.setSelected(false);
            mTvDescription.setTextColor(ContextCompat.getColor(mContext, R.color.c_cecece));

        } else {
            // The selected state shows the user's own reaction.
            if (mComment.isMyLike) {
                mLlLikeArea.setSelected(true);
            } else {
                mLlLikeArea.setSelected(false);
            }

            if (mComment.isMyDislike) {
                mLlDislikeArea.setSelected(true);
            } else {
                mLlDislikeArea.setSelected(false);
            }

            // Restores full opacity, because a reused view may have been faded by a deleted item
            // earlier.
            mTvLikeCount.setAlpha(1.0f);
            mTvDislikeCount.setAlpha(1.0f);
            mTvDescription.setTextColor(ContextCompat.getColor(mContext, R.color.c_151515));
        }


    }

    /**
     * Implemented by mReplyStateListener and attached to each bound item; callers use setReply to
     * update this row's reply toggle.
     */
    public interface ReplyStateListener {
        /**
         * 답글 아이템에 답글 다는 창이 열려있는지를 알리는 콜백
         */
        void setReply(boolean isOpen);
    }


    /*---------------------------------- Action Listener ----------------------------------*/
    public interface ActionListener {

        /**
         * 답글 보기/닫기 버튼 클릭
         */
        void onReplyClick(CommentItem comment);

        /**
         * 좋아요 클릭
         */
        void onLikeClick(CommentItem comment);

        /**
         * 싫어요 클릭
         */
        void onDislikeClick(CommentItem comment);

        /**
         * 삭제 클릭
         */
        void onDeleteClick(CommentItem comment);

        /**
         * 수정 클릭
         */
        void onModifyClick(CommentItem comment);

        /**
         * 신고 클릭
         */
        void onDeclarationClick(CommentItem comment);

        /**
         * 답글 쓰기 클릭
         * @param commentNumber : 부모 코멘트의 코멘트 번호
         **/
        void onReplyWriteClick(String commentNumber);

        /**
         * 답글 더보기 클릭
         */
        void onReplyMoreClick(CommentItem comment);
    }

    /**
     * Write sends the parent's comment number, not the reply's own number. Close reuses
     * onReplyClick with the current item to toggle the reply list.
     */
    private OReplyFooterView.ReplyFooterListener mReplyFooterListener = new OReplyFooterView.ReplyFooterListener() {
        @Override
        public void onWriteClick() {
            if (mListener != null) {
                mListener.onReplyWriteClick(mComment.parentCommentNo);
            }
        }

        @Override
        public void onCloseClick() {
            if (mListener != null) {
                mListener.onReplyClick(mComment);
            }
        }
    };

    /**
     * Each callback ignores its argument and forwards the item bound to this view.
     */
    private OReplyBodyView.ReplyBodyListener mReplyBodyListener = new OReplyBodyView.ReplyBodyListener() {
        @Override
        public void onDelClick(CommentItem comment) {
            if (mListener != null) {
                mListener.onDeleteClick(mComment);
            }
        }

        @Override
        public void onEditClick(CommentItem comment) {
            if (mListener != null) {
                mListener.onModifyClick(mComment);
            }
        }

        @Override
        public void onReportClick(CommentItem comment) {
            if (mListener != null) {
                mListener.onDeclarationClick(mComment);
            }
        }
    };

    /**
     * Forwards the header's own item and drops null items.
     */
    private OReplyHeaderView.OnMoreReplyClickListener mReplyHeaderListener = new OReplyHeaderView.OnMoreReplyClickListener() {
        @Override
        public void onMoreReplyClick(CommentItem comment) {
            if (comment != null) {
                if (mListener != null) {
                    mListener.onReplyMoreClick(comment);
                }
            }
        }
    };

    /**
     * Besides updating the toggle, this writes isReplyOpen back to the item, so the next
     * bindComment restores the same state.
     */
    private ReplyStateListener mReplyStateListener = new ReplyStateListener() {
        @Override
        public void setReply(boolean isOpen) {
            LogWriter.info(TAG, "setReply : " + isOpen + ", " + mComment.commentNumber);
            mTvReply.setSelected(isOpen);
            mTvReplyCount.setSelected(isOpen);
            mComment.isReplyOpen = isOpen;
            refreshDrawableState();
            invalidate();
        }
    };

    /**
     * Analytics are logged only when a listener is present.
     */
    @OnClick(R.id.iv_delete)
    void onClick(View v) {
        if (mListener != null) {
            mListener.onDeleteClick(mComment);
            AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.REPLY_DELETE);
        }
    }

    /**
     * A reply count of 0 still forwards; only a negative count is skipped.
     */
    @OnClick(R.id.tv_reply_area)
    void onReplyClick(View v) {
        if (mListener != null) {
            if (mComment.replyCount >= 0) {
                mListener.onReplyClick(mComment);
            }
            AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.REPLY_REPLY);
        }
    }

    /**
     * Analytics are logged even without a listener.
     */
    @OnClick(R.id.ll_like_area)
    void onLikeClick(View v) {
        if (mListener != null) {
            mListener.onLikeClick(mComment);
        }
        AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.REPLY_LIKE);
    }

    @OnClick(R.id.ll_dislike_area)
    void onDislikeClick(View v) {
        if (mListener != null) {
            mListener.onDislikeClick(mComment);
        }
        AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.REPLY_DISLIKE);
    }

    /**
     * The branch uses isMyComment, so own comments go to modify and all others to report; deleted
     * types hide this view.
     */
    @OnClick(R.id.tv_right_action)
    void onModifyClick(View v) {
        if (mListener != null) {
            if (mComment.isMyComment) {
                mListener.onModifyClick(mComment);
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.REPLY_MODIFY);
            } else {
                mListener.onDeclarationClick(mComment);
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.REPLY_REPORT);
            }
        }
    }

}
