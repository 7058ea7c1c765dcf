/*
 * Shows a popup with two masked numeric fields where the user enters a four-character code twice,
 * then registers it on the server. onCreate binds the views, reads POPUP_TYPE and the background
 * flag from the launching intent, and labels the fields for type 10 (kids lock) or type 13
 * (purchase authentication). On OK, onClick validates the pair and passes the second value to
 * KidsLockPurchaseManager with the matching loader. The loader's callbacks post successCode or
 * failureCode to handler3, which stops the loading indicator, updates the global first-time flags,
 * and closes with a result or an error popup.
 */
package com.evtavik.btvmobile.ui.popup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BasePopupActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.KidsLockPurchaseManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_138;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_141;

/**
 * 2줄 Input Popup
 * 1. 키즈락 비밀번호 등록 (POPUP_TYPE 10)
 * 2. 구매 인증 비밀번호 등록 (POPUP_TYPE 13)
 */
public class Popup2lineInput extends BasePopupActivity implements View.OnClickListener {

    private TextView wrongText = null;
    private TextView firstLineText = null;
    private TextView secondLineText = null;
    private EditText firstLineEdit = null;
    private EditText secondLineEdit = null;
    private Button okButton = null;
    private Button cancelButton = null;
    private Intent intent = null;
    private int popupType = 0;

    /**
     * Compile-time constants, so handler3 can use them as case labels; they are the message codes
     * the two loaders post.
     */
    private final int successCode = 1;
    private final int failureCode = 2;


	private String TAG = Popup2lineInput.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        // The value returned by the parent is ignored; this popup always uses the two-line input
        // layout.
        super.getLayoutId();
        return R.layout.popup_input_2_line;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before setupByPopupType writes labels and input types to them.
        // popupType must be read by restart2 before that, because the switch depends on it.
        setupWindow();
        restart2();
        setupByPopupType();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    private void setupWindow() {
        wrongText = (TextView) findViewById(R.id.input_2_line_middle_wrong_text);
        firstLineText = (TextView) findViewById(R.id.input_2_line_middle_first_line_text);
        firstLineEdit = (EditText) findViewById(R.id.input_2_line_middle_first_line_edit);
        secondLineText = (TextView) findViewById(R.id.input_2_line_middle_second_line_text);
        secondLineEdit = (EditText) findViewById(R.id.input_2_line_middle_second_line_edit);
        okButton = (Button) findViewById(R.id.input_2_line_bottom_ok_btn);
        cancelButton = (Button) findViewById(R.id.input_2_line_bottom_cancel_btn);
    }

    private void restart2() {
        intent = getIntent();
        setRemovePopup(intent.getBooleanExtra("POPUP_REMOVE_BACK_GROUND",  false));
        // The default is -1 when the extra is missing. That matches neither case below, so the
        // labels and input types keep their layout defaults.
        popupType = intent.getIntExtra("POPUP_TYPE", - 1);
    }

    private void setupByPopupType() {
        // 입력 텍스트 숨김
        PasswordTransformationMethod passwordTransformationMethod = new PasswordTransformationMethod();

        switch (popupType) {
            case 10:
                firstLineText.setText(getString(R.string.popup_kids_lock_first_line));
                secondLineText.setText(getString(R.string.popup_kids_lock_seconde_line));
                firstLineEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                firstLineEdit.setTransformationMethod(passwordTransformationMethod);
                secondLineEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                secondLineEdit.setTransformationMethod(passwordTransformationMethod);
                wrongText.setVisibility(View.GONE);
                break;
            case 13:
                firstLineText.setText(getString(R.string.popup_purchase_certification_first_line));
                secondLineText.setText(getString(R.string.popup_purchase_certification_seconde_line));
                firstLineEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                firstLineEdit.setTransformationMethod(passwordTransformationMethod);
                secondLineEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                secondLineEdit.setTransformationMethod(passwordTransformationMethod);
                wrongText.setVisibility(View.GONE);
                break;
        }

        // 화면 설정 리스너 일단 전체에 대한 처리 우선
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

	@Override
	public void onClick(View view) {
        int id = view.getId();
        // The manager is fetched on every click, including cancel, but only the OK path uses it.
        KidsLockPurchaseManager manager = KidsLockPurchaseManager.getInstance(getBaseContext());

        switch (id) {
            case R.id.input_2_line_bottom_ok_btn:
            	// Disabling OK blocks repeat submissions while a request is pending. Each
            	// rejection branch below re-enables it before returning.
            	okButton.setEnabled(false);
                String firstLineStr = firstLineEdit.getText().toString();
                String secondLineStr = secondLineEdit.getText().toString();
                wrongText.setVisibility(View.GONE);

                // 숫자 체크
                if(firstLineStr.isEmpty() && secondLineStr.isEmpty()) {
                    wrongText.setVisibility(View.VISIBLE);
                    wrongText.setText(R.string.popup_kids_lock_puchase_empty_number);
					okButton.setEnabled(true);
                	return;
                } else if(firstLineStr.isEmpty()|| secondLineStr.isEmpty()) {
                    wrongText.setVisibility(View.VISIBLE);
                    wrongText.setText(R.string.popup_kids_lock_puchase_empty_number);
					okButton.setEnabled(true);
                	return;
				} else if(firstLineStr.length() != 4 && secondLineStr.length() != 4) {
					wrongText.setVisibility(View.VISIBLE);
					wrongText.setText(R.string.popup_wrong);
					okButton.setEnabled(true);
					return;
                } else if(firstLineStr.equalsIgnoreCase(secondLineStr) == false) {
                    wrongText.setVisibility(View.VISIBLE);
                    wrongText.setText(R.string.popup_wrong);
					okButton.setEnabled(true);
                    return;
				}

                // The loading indicator is skipped when the activity is already closing.
                if(isFinishing() == false) {
				    startLoading();
				}

                // The second value is sent; at this point it equals the first.
                switch (popupType) {
                    case 10:
						manager.getKidsLockRegister(kidsLockLoader, secondLineStr);
                        break;
                    case 13:
                        manager.getPurchaseRegister(purchaseLoader, secondLineStr);
                        break;
                }
                break;
            case R.id.input_2_line_bottom_cancel_btn:
                finish();
                break;
        }
	}

    // ESS 로더
	Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			stopLoading();
			switch (msg.what) {
            case successCode:
				okButton.setEnabled(true);
                // The first-time flags are cleared only on success, so a failed attempt leaves
                // them set for the next try.
                if(popupType == 10 && Btvmobile.getIsKidsLockNotYet()) {
					Btvmobile.setIsKidsLockNotYet(false);
				} else if(popupType == 13 && Btvmobile.getIsPuchaseAuthFirst()) {
					Btvmobile.setIsPuchaseAuthFirst(false);

					// A missing login type is defaulted to NOT and reported as a custom analytics
					// event with the mobile user number.
					if(Btvmobile.getESSLoginInfo().eLogin_Type == null) {
                        Btvmobile.getESSLoginInfo().eLogin_Type = BtvCodeEnums.LoginType.NOT;

                        // LoginMode 확인
                        Answers.getInstance().logCustom(new CustomEvent("LoginMode3").putCustomAttribute("message", "eLogin_Type null, id : " + Btvmobile.getESSLoginInfo().mobileUserNumber ));
					}
                    // Only email and social logins get the local broadcast announcing the first
                    // purchase-auth registration.
                    if(Btvmobile.getESSLoginInfo().eLogin_Type == BtvCodeEnums.LoginType.EMAIL ||
                            Btvmobile.getESSLoginInfo().eLogin_Type == BtvCodeEnums.LoginType.SOCIAL) {
                        Intent intent2 = new Intent().setAction("ACTION_SOCIAL_MDN_FIRST_PURCHASE_AUTH");
                        LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent2);
                    }
				}
				// The caller receives RESULT_OK with POPUP_SHOW set to 20 for both popup types.
				Intent intent = new Intent();
				intent.putExtra("POPUP_SHOW", 20);
                setResult(RESULT_OK, intent);
				finish();
				break;
			case failureCode:
				okButton.setEnabled(true);
				// On failure no result is set, so the caller sees the default cancelled result. A
				// separate one-button popup with the generic error text is shown instead.
				Intent intent2 = new Intent(getBaseContext(), PopupButton.class);
				intent2.putExtra("POPUP_TYPE", 0);
				intent2.putExtra("POPUP_INFO", getString(R.string.popup_kids_lock_purchase_error));
				intent2.putExtra("POPUP_TITLE", getString(R.string.popup_title_default));
				startActivity(intent2);
                finish();
				break;
			default:
				break;
			}
		}
	};

    /**
     * A server response whose isResult() is false is treated the same way as a load exception:
     * both post failureCode.
     */
    private DataLoader<ResponseNSESS_138> kidsLockLoader = new DataLoader<ResponseNSESS_138>() {
        @Override
        public void onDataChanged(ResponseNSESS_138 object) {
            if (object.isResult()) {
                handler3.sendEmptyMessage(successCode);
            } else {
				handler3.sendEmptyMessage(failureCode);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
			handler3.sendEmptyMessage(failureCode);
        }
    };

    /**
     * This follows the same success and failure mapping as kidsLockLoader, but for the
     * purchase-authentication response.
     */
    private DataLoader<ResponseNSESS_141> purchaseLoader = new DataLoader<ResponseNSESS_141>() {
		@Override
		public void onDataChanged(ResponseNSESS_141 object) {
            if (object.isResult()) {
                handler3.sendEmptyMessage(successCode);
            } else {
				handler3.sendEmptyMessage(failureCode);
            }
		}

		@Override
		public void onDataChangeFailed(LoaderException e) {
			handler3.sendEmptyMessage(failureCode);
		}
	};
	private String pendingValue = null;
}
