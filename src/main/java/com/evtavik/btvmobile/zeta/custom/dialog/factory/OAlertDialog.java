/*
 * Shows a one-button alert whose title, message and sub-message each come from the DialogConfig.
 * For each, a string is preferred over a resource id, and the view is hidden when neither is set.
 * The constructor inflates the layout and then fills the views through initViews. A dismiss
 * listener installed in onCreate tells the caller whether the dialog closed through OK, reading
 * the confirmed flag that onOkClick sets just before dismissing. The back key and outside touch
 * follow the options' prevention flags.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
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
import com.evtavik.btvmobile.zeta.datetime.AppUtils;

public class OAlertDialog extends BaseFactoryDialog {
    @BindView(R.id.custom_dialog_bottom_01)
    LinearLayout mLLBottomContainer;

    @BindView(R.id.custom_dialog_middle_01)
    LinearLayout mLLMiddleInfo;

    @BindView(R.id.custom_dialog_top_title)
    TextView mTvTitle;

    @BindView(R.id.custom_dialog_middle_info)
    TextView mTvMessage;

    @BindView(R.id.custom_dialog_middle_info_small)
    TextView mTvSubMessage;

    @BindView(R.id.custom_dialog_bottom_confirm)
    Button mBtnOk;

    private int titleId;
    private String title;
    private int messageId;
    private String message;
    private int subMessageId;
    private String subMessage;

    private Context context;
    private DefaultDialogOptions dialogParams;

    private boolean confirmed; // set when the OK button was clicked

    /**
     * The config is cast to DefaultDialogOptions, so any other DialogConfig type throws
     * ClassCastException here. setContentView must run before initViews, because binding looks the
     * views up in the window and fails on a missing required view.
     */
    public OAlertDialog(Context context, DialogConfig dialogParams) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_alert);
        this.context = context;
        this.dialogParams = (DefaultDialogOptions) dialogParams;

        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform calls onCreate on the first show(), so the dismiss listener below replaces
        // any dismiss listener set on this dialog before it was first shown.
        super.onCreate(savedInstanceState);

        // [ zeta ] onDismissListener event delegate
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {// notify the caller only after the dialog is gone
                DialogCallbacks.OnDismissListener onDismissListener = OAlertDialog.this.dialogParams.getDismissListener();
                if (onDismissListener != null) {
                    // confirmed is true only after the OK button, so a close by back key or
                    // outside touch passes false.
                    onDismissListener.onDismiss(confirmed);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, this);

        // title setting
        title = dialogParams.getTitle();
        // A non-empty title string wins over titleId, and the title view is hidden only when
        // isEmpty reports both empty. The message and sub-message below follow the same order.
        if (AppUtils.isEmpty(title)) {
            titleId = dialogParams.getTitleId();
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

        // middle area setting
        mLLMiddleInfo.setVisibility(View.VISIBLE);
        // message
        message = dialogParams.getMessage();
        if (AppUtils.isEmpty(message)) {
            messageId = dialogParams.getMessageId();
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
        // submessage
        subMessage = dialogParams.getSubMessage();
        if (AppUtils.isEmpty(subMessage)) {
            subMessageId = dialogParams.getSubMessageId();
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

        mLLBottomContainer.setVisibility(View.VISIBLE);
        mBtnOk.setVisibility(View.VISIBLE);

        // dismiss by outside touch
        if (dialogParams.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // back key prevented flag
                if (dialogParams.isDismissByBackKeyPrevented()) {
                    return true;
                } else {
                    dismiss();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.custom_dialog_bottom_confirm)
    public void onOkClick(View v) {
        // Set before dismiss() so the dismiss listener, which runs afterwards, reads true.
        confirmed = true;
        dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Requests a fresh layout of the whole window each time it regains focus while still
        // shown.
        if(hasFocus && isShowing()) getWindow().getDecorView().requestLayout();
    }
}
