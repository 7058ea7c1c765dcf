/*
 * Chooses the player's resolution and fixed buffer delay, kept in PlayerParam, from the network
 * type, the Wi-Fi strength and whether recent LTE cells are subway or KTX cells. The constructor
 * creates an LTECellInfo and calls initCell, so the stored cell history is ready before any check
 * reads it. setPlayerEnviroment and setFixedDelay gather the cell, GPS and buffering checks and
 * pass them to the private setters. calcFixedDelayOnPlay picks a delay from the network alone and
 * also hands it to JNIInterface.setPlayerBufferDiff. When TRSPlayer.useCustomAbrMode is on, the
 * values the caller supplies are used as they are, and calcFixedDelayOnPlay leaves the state
 * unchanged.
 */
package kr.co.obsaren.trsplayer;

import android.util.Log;

public class PlayerEnviroment {
	static final int LAST_BUFFERING_LIMIT	= 10500;
	static final int LTE_CELL_SUBWAY_LIMIT	=  6500;
	static final int LTE_CELL_KTX_LIMIT		= 10500;

	/**
	 * Delays stored in _fixedDelay; the KTX, weak Wi-Fi, 3G and unknown cases share the largest
	 * value, 10500.
	 */
	static final int FIXED_DIFF_LTE 		=  3000;
	static final int FIXED_DIFF_LTE_FHD 	=  4500;
	static final int FIXED_DIFF_LTE_KTX 	= 10500;
	static final int FIXED_DIFF_LTE_RESTART = 6500;
	static final int FIXED_DIFF_WIFI_STRONG =  3000;
	static final int FIXED_DIFF_WIFI_NORMAL =  6500;
	static final int FIXED_DIFF_WIFI_WEAK 	= 10500;
	static final int FIXED_DIFF_3G	 		= 10500;
	static final int FIXED_DIFF_UNKNOWN 	= 10500;

	/**
	 * Only EXCELLENT and GOOD select shorter delays; UNKNOWN, FAIR and WEAK all fall through to
	 * the weak Wi-Fi delay.
	 */
	public enum WifiStrength {
		UNKNOWN(0),
		EXCELLENT(1),
		GOOD(2),
		FAIR(3),
		WEAK(4)
		;

		private final int id;
		WifiStrength(int value) {
		id = value;
	    }
	};
	/**
	 * Read only when networkType is WIFI.
	 */
	public WifiStrength _wifiStrength = WifiStrength.UNKNOWN;

	public TRSPlayer.PlayerParam mPlayerParam;
	public LTECellInfo mLTECellInfo;

	PlayerEnviroment() {
		mPlayerParam = new TRSPlayer.PlayerParam();
		mLTECellInfo = new LTECellInfo();

		// Runs Init on the settings file and restores the last cell slot before any check reads
		// the history.
		mLTECellInfo.initCell();

		// AUDIO with a delay of 0 marks the unset state, which getResolution and getFixedDelay
		// replace with defaults.
		mPlayerParam._resolution = TRSPlayer.Resolution.AUDIO;
		mPlayerParam._fixedDelay = 0;
	}

	public String GetFilename(){
		return mLTECellInfo.mFileName;
	}

	private void _setResolution(TRSPlayer.Resolution resolution,
								boolean abr_on,
								LTECellInfo.CELL_LOCATION ltecell,
								boolean gps_on,
								boolean last_buffering_on) {
		if(TRSPlayer.useCustomAbrMode) {
			mPlayerParam._resolution = resolution;
		}
		else {
			mPlayerParam._resolution = resolution;
		}
	}

	public int calcFixedDelayOnPlay(String networkType) {
		// Returned unchanged when custom ABR mode is on.
		int toReturn = FIXED_DIFF_3G;

		if (TRSPlayer.useCustomAbrMode != true) {
			// For example, WIFI with GOOD strength gives 6500, while an unrecognised type gives
			// 10500.
			if(networkType == "LTE") {
				toReturn = FIXED_DIFF_LTE;
				Log.v("PE", " calcFixedDelayOnPlay : " + "FIXED_DIFF_LTE");
			}
			else if (networkType == "WIFI") {
				if(_wifiStrength == WifiStrength.EXCELLENT) {
					toReturn = FIXED_DIFF_WIFI_STRONG;
					Log.v("PE", " calcFixedDelayOnPlay : " + "FIXED_DIFF_WIFI_STRONG");
				}
				else if(_wifiStrength == WifiStrength.GOOD) {
					toReturn = FIXED_DIFF_WIFI_NORMAL;
					Log.v("PE", " calcFixedDelayOnPlay : " + "FIXED_DIFF_WIFI_NORMAL");
				}
				else {
					toReturn = FIXED_DIFF_WIFI_WEAK;
					Log.v("PE", " calcFixedDelayOnPlay : " + "FIXED_DIFF_WIFI_WEAK");
				}
			}
			else if (networkType == "3G") {
				toReturn = FIXED_DIFF_3G;
				Log.v("PE", " calcFixedDelayOnPlay : " + "FIXED_DIFF_3G");
			}
			else {
				toReturn = FIXED_DIFF_UNKNOWN;
				Log.v("PE", " calcFixedDelayOnPlay : (" + networkType + ")" + "FIXED_DIFF_UNKNOWN");
			}

			mPlayerParam._fixedDelay = toReturn;
			// Sends the chosen delay to the native player at once, whereas _setFixedDelay only
			// updates _fixedDelay.
			JNIInterface.setPlayerBufferDiff(mPlayerParam._fixedDelay);
		}
		return toReturn;
	}

	private void _setFixedDelay(int fixedDelay,
								boolean abr_on,
								LTECellInfo.CELL_LOCATION ltecell,
								boolean gps_on,
								boolean last_buffering_on,
								String networkType,
								boolean reload) {
		if(TRSPlayer.useCustomAbrMode) {
			mPlayerParam._fixedDelay = fixedDelay;
		}
		else {
			if(networkType == "LTE") {
				// Subway and KTX cells both get the KTX delay, and this takes priority over
				// reload.
				if((ltecell == LTECellInfo.CELL_LOCATION.CELL_KTX) || (ltecell == LTECellInfo.CELL_LOCATION.CELL_SUBWAY)) {
					mPlayerParam._fixedDelay = FIXED_DIFF_LTE_KTX;
					Log.v("PE", " _setFixedDelay : " + "FIXED_DIFF_LTE_KTX");
				}
				else if(reload) {
					mPlayerParam._fixedDelay = FIXED_DIFF_LTE_RESTART;
					Log.v("PE", " _setFixedDelay : " + "FIXED_DIFF_LTE_RESTART");
				}
				else {
					Log.v("PE", " _setFixedDelay : " + "FIXED_DIFF_LTE");
					// Reads the resolution set earlier; setPlayerEnviroment sets it just before
					// this, so FHD here means the resolution passed in the same call.
					if(mPlayerParam._resolution == TRSPlayer.Resolution.FHD) {
						mPlayerParam._fixedDelay = FIXED_DIFF_LTE_FHD;
					}
					else {
						mPlayerParam._fixedDelay = FIXED_DIFF_LTE;
					}
				}
			}
		 	else if(networkType == "WIFI") {
				if(_wifiStrength == WifiStrength.EXCELLENT) {
		 			mPlayerParam._fixedDelay = FIXED_DIFF_WIFI_STRONG;
		 			Log.v("PE", " _setFixedDelay : " + "FIXED_DIFF_WIFI_STRONG");
				}
				else if(_wifiStrength == WifiStrength.GOOD) {
		 			mPlayerParam._fixedDelay = FIXED_DIFF_WIFI_NORMAL;
					Log.v("PE", " _setFixedDelay : " + "FIXED_DIFF_WIFI_NORMAL");
				}
				else {
		 			mPlayerParam._fixedDelay = FIXED_DIFF_WIFI_WEAK;
		 		 	Log.v("PE", " _setFixedDelay : " + "FIXED_DIFF_WIFI_WEAK");
				}
		 	}
			else if(networkType == "3G") {
		 		 mPlayerParam._fixedDelay = FIXED_DIFF_3G;
		 		 Log.v("PE", " _setFixedDelay : " + "FIXED_DIFF_3G");
		 	}
			else {
		 		 mPlayerParam._fixedDelay = FIXED_DIFF_UNKNOWN;
		 		 Log.v("PE", " _setFixedDelay : " + "(" + networkType + ")" + "FIXED_DIFF_UNKNOWN");
			}
		}
	}

	public void setFixedDelay(int fixedDelay,
							boolean ischeckReason,
							String networkType) {
		// -1 is in neither table, so the result comes from the stored history alone.
		LTECellInfo.CELL_LOCATION ltecell = checkLTECell(-1);
		boolean use_gps 			= checkGps();
		boolean use_last_buffering 	= checkLastBuffering();
		// reload is passed as false, so the restart delay is never chosen through this path.
		_setFixedDelay(fixedDelay, ischeckReason , ltecell, use_gps, use_last_buffering, networkType, false);
	}

	public boolean setPlayerEnviroment(TRSPlayer.Resolution resolution,
									   int fixedDelay,
									   boolean ischeckReason,
									   String networkType,
									   boolean reload) {
		LTECellInfo.CELL_LOCATION ltecell = checkLTECell(-1);
		boolean use_gps 			= checkGps();
		boolean use_last_buffering 	= checkLastBuffering();

		// The resolution must be set before the delay, because the LTE branch of _setFixedDelay
		// reads it to choose the FHD delay.
		_setResolution(resolution, ischeckReason , ltecell, use_gps, use_last_buffering);
		_setFixedDelay(fixedDelay, ischeckReason , ltecell, use_gps, use_last_buffering, networkType, reload);

		return true;
	}

	public TRSPlayer.Resolution getResolution() {
		// In the unset state from the constructor, TRSPlayer.minResolution is reported instead.
		if ((mPlayerParam._resolution == TRSPlayer.Resolution.AUDIO) && (mPlayerParam._fixedDelay == 0)) {
			return TRSPlayer.minResolution;
		}
		else {
			return mPlayerParam._resolution;
		}
	}

	public int getFixedDelay() {
		// The same unset state reports the 3G delay, 10500.
		if ((mPlayerParam._resolution == TRSPlayer.Resolution.AUDIO) && (mPlayerParam._fixedDelay == 0)) {
			return FIXED_DIFF_3G;
		}
		else {
			return mPlayerParam._fixedDelay;
		}
	}

	// 현재 및 최근 수신한 Cell 이 KTX / 지하철 Cell 인지 판단한다.
	private LTECellInfo.CELL_LOCATION checkLTECell(int cellInfo) {
		return mLTECellInfo.CheckAllLTECellInfo(cellInfo);
	}

	// 매우 가까운 시점의 버퍼링을 판단함.
	private boolean checkLastBuffering() {
		boolean result = mLTECellInfo.CheckBufferInfo();

		Log.v("PE", "get LAST Buffering :" + result);
		return result;
	}

	// GPS 정보를 확인한다.
	private boolean checkGps() {
		boolean result = mLTECellInfo.CheckGpsInfo();

		return result;
	}
}
