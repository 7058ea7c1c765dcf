package com.evtavik.btvmobile.zeta.datetime;

import java.text.DecimalFormat;

/**
 * 숫자 표시 형식 유틸
 */
public class FormatUtils {

	/**
	 * 금액을 천 단위 콤마 형식으로 (12000 -> "12,000")
	 */
	public static String priceWon(String price) {
		return Comma(price);
	}

	/**
	 * 숫자 문자열에 천 단위 콤마를 넣는다. 숫자가 아니면 받은 그대로 돌려준다.
	 */
	public static String Comma(String number) {
		try {
			return new DecimalFormat("#,##0").format(Long.parseLong(number.trim()));
		} catch (Exception e) {
			return number;
		}
	}
}
