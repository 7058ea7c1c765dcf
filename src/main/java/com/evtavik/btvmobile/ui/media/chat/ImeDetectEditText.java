/*
 * Sees the back key before the input method consumes it, so one registered listener can be told
 * the keyboard was dismissed.
 */
package com.evtavik.btvmobile.ui.media.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText which notifies a listener when the back key is released while the IME is shown.
 */
public class ImeDetectEditText extends EditText {
    private ImeBackListener imeBackListener;

    public ImeDetectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImeBackListener(ImeBackListener listener) {
        imeBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back fires the listener, so one press gives one call. The event is
        // still dispatched and its result returned, so normal back handling goes on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP &&
                imeBackListener != null) {
            imeBackListener.onImeBack();
        }
        return super.dispatchKeyEvent(event);
    }

    public interface ImeBackListener {
        void onImeBack();
    }
}
