/*
 * Static helpers for downloaded video. They check that the device clock is set automatically, gate
 * downloads over mobile data, report and format internal storage sizes, format and parse dates,
 * and run DRM checks on downloaded files. The DRM checks share one guard (the file exists and is
 * larger than 1 MiB), then open the file with DrmManager using the mobile user number from the
 * global ESS login info. No method keeps state in this class.
 */
package com.evtavik.btvmobile.zeta.datetime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.manager.DrmManager;
import com.evtavik.btvmobile.downloader.storage.FileUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DownloadUtil {

	/**
	 * Returns false unless automatic time is on. API 10 and below read only AUTO_TIME, API 11–16
	 * read Settings.System and API 17+ read Settings.Global; from API 11, devices with telephony
	 * also need automatic time zone. A missing setting defaults to 0 and counts as off.
	 */
	public static boolean checkAutoDateNTimeSetting(Context context) {
		boolean isAPhone = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		LogWriter.i("OUtilDownload", "isAPhone : " + isAPhone);
		LogWriter.i("OUtilDownload", "checkAutoDateNTimeSetting()");
		boolean isEnabled = true;
		if (Build.VERSION.SDK_INT <= 10) {
			LogWriter.i("OUtilDownload", "GINGERBREAD_MR1 >= OS, AUTO_TIME : " + Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0));

			if (Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) != 1) {
				isEnabled = false;
			}
		} else if (Build.VERSION.SDK_INT <= 16) {
			LogWriter.i("OUtilDownload", "JELLY_BEAN >= OS, AUTO_TIME : " + Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0));
			LogWriter.i("OUtilDownload", "JELLY_BEAN >= OS, AUTO_TIME_ZONE : " + Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 0));
			if(isAPhone) {
				if (Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) != 1 || Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 0) != 1) {
					isEnabled = false;
				}
			} else {
				if (Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) != 1 ) {
					isEnabled = false;
				}
			}
		} else {
			LogWriter.i("OUtilDownload", "AUTO_TIME : " + Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0));
			LogWriter.i("OUtilDownload", "AUTO_TIME_ZONE : " + Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0));
			if(isAPhone) {
				if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) != 1 || Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) != 1) {
					isEnabled = false;
				}
			} else {
				if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) != 1 ) {
					isEnabled = false;
				}
			}
		}

		LogWriter.i("OUtilDownload", "isEnabled : " + isEnabled);
		return isEnabled;
	}

	/**
	 * True only when the network is 3G or LTE and the stored BOOLEAN_DATA_DOWNLOAD preference is
	 * false; e.g. LTE with the preference false gives true, while Wi-Fi gives false whatever the
	 * preference.
	 */
	public static boolean checkDataDownload(Context context) {
		boolean isData = false;
		if(MTVUtils.whatNetwork(context) == BtvCodeEnums.CommNetworkType.COMM_3G || MTVUtils.whatNetwork(context) == BtvCodeEnums.CommNetworkType.COMM_LTE) {
			isData = true;
		}
		
		boolean isDataSetting = (Boolean)MTVUtils.getSharedPreferences(context, "BOOLEAN_DATA_DOWNLOAD");
		MTVUtils.printTrace("isData : "+isData+"  isDataSetting : "+isDataSetting);
		
		if(isData && !isDataSetting) {
			return true;
		}
		return false;
	}

	/**
	 * Size of the data partition in bytes: block count times block size, multiplied as longs.
	 */
	public static long GetTotalInternalStorageSize(){
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = statFs.getBlockSize();
		long totalBlocks = statFs.getBlockCount();
		return totalBlocks * blockSize;
	}
	
	/**
	 * Bytes on the data partition that are free for apps: available blocks times block size.
	 */
	public static long GetAvailableInternalStorageSize(){
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();
		return availableBlocks * blockSize;
	}
	
	// 용량 포매팅 - MB
	public static String FormatSizeForStorage(long mSize) {
		String sReturn;

		// Bytes are divided by 1,048,576 and formatted with default-locale grouping and no
		// decimals, using DecimalFormat's half-even rounding; e.g. 5,368,709,120 bytes give 5120,
		// shown as "5,120MB".
		double temp = (double)mSize;
		StringBuilder strBld = new StringBuilder();

		temp = temp / (1024 * 1024);
		try {
			sReturn = new DecimalFormat("#,###").format(temp);
		} catch(Exception e) {
			sReturn = "0";
		}
		strBld.append(sReturn);
		strBld.append("MB");


		return strBld.toString();
	}

	// 용량 포매팅 - GB, MB
	public static String FormatSize(long mSize) {


		double temp = (double)mSize;
		StringBuilder strBld = new StringBuilder();


		// At 1 GiB or more the size shows two decimals in GB; from 1 MiB up to that it shows whole
		// MB; anything smaller shows 0MB. E.g. 1,610,612,736 bytes give "1.50GB" and 1,572,864
		// give "2MB"; String.format uses the default locale's decimal mark.
		if(temp>= (1024*1024*1024)) {
			strBld.append(String.format("%.2f", temp/(1024*1024*1024)));
			strBld.append("GB");
		} else if(temp>=(1024*1024)) {
			strBld.append(String.format("%.0f", temp/(1024*1024)));
			strBld.append("MB");
		}  else {
			strBld.append("0MB");
		}

		return strBld.toString();
	}

	public static String formatDate(Date date)
	{
		// Same as formatDate2 except for the spaces after the dots; any exception while formatting
		// yields an empty string.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy. MM. dd HH:mm");
		String strDate = "";
		try 
		{
			strDate=dateFormat.format(date);
		}catch(Exception e){
			strDate = "";
		}
		return strDate;
	}
	
	public static String formatDate2(Date date)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		String strDate = "";
		try 
		{
			strDate=dateFormat.format(date);
		}catch(Exception e){
			strDate = "";
		}
		return strDate;
	}
	
	/**
	 * @return true if the OS version is GINGERBREAD_MR1 (API 10) or older
	 */
	public static boolean isAndroidOSLimited() {
		return Build.VERSION.SDK_INT <= 10; // 10 is Build.VERSION_CODES.GINGERBREAD_MR1
	}
	
	
	
	public static boolean isDrmValidContent(Context context, DownloadItem downloadItem) {
		// Folds the three-way result into a boolean: both -1 and 0 become false.
		boolean isValidContent = (checkDrmValidContent(context, downloadItem) == 1);
		return isValidContent;
	}
	
	/**
	 * drm 컨텐츠 유효성 체크
	 * @param context
	 * @param downloadItem
	 * @return  result : -1:다운로드 에러 , 0:유효 컨텐츠 아님, 1:유효 컨텐츠
	 */
	public static int checkDrmValidContent(Context context, DownloadItem downloadItem) {
		int result = 0;
		
		// Deleted files, and files of 1 MiB (1,048,576 bytes) or less, count as download errors
		// before any DRM work.
		if(downloadItem.isDownloadFileDeleted() || downloadItem.getCurrentSize() <= 1048576L) { // 다운로드 에러 (download file delete)
			result = -1;
		} else {
			// Only .dcf files are checked with DRM; other extensions, or a missing ESS mobile user
			// number, give 0.
			if(FileUtil.getFileExtension(downloadItem.getFilePath()).equals("dcf")) {
				if(Btvmobile.getESSLoginInfo()!=null && Btvmobile.getESSLoginInfo().mobileUserNumber!=null) {
					DrmManager drmManager = new DrmManager(context);
					drmManager.init(downloadItem.getFilePath(), Btvmobile.getESSLoginInfo().mobileUserNumber);
					if(drmManager.isValidContent()) {
						result = 1;
					} else {
						result = 0;
					}
				} else {
					result = 0;
				}
			} else {
				result = 0;
			}
		}
		MTVUtils.printTrace("result : "+result);
		
		return result;
	}
	
	public static Date getDrmExpiredDate(Context context, DownloadItem downloadItem) {
		Date expiredDate = null;
		// Returns null unless the file passes the same size and .dcf guards as
		// checkDrmValidContent and an ESS mobile user number exists; an empty or unparseable date
		// string also gives null.
		if(!downloadItem.isDownloadFileDeleted() && downloadItem.getCurrentSize() > 1048576L ) {
			if(FileUtil.getFileExtension(downloadItem.getFilePath()).equals("dcf")) {
				DrmManager drmManager = new DrmManager(context);
				if(Btvmobile.getESSLoginInfo()!=null && Btvmobile.getESSLoginInfo().mobileUserNumber!=null) {
					drmManager.init(downloadItem.getFilePath(), Btvmobile.getESSLoginInfo().mobileUserNumber);
					String dateString = drmManager.getExprieDate();
					MTVUtils.printTrace("expire date : "+dateString);
					
					if(TextUtils.isEmpty(dateString)) {
						return null;
					}
					// A Date is returned only when DrmManager's string matches yyyy-MM-dd
					// HH:mm:ss.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						expiredDate = formatter.parse(dateString);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return expiredDate;
	}
	
	public static boolean isDownloadExpired(DownloadItem downloadItem) {
		Calendar cal = Calendar.getInstance();
		// An expire date equal to the epoch (time 0) means the item never expires; otherwise the
		// item is expired once that date is earlier than now.
		cal.setTimeInMillis(0);
		if(downloadItem.getDownloadExpireDate().compareTo(cal.getTime())==0) {
			return false;
		}else {
			Date today = new Date();
			if(downloadItem.getDownloadExpireDate().compareTo(today) < 0) {// 다운로드 만료.
				return true;
			} else {
				return false;
			}
		}
	}
	
	public static boolean canDownloadPlay(DownloadItem downloadItem) {
		// Playable once 10 MiB (10,485,760 bytes) is on disk, or earlier when the item's state is
		// 2.
		if(downloadItem.getCurrentSize() >= 10485760L) {
			return true;
		} else {
			if(downloadItem.getState() == 2 ) {
				return true;
			}
		}
		return false;
	}
	
	public static Date getConvertDate(String strTime) {
		if(TextUtils.isEmpty(strTime)) return null;
		
		// Expects 14 digits, from year down to seconds; null or empty input and parse failures
		// give null.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date dateObj = null;
		try {
			dateObj = formatter.parse(strTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateObj;
	}
	
}
