/*
 * Shows a dialog with a title, a message, a smaller sub-message and cancel/OK buttons, all filled
 * from a DefaultDialogOptions passed in as a DialogConfig. The constructor sets the layout and
 * calls initViews, which binds the views through ButterKnife and copies texts, labels and
 * listeners from the options; onCreate later installs the dismiss listener. Both click handlers
 * run at most one configured callback and then dismiss. Left/right listeners take precedence over
 * the shared ok/cancel listener. The OK path sets dismissedByOk before dismissing, so the dismiss
 * callback can tell which button closed the dialog. The options can block dismissal by the back
 * key and by an outside touch.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;

/**
 * 확인 / 취소 버튼이 있는 다이얼로그
 */
public class OOkCancelDialog extends BaseFactoryDialog {

    @BindView(R.id.custom_dialog_ok_cancel_title)
    TextView mTvTitle;

    @BindView(R.id.custom_dialog_ok_cancel_info)
    TextView mTvMessage;

    @BindView(R.id.custom_dialog_ok_cancel_info_small)
    TextView mTvSubMessage;

    @BindView(R.id.custom_dialog_bottom_cancel)
    Button mBtnCancel;

    @BindView(R.id.custom_dialog_bottom_ok)
    Button mBtnOk;

    /**
     * The constructor casts the DialogConfig to this type, so passing any other DialogConfig
     * implementation fails with a ClassCastException.
     */
    private DefaultDialogOptions dialogInfo;

    private String title;

    private int titleId;

    private String message;

    private int messageId;

    private String subMessage;

    private int subMessageId;
    private String buttonLabel1, buttonLabel2;

    private int buttonLabelId1, buttonLabelId2;
    private int dialogSubType;

    private DialogCallbacks.OnOkCancelListener okCancelListener;

    private DialogCallbacks.OnLeftClickListener leftClickListener;
    private DialogCallbacks.OnRightClickListener rightClickListener;

    /**
     * Only onClickOk sets this, just before it dismisses. The dismiss listener passes it on, so an
     * OK close reads true and a close by cancel, back key or outside touch reads false.
     */
    private boolean dismissedByOk;
    private Context context;

    public OOkCancelDialog(Context context, DialogConfig dialogInfo) {
        super(context);
        // Android requires window features to be requested before setContentView, so these two
        // calls cannot be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_ok_cancel);
        this.context = context;
        this.dialogInfo = (DefaultDialogOptions) dialogInfo;
        dismissedByOk = false;
        // initViews reads dialogInfo and binds views from the content that was just set, so it
        // must run after both of these.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dismiss listener is read from the options at dismiss time, and nothing is
                // reported when the options hold none.
                DialogCallbacks.OnDismissListener dismissListener = dialogInfo.getDismissListener();
                if (dismissListener != null) {
                    dismissListener.onDismiss(dismissedByOk);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, this);

        // The title is resolved in this order: a non-empty string wins, then the resource id is
        // used, and the view is hidden when both are empty. The message and sub-message below
        // follow the same order.
        title = dialogInfo.getTitle();
        if (AppUtils.isEmpty(title)) {
            titleId = dialogInfo.getTitleId();
            if (AppUtils.isEmpty(titleId)) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(titleId);
            }
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }

        message = dialogInfo.getMessage();
        if (AppUtils.isEmpty(message)) {
            messageId = dialogInfo.getMessageId();
            if (AppUtils.isEmpty(messageId)) {
                mTvMessage.setVisibility(View.GONE);
            } else {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(messageId);
            }
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(message);
        }

        subMessage = dialogInfo.getSubMessage();
        if (AppUtils.isEmpty(subMessage)) {
            subMessageId = dialogInfo.getSubMessageId();
            if (AppUtils.isEmpty(subMessageId)) {
                mTvSubMessage.setVisibility(View.GONE);
            } else {
                mTvSubMessage.setVisibility(View.VISIBLE);
                mTvSubMessage.setText(subMessageId);
            }
        } else {
            mTvSubMessage.setVisibility(View.VISIBLE);
            mTvSubMessage.setText(subMessage);
        }

        dialogSubType = dialogInfo.getDialogSubType();
        // Unlike the text views, the buttons are never hidden: when both the string and the id are
        // empty, the button keeps the label from the layout. Label 1 goes to the cancel button and
        // label 2 to the OK button.
        buttonLabel1 = dialogInfo.getButtonLable1();
        if (AppUtils.isEmpty(buttonLabel1)) {
            buttonLabelId1 = dialogInfo.getButtonLableId1();
            if (!AppUtils.isEmpty(buttonLabelId1)) {
                mBtnCancel.setText(buttonLabelId1);

            }

        } else {
            mBtnCancel.setText(buttonLabel1);
        }

        buttonLabel2 = dialogInfo.getButtonLable2();
        if (AppUtils.isEmpty(buttonLabel2)) {
            buttonLabelId2 = dialogInfo.getButtonLableId2();
            if (!AppUtils.isEmpty(buttonLabelId2)) {
                mBtnOk.setText(buttonLabelId2);

            }

        } else {
            mBtnOk.setText(buttonLabel2);
        }

        okCancelListener = dialogInfo.getOnClickOkCancelListener();
        leftClickListener = dialogInfo.getLeftClickListener();
        rightClickListener = dialogInfo.getRightClickListener();

        // Only prevention is applied. When the option is off, the dialog keeps its default
        // outside-touch behaviour.
        if (dialogInfo.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and keeps the dialog open. Otherwise the dialog is
        // dismissed here and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogInfo.isDismissByBackKeyPrevented()) {
                return true;
            } else {
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.custom_dialog_bottom_cancel)
    public void onClickCancel() {
        // Only one callback runs: the left listener if it is set, otherwise the cancel method of
        // the ok/cancel listener. dismissedByOk stays false here.
        if (!AppUtils.isEmpty(leftClickListener)) {
            leftClickListener.onClickLeft();
        } else if (!AppUtils.isEmpty(okCancelListener)) {
            okCancelListener.onClickCancel();
        }
        dismiss();
    }

    @OnClick(R.id.custom_dialog_bottom_ok)
    public void onClickOk() {
        // These sub types open the member web page instead of notifying listeners
        if ((dialogSubType == 28) || (dialogSubType == 29) || (dialogSubType == 31)) {
            // The activity gets FLAG_ACTIVITY_FORWARD_RESULT, the sub type as POPUP_TYPE and a
            // fixed MWS_TYPE. No listener is notified on this path.
            Intent intent = new Intent(context, WebMemberBrowserActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("POPUP_TYPE", dialogSubType);
            intent.putExtra("MWS_TYPE", 1500);
            context.startActivity(intent);
        } else {
            if (!AppUtils.isEmpty(rightClickListener)) {
                rightClickListener.onClickRight();
            } else if (!AppUtils.isEmpty(okCancelListener)) {
                // A non-empty sub-message is passed to the one-argument onClickOk; otherwise the
                // no-argument form is called.
                if (!AppUtils.isEmpty(subMessage)) {
                    okCancelListener.onClickOk(subMessage);
                } else {
                    okCancelListener.onClickOk();
                }
            }
        }
        // This is set before dismiss so the dismiss listener receives true, whichever branch ran
        // above.
        dismissedByOk = true;
        dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // When the window regains focus while the dialog is showing, the decor view is asked to
        // lay itself out again.
        if (hasFocus && isShowing()) {
            getWindow().getDecorView().requestLayout();
        }
    }
}
