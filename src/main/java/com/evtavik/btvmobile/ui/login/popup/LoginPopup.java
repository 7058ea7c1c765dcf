/*
 * Shows a dialog with the login failure count. The caller hands over the count as a string through
 * setLoginFailPopup, and onActivityCreated copies it into the text view, so a later call changes
 * the field but not the text already shown. If the count is never set, it shows "0". The confirm
 * button only dismisses the dialog.
 */
package com.evtavik.btvmobile.ui.login.popup;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;

/**
 * 로그인 실패 횟수 팝업
 *
 */
public class LoginPopup extends BaseDialogFragment {
	@Bind(R.id.POPUP_LOGIN_FAIL_COUNT)
	TextView mTvLoginFailCount;

	@Bind(R.id.POPUP_LOGIN_FAIL_COMFIRM)
	Button mBtnConfirm;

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
		// Drops the title bar and keeps whatever theme getTheme returns.
		setStyle(STYLE_NO_TITLE, getTheme());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateFailCount();
	}

	@Override
	protected void initViews() {}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * 로그인 실패 횟수
	 */
	public void setLoginFailPopup(String count) {
		failCount = count;
	}

	// 로그인 실패 횟수 업데이트
	private void updateFailCount() {
		mTvLoginFailCount.setText(failCount);
	}

	/**
	 * 확인 버튼 클릭시
	 */
	@OnClick(R.id.POPUP_LOGIN_FAIL_COMFIRM)
	void OnClick() {
		dismiss();
	}
}
