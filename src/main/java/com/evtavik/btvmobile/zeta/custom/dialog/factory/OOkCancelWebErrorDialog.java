/*
 * Shows a two-button error dialog whose message, button labels and behaviour come from a
 * DefaultDialogOptions given at construction. The constructor sets the layout and calls initViews,
 * which binds the views with ButterKnife and reads the message, listeners and dismissal rules from
 * the options. onCreate then attaches a dismiss listener. The OK handler sets okClicked before
 * dismissing, and the dismiss listener passes that flag on, so the caller learns which way the
 * dialog closed. The sub message id picks the network or the retry behaviour of the OK button.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

public class OOkCancelWebErrorDialog extends BaseFactoryDialog {

    /**
     * Compared against options.getSubMessageId(). Only 100 selects the network path (plain OK
     * label, Wi-Fi settings). Every other value takes the retry path, including 101.
     */
    public static final int ERROR_TYPE_NETWORK = 100;
    public static final int ERROR_TYPE_SERVER = 101;

    private Context context;

    private DefaultDialogOptions options;

    private String message;
    private int messageId;
    private DialogCallbacks.OnOkCancelListener okCancelListener;
    private DialogCallbacks.OnLeftClickListener leftClickListener;

    /**
     * Starts false and becomes true only in onClickOk, just before dismiss. The dismiss listener
     * therefore sees true for OK and false for Cancel, the back key or an outside touch.
     */
    private boolean okClicked;
    @BindView(R.id.custom_dialog_ok_cancel_title) TextView mTvTitle;
    @BindView(R.id.custom_dialog_ok_cancel_info) TextView mTvMessage;
    @BindView(R.id.custom_dialog_ok_cancel_info_small) TextView mTvSubMessage;
    @BindView(R.id.custom_dialog_bottom_cancel) Button mBtnCancel;
    @BindView(R.id.custom_dialog_bottom_ok) Button mBtnOk;

    public OOkCancelWebErrorDialog(Context context, DialogConfig config) {
        super(context);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_ok_cancel);
        this.context = context;
        // The cast succeeds only when the caller passes a DefaultDialogOptions; any other
        // DialogConfig throws ClassCastException here.
        this.options = (DefaultDialogOptions) config;
        this.okClicked = false;

        // Runs in the constructor after setContentView, so the bound views exist before show() and
        // the options are read only once.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener reads okClicked when the dismiss happens, not when it is registered, so it
        // reports the button that actually closed the dialog.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogCallbacks.OnDismissListener dismissListener = options.getDismissListener();
                if (dismissListener != null) {
                    dismissListener.onDismiss(okClicked);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this,this);

        this.message = options.getMessage();

        // A non-empty message string wins over the resource id. The id is read only when the
        // string is empty, and with neither of them the message view is hidden.
        if (AppUtils.isEmpty(this.message)) {
            this.messageId = options.getMessageId();

            if (AppUtils.isEmpty(this.messageId)) {
                mTvMessage.setVisibility(View.GONE);
            } else {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(this.messageId);
            }
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(this.message);
        }

        // The cancel button always shows the close label. Only the OK label depends on the type:
        // 100 gives the plain OK text, and 101 or any other value gives the retry text.
        mBtnCancel.setText(context.getString(R.string.popup_btn_close));

        if (options.getSubMessageId() == ERROR_TYPE_NETWORK) {
            mBtnOk.setText(context.getString(R.string.popup_btn_ok));
        } else {
            mBtnOk.setText(context.getString(R.string.popup_btn_retry));
        }

        this.okCancelListener = options.getOnClickOkCancelListener();
        this.leftClickListener = options.getLeftClickListener();

        // This only switches outside-touch cancelling off. When the option is false, the base
        // dialog's default stays in place.
        if (options.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When the options block the back key, returning true consumes the event and nothing
        // closes. Otherwise dismiss runs here and the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (options.isDismissByBackKeyPrevented()) {
                return true;
            } else {
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.custom_dialog_bottom_cancel)
    public void onClickCancel() {
        // A left-click listener takes priority. The ok/cancel listener's cancel callback runs only
        // when no left listener is set. The dialog closes either way, with okClicked still false.
        if (!AppUtils.isEmpty(this.leftClickListener)) {
            this.leftClickListener.onClickLeft();
        } else {
            if (!AppUtils.isEmpty(this.okCancelListener)) {
                this.okCancelListener.onClickCancel();
            }
        }
        dismiss();
    }

    // Network errors open the Wi-Fi settings; otherwise the intent passed as item data is started again.
    @OnClick(R.id.custom_dialog_bottom_ok)
    public void onClickOk() {
        if (options != null) {
            if (options.getSubMessageId() == ERROR_TYPE_NETWORK) {
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } else {
                Object data = options.getItemData();
                // Null or non-Intent item data starts nothing. The context is cast to
                // OksusuMainActivity and request code 101 is used, so for this path the context
                // has to be that activity.
                if (data != null && data instanceof Intent) {
                    ((OksusuMainActivity)context).startActivityForResult((Intent) data, 101);
                }
            }
        }

        // Set before dismiss so the dismiss listener reports true.
        okClicked = true;
        dismiss();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Forces a new layout pass on the decor view each time the showing dialog regains
            // focus.
            if (isShowing())
                getWindow().getDecorView().requestLayout();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
