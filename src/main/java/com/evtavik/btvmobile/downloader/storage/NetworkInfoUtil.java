package com.evtavik.btvmobile.downloader.storage;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.webkit.MimeTypeMap;

import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;

/**
 * 네트워크, Wifi 관련 Util 클래스
 */
public class NetworkInfoUtil {
	/**
	 * RSSI 값이 감지되지 않을때 사용하는 변수값
	 */
	public static int RSSI_NOT_DETECTED = -999;
	/**
	 * Of these values getNetworkType returns only NO_CONNECTION, WIFI, MOBILE or UNDEFINED, or an
	 * empty string for a null context.
	 */
	public static final String NETWORK_NO_CONNECTION = "NOCONNECTION";
	public static final String NETWORK_MOBILE = "MOBILE";
	public static final String NETWORK_WIFI = "WIFI";
	public static final String NETWORK_UNDEFINED = "UNDEFINED";
	public static final String NETWORK_LTE = "LTE";
	public static final String NETWORK_WIBRO = "WIBRO";

	/**
	 * get operator name
	 * @param context
	 * @return
	 */
	public static String getOperatorName(Context context) {
		// A null context gives an empty string rather than a NETWORK_* value, so callers must
		// handle "" on its own.
		if (context == null) {
			return "";
		}
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getNetworkOperatorName();
	}

	/**
	 * 현재 접속된 네트워크 환경 반환
	 * @param context
	 * @return
	 */
	public static String getNetworkType(Context context) {
		if (context == null) {
			return "";
		}

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A missing ConnectivityManager and a missing active network both report
		// NETWORK_NO_CONNECTION.
		if (connectivityManager == null) {
			return NETWORK_NO_CONNECTION;
		} else {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			if (networkInfo == null) {
				return NETWORK_NO_CONNECTION;
			} else {
				int networkType = networkInfo.getType();

				// Any other transport, such as ethernet or WiMAX, maps to NETWORK_UNDEFINED.
				if (ConnectivityManager.TYPE_WIFI == networkType) {
					return NETWORK_WIFI;
				} else if (networkType == ConnectivityManager.TYPE_MOBILE) {
					return NETWORK_MOBILE;
				}
				else {
					return NETWORK_UNDEFINED;
				}
			}
		}
	}
	
	/**
	 * 접속된 Wifi 의 RSSI 값 반환, 감지되지 않으면 RSSI_NOT_DETECTED
	 * @param context
	 * @return
	 */
	public static int getWifiRSSI(Context context) {
				
		if (context != null) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

			if (wifiManager != null) {
				WifiInfo connectionInfo = wifiManager.getConnectionInfo();
				
				if (connectionInfo != null) {
					DetailedState state = WifiInfo.getDetailedStateOf( connectionInfo.getSupplicantState() );
					
					// RSSI is reported only with a positive IP address, a non-null SSID, a
					// COMPLETED supplicant state and a detailed state of CONNECTED or
					// OBTAINING_IPADDR. Any failed check gives RSSI_NOT_DETECTED.
					if (connectionInfo.getIpAddress() > 0 && 
							connectionInfo.getSSID() != null && 
							"COMPLETED".equals( connectionInfo.getSupplicantState().toString() ) && 
							( state == DetailedState.CONNECTED || state == DetailedState.OBTAINING_IPADDR )) {
						return connectionInfo.getRssi();
					} else {
						// -999 lies far below real dBm readings, so callers can compare against
						// RSSI_NOT_DETECTED without clashing with a weak signal.
						return RSSI_NOT_DETECTED;
					}					
				} else {
					return RSSI_NOT_DETECTED;
				}
			} else {
				return RSSI_NOT_DETECTED;
			}
		} else {
			return RSSI_NOT_DETECTED;
		}
	}

	
	/**
	 * Wifi 접속했을 경우 Wifi name 을 반환
	 * @param context
	 * @return
	 */
	public static String getWifiSSID(Context context) {
		// Stays "" when the context is null or Wi-Fi is off. Otherwise it is whatever getSSID
		// returns, which may be wrapped in quotes.
		String ssid = "";

		if (context != null) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

			if (wifiManager.isWifiEnabled()) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();

				ssid = wifiInfo.getSSID();
			}
		}

		return ssid;
	}
		
	/**
	 * 인터넷 연결 여부 체크
	 * 
	 * @param context
	 * @return 연결되어 있음 true, 안되어 있음 false
	 */
	public static boolean isOnline ( Context context ) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
		NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
		NetworkInfo wibroNetworkInfo = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIMAX );
		
		boolean bWibroCheck = false;
		
		if (wibroNetworkInfo != null) {
			bWibroCheck = wibroNetworkInfo.isConnected();
		}
		
		// Here if condition check for wifi and mobile network is available or not.
		// If anyone of them is available or connected then it will return true, otherwise false;
		TelephonyManager tel = (TelephonyManager)context.getSystemService( Context.TELEPHONY_SERVICE );
		// With an unknown SIM state only Wi-Fi counts as online. Mobile and the WiMAX result
		// checked above are ignored on this path.
		if ( tel.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN ) {
			if( wifiNetworkInfo.isConnected() ) {
				return true;
			} else {
				return false;
			}
		}
		
		// With a known SIM state, any one connected Wi-Fi, mobile or WiMAX network is enough.
		if( wifiNetworkInfo.isConnected() || mobileNetworkInfo.isConnected() || bWibroCheck == true ) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Usim 장착 여부 판단
	 */
	public static boolean isContainUsim( Context context ) {
		TelephonyManager tel = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		// Only SIM_STATE_UNKNOWN is treated as no USIM; every other SIM state returns true.
		if( tel.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN ) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * WIFI 활성화 여부
	 */
	public static boolean isEnableWifi( Context context ) { //현재 WIFI모듈이 켜져있는가 (꺼져있/켜져있 )
		WifiManager wm = (WifiManager) context.getSystemService( Context.WIFI_SERVICE );
		WifiInfo info = wm.getConnectionInfo();
		if( wm.isWifiEnabled() == true ) //현재 WIFI모듈이 켜져있는가 (꺼져있/켜져있 )
		{
			if( info.getSSID() != null ) //SSID가 NULL이 아니라면 접속되었다는것
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 3G 또는 LTE 망이 가능하면 가능 여부 확인
	 * 
	 * @param context
	 * @return
	 */
	public static boolean is3GLTEAvailable( Context context ) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
		if( manager != null ) {
			// Any exception from the lookup or state checks, including a null mobile NetworkInfo,
			// is swallowed and ends in false.
			try {
				NetworkInfo mobileNetwork = manager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
				if( mobileNetwork.isAvailable() && mobileNetwork.isConnected() ) {
					return true;
				}
			} catch( Exception e ) {
				//Do nothing
			}
		}

		return false;
	}

	
	/**
	 * 이미 전체 파일 사이즈 만큼 다운을 받은 파일이 존재하는지 확인하는 함수
	 * 
	 * @param downloadItem
	 * @return
	 */
	public static boolean isExistCompleteFile( DownloadItem downloadItem ) {
		String filePath = downloadItem.getFilePath();
		long totalSize = downloadItem.getTotalSize();
		// A total size of 0 passes this check, so any existing file, even an empty one, then
		// counts as complete.
		if( filePath == null || filePath.length() <= 0 || totalSize < 0 ) { // 필수 인자가 없으면 예외처리
			return false;
		}
		
		File file = new File( filePath );
		if( file.exists() ) { // 파일이 존재하면
			// 해당 파일 사이즈로 설정한다.
			long fileLength = file.length();
			LogWriter.d( "DownloadFlowUtil", "isExistCompleteFile() exist file's length " + fileLength);
			
			// A file at least as large as totalSize counts as complete. For totalSize 1000, a
			// 1000- or 1200-byte file returns true and a 999-byte file returns false.
			if( totalSize <= fileLength ) { // 전체 사이즈와, 파일 사이즈 비교
				return true;
			} else {
				return false;
			}
		} else {
			
			return false;
		}
	}
	

	/**
	 * File Android Gallery Scanning
	 * 
	 * @param context
	 *            Activity Context
	 * @param strPath
	 *            File Path which you want scan gallery
	 */
	public static void scanFile( Context context, String strPath ) {
		// The client needs the connection to call scanFile and disconnect from its callbacks, so
		// it is assigned before connect().
		MediaScanClient client = new MediaScanClient( strPath );
		MediaScannerConnection msc = new MediaScannerConnection( context, client );
		client.connection = msc;
		msc.connect();
	}


	
		
	/**
	 * Media Scanner Class
	 * 
	 */
	private static class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
		/**
		 * Handles one scan per instance: it scans a single path once connected, then disconnects.
		 */
		private MediaScannerConnection connection;

		private String filePath;

		private String mimeType;

		private MediaScanClient( String filePath ) {
			this.filePath = filePath;
			this.mimeType = this.getMimeType( filePath );
		}

		private String getMimeType( String filePath ) {
			String MimeType = null;
			if( filePath == null || filePath.isEmpty() ) {
				return null;
			}
			String suffx = null;
			// Takes the text after the last dot, so "a/b.mp4" gives "mp4". With no dot, mimeType
			// stays null and is passed to scanFile as is.
			int index = filePath.lastIndexOf( "." );
			if( index >= 0 ) {
				suffx = filePath.substring( index + 1 );
			}
			if( suffx != null ) {
				MimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension( suffx );

			}
			return MimeType;
		}

		@Override
		public void onMediaScannerConnected() {
			// With a null path nothing is scanned and the connection is closed at once.
			if( this.filePath != null ) {
				this.connection.scanFile( this.filePath, this.mimeType );
			} else {
				this.connection.disconnect();
			}
		}

		@Override
		public void onScanCompleted( String path, Uri uri ) {
			// Disconnect after the single scan so the scanner connection is released.
			this.connection.disconnect();
		}

	}

}
