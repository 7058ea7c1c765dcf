/*
 * Builds a chat message input bar from the chatting_input layout and passes its events to two
 * optional listener interfaces. Every text change goes through typedTextWatcher, which records the
 * length, refreshes the "n/70" counter, swaps the send button and counter with the emoticon
 * button, and shows a guide view when the text is wider than the field. Send requests reach
 * ChattingEventListener from three paths: the send button, the keyboard send action and an Enter
 * key-up detected by ImeDetectEditText. Back key-ups and focus changes both arrive as
 * onFocusChanged, and every callback here skips a null listener.
 */
package com.evtavik.btvmobile.zeta.media.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

public class ChattingInput extends LinearLayout{

    private ChattingEventListener	chattingListener;
    private EmoticonEventListener	emoticonListener;

    private InputMethodManager inputMethodManager;

    private int typedCount = 0;

    /**
     * Reused for every counter update and emptied after each use, so one buffer serves all calls.
     */
    private StringBuffer countBuffer;

    /**
     * Set once the overflow callback has fired at the limit, and cleared by any deletion so that
     * the next attempt past the limit reports again.
     */
    private boolean overflowNotified = false;

    @BindView(R.id.et_input) 	ImeDetectEditText mEtInput;
    @BindView(R.id.tv_text_count) 	TextView mTvTextCount;
    @BindView(R.id.btn_send) 	Button mBtnSend;
    @BindView(R.id.btn_emoticon) Button mBtnEmoticon;
    @BindView(R.id.v_text_gd)	View		mTextGd;
    @BindView(R.id.tv_input_temp) TextView	mTvTemp;

    /**
     * Length of the text after the previous edit, written in afterTextChanged; onTextChanged reads
     * it before the current edit updates it.
     */
    private int typedLength = 0;
    private TextWatcher typedTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // notify once when the maximum of 70 characters is reached
            if(typedLength == 70 && !overflowNotified){
                // typedLength still holds the length before this edit, so with 70 characters
                // already present, an edit whose inserted count equals its removed count triggers
                // the callback; the flag is set only when a listener actually received it.
                if(before == count){
                    if(chattingListener != null){
                        chattingListener.onTypedMessageOverflow();
                        overflowNotified = true;
                    }
                }
            }

            // Any edit that removes more characters than it inserts re-arms the overflow notice.
            if(before > count){
                overflowNotified = false;
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Measures the whole text with the paint of the hidden mTvTemp; when that width
            // exceeds the field's width, the guide view mTextGd is shown, otherwise it is removed
            // from layout.
            float tempTextWidth = mTvTemp.getPaint().measureText(s.toString());
            if((float)mEtInput.getWidth() < tempTextWidth){
                mTextGd.setVisibility(View.VISIBLE);
            }else{
                mTextGd.setVisibility(View.GONE);
            }
            if(chattingListener != null) {
                chattingListener.onUpdateAfterText(s.toString());
            }
            // Stored so that the next onTextChanged can compare the length against the
            // 70-character limit.
            typedLength = s.length();
            updateTypedMessageCount2(typedLength);
            // Empty text hides the send button and counter and shows the emoticon button, and any
            // text does the opposite, so exactly one of send or emoticon is visible.
            mBtnSend.setVisibility(typedLength == 0 ? View.GONE : View.VISIBLE);
            mTvTextCount.setVisibility(typedLength == 0 ? View.GONE : View.VISIBLE);
            mBtnEmoticon.setVisibility(typedLength == 0 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Forwards every focus change of the edit text to onFocusChanged.
     */
    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            LogWriter.debug("ChattingInput", "onFocusChange() " + hasFocus);
            if(chattingListener != null){
                chattingListener.onFocusChanged(hasFocus);
            }
        }
    };

    private ImeDetectEditText.ImeDetectListener imeDetectListener = new ImeDetectEditText.ImeDetectListener() {
        @Override
        public void onImeEnter() {
            // Sends the current text when ImeDetectEditText reports an Enter key-up, guarding
            // against a missing field or Editable.
            if(chattingListener != null && mEtInput != null && mEtInput.getText() != null){
                chattingListener.onSendRequest(mEtInput.getText().toString());
            }
        }
        @Override
        public void onImeBack() {
            LogWriter.debug("ChattingInput", "onImeBack()");
            // A Back key-up is reported to the listener as a focus loss, without changing the
            // field's actual focus.
            if(chattingListener != null){
                chattingListener.onFocusChanged(false);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            LogWriter.debug("ChattingInput", "onEditorAction() " + actionId);
            // Only the send action is consumed; returning false for any other action leaves it to
            // the default handling.
            if(actionId == EditorInfo.IME_ACTION_SEND){
                if(chattingListener !=null){
                    chattingListener.onSendRequest(mEtInput.getText().toString());
                }
                return true;
            }

            return false;
        }
    };


    public ChattingInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this layout and binds before any listener is attached, since the bound
        // fields stay null until ButterKnife.bind runs.
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.chatting_input, this);
        ButterKnife.bind(this, this);

        countBuffer = new StringBuffer();

        mEtInput.addTextChangedListener(typedTextWatcher);

        mEtInput.setOnFocusChangeListener(focusChangeListener);
        mEtInput.setOnImeDetectListener(imeDetectListener);
        mEtInput.setOnEditorActionListener(editorActionListener);
        // Gives the keyboard's send action a custom label; editorActionListener turns that action
        // into onSendRequest.
        mEtInput.setImeActionLabel("전송", EditorInfo.IME_ACTION_SEND);

        // Starts in the same state that afterTextChanged sets for a length of 0.
        mBtnSend.setVisibility(GONE);
        mBtnEmoticon.setVisibility(VISIBLE);
        mTvTextCount.setVisibility(GONE);
    }

    /**
     * Writes the count as "count/70" into mTvTextCount, so 12 becomes "12/70", then empties
     * countBuffer so the next call starts fresh; the count is returned unchanged.
     */
    private int updateTypedMessageCount2(final int pCount){

        LogWriter.debug("ChattingInput", "updateTypedMessageCount() " + pCount);

        countBuffer.append(pCount).append('/').append(70);
        mTvTextCount.setText(countBuffer.toString());
        countBuffer.delete(0, countBuffer.length());

        return pCount;
    }


    /**
     * Returns the current text length, or 0 when the field or its Editable is null.
     */
    private int getTypedMessageCount(){
        if(mEtInput == null){
            return 0;
        }

        final Editable editable = mEtInput.getText();
        if(editable == null){
            return 0;
        }

        return editable.toString().length();
    }


    @OnClick(R.id.btn_send)
    public void onSendClick(){
        if(chattingListener != null){
            chattingListener.onSendRequest(mEtInput.getText().toString());
        }
    }

    @OnClick(R.id.btn_emoticon)
    public void onEmoticonClick(){
        if(emoticonListener != null){
            emoticonListener.onEomoticonView();
        }
    }


    private final static String TAG = "ChattingInput";


    /**
     * Callbacks for the host; onSendRequest receives the raw field text, which this class neither
     * trims nor clears.
     */
    public interface ChattingEventListener{
        void onSendRequest(String sendMessage);

        void onUpdateAfterText(String text);

        void onFocusChanged(boolean hasFocus);

        void onTypedMessageOverflow();
    }

    public void setChattingInputEventListener(ChattingEventListener chattingListener){
        this.chattingListener = chattingListener;
    }

    public interface EmoticonEventListener{
        void onEomoticonView();
    }

    public void setEmoticonInputEventListener(EmoticonEventListener l){
        this.emoticonListener = l;
    }

    public void changeEmoticonBtnBackground(Drawable drawable){
        // Ignored while mBtnEmoticon is null, as it is after unbinding.
        if(mBtnEmoticon != null) {
            mBtnEmoticon.setBackgroundDrawable(drawable);
        }
    }

    public void clearInputText(){
        LogWriter.debug(TAG, "clearInputText()");
        if(mEtInput != null){
            mEtInput.setText("");
        }
    }

    public EditText getEditText(){
        LogWriter.debug(TAG, "getEditText()");
        return mEtInput;
    }

    public void hideKeyboard(){
        LogWriter.debug(TAG, "hideKeyboard()");
        // The InputMethodManager is looked up on first use and then kept in the field.
        if(inputMethodManager == null){
            inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }


    @Override
    public void clearFocus() {
        LogWriter.debug(TAG, "clearFocus()");
        if(mEtInput != null){
            mEtInput.clearFocus();
        }
    }
}
