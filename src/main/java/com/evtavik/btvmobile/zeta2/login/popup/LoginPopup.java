package com.evtavik.btvmobile.zeta2.login.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;

/**
 * 로그인 실패 횟수 팝업
 */
public class LoginPopup extends BaseDialogFragment {

	/**
	 * 로그인 실패 횟수
	 */
	private String failCount = "0";

	@Override
	protected int getLayoutId() {
		return R.layout.popup_login_alert;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, getTheme());
	}

	@Override
	protected void initViews() {
		((TextView) getView().findViewById(R.id.POPUP_LOGIN_FAIL_COUNT)).setText(failCount);
		getView().findViewById(R.id.POPUP_LOGIN_FAIL_COMFIRM).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 로그인 실패 횟수; shown when the popup opens, so set it before show().
	 */
	public void setLoginFailPopup(String count) {
		failCount = count;
	}
}
