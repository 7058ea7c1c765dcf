package com.evtavik.btvmobile.zeta.datetime;

/**
 * 응답의 Y/N 플래그 유틸
 */
public class TextViewUtils {

	public static boolean isTrue(String yn) {
		return "Y".equalsIgnoreCase(yn);
	}
}
