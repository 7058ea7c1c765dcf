package com.evtavik.btvmobile.zeta.media.playback.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * 미리보기와 관련된 화면을 표시하는 하단바.
 */
public class PreviewBottomBar extends RelativeLayout {
    /**
     * Filled by ButterKnife.bind in the constructor. They are null after the binding is unbound.
     */
    @BindView(R.id.tv_preview_message) TextView mTvPreviewMessage;
    @BindView(R.id.btn_preview_action) Button   mBtnPreviewAction;

    private PreviewActionListener actionListener;
    private String                actionTag;

    public PreviewBottomBar(Context context) {
        this(context, null);
    }

    public PreviewBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_preview_bottom_bar, this);
        ButterKnife.bind(this, this);
    }

    public void setOnPreviewActionButtonClickListener(PreviewActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * 문구를 설정한다.
     *
     * @param message 문구
     */
    public void setPreviewMessage(String message) {
        // Null is ignored and the previous text stays; an empty string does clear the text.
        if (message == null) {
            return;
        }

        mTvPreviewMessage.setText(message);
    }

    /**
     * 버튼에 표시되는 문구를 설정한다.
     *
     * @param text 버튼 문구
     */
    public void setPreviewActionButtonText(String text) {
        // Null is ignored here as well, so the button keeps its current label.
        if (text == null) {
            return;
        }

        mBtnPreviewAction.setText(text);
    }

    /**
     * 버튼 액션에 따라 동적으로 처리하기 위한 Tag를 지정한다.
     *
     * @param tag 태그
     */
    public void setPreviewActionTag(String tag) {
        // Null is accepted and passed unchanged to the listener on the next click.
        this.actionTag = tag;
    }

    /**
     * 미리보기 하단 버튼 visibility 처리 Method
     *
     * @param visibility VISIBLE GONE INVISIBLE
     */
    public void setPreviewActionButtonVisibility(int visibility) {
        LogWriter.debug("PreviewBottomBar", "setPreviewActionButtonVisibility() " + visibility);
        // Takes the raw View constant, so any of VISIBLE, INVISIBLE or GONE is passed straight
        // through.
        mBtnPreviewAction.setVisibility(visibility);
    }

    /**
     * 미리보기 하단바 버튼 클릭 Listener<br>
     * tag 미 할당 상태 시 null 전송됨.
     */
    @OnClick(R.id.btn_preview_action)
    public void onPreviewActionButtonClick() {
        // With no listener set, the click does nothing.
        if (actionListener != null) {
            actionListener.onPreviewActionButtonClick(actionTag);
        }
    }

    /**
     * 미리보기 하단의 버튼 클릭 시 Callback.
     */
    public interface PreviewActionListener {
        /**
         * 액션 버튼 onClick Callback
         *
         * @param tag 버튼 동적 처리를 위한 태그. 미 할당 시 null을 전송
         */
        void onPreviewActionButtonClick(String tag);
    }
}
