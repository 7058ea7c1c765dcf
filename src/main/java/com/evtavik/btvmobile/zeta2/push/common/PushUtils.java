package com.evtavik.btvmobile.zeta2.push.common;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * Push 푸쉬 관련 유틸 클래스
 *
 */
public class PushUtils {
	/**
	 * Noti 이미지 처리에 필요한 url
	 *
	 * @param pushCode PushCode
	 * @return String
	 */
	public static String getImageUrlNoti(PushCode pushCode) {
		// value02 holds comma-separated image URLs and the notification uses the first:
		// "a.jpg,b.jpg" gives "a.jpg".
		String mPopupImageUrl = getImageUrl(pushCode);
		if (mPopupImageUrl != null && mPopupImageUrl.contains(",")) {
			mPopupImageUrl = mPopupImageUrl.substring(0, mPopupImageUrl.indexOf(","));
		}
		return mPopupImageUrl;
	}

	/**
	 * Push 팝업 표시시 필요한 url
	 *
	 * @param pushCode PushCode
	 * @return String[]
	 */
	public static String[] getImageUrlPopup(PushCode pushCode) {
		String mPopupImageUrl = getImageUrl(pushCode);
		String[] result = null;
		if (mPopupImageUrl != null) {
			// split drops trailing empty entries, so "a,b," gives two URLs and "," gives an empty
			// array.
			if (mPopupImageUrl.contains(",")) {
				result = mPopupImageUrl.split(",");
			} else {
				result = new String[]{
						mPopupImageUrl
				};
			}
		}
		return result;
	}

	/**
	 * 푸시 관련 이미지 url 처리
	 *
	 * @param pushCode PushCode
	 * @return String
	 */
	public static String getImageUrl(PushCode pushCode) {
		if (pushCode == null) {
			return null;
		}

		return pushCode.value02;
	}

	/**
	 * Push 아이콘
	 *
	 * @param pushCode PushCode
	 * @return String
	 */
	public static String getIconUrl(PushCode pushCode) {
		if (pushCode == null) {
			return null;
		}

		return pushCode.value03;
	}

	/**
	 * Screen Lock 여부
	 *
	 * @param mContext Context
	 * @return boolean
	 */
	public static boolean isScreenLocked(Context mContext) {
		PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		if (pm != null) {
			// A screen that is off counts as locked, while a lit keyguard does not. isInteractive
			// is used above API 19 and isScreenOn below.
			if (Build.VERSION.SDK_INT > 19) {
				return !pm.isInteractive();
			} else {
				return !pm.isScreenOn();
			}
		}
		return false;
	}
}
