/*
 * Provides a comment input box made of an EditText, a send button and a character counter,
 * inflated from a layout and wired up by ButterKnife. A text watcher shows the counter, cursor and
 * button once there is text and hides them when the text is cleared, refreshing the n/400 count on
 * every change. The caller stores a mode and a comment number with setInfoData, which also
 * relabels the button. It also registers an OnSendListener, which receives the text, mode and
 * number when the button is pressed.
 */
package com.evtavik.btvmobile.zeta.media.comment.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.util.MTVUtils;

public class OEditTextView extends RelativeLayout {

    private static final String TAG = OEditTextView.class.getSimpleName();

    /**
     * These mode values go in through setInfoData and come back through onSend. The two modify
     * modes label the button as modify and all the others as register.
     */
    public static final int COMMENT_NONE_MODE = 0;
    public static final int COMMENT_WIRTE_MODE = 100;
    public static final int COMMENT_MODIFY_MODE = 101;
    public static final int COMMENT_REPLY_WRITE_MODE = 102;
    public static final int COMMENT_REPLY_MODIFY_MODE = 103;

    private int commentMode = COMMENT_NONE_MODE;
    /**
     * The number of the comment being edited or replied to, as passed to setInfoData; null until
     * then.
     */
    private String commentNumber = null;

    @BindView(R.id.et_box)
    EditText mEtInputBox;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.tv_text_count)
    TextView mTvCount;

    private Context context;

    private OnSendListener listener;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Visibility flips only when it disagrees with the text length, so edits that keep the
            // box non-empty leave the views alone. Typing the first character shows them, and
            // deleting the last one hides them.
            if (mTvCount.getVisibility() == View.VISIBLE && s.length() <= 0) {
                mTvCount.setVisibility(View.GONE);
                mEtInputBox.setCursorVisible(false);
                mBtnSend.setVisibility(View.GONE);

            } else if (mTvCount.getVisibility() != View.VISIBLE && s.length() > 0) {
                mTvCount.setVisibility(View.VISIBLE);
                mEtInputBox.setCursorVisible(true);
                mBtnSend.setVisibility(View.VISIBLE);
            }

            // Runs on every change, so the counter and the limit toast follow each edit.
            setInputCount(s.length());
        }
    };

    public OEditTextView(Context context) {
        this(context, null);
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    /**
     * The one-argument constructor chains here. Inflating before ButterKnife.bind is required,
     * because binding looks up the child views by id and throws if any is missing.
     */
    public OEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        inflate(context, R.layout.comment_edit_text_box, this);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        //butterknife view bind
        ButterKnife.bind(this, this);

        // Sets the counter to 0/400 before any text arrives.
        setInputCount(0);

        mEtInputBox.addTextChangedListener(textWatcher);

        // Shows a done action on the soft keyboard. No editor action listener is added here, so
        // sending happens only through the button.
        mEtInputBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }


    /**
     * onSend returns whatever mode and number were last stored here; until this is called they are
     * COMMENT_NONE_MODE and null.
     */
    public void setInfoData(int mode, String commentNumber) {
        this.commentMode = mode;
        this.commentNumber = commentNumber;


        if (this.commentMode == OEditTextView.COMMENT_MODIFY_MODE || this.commentMode == OEditTextView.COMMENT_REPLY_MODIFY_MODE) {
            mBtnSend.setText(context.getString(R.string.str_modify));

        } else {
            mBtnSend.setText(context.getString(R.string.str_register));
        }
    }

    public EditText getEditTextView() {
        return mEtInputBox;
    }

    public View getSendButtonView() {
        return mBtnSend;
    }

    public View getCountTextView() {
        return mTvCount;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public int getCommentMode() {
        return commentMode;
    }

    /**
     * Shows a toast on each update while the count is 400 or more; at 400 characters the counter
     * reads 400/400 and the toast appears. This method does not shorten the text.
     */
    private void setInputCount(int count) {
        mTvCount.setText(count + "/400");

        if (count >= 400) {
            MTVUtils.showToast(context, context.getString(R.string.comment_max_input_text));
        }
    }

    private String getString() {
        return mEtInputBox.getText().toString();
    }

    @OnClick(R.id.btn_send)
    void onClick(View view) {
        // Without a listener the press is ignored entirely, including the tracking log.
        if (listener == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_send:
                listener.onSend(getString(), commentMode, commentNumber);

                // Only new comments and new replies are logged; the modify modes and
                // COMMENT_NONE_MODE send without a log entry.
                if (commentMode == COMMENT_REPLY_WRITE_MODE) {
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.REPLY_WRITE_REPLY);    // [트래킹]

                } else if (commentMode == COMMENT_WIRTE_MODE) {
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.REPLY_WRITE);    // [트래킹]
                }
                break;
        }
    }

    public interface OnSendListener {
        void onSend(String string, int mode, String commentNumber);
    }
}
