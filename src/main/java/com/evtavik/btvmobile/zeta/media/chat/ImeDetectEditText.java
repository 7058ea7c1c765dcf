/*
 * An EditText that reports Back and Enter key releases to a listener before the input method
 * handles them.
 */
package com.evtavik.btvmobile.zeta.media.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ImeDetectEditText extends EditText {

    private ImeDetectListener imeListener;

    public interface ImeDetectListener{
        public void onImeEnter();
        public void onImeBack();
    }

    public void setOnImeDetectListener(ImeDetectListener l){
        this.imeListener = l;
    }

    public ImeDetectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only key-up events notify, so each press is reported once; the event always passes on to
        // the superclass, so the default handling still runs.
        if( event.getAction() == KeyEvent.ACTION_UP){
            if( event.getKeyCode() == KeyEvent.KEYCODE_BACK && imeListener != null){
                imeListener.onImeBack();
            }else if( event.getKeyCode() == KeyEvent.KEYCODE_ENTER && imeListener != null ) {
                imeListener.onImeEnter();
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }
}
