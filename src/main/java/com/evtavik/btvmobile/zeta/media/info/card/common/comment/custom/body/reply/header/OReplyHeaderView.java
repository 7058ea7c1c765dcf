/*
 * A tappable header row above a comment's replies. The constructor inflates the layout into this
 * view and binds it, setItem keeps the CommentItem to report, and a tap on the header area hands
 * that item to the OnMoreReplyClickListener. A tap before setListener is ignored, and a tap before
 * setItem passes a null item.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.CommentItem;

public class OReplyHeaderView extends RelativeLayout {

    @BindView(R.id.rl_reply_header_area) RelativeLayout mRlHeader;
    private Context context;

    protected OnMoreReplyClickListener listener;

    CommentItem item;

    public OReplyHeaderView(Context context) {
        this(context, null);
    }

    public OReplyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation has to come before ButterKnife.bind, which looks up rl_reply_header_area among
        // the children added here and throws if that view is absent.
        inflate(context, R.layout.view_common_synop_comment_reply_header, this);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, this);
    }

    public void setItem(CommentItem item) {
        this.item = item;
    }

    public void setListener(OnMoreReplyClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.rl_reply_header_area})
    void onClick(View view) {
        if (listener != null) {
            switch (view.getId()) {
                case R.id.rl_reply_header_area:
                    listener.onMoreReplyClick(item);
                    break;

                default:
                    break;
            }
        }
    }

    public interface OnMoreReplyClickListener {
        void onMoreReplyClick(CommentItem item);
    }
}
