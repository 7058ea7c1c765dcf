package com.evtavik.btvmobile.zeta.datetime;

import android.content.Context;
import android.util.TypedValue;

/**
 * 화면 크기/밀도 관련 유틸
 */
public class DisplayUtils {

	/**
	 * dp 를 pixel 로 변환
	 */
	public static int changeDP2Pixel(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * 화면 밀도 배율 (mdpi 1, xhdpi 2, xxhdpi 3 ...)
	 */
	public static float getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 카드 viewType 별 가로 스크롤 아이템 너비(px). 왼쪽 여백 16dp 를 뺀 화면 너비를
	 * 가로형 썸네일은 2.2 개, 포스터는 3.3 개가 보이도록 나눈다.
	 */
	public static float getWidth(Context context, int viewType) {
		float width = context.getResources().getDisplayMetrics().widthPixels - changeDP2Pixel(context, 16);
		return isLandscapeType(viewType) ? width / 2.2f : width / 3.3f;
	}

	/**
	 * 카드 viewType 별 썸네일 높이(px). 가로형은 16:9, 포스터는 7:10.
	 */
	public static int getHeight(float width, int viewType) {
		return isLandscapeType(viewType) ? Math.round(width * 9 / 16) : Math.round(width * 10 / 7);
	}

	private static boolean isLandscapeType(int viewType) {
		return viewType == 206 || viewType == 231 || viewType == 232;
	}
}
