/*
 * Shows a single-field input dialog whose layout, OK action and link action all depend on the sub
 * type read from the DefaultDialogOptions given to the constructor. The constructor sets the
 * layout and calls initViews, which binds views and runs one setup method per input sub type (11,
 * 12, 14, 15, 16, 17, 18) or, for any other sub type, copies texts from the options and turns off
 * automatic keyboard display. Pressing OK checks the input and sends it through
 * KidsLockPurchaseManager with one of three DataLoader callbacks, which post result codes to the
 * handler; the handler updates the error text, opens a follow-up dialog or reports to the result
 * listener. The finished flag, set by finishDialog, turns loader callbacks that arrive after
 * dismissal into no-ops. Cancel, the back key and touches outside the window report -1 to the
 * listener.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.KidsLockPurchaseManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_139;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_142;

/**
 * 사용자 입력창 생성을 위한 Dialog
 */
public class OInputDialog extends BaseFactoryDialog {
    /**
     * Result codes posted to the handler with sendEmptyMessage; loader callbacks and onClickOk
     * send them and handleMessage switches on them, so each value must stay distinct and constant
     * to remain a legal case label.
     */
    private final int successMessage = 0x01;
    private final int wrongPasswordMessage = 0x2;
    private final int errorMessage = 0x3;
    private final int emptyInputMessage = 0x4;
    private final int resetWrongMessage = 0x5;

    /**
     * Bound by ButterKnife in initViews, so these stay null until the constructor has called
     * setContentView and initViews.
     */
    @BindView(R.id.custom_dialog_bottom_btn_cancel) Button mBtnCancel;
    @BindView(R.id.custom_dialog_bottom_btn_ok) Button mBtnOk;
    @BindView(R.id.custom_dialog_tv_link) TextView mTvLink;
    @BindView(R.id.custom_dialog_top_tv_title) TextView mTvTitle;
    @BindView(R.id.custom_dialog_middle_tv_info) TextView mTvMessage;
    @BindView(R.id.custom_dialog_middle_tv_info_small_1) TextView mTvSmallMessage_1;
    @BindView(R.id.custom_dialog_middle_tv_info_small_2) TextView mTvSmallMessage_2;
    @BindView(R.id.custom_dialog_middle_tv_wrong) TextView mTvWrong;
    @BindView(R.id.custom_dialog_middle_et_input) EditText mEtInput;
    /**
     * The title, message, small message, wrong text and hint fields below are filled only by
     * applyDialogTexts, which runs just for sub types without a dedicated setup method.
     */
    private String title;
    private int titleId;
    private String message;
    private int messageId;
    private String smallMessage1;
    private int smallMessageId1;
    private String smallMessage2;
    private int smallMessageId2;
    private String wrongText;
    private int wrongTextId;
    private String hintText;
    private int hintId;
    /**
     * Read once from the options in initViews; it selects the setup method, the request made by
     * onClickOk, the follow-up chosen by the link and what a successful result does.
     */
    private int dialogSubType;
    /**
     * Set from the options only by the setup methods and handed to the listener on success, so for
     * other sub types it keeps the Java default of 0.
     */
    private int requestDialogType;
    /**
     * Passed back to the listener unchanged and forwarded to the follow-up dialogs that accept it.
     */
    private int callbackMenuType;
    private DefaultDialogOptions builder;
    /**
     * Called with -1 on cancel, back key or outside touch, and with requestDialogType on success
     * for sub types 11, 12, 14, 15 and 18.
     */
    private DialogCallbacks.OnRequestResultListener resultListener;
    private Context context;
    /**
     * True for the seven input sub types and false otherwise; onWindowFocusChanged shows the
     * keyboard only when it is true.
     */
    private boolean inputReady;
    /**
     * Set once by finishDialog and never cleared, so after dismissal every loader callback returns
     * at once.
     */
    private boolean finished;
    /**
     * Receives the result of getKidsLockIdentify, used by sub types 11, 12 and 18.
     */
    private DataLoader<ResponseNSESS_139> kidsLockLoader = new DataLoader<ResponseNSESS_139>() {
        @Override
        public void onDataChanged(ResponseNSESS_139 obj) {
            // Skips posting when the dialog was already closed, for example by cancel while the
            // request was still running.
            if(isFinished())
                return;

            handler.sendEmptyMessage(successMessage);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if(isFinished())
                return;

            // An error code of NE-90002, compared without case, becomes wrongPasswordMessage so
            // the dialog stays open for another try; any other code, or no code, becomes
            // errorMessage, which closes it.
            if(e.getErrMsgCode()!=null) {
                if("NE-90002".equalsIgnoreCase(e.getErrMsgCode())) {
                    handler.sendEmptyMessage(wrongPasswordMessage);
                } else {
                    handler.sendEmptyMessage(errorMessage);
                }
            } else {
                handler.sendEmptyMessage(errorMessage);
            }
        }
    };
    /**
     * Receives the result of requestConfirmPassword, used by sub types 16 and 17; its failure
     * mapping is the same as kidsLockLoader's.
     */
    private DataLoader<ResponseNSESS_015> confirmPasswordLoader = new DataLoader<ResponseNSESS_015>() {
        @Override
        public void onDataChanged(ResponseNSESS_015 obj) {
            if(isFinished())
                return;

            handler.sendEmptyMessage(successMessage);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if(isFinished())
                return;

            if(e.getErrMsgCode()!=null) {
                if("NE-90002".equalsIgnoreCase(e.getErrMsgCode())) {
                    handler.sendEmptyMessage(wrongPasswordMessage);
                } else {
                    handler.sendEmptyMessage(errorMessage);
                }
            } else {
                handler.sendEmptyMessage(errorMessage);
            }
        }
    };
    /**
     * Receives the result of getPurchaseIdentify, used by sub types 14 and 15; its failure mapping
     * is the same as kidsLockLoader's.
     */
    private DataLoader<ResponseNSESS_142> purchaseLoader = new DataLoader<ResponseNSESS_142>() {
        @Override
        public void onDataChanged(ResponseNSESS_142 obj) {
            if(isFinished())
                return;

            handler.sendEmptyMessage(successMessage);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if(isFinished())
                return;

            if(e.getErrMsgCode()!=null) {
                if("NE-90002".equalsIgnoreCase(e.getErrMsgCode())) {
                    handler.sendEmptyMessage(wrongPasswordMessage);
                } else {
                    handler.sendEmptyMessage(errorMessage);
                }
            } else {
                handler.sendEmptyMessage(errorMessage);
            }
        }
    };

    /**
     * Uses the looper of the thread that builds the dialog, so view updates posted from loader
     * callbacks run there rather than in the callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what)
            {
                case successMessage:
                    // Each branch re-enables OK before acting, so the button is usable again
                    // whether the dialog stays open or not.
                    mBtnOk.setEnabled(true);

                    switch(dialogSubType)
                    {
                        // Sub type 16 does not call the listener here; it closes itself and hands
                        // the listener to a new dialog of type 1004 with sub type 10, which then
                        // owns the result.
                        case 16:
                            finishDialog();
                            DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1004)
                                    .setDialogSubType(10)
                                    .setResultListener(resultListener)).show();
                            break;
                        // Same as 16 but opens sub type 13 and also forwards callbackMenuType.
                        case 17:
                            finishDialog();
                            DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1004)
                                    .setDialogSubType(13)
                                    .setCallbackMenuType(callbackMenuType)
                                    .setResultListener(resultListener)).show();
                            break;
                        default:

                            // For 11, 12, 14, 15 and 18 the listener is told before the dialog
                            // closes; for example, sub type 14 whose options carry request type 7
                            // reports (7, callbackMenuType).
                            resultListener.onRequestResult(requestDialogType, callbackMenuType);
                            finishDialog();
                            break;
                    }

                    break;
                case wrongPasswordMessage:
                    mBtnOk.setEnabled(true);

                    mTvWrong.setVisibility(View.VISIBLE);

                    // Picks the wrong-input text: sub type 11 gets the kids lock text, 12, 14, 15
                    // and 18 get the generic text, and 16 or 17 get the password-wrong text.
                    if(dialogSubType == 12
                            || dialogSubType == 15
                            || dialogSubType == 18
                            || dialogSubType == 14
                            || dialogSubType == 11) {
                        mTvWrong.setText((dialogSubType == 11) ? R.string.popup_wrong_kids_lock : R.string.popup_wrong);
                    } else {
                        mTvWrong.setText(context.getString(R.string.popup_btv_mobile_password_wrong));
                    }

                    break;
                case errorMessage:
                    mBtnOk.setEnabled(true);

                    // Unlike a wrong password, a general error shows a separate error dialog of
                    // type 1020 and closes this one, so the user must start over.
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1020)
                            .setTitle(context.getString(R.string.popup_title_default))
                            .setMessage(context.getString(R.string.popup_kids_lock_purchase_error))
                            .setSubMessage(592)).show();

                    finishDialog();

                    break;
                // Posted by onClickOk for sub types 11, 12, 14, 15 and 18 when the field is empty;
                // no request is sent.
                case emptyInputMessage:
                    mBtnOk.setEnabled(true);

                    mTvWrong.setVisibility(View.VISIBLE);
                    mTvWrong.setText(context.getString(R.string.popup_kids_lock_puchase_empty_number));

                    break;
                case resetWrongMessage:
                    mBtnOk.setEnabled(true);

                    mTvWrong.setVisibility(View.VISIBLE);
                    mTvWrong.setText(context.getString(R.string.dialog_kids_lock_password_resetting_wrong_input));

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The cast means any DialogConfig that is not a DefaultDialogOptions fails here with
     * ClassCastException.
     */
    public OInputDialog(Context context, DialogConfig builder) {
        super(context, builder);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.custom_dialog_input);
        this.context = context;
        this.builder = (DefaultDialogOptions) builder;

        // Runs after setContentView so ButterKnife can find the bound views in the inflated
        // layout.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

	    LogWriter.d("OInputDialog", "onCreate()");
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, this);

        dialogSubType = this.builder.getDialogSubType();
        resultListener = this.builder.getResultListener();
        callbackMenuType = this.builder.getCallbackMenuType();
        // Assumed true and cleared only in the default branch, where no input setup is done.
        inputReady = true;

        switch (dialogSubType) {
            case 11:
                setupKidsLockInput();
                break;
            case 12:
                setupKidsLockCertifyInput();
                break;
            case 14:
                setupPurchaseInput();
                break;
            case 15:
                setupPurchaseCertifyInput();
                break;
            case 16:
                setupPasswordResetInput();
                break;
            case 17:
                setupPasswordResetInputAlt();
                break;
            case 18:
                setupKidsLockPlainInput();
                break;
            default:
                inputReady = false;
                applyDialogTexts();
                break;
        }

        // Affects only the standard outside-touch cancel; dispatchTouchEvent below handles outside
        // touches on its own.
        if(this.builder.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Sub type 11: a numeric field masked by PasswordTransformationMethod, kids lock title and
     * message, and the re-input link shown; onClickLinkText decides where that link leads.
     */
    private void setupKidsLockInput() {
        int res = -1;

        PasswordTransformationMethod ptm= new PasswordTransformationMethod();

        requestDialogType = builder.getRequestDialogType();

        res = R.string.popup_kids_lock;
        mTvTitle.setText(context.getString(res));

        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(context.getString(R.string.popup_kids_lock_input_title));
        mEtInput.setHint(R.string.popup_input_hint);
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtInput.setTransformationMethod(ptm);

        mTvSmallMessage_1.setVisibility(View.GONE);
        mTvSmallMessage_2.setVisibility(View.GONE);
        mTvWrong.setVisibility(View.GONE);

        mTvLink.setVisibility(View.VISIBLE);
        mTvLink.setText(Html.fromHtml("<u>"+context.getString(R.string.popup_re_input_certification_number)+"<u>"));
    }

    /**
     * Sub type 12 sets up exactly the same view state as sub type 11; the two differ only in
     * onClickLinkText and the handler's wrong-input text.
     */
    private void setupKidsLockCertifyInput() {
        int res = -1;

        PasswordTransformationMethod ptm= new PasswordTransformationMethod();

        requestDialogType = builder.getRequestDialogType();

        res = R.string.popup_kids_lock;
        mTvTitle.setText(context.getString(res));

        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(context.getString(R.string.popup_kids_lock_input_title));
        mEtInput.setHint(R.string.popup_input_hint);
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtInput.setTransformationMethod(ptm);

        mTvSmallMessage_1.setVisibility(View.GONE);
        mTvSmallMessage_2.setVisibility(View.GONE);
        mTvWrong.setVisibility(View.GONE);

        mTvLink.setVisibility(View.VISIBLE);
        mTvLink.setText(Html.fromHtml("<u>"+context.getString(R.string.popup_re_input_certification_number)+"<u>"));
    }

    /**
     * Sub type 16: no title or link, a text password field capped at 50 characters by the length
     * filter, and the password-wrong text preloaded but hidden until handleMessage shows it.
     */
    private void setupPasswordResetInput() {
        InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(50)};

        requestDialogType = builder.getRequestDialogType();

        mTvTitle.setVisibility(View.GONE);
        mTvMessage.setText(context.getString(R.string.popup_certification_reset_text));
        mEtInput.setFilters(filters);
        mEtInput.setHint(R.string.popup_input_password_hint);
        mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mTvSmallMessage_1.setVisibility(View.GONE);
        mTvSmallMessage_2.setVisibility(View.GONE);
        mTvWrong.setText(R.string.popup_btv_mobile_password_wrong);
        mTvWrong.setVisibility(View.GONE);

        mTvLink.setVisibility(View.GONE);
    }

    /**
     * Sub type 18 matches sub type 11 except that the message view keeps whatever visibility the
     * layout gives it.
     */
    private void setupKidsLockPlainInput() {
        int res = -1;

        PasswordTransformationMethod ptm= new PasswordTransformationMethod();

        requestDialogType = builder.getRequestDialogType();

        res = R.string.popup_kids_lock;
        mTvTitle.setText(context.getString(res));

        mTvMessage.setText(context.getString(R.string.popup_kids_lock_input_title));
        mEtInput.setHint(R.string.popup_input_hint);
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtInput.setTransformationMethod(ptm);

        mTvSmallMessage_1.setVisibility(View.GONE);
        mTvSmallMessage_2.setVisibility(View.GONE);
        mTvWrong.setVisibility(View.GONE);

        mTvLink.setVisibility(View.VISIBLE);
        mTvLink.setText(Html.fromHtml("<u>"+context.getString(R.string.popup_re_input_certification_number)+"<u>"));
    }

    /**
     * Sub type 14: the same masked numeric field as the kids lock types but with purchase title
     * and message; its requests go through purchaseLoader.
     */
    private void setupPurchaseInput() {
        int res = -1;

        PasswordTransformationMethod ptm= new PasswordTransformationMethod();

        requestDialogType = builder.getRequestDialogType();

        res = R.string.popup_purchase_title;
        mTvTitle.setText(context.getString(res));
        mTvMessage.setText(context.getString(R.string.popup_purchase_certification_input_title));
        mEtInput.setHint(R.string.popup_input_hint);
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtInput.setTransformationMethod(ptm);

        mTvSmallMessage_1.setVisibility(View.GONE);
        mTvSmallMessage_2.setVisibility(View.GONE);
        mTvWrong.setVisibility(View.GONE);

        mTvLink.setVisibility(View.VISIBLE);
        mTvLink.setText(Html.fromHtml("<u>"+context.getString(R.string.popup_re_input_certification_number)+"<u>"));
    }

    /**
     * Sub type 15 sets up the same view state as sub type 14.
     */
    private void setupPurchaseCertifyInput() {
        int res = -1;

        PasswordTransformationMethod ptm= new PasswordTransformationMethod();

        requestDialogType = builder.getRequestDialogType();

        res = R.string.popup_purchase_title;
        mTvTitle.setText(context.getString(res));
        mTvMessage.setText(context.getString(R.string.popup_purchase_certification_input_title));
        mEtInput.setHint(R.string.popup_input_hint);
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtInput.setTransformationMethod(ptm);

        mTvSmallMessage_1.setVisibility(View.GONE);
        mTvSmallMessage_2.setVisibility(View.GONE);
        mTvWrong.setVisibility(View.GONE);

        mTvLink.setVisibility(View.VISIBLE);
        mTvLink.setText(Html.fromHtml("<u>"+context.getString(R.string.popup_re_input_certification_number)+"<u>"));
    }

    /**
     * Sub type 17: the same as 16 except that no hint is set, so the field shows the layout's own
     * hint.
     */
    private void setupPasswordResetInputAlt() {
        InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(50)};

        PasswordTransformationMethod ptm= new PasswordTransformationMethod();

        requestDialogType = builder.getRequestDialogType();

        mTvTitle.setVisibility(View.GONE);
        mTvMessage.setText(context.getString(R.string.popup_certification_reset_text));
        mEtInput.setFilters(filters);
        mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mTvSmallMessage_1.setVisibility(View.GONE);
        mTvSmallMessage_2.setVisibility(View.GONE);
        mTvWrong.setVisibility(View.GONE);
        mTvWrong.setText(R.string.popup_btv_mobile_password_wrong);

        mTvLink.setVisibility(View.GONE);
    }

    /**
     * For each view, a string from the options wins, then a resource id from the options, and if
     * AppUtils.isEmpty reports both empty the view is hidden; for example, no title string but a
     * title id shows the id's text.
     */
    private void applyDialogTexts() {
        this.title = this.builder.getTitle();
        if(!AppUtils.isEmpty(this.title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(this.title);
        } else {
            this.titleId = this.builder.getTitleId();
            if(!AppUtils.isEmpty(this.titleId)) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(this.titleId);
            } else {
                mTvTitle.setVisibility(View.GONE);
            }
        }

        this.message = this.builder.getMessage();
        if(!AppUtils.isEmpty(this.message)) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(this.message);
        } else {
            this.messageId = this.builder.getMessageId();
            if(!AppUtils.isEmpty(this.messageId)) {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(this.messageId);
            } else {
                mTvMessage.setVisibility(View.GONE);
            }
        }

        this.smallMessage1 = this.builder.getSubMessage();
        if(!AppUtils.isEmpty(this.smallMessage1)) {
            mTvSmallMessage_1.setVisibility(View.VISIBLE);
            mTvSmallMessage_1.setText(this.smallMessage1);
        } else {
            this.smallMessageId1 = this.builder.getSubMessageId();
            if(!AppUtils.isEmpty(this.smallMessageId1)) {
                mTvSmallMessage_1.setVisibility(View.VISIBLE);
                mTvSmallMessage_1.setText(this.smallMessageId1);
            } else {
                mTvSmallMessage_1.setVisibility(View.GONE);
            }
        }

        this.smallMessage2 = this.builder.getSubMessage();
        if(!AppUtils.isEmpty(this.smallMessage2)) {
            mTvSmallMessage_2.setVisibility(View.VISIBLE);
            mTvSmallMessage_2.setText(this.smallMessage1);
        } else {
            this.smallMessageId2 = this.builder.getSubMessageId();
            if(!AppUtils.isEmpty(this.smallMessageId2)) {
                mTvSmallMessage_2.setVisibility(View.VISIBLE);
                mTvSmallMessage_2.setText(this.smallMessageId1);
            } else {
                mTvSmallMessage_2.setVisibility(View.GONE);
            }
        }

        this.wrongText = this.builder.getSubMessage();
        if(!AppUtils.isEmpty(this.wrongText)) {
            mTvWrong.setVisibility(View.VISIBLE);
            mTvWrong.setText(this.wrongText);
        } else {
            this.wrongTextId = this.builder.getSubMessageId();
            if(!AppUtils.isEmpty(this.wrongTextId)) {
                mTvWrong.setVisibility(View.VISIBLE);
                mTvWrong.setText(this.wrongTextId);
            } else {
                mTvWrong.setVisibility(View.GONE);
            }
        }

        // The hint is only ever set, never cleared, so when both values are empty the layout's
        // hint remains.
        this.hintText = this.builder.getSubMessage();
        if(!AppUtils.isEmpty(this.hintText)) {
            mEtInput.setHint(this.hintText);
        } else {
            this.hintId = this.builder.getSubMessageId();
            if(!AppUtils.isEmpty(this.hintId)) {
                mEtInput.setHint(this.hintId);
            }
        }
    }

    /**
     * Hides the keyboard while the dialog window still exists, then sets finished before
     * dismissing so any loader callback that arrives later is ignored.
     */
    private void finishDialog() {
        hideSoftInput();
        finished = true;

        this.dismiss();
    }

    /**
     * Read at the top of every loader callback.
     */
    private boolean isFinished() {
        return finished;
    }

    /**
     * Compares the touch point with the decor view's hit rectangle; a point outside it reports -1
     * and closes the dialog.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect rect = new Rect();
        Window win =  getWindow();
        win.getDecorView().getHitRect(rect);
        // A touch outside the dialog window cancels it
        if (!rect.contains((int)ev.getX(), (int)ev.getY()))
        {
            resultListener.onRequestResult(-1, callbackMenuType);
            finishDialog();
        }
        // The event is still passed to the base class after an outside touch has closed the
        // dialog.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the options block back-key dismissal, returning true consumes the key and the
        // dialog stays open without telling the listener.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(builder.isDismissByBackKeyPrevented()) {
                return true;
            }

            // Otherwise the listener hears -1 before closing, and the key still goes to the base
            // class.
            resultListener.onRequestResult(-1, callbackMenuType);
            finishDialog();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picks a follow-up dialog from the current login type: email leads to type 1002 (sub type 28,
     * or 29 for purchase sub types 14 and 15), ID leads to type 1003 (sub type 16, or 17 for 14
     * and 15) with the listener, and social leads to type 1004 sub type 10 for the TID provider or
     * type 1002 sub type 28 otherwise. With no login info or another login type, nothing happens
     * and the dialog stays open.
     */
    @OnClick(R.id.custom_dialog_tv_link)
    public void onClickLinkText() {
        LoginInfo loginInfo = Btvmobile.getESSLoginInfo();

        switch(dialogSubType)
        {
            case 11:
                if(loginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                            .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                            .setCallbackMenuType(callbackMenuType)
                            .setDialogSubType(28)).show();
                } else if(!AppUtils.isEmpty(loginInfo) && BtvCodeEnums.LoginType.ID.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1003)
                            .setDialogSubType(16)
                            .setCallbackMenuType(callbackMenuType)
                            .setResultListener(resultListener)).show();
                } else if(loginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();

                    if(BtvCodeEnums.SocialLoginType.TID.equals(loginInfo.eSocial_Provider)) {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1004)
                                .setDialogSubType(10)
                                .setResultListener(resultListener)).show();
                    } else {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                                .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                                .setCallbackMenuType(callbackMenuType)
                                .setDialogSubType(28)).show();
                    }
                }
                break;
            case 12:
                if(loginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                            .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                            .setCallbackMenuType(callbackMenuType)
                            .setDialogSubType(28)).show();
                } else if(loginInfo != null && BtvCodeEnums.LoginType.ID.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1003)
                            .setDialogSubType(16)
                            .setCallbackMenuType(callbackMenuType)
                            .setResultListener(resultListener)).show();
                } else if(loginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();

                    if(BtvCodeEnums.SocialLoginType.TID.equals(loginInfo.eSocial_Provider)) {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1004)
                                .setDialogSubType(10)
                                .setResultListener(resultListener)).show();
                    } else {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                                .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                                .setCallbackMenuType(callbackMenuType)
                                .setDialogSubType(28)).show();
                    }
                }
                break;
            case 14:
                if(loginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                            .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                            .setCallbackMenuType(callbackMenuType)
                            .setDialogSubType(29)).show();
                } else if(loginInfo != null && BtvCodeEnums.LoginType.ID.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1003)
                            .setDialogSubType(17)
                            .setCallbackMenuType(callbackMenuType)
                            .setResultListener(resultListener)).show();
                } else if(loginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();

                    if(BtvCodeEnums.SocialLoginType.TID.equals(loginInfo.eSocial_Provider)) {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1004)
                                .setDialogSubType(10)
                                .setResultListener(resultListener)).show();
                    } else {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                                .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                                .setCallbackMenuType(callbackMenuType)
                                .setDialogSubType(28)).show();
                    }
                }
                break;
            case 18:
                if(loginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                            .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                            .setCallbackMenuType(callbackMenuType)
                            .setDialogSubType(28)).show();
                } else if(loginInfo != null && BtvCodeEnums.LoginType.ID.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1003)
                            .setDialogSubType(16)
                            .setCallbackMenuType(callbackMenuType)
                            .setResultListener(resultListener)).show();
                } else if(loginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();

                    if(BtvCodeEnums.SocialLoginType.TID.equals(loginInfo.eSocial_Provider)) {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1004)
                                .setDialogSubType(10)
                                .setResultListener(resultListener)).show();
                    } else {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                                .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                                .setCallbackMenuType(callbackMenuType)
                                .setDialogSubType(28)).show();
                    }
                }
                break;
            case 15:
                if(loginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                            .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                            .setCallbackMenuType(callbackMenuType)
                            .setDialogSubType(29)).show();
                } else if(loginInfo != null && BtvCodeEnums.LoginType.ID.equals(loginInfo.eLogin_Type)) {
                    finishDialog();
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1003)
                            .setDialogSubType(17)
                            .setCallbackMenuType(callbackMenuType)
                            .setResultListener(resultListener)).show();
                } else if(loginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(loginInfo.eLogin_Type)) {
                    finishDialog();

                    if(BtvCodeEnums.SocialLoginType.TID.equals(loginInfo.eSocial_Provider)) {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1004)
                                .setDialogSubType(10)
                                .setResultListener(resultListener)).show();
                    } else {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1002)
                                .setMessage(context.getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                                .setCallbackMenuType(callbackMenuType)
                                .setDialogSubType(28)).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * getCurrentFocus returns null when no view has focus, so the call can throw; every exception
     * is swallowed so that closing still goes ahead.
     */
    private void hideSoftInput() {
        try {
            ((InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        } catch(Exception e) {

        }
    }

    @OnClick(R.id.custom_dialog_bottom_btn_cancel)
    public void onClickCancel() {
        // Reports -1 as the request type so the caller can tell a cancel from a success.
        resultListener.onRequestResult(-1, callbackMenuType);
        finishDialog();
    }

    @OnClick(R.id.custom_dialog_bottom_btn_ok)
    public void onClickOk() {
        // The text is read as typed; it is not trimmed, so a field holding only spaces counts as
        // non-empty and is sent.
        String input = mEtInput.getText().toString();
        KidsLockPurchaseManager manager = KidsLockPurchaseManager.getInstance(context);

        switch(dialogSubType)
        {
            case 18:
                if (TextUtils.isEmpty(input)) {
                    handler.sendEmptyMessage(emptyInputMessage);
                } else {
                    manager.getKidsLockIdentify(kidsLockLoader, input);
                }

                break;
            case 12:
                if (TextUtils.isEmpty(input)) {
                    handler.sendEmptyMessage(emptyInputMessage);
                } else {
                    manager.getKidsLockIdentify(kidsLockLoader, input);
                }

                break;
            case 14:
                if (TextUtils.isEmpty(input)) {
                    handler.sendEmptyMessage(emptyInputMessage);
                } else {
                    manager.getPurchaseIdentify(purchaseLoader, input);
                }

                break;
            case 11:
                if (TextUtils.isEmpty(input)) {
                    handler.sendEmptyMessage(emptyInputMessage);
                } else {
                    manager.getKidsLockIdentify(kidsLockLoader, input);
                }

                break;
            case 15:
                if (TextUtils.isEmpty(input)) {
                    handler.sendEmptyMessage(emptyInputMessage);
                } else {
                    manager.getPurchaseIdentify(purchaseLoader, input);
                }

                break;
            // For sub type 16 an empty field shows the password-wrong text and leaves the dialog
            // open; for 17 an empty field posts errorMessage, which shows the error dialog and
            // closes this one.
            case 16:
                if(TextUtils.isEmpty(input)) {
                    handler.sendEmptyMessage(wrongPasswordMessage);
                } else {
                    // Confirms the password together with the user name from MTVUtils; success
                    // continues through confirmPasswordLoader to the follow-up dialog in
                    // handleMessage.
                    manager.requestConfirmPassword(confirmPasswordLoader, MTVUtils.getUserName(context), input);
                }
                break;
            case 17:
                if(TextUtils.isEmpty(input)) {
                    handler.sendEmptyMessage(errorMessage);
                } else {
                    manager.requestConfirmPassword(confirmPasswordLoader, MTVUtils.getUserName(context), input);
                }
                break;
            // Sub types without a setup method send nothing, so OK has no effect for them.
            default:
                break;
        }
    }

    /**
     * Runs each time the window gains or loses focus, so the keyboard follows the dialog: it opens
     * when an input sub type's window gains focus and closes in every other case.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

	    LogWriter.d("OInputDialog", "onWindowFocusChanged() " + hasFocus);

        if(inputReady && hasFocus) {
            if(isShowing()) {
                // Focus must reach the field before the forced toggle so that the keyboard types
                // into it.
                mEtInput.requestFocus();
                ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(InputMethodManager.SHOW_FORCED, 
                                InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } else {
            hideSoftInput();
        }
    }
}
