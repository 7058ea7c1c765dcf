/*
 * Shows the personal-info notice as a dialog with no title bar; its confirm button only closes it,
 * and nothing is returned to the caller.
 */
package com.evtavik.btvmobile.zeta2.login.popup;

import android.os.Bundle;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;

/**
 * 개인정보 확인 안내 팝업 (ESS per_info_target_yn = "Y").
 */
public class ConfirmPersonalInfoPopup extends BaseDialogFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.popup_confirm_personal_info;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle runs in onCreate because the style must be set before the dialog is built;
		// getTheme() keeps the theme already in use and only the title bar is dropped.
		setStyle(STYLE_NO_TITLE, getTheme());
	}

	@Override
	protected void initViews() {
		getView().findViewById(R.id.zeta2_personal_info_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
