/*
 * A variant of the OK/cancel dialog for error reporting. It reuses the same layout and the same
 * title/message resolution. Its buttons always read close and report from string resources, and
 * the report button opens WebViewErrorReport instead of calling listeners. A non-empty sub-message
 * is kept as the error code sent with that screen. onCreate installs a dismiss listener that
 * passes dismissedByReport to the dismiss callback from the options; onClickOk sets that flag
 * before it dismisses.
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
import com.evtavik.btvmobile.zeta2.view.browser.errorreport.WebViewErrorReport;

/**
 * 확인 / 취소 버튼이 있는 다이얼로그
 */
public class OOkCancelErrorReportDialog extends BaseFactoryDialog {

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

    private DefaultDialogOptions dialogInfo;

    private String title;

    private int titleId;

    private String message;

    private int messageId;

    private String subMessage;
    /**
     * Copied from the sub-message in initViews. It stays null when the sub-message is empty and is
     * then sent as a null extra.
     */
    private String errorCode;


    private DialogCallbacks.OnOkCancelListener okCancelListener;

    private DialogCallbacks.OnLeftClickListener leftClickListener;
    private DialogCallbacks.OnRightClickListener rightClickListener;

    /**
     * True only after the report button was pressed, and passed to the options' dismiss listener.
     */
    private boolean dismissedByReport;
    private Context context;

    public OOkCancelErrorReportDialog(Context context, DialogConfig dialogInfo) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_ok_cancel);
        this.context = context;
        // The cast requires a DefaultDialogOptions; any other DialogConfig throws a
        // ClassCastException here.
        this.dialogInfo = (DefaultDialogOptions) dialogInfo;
        dismissedByReport = false;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogCallbacks.OnDismissListener dismissListener = dialogInfo.getDismissListener();
                if (dismissListener != null) {
                    dismissListener.onDismiss(dismissedByReport);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, this);

        // The title and message use a non-empty string first, then the resource id, and are hidden
        // when both are empty.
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
        // Only the string form of the sub-message is read; it controls the view's visibility and
        // supplies the error code.
        if (!AppUtils.isEmpty(subMessage)) {
            mTvSubMessage.setVisibility(View.VISIBLE);
            errorCode = subMessage;
        } else {
            mTvSubMessage.setVisibility(View.GONE);
        }

        //하드 코딩
        mBtnCancel.setText(context.getString(R.string.popup_btn_close));
        // The button labels from the options are not consulted.
        mBtnOk.setText(context.getString(R.string.popup_btn_report));

        // The cancel path reads these in order: the left listener first, then the cancel method of
        // the ok/cancel listener.
        okCancelListener = dialogInfo.getOnClickOkCancelListener();
        leftClickListener = dialogInfo.getLeftClickListener();
        rightClickListener = dialogInfo.getRightClickListener();

        if (dialogInfo.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key and keeps the dialog open. Otherwise the dialog
            // is dismissed here and the event still reaches the superclass.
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
        if (!AppUtils.isEmpty(leftClickListener)) {
            leftClickListener.onClickLeft();
        } else if (!AppUtils.isEmpty(okCancelListener)) {
            okCancelListener.onClickCancel();
        }
        dismiss();
    }

    @OnClick(R.id.custom_dialog_bottom_ok)
    public void onClickOk() {
        // With a null context no screen opens, but the flag is still set and the dialog is still
        // dismissed.
        if (context != null) {
            Intent intent = new Intent(context, WebViewErrorReport.class);
            intent.putExtra("errorCode", errorCode);
            context.startActivity(intent);
        }
        // This is set before dismiss so the dismiss listener receives true even when no screen was
        // started.
        dismissedByReport = true;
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
