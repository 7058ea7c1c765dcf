/*
 * Builds a confirm/cancel dialog from a DefaultDialogOptions with a title, a message, two buttons
 * and a tappable checkbox area. It is structured like the auth dialog but has no sub-message view.
 * It also reverses which button reports the checkbox: cancel calls the left-click listener with no
 * argument, and OK passes 1 or 0 to the right-click listener. For sub types 28, 29 and 31, OK
 * opens WebMemberBrowserActivity instead. The dismiss hook set in onCreate reports whether OK
 * closed the dialog.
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

public class OOkCancelTidLogoutDialog extends BaseFactoryDialog {

    @BindView(R.id.custom_dialog_ok_cancel_title) TextView mTvTitle;
    @BindView(R.id.custom_dialog_ok_cancel_info) TextView mTvMessage;
    @BindView(R.id.ll_check_box_area) LinearLayout mLlCheckBoxArea;

    /**
     * Its selected state stands for the checkbox. It is read only by onClickOk.
     */
    @BindView(R.id.download_content_checkbox) Button mBtnCheck;
    @BindView(R.id.custom_dialog_bottom_cancel) Button mBtnCancel;
    @BindView(R.id.custom_dialog_bottom_ok) Button mBtnOk;

    private Context context;

    private int titleId, messageId, buttonLabelId1, buttonLabelId2, dialogSubType;

    /**
     * subMessage is never assigned in this class, so onClickOk reads whatever it holds from
     * construction.
     */
    private String title, message, subMessage, buttonLabel1, buttonLabel2;

    /**
     * Written only in onClickOk, just before dismiss, and read by the dismiss hook.
     */
    private boolean okClicked;

    private DefaultDialogOptions data;

    private OnOkCancelListener onClickOkCancelListener;
    private OnSimpleClickListener clickListener;
    private OnLeftClickListener leftClickListener;
    private OnRightClickListener rightClickListener;

    public OOkCancelTidLogoutDialog(Context context, DialogConfig config) {
        super(context);
        // The feature request must come before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_ok_cancel_tid_logout);

        this.context = context;
        // Throws ClassCastException if the config is any other DialogConfig type.
        data = (DefaultDialogOptions)config;

        okClicked = false;

        // Must follow setContentView, since binding requires every annotated view to exist.
        initViews();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every dismissal path funnels through here, so listeners get a single callback with the
        // OK flag.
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
        ButterKnife.bind(this, this);

        // A string title wins over titleId. When both are empty the title view is removed from the
        // layout with GONE.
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

        dialogSubType = data.getDialogSubType();

        // Labels follow the same precedence. When neither is set, the layout's own button text
        // remains.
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

        // Only disables outside-touch cancelling. It never re-enables it.
        if(data.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consuming the back key keeps the dialog open. Otherwise it dismisses and still
                // lets super handle the key.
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
        // Unlike the auth dialog, no checkbox state is passed on cancel.
        if(!AppUtils.isEmpty(leftClickListener)) {
            leftClickListener.onClickLeft();
        } else if(!AppUtils.isEmpty(onClickOkCancelListener)) {
            onClickOkCancelListener.onClickCancel();
        }

        dismiss();
    }

    @OnClick(R.id.custom_dialog_bottom_ok)
    public void onClickOk() {
        // these sub types open the member web browser instead of notifying listeners
        if (dialogSubType == 28 || dialogSubType == 29
                || dialogSubType == 31) {
            // The forward-result flag passes this caller's result target on to the browser. The
            // sub type and a fixed MWS_TYPE of 1500 go along as extras.
            Intent intent = new Intent(context, WebMemberBrowserActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("POPUP_TYPE", dialogSubType);
            intent.putExtra("MWS_TYPE", 1500);
            context.startActivity(intent);
        } else {
            // The right-click listener takes priority over the OK/cancel listener. For example, a
            // checked box with a right listener calls onClickRight(1) and never reaches onClickOk.
            if (!AppUtils.isEmpty(rightClickListener)) {
                // checkbox state is passed as 1 (checked) or 0 (unchecked)
                if(mBtnCheck.isSelected()) {
                    rightClickListener.onClickRight(1);
                } else {
                    rightClickListener.onClickRight(0);
                }
            } else if (!AppUtils.isEmpty(onClickOkCancelListener)) {
                if (!AppUtils.isEmpty(subMessage)) {
                    onClickOkCancelListener.onClickOk(subMessage);
                } else {
                    onClickOkCancelListener.onClickOk();
                }
            }
        }

        // Set even when the browser was launched, so the dismiss callback always reports true
        // after OK.
        okClicked = true;
        dismiss();
    }

    @OnClick(R.id.ll_check_box_area)
    public void onClickCheckBox() {
        // Toggles selection on each tap of the area. The box starts unselected, so OK reports 0
        // unless the area was tapped an odd number of times.
        if(mBtnCheck.isSelected()) {
            mBtnCheck.setSelected(false);
        } else {
            mBtnCheck.setSelected(true);
        }
    }
}
