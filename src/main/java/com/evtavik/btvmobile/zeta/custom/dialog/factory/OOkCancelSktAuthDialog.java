/*
 * A confirm/cancel dialog whose title, message, underlined sub-message link and two button labels
 * all come from a DefaultDialogOptions passed at construction, plus a tappable area that toggles a
 * checkbox-style button. The constructor sets the layout and fills the views through initViews,
 * and onCreate registers a dismiss hook that reports whether OK was pressed. Cancel sends the
 * checkbox state to the left-click listener, or falls back to the OK/cancel listener. OK either
 * opens WebMemberBrowserActivity for three sub types or notifies the right-click or OK/cancel
 * listener. Both buttons then dismiss the dialog.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks.OnLeftClickListener;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks.OnOkCancelListener;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks.OnRightClickListener;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks.OnSimpleClickListener;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;

public class OOkCancelSktAuthDialog extends BaseFactoryDialog {

    @BindView(R.id.custom_dialog_ok_cancel_title) TextView mTvTitle;
    @BindView(R.id.custom_dialog_ok_cancel_info) TextView mTvMessage;
    @BindView(R.id.custom_dialog_ok_cancel_info_small) TextView mTvSubMessage;
    @BindView(R.id.ll_check_box_area) LinearLayout mLlCheckBoxArea;

    /**
     * Used as the checkbox: its selected state is the checked state, and onClickCheckBox flips it.
     */
    @BindView(R.id.download_content_checkbox) Button mBtnCheck;
    @BindView(R.id.custom_dialog_bottom_cancel) Button mBtnCancel;
    @BindView(R.id.custom_dialog_bottom_ok) Button mBtnOk;

    private Context context;

    /**
     * Each resource id is read only when its string counterpart is empty, so an id stays 0 when a
     * string was supplied.
     */
    private int titleId, messageId, subMessageId, buttonLabelId1, buttonLabelId2, dialogSubType;

    private String title, message, subMessage, buttonLabel1, buttonLabel2;

    /**
     * Starts false and is set true only by onClickOk, just before it dismisses, so the dismiss
     * callback can tell an OK close from any other close.
     */
    private boolean okClicked;

    private DefaultDialogOptions data;

    private OnOkCancelListener onClickOkCancelListener;
    private OnSimpleClickListener clickListener;
    private OnLeftClickListener leftClickListener;
    private OnRightClickListener rightClickListener;

    public OOkCancelSktAuthDialog(Context context, DialogConfig config) {
        super(context);
        // Window features must be requested before content is added, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_ok_cancel_skt_auth);

        this.context = context;
        // The config must really be a DefaultDialogOptions, or this cast throws
        // ClassCastException.
        data = (DefaultDialogOptions)config;

        okClicked = false;

        // Runs after setContentView, because binding looks the views up in the window's content
        // and fails if the layout is not there yet.
        initViews();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here rather than in the constructor. Every later close, whether by button,
        // back key or outside touch, goes through it and forwards okClicked.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogCallbacks.OnDismissListener dismissListener = data.getDismissListener();
                if (dismissListener != null) {
                    dismissListener.onDismiss(okClicked);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Fills every @BindView field and hooks the @OnClick methods. All later view access
        // depends on this.
        ButterKnife.bind(this, this);

        // A non-empty string wins over the resource id, and the view is hidden only when both are
        // empty. For example, title "" with titleId set shows the resource text.
        title = data.getTitle();
        if(AppUtils.isEmpty(title)) {
            titleId = data.getTitleId();
            if(AppUtils.isEmpty(titleId)) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(titleId);
            }

        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }

        message = data.getMessage();
        if(AppUtils.isEmpty(message)) {
            messageId = data.getMessageId();
            if(AppUtils.isEmpty(messageId)) {
                mTvMessage.setVisibility(View.GONE);
            } else {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(messageId);
            }
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(message);
        }

        // Whenever either the sub-message string or its id is non-empty, the view shows the
        // benefit_more_information string underlined across its whole length. Neither the string's
        // text nor the id's text is displayed.
        subMessage = data.getSubMessage();
        if(AppUtils.isEmpty(subMessage)) {
            subMessageId = data.getSubMessageId();
            if(AppUtils.isEmpty(subMessageId)) {
                mTvSubMessage.setVisibility(View.GONE);
            } else {
                mTvSubMessage.setVisibility(View.VISIBLE);
                SpannableString content = new SpannableString(context.getResources().getString(R.string.benefit_more_information));
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                mTvSubMessage.setText(content);
            }
        } else {
            mTvSubMessage.setVisibility(View.VISIBLE);
            SpannableString content = new SpannableString(context.getResources().getString(R.string.benefit_more_information));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            mTvSubMessage.setText(content);
        }

        dialogSubType = data.getDialogSubType();

        // The same string-then-id precedence applies to both buttons. When both are empty, the
        // button keeps the text from the layout.
        buttonLabel1 = data.getButtonLable1();
        if(AppUtils.isEmpty(buttonLabel1)) {
            buttonLabelId1 = data.getButtonLableId1();
            if(!AppUtils.isEmpty(buttonLabelId1)) {
                mBtnCancel.setText(buttonLabelId1);
            }
        } else {
            mBtnCancel.setText(buttonLabel1);
        }

        buttonLabel2 = data.getButtonLable2();
        if(AppUtils.isEmpty(buttonLabel2)) {
            buttonLabelId2 = data.getButtonLableId2();
            if(!AppUtils.isEmpty(buttonLabelId2)) {
                mBtnOk.setText(buttonLabelId2);
            }
        } else {
            mBtnOk.setText( buttonLabel2);
        }


        onClickOkCancelListener = data.getOnClickOkCancelListener();
        clickListener = data.getClickListener();

        leftClickListener = data.getLeftClickListener();
        rightClickListener = data.getRightClickListener();

        // This only turns outside-touch cancelling off. When the flag is false, the dialog's
        // existing default stays.
        if(data.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the dialog stays open. Otherwise it is
                // dismissed here and the event still goes on to super.onKeyDown.
                if(data.isDismissByBackKeyPrevented()) {
                    return true;
                } else {
                    dismiss();
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.custom_dialog_bottom_cancel)
    public void onClickCancel() {
        // The left-click listener takes priority. The OK/cancel listener is called only when there
        // is no left listener.
        if(!AppUtils.isEmpty(leftClickListener)) {
            // checkbox state is passed as 1 (checked) or 0 (unchecked)
            if(mBtnCheck.isSelected()) {
                leftClickListener.onClickLeft(1);
            } else {
                leftClickListener.onClickLeft(0);
            }
        } else if(!AppUtils.isEmpty(onClickOkCancelListener)) {
            onClickOkCancelListener.onClickCancel();
        }

        dismiss();
    }

    @OnClick(R.id.custom_dialog_ok_cancel_info_small)
    public void onClickSubMessage() {
        // Called on every tap of the sub-message view, with no check that a listener was supplied.
        clickListener.onClick();
    }

    @OnClick(R.id.custom_dialog_bottom_ok)
    public void onClickOk() {
        // these sub types open the member web browser instead of notifying listeners
        if (dialogSubType == 28 || dialogSubType == 29 || dialogSubType == 31) {
            // FLAG_ACTIVITY_FORWARD_RESULT hands this caller's result target on to the browser
            // activity. The extras pass the sub type as POPUP_TYPE and a fixed MWS_TYPE of 1500.
            Intent intent = new Intent(context, WebMemberBrowserActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("POPUP_TYPE", dialogSubType);
            intent.putExtra("MWS_TYPE", 1500);
            context.startActivity(intent);
        } else {
            if (!AppUtils.isEmpty(rightClickListener)) {
                rightClickListener.onClickRight();
            } else if (!AppUtils.isEmpty(onClickOkCancelListener)) {
                // When a sub-message string was supplied, it is passed back with the OK callback.
                // Otherwise the no-argument form is used.
                if (!AppUtils.isEmpty(subMessage)) {
                    onClickOkCancelListener.onClickOk(subMessage);
                } else {
                    onClickOkCancelListener.onClickOk();
                }
            }
        }

        // Set on both paths, including the browser path, and before dismiss(), so the dismiss hook
        // sees true.
        okClicked = true;
        dismiss();
    }

    @OnClick(R.id.ll_check_box_area)
    public void onClickCheckBox() {
        // Toggles the selection. The checkbox starts unselected, so an untouched box reports 0 on
        // cancel.
        if(mBtnCheck.isSelected()) {
            mBtnCheck.setSelected(false);
        } else {
            mBtnCheck.setSelected(true);
        }
    }
}
