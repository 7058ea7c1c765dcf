/*
 * Static helpers that turn VAST text values into numbers and booleans.
 */
package com.evtavik.nads.internal.sdk.vast;

import android.text.TextUtils;

public class VastUtils {
	
	/**
	 * converts "HH:mm:ss" to total seconds, or null if it cannot be parsed
	 */
	public static Integer convertStringDateToInteger(String dateTimeStr) {
		if (TextUtils.isEmpty(dateTimeStr)) return null;

		String[] arr = dateTimeStr.split(":");
		try {
			int hour = Integer.parseInt(arr[0]);
			int min = Integer.parseInt(arr[1]);
			int sec = Integer.parseInt(arr[2]);
			// For example, 01:02:03 gives 3600 + 120 + 3 = 3723. Text such as 00:00:05.500 fails
			// parseInt and returns null.
			return (hour * 60 * 60) + (min * 60) + sec;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean convertYesNoToBoolean(String val) {
		return val.equalsIgnoreCase("yes");
	}
}
