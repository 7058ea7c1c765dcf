/*
 * Lets the user set a nickname and shows the errors that come back for it. initViews finds the
 * input, the error line and the two buttons. onCreate then fills the input from the
 * "POPUP_CURRENT_NICK_NAME" extra, which relies on initViews having run inside super.onCreate. OK
 * shows a loading state, hides the error line and sends the text through LoginModel with
 * nickNameLoader as the callback. On success the nickname is stored in the shared login info and
 * returned to the caller with RESULT_OK. On failure the error code is turned into an inline
 * message, a confirm popup or a generic error popup. Cancel returns RESULT_CANCELED.
 */
package com.evtavik.btvmobile.ui.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BasePopupActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.LoginModel;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_178;

/**
 * 닉네임 설정 팝업
 */
public class PopupNickNameSetting extends BasePopupActivity {
    // 에러가 없는 경우 이면서 닉네임 없음 에러 제거를 위한 코드 (APP 내부에서 사용)
    private final String noErrorCode = "ERROR_NONE";
    // 닉네임을 변경할 수 없는 사용자인 경우(변경 횟수 초과)
    private final String nickNameLimitCode = "NE-90047";
    // 이미 닉네임이 존재하는 경우
    private final String alreadyExistCode = "NE-90048";
    // 부적합 단어 입력한 경우
    private final String unfitCode = "NE-90049";
    // 닉네임이 유효하지 않은 경우
    private final String invalidCode = "NE-90050";
    // 닉네임이 없는 경우
    private final String noInputCode = "APP-90051";

    private EditText nickNameInput;
    private TextView errorInfoView;
    private Button okButton, cancelButton;

    private final String tag3 = this.getClass().getSimpleName();

    /**
     * Callback for the nickname request. Both paths first return if the activity is already
     * destroyed, and then stop the loading state that requestNickNameChange started.
     */
    private DataLoader<ResponseNSESS_178> nickNameLoader = new DataLoader<ResponseNSESS_178>() {
        @Override
        public void onDataChanged(ResponseNSESS_178 data) {
            if (isDestroyed()) {
                return;
            }

            stopLoading();

            LoginInfo esssLoginInfo = Btvmobile.getESSLoginInfo();
            // Takes the nickname from the input box as it reads when the response arrives, then
            // marks the login info as having a nickname and stores it back.
            esssLoginInfo.nickNm = nickNameInput.getText().toString();
            esssLoginInfo.isNickNm = true;
            Btvmobile.setESSLoginInfo(esssLoginInfo);

            // Reuses the launching intent, so the caller gets the new nickname under the same
            // extra key it passed in.
            Intent intent = getIntent();
            intent.putExtra("POPUP_CURRENT_NICK_NAME", esssLoginInfo.nickNm);
            setResult(RESULT_OK, intent);

            MTVUtils.showToast(PopupNickNameSetting.this, getString(R.string.popup_set_nick_name_complete));
            AppLogger.logging(PopupNickNameSetting.this, BtvCodeEnums.TrackingScreen.NICK_NAME);
            finish();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyed()) {
                return;
            }

            stopLoading();

            // A null exception stops here: loading has already stopped and no message is shown.
            if (e == null) {
                return;
            }

            // Hands the server code to showError, where known codes show an inline message and
            // unknown ones open a generic error popup.
            showError(e.getErrMsgCode());
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons share this listener, and it compares the clicked view by reference.
            if (v == okButton) {
                // Empty input never reaches the server; it shows the local noInputCode message
                // instead.
                if ((nickNameInput.getText() == null || nickNameInput.getText().length() == 0)) {
                    showError(noInputCode);
                } else {
                    requestNickNameChange(nickNameInput.getText().toString());
                }
            } else if (v == cancelButton) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }

    @Override
    protected int getLayoutId() {
        super.getLayoutId();
        return R.layout.popup_nick_name_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        nickNameInput = (EditText) (findViewById(R.id.popup_set_nick_name_input));
        errorInfoView = (TextView) (findViewById(R.id.popup_set_nick_name_error_information));
        okButton = (Button) (findViewById(R.id.popup_set_nick_name_ok));
        okButton.setOnClickListener(clickListener);
        cancelButton = (Button) (findViewById(R.id.popup_set_nick_name_cancel));
        cancelButton.setOnClickListener(clickListener);
    }

    /**
     * Runs after super.onCreate and needs nickNameInput already set.
     */
    private void setupWindow() {

        // 현재 닉네임을 입력창에 채움
        Intent intent = getIntent();

        if (intent != null) {
            String nickName = intent.getStringExtra("POPUP_CURRENT_NICK_NAME");
            // A missing extra leaves the input as the layout defines it.
            if (nickName != null) {
                nickNameInput.setText("");
                nickNameInput.append(nickName);
            }
        }
    }

    // 에러 정보 표시함.
    private void showError(String errorCode) {
        // Codes are compared ignoring case. noErrorCode only hides the inline line. The
        // change-limit code opens a confirm popup and leaves the inline line as it is. Any code
        // not listed goes to ERROR_SEV together with 1012.
        if (errorCode == null) {
            return;
        }

        if (noErrorCode.equalsIgnoreCase(errorCode)) {
            errorInfoView.setVisibility(View.GONE);
        }
        else if (nickNameLimitCode.equalsIgnoreCase(errorCode)) {
            PopupHelper.with(this).CONFIRM(getString(R.string.popup_limit_change_nick_name));
        }
        else if (alreadyExistCode.equalsIgnoreCase(errorCode)) {
            errorInfoView.setText(getString(R.string.popup_already_exist_nick_name));
            errorInfoView.setVisibility(View.VISIBLE);
        }
        else if (unfitCode.equalsIgnoreCase(errorCode)) {
            errorInfoView.setText(getString(R.string.popup_unfit_for_use_nick_name));
            errorInfoView.setVisibility(View.VISIBLE);
        }
        else if (invalidCode.equalsIgnoreCase(errorCode)) {
            errorInfoView.setText(getString(R.string.popup_invalid_nick_name));
            errorInfoView.setVisibility(View.VISIBLE);
        }
        else if (noInputCode.equalsIgnoreCase(errorCode)) {
            errorInfoView.setText(getString(R.string.popup_no_input_nick_name));
            errorInfoView.setVisibility(View.VISIBLE);
        }
        else {
            PopupHelper.with(this).ERROR_SEV(errorCode, 1012);
        }
    }

    private void requestNickNameChange(String text) {
        startLoading();
        // Clears any earlier inline error before the new request is sent.
        showError(noErrorCode);
        LoginModel.getInstance(getBaseContext()).registerNickNm(nickNameLoader, text);
    }

}
