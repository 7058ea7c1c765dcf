/*
 * Shows a modal popup activity whose content, buttons and result depend on an integer type read
 * from the launching intent. onCreate binds the views in setupWindow, reads the extras in
 * restart2, then lays out the chosen variant in applyPopupType; onNewIntent repeats the last two
 * steps. Button clicks, the back key and a local broadcast each set a result code before the
 * activity finishes, and input types return the typed text inside the launch intent. The popupType
 * and restartPopup fields are set by restart2 and then read by layout, click and back handling, so
 * restart2 must run before any of those.
 */
package com.evtavik.btvmobile.ui.popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.ui.base.activity.BasePopupActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.view.browser.errorreport.WebViewErrorReport;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;

public class PopupButton extends BasePopupActivity implements View.OnClickListener {
    private RelativeLayout rootLayout = null;
    private LinearLayout preventTouchLayout;
    private TextView titleText = null;
    private TextView infoText = null;
    private TextView infoSmallText = null;
    private TextView descText = null;
    private EditText inputEdit = null;
    private Button confirmButton = null;
    private Button okButton = null;
    private Button cancelButton = null;
    private View buttonLine = null;

    private LinearLayout middle01Layout = null;
    private LinearLayout middle02Layout = null;
    private LinearLayout bottom01Layout = null;
    private LinearLayout bottom02Layout = null;
    private LinearLayout bottom03Layout = null;
    private LinearLayout middleBottomLayout;
    private TextView bottomMsgText;
    private TextView bottomMsgResetText;

    /**
     * Holds the launching intent; it is also sent back as result data, so a caller gets its own
     * extras back, plus POPUP_INPUT for the input types.
     */
    private Intent popupIntent = null;
    /**
     * Selects the layout variant, and also how clicks and the back key are handled; restart2 sets
     * it to -1 when the extra is absent, which applyPopupType treats as unknown and finishes.
     */
    private int popupType = 0;
    private String popupTitle = null;
    private String popupInfo = null;
    private SpannableString popupInfoSpannable = null;

    /**
     * Custom button labels; the types that apply them (1, 19, 30, 33) set them back to null right
     * away, and the next restart2 reloads them from the intent.
     */
    private String okString = null;
    private String cancelString = null;

    private String errorCode = null;

    /**
     * When true, applyPopupType draws the popup over a black, fully dimmed window, and the confirm
     * button relaunches the intro screen.
     */
    private boolean restartPopup = false;

    /**
     * Unregisters the close receiver that onCreate registered, before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (closeReceiver != null) {
            unregisterLocalReceiver(closeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Lets other components close this popup with a chosen result by sending
     * ACTION_PAIRING_POPUP_CLOSE through the local broadcast registered in onCreate.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored when extras and action are present; a missing intent,
            // extras or action instead closes the popup with code -1, which sets no result.
            if (null != intent && null != intent.getExtras() && null != intent.getAction()) {
                // getInt returns 0 when the key is missing, so a broadcast without this extra
                // closes the popup with RESULT_OK.
                int extraValue = intent.getExtras().getInt("req_popup_close_result");
                if (intent.getAction().equals("ACTION_PAIRING_POPUP_CLOSE")) {
                    handleCloseResult(extraValue);
                }
            } else {
                handleCloseResult(-1);
            }
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        MTVUtils.print("PopupButton", "initBaseLayout ");

    }

    /**
     * The value returned by the superclass is discarded; this popup always uses R.layout.popup.
     */
    @Override
    protected int getLayoutId() {
        super.getLayoutId();
        MTVUtils.print("PopupButton", "getContentView: " + R.layout.popup);
        return R.layout.popup;
    }

    /**
     * Order matters: setupWindow must bind the views before restart2 touches rootLayout and
     * preventTouchLayout, and applyPopupType needs the fields restart2 fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MTVUtils.print("PopupButton", "onCreate ");
        setupWindow();
        restart2();
        applyPopupType();

        // The receiver is registered only after the first layout pass, so a close broadcast is
        // never handled before the popup has been set up.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAIRING_POPUP_CLOSE");
        registerLocalReceiver(closeReceiver, filter);


    }

    /**
     * Runs the same read-and-layout sequence as onCreate on the existing instance, then hands the
     * intent to the superclass.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        restart2();
        applyPopupType();
        super.onNewIntent(intent);
    }

    /**
     * Only looks up view references; visibility and text are left to applyPopupType.
     */
    private void setupWindow() {
        MTVUtils.print("PopupButton", "initLayout ");

        rootLayout = findViewById(R.id.activity_layout_popup);
        preventTouchLayout = findViewById(R.id.activity_layout_popup_prevent_touch);
        titleText = findViewById(R.id.popup_top_title);
        infoText = findViewById(R.id.popup_middle_info);
        infoSmallText = findViewById(R.id.popup_middle_info_small);
        descText = findViewById(R.id.popup_middle_desc);
        inputEdit = findViewById(R.id.popup_middle_input);
        confirmButton = findViewById(R.id.popup_bottom_confirm);
        okButton = findViewById(R.id.popup_bottom_ok);
        cancelButton = findViewById(R.id.popup_bottom_cancel);
        buttonLine = findViewById(R.id.popup_bottom_btn_line);
        middleBottomLayout = findViewById(R.id.popup_middle_bottom);
        bottomMsgText = findViewById(R.id.popup_middle_bottom_msg);
        bottomMsgResetText = findViewById(R.id.popup_middle_bottom_msg_reset);

        middle01Layout = findViewById(R.id.popup_middle_01);
        middle02Layout = findViewById(R.id.popup_middle_02);
        bottom01Layout = findViewById(R.id.popup_bottom_01);
        bottom02Layout = findViewById(R.id.popup_bottom_02);
        bottom03Layout = findViewById(R.id.popup_bottom_03);
    }

    /**
     * 인텐트에서 팝업 정보를 읽고 배경 터치 방지 영역을 설정함.
     */
    private void restart2() {
        popupIntent = getIntent();
        popupType = popupIntent.getIntExtra("POPUP_TYPE", -1);

        popupTitle = popupIntent.getStringExtra("POPUP_TITLE");
        popupInfo = popupIntent.getStringExtra("POPUP_INFO");
        // The extra is expected to hold a SpannableString; when it is absent the field stays null
        // and the layouts fall back to the plain popupInfo text.
        popupInfoSpannable = (SpannableString) popupIntent.getCharSequenceExtra("POPUP_INFO_SPANNABLE");

        okString = popupIntent.getStringExtra("POPUP_OK_STRING");
        cancelString = popupIntent.getStringExtra("POPUP_CANCEL_STRING");
        errorCode = popupIntent.getStringExtra("POPUP_ERROR_CODE");

        restartPopup = popupIntent.getBooleanExtra("MTV_KEY_BOOL_RESTART_POPUP", false);

        MTVUtils.print("PopupButton", "setLayout|popup type: " + popupType + ", title: " + popupTitle + ", info: " + popupInfo + ", isRestartPop: " + restartPopup);

        boolean backGround = popupIntent.getBooleanExtra("POPUP_REMOVE_BACK_GROUND", false);
        setRemovePopup(backGround);

        // With this flag the full-screen blocking layer is shown and the window is made touchable,
        // so taps outside the card land on the layer and not on the screen behind.
        boolean preventClickBackground = popupIntent.getBooleanExtra("POPUP_PREVENT_CLICK_BACKGROUND", false);
        if (preventClickBackground) {
            preventTouchLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // Sizes the root layout to the full display in pixels; both orientation branches apply
            // the same size and differ only in the orientation they lock.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int popupWidth = dm.widthPixels;
            int popupHeight = dm.heightPixels;

            // Landscape is locked only when MTVUtils reports landscape and the window is not
            // split; in multi-window mode the popup always locks to portrait.
            if (MTVUtils.isLandScape() && !isMultiWindowMode()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(popupWidth, popupHeight);
                rootLayout.setLayoutParams(layoutParams);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(popupWidth, popupHeight);
                rootLayout.setLayoutParams(layoutParams);
            }
        } else {
            preventTouchLayout.setVisibility(View.GONE);
        }
    }

    /*
     * 하단 버튼 영역이 모두 감춰졌을 때 구분선을 감춤.
     */
    private void updateButtonLineVisibility() {
        // The line is hidden only when both the single-button row and the two-button row are GONE;
        // a null row falls to the else branch and keeps the line visible. For example, type 3
        // hides both rows, so the line disappears. The third row is not checked.
        if (bottom01Layout != null && bottom01Layout.getVisibility() == View.GONE//
                && bottom02Layout != null && bottom02Layout.getVisibility() == View.GONE) {
            if (buttonLine.getVisibility() != View.GONE) {
                buttonLine.setVisibility(View.GONE);
            }
        } else {
            if (buttonLine.getVisibility() != View.VISIBLE) {
                buttonLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 각 팝업 타입에 따라 내용물을 결정, 지정한 데이터를 화면에 지정함.
     */
    private void applyPopupType() {

        // Default keyboard handling pans the window; the text-input types below also add
        // SOFT_INPUT_STATE_VISIBLE so the keyboard opens with the popup.
        int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;

        switch (popupType) {
            // Type 0: message with the single-button row. The spannable message wins over the
            // plain one when both are given.
            case 0:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                if (null != popupInfoSpannable) {
                    infoText.setText(popupInfoSpannable);
                } else {
                    infoText.setText(popupInfo);
                }
                bottom01Layout.setVisibility(View.VISIBLE);
                bottom02Layout.setVisibility(View.GONE);
                bottom03Layout.setVisibility(View.GONE);
                break;
            // Types 1, 19 and 33 share a two-button layout; they differ later in the back-key and
            // OK handling.
            case 1:
            case 19:
            case 33:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                if (null != popupInfoSpannable) {
                    infoText.setText(popupInfoSpannable);
                } else {
                    infoText.setText(popupInfo);
                }
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);

                if (null != okString) {
                    okButton.setText(okString);
                    okString = null;
                }

                if (null != cancelString) {
                    cancelButton.setText(cancelString);
                    cancelString = null;
                }
                break;
            case 2:
                // Only when the title matches the purchase auth-code string is the field limited
                // to four masked digits; any other title leaves the input settings from the layout
                // file.
                if (null != popupTitle && popupTitle.equals(getResources().getString(R.string.popup_title_purchase_authcode))) {
                    PasswordTransformationMethod passwordMasking = new PasswordTransformationMethod();
                    inputEdit.setHint(R.string.popup_input_hint);
                    inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(4);
                    inputEdit.setFilters(fArray);
                    inputEdit.setTransformationMethod(passwordMasking);
                }
                middle01Layout.setVisibility(View.GONE);
                middle02Layout.setVisibility(View.VISIBLE);
                descText.setText(popupInfo);
                inputEdit.requestFocus();
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);

                // Types 2, 32 and 100 show the input field and return its text in the result on
                // OK.
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
                break;
            // Type 32 shows the wrong-password message under the input; unlike types 2 and 100 it
            // never applies the numeric four-digit mask.
            case 32:
                middle01Layout.setVisibility(View.GONE);
                middle02Layout.setVisibility(View.VISIBLE);
                middleBottomLayout.setVisibility(View.VISIBLE);
                bottomMsgText.setText(getResources().getString(R.string.popup_btv_mobile_password_wrong));
                descText.setText(popupInfo);
                inputEdit.requestFocus();
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);

                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
                break;
            // Type 100 repeats the type 2 setup and adds the re-input message row.
            case 100:
                if (null != popupTitle && popupTitle.equals(getResources().getString(R.string.popup_title_purchase_authcode))) {
                    PasswordTransformationMethod passwordMasking = new PasswordTransformationMethod();
                    inputEdit.setHint(R.string.popup_input_hint);
                    inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(4);
                    inputEdit.setFilters(fArray);
                    inputEdit.setTransformationMethod(passwordMasking);
                }
                middle01Layout.setVisibility(View.GONE);
                middle02Layout.setVisibility(View.VISIBLE);
                middleBottomLayout.setVisibility(View.VISIBLE);
                bottomMsgText.setText(getResources().getString(R.string.popup_btv_mobile_password_reinput));
                descText.setText(popupInfo);
                inputEdit.requestFocus();
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);

                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;

                break;
            // Type 3 hides both button rows, leaving no buttons, so it is closed by the back key
            // or a close broadcast; middle02 and bottom03 keep whatever visibility they already
            // had.
            case 3:
                middle01Layout.setVisibility(View.VISIBLE);
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.GONE);

                infoText.setText(popupInfo);
                break;
            case 4:    //페어링 팝업 for watch tv.
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.popup_pairing_for_watch_tv));
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                okButton.setText(getString(R.string.popup_btn_setting));
                break;
            case 5: //페어링 팝업 for purchase
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.popup_pairing_for_purchase));
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                okButton.setText(getString(R.string.popup_btn_setting));

                break;
            case 6:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                infoText.setText(popupInfo);
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                okButton.setText(getString(R.string.popup_seamless_cont));
                cancelButton.setText(getString(R.string.popup_seamless_first));
                // Sets a default result up front, so RESULT_FIRST_USER is returned unless OK
                // replaces it; the back key is also ignored for this type.
                setResult(RESULT_FIRST_USER);
                break;
            case 7:
                middle01Layout.setVisibility(View.VISIBLE);
                infoSmallText.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                infoText.setText(popupInfo);
                infoSmallText.setText(getString(R.string.popup_body_purchase_subphone_addon));
                bottom01Layout.setVisibility(View.VISIBLE);
                bottom02Layout.setVisibility(View.GONE);
                bottom03Layout.setVisibility(View.GONE);
                break;
            case 8:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.popup_series_playback_desc));
                okButton.setText(getString(R.string.popup_series_playback_watch));
                cancelButton.setText(getString(R.string.popup_series_playback_finish));
                break;
            case 9:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.popup_series_playback_desc));
                okButton.setText(getString(R.string.popup_series_playback_purchase));
                cancelButton.setText(getString(R.string.popup_series_playback_preview));
                break;
            case 22:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.downloading_logout_desc));
                okButton.setText(getString(R.string.setting_logout));
                cancelButton.setText(getString(R.string.popup_series_playback_finish));
                break;
            case 23:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.download_data_download_setting_desc));
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                okButton.setText(getString(R.string.popup_btn_change));
                break;
            case 24:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.download_expired_desc_3));
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                // A tap on the blocking layer closes with result 100, the same code as the back
                // key for this type. The layer only gets taps when the
                // POPUP_PREVENT_CLICK_BACKGROUND extra made it visible.
                preventTouchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(100);
                        finish();
                    }
                });
                okButton.setText(getString(R.string.popup_series_playback_purchase));
                cancelButton.setText(getString(R.string.downloadbox_delete_2));
                break;
            case 25:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.download_change_download_storage_setting_desc));
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                okButton.setText(getString(R.string.popup_btn_change));
                break;
            case 26:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.popup_kids_lock_puchase_adult_channel));
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                break;
            case 27:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                bottom01Layout.setVisibility(View.VISIBLE);
                bottom02Layout.setVisibility(View.GONE);
                bottom03Layout.setVisibility(View.GONE);

                // Styles the message at fixed character offsets: characters 41–42 get a 4dp size,
                // and 43 to the end get 14dp grey. popupInfo must be non-null and at least 43
                // characters long. For a 60-character message, characters 43–59 are drawn small
                // and grey.
                SpannableString spannableString = new SpannableString(popupInfo);
                spannableString.setSpan(new AbsoluteSizeSpan(MTVUtils.changeDP2Pixel(this, 4)), 41, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(MTVUtils.changeDP2Pixel(this, 14)), 43, popupInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 43, popupInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                infoText.setText(spannableString);
                break;
            // Types 28, 29 and 31 share the same text here; on OK they open the member web page.
            case 28:
            case 29:
            case 31:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                infoText.setText(getString(R.string.popup_kids_lock_mdn_simple_auth_selection));
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);
                bottom03Layout.setVisibility(View.GONE);
                break;
            case 30:
                middle01Layout.setVisibility(View.VISIBLE);
                middle02Layout.setVisibility(View.GONE);
                bottom03Layout.setVisibility(View.GONE);
                if (null != popupInfoSpannable) {
                    infoText.setText(popupInfoSpannable);
                } else {
                    infoText.setText(popupInfo);
                }
                bottom01Layout.setVisibility(View.GONE);
                bottom02Layout.setVisibility(View.VISIBLE);

                if (null != okString) {
                    okButton.setText(okString);
                    okString = null;
                }

                if (null != cancelString) {
                    cancelButton.setText(cancelString);
                    cancelString = null;
                }
                break;
            // An unknown type, including -1 for a missing extra, finishes the activity, but the
            // rest of this method still runs on the current views.
            default:
                finish();
                break;
        }

        getWindow().setSoftInputMode(softInputMode);

        // The title row is shown only when a title is given and, once trimmed, differs from the
        // default title string; otherwise it is cleared and hidden.
        if (popupTitle != null && !getString(R.string.popup_title_default).equals(popupTitle.trim())) {
            titleText.setText(popupTitle);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("");
            titleText.setVisibility(View.GONE);
        }

        /*
         * 버튼 리스너 등록
         * */
        confirmButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The new LayoutParams with dimAmount 1.0 fully dims what lies behind the window, and with
        // the black root background the popup appears on a black screen.
        if (restartPopup) {
            // 공통: 검은 화면에 팝업 show
            rootLayout.setBackgroundColor(Color.BLACK);
            android.view.WindowManager.LayoutParams lpWindow = new android.view.WindowManager.LayoutParams();
            lpWindow.dimAmount = 1.0f;
            getWindow().setAttributes(lpWindow);
        }
        // Runs last, after every branch has set the row visibilities it depends on.
        updateButtonLineVisibility();
    }

    /**
     * Maps broadcast codes to results: 0 gives RESULT_OK, 2 gives RESULT_CANCELED, and 1 and 3
     * pass through unchanged. Any other code, such as -1, sets nothing, so the last result set
     * stays in place. The popup closes in every case.
     */
    private void handleCloseResult(int resultCode) {
        if (resultCode == 0) {
            setResult(Activity.RESULT_OK);
        } else if (resultCode == 2) {
            setResult(Activity.RESULT_CANCELED);
        } else if (resultCode == 1) {
            setResult(1);
        } else if (resultCode == 3) {
            setResult(3);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every branch falls through to finish(), so any click, including an id not listed, closes
        // the popup.
        switch (v.getId()) {
            case R.id.popup_bottom_confirm:
                // Without restartPopup this button only closes the popup; with it, the intro
                // activity is started as a launcher entry.
                if (restartPopup) {
                    Intent intent = new Intent(this, MTVIntroActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(intent);
                }

                break;
            case R.id.popup_bottom_ok:
                if (popupType == 28
                        || popupType == 29
                        || popupType == 31) {
                    // FLAG_ACTIVITY_FORWARD_RESULT hands this popup's result target to the web
                    // page, so whatever the page returns goes to the caller that opened the popup.
                    Intent intent = new Intent(this, WebMemberBrowserActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("POPUP_TYPE", popupType);
                    intent.putExtra("MWS_TYPE", 1500);
                    startActivity(intent);
                } else if (popupType == 2
                        || popupType == 32
                        || popupType == 100) {
                    // The typed text is added to the launch intent and returned with it, so the
                    // caller reads POPUP_INPUT from the result data.
                    popupIntent.putExtra("POPUP_INPUT", inputEdit.getText().toString());
                    setResult(Activity.RESULT_OK, popupIntent);
                } else if (popupType == 33) {
                    // Sets no result, so the caller gets whatever result was last set, or the
                    // platform default RESULT_CANCELED if none was set.
                    Intent intent = new Intent(this, WebViewErrorReport.class);
                    intent.putExtra("errorCode", errorCode);
                    startActivity(intent);
                } else {
                    setResult(Activity.RESULT_OK, popupIntent);
                }

                break;
            case R.id.popup_bottom_cancel:
                // Type 6 returns RESULT_FIRST_USER for both cancel and back-free closing, keeping
                // it apart from a plain cancel.
                if (popupType == 6) {
                    setResult(RESULT_FIRST_USER);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }

                break;
        }


        finish();

    }

    @Override
    public void onBackPressed() {
        if (popupType == 6) {
            return;
        }

        // Types 19 and 24 return 100 on back, so the caller can tell a back dismissal apart from
        // the cancel button.
        if (popupType == 19) {
            setResult(100);
            finish();
            return;
        }

        if (popupType == 24) {
            setResult(100);
            finish();
            return;
        }

        if (popupType == 3) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        if (popupType == 8
                || popupType == 9
                || popupType == 26
                || popupType == 30
                || popupType == 1
                || popupType == 5) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }


    /**
     * The reported orientation is forced to portrait before the superclass sees it, matching the
     * portrait lock applied when multi-window mode starts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 멀티윈도우 모드에서는 세로 방향으로 고정
        if (isMultiWindowMode() && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        // On entering split mode, orientation is locked to portrait and the root is resized to the
        // current display metrics; leaving split mode does not undo either change.
        if (isInMultiWindowMode) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int popupWidth = dm.widthPixels;
            int popupHeight = dm.heightPixels;

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(popupWidth, popupHeight);
            rootLayout.setLayoutParams(layoutParams);
        }
    }


    /**
     * 멀티윈도우 모드 확인
     */
    private boolean isMultiWindowMode() {
        // Multi-window mode exists only from API 24 (N); older devices always report false, so
        // restart2 may lock landscape there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return this.isInMultiWindowMode();
        }
        return false;
    }

}
