/*
 * Shows the footer of an opened reply list, with a write area, its icon and a close area.
 * setEnableFooterEdit shows or hides the write area and icon together. Taps go to a
 * ReplyFooterListener, and a close tap is also logged as a tracking event.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;

public class OReplyFooterView extends RelativeLayout {

    @BindView(R.id.iv_left_icon) ImageView mIvLeftIcon;
    @BindView(R.id.ll_editTextArea) LinearLayout mLlWriteBtnArea;
    @BindView(R.id.ll_close_reply_area) LinearLayout mLlCloseBtnArea;

    protected ReplyFooterListener listener;
    private Context context;

    public OReplyFooterView(Context context) {
        this(context, null);
    }

    public OReplyFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_common_synop_comment_reply_footer, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, this);
    }

    /**
     * true shows the icon and the write area. false sets both to GONE, so they take up no layout
     * space. The close area is never changed here.
     */
    public void setEnableFooterEdit(boolean isVisHort) {
        if(isVisHort) {
            mIvLeftIcon.setVisibility(View.VISIBLE);
            mLlWriteBtnArea.setVisibility(View.VISIBLE);
        } else {
            mIvLeftIcon.setVisibility(View.GONE);
            mLlWriteBtnArea.setVisibility(View.GONE);
        }
    }

    public void setListener(ReplyFooterListener listener) {
        this.listener = listener;
    }

    /**
     * Taps are ignored while no listener is set.
     */
    @OnClick(R.id.ll_editTextArea)
    void onWriteClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.ll_editTextArea:
                    listener.onWriteClick();
                    break;
            }
        }
    }

    /**
     * The tracking event is logged only after the listener's callback. With no listener, neither
     * the callback nor the log happens.
     */
    @OnClick(R.id.ll_close_reply_area)
    void onCloseClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.ll_close_reply_area:
                    listener.onCloseClick();
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.REPLY_CLOSE_REPLY);
                    break;
            }
        }
    }

    /**
     * The footer passes no item, so the receiver must know which reply list it belongs to.
     */
    public interface ReplyFooterListener {
        void onWriteClick();
        void onCloseClick();
    }
}
