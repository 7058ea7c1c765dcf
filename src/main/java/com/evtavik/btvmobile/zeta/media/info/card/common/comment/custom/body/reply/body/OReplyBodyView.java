/*
 * Shows one reply row with the user name, the reply text, the date, a delete icon and an action
 * label next to a divider. setReplyItemData stores the item and its type and sets the views. The
 * two click handlers later read those stored values to pass the item to a ReplyBodyListener.
 * ButterKnife binds the views in the constructor, so they exist before any data call. The type
 * decides what the label says and which callback a tap on it reaches.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.body;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.CommentItem;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.CommentItem.CommentItemType;

public class OReplyBodyView extends RelativeLayout {
    @BindView(R.id.tv_user_name) TextView mTvUserId;
    @BindView(R.id.iv_delete) ImageView mIvDeleteBtn;
    @BindView(R.id.tv_description) TextView mTvDescription;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.v_text_divider) View mVEditDivider;
    @BindView(R.id.tv_edit) TextView mTvEdit;

    /**
     * This default applies until setReplyItemData runs. With it, a tap on the action label goes to
     * onReportClick.
     */
    private CommentItemType itemType = CommentItemType.REPLY_COMMENT_NORMAL;
    CommentItem item;
    private Context context;
    protected ReplyBodyListener listener;

    /**
     * The layout is inflated into this view itself, and only then bound. Binding first would fail,
     * because the view lookups need the inflated children.
     */
    public OReplyBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_common_synop_comment_reply_body, this);
        this.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, this);
    }

    public OReplyBodyView(Context context) {
        this(context, null);
    }

    /**
     * A null item returns at once and leaves the earlier item, type and text in place. The three
     * text views are always shown. NORMAL hides delete and labels the action "report". MY shows
     * delete and labels it "modify". ADMIN_DEL hides delete, the divider and the label. Any other
     * type leaves those three views as the last call set them.
     */
    public void setReplyItemData(CommentItemType itemType, CommentItem item) {
        if(item == null)
            return;

        this.item = item;
        this.itemType = itemType;

        mTvUserId.setVisibility(View.VISIBLE);
        mTvDescription.setVisibility(View.VISIBLE);
        mTvDate.setVisibility(View.VISIBLE);

        mTvUserId.setText(item.userName);
        mTvDescription.setText(item.comment);
        mTvDate.setText(item.date);

        switch(this.itemType) {
            case REPLY_COMMENT_NORMAL:
                mIvDeleteBtn.setVisibility(View.GONE);
                mVEditDivider.setVisibility(View.VISIBLE);
                mTvEdit.setVisibility(View.VISIBLE);
                mTvEdit.setText(context.getResources().getString(R.string.str_report));
                break;
            case REPLY_COMMENT_MY:
                mIvDeleteBtn.setVisibility(View.VISIBLE);
                mVEditDivider.setVisibility(View.VISIBLE);
                mTvEdit.setVisibility(View.VISIBLE);
                mTvEdit.setText(context.getResources().getString(R.string.str_modify));
                break;
            case REPLY_COMMENT_ADMIN_DEL:
                mIvDeleteBtn.setVisibility(View.GONE);
                mVEditDivider.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                break;
        }
    }

    public void setListener(ReplyBodyListener listener) {
        this.listener = listener;
    }

    /**
     * Taps are dropped while no listener is set. The id switch only passes the delete icon
     * through.
     */
    @OnClick(R.id.iv_delete)
    void onDelClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.iv_delete:
                    listener.onDelClick(item);
                    break;
            }
        }
    }

    /**
     * One label serves two actions, chosen by the stored type. NORMAL reports and MY edits. Any
     * other type makes the tap do nothing.
     */
    @OnClick(R.id.tv_edit)
    void onEditClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.tv_edit:
                    if(itemType == CommentItemType.REPLY_COMMENT_NORMAL) {
                        listener.onReportClick(item);
                    } else if(itemType == CommentItemType.REPLY_COMMENT_MY) {
                        listener.onEditClick(item);
                    }
                    break;
            }
        }
    }

    /**
     * Each callback receives the item last stored by setReplyItemData.
     */
    public interface ReplyBodyListener {
        void onDelClick(CommentItem item);
        void onReportClick(CommentItem item);
        void onEditClick(CommentItem item);
    }
}
