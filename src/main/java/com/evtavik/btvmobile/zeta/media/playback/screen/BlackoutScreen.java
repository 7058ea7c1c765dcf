/*
 * Covers the picture with a message and, in one case, an action button. The constructor picks a
 * compact or full layout from the multiview flag and keeps the mode string. setType then chooses a
 * short or long message for the type and decides whether the button shows; setMessage can replace
 * the text afterwards. A button click reports the type last passed to setType to the registered
 * ActionListener.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

public class BlackoutScreen extends RelativeLayout {
    //------------------------------------------------------//
    //@ Constants
    //------------------------------------------------------//
    // Type
    public static final int TYPE_EPG_EXPIRED                 = 1;
    public static final int TYPE_PROGRAM_NOT_EXIST           = 2;
    public static final int TYPE_NO_PROGRAM_RIGHT             = 3;

    //------------------------------------------------------//
    //@ Interface
    //------------------------------------------------------//
    //@ Listener for action button
    public interface ActionListener {
        /**
         * Receives the current type, so one listener can serve screens of different types.
         */
        void onBlackoutScreenActionButtonClick(int blackoutScreenType);
    }

    //------------------------------------------------------//
    //@ Attribute
    //------------------------------------------------------//
    private int type;
    private ActionListener actionListener;
    /**
     * Set at construction and never changed afterwards: it selects the layout and, in setType, the
     * short message variants.
     */
    private boolean multiview = false;
    /**
     * Compared with a literal in setType to hide the action button; may be null, which the equals
     * call handles.
     */
    private String mode;

    //------------------------------------------------------//
    //@ Widget
    //------------------------------------------------------//
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.btn_action)
    Button mBtnAction;

    //------------------------------------------------------//
    //@ Constructor
    //------------------------------------------------------//
    public BlackoutScreen(Context context, boolean multiview, String mode) {
        this(context, null, multiview, mode);
    }

    public BlackoutScreen(Context context, AttributeSet attrs, boolean multiview, String mode) {
        super(context, attrs);
        this.multiview = multiview;
        this.mode = mode;

        // Both layouts must define tv_message and btn_action, since binding requires them.
        LayoutInflater.from(context).inflate(multiview ? R.layout.view_blackout_screen_multiview : R.layout.view_blackout_screen, this);

        ButterKnife.bind(this, this);
    }

    //------------------------------------------------------//
    //@ Public methods
    //------------------------------------------------------//
    //@ Set listener for action button
    public void setOnBlackoutScreenActionButtonClickListener(ActionListener listener) {
        actionListener = listener;
    }

    //@ Set type
    public void setType(int type) {
        int messageRes = 0;
        // The button is hidden first so that only the expired-EPG case can show it, and a screen
        // reused with another type drops a button shown earlier.
        mBtnAction.setVisibility(View.GONE);

        switch ( type ) {
            case TYPE_EPG_EXPIRED:
                messageRes = multiview ? R.string.player_type06_wornning_no_policy_short : R.string.player_type06_wornning_no_policy_try;
                // The literal is the receiver of equals, so a null mode counts as not matching and
                // the button shows.
                if (!"mode_uwv_multiview".equals(this.mode)) {
                    mBtnAction.setVisibility(View.VISIBLE);
                }
                break;

            case TYPE_PROGRAM_NOT_EXIST:
                messageRes = multiview ? R.string.player_type05_noprogram_short : R.string.player_type05_noprogram;
                break;

            case TYPE_NO_PROGRAM_RIGHT:
                messageRes = multiview ? R.string.player_type02_warning_short : R.string.player_type02_warning;
                break;
        }

        // An unknown type leaves messageRes at zero, so the previous message stays while the type
        // is still stored and the button stays hidden.
        if ( messageRes != 0 ) {
            mTvMessage.setText(messageRes);
        }

        this.type = type;
    }

    //@ Get type
    public int getType() {
        return type;
    }

    //@ Set message
    public void setMessage(String message) {
        // Null or empty text is ignored, keeping the message that setType chose.
        if ( !TextUtils.isEmpty(message) ) {
            mTvMessage.setText(message);
        }
    }

    //------------------------------------------------------//
    //@ Event handlers
    //------------------------------------------------------//
    @OnClick(R.id.btn_action)
    public void onActionButtonClick() {
        LogWriter.debug("BlackoutScreen", "onActionButtonClick()");

        // Without a listener, the click is only logged.
        if ( actionListener != null ) {
            actionListener.onBlackoutScreenActionButtonClick(type);
        }
    }
}
