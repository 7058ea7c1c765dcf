/*
 * Builds the chat text-entry bar: an edit field, a character counter out of 70, a send button and
 * a guide view, and reports send, overflow and focus events to one optional listener. The
 * constructor inflates the layout, binds the views and attaches a text watcher and focus, back-key
 * and editor-action listeners to the edit field. The text watcher keeps typedMessageCount up to
 * date, and the next change event reads it to decide on overflow. The send button and the
 * keyboard's send action both pass the current text without clearing it, so callers use
 * clearInputText for that.
 */
package com.evtavik.btvmobile.ui.media.chat;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.tracer.Tracer;

public class ChattingInput extends LinearLayout {

    @Bind(R.id.et_input) ImeDetectEditText mEtInput;
    @Bind(R.id.tv_text_count) TextView mTvTextCount;
    @Bind(R.id.btn_send) Button mBtnSend;
    @Bind(R.id.v_text_gd) View mTextGd;
    @Bind(R.id.tv_input_temp) TextView mTvTemp;

    @Nullable private ChattingInputEventListener chattingInputListener;

    private InputMethodManager inputMethodManager;

    /**
     * Scratch buffer that updateTypedMessageCount2 reuses to format the counter text; it is
     * emptied after every use.
     */
    @Nullable private StringBuffer typedMessageBuffer;
    private int savedCount = 0;
    /**
     * Set once the overflow callback has fired, so it fires only once while the text stays at the
     * limit; any deletion clears it.
     */
    private boolean overflowNotified = false;

    /**
     * Text length as of the last afterTextChanged. onTextChanged reads this earlier value, not the
     * length after the current edit.
     */
    private int typedMessageCount = 0;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires when the text was already 70 long and the change replaced as many characters
            // as it inserted, so the length did not grow. Example: at 70 characters, a change with
            // before 1 and count 1 fires it. Typing the 70th character does not, because
            // typedMessageCount was still 69 at that moment.
            if (typedMessageCount == 70 &&
                    overflowNotified == false) {
                if (before == count) {
                    // 기존값 그대로. max 넘게 되었음.
                    if (chattingInputListener != null) {
                        chattingInputListener.onTypedMessageOverflow();
                        overflowNotified = true;
                    }
                }
            }

            if (before > count) {
                // 값을 지웠을 때는 다시 max 초과 상태를 초기화 -> 다시 값을 입력하면 오버플로를 호출할수 있게 해놓는다.
                overflowNotified = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Measures the whole text with the temp view's paint and shows the guide view only
            // when the text is wider than the edit field.
            float textMetrics = mTvTemp.getPaint().measureText(editable.toString());
            if (mEtInput.getWidth() < textMetrics) {
                mTextGd.setVisibility(View.VISIBLE);
            } else {
                mTextGd.setVisibility(View.GONE);
            }

            // The length counts UTF-16 chars, so an emoji stored as a surrogate pair counts as 2
            // toward the limit.
            typedMessageCount = editable.length();
            updateTypedMessageCount2(typedMessageCount);

            // When the text is empty, both the send button and the counter are hidden, the same
            // state the constructor sets.
            int visibility = typedMessageCount != 0 ? View.VISIBLE : View.GONE;
            mBtnSend.setVisibility(visibility);
            mTvTextCount.setVisibility(visibility);
        }
    };

    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            Tracer.d("ChattingInput", "onFocusChange() " + hasFocus);
            if (chattingInputListener != null) {
                chattingInputListener.onFocusChanged(hasFocus);
            }

        }
    };

    private ImeDetectEditText.ImeBackListener imeBackListener =
            new ImeDetectEditText.ImeBackListener() {
        @Override
        public void onImeBack() {
            Tracer.d("ChattingInput", "onImeBack()");
            if (chattingInputListener != null) {
                // Back while the keyboard is up is reported as a loss of focus, even though the
                // edit field itself may keep focus.
                chattingInputListener.onFocusChanged(false);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            boolean handled = false;
            Tracer.d("ChattingInput", "onEditorAction() " + actionId);
            // Only the send action is consumed. Returning false for any other action lets the edit
            // field apply its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (chattingInputListener != null) {
                    chattingInputListener.onSendRequest(mEtInput.getText().toString());
                }
                handled = true;
            }

            return handled;
        }
    };

    public ChattingInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate into this view before binding, and bind before attaching the listeners, because
        // the listeners use the bound fields.
        LayoutInflater.from(context).inflate(R.layout.chatting_input, this);
        ButterKnife.bind(this, this);
        typedMessageBuffer = new StringBuffer();

        mEtInput.addTextChangedListener(textWatcher);
        mEtInput.setOnFocusChangeListener(focusChangeListener);
        mEtInput.setOnImeBackListener(imeBackListener);

        mEtInput.setOnEditorActionListener(editorActionListener);
        // Gives the keyboard's action key a custom label tied to the send action, which
        // editorActionListener handles.
        mEtInput.setImeActionLabel("\uc804\uc1a1", EditorInfo.IME_ACTION_SEND);
        // These start hidden because the field starts empty; afterTextChanged controls them from
        // then on.
        mBtnSend.setVisibility(View.GONE);
        mTvTextCount.setVisibility(View.GONE);
    }

    private int updateTypedMessageCount2(int count) {
        final String METHOD_NAME = "updateTypedMessageCount()";
        Tracer.d("ChattingInput", METHOD_NAME + " " + count);

        // Builds counter text such as 12/70 for 12 characters, then empties the buffer so the next
        // call starts fresh.
        typedMessageBuffer.append(count).append('/')
                .append(70);
        mTvTextCount.setText(typedMessageBuffer.toString());
        typedMessageBuffer.delete(0, typedMessageBuffer.length());

        return count;
    }

    /**
     * Reads the length directly from the field and returns 0 when the view or its text is null.
     */
    private int getTypedMessageCount() {
        int len = 0;
        if (mEtInput != null) {
            Editable editable = mEtInput.getText();
            if (editable != null) {
                len = editable.toString().length();
            }
        }

        return len;
    }

    /**
     * Reached through the view binder's click listener. It passes the same text as the keyboard
     * send action, unchanged and not cleared.
     */
    @OnClick(R.id.btn_send) public void onSendClick() {
        if (chattingInputListener != null) {
            chattingInputListener.onSendRequest(mEtInput.getText().toString());
        }
    }

    public void setChattingInputEventListener(
            @Nullable ChattingInputEventListener chattingInputListener) {
        this.chattingInputListener = chattingInputListener;
    }

    public void clearInputText() {
        Tracer.d("ChattingInput", "clearInputText()");
        if (mEtInput != null) {
            // Setting empty text runs the text watcher, which resets the count to 0 and hides the
            // send button and counter.
            mEtInput.setText("");
        }
    }

    @Nullable
    public EditText getEditText() {
        Tracer.d("ChattingInput", "getEditText()");
        return mEtInput;
    }

    public void hideKeyboard() {
        Tracer.d("ChattingInput", "hideKeyboard()");
        // The input method manager is fetched on first use and kept for later calls.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Uses this view's window token, so the keyboard is hidden for the window that holds this
        // bar.
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Callbacks for the host: a send request with the current text, the overflow at 70 characters,
     * and focus changes, which the back key also triggers.
     */
    public interface ChattingInputEventListener {
        void onSendRequest(String message);
        void onTypedMessageOverflow();
        void onFocusChanged(boolean isFocused);
    }
}
