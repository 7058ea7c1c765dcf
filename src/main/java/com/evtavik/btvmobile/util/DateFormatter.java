package com.evtavik.btvmobile.util;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Singleton sharing SimpleDateFormat instances. SimpleDateFormat is not thread-safe, so these
 * methods must not run concurrently from several threads.
 */
public class DateFormatter {

	private static DateFormatter instance = null;

	/**
	 * With Locale.KOREA, 'a' prints the Korean morning/afternoon marker and hh runs from 1 to 12.
	 * For example, 13:05 prints as the afternoon marker followed by 01:05.
	 */
	private SimpleDateFormat timeAmPmFormat = new SimpleDateFormat("a hh:mm", Locale.KOREA);
	private SimpleDateFormat hhmmFormat = new SimpleDateFormat("hh:mm", Locale.KOREA);
	private SimpleDateFormat yyyyMMddHHmmssFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
	private SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
	/**
	 * These two use the device default locale, unlike the other formats.
	 */
	private SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat yyyyMMddHHFormat = new SimpleDateFormat("yyyyMMddHH");
	private SimpleDateFormat ampmTimeSecondsFormat = new SimpleDateFormat("a hh:mm:ss ", Locale.KOREA);
	private SimpleDateFormat dotDateFormat3 = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
	private SimpleDateFormat dotDateFormat4 = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
	private SimpleDateFormat dotDateWeekdayFormat = new SimpleDateFormat("yyyy.MM.dd (E)",
			Locale.KOREA);
	private SimpleDateFormat hhmm24Format = new SimpleDateFormat("HH:mm", Locale.KOREA);

	/**
	 * <pre>
	 * [설    명] 한국식 날짜 포맷.
	 * </pre>
	 */
	private SimpleDateFormat koreanDateFormat = new SimpleDateFormat("yyyy\ub144 MM\uc6d4 dd\uc77c", Locale.KOREA);

	public static DateFormatter getInstances() {
		if (instance == null) {
			instance = new DateFormatter();
		}
		return instance;
	}

	/**
	 * <pre>
	 * [설    명] 현재 시각을 '오전/오후 시간:분' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @return String 'a hh:mm'
	 */
	public String getStringDate_ahhmm() {

		long nowMSec = System.currentTimeMillis();

		Date date = new Date(nowMSec);

		return timeAmPmFormat.format(date).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] '오전/오후 시간:분' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @return String 'a hh:mm', 0 이하이면 "00:00"
	 */
	public String getStringDate_ahhmm2(long d) {

		// The "00:00" fallback has no AM/PM marker even though the normal result does.
		if (d <= 0) {
			return "00:00";
		}

		long nowMSec = d;

		Date date = new Date(nowMSec);

		return timeAmPmFormat.format(date).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] 'HH:mm' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @return String 'HH:mm', 0 이하이면 "00:00"
	 */
	public String getStringDate_hhmm(long d) {

		if (d <= 0) {
			return "00:00";
		}

		long nowMSec = d;

		Date date = new Date(nowMSec);

		return hhmm24Format.format(date).toString();
	}

	/**
	 * <pre>
	 * [설    명] '오전/오후 시간:분 ~ 시간:분' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @return String 'a hh:mm ~ hh:mm'
	 */
	public String getStringDate_ahhmmhhmm(long start, long end) {

		long startMSec = start;
		long endMSec = end;

		Date startDate = new Date(startMSec);
		Date endDate   = new Date(endMSec);
		
		// The end time uses hh with no marker. For example, 23:30 to 00:30 prints as the afternoon
		// marker, then "11:30 ~ 12:30".
		return timeAmPmFormat.format(startDate).toString() + " ~ " + hhmmFormat.format(endDate).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] '오전/오후 시간:분 ~ 오전/오후 시간:분' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @return String 'a hh:mm ~ a hh:mm'
	 */
	public String getStringDate_ahhmmahhmm(long start, long end) {

		long startMSec = start;
		long endMSec = end;

		Date startDate = new Date(startMSec);
		Date endDate   = new Date(endMSec);
		
		return timeAmPmFormat.format(startDate).toString() + " ~ " + timeAmPmFormat.format(endDate).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] 'HH:mm ~ HH:mm' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @return String 'HH:mm ~ HH:mm'
	 */
	public String getStringDate_HHmmHHmm(long start, long end) {
		
		long startMSec = start;
		long endMSec = end;
		
		Date startDate = new Date(startMSec);
		Date endDate   = new Date(endMSec);
		
		return hhmm24Format.format(startDate).toString() + " ~ " + hhmm24Format.format(endDate).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] '시간:분 ~ 시간:분' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @return String 'hh:mm ~ hh:mm'
	 */
	public String getStringDate_hhmmhhmm(long start, long end) {

		long startMSec = start;
		long endMSec = end;

		Date startDate = new Date(startMSec);
		Date endDate = new Date(endMSec);

		return hhmmFormat.format(startDate).toString() + " ~ " + hhmmFormat.format(endDate).toString();
	}

	/**
	 * <pre>
	 * [설    명] 현재 시각을 'yyyyMMddHHmmss' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @return String 'yyyyMMddHHmmss'
	 */
	public String getStringDate_yyyyMMddHHmmss() {

		Date date = new Date();

		return yyyyMMddHHmmssFormat.format(date).toString();
	}

	/**
	 * <pre>
	 * [설    명] Date 객체를 'yyyyMMddHHmmss' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @return String 'yyyyMMddHHmmss'
	 */
	public String getDate_yyyyMMddHHmmss(Date date) {
		return yyyyMMddHHmmssFormat.format(date).toString();
	}

	/**
	 * <pre>
	 * [설    명] Date 객체를 'yyyy.MM.dd' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @param date
	 * @return String  'yyyy.MM.dd'
	 */
	public String getDate_yyyyMMdd(Date date) {
		return dotDateFormat.format(date).toString();
	}

	/**
	 * <pre>
	 * [설    명] Date 객체를 'yyyy.MM.dd (E)' 형식으로 포맷된 String.
	 * </pre>
	 *
	 * @param date
	 * @return String  'yyyy.MM.dd (E)'
	 */
	public String getDate_yyyyMMdd_E(Date date) {
		return dotDateWeekdayFormat.format(date).toString();
	}

	/**
	 * <pre>
	 * [설    명] Date 객체를 'yyyy-MM-dd' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @param date
	 * @return String  'yyyy-MM-dd'
	 */
	public String getDate_yyyyMMdd2(Date date) {
		return dashDateFormat.format(date).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] Date 객체를 'yyyyMMddHH' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @param date
	 * @return String  'yyyyMMddHH'
	 */
	public String getDate_yyyyMMddHH(Date date) {
		return yyyyMMddHHFormat.format(date).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] Date 객체를 'a hh:mm:ss ' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @param date
	 * @return String  'a hh:mm:ss '
	 */
	public String getDate_ahhmmss(Date date) {
		return ampmTimeSecondsFormat.format(date).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] Date 객체를 'yyyy.MM.dd' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @param date
	 * @return String  'yyyy.MM.dd'
	 */
	public String getDate_yyyyMMdd3(Date date) {
		return dotDateFormat3.format(date).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] 밀리초 값을 'yyyy.MM.dd' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @param date
	 * @return String  'yyyy.MM.dd'
	 */
	public String getDate_yyyyMMdd3(long date) {
		
		Date d = new Date(date);
		
		return dotDateFormat3.format(d).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] Date 객체를 'yyyy.MM.dd' 형식으로 포맷된 String.
	 * </pre>
	 * 
	 * @param date
	 * @return String  'yyyy.MM.dd'
	 */
	public String getDate_yyyyMMdd4(Date date) {
		return dotDateFormat4.format(date).toString();
	}
	
	/**
	 * <pre>
	 * [설    명] 'yyyyMMddHHmmss' 문자열을 'yyyy년 MM월 dd일' 한국식 날짜 포맷으로 변환.
	 * </pre>
	 * 
	 * @param dateStr
	 * @return String, 변환 실패 시 ""
	 */
	public String getDateForRestrictPopup(String dateStr) {
		String resultStr = "";
		try {
			// A null or unparsable string leaves the result as "".
			Date date = yyyyMMddHHmmssFormat.parse(dateStr);
			
			resultStr = koreanDateFormat.format(date);
			
		} catch (Exception e) {
		}
		return resultStr;
	}

	public String getSingleTimeForLive(long millisecond) {
		if (is24HourFormat()) {
			return getStringDate_hhmm(millisecond);
		} else {
			return getStringDate_ahhmm2(millisecond);
		}
	}
	
	/**
	 * A null or non-numeric string gives null instead of a time.
	 */
	public String getSingleTimeForLive(String millisecond) {
		try {
			long ms = Long.parseLong(millisecond);
			
			if (is24HourFormat()) {
				return getStringDate_hhmm(ms);
			} else {
				return getStringDate_ahhmm2(ms);
			}
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * Both ends follow the system 12/24-hour setting. For example, 13:05 to 14:00 prints as "13:05
	 * ~ 14:00" in 24-hour mode.
	 */
	public String getTimeForLive(long start, long end) {
		if (is24HourFormat()) {
			return getStringDate_HHmmHHmm(start, end);
		} else {
			return getStringDate_ahhmmahhmm(start, end);
		}
	}
	
	/**
	 * Null data, or a non-numeric start or end time, returns null.
	 */
	public String getTimeForLive(LiveProgram data) {
		try {
			long start = Long.parseLong(data.startTime);
			long end = Long.parseLong(data.endTime);
			if (is24HourFormat()) {
				return getStringDate_HHmmHHmm(start, end);
			} else {
				return getStringDate_ahhmmahhmm(start, end);
			}
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * An unset value, "12", or no application instance means 12-hour. Any other stored value means
	 * 24-hour.
	 */
	public static boolean is24HourFormat() {
		String STRING_FORMAT = android.provider.Settings.System.TIME_12_24;

		String value = null;

		if (Btvmobile.getInstance() != null) {
			value = android.provider.Settings.System.getString(Btvmobile.getInstance().getContentResolver(),
					STRING_FORMAT);
		}

		if (value == null || value.equals("12")) {
			return false;
		}

		return true;
	}
}
