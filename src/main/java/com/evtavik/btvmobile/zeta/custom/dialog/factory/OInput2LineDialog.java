/*
 * Shows a two-field numeric entry dialog that, depending on dialogSubType, registers a kids-lock
 * number (10) or a purchase-certification number (13). OnOk checks that both entries are filled,
 * match and are four characters long, then asks KidsLockPurchaseManager to register the number
 * through one of two DataLoader callbacks. Those callbacks only post MSG_SUCCESS or MSG_FAILURE to
 * messageHandler. The handler re-enables OK, clears the first-time flag in Btvmobile, notifies the
 * result listener or shows an error alert, and dismisses. Cancel, back key and an outside touch
 * report -1 to the result listener and dismiss, and each of these closes also hides the soft
 * keyboard.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.KidsLockPurchaseManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_138;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_141;

public class OInput2LineDialog extends BaseFactoryDialog {
    @BindView(R.id.custom_dialog_2line_top_tv_title)
    TextView mTvTitle;

    @BindView(R.id.custom_dialog_2line_first_line_text)
    TextView mTvFirstMessage;

    @BindView(R.id.custom_dialog_2line_first_line_edit)
    EditText mTvFirstInputEdit;

    @BindView(R.id.custom_dialog_2line_second_line_text)
    TextView mTvSecondMessage;

    @BindView(R.id.custom_dialog_2line_second_line_edit)
    EditText mTvSecondInputEdit;

    @BindView(R.id.custom_dialog_2line_wrong_text)
    TextView mTvWrongText;

    @BindView(R.id.custom_dialog_2line_bottom_btn_cancel)
    Button mBtnCance;

    @BindView(R.id.custom_dialog_2line_bottom_btn_ok)
    Button mBtnOk;

    /**
     * Used as Message.what codes between the loader callbacks and messageHandler.
     */
    private final int MSG_SUCCESS = 1;
    private final int MSG_FAILURE = 2;

    /**
     * Read from the options in initViews; it selects the texts, the registration call and the
     * first-time flag that apply.
     */
    private int dialogSubType = 0;

    private Context context;
    private DefaultDialogOptions dialogParams;
    private DialogCallbacks.OnRequestResultListener resultListener;
    private boolean cancelled;

    private int callbackMenuType;

    /**
     * Created during construction, so it posts to the looper of the thread that builds the dialog.
     * The loader callbacks send it a message instead of touching views, so the button and dismiss
     * work runs on that thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_SUCCESS:
                    mBtnOk.setEnabled(true);
                    // Only the flag matching the subtype is cleared, and only if it is still set.
                    if (dialogSubType == 10 && Btvmobile.getIsKidsLockNotYet()) {
                        Btvmobile.setIsKidsLockNotYet(false);
                    } else if (dialogSubType == 13 && Btvmobile.getIsPuchaseAuthFirst()) {
                        Btvmobile.setIsPuchaseAuthFirst(false);
                    }
                    // resultListener must be non-null, because it is used without a check here and
                    // in the cancel, back and outside-touch paths.
                    resultListener.onRequestResetResult(dialogSubType, callbackMenuType);
                    hideAndDismiss();
                    break;
                case MSG_FAILURE:
                    mBtnOk.setEnabled(true);
                    hideAndDismiss();
                    // The input dialog is closed before a separate error alert is built from the
                    // stored context and shown.
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1020)
                            .setTitle(context.getString(R.string.popup_title_default))
                            .setMessage(context.getString(R.string.popup_kids_lock_purchase_error))
                            .setSubMessage(592)).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The Handler and both loader fields are initialized right after super() returns, before
     * initViews runs here, so they are set before any OK tap.
     */
    public OInput2LineDialog(Context context, DialogConfig dialogParams) {
        super(context, dialogParams);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_2line_input);
        this.context = context;
        this.dialogParams = (DefaultDialogOptions) dialogParams;

        initViews();
    }

    @Override
    protected void initViews() {

        ButterKnife.bind(this, this);

        // One transformation instance masks both entries.
        PasswordTransformationMethod ptf = new PasswordTransformationMethod();
        InputMethodManager mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        dialogSubType = this.dialogParams.getDialogSubType();
        resultListener = this.dialogParams.getResultListener();
        callbackMenuType = this.dialogParams.getCallbackMenuType();

        // 10: kids lock, 13: purchase certification
        switch (dialogSubType) {
            case 10:
                mTvFirstMessage.setText(context.getString(R.string.popup_kids_lock_first_line));
                mTvSecondMessage.setText(context.getString(R.string.popup_kids_lock_seconde_line));
                mTvFirstInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                mTvFirstInputEdit.setTransformationMethod(ptf);
                mTvFirstInputEdit.requestFocus();
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the close
                // paths below do through hideSoftKeyboard.
                mImm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                mTvSecondInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                mTvSecondInputEdit.setTransformationMethod(ptf);
                mTvTitle.setVisibility(View.GONE);
                mTvWrongText.setVisibility(View.GONE);

                break;
            case 13:
                mTvFirstMessage.setText(context.getString(R.string.popup_purchase_certification_first_line));
                mTvSecondMessage.setText(context.getString(R.string.popup_purchase_certification_seconde_line));
                mTvFirstInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                mTvFirstInputEdit.setTransformationMethod(ptf);
                mTvFirstInputEdit.requestFocus();
                mImm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                mTvSecondInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                mTvSecondInputEdit.setTransformationMethod(ptf);
                mTvTitle.setVisibility(View.GONE);
                mTvWrongText.setVisibility(View.GONE);
                break;
        }

        // dismiss by outside touch
        if (dialogParams.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    private void hideAndDismiss() {
        cancelled = true;
        // Hidden before dismiss(), while the dialog still has a focused view whose window token
        // the call needs.
        hideSoftKeyboard();
        dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogWriter.d("OInput2LineDialog", "onWindowFocusChanged() " + hasFocus);
        // Losing focus, for example to another window, hides the keyboard that initViews forced
        // open.
        if(!hasFocus) hideSoftKeyboard();
    }

    private void hideSoftKeyboard() {
        LogWriter.d("OInput2LineDialog", "hideSoftKey()");
        try {
            InputMethodManager mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus. That and any other exception
            // are caught and ignored, so the call then does nothing.
            mImm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);
        // Compares the raw touch point with the decor view's hit rectangle. A touch outside it
        // reports -1 and closes the dialog, and this runs whatever
        // isDismissByOutsideTouchPrevented says; the event is still passed on to super afterwards.
        if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
            // tap outside of dialog region
            resultListener.onRequestResult(-1, callbackMenuType);
            hideAndDismiss();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // back key prevented flag
                if (dialogParams.isDismissByBackKeyPrevented()) {
                    return true;
                } else {
                    // The same -1 result as cancel and outside touch.
                    resultListener.onRequestResult(-1, callbackMenuType);
                    hideAndDismiss();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.custom_dialog_2line_bottom_btn_cancel)
    void OnCancel() {
        hideSoftKeyboard();
        resultListener.onRequestResult(-1, callbackMenuType);
        hideAndDismiss();
    }

    @OnClick(R.id.custom_dialog_2line_bottom_btn_ok)
    void OnOk() {
        KidsLockPurchaseManager manager = KidsLockPurchaseManager.getInstance(context);
        // Disabled at once so repeated taps cannot start a second request. Each validation failure
        // below re-enables it, and after a request the handler does.
        mBtnOk.setEnabled(false);

        String firstNumber = mTvFirstInputEdit.getText().toString();
        String secondNumber = mTvSecondInputEdit.getText().toString();

        mTvWrongText.setVisibility(View.GONE);
        // check validation
        if (firstNumber.isEmpty() && secondNumber.isEmpty()) {
            mTvWrongText.setVisibility(View.VISIBLE);
            mTvWrongText.setText(R.string.popup_kids_lock_puchase_empty_number);
            mBtnOk.setEnabled(true);
        } else if (firstNumber.isEmpty() || secondNumber.isEmpty()) {
            mTvWrongText.setVisibility(View.VISIBLE);
            mTvWrongText.setText(R.string.popup_kids_lock_puchase_empty_number);
            mBtnOk.setEnabled(true);
        } else {
            // Passes if either entry has four characters, but the equality check that follows
            // means a match has both at four. For example, "1234"/"1234" registers, while
            // "1234"/"1235" and "123"/"123" show popup_wrong.
            if (firstNumber.length() == 4 || secondNumber.length() == 4) {
                if (firstNumber.equalsIgnoreCase(secondNumber)) {
                    // equal number
                    switch (dialogSubType) {
                        case 10:
                            // Either entry could be sent because they are equal; the result comes
                            // back through the loader below.
                            manager.getKidsLockRegister(kidsLockLoader, secondNumber);
                            break;
                        case 13:
                            manager.getPurchaseRegister(purchaseLoader, secondNumber);
                            break;
                    }
                } else {
                    mTvWrongText.setVisibility(View.VISIBLE);
                    mTvWrongText.setText(R.string.popup_wrong);
                    mBtnOk.setEnabled(true);
                }
            } else {
                mTvWrongText.setVisibility(View.VISIBLE);
                mTvWrongText.setText(R.string.popup_wrong);
                mBtnOk.setEnabled(true);
            }
        }
    }

    /**
     * isResult true maps to MSG_SUCCESS; false, or a load failure, maps to MSG_FAILURE.
     */
    DataLoader<ResponseNSESS_138> kidsLockLoader = new DataLoader<ResponseNSESS_138>() {
        @Override
        public void onDataChanged(ResponseNSESS_138 dataSet) {
            if (dataSet.isResult()) {
                // success
                messageHandler.sendEmptyMessage(MSG_SUCCESS);
            } else {
                // error
                messageHandler.sendEmptyMessage(MSG_FAILURE);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            // error
            messageHandler.sendEmptyMessage(MSG_FAILURE);
        }
    };

    /**
     * The same mapping as kidsLockLoader, for the purchase registration response.
     */
    DataLoader<ResponseNSESS_141> purchaseLoader = new DataLoader<ResponseNSESS_141>() {
        @Override
        public void onDataChanged(ResponseNSESS_141 dataSet) {
            if (dataSet.isResult()) {
                // success
                messageHandler.sendEmptyMessage(MSG_SUCCESS);
            } else {
                // error
                messageHandler.sendEmptyMessage(MSG_FAILURE);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            // error
            messageHandler.sendEmptyMessage(MSG_FAILURE);
        }
    };
}
