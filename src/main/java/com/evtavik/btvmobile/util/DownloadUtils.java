/*
 * Utility checks and formatters for downloaded videos: device settings (automatic time, whether
 * mobile data downloading is blocked), internal storage size and its display text, date formatting
 * and parsing, and the status of a DownloadItem. The DRM methods open the item's file with a new
 * DrmManager keyed by the logged-in user's mobile number from Btvmobile, so they give a positive
 * result only when that login info is present. All methods are static and keep no state between
 * calls.
 */
package com.evtavik.btvmobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.manager.DrmManager;
import com.evtavik.btvmobile.downloader.storage.FileUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DownloadUtils {
	
	/**
	 * Returns whether the device sets its clock automatically. On API 10 and lower only
	 * System.AUTO_TIME is read. On API 11 to 16 the System table is used, and on newer releases
	 * Settings.Global. On devices with telephony both automatic time and automatic time zone must
	 * equal 1. A missing setting defaults to 0, so it counts as off.
	 */
	public static boolean checkAutoDateNTimeSetting(Context context) {
        boolean isAPhone = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        LogWriter.i("MTVDownloadUtils", "isAPhone : "+ String.valueOf(isAPhone));
        LogWriter.i("MTVDownloadUtils", "checkAutoDateNTimeSetting()");
        boolean isEnabled = false;
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            LogWriter.i("MTVDownloadUtils", "GINGERBREAD_MR1 >= OS, AUTO_TIME : "+ Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0));
            isEnabled = (Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1);
        } else if (android.os.Build.VERSION.SDK_INT <= 16) {
            LogWriter.i("MTVDownloadUtils", "JELLY_BEAN >= OS, AUTO_TIME : "+ Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0));
            LogWriter.i("MTVDownloadUtils", "JELLY_BEAN >= OS, AUTO_TIME_ZONE : "+ Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 0));
            if(isAPhone) {
                isEnabled = ((Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1) && (Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 0) == 1));
            } else {
                isEnabled = Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
            }
        } else {
            LogWriter.i("MTVDownloadUtils", "AUTO_TIME : "+ Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0));
            LogWriter.i("MTVDownloadUtils", "AUTO_TIME_ZONE : "+ Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0));
            if(isAPhone) {
                isEnabled = ((Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1) && (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1));
            } else {
                isEnabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
            }
        }
        LogWriter.i("MTVDownloadUtils", "isEnabled : "+ String.valueOf(isEnabled));
		return isEnabled;
	}
	
	public static boolean checkDataDownload(Context ctx) {
		// data
		boolean isData = false;
		// Only 3G and LTE count as mobile data; every other network type leaves isData false.
		if(MTVUtils.whatNetwork(ctx) == BtvCodeEnums.CommNetworkType.COMM_3G || MTVUtils.whatNetwork(ctx) == BtvCodeEnums.CommNetworkType.COMM_LTE) {
			isData = true;
		}
		boolean isDataSetting = (Boolean) MTVUtils.getSharedPreferences(ctx, "BOOLEAN_DATA_DOWNLOAD");
		MTVUtils.printTrace("isData : "+ String.valueOf(isData) +"  isDataSetting : "+ String.valueOf(isDataSetting));
		// True means the download should be stopped or warned about: the device is on mobile data
		// and the BOOLEAN_DATA_DOWNLOAD preference is false.
		if(isData && !isDataSetting){
			return true;
		} else {
			return false;
		}
		
	}

	/**
	 * Total bytes of the /data partition, as block size times block count, both as long so large
	 * partitions do not overflow.
	 */
	public static long GetTotalInternalStorageSize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return blockSize * totalBlocks;
	}

	/**
	 * Bytes available to the app on /data, using available blocks rather than free blocks.
	 */
	public static long GetAvailableInternalStorageSize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;
	}

	/**
	 * Converts bytes to whole mebibytes with thousands grouping. For example, 5368709120 bytes
	 * gives 5120.0, which formats as "5,120MB". The fraction is rounded by DecimalFormat's default
	 * half-even mode, so 1.5 becomes "2MB".
	 */
	public static String FormatSizeForStorage(long value) {
		double ret = (double) value;

		double result = ret / 1048576;

		String sReturnValue = "0";

		try {
			DecimalFormat decimalFormat = new DecimalFormat("#,###");
			sReturnValue = decimalFormat.format(result);
		} catch (Exception e) {
			sReturnValue = "0";
		}

		return sReturnValue + "MB";
	}

	/**
	 * Chooses the unit by size. From 1 GiB it uses two decimals, so 1610612736 bytes gives
	 * "1.50GB". From 1 MiB it gives whole megabytes, so 3145728 bytes gives "3MB". Anything
	 * smaller gives "0MB".
	 */
	public static String FormatSize(long value) {
		String sReturnValue = "";
		double ret = (double) value;

		if (ret >= 1024 * 1024 * 1024) {
			ret = (ret / (1024 * 1024 * 1024));
			sReturnValue += String.format("%.2f", ret);
			sReturnValue += "GB";
		} else if (ret >= 1024 * 1024) {
			ret = (ret / (1024 * 1024));
			sReturnValue += String.format("%.0f", ret);
			sReturnValue += "MB";
		} else {
			sReturnValue = "0MB";
		}

		return sReturnValue;
	}
	
	// yyyy. MM. dd HH:mm
		public static String formatDate(Date date) {
			String dateStr = "";
			SimpleDateFormat formatter = null;
			try {
				formatter = new SimpleDateFormat("yyyy. MM. dd HH:mm");
				dateStr = formatter.format(date);
				return dateStr;
			} catch (Exception e) {
				return dateStr;
			}
		}
		
		// yyyy.MM.dd HH:mm
		public static String formatDate2(Date date) {
			String dateStr = "";
			SimpleDateFormat formatter = null;
			try {
				formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				dateStr = formatter.format(date);
				return dateStr;
			} catch (Exception e) {
				return dateStr;
			}
		}
	
		/**
		 * True on API 10 and lower, the same cutoff that checkAutoDateNTimeSetting uses.
		 */
		public static boolean isAndroidOSLimited(){
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
				return true;
			} else {
				return false;
			}
		}
		
	
	/**
	 * Only the result 1 counts as valid; both -1 and 0 map to false.
	 */
	public static boolean isDrmValidContent(Context ctx, DownloadItem item)
	{
		int checkValidContent = checkDrmValidContent(ctx, item);
		return checkValidContent ==1 ? true : false;
	}
	
	/**
	 * Returns -1 when the file was deleted or holds 1 MiB or less. It returns 1 only for a "dcf"
	 * file that DrmManager accepts for the logged-in user. Every other case returns 0, including a
	 * dcf file without login info and one that DrmManager rejects.
	 */
	public static int checkDrmValidContent(Context ctx, DownloadItem item)
	{
		int result = 0;
		// 1 MiB is 1048576 bytes; a file of exactly that size is still treated as unusable.
		if(item.isDownloadFileDeleted() || item.getCurrentSize() <= 1024 * 1024) {
			result = -1;
		} else {
			String ext = FileUtil.getFileExtension(item.getFilePath());
			if(ext.equals("dcf")) {
				if(Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
					DrmManager drmManager = new DrmManager(ctx);
					drmManager.init(item.getFilePath(), Btvmobile.getESSLoginInfo().mobileUserNumber);
					if(drmManager.isValidContent()) {
						result = 1;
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
	
	/**
	 * Uses the same size, extension and login gates as checkDrmValidContent. It returns null when
	 * any gate fails, when DrmManager reports no expiry text, or when that text does not parse.
	 */
	public static Date getDrmExpiredDate(Context ctx, DownloadItem item) {
		if(item.isDownloadFileDeleted() || item.getCurrentSize() <= 1024 * 1024) {
			return null;
		} else {
			String ext = FileUtil.getFileExtension(item.getFilePath());
			if(ext.equals("dcf")) {
				DrmManager drmManager = new DrmManager(ctx);
				if(Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
					drmManager.init(item.getFilePath(), Btvmobile.getESSLoginInfo().mobileUserNumber);
					String expireDateT = drmManager.getExprieDate();
					MTVUtils.printTrace("expire date : "+expireDateT);
					if(TextUtils.isEmpty(expireDateT)) 
					{
						return null;
					} else {
						// The DRM expiry string is expected as "yyyy-MM-dd HH:mm:ss"; this differs
						// from the compact pattern used by getConvertDate.
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date convertDate = null;
						try {
							convertDate = format.parse(expireDateT);
						} catch (ParseException e) {
							e.printStackTrace();
							convertDate = null;
						}
						return convertDate;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * True only when the item's expire date lies strictly before the current time.
	 */
	public static boolean isDownloadExpired(DownloadItem item) {
		boolean result = false;
        Calendar caltest = Calendar.getInstance();
        // The epoch instant (time 0) marks an item with no expiry date, so it is never reported as
        // expired.
        caltest.setTimeInMillis(0);
        if(item.getDownloadExpireDate().compareTo(caltest.getTime()) == 0){
        	result = false;
        } else {
        		
	    	Date x = new Date();
	    	if(item.getDownloadExpireDate().compareTo(x) < 0) {
	    		result = true;
	    	} else {
				result = false;
			}
        }
        return result;
	}
	
	public static boolean canDownloadPlay(DownloadItem item) {
		// Playback is allowed once at least 10 MiB (10485760 bytes) has been stored, or whatever
		// the size when the item's state is 2.
		if(item.getCurrentSize() >= 10 * 1024 * 1024) {
			return true;
		} 
		if(item.getState() == 2) {
			return true;
		}
		return false;
		
	}
	
	/**
	 * Parses a 14-digit "yyyyMMddHHmmss" string in the default time zone. It returns null for null
	 * or empty input and on a parse failure.
	 */
	public static Date getConvertDate(String expiredTime) {
		if(TextUtils.isEmpty(expiredTime))
		{
			return null;
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date convertDate = null;
			try {
				convertDate = format.parse(expiredTime);
			} catch (ParseException e) {
				e.printStackTrace();
				convertDate = null;
			}
			return convertDate;
		}
	}
	
}
