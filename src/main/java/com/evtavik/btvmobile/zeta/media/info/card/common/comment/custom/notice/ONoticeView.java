/*
 * Shows one comment-list notice: the view inflates its own layout and binds the description text
 * and button row, and setNoticeInfo fills the text and shows the row only when the notice has a
 * non-empty link. A tap on the row goes through the binding's click listener to onClick, which
 * hands the notice to the listener taken from that same item. setNoticeInfo must run before the
 * row can report anything.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.CommentListCard;

public class ONoticeView extends RelativeLayout {

    @BindView(R.id.tv_description)
    TextView mTvDescription;

    @BindView(R.id.ll_button_area)
    LinearLayout mLlBtnArea;

    private Context context;

    protected NoticeClickListener listener;

    private CommentListCard.NoticeItem noticeInfo;

    private String linkUrl;

    public ONoticeView(Context context) {
        this(context, null);
    }

    public ONoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // The layout is inflated into this view before ButterKnife.bind, because binding looks up
        // tv_description and ll_button_area among these children.
        inflate(context, R.layout.view_common_synop_comment_notice, this);

        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        ButterKnife.bind(this,this);

    }

    /**
     * The listener comes from the item, so a notice without one gives a row whose taps do nothing.
     * A linkUrl of "" sets the row to GONE, which also removes its space from the layout.
     */
    public void setNoticeInfo(CommentListCard.NoticeItem noticeInfo) {
        this.noticeInfo = noticeInfo;
        this.listener = this.noticeInfo.listener;

        if(noticeInfo.linkUrl != null && noticeInfo.linkUrl.length() > 0) {
            linkUrl = noticeInfo.linkUrl;
            mLlBtnArea.setVisibility(VISIBLE);

        } else {
            mLlBtnArea.setVisibility(GONE);
        }

        mTvDescription.setText(noticeInfo.description);

    }

    @OnClick(R.id.ll_button_area)
    void onClick(View view) {
        if(listener != null) {
            if(view.getId() == R.id.ll_button_area) {

                if(linkUrl != null && linkUrl.length() > 0) {
                    listener.onClick(noticeInfo);
                }

            }
        }
    }


    public interface NoticeClickListener {

        void onClick(CommentListCard.NoticeItem noticeItem);

    }
}
