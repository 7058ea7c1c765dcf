/*
 * Sets an activity's status bar colour and icon tone, each only on API levels that support it and
 * doing nothing below them.
 */
package com.evtavik.btvmobile.zeta.datetime;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 상태바 색상 유틸
 */
public class ViewUtils {

	public static void setStatusBarColor(Activity activity, int color) {
		// Colour needs Lollipop; the activity is not null-checked here, so callers must pass a
		// live one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	/**
	 * @param isWhite true 면 흰 아이콘, false 면 밝은 상태바용 어두운 아이콘
	 */
	public static void setStatusBarIconColor(Activity activity, boolean isWhite) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decorView = activity.getWindow().getDecorView();
			int flags = decorView.getSystemUiVisibility();
			// The sense is the opposite of WindowUtil's dark flag: true clears the
			// light-status-bar bit so icons stay white, false sets it for dark icons.
			if (isWhite) {
				flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			decorView.setSystemUiVisibility(flags);
		}
	}
}
