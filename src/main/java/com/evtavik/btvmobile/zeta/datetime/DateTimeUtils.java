/*
 * Formats and parses dates and times for display. Epoch-millisecond values are rendered through
 * shared static SimpleDateFormat instances, and compact digit strings such as yyyyMMddHHmmss are
 * split into DateParts and rejoined with separators. Joda-Time values are formatted, shifted or
 * compared field by field. Live-program time labels choose between 24-hour and AM/PM patterns by
 * reading the device's TIME_12_24 system setting through the application instance. The week
 * helpers label a date as a month plus week number by finding the Thursday of its Monday-to-Sunday
 * week and counting seven-day steps from the first Thursday of the month. A once-a-day flag is
 * kept in shared preferences under one key, written by saveToday and compared by checkToday.
 */
package com.evtavik.btvmobile.zeta.datetime;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class DateTimeUtils {
	/**
	 * Holds fixed-width slices of a digit string, filled by getDateValueObject; any field whose
	 * slice lies past the end of the input stays null, and the joining methods below skip null or
	 * empty fields.
	 */
	public static class DateParts {
		public String year;
		public String month;
		public String day;
		public String hour;
		public String min;
		public String sec;
	}

	/**
	 * Each formatter here is one static instance shared by every caller, and all of them use the
	 * device's default time zone. Those built with Locale.KOREA render the "a" marker and the "E"
	 * weekday in Korean, while isoDateFormat and compactDateHourFormat use the default locale.
	 */
	private static SimpleDateFormat ampmHourMinuteFormat = new SimpleDateFormat("a hh:mm", Locale.KOREA);
	/**
	 * The hh pattern gives a 12-hour clock with no AM/PM marker, so 13:05 prints as 01:05.
	 */
	private static SimpleDateFormat hourMinuteFormat12 = new SimpleDateFormat("hh:mm", Locale.KOREA);
	private static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
	private static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
	private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat compactDateHourFormat = new SimpleDateFormat("yyyyMMddHH");
	private static SimpleDateFormat ampmTimeSecondFormat = new SimpleDateFormat("a hh:mm:ss ", Locale.KOREA);
	/**
	 * This pattern is the same as dotDateFormat's but the instance is separate; it serves only the
	 * getDate_yyyyMMdd3 overloads, and dotDateFormatSecond serves only getDate_yyyyMMdd4.
	 */
	private static SimpleDateFormat dotDateFormatFirst = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
	private static SimpleDateFormat dotDateFormatSecond = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
	private static SimpleDateFormat dotDateWeekdayFormat = new SimpleDateFormat("yyyy.MM.dd (E)", Locale.KOREA);
	private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.KOREA);
	private static SimpleDateFormat koreanDateFormat = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);

	/**
	 * The pattern "##00" forces at least two integer digits, so 5 becomes "05" while 125 stays
	 * "125".
	 */
	static DecimalFormat twoDigitFormat= new DecimalFormat("##00");

	public static String getStringDate_ahhmm() {
		Date createDate = new Date(System.currentTimeMillis());
		return ampmHourMinuteFormat.format(createDate).toString();
	}

	public static String getStringDate_ahhmm2(long time) {
		// A zero or negative time returns the literal "00:00" instead of formatting the epoch
		// instant; getStringDate_hhmm and getStringLiveTime use the same guard.
		if(time <= 0) {
			return "00:00";
		} else {
			Date createDate = new Date(time);
			return ampmHourMinuteFormat.format(createDate).toString();
		}
	}

	public static String getStringDate_hhmm(long time) {
		if(time <= 0) {
			return "00:00";
		} else {
			Date createDate = new Date(time);
			return hourMinuteFormat.format(createDate).toString();
		}
	}

	/**
	 * Returns a 14-digit yyyyMMddHHmmss string for a positive time, but the five-character "00:00"
	 * when the time is zero or negative.
	 */
	public static String getStringLiveTime(long time) {
		if(time <= 0) {
			return "00:00";
		} else {
			Date createDate = new Date(time);
			return compactDateTimeFormat.format(createDate).toString();
		}
	}

	/**
	 *
	 * @param during : 초
	 */
	public static String getStringClipTime(int during) {
		// Minutes are not wrapped into hours: 3725 seconds gives min 62 and sec 5, which prints as
		// "62:05".
		if (during <= 0) {
			return "00:00";
		}

		int min = during / 60;
		String minStr = min < 10 ? "0" + min : String.valueOf(min);
		int sec = during % 60;
		String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);

		return minStr+":"+secStr;
	}

	/**
	 * This is an instance method, so a caller needs a DateTimeUtils object; the formatting itself
	 * is delegated to the DateFormatter singleton.
	 */
	public String getStringDate(long time) {
		Date createDate = new Date(time);
		return DateFormatter.getInstances().getDate_yyyyMMdd4(createDate);
	}

	/**
	 * The input is in milliseconds and any sub-second remainder is dropped. For example, 3725000
	 * gives totalSeconds 3725, hours 1, minutes 2 and seconds 5, which prints as "01:02:05".
	 */
	public static String getVODTimeFormatter(int milliSeconds) {
		int hours = 0;
		int minutes = 0;
		int seconds = 0;

		// A value of zero skips the arithmetic and keeps all three parts at 0, which prints as
		// "00:00:00".
		if (milliSeconds != 0) {
			int totalSeconds = milliSeconds / 1000;
			hours = totalSeconds / 3600;
			minutes = (totalSeconds % 3600) / 60;
			seconds = totalSeconds % 60;
		}
		return twoDigitFormat.format(hours) + ":" + twoDigitFormat.format(minutes) + ":" + twoDigitFormat.format(seconds);
	}


	/**
	 * The start time carries the locale's AM/PM marker, and the end time shows only its 12-hour
	 * hh:mm with no marker.
	 */
	public static String getStringDate_ahhmmhhmm(long startTime, long endTime) {
		Date createDate = new Date(startTime);
		Date createDate2 = new Date(endTime);
		return ampmHourMinuteFormat.format(createDate).toString() + " ~ " + hourMinuteFormat12.format(createDate2).toString();
	}

	public static String getStringDate_ahhmmahhmm(long startTime, long endTime) {
		Date createDate = new Date(startTime);
		Date createDate2 = new Date(endTime);
		return ampmHourMinuteFormat.format(createDate).toString() + " ~ " + ampmHourMinuteFormat.format(createDate2).toString();
	}


	public static String getStringDate_HHmmHHmm(long startTime, long endTime) {
		Date createDate = new Date(startTime);
		Date createDate2 = new Date(endTime);
		return hourMinuteFormat.format(createDate).toString() + " ~ " + hourMinuteFormat.format(createDate2).toString();
	}

	public static String getStringDate_hhmmhhmm(long startTime, long endTime) {
		Date createDate = new Date(startTime);
		Date createDate2 = new Date(endTime);
		return hourMinuteFormat12.format(createDate).toString() + " ~ " + hourMinuteFormat12.format(createDate2).toString();
	}

	/**
	 * The string must hold decimal epoch milliseconds; Long.parseLong throws NumberFormatException
	 * for anything else, and nothing here catches it.
	 */
	public static String getStringDate_ahhmmahhmm(String startTime) {
		long sTime = Long.parseLong(startTime);
		Date createDate = new Date(sTime);
		return ampmHourMinuteFormat.format(createDate).toString();
	}

	public static String getStringDate_yyyyMMddHHmmss() {
		Date createDate = new Date();
		return compactDateTimeFormat.format(createDate).toString();
	}

	public static String getDate_yyyyMMddHHmmss(Date createDate) {
		return compactDateTimeFormat.format(createDate).toString();
	}

	public static String getDate_yyyyMMdd(Date createDate) {
		return dotDateFormat.format(createDate).toString();
	}

	public static String getDate_yyyyMMdd_E(Date createDate) {
		return dotDateWeekdayFormat.format(createDate).toString();
	}

	public static String getDate_yyyyMMdd2(Date createDate) {
		return isoDateFormat.format(createDate).toString();
	}

	public static String getDate_yyyyMMddHH(Date createDate) {
		return compactDateHourFormat.format(createDate).toString();
	}

	public static String getDate_ahhmmss(Date createDate) {
		return ampmTimeSecondFormat.format(createDate).toString();
	}

	public static String getDate_yyyyMMdd3(Date createDate) {
		return dotDateFormatFirst.format(createDate).toString();
	}

	public static String getDate_yyyyMMdd3(long time) {
		Date createDate = new Date(time);
		return dotDateFormatFirst.format(createDate).toString();
	}

	public static String getDate_yyyyMMdd4(Date createDate) {
		return dotDateFormatSecond.format(createDate).toString();
	}

	/**
	 * Expects a 14-digit yyyyMMddHHmmss string and re-renders it in the Korean year-month-day
	 * pattern. A null or unparsable input is swallowed by the catch and leaves the empty string as
	 * the result.
	 */
	public static String getDateForRestrictPopup(String dateSrc) {
		String result = "";

		try {
			result = koreanDateFormat.format(compactDateTimeFormat.parse(dateSrc));
		} catch (Exception e) {
			// nothing to do
		}


		return result;
	}

	public static String getSingleTimeForLive(long time) {
		String displayTime = "";

		// Both branches end in methods that return "00:00" for a non-positive time, so this
		// overload always returns a non-null string.
		if(is24HourFormat()){
			displayTime = getStringDate_hhmm(time);
		}else{
			displayTime = getStringDate_ahhmm2(time);
		}

		return displayTime;
	}

	/**
	 * Unlike the long overload, this one returns null when the string is null or not a decimal
	 * number, because the parse failure is caught before displayTime is assigned.
	 */
	public static String getSingleTimeForLive(String ISOTime) {
		String displayTime = null;

		try {
			long time = Long.parseLong(ISOTime);

			if(is24HourFormat()){
				displayTime = getStringDate_hhmm(time);
			}else{
				displayTime = getStringDate_ahhmm2(time);
			}
		} catch (Exception e) {
			// nothing to do
		}

		return displayTime;
	}

	public static String getTimeForLive(long startTimelong, long endTimelong) {
		String displayTime = "";

		if(is24HourFormat()){
			displayTime = getStringDate_HHmmHHmm(startTimelong, endTimelong);
		}else{
			displayTime = getStringDate_ahhmmahhmm(startTimelong, endTimelong);
		}

		return displayTime;
	}

	/**
	 * A null program, or a startTime or endTime that is not numeric, lands in the catch and
	 * returns null. Neither value is checked for being positive.
	 */
	public static String getTimeForLive(LiveProgram program) {
		String displayTime = null;

		try {
			long startTimelong = Long.parseLong(program.startTime);
			long endTimelong = Long.parseLong(program.endTime);

			if(is24HourFormat()){
				displayTime = getStringDate_HHmmHHmm(startTimelong, endTimelong);
			}else{
				displayTime = getStringDate_ahhmmahhmm(startTimelong, endTimelong);
			}
		} catch (Exception e) {
			// nothing to do
		}

		return displayTime;
	}

	/**
	 * This overload formats the parsed value directly, with no non-positive guard, so "0" yields
	 * the epoch instant in local time rather than "00:00". A null or non-numeric input returns
	 * null.
	 */
	public static String getTimeForLive(String startISOTime) {
		String displayTime = null;

		try {
			long startTime = Long.parseLong(startISOTime);

			Date convertDate = new Date(startTime);

			if(is24HourFormat()){
				displayTime = hourMinuteFormat.format(convertDate).toString();
			}else{
				displayTime = ampmHourMinuteFormat.format(convertDate).toString();
			}
		} catch (Exception e) {
			// nothing to do
		}

		return displayTime;
	}

	/**
	 * 24시간제 사용 여부
	 * @return true / false
	 */
	public static boolean is24HourFormat() {

		// Stays null when there is no application instance or when the TIME_12_24 setting has
		// never been written; either case makes the method return false, meaning a 12-hour clock.
		String strTimeFormat = null;

		if(Btvmobile.getInstance() != null) {
			strTimeFormat = android.provider.Settings.System.getString(Btvmobile.getInstance().getContentResolver(),
					android.provider.Settings.System.TIME_12_24);

		}

		// Any stored value other than "12", such as "24", counts as a 24-hour clock.
		if(strTimeFormat != null && !strTimeFormat.equals("12")) {

			return true;

		}else {

			return false;

		}
	}

	/**
	 * Needs at least four characters for the year. Every later part is taken only when the
	 * dot-stripped string is long enough for the whole two-digit slice.
	 */
	public static DateTimeUtils.DateParts getDateValueObject(String dateSrc) {
		if (dateSrc == null || dateSrc.length() < 4) {
			return null;
		}

		DateParts parts = new DateParts();
		// Dots are removed first, so "2023.05.17" becomes "20230517": year, month and day are set,
		// and hour, min and sec stay null.
		String cleanDateTimeString = dateSrc.replace(".", "");

		parts.year = cleanDateTimeString.substring(0, 4);
		// An odd length cuts off a half part. For example, a five-character string sets only the
		// year, because the month needs six characters.
		if (cleanDateTimeString.length() >= 6) {
			parts.month = cleanDateTimeString.substring(4, 6);
		}
		if (cleanDateTimeString.length() >= 8) {
			parts.day = cleanDateTimeString.substring(6, 8);
		}
		if (cleanDateTimeString.length() >= 10) {
			parts.hour = cleanDateTimeString.substring(8, 10);
		}
		if (cleanDateTimeString.length() >= 12) {
			parts.min = cleanDateTimeString.substring(10, 12);
		}
		if (cleanDateTimeString.length() >= 14) {
			parts.sec = cleanDateTimeString.substring(12, 14);
		}

		return parts;
	}

	/**
	 *
	 * @param dateSrc : 날짜의 포맷은 yyyyMMddHHmmss를 따른다.
	 */
	public static String convertDateWithComma(String dateSrc) {
		// Joins each present part with "." despite the name. For example, "20230517143000" becomes
		// "2023.05.17.14.30.00" and "202305" becomes "2023.05".
		if (dateSrc == null || dateSrc.length() < 4) {
			return null;
		}

		// parts cannot be null here, because this guard repeats the null and length check in
		// getDateValueObject.
		DateTimeUtils.DateParts parts = getDateValueObject(dateSrc);
		String dateText = "";

		if (!TextUtils.isEmpty(parts.year)) {
			dateText = parts.year;
		}
		if (!TextUtils.isEmpty(parts.month)) {
			dateText += "." + parts.month;
		}
		if (!TextUtils.isEmpty(parts.day)) {
			dateText += "." + parts.day;
		}
		if (!TextUtils.isEmpty(parts.hour)) {
			dateText += "." + parts.hour;
		}
		if (!TextUtils.isEmpty(parts.min)) {
			dateText += "." + parts.min;
		}
		if (!TextUtils.isEmpty(parts.sec)) {
			dateText += "." + parts.sec;
		}

		return dateText;
	}

	/**
	 * 날짜의 /로 구분할 때
	 * @param dateSrc : 날짜의 포맷은 yyyyMMddHHmmss를 따른다.
	 */
	public static String convertDateWithSlash(String dateSrc) {
		// Joins every present part with "/". For example, "202305171430" becomes
		// "2023/05/17/14/30".
		if (dateSrc == null || dateSrc.length() < 4) {
			return null;
		}

		DateTimeUtils.DateParts parts = getDateValueObject(dateSrc);
		String dateText = "";

		if (!TextUtils.isEmpty(parts.year)) {
			dateText = parts.year;
		}
		if (!TextUtils.isEmpty(parts.month)) {
			dateText += "/" + parts.month;
		}
		if (!TextUtils.isEmpty(parts.day)) {
			dateText += "/" + parts.day;
		}
		if (!TextUtils.isEmpty(parts.hour)) {
			dateText += "/" + parts.hour;
		}
		if (!TextUtils.isEmpty(parts.min)) {
			dateText += "/" + parts.min;
		}
		if (!TextUtils.isEmpty(parts.sec)) {
			dateText += "/" + parts.sec;
		}

		return dateText;
	}

	/**
	 * Keeps only the year, month and day whatever the input length. For example, "20230517143000"
	 * becomes "2023/05/17".
	 */
	public static String convertDateWithSlashForGa(String dateSrc) {
		if (dateSrc == null || dateSrc.length() < 4) {
			return null;
		}

		DateTimeUtils.DateParts parts = getDateValueObject(dateSrc);
		String dateText = "";

		if (!TextUtils.isEmpty(parts.year)) {
			dateText = parts.year;
		}
		if (!TextUtils.isEmpty(parts.month)) {
			dateText += "/" + parts.month;
		}
		if (!TextUtils.isEmpty(parts.day)) {
			dateText += "/" + parts.day;
		}

		return dateText;
	}

	/**
	 * Same dot joining as convertDateWithComma but stops after minutes. For example,
	 * "20230517143000" becomes "2023.05.17.14.30".
	 */
	public static String convertDateWithCommaLimitedMin(String dateSrc) {
		if (dateSrc == null || dateSrc.length() < 4) {
			return null;
		}

		DateTimeUtils.DateParts parts = getDateValueObject(dateSrc);
		String dateText = "";

		if (!TextUtils.isEmpty(parts.year)) {
			dateText = parts.year;
		}
		if (!TextUtils.isEmpty(parts.month)) {
			dateText += "." + parts.month;
		}
		if (!TextUtils.isEmpty(parts.day)) {
			dateText += "." + parts.day;
		}
		if (!TextUtils.isEmpty(parts.hour)) {
			dateText += "." + parts.hour;
		}
		if (!TextUtils.isEmpty(parts.min)) {
			dateText += "." + parts.min;
		}

		return dateText;
	}

	/**
	 * Puts a space before the hour and a colon before the minute. For example, "20230517143000"
	 * becomes "2023.05.17 14:30", and "2023051714" becomes "2023.05.17 14".
	 */
	public static String convertDateWithCommaLimitedMin_2(String dateSrc) {
		if (dateSrc == null || dateSrc.length() < 4) {
			return null;
		}

		DateTimeUtils.DateParts parts = getDateValueObject(dateSrc);
		String dateText = "";

		if (!TextUtils.isEmpty(parts.year)) {
			dateText = parts.year;
		}
		if (!TextUtils.isEmpty(parts.month)) {
			dateText += "." + parts.month;
		}
		if (!TextUtils.isEmpty(parts.day)) {
			dateText += "." + parts.day;
		}
		if (!TextUtils.isEmpty(parts.hour)) {
			dateText += " " + parts.hour;
		}
		if (!TextUtils.isEmpty(parts.min)) {
			dateText += ":" + parts.min;
		}

		return dateText;
	}

	/**
	 * 현재 시간 기준 날짜가 한달 이상일 때
	 * @param upTime
	 * @return true : 한달 이상이면, false : 한달 이하
	 */
	public static boolean isNoticeDateOverMonth(String upTime){

		// A null input returns false right away. A string that does not match "yyyy-MM-dd
		// HH:mm:ss" leaves upTimeSeconds at 0, which also returns false below.
		if(upTime == null){
			return false;
		}

		long upTimeSeconds = 0;

		// The string is parsed in the device's default time zone, and the resulting value is in
		// milliseconds even though the variable's name says seconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		Date d;
		try {
			d = dateFormat.parse(upTime);
			upTimeSeconds = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// start of the current UTC day shifted back by 9 hours (KST offset)
		long now = System.currentTimeMillis();
		long currentTimeSeconds = now - (now % (1000*60*60*24)) - (1000*60*60*9);

		if(upTimeSeconds == 0){
			return false;
		}

		if(currentTimeSeconds == 0){
			return false;
		}

		// Both instants become whole-day counts by integer division by 86400000 ms. The result is
		// true only when the difference is strictly greater than 30, so a gap of exactly 30 days
		// returns false.
		long currentTimeDay = currentTimeSeconds / (1000*60*60*24);
		long upTimeDay = upTimeSeconds / (1000*60*60*24);

		if(currentTimeDay - upTimeDay > 30){
			return true;
		}else{
			return false;
		}

	}

	/**
	 * Chooses a parser by the exact input length: 14, 12, 10 or 8 characters. Any other length,
	 * for example 9, returns null, and so do null and empty input.
	 */
	public static Date getConvertDate(String dateString) {
		if (TextUtils.isEmpty(dateString)) {
			return null;
		}

		if (dateString.length() == new String("yyyyMMddHHmmss").length()) {
			return getConvertDate_yyyyMMddHHmmss(dateString);
		}else if (dateString.length() == new String("yyyyMMddHHmm").length()) {
			return getConvertDate_yyyyMMddHHmm(dateString);
		}else if (dateString.length() == new String("yyyyMMddHH").length()) {
			return getConvertDate_yyyyMMddHH(dateString);
		}else if (dateString.length() == new String("yyyyMMdd").length()) {
			return getConvertDate_yyyyMMdd(dateString);
		}

		return null;
	}

	/**
	 * Each call builds a new formatter, so nothing is shared between threads here. A
	 * ParseException is printed and null is returned. Parsing is lenient by default, so an
	 * out-of-range month such as 13 rolls over into the next year instead of failing.
	 */
	public static Date getConvertDate_yyyyMMddHHmmss(String dateString) {
		if (TextUtils.isEmpty(dateString)) {
			return null;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date convertDate = null;
		try {
			convertDate = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertDate;
	}

	/**
	 * Works the same way as the 14-digit parser, for yyyyMMddHHmm strings.
	 */
	public static Date getConvertDate_yyyyMMddHHmm(String dateString) {
		if (TextUtils.isEmpty(dateString)) {
			return null;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
		Date convertDate = null;
		try {
			convertDate = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertDate;
	}

	/**
	 * Works the same way as the 14-digit parser, for yyyyMMddHH strings.
	 */
	public static Date getConvertDate_yyyyMMddHH(String dateString) {
		if (TextUtils.isEmpty(dateString)) {
			return null;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH");
		Date convertDate = null;
		try {
			convertDate = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertDate;
	}

	/**
	 * Works the same way as the 14-digit parser, for yyyyMMdd strings.
	 */
	public static Date getConvertDate_yyyyMMdd(String dateString) {
		if (TextUtils.isEmpty(dateString)) {
			return null;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		Date convertDate = null;
		try {
			convertDate = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertDate;
	}

	/**
	 * Subtracts addMinus spans of exactly 24 hours, so 3 moves the date 259200000 ms earlier and a
	 * negative value moves it later. A value of 0 returns the same Date instance rather than a new
	 * one.
	 */
	public static Date getBeforeDate(Date date, int addMinus) {
		if (addMinus == 0) {
			return date;
		}

		long millis = date.getTime() - (86400000L * addMinus);

		return new Date(millis);
	}

	/**
	 * Each of these four formatters returns null for a null date and otherwise builds a new
	 * formatter in the default zone and locale.
	 */
	public static String getSimpleDateFormat_yyyyMMdd(Date date) {
		if (date == null) {
			return null;
		}

		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyyMMdd");
		return simpleFormat.format(date);
	}

	public static String getSimpleDateFormat_yyyyMMddHH(Date date) {
		if (date == null) {
			return null;
		}

		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyyMMddHH");
		return simpleFormat.format(date);
	}
	public static String getSimpleDateFormat_yyyyMMddHHmm(Date date) {
		if (date == null) {
			return null;
		}

		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyyMMddHHmm");
		return simpleFormat.format(date);
	}

	public static String getSimpleDateFormat_yyyyMMddHHmmss(Date date) {
		if (date == null) {
			return null;
		}

		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return simpleFormat.format(date);
	}

	/**
	 * pTime is in seconds. The format arguments are 1 = whole hours, 2 = total minutes, 3 =
	 * minutes within the hour, 4 = total seconds and 5 = seconds within the minute; only 1, 3 and
	 * 5 are referenced.
	 */
	public static String makeTimeString(long pTime)
	{
		StringBuilder mFormatBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		// Under one hour the hours are omitted, so 125 prints as "02:05", while 3725 prints as
		// "1:02:05" with an unpadded hour.
		String mLine = pTime < 3600 ? "%3$02d:%5$02d" : "%1$d:%3$02d:%5$02d";
		mFormatBuilder.setLength(0);

		return mFormatter.format(mLine, pTime/3600, pTime/60, (pTime/60)%60, pTime, pTime%60).toString();
	}

	@NonNull
	public static DateTime getCurrentTimeDateTime() {
		// now() is static on DateTime, so the result is the current instant in the default zone,
		// independent of the instance built on the line above.
		DateTime dateTime = new DateTime();
		return dateTime.now();
	}

	@NonNull
	public static LocalDateTime getCurrentTimeLocalDateTime() {
		LocalDateTime localDateTime = new LocalDateTime();
		return localDateTime.now();
	}

	/**
	 * Gives today's local date as dot-separated digits, for example "2023.05.17";
	 * getNowDateToYYYYMMDD gives the same date without separators.
	 */
	public static String getCurrentDateToYYYYMMDD() {
		LocalDateTime localDateTime = new LocalDateTime();
		return localDateTime.now().toString(DateTimeFormat.forPattern("yyyy.MM.dd"));
	}

	public static String getNowDateToYYYYMMDD () {
		return getCurrentTimeLocalDateTime().toString(DateTimeFormat.forPattern("yyyyMMdd"));
	}

	/**
	 * An instance method that renders today with spaces after the dots and a Korean weekday in
	 * parentheses.
	 */
	public String getCurrentDate () {
		SimpleDateFormat dataFormat = new SimpleDateFormat ("yyyy. MM. dd (E)", Locale.KOREA);
		Date date = new Date();
		return dataFormat.format(date).toString();
	}

	public String getAnotherDate(int addValue) {
		SimpleDateFormat dataFormat = new SimpleDateFormat ("yyyy. MM. dd (E)", Locale.KOREA);
		// Date.setDate normalises an out-of-range day, so adding 5 on the 30th of a 31-day month
		// gives the 4th of the next month. A negative addValue moves backwards.
		Date date = (Date) new Date().clone();
		date.setDate(date.getDate()+addValue);
		return dataFormat.format(date).toString();
	}

	/**
	 * Month and day are zero-padded but the year is not. For example, 2023-5-7 becomes "20230507".
	 */
	public static String getLocalDateTimeToYYYYMMDD(LocalDateTime dateTime) {
		int year = dateTime.getYear();
		int month = dateTime.getMonthOfYear();
		int day = dateTime.getDayOfMonth();
		return year + String.format("%02d", month) + String.format("%02d", day);
	}

	public static String getDateTimeToYYYYMMDD (DateTime date) {
		int year = date.getYear();
		int month = date.getMonthOfYear();
		int day = date.getDayOfMonth();
		return year + String.format("%02d", month) + String.format("%02d", day);
	}

	public static String getCurrentDateToYYYYMMDDE() {
		LocalDateTime localDateTime = new LocalDateTime();
		return localDateTime.now().toString(DateTimeFormat.forPattern("yyyy.MM.dd (E)"));
	}

	public static String getCurrentDateToYYYYMMDDKRDate() {
		LocalDateTime localDateTime = new LocalDateTime();
		return localDateTime.now().toString(DateTimeFormat.forPattern("yyyy년 MM월 dd일"));
	}

	/**
	 * Turns "20230517" into "2023.05.17 (E)", where the weekday text follows the device's default
	 * locale because forPattern is not given one. A parse failure is printed and the fields stay
	 * 0.
	 */
	public static String changeCurrentDateYYYYMMDDE(String yyyyMMdd) {
		int year = 0;
		int month = 0;
		int day = 0;
		try {
			year = Integer.parseInt(yyyyMMdd.substring(0, 4));
			month = Integer.parseInt(yyyyMMdd.substring(4, 6));
			day = Integer.parseInt(yyyyMMdd.substring(6, 8));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LocalDateTime localDateTime = new LocalDateTime(year, month, day, 0, 0, 0);
		return localDateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd (E)"));
	}

	public static String changeCurrentDateYYYYMMDD(String yyyyMMdd) {
		// A null or empty input returns null before any parsing is tried.
		if (yyyyMMdd == null || yyyyMMdd.length() <= 0) return null;

		int year = 0;
		int month = 0;
		int day = 0;
		try {
			year = Integer.parseInt(yyyyMMdd.substring(0, 4));
			month = Integer.parseInt(yyyyMMdd.substring(4, 6));
			day = Integer.parseInt(yyyyMMdd.substring(6, 8));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LocalDateTime localDateTime = new LocalDateTime(year, month, day, 0, 0, 0);
		return localDateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd"));
	}

	public static String changeLocalDateTimeToYYYYMMDD(LocalDateTime localDateTime) {
		return localDateTime.toString(DateTimeFormat.forPattern("yyyyMMdd"));
	}

	public static String changeDateTimeToYYYYMMDD(DateTime date) {
		return date.toString(DateTimeFormat.forPattern("yyyyMMdd"));
	}

	public static String changeLocalDateTimeToYYYYMM(LocalDateTime localDateTime) {
		return localDateTime.toString(DateTimeFormat.forPattern("yyyyMM"));
	}

	/**
	 *
	 * @param dateTime
	 * @return 입력받은 날짜가 "M/d(E)" 포맷으로 변경된 날짜가 반환된다.
	 */
	public static String changeDateTimeToMMdd (LocalDateTime dateTime) {
		// The weekday comes from the default locale, and the month and day are not padded, so May
		// 7 prints as "5/7(" followed by the weekday and ")".
		if (AppUtils.isEmpty(dateTime)) {
			return "";
		}

		return dateTime.toString(DateTimeFormat.forPattern("M/d(E)"));
	}

	/**
	 *
	 * @param yyyyMMdd
	 * @return 입력받은 날짜가 "M/d(E)" 포맷으로 변경된 날짜가 반환된다.
	 */
	public static String changeDateTimeToMMdd(String yyyyMMdd) {
		if (AppUtils.isEmpty(yyyyMMdd)) {
			return "";
		}

		int year = 0;
		int month = 0;
		int day = 0;
		try {
			year = Integer.parseInt(yyyyMMdd.substring(0, 4));
			month = Integer.parseInt(yyyyMMdd.substring(4, 6));
			day = Integer.parseInt(yyyyMMdd.substring(6, 8));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The parsed fields are handed to the LocalDateTime overload at midnight, so both
		// overloads share one pattern.
		return changeDateTimeToMMdd(new LocalDateTime(year, month, day, 0, 0, 0));
	}

	/**
	 * Uses no padding, so May 7 becomes "5.7"; changeMMDD below pads the same date to "05.07".
	 */
	public static String changeLocalDateTimeToMd(LocalDateTime localDateTime) {
		return localDateTime.toString(DateTimeFormat.forPattern("M.d"));
	}

	public static String changeLocalDateTimeToM(LocalDateTime localDateTime) {
		return localDateTime.toString(DateTimeFormat.forPattern("M"));
	}

	/**
	 *
	 * @param localDateTime
	 * @param n : 날짜 증가값
	 * @return 입력받은 날짜에서 증가된 날자값을 구한다.
	 */
	public static LocalDateTime plusDays(LocalDateTime localDateTime, int n) {
		return localDateTime.plusDays(n);
	}

	/**
	 * 날짜를 00.00의 형식으로 바꿔주는 메서드
	 * @param localDateTime
	 * @return 00.00의 형식으로 리턴
	 */
	public static String changeMMDD(LocalDateTime localDateTime) {
		int month = localDateTime.getMonthOfYear();
		int day = localDateTime.getDayOfMonth();
		return String.format("%02d", month) + "." + String.format("%02d", day);
	}

	/**
	 * 시간을 00:00의 형식으로 바꿔주는 메서드
	 * @param localDateTime
	 * @return 00:00의 형식으로 리턴
	 */
	public static String changeLocalDateTimeToHHmm(LocalDateTime localDateTime) {
		int hour = localDateTime.getHourOfDay();
		int minute = localDateTime.getMinuteOfHour();
		return String.format("%02d", hour) + ":" + String.format("%02d", minute);
	}

	/**
	 * 해당 년월 마지막날짜를 반환하는 메서드
	 * @param year
	 * @param month
	 * @return 해당년월의 가장 큰 날짜값 리턴
	 */
	public static int maxDaysOfMonth (int year, int month) {
		// Builds the first day of the month and asks Joda for the maximum day-of-month value. For
		// example, (2024, 2) gives 29 and (2023, 2) gives 28.
		LocalDateTime localDateTime = new LocalDateTime(year, month, 1, 0, 0, 0);
		return localDateTime.dayOfMonth().getMaximumValue();
	}

	/**
	 * 한글로 요일을 리턴해주는 메서드 월~일
	 * @param localDateTime
	 * @return 한글로 요일을 리턴
	 */
	public static String getDayOfWeekKR(LocalDateTime localDateTime) {
		// Joda numbers the days from 1 = Monday to 7 = Sunday; each day maps to its full Korean
		// name.
		int dayOfWeek = localDateTime.getDayOfWeek();
		String kr = "";
		switch (dayOfWeek) {
			case DateTimeConstants.MONDAY:
				kr = "월요일";
				break;

			case DateTimeConstants.TUESDAY:
				kr = "화요일";
				break;

			case DateTimeConstants.WEDNESDAY:
				kr = "수요일";
				break;

			case DateTimeConstants.THURSDAY:
				kr = "목요일";
				break;
			case DateTimeConstants.FRIDAY:
				kr = "금요일";
				break;
			case DateTimeConstants.SATURDAY:
				kr = "토요일";
				break;
			case DateTimeConstants.SUNDAY:
				kr = "일요일";
				break;
		}

		return kr;
	}

	/**
	 * Reads a three- or four-digit hour and minute string. For example, "930" gives hour 9 and
	 * "30" with the morning label, which prints as "09:30". "1545" gives hour 15, which becomes 3
	 * with the afternoon label and prints as "03:45".
	 */
	public static String changeFormatGameTime (String startTime) {
		String ampm;
		int hour = 0;
		String min = "";

		try {
			if (startTime.length() == 3) {
				hour = Integer.parseInt(startTime.substring(0, 1));
				min = startTime.substring(1, 3);
			} else if (startTime.length() == 4) {
				hour = Integer.parseInt(startTime.substring(0, 2));
				min = startTime.substring(2, 4);
			} else {
				// Inputs of any other length are returned unchanged, without a label.
				return startTime;
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

		if (hour > 12) {
			hour -= 12;
			ampm = "오후";
		} else {
			ampm = "오전";
		}

		return ampm + " " + String.format("%02d", hour) + ":" + min;
	}

	public static boolean checkToday(Context context) {
		long now = System.currentTimeMillis();

		// The remainder modulo 86400000 truncates to the start of the current UTC day, not the
		// local day. In a UTC+9 zone the value changes at 09:00 local time.
		long today = now - (now % 86400000L);

		// Compared against the value that saveToday wrote under the same key, so the result is
		// true from a save until the next UTC day boundary.
		long todayShared = (Long) MTVUtils.getSharedPreferences(context, "LONG_POPUP_ONEDAY_HIDE");

		if(today == todayShared){
			return true;
		}

		return false;
	}

	public static void saveToday(Context context) {
		long now = System.currentTimeMillis();

		long today = now - (now % 86400000L);

		// Stores the same truncated value that checkToday computes, so both methods must keep the
		// same truncation for the comparison to match.
		MTVUtils.setSharedPreferences(context, "LONG_POPUP_ONEDAY_HIDE", today);
	}

	/**
	 * Both strings are parsed by the same formatter to local midnight, so only the calendar date
	 * is compared. An unparsable input throws ParseException to the caller.
	 */
	public static boolean isToday(String yyyyMMdd) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String today = getNowDateToYYYYMMDD();

		Date wantDate = format.parse(yyyyMMdd);
		Date todayDate = format.parse(today);

		return wantDate.equals(todayDate);
	}

	/**
	 * Two dates count as the same week when their year, Thursday month and week number codes from
	 * getWeekOfMonthToYYYYMMW are equal.
	 */
	public static boolean isThisWeek(String yyyyMMdd) {
		DateTime date = new DateTime();
		DateTime now = date.now();

		String nowDate = now.getYear()+String.format("%02d", now.getMonthOfYear())+String.format("%02d", now.getDayOfMonth());

		String nowDateM = getWeekOfMonthToYYYYMMW(nowDate);
		String dateM = getWeekOfMonthToYYYYMMW(yyyyMMdd);

		if (nowDateM.equals(dateM)) {
			return true;
		}

		return false;
	}

	/**
	 * Builds midnight in the default zone from the first eight characters. Non-numeric parts are
	 * caught, printed, and give null.
	 */
	public static DateTime changeYYYYMMDDToDateTime(String yyyyMMdd) {
		String year = yyyyMMdd.substring(0, 4);
		String month = yyyyMMdd.substring(4, 6);
		String day = yyyyMMdd.substring(6, 8);
		DateTime dateTime = null;
		try {
			dateTime = new DateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dateTime;
	}

	/**
	 *
	 * @param yyyyMMdd : 그 해의 일자를 날자로 받는다.
	 * @return 그 주의 정보 (3월 1주)
	 */
	public static String getWeekOfMonth(String yyyyMMdd) {
		// The month label comes from the week's Thursday, so a week that crosses a month boundary
		// belongs to whichever month holds its Thursday. For example, Monday 2023-07-31 has
		// Thursday 2023-08-03 and is labelled "8월 1주", while 2023-05-17 is labelled "5월 3주".
		DateTime localDateTime = changeYYYYMMDDToDateTime(yyyyMMdd);
		int weekOfMonth = getWeekCountOfMonth(localDateTime);
		DateTime thursdayDate = getThursdayThisWeek(localDateTime);
		String month = thursdayDate.getMonthOfYear() + "월";

		return month + " " + weekOfMonth + "주";
	}

	public static String getWeekOfMonth(DateTime dateTime) {
		int weekOfMonth = getWeekCountOfMonth(dateTime);
		DateTime thuresdayDate = getThursdayThisWeek(dateTime);
		String month = thuresdayDate.getMonthOfYear() + "월";
		return month + " " + weekOfMonth + "주";
	}

	/**
	 * 입력받은 날짜를 기준으로 년월이동일 달의 총 갯수를 구해서 년도월주 로 리턴한다.
	 * @param yyyyMMdd
	 */
	public static String getWeekOfMonthToYYYYMMW(String yyyyMMdd) {
		// The year is taken from the input string, but the month is taken from the Thursday.
		String year = yyyyMMdd.substring(0, 4);
		String month = yyyyMMdd.substring(4, 6);
		String day = yyyyMMdd.substring(6, 8);
		DateTime dateTime = null;
		try {
			dateTime = new DateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		int weekOfMonth = getWeekCountOfMonth(dateTime);
		DateTime thursdayDate = getThursdayThisWeek(dateTime);
		// For example, "20230517" gives year "2023", Thursday month "05" and week 3, which yields
		// "2023053".
		String result = year + String.format("%02d", thursdayDate.getMonthOfYear()) + weekOfMonth;
		return result;
	}

	/**
	 * 입력받은 날짜를 기준으로 년월이동일 달의 총 갯수를 구해서 년도월주 로 리턴한다.
	 * @param dateTime
	 */
	public static String getWeekOfMonthToYYYYMMW(DateTime dateTime) {
		int year = dateTime.getYear();
		int weekOfMonth = getWeekCountOfMonth(dateTime);
		DateTime thursdayDate = getThursdayThisWeek(dateTime);
		String result = year + String.format("%02d", thursdayDate.getMonthOfYear()) + weekOfMonth;
		return result;
	}

	/**
	 * 이번달에 있는 해당 주의 번호를 반환
	 * @return 해당 주의 값
	 */
	public static int getWeekCountOfMonth(DateTime dateTime) {
		// Starts from the first Thursday of the date's month, in spite of the variable's name. For
		// 2023-05-17 that is May 4, and ref is May 18.
		DateTime sundayDate = getFirstWeekThursdayOfMonth(new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0, 0));
		DateTime ref = getThursdayThisWeek(dateTime);

		int weekCount = 1;
		// Each step adds a week while ref is later than the stepping Thursday and still in the
		// same month. For ref May 18 the loop steps May 4 to May 11 and then to May 18, which
		// gives 3. A ref in the next month stops the loop at once and gives 1.
		while (ref.isAfter(sundayDate) && ref.getMonthOfYear() == sundayDate.getMonthOfYear()) {
			sundayDate = sundayDate.plusDays(7);
			weekCount++;
		}

		return weekCount;
	}

	/**
	 * 이번달에 있는 해당 주의 번호를 반환
	 * @return 해당 주의 값
	 */
	public static int getWeekCountOfYear(DateTime dateTime) throws Exception {

		// Despite the name, the count starts from the first Thursday of the date's month.
		int week = 0;

		DateTime Tuesday = getTuesdayThisWeek(dateTime);
		DateTime ref = getThursdayThisWeek(dateTime);

		DateTime sundayDate = getFirstWeekThursdayOfMonth(dateTime);

		// If Tuesday's day-of-month is larger than Thursday's, the week crosses a month boundary
		// and 1 is returned directly.
		if (Tuesday.getDayOfMonth() > ref.getDayOfMonth()) {
			week = 1;
		} else {
			// Counts the weekly steps until the stepping Thursday passes ref. For 2023-05-17 the
			// steps go May 4, 11, 18 and then 25, which gives 3.
			while (!ref.isBefore(sundayDate)) {
				sundayDate = sundayDate.plusDays(7);
				week++;
			}
		}

		return week;
	}

	/**
	 * 해당 월의 일요일중 첫번째와 가장 가까운 일요일 날짜를 반환
	 *
	 * @return localDateTime
	 */
	public static LocalDateTime getFirstWeekSundayOfMonth(LocalDateTime localDateTime) {
		// The date comes from a new LocalDateTime, so it keeps the current time of day, not
		// midnight, before it is moved back to its Sunday.
		LocalDateTime fisrtDay = new LocalDateTime().withDate(localDateTime.getYear(), localDateTime.getMonthOfYear(), 1);
		return getSundayThisWeek(fisrtDay);
	}

	/**
	 * 해당 년월 첫번째 목요일 날짜를 반환
	 *
	 * @return localDateTime
	 */
	public static DateTime getFirstWeekThursdayOfMonth(DateTime localDateTime) {
		DateTime fisrtDay = new DateTime(localDateTime.getYear(), localDateTime.getMonthOfYear(), 1, 0, 0, 0);
		// When the 1st falls on a Friday, Saturday or Sunday, its week's Thursday lies in the
		// previous month and is moved forward a week. For example, July 1 2023 is a Saturday, so
		// June 29 becomes July 6.
		DateTime thursdayDate = getThursdayThisWeek(fisrtDay);

		if (localDateTime.getMonthOfYear() != thursdayDate.getMonthOfYear()) {
			thursdayDate = thursdayDate.plusDays(7);
		}

		return thursdayDate;
	}

	/**
	 * 해당 년 첫번째 목요일 날짜 반환
	 *
	 * @return dateTime
	 */
	public static DateTime getFirstWeekThursdayOfYear(DateTime dateTime) {
		DateTime fisrtDay = new DateTime(dateTime.getYear(), 1, 1, 0, 0, 0);
		// The same rule applies to the year. For example, January 1 2021 is a Friday, so December
		// 31 2020 becomes January 7 2021.
		DateTime thursdayDate = getThursdayThisWeek(fisrtDay);
		if (dateTime.getYear() != thursdayDate.getYear()) {
			thursdayDate = thursdayDate.plusDays(7);
		}

		return thursdayDate;
	}

	/**
	 * 해당 월의 마지막 주의 목요일을 반환
	 *
	 * @param dateTime
	 * @return dateTime
	 */
	public static DateTime getLastWeekThursdayOfMonth(DateTime dateTime) {
		// The first day of the following month minus one day gives the last day of this month.
		DateTime lastDay = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear() + 1, 1, 0, 0, 0);
		lastDay = lastDay.minusDays(1);
		DateTime thursdayDate = getThursdayThisWeek(lastDay);

		// For example, May 31 2023 is a Wednesday whose Thursday is June 1, so the result steps
		// back to May 25.
		if (dateTime.getMonthOfYear() != thursdayDate.getMonthOfYear()) {
			thursdayDate = thursdayDate.minusDays(7);
		}

		return thursdayDate;
	}

	/**
	 * 해당 년의 마지막 주의 목요일을 반환
	 *
	 * @param dateTime
	 * @return dateTime
	 */
	public static DateTime getLastWeekThursdayOfYear(DateTime dateTime) {
		DateTime lastDay = new DateTime(dateTime.getYear(), 12, 31, 0, 0, 0);

		DateTime thursdayDate = getThursdayThisWeek(lastDay);

		// December 31 2024 is a Tuesday whose Thursday is January 2 2025, so the result steps back
		// to December 26 2024. December 31 2023 is a Sunday whose Thursday, December 28, is kept.
		if (thursdayDate.getYear() != dateTime.getYear()) {
			thursdayDate = thursdayDate.minusDays(7);
		}

		return thursdayDate;
	}

	/**
	 * 해당 주의 일요일 날짜 반환
	 *
	 * @return localDateTime
	 */
	public static LocalDateTime getSundayThisWeek(LocalDateTime localDateTime) {
		LocalDateTime now = new LocalDateTime();
		now = now.now();
		int add = 0;
		int day = localDateTime.getDayOfWeek();

		switch (day) {
			case 1:
				add = 1;
				break;
			case 2:
				add = 2;
				break;
			case 3:
				add = 3;
				break;
			case 4:
				add = 4;
				break;
			case 5:
				add = 5;
				break;
			case 6:
				add = 6;
				break;
			case 7:
				add = 7;
				break;
		}
		LocalDateTime sundayDate = localDateTime;
		// add equals the day-of-week number, so every day except Sunday moves back to the Sunday
		// before it (Wednesday minus 3), and Sunday is returned as it is. This gives the Sunday
		// that starts a Sunday-to-Saturday week.
		if (add != 7) {
			sundayDate = localDateTime.minusDays(add);
		}

		return sundayDate;
	}

	/**
	 * 해당 주의 화요일 날짜 반환
	 *
	 * @return localDateTime
	 */
	public static DateTime getTuesdayThisWeek(DateTime localDateTime) {
		DateTime now = new DateTime();
		now = now.now();
		int add = 0;
		int day = localDateTime.getDayOfWeek();

		switch (day) {
			case 1:
				add = 1;
				break;
			case 2:
				add = 2;
				break;
			case 3:
				add = 3;
				break;
			case 4:
				add = 4;
				break;
			case 5:
				add = 5;
				break;
			case 6:
				add = 6;
				break;
			case 7:
				add = 7;
				break;
		}
		DateTime sundayDate = localDateTime;
		// Sunday goes back 5 days and every other day moves by 2 minus its number (Monday +1,
		// Saturday -4), which gives the Tuesday of a Monday-to-Sunday week.
		if (add == 7) {
			sundayDate = localDateTime.minusDays(5);
		}
		else {
			sundayDate = localDateTime.plusDays(2-add);
		}

		return sundayDate;
	}

	/**
	 * 해당 주의 목요일 날짜 반환
	 *
	 * @return localDateTime
	 */
	public static DateTime getThursdayThisWeek(DateTime localDateTime) {
		DateTime now = new DateTime();
		now = now.now();
		int add = 0;
		int day = localDateTime.getDayOfWeek();

		switch (day) {
			case 1:
				add = 1;
				break;
			case 2:
				add = 2;
				break;
			case 3:
				add = 3;
				break;
			case 4:
				add = 4;
				break;
			case 5:
				add = 5;
				break;
			case 6:
				add = 6;
				break;
			case 7:
				add = 7;
				break;
		}
		DateTime sundayDate = localDateTime;

		// Sunday goes back 3 days and every other day moves by 4 minus its number (Monday +3,
		// Thursday 0, Saturday -2), which gives the Thursday of a Monday-to-Sunday week. All the
		// week-number helpers above depend on this rule.
		if (add == 7) {
			sundayDate = localDateTime.minusDays(3);
		} else {
			sundayDate = localDateTime.plusDays(4 - add);
		}

		return sundayDate;
	}

	/**
	 * 입력받은 두개의 날자가 동일한 일자인지를 검색한다.
	 * @param date1
	 * @param date2
	 */
	public static boolean isSameDayByLocalDateTime (LocalDateTime date1, LocalDateTime date2) {
		// Only year, month and day are compared, so two times on the same calendar date are equal
		// whatever their hours.
		if (AppUtils.isEmpty(date1) || AppUtils.isEmpty(date2)) {
			return false;
		}

		int date1Year = date1.getYear();
		int date1Month = date1.getMonthOfYear();
		int date1Day = date1.getDayOfMonth();

		int date2Year = date2.getYear();
		int date2Month = date2.getMonthOfYear();
		int date2Day = date2.getDayOfMonth();

		return date1Year == date2Year && date1Month == date2Month && date1Day == date2Day;
	}

	/**
	 * yyyyMMddHHmmss 형식의 날짜를 절대적인 시간(밀리초)으로 변경한다.
	 * @param date
	 * @return 절대적 시간으로 변경된 스트링 값
	 */
	public static String getDateToTime(String date) {
		// Returns the epoch milliseconds as a decimal string for a 14-digit local date and time,
		// or the empty string after printing the error if parsing fails.
		String value = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		try {
			Date date1 = sdf.parse(date);

			// The value is read from the formatter's own calendar, which parse fills with the
			// parsed fields, so it gives the same instant as the parsed date.
			value = "" + sdf.getCalendar().getTime().getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}
}
