/*
 * Shows a one-line input popup whose labels, keyboard and checks depend on the integer POPUP_TYPE
 * extra, then verifies the entered number or password through KidsLockPurchaseManager. onCreate
 * binds the views, reads the launching intent and configures the input, in that order. onClick
 * validates the text and starts one of three requests, and each request is answered by its own
 * DataLoader listener. The listeners and the local checks never touch views directly: they post
 * MSG_* codes to handler2, which re-enables OK and then shows an error line, returns RESULT_OK or
 * opens a follow-up popup. The re-input link picks the next popup from the stored login type and
 * closes this one, forwarding its result to the caller.
 */
package com.evtavik.btvmobile.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BasePopupActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.KidsLockPurchaseManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_139;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_142;

/**
 * 키즈 잠금, 비밀번호 체크 Popup
 */
public class Popup1lineInput extends BasePopupActivity implements View.OnClickListener {
    /**
     * Message codes posted to handler2. Each value selects one branch of its handleMessage switch,
     * so the values must stay distinct. MSG_OK leads to a result or to the next popup; the other
     * codes show text or an error popup and re-enable OK.
     */
    private final int MSG_OK = 1;
    private final int MSG_WRONG_PASSWORD = 2;
    private final int MSG_PURCHASE_ERROR = 3;
    private final int MSG_EMPTY_NUMBER = 4;
    private final int MSG_SHORT_NUMBER = 5;

    private Context context = null;

    private TextView wrongText = null;
    private TextView titleText = null;
    private TextView inputTitleText = null;
    private EditText inputEdit = null;
    private Button okButton = null;
    private Button cancelButton = null;
    private TextView reInputText = null;

    /**
     * Launching intent, stored by setupWindow after it reads the background flag and the popup
     * type from it. onClick builds its own local intents, which shadow this name inside their
     * blocks.
     */
    private Intent intent = null;
    /**
     * Drives every switch in this class. It is 0 until setupWindow runs and -1 when the extra is
     * absent. Only 11, 12, 14, 15, 16, 17 and 18 have branches. Any other value keeps the layout
     * defaults, and for such a value OK sends no request and the re-input link does nothing.
     */
    private int popupType = 0;

    private String tag2 = "Popup1lineInput";

    /**
     * Supplies the single-line input layout to the base popup. The super call's return value is
     * discarded, so only R.layout.popup_input_1_line is used.
     */
    @Override
    protected int getLayoutId() {
        super.getLayoutId();
        return R.layout.popup_input_1_line;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getApplicationContext();

        // Views must be looked up before setupInputMode touches them, and setupWindow must set
        // popupType before setupInputMode switches on it. With these calls reordered, the fields
        // would be configured for type 0, which matches no branch and leaves the layout defaults.
        restart2();
        setupWindow();
        setupInputMode();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    private void setupWindow() {
        intent = getIntent();
        // POPUP_REMOVE_BACK_GROUND is taken as false when the caller omits it. What it changes is
        // decided by setRemovePopup in the base class.
        setRemovePopup(intent.getBooleanExtra("POPUP_REMOVE_BACK_GROUND", false));
        // A missing extra yields -1, which every switch below treats like an unknown type.
        popupType = intent.getIntExtra("POPUP_TYPE", -1);
    }

    /**
     * Caches every view this popup reads or changes. All later methods dereference these fields
     * without null checks, so each id must exist in popup_input_1_line.
     */
    private void restart2() {
        wrongText = (TextView) findViewById(R.id.input_1_line_middle_wrong_text);
        titleText = (TextView) findViewById(R.id.input_1_line_middle_title);
        inputTitleText = (TextView) findViewById(R.id.input_1_line_middle_input_text);
        inputEdit = (EditText) findViewById(R.id.input_1_line_middle_input_edit);

        okButton = (Button) findViewById(R.id.input_1_line_bottom_ok);
        cancelButton = (Button) findViewById(R.id.input_1_line_bottom_cancel);

        reInputText = (TextView) findViewById(R.id.input_1_line_bottom_re_input);
    }

    private void setupInputMode() {
        // A single length filter that stops input at 50 characters. Only the password types 16 and
        // 17 install it, so the number types keep whatever limit the layout gives the field.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(50);

        // One shared transformation instance masks the typed digits for the number types 11, 12,
        // 14, 15 and 18.
        PasswordTransformationMethod passwordTransformationMethod = new PasswordTransformationMethod();

        // Types 11, 12 and 18 set up the same kids-lock number entry. Types 14 and 15 set up the
        // same number entry plus the purchase title. Types 16 and 17 set up a text password field
        // and hide the re-input link. Their validation still differs in onClick.
        switch (popupType) {
            case 11:
                inputTitleText.setText(getString(R.string.popup_kids_lock_input_title));
                titleText.setVisibility(View.VISIBLE);
                inputEdit.setHint(R.string.popup_input_hint);
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputEdit.setTransformationMethod(passwordTransformationMethod);
                reInputText.setVisibility(View.VISIBLE);
                // Html.fromHtml parses the markup around the re-input label, so the link is
                // displayed as underlined text.
                reInputText.setText(Html.fromHtml("<u>" + getString(R.string.popup_re_input_certification_number) + "<u>"));
                break;

            case 12:
                inputTitleText.setText(getString(R.string.popup_kids_lock_input_title));
                titleText.setVisibility(View.VISIBLE);
                inputEdit.setHint(R.string.popup_input_hint);
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputEdit.setTransformationMethod(passwordTransformationMethod);
                reInputText.setVisibility(View.VISIBLE);
                reInputText.setText(Html.fromHtml("<u>" + getString(R.string.popup_re_input_certification_number) + "<u>"));
                break;

            case 14:
                inputTitleText.setText(getString(R.string.popup_purchase_certification_input_title));
                titleText.setText(getString(R.string.popup_purchase_title));
                titleText.setVisibility(View.VISIBLE);
                inputEdit.setHint(R.string.popup_input_hint);
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputEdit.setTransformationMethod(passwordTransformationMethod);
                reInputText.setVisibility(View.VISIBLE);
                reInputText.setText(Html.fromHtml("<u>" + getString(R.string.popup_re_input_certification_number) + "<u>"));
                break;

            case 15:
                inputTitleText.setText(getString(R.string.popup_purchase_certification_input_title));
                titleText.setText(getString(R.string.popup_purchase_title));
                titleText.setVisibility(View.VISIBLE);
                inputEdit.setHint(R.string.popup_input_hint);
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputEdit.setTransformationMethod(passwordTransformationMethod);
                reInputText.setVisibility(View.VISIBLE);
                reInputText.setText(Html.fromHtml("<u>" + getString(R.string.popup_re_input_certification_number) + "<u>"));
                break;

            // Prepares wrongText with the password-error string. The view stays hidden until a
            // handler message makes it visible, and that message sets its text again.
            case 16:
                inputTitleText.setText(getString(R.string.popup_certification_reset_text));
                inputEdit.setHint(R.string.dialog_oksusu_password_input);
                titleText.setVisibility(View.GONE);
                inputEdit.setFilters(FilterArray);
                wrongText.setText(R.string.popup_btv_mobile_password_wrong);
                // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD gives a masked text
                // keyboard instead of the numeric pad used by the other types.
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                reInputText.setVisibility(View.GONE);
                break;

            // Configured like type 16 except that no hint is set here, so the field keeps any hint
            // that comes from the layout.
            case 17:
                inputTitleText.setText(getString(R.string.popup_certification_reset_text));
                titleText.setVisibility(View.GONE);
                inputEdit.setFilters(FilterArray);
                wrongText.setText(R.string.popup_btv_mobile_password_wrong);
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                reInputText.setVisibility(View.GONE);
                break;

            case 18:
                inputTitleText.setText(getString(R.string.popup_kids_lock_input_title));
                titleText.setVisibility(View.VISIBLE);
                inputEdit.setHint(R.string.popup_input_hint);
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputEdit.setTransformationMethod(passwordTransformationMethod);
                reInputText.setVisibility(View.VISIBLE);
                reInputText.setText(Html.fromHtml("<u>" + getString(R.string.popup_re_input_certification_number) + "<u>"));
                break;

            default:
                break;
        }

        // Listeners are attached for every type, unknown ones included, so all three views route
        // to onClick.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        reInputText.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view id. For OK it disables the button, then either posts a local
     * validation message or starts a server check whose listener posts the outcome. Every branch
     * of handler2 turns the button back on, so a second tap cannot submit again while a request is
     * pending.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read once before the switch so every branch sees the same text. An empty field yields an
        // empty string, which TextUtils.isEmpty treats as empty.
        String password = inputEdit.getText().toString();
        // Clears any earlier error line on every click, including cancel and re-input.
        wrongText.setVisibility(View.GONE);
        KidsLockPurchaseManager kidsLockPurchaseManager = KidsLockPurchaseManager.getInstance(getBaseContext());
        switch (id) {
            case R.id.input_1_line_bottom_ok :
                // Disabled before validation: even a local rejection goes through handler2, and
                // its branch re-enables the button.
                okButton.setEnabled(false);
                switch (popupType) {
                    // Types 11 and 12 reject only an empty field. Any non-empty text, whatever its
                    // length, goes to getKidsLockIdentify and is answered through
                    // kidsLockListener.
                    case 11:
                        if (TextUtils.isEmpty(password)) {
                            handler2.sendEmptyMessage(MSG_EMPTY_NUMBER);
                            return;
                        }
                        kidsLockPurchaseManager.getKidsLockIdentify(kidsLockListener, password);
                        break;

                    case 12:
                        if (TextUtils.isEmpty(password)) {
                            handler2.sendEmptyMessage(MSG_EMPTY_NUMBER);
                            return;
                        }
                        kidsLockPurchaseManager.getKidsLockIdentify(kidsLockListener, password);
                        break;

                    // Purchase types need at least four characters. An empty field posts
                    // MSG_EMPTY_NUMBER. Input "123" has length 3 < 4 and posts MSG_SHORT_NUMBER.
                    // Input "1234" reaches getPurchaseIdentify and is answered by
                    // purchaseListener.
                    case 14:
                        if (TextUtils.isEmpty(password)) {
                            handler2.sendEmptyMessage(MSG_EMPTY_NUMBER);
                            return;
                        }
                        if (password.length() < 4) {
                            handler2.sendEmptyMessage(MSG_SHORT_NUMBER);
                            return;
                        }
                        kidsLockPurchaseManager.getPurchaseIdentify(purchaseListener, password);
                        break;

                    case 15:
                        if (TextUtils.isEmpty(password)) {
                            handler2.sendEmptyMessage(MSG_EMPTY_NUMBER);
                            return;
                        }
                        if (password.length() < 4) {
                            handler2.sendEmptyMessage(MSG_SHORT_NUMBER);
                            return;
                        }
                        kidsLockPurchaseManager.getPurchaseIdentify(purchaseListener, password);
                        break;

                    // Types 16 and 17 send the user name from MTVUtils together with the typed
                    // password to requestConfirmPassword. The 50-character filter set in
                    // setupInputMode bounds what can arrive here.
                    case 16:
                        if (TextUtils.isEmpty(password)) {
                            handler2.sendEmptyMessage(MSG_EMPTY_NUMBER);
                            return;
                        }
                        kidsLockPurchaseManager.requestConfirmPassword(passwordListener, MTVUtils.getUserName(this), password);
                        break;
                    case 17:
                        if (TextUtils.isEmpty(password)) {
                            handler2.sendEmptyMessage(MSG_EMPTY_NUMBER);
                            return;
                        }
                        kidsLockPurchaseManager.requestConfirmPassword(passwordListener, MTVUtils.getUserName(this), password);
                        break;
                    // For an empty field type 18 posts MSG_SHORT_NUMBER rather than
                    // MSG_EMPTY_NUMBER, so handler2 shows the purchase empty-number text.
                    // Otherwise it follows the kids-lock path of types 11 and 12.
                    case 18:
                        if (TextUtils.isEmpty(password)) {
                            handler2.sendEmptyMessage(MSG_SHORT_NUMBER);
                            return;
                        }
                        kidsLockPurchaseManager.getKidsLockIdentify(kidsLockListener, password);
                        break;
                    default:
                        break;
                }
                break;

            // Hides the soft keyboard before finishing. No result is set, so the caller receives
            // Android's default canceled result.
            case R.id.input_1_line_bottom_cancel:
                if (inputEdit != null) {
                    InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                }
                finish();
                break;

            // Chooses the next popup from the login info held by Btvmobile. For each handled type,
            // email and social logins open PopupButton, and ID logins reopen this class with a
            // password type. A null login info or any other login type leaves this popup open and
            // does nothing.
            case R.id.input_1_line_bottom_re_input:
                LoginInfo essLoginInfo = Btvmobile.getESSLoginInfo();
                switch (popupType) {
                    // Types 11, 12 and 18 map to PopupButton type 28 or to password type 16. Types
                    // 14 and 15 map to PopupButton type 29 or to password type 17.
                    case 11:
                        if (essLoginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 이메일
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            // With FLAG_ACTIVITY_FORWARD_RESULT the new popup returns its result
                            // to this popup's caller. That is why finish() can follow immediately
                            // without losing the result.
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 28);

                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.ID.equals(essLoginInfo.eLogin_Type)) { // 본인, , 아이디
                            // Trace for an ID login: type 11 reopens this class as type 16, and a
                            // confirmed password there opens Popup2lineInput with type 10, still
                            // forwarding the result.
                            Intent intent = new Intent(this, Popup1lineInput.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 16);
                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 소셜
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 28);
                            startActivity(intent);
                            finish();
                        }
                        break;

                    case 12:
                        if (essLoginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 이메일
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 28);

                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.ID.equals(essLoginInfo.eLogin_Type)) { // 본인, , 아이디
                            Intent intent = new Intent(this, Popup1lineInput.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 16);
                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 소셜
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 28);
                            startActivity(intent);
                            finish();
                        }
                        break;

                    case 14:
                        if (essLoginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 이메일
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 29);

                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.ID.equals(essLoginInfo.eLogin_Type)) { // 본인, , 아이디
                            // Trace for an ID login: type 14 reopens this class as type 17, and a
                            // confirmed password there opens Popup2lineInput with type 13.
                            Intent intent = new Intent(this, Popup1lineInput.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 17);
                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 소셜
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 29);
                            startActivity(intent);
                            finish();
                        }
                        break;

                    case 15:
                        if (essLoginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 이메일
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 29);

                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.ID.equals(essLoginInfo.eLogin_Type)) { // 본인, , 아이디
                            Intent intent = new Intent(this, Popup1lineInput.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 17);
                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 소셜
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 29);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case 18:
                        if (essLoginInfo != null && BtvCodeEnums.LoginType.EMAIL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 이메일
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 28);

                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.ID.equals(essLoginInfo.eLogin_Type)) { // 본인, , 아이디
                            Intent intent = new Intent(this, Popup1lineInput.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 16);
                            startActivity(intent);
                            finish();
                        } else if (essLoginInfo != null && BtvCodeEnums.LoginType.SOCIAL.equals(essLoginInfo.eLogin_Type)) { // 본인, , 소셜
                            Intent intent = new Intent(getBaseContext(), PopupButton.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 28);
                            startActivity(intent);
                            finish();
                        }
                        break;
                }

                break;

            default:
                break;
        }
    }

    /** ui handling */
    Handler handler2 = new Handler() {
        // The handler is built with the no-argument constructor, so it posts to the looper of the
        // thread that creates the activity. Listener callbacks reach the views only through this
        // handler. stopLoading() runs first for every message, local validation codes included.
        public void handleMessage(Message msg) {
            stopLoading();

            switch (msg.what) {
                // On success, types 16 and 17 continue to Popup2lineInput and forward the result.
                // Every other type hides the keyboard and returns RESULT_OK.
                case MSG_OK:
                    okButton.setEnabled(true);

                    switch (popupType) {
                        case 16:
                            Intent intent = new Intent(getBaseContext(), Popup2lineInput.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtra("POPUP_TYPE", 10);
                            startActivity(intent);
                            finish();
                            break;

                        case 17:
                            Intent intent2 = new Intent(getBaseContext(), Popup2lineInput.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent2.putExtra("POPUP_TYPE", 13);
                            startActivity(intent2);
                            finish();
                            break;

                        default:
                            if (inputEdit != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                            }
                            // RESULT_OK is the only success signal the caller receives. No data
                            // extras are attached.
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                    }
                    break;


                // Posted when the server reports NE-90002. Types 11, 12, 14 and 15 show
                // popup_wrong; types 16, 17 and 18 show the password-wrong string. The popup stays
                // open so the user can retry.
                case MSG_WRONG_PASSWORD:
                    okButton.setEnabled(true);

                    wrongText.setVisibility(View.VISIBLE);
                    if (popupType == 12 || popupType == 15
                            ||  popupType == 14 || popupType == 11) {
                        wrongText.setText(getString(R.string.popup_wrong));
                    } else {
                        wrongText.setText(getString(R.string.popup_btv_mobile_password_wrong));
                    }
                    break;

                // Any other server failure replaces this popup with an information PopupButton of
                // type 0 and then finishes. No result is set here, so the caller sees the default
                // canceled result.
                case MSG_PURCHASE_ERROR:
                    okButton.setEnabled(true);

                    Intent intent = new Intent(getBaseContext(), PopupButton.class);
                    intent.putExtra("POPUP_TYPE", 0);
                    intent.putExtra("POPUP_INFO", getString(R.string.popup_kids_lock_purchase_error));
                    intent.putExtra("POPUP_TITLE", getString(R.string.popup_title_default));
                    startActivity(intent);
                    finish();

                    break;

                // Types 14 and 15 get the empty-number text. Types 11, 12, 16 and 17 reuse the
                // password-wrong string.
                case MSG_EMPTY_NUMBER:
                    okButton.setEnabled(true);

                    wrongText.setVisibility(View.VISIBLE);
                    String messageText;
                    if (popupType == 15 || popupType == 14) {
                        messageText = getString(R.string.popup_kids_lock_puchase_empty_number);
                    } else {
                        messageText = getString(R.string.popup_btv_mobile_password_wrong);
                    }
                    wrongText.setText(messageText);
                    break;

                // Posted by the four-character check of types 14 and 15 and by the empty check of
                // type 18. In both cases it shows the purchase empty-number string.
                case MSG_SHORT_NUMBER:
                    okButton.setEnabled(true);

                    wrongText.setVisibility(View.VISIBLE);
                    wrongText.setText(getString(R.string.popup_kids_lock_puchase_empty_number));
                    break;

                default:
                    break;
            }
        }
    };


    /** 본인 인증 성공 유무 listener */
    DataLoader<ResponseNSESS_139> kidsLockListener = new DataLoader<ResponseNSESS_139>() {
        // Answers types 11, 12 and 18. The response body is not inspected, so any successful load
        // counts as a confirmed number and posts MSG_OK.
        @Override
        public void onDataChanged(ResponseNSESS_139 data) {
            // Once the activity is destroyed, callbacks return without posting. handler2 therefore
            // never touches the views of a finished popup and never starts activities from it.
            if (isDestroyed()) {
                return;
            }

            handler2.sendEmptyMessage(MSG_OK);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyed()) {
                return;
            }

            // Only the error code NE-90002, compared ignoring case, becomes MSG_WRONG_PASSWORD;
            // any other code or a null code becomes MSG_PURCHASE_ERROR. For example, a failure
            // with code "ne-90002" shows the inline message, while a failure with a null code
            // opens the error popup.
            if (e.getErrMsgCode() != null) {
                if ("NE-90002".equalsIgnoreCase(e.getErrMsgCode())) {
                    handler2.sendEmptyMessage(MSG_WRONG_PASSWORD);
                } else {
                    handler2.sendEmptyMessage(MSG_PURCHASE_ERROR);
                }
            } else {
                handler2.sendEmptyMessage(MSG_PURCHASE_ERROR);
            }
        }
    };

    /** purchase 키즈 잠금 listener */
    DataLoader<ResponseNSESS_142> purchaseListener = new DataLoader<ResponseNSESS_142>() {
        // Answers types 14 and 15. Success posts MSG_OK whatever the response holds, so handler2's
        // default branch returns RESULT_OK.
        @Override
        public void onDataChanged(ResponseNSESS_142 data) {
            if (isDestroyed()) {
                return;
            }

            handler2.sendEmptyMessage(MSG_OK);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyed()) {
                return;
            }

            // Failure here uses the same mapping as kidsLockListener: only NE-90002 keeps the
            // popup open for another try.
            if (e.getErrMsgCode() != null) {
                if ("NE-90002".equalsIgnoreCase(e.getErrMsgCode())) {
                    handler2.sendEmptyMessage(MSG_WRONG_PASSWORD);
                } else {
                    handler2.sendEmptyMessage(MSG_PURCHASE_ERROR);
                }
            } else {
                handler2.sendEmptyMessage(MSG_PURCHASE_ERROR);
            }
        }
    };


    /** pass word 체크 listener */
    DataLoader<ResponseNSESS_015> passwordListener = new DataLoader<ResponseNSESS_015>() {
        // Answers types 16 and 17. A confirmed password posts MSG_OK, which moves on to
        // Popup2lineInput type 10 or 13 instead of returning a result from this popup.
        @Override
        public void onDataChanged(ResponseNSESS_015 data) {
            if (isDestroyed()) {
                return;
            }

            handler2.sendEmptyMessage(MSG_OK);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyed()) {
                return;
            }

            // For a password check, any failure other than NE-90002 also posts MSG_PURCHASE_ERROR.
            // A password popup can therefore end with the purchase error popup.
            if (e.getErrMsgCode() != null) {
                if ("NE-90002".equalsIgnoreCase(e.getErrMsgCode())) {
                    handler2.sendEmptyMessage(MSG_WRONG_PASSWORD);
                } else {
                    handler2.sendEmptyMessage(MSG_PURCHASE_ERROR);
                }
            } else {
                handler2.sendEmptyMessage(MSG_PURCHASE_ERROR);
            }
        }
    };

}
