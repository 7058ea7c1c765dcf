/*
 * Pairs the app with a set-top box using a code that is either typed into the input box or read
 * from a QR scan started through QRCodeActivity. Both paths end in pairWithCode, which stores the
 * code and asks the shared IntroNpsManager to pair; the results come back through npsListener. On
 * success a tracking log is sent and the screen finishes with RESULT_OK; on failure a message
 * popup is shown. If another device is already paired, a confirmation popup (request 103) unpairs
 * that device and then pairs again with the stored pairingCode. qrCodeMode picks the failure
 * message and the log type for whichever attempt is running.
 */
package com.evtavik.btvmobile.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.PairingBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta2.nps.QRCodeActivity;
import com.evtavik.nps.android.sdk.model.StbInfo;

import java.util.Collection;

/**
 * Screen hosting the pairing input box, the QR scan button and all pairing callbacks.
 */
public class PairingActivity extends BaseActivity {

    private final String tag = "PairingActivity";

    private PairingBinding binding = null;
    private InputMethodManager inputMethodManager = null;

    /**
     * Last non-empty code sent for pairing, kept so that the same code can be sent again after
     * another device is unpaired in onOtherDeviceUnPairedComplete.
     */
    private String pairingCode = null;
    /**
     * Set to this activity at the end of onCreate and used by the text watcher, the delayed finish
     * and the logging runnables.
     */
    private Context activityContext = null;

    /**
     * Device reported by onPairedOtherDevice; it is unpaired only if the popup for request 103
     * returns RESULT_OK.
     */
    private StbInfo otherDevice = null;
    private boolean paired = false;

    private final int requestQrCodeTimeout = 10;

    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult; 1000 (QR scan) and
     * 103 (other-device popup) are written inline instead.
     */
    private final int requestFinish = 100;
    private final int requestPopupClose = 101;
    private final int requestCameraPermission = 2000;
    /**
     * True while the running attempt came from a QR scan; it decides the mismatch message and
     * whether the log says QR or OTP.
     */
    private boolean qrCodeMode = false;

    /**
     * A value of -1 means no device error is pending; ERROR_DEV is shown only when errorDeviceId
     * is above -1, and both fields are reset to -1 right after.
     */
    private int errorDeviceId = -1;
    private int errorCode = -1;

    /**
     * Result codes compared in onActivityResult; the value 0 equals RESULT_CANCELED, so a result
     * of 0 is taken by the RESULT_CANCELED branch.
     */
    public static final int REQ_POPUP_CLOSE_OK = 0;
    public static final int REQ_POPUP_CLOSE_CANCELD = 1;
    public static final int REQ_POPUP_CLOSE_FAILED = 2;
    public static final int REQ_POPUP_CLOSE_DEVICE_ERROR = 3;
    public static final String REQ_POPUP_CLOSE_RESULT = "req_popup_close_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only runs on API 23 and higher, since the condition is above LOLLIPOP_MR1 (22).
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(this,ContextCompat.getColor(this,R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this,false);
        }

        // NPS SDK 초기화하고 리스너 등록
        IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
        // The manager is a singleton built from the application instance, so registering here
        // sends later pairing results to this screen's listener.
        IntroNpsManager.getInstance(Btvmobile.getInstance()).setNpsListener(npsListener);

        disableSearch();
        disableToolbarScroll();

        initToolbar();

        // 레이아웃 연결
        binding = DataBindingUtil.setContentView(this, R.layout.layout_pairing);

        binding.setActivity(this);

        // Keeps the OK button enabled, with dark text, only while the box holds at least one
        // character; an empty box disables it and greys the text.
        binding.etInputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogWriter.info(tag, "beforeTextChanged() : " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogWriter.info(tag, "onTextChanged() : " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogWriter.info(tag, "afterTextChanged() : " + s);
                if (s != null && s.toString() != null && !s.toString().isEmpty()) {
                    binding.ivOk.setEnabled(true);
                    binding.ivOk.setTextColor(activityContext.getResources().getColor(R.color.c_151515));
                } else {
                    binding.ivOk.setEnabled(false);
                    binding.ivOk.setTextColor(activityContext.getResources().getColor(R.color.c_aeaeae));
                }
            }
        });

        activityContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 로그인 정보 확인
        if (!Btvmobile.getIsLogin()) {
            finish();
        }

        // Runs on every resume, so the IME manager is fetched again and the key listener is
        // replaced each time.
        initInputBox();
    }

    @Override
    protected void onPause() {
        // 키보드를 감춘다
        if(inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        super.onPause();
    }

    /**
     * 백버튼 Ontouch 이벤트
     */
    public void onClickBackButton() {
        LogWriter.info(tag, "onClickBackButton()");
        finish();
    }

    /***
     * qr 코드 버튼
     */
    public void onClickQrCode() {
        LogWriter.info(tag, "onClickQrCode()");

        // When the camera permission is missing this returns false after requesting it, and
        // onRequestPermissionsResult starts the scan once the permission is granted.
        if (checkCameraPermission(this, requestCameraPermission)) {
            Intent qrCode = new Intent(getBaseContext(), QRCodeActivity.class);
            startActivityForResult(qrCode, 1000);
        }
    }

    /**
     * 매장연동인증
     */
    public void authCode() {
        LogWriter.info(tag, "authCode()");
        // Marks the attempt as a typed code, so a status 1 failure shows the code-mismatch text
        // and the log records OTP.
        qrCodeMode = false;
        pairWithCode(binding.etInputBox.getText().toString());
    }

    /**
     * 입력 박스 초기화
     */
    private void initInputBox() {

        inputMethodManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.etInputBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int action = event.getAction();
                // Acts only on the ENTER key-up event, so one key press does not send the code
                // twice for its down and up events.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (action == KeyEvent.ACTION_UP) {
                        // The catch absorbs failures such as a null current focus, which would
                        // otherwise crash on getWindowToken.
                        try {
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            qrCodeMode = false;
                            pairWithCode(binding.etInputBox.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
    }

    /**
     * 매장 연동 로그 전송
     */
    private void sendPairingLog(final boolean isQrCode) {
        LogWriter.info(tag, "sendNXLogForPairing()");

        // Builds a meta string such as "UI5.0|QR" or "UI4.0|OTP" from the box's UI version and the
        // pairing path, and logs it 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                StringBuilder pgMeta = new StringBuilder();
                if (IntroNpsManager.getInstance(Btvmobile.getInstance()).isStbVersion5xx()) {
                    pgMeta.append("UI5.0").append("|");
                } else {
                    pgMeta.append("UI4.0").append("|");
                }

                if (isQrCode) {
                    pgMeta.append("QR");
                    AppLogger.logging(activityContext, BtvCodeEnums.TrackingScreen.STB_PAIRING, pgMeta.toString());
                    LogWriter.info(tag, "pgMeta : " + pgMeta.toString());
                } else {
                    pgMeta.append("OTP");
                    AppLogger.logging(activityContext, BtvCodeEnums.TrackingScreen.STB_PAIRING, pgMeta.toString());
                    LogWriter.info(tag, "pgMeta : " + pgMeta.toString());
                }
            }
        }, 500);
    }

    /**
     * 매장 연동
     */
    private void pairWithCode(String code) {

        LogWriter.info(tag, "pairing() : " + code);
        // A null or empty code is ignored, and pairingCode keeps its previous value.
        if(TextUtils.isEmpty(code)) return;

        // 설정값 저장
        pairingCode = code;
        // The SDK is initialised again before every request.
        IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
        IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPairing(code, this);
    }

    /**
     * 매장 연동 해제
     */
    private void unpairOtherDevice(StbInfo device) {
        IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
        IntroNpsManager.getInstance(Btvmobile.getInstance()).requestOtherDeviceUnPairing(device);
    }

    /**
     * 팝업 표시
     */
    private void showPopup(String info, int requestCode) {
        Intent popup = new Intent(this, PopupButton.class);
        popup.putExtra("POPUP_TYPE", 0);
        popup.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
        popup.putExtra("POPUP_INFO", info);
        // When requestCode is -1 (as every caller here passes), a negative request code delivers
        // no result, so the popup just shows and closes.
        startActivityForResult(popup, requestCode);
    }

    /**
     * 매장 2개 이상 연동 팝업 표시
     */
    private void showOtherDevicePopup() {
        Intent popup = new Intent(this, PopupButton.class);
        popup.putExtra("POPUP_TYPE", 1);
        popup.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
        popup.putExtra("POPUP_INFO", getString(R.string.pairing_other_device));
        // Its result comes back as case 103, which decides whether otherDevice is unpaired.
        startActivityForResult(popup, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestPopupClose:
                // RESULT_OK marks the screen paired and closes it with RESULT_OK; the CANCELD and
                // DEVICE_ERROR results show a pending device error, if one exists, and then clear
                // it.
                if (resultCode == RESULT_OK) {
                    paired = true;
                    setResult(RESULT_OK);
                    finish();
                } else if (resultCode == RESULT_CANCELED) {
                    // 취소 시 아무것도 하지 않는다
                } else if(resultCode == REQ_POPUP_CLOSE_CANCELD) {
                    if(errorDeviceId>-1){
                        PopupHelper.with(PairingActivity.this).ERROR_DEV(errorDeviceId,-1,errorCode);
                        errorDeviceId=-1;
                        errorCode=-1;
                    }
                } else if(resultCode == REQ_POPUP_CLOSE_DEVICE_ERROR){
                    if(errorDeviceId>-1){
                        PopupHelper.with(PairingActivity.this).ERROR_DEV(errorDeviceId,-1,errorCode);
                        errorDeviceId=-1;
                        errorCode=-1;
                    }
                }
                break;
            case requestFinish:
                finish();
                break;
            case 1000:
                if (resultCode == RESULT_OK) {
                    // The scanner returns the decoded text in the "qrcode" extra; an empty value
                    // starts no pairing.
                    String qrcode = data.getStringExtra("qrcode");
                    if (!TextUtils.isEmpty(qrcode)) {
                        qrCodeMode = true;
                        pairWithCode(qrcode);
                    }
                } else if (resultCode == 100) {
                    showPopup(getString(R.string.pairing_qr_code_mismatch), -1);
                }
                break;
            case 103:
                // Only confirmation with a known otherDevice unpairs it; pairing then restarts in
                // onOtherDeviceUnPairedComplete.
                if (resultCode == RESULT_OK) {
                    // 이전 매장 연동해제 호출
                    if (otherDevice != null) {
                        unpairOtherDevice(otherDevice);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * NPS 연동 리스너
     */
    private IntroNpsManager.IntroNpsListener npsListener = new IntroNpsManager.IntroNpsListener() {
        @Override
        public void onPairedStatus(int status) {
            LogWriter.info(tag, "onPairedStatus() : " + status);
        }

        @Override
        public void onPairedComplete(int status) {
            LogWriter.info(tag, "onPairedComplete() : " + status);
            // Status 0 is success. Status 1 picks the QR or typed-code mismatch text, and any
            // other status uses the generic failure text.
            if (status == 0) {
                // 페어링 로그 보내기
                sendPairingLog(qrCodeMode);
                // The screen closes after 100 ms, on a separate timer from the 500 ms logging
                // runnable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // activityContext is this activity once onCreate has finished, so the else
                        // branch runs only if it is still null.
                        if (activityContext != null && activityContext instanceof Activity) {
                            Activity activity = (Activity) activityContext;
                            activity.setResult(RESULT_OK);
                            activity.finish();
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, 100);
            } else {
                int message = R.string.pairing_failed;
                if(status == 1){
                    message = qrCodeMode ? R.string.pairing_qr_code_mismatch : R.string.pairing_code_mismatch;
                }
                // Cleared on failure, so a later attempt does not inherit the QR mode unless a new
                // scan sets it again.
                qrCodeMode = false;
                // If building the chosen message throws, the generic pairing-failed text is shown
                // instead.
                try {
                    showPopup(getString(message), -1);
                } catch (Exception e) {
                    showPopup(getString(R.string.pairing_failed), -1);
                }
            }
        }

        @Override
        public void onPairedOtherDevice(StbInfo info) {
            LogWriter.info(tag, "onPairedOtherDevice()");
            // 다른 연동기기가 있는 경우 해당 연동기기 해제 여부를 묻는 팝업을 띄운다
            otherDevice = info;
            showOtherDevicePopup();
        }

        @Override
        public void onUnPairedComplete(int status) {
            LogWriter.info(tag, "onUnPairedComplete() : " + status);
            // Unpairing this app closes the screen with RESULT_CANCELED, which is what a caller
            // sees as not paired.
            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onOtherDeviceUnPairedComplete(int status) {
            LogWriter.info(tag, "onOtherDeviceUnPairedComplete() : " + status);
            // Status 0 and status 2 both count as cleared, and the stored code is sent again.
            // qrCodeMode is unchanged, so the retry keeps the original message and log type.
            if (status == 0 || status == 2) {
                // 기존 연동 해제 후 다시 연동 요청
                pairWithCode(pairingCode);
            } else {
                // Any other status leaves pairing stopped and only shows a long toast.
                MTVUtils.showToast(activityContext, activityContext.getResources().getString(R.string.unpairing_failed), Toast.LENGTH_LONG);
            }
        }

        // The mDNS, STB-info, playback and agreement callbacks only log their status on this
        // screen.
        @Override
        public void onSearchMdnsComplete(int status, Collection<StbInfo> hosts) {
            LogWriter.info(tag, "onSearchMdnsComplete() : " + status);
        }

        @Override
        public void onMdnsPairedComplete(int status) {
            LogWriter.info(tag, "onMdnsPairedComplete() : " + status);
        }

        @Override
        public void onStbInfoReceived(int status, StbInfo info) {
            LogWriter.info(tag, "onStbInfoReceived() : " + status);
        }

        @Override
        public void onTvLivePlayComplete(int status) {
            LogWriter.info(tag, "onTvLivePlayComplete() : " + status);
        }

        @Override
        public void onTvVodPlayComplete(int status) {
            LogWriter.info(tag, "onTvVodPlayComplete() : " + status);
        }

        @Override
        public void onUpdateAgreementComplete(int status) {
            LogWriter.info(tag,"onUpdateAgreementComplete() : " + status);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case requestCameraPermission:
                // An empty result array means the permission dialog was interrupted, so nothing
                // happens.
                if (grantResults.length == 0) { // 권한획득 실패
                    return;
                }
                boolean permissionGranted = true;
                // Every requested permission must be granted; the first denial stops the check.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                        break;
                    }
                }
                MTVUtils.printTrace("permissions granted : " + permissionGranted);

                if (permissionGranted) {
                    // Uses the same request code 1000 as onClickQrCode, so the scan result goes
                    // through the same onActivityResult case.
                    startActivityForResult(new Intent(getBaseContext(), QRCodeActivity.class), 1000);
                } else {
                    // 권한획득 거부
                    MTVUtils.showToastForRuntimePermission(this, getString(R.string.runtime_permission_not_granted));
                }
                return;
            default:
                break;
        }
    }

    /**
     * 런타임 퍼미션 체크
     */
    private boolean checkCameraPermission(Activity activity, int requestCode) {
        if(null == activity) { // activity가 null일 경우 실패
            return false;
        }

        // Below API 23 the camera permission is granted at install time, so this returns true
        // without asking.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous, and its outcome arrives in
                // onRequestPermissionsResult with the given requestCode.
                activity.requestPermissions(new String[] {Manifest.permission.CAMERA}, requestCode);
                return false;
            }
        }
        return true;
    }
}
