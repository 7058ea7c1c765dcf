/*
 * Decides whether a download may proceed on the current connection. It starts from the active
 * network and, on Android M and later, prefers any connected mobile network. It then checks the
 * chosen network's type and state, and blocks mobile use when the user's mobile-data preference is
 * off.
 */
package com.evtavik.btvmobile.downloader.storage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.Locale;

public class NetworkEnableChecker {
	private static String TAG = "NetworkUtil";
	
	/**
	 * 사용가능한 Connection 상태 가져오기
	 * @param context : 현재 클래스 컨텍스트
	 * @return	- 사용가능Connection 상태 반환 true, false
	 */
	public static boolean getNetworkEnableStatus(Context context) {
		NetworkInfo ni = null;
		LogWriter.i(TAG, "[checkNetworkEnableStatus] Network Status Checking !!!");

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Default choice; it stays in use when the loop below finds no connected mobile network or
		// throws.
		ni = connectivityManager.getActiveNetworkInfo();
		if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
			try {
				Network[] networks = connectivityManager.getAllNetworks();
				for (int i = 0; i < networks.length; i++) {
					NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(networks[i]);
					// Networks that have capability 4 are only logged and are never picked.
					if (networkCapabilities.hasCapability(4)) {
						LogWriter.i(TAG, "networkCapabilities");
					} else {
						int type = connectivityManager.getNetworkInfo(networks[i]).getType(); //0 : mobile, 1 : wifi
						NetworkInfo.State state = connectivityManager.getNetworkInfo( networks[i]).getState(); //네트워크 연결 상태

						// 연결된 모바일 네트워크가 있으면 해당 네트워크를 사용
						if( type == 0 && state == NetworkInfo.State.CONNECTED  ) {
							// The first connected mobile network replaces the active one. For
							// example, with Wi-Fi active and mobile connected, the mobile rules
							// below apply.
							ni = connectivityManager.getNetworkInfo(networks[i]);
							LogWriter.d( TAG, "niMobile!!!" );
							break;
						}
					}
				}
			} catch( Exception e ) {

				// Any failure in the scan keeps whatever ni held before it.
				e.printStackTrace( );
			}
		}

		if (ni == null) {
			LogWriter.e(TAG, "[getNetworkEnableStatus] Network Connect Impossible is null !!!");
			return false;
		} else {
			int nType = ni.getType();

			if (nType == ConnectivityManager.TYPE_MOBILE) { // 모바일망
				if (ni.getState() == NetworkInfo.State.CONNECTED) {
					// Mobile data is allowed only when the stored "BOOLEAN_DATA_DOWNLOAD"
					// preference is true.
					if ( !(Boolean) MTVUtils.getSharedPreferences( context , "BOOLEAN_DATA_DOWNLOAD" ) ) {
						LogWriter.e(TAG, "[getNetworkEnableStatus] prevent download by using mobile data" );
						return false;
					}

					return true;
				}
			} else if (nType == ConnectivityManager.TYPE_WIFI) {	 // WIFI
				if (ni.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			} else if ( ni.getTypeName().toLowerCase( Locale.getDefault() ).equals( "ethernet" ) ) {
				// 네트워크 환경 Ethernet
				if (ni.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			} else {
				if (ni.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}

		// Reached when the chosen network exists but is not CONNECTED.
		LogWriter.w(TAG,"[getNetworkEnableStatus] Network Connect Impossible!!!");
		return false;
	}
	
}
