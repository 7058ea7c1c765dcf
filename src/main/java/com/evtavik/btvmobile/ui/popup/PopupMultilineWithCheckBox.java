/*
 * Shows a multi-line yes/no popup with a one-day hide checkbox and records which button closed it.
 * The checkbox state is only the selected flag on mCheckbox. Each button reads that flag, saves
 * the one-day hide marker through MTVUtils when it is set, logs a tracking event with "Y" or "N",
 * and finishes the activity. The right button also opens a product page in a browser, choosing one
 * of two fixed addresses from the "isBandLite" extra. A class-wide flag is set in onCreate and
 * cleared in onDestroy, and other code reads it through isShow.
 */
package com.evtavik.btvmobile.ui.popup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.base.activity.BasePopupActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * 멀티라인 팝업
 * 체크박스 동반
 * 버튼2개( 예/아니요 )
 */
public class PopupMultilineWithCheckBox extends BasePopupActivity {
	/**
	 * Shared by every instance and read by isShow; onCreate sets it and onDestroy resets it, with
	 * no count per instance.
	 */
	private static boolean shown = false;
	/**
	 * Kept after creation so onClickRightButton can read the "isBandLite" extra.
	 */
	private Intent intent;

	@BindView(R.id.popup_checkbox_with_multiline_desc) TextView mDesc;
	@BindView(R.id.popup_multiline_checkbox_btn) ImageButton mCheckbox;
	@BindView(R.id.popup_checkbox_with_multiline_left_btn) Button mLeftBtn;
	@BindView(R.id.popup_checkbox_with_multiline_right_btn) Button mRightBtn;

	@Override protected int getLayoutId() {
		super.getLayoutId();
		return R.layout.popup_check_box_with_multi_line;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogWriter.debug("PopupMultilineWithCheckBox", "PopupMultilineWithCheckBox::onCreate()");
		super.onCreate(savedInstanceState);
		// The popup always starts unchecked. The views must already be bound when super.onCreate
		// returns, because mCheckbox is used here.
		mCheckbox.setSelected(false);
		intent = getIntent();
        // Stays true until onDestroy, so isShow reports the popup while it is open or finishing.
        shown = true;
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.POPUP_BAND_PLAY_VIEW);
	}

	@Override
	protected void onDestroy() {
		LogWriter.debug("PopupMultilineWithCheckBox", "PopupMultilineWithCheckBox::onDestroy()");
		super.onDestroy();
        shown = false;
	}

	@Override protected void initViews() {
		super.initViews();
	}

    /**
     * Flips the selected flag on the tapped view, and that flag is the only checkbox state the
     * buttons read later; a null view is ignored.
     */
    @OnClick(R.id.popup_multiline_checkbox_btn)
	void onClickCheckBox(View view) {

        if (view != null) {
            LogWriter.debug("PopupMultilineWithCheckBox", "PopupMultilineWithCheckBox::onClickCheckBox() " + view.isSelected());

            if (view.isSelected()) {
                view.setSelected(false);
            } else {
                view.setSelected(true);
            }

        }
    }

    @OnClick(R.id.popup_checkbox_with_multiline_left_btn)
    void onClickLeftButton(View view) {
        LogWriter.debug("PopupMultilineWithCheckBox", "PopupMultilineWithCheckBox::onClickLeftButton()");
        // Stays "N" unless the checkbox is selected. In that case the one-day hide marker is saved
        // first and the event is logged with "Y".
        String check = "N";
        if (mCheckbox.isSelected()){
            MTVUtils.saveBandPlaypackToday(this.getApplicationContext(), "LONG_POPUP_BAND_PLAY_PACK_ONEDAY_HIDE" );// 하루 클로징!
            check = "Y";
        }

        // The close event is logged every time, carrying the checkbox value even when it is "N".
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.POPUP_BAND_PLAY_CLOSE, check);

        finish();
    }

    @OnClick(R.id.popup_checkbox_with_multiline_right_btn)
    void onClickRightButton(View view) {

        LogWriter.debug("PopupMultilineWithCheckBox", "PopupMultilineWithCheckBox::onClickRightButton()");

        String check = "N";
        if (mCheckbox.isSelected()){
            MTVUtils.saveBandPlaypackToday(this.getApplicationContext(), "LONG_POPUP_BAND_PLAY_PACK_ONEDAY_HIDE" );// 하루 클로징!
            check = "Y";
        }

        // Uses the same checkbox rule as the left button but a different tracking screen, so the
        // two choices can be told apart.
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.POPUP_BAND_PLAY_REQUEST, check);

        String link = "";

        // A missing extra defaults to false, so it selects the second address.
        if(intent.getBooleanExtra("isBandLite", false))
        {
            link = "http://www.carrier-portal.example/normal.do?serviceId=S_PROD2001&viewId=V_PROD2001&prod_id=NA00005077";
        }
        else{
            link = "http://www.carrier-portal.example/normal.do?serviceId=S_PROD2001&viewId=V_PROD2001&prod_id=NA00005067";
        }

        // An implicit view intent lets the system choose the app that handles the address; the
        // popup finishes right after starting it.
        Intent intentBrowser = new Intent(android.content.Intent.ACTION_VIEW);
        intentBrowser.setData(Uri.parse(link));
        startActivity(intentBrowser);

        finish();
    }

    /**
     * A view that is not bound yet, or a null text, leaves the current text unchanged; both button
     * setters below follow the same rule.
     */
    public void setMultilinePopupDesc(String desc) {
        if (mDesc != null && desc != null) {
            LogWriter.debug("PopupMultilineWithCheckBox", "PopupMultilineWithCheckBox::setMultilinePopupDesc() " + desc);
            mDesc.setText(desc);
        }
    }

    public void setMultilinePopupLeftBtnText(String value) {
        if (mLeftBtn != null && value != null) {
            LogWriter.debug("PopupMultilineWithCheckBox", "PopupMultilineWithCheckBox::setMultilinePopupLeftBtnText() " + value);
            mLeftBtn.setText(value);
        }
    }

    public void setMultilinePopupRightBtnText(String value) {
        if (mRightBtn != null && value != null) {
            LogWriter.debug("PopupMultilineWithCheckBox", "PopupMultilineWithCheckBox::setMultilinePopupRightBtnText() " + value);
            mRightBtn.setText(value);
        }
    }

    public static boolean isShow() {
        return shown;
    }
}
