/*
 * Tracks the device's network, cell and location state for the player and turns the network type
 * into a playback delay. A connectivity broadcast receiver sorts the active network into WIFI
 * (with an RSSI band), LTE, 3G or unknown. When the connection type changes it asks the native
 * player to reconnect, then recomputes the delay and pushes it through JNIInterface using the
 * handle that PlayerCallback supplies. A PhoneStateListener and a LocationListener store cell IDs,
 * signal strength and the last fix in fields that the getters read, and registered listeners are
 * notified through the Handler. Paired start and stop methods register and remove those listeners,
 * gated on TRSPlayer.useLocationPermission.
 */
package kr.co.obsaren.trsplayer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.util.List;

public class PlayerEnvironment {

    /**
     * FIXED_DELAY_MODE keeps the delay the caller passes in; SDK_MODE derives it from the network
     * type and registers the connectivity receiver.
     */
    enum PLAYER_SETTING { FIXED_DELAY_MODE, SDK_MODE }
    /**
     * RSSI bands set by the connectivity receiver; only EXCELLENT and GOOD get their own delay,
     * and FAIR, WEAK and UNKNOWN all fall to the weak-WiFi delay.
     */
    enum WifiStrength {
        UNKNOWN(0),
        EXCELLENT(1),
        GOOD(2),
        FAIR(3),
        WEAK(4);

        private final int id;
        WifiStrength(int id) { this.id = id; }
    }

    /**
     * Player 동작 상황에 필요한 변수를 모아 놓은 것
     */
    class PlayerParam {
        String channelUrl;
        TRSPlayer.Resolution resolution;
        int delay;
        boolean abrEnabled;
    }

    /**
     * getHandle is called on every reconnect request and on every delay push to pass the native
     * player handle to JNIInterface.
     */
    interface PlayerCallback {
        long getHandle();
    }

    /**
     * Last buffering limit
     */
    private static final int LAST_BUFFERING_LIMIT = 10500;

    /**
     * KTX limit.
     */
    private static final int LTE_CELL_KTX_LIMIT = 10500;

    private static final int LTE_CELL_SUBWAY_LIMIT = 6500;

    /**
     * delay settings
     */
    private static final int DELAY_UNKNOWN      = 10500;
    private static final int DELAY_WIFI_WEAK    = 10500;
    private static final int DELAY_WIFI_STRONG  = 3000;
    private static final int DELAY_WIFI_NORMAL  = 6500;
    private static final int DELAY_3G           = 10500;

    private static final int DELAY_LTE          = 3000;
    private static final int DELAY_LTE_FHD      = 4500;
    private static final int DELAY_LTE_KTX      = 10500;
    private static final int DELAY_LTE_RESTART  = 6500;

    /** Context */
    private Context mContext;

    /** Handler */
    private Handler mHandler;

    /** playerParam **/
    PlayerParam mPlayerParam;

    private PlayerCallback playerCallback;

    /**
     * Chosen once here and read by the constructor, releaseConnectionReceiver and
     * setPlayerEnvironment, so registration and unregistration of mConnReceiver follow the same
     * test.
     */
    private PLAYER_SETTING mPlayerSettingMode = PLAYER_SETTING.FIXED_DELAY_MODE;

    /** network and location info */
    private String mCurrentNetworkType;
    /**
     * Only meaningful while mCurrentNetworkType is "WIFI"; it keeps its last band after switching
     * to mobile.
     */
    private WifiStrength wifiStrength = WifiStrength.UNKNOWN;
    private boolean mIsWifi;
    private int mCurrentSignalStrength;
    /**
     * Derived from the cell ID in onCellLocationChanged; these stay 0 until the first telephony
     * callback arrives.
     */
    private int mCurrentENBId;
    private int mCurrentCellId;
    private int mCurrentPhysicalCellId;
    /**
     * Null until the first location update; it holds whichever provider reported last.
     */
    private Location mCurrentLocation;

    /**
     * Optional callbacks; when set they are invoked on mHandler, not on the broadcast or telephony
     * thread.
     */
    OnNetworkTypeChangedListener mNetworkInfoListener;
    OnPhoneStateListener mPhoneStateListener;
    TelephonyManager mPhoneManager;
    private LocationManager mLocationManager;

    public interface OnNetworkTypeChangedListener {
        void onNetworkTypeChanged(String networktype);
    }

    public interface OnPhoneStateListener {
        void onCellLocationChanged(int enbId);
        void onCellInfoChanged(int physicalCellId);
    }

    /**
     * Broadcast Receiver for Connection State Check
     */
    private BroadcastReceiver mConnReceiver  = new BroadcastReceiver() {
        // Starts at -1 so the first connected broadcast always differs from it and also requests a
        // reconnect.
        int prevType= -1;
    	@Override
        public void onReceive(Context context, Intent intent) {
    	    try {
    	        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    	        final NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
    	        Log.e("TRSPlayer", "Network onReceive " + activeNetworkInfo);

                // With no active network only the type string is reset; the delay is not
                // recomputed, because that happens only in the connected branch.
                if(activeNetworkInfo==null) {
                    mCurrentNetworkType = "unknown";
                }
                else if (activeNetworkInfo.isConnected()) {
                    int nType= activeNetworkInfo.getType();

                    // Compares ConnectivityManager type codes, so a switch between WiFi and mobile
                    // triggers a native reconnect, while a change of mobile subtype alone does
                    // not.
                    if( prevType!=nType) {
                        JNIInterface.nativeSetNeedReconnect( playerCallback.getHandle() );
                    }
                    prevType= nType;

                    Log.e("TRSPlayer", "Network type: " + activeNetworkInfo.getTypeName() + " / " + activeNetworkInfo.getSubtypeName());
                    mIsWifi =  activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    if (mIsWifi) {
                        mCurrentNetworkType = "WIFI";
                        final WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        // Thresholds in dBm, checked from strongest down: -50 gives EXCELLENT, -60
                        // gives GOOD, -65 gives FAIR, and -70 or lower gives WEAK because the last
                        // test is strictly greater than -70.
                        if (wifiInfo.getRssi() > -53) {
                            wifiStrength = WifiStrength.EXCELLENT;
                        }
                        else if (wifiInfo.getRssi() > -63) {
                            wifiStrength = WifiStrength.GOOD;
                        }
                        else if (wifiInfo.getRssi() > -70) {
                            wifiStrength = WifiStrength.FAIR;
                        }
                        else {
                            wifiStrength = WifiStrength.WEAK;
                        }
                    }
                    else {
                        // Only an exact "LTE" subtype name stays LTE; every other mobile subtype
                        // name is stored as "3G".
                        mCurrentNetworkType = activeNetworkInfo.getSubtypeName();
                        if(mCurrentNetworkType.equals("LTE")) {
                            mCurrentNetworkType = "LTE";
                        }
                        else {
                            mCurrentNetworkType = "3G";
                        }
                        if (mNetworkInfoListener != null) {
                            // The listener receives the raw subtype name rather than the
                            // normalized "LTE"/"3G" value, and only mobile networks notify it.
                            mHandler.post(new Runnable() {
                                public void run() {
                                    try {
                                        mNetworkInfoListener.onNetworkTypeChanged(activeNetworkInfo.getSubtypeName());
                                    } catch(NullPointerException e) {
                                        Log.e("TRSPlayer", "networkInfoListener is null");
                                    }
                                }
                            });
                        }

                    }
                    // Runs after the type and WiFi band are set, since the delay mapping reads
                    // both.
                    setDelayDependsOnNetworkType();
                }
		    } catch (Exception e) {
    	        Log.d("TRSPlayer", "onReceive Error: " + e.toString());
    	    }
        }
    };

    /**
     * Shared by startUpdateCellMonitor and stopUpdateCellMonitor, which register and remove this
     * same instance.
     */
    PhoneStateListener mCellIdListener = new PhoneStateListener() {

        public void onCellLocationChanged(CellLocation location) {
            try {
                // A non-GSM location makes this cast throw, and the Throwable catch below logs it
                // instead of letting it escape the callback.
                android.telephony.gsm.GsmCellLocation loc = (android.telephony.gsm.GsmCellLocation)location;
                if(loc==null) {
                    return;
                }
                // The cell ID is split by its low 8 bits: a cid of 74565 gives an eNB ID of 74565
                // >> 8 = 291, while mCurrentCellId keeps the full 74565.
                mCurrentENBId = loc.getCid()>>8;
                mCurrentCellId = loc.getCid();
                if (mPhoneStateListener != null) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            try {
                                mPhoneStateListener.onCellLocationChanged(mCurrentENBId);
                            } catch(NullPointerException e) {
                                Log.e("TRSPlayer", "phoneStateListener is null");
                            }
                        }
                    });
                }
            } catch (Throwable e) {
                Log.e("TRSPlayer", e.toString());
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onCellInfoChanged(List<CellInfo> cellInfo) {
        	super.onCellInfoChanged(cellInfo);

            // CellInfoLte and getAllCellInfo need API 17, so older devices skip cell-info
            // handling.
            if(Build.VERSION.SDK_INT >= 17) {
                try {
                	// A null list from the callback is replaced by a direct query, and if that is
                	// also null there is nothing to read.
                	if (cellInfo == null) {
                		cellInfo = mPhoneManager.getAllCellInfo();
                	}
                    if(cellInfo == null)
                    	return;
                    // Only the first LTE entry in the list is used; the break stops after
                    // reporting its PCI.
                    for (final CellInfo info : cellInfo) {
                    	if (info instanceof CellInfoLte) {
                    		mCurrentPhysicalCellId = ((CellInfoLte) info).getCellIdentity().getPci();
                    		Log.v("TRS", "Physical Cell ID: " +mCurrentPhysicalCellId);
                            if (mPhoneStateListener != null) {
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        mPhoneStateListener.onCellInfoChanged(mCurrentPhysicalCellId);
                                    }
                                });
                            }
                            break;
                    	}
                    }
                } catch(SecurityException e) {
                    Log.d("TRSPlayer", "getCellInfo Error: "+e.toString());
                }
            }
        }

        // Stores the GSM signal value even on LTE; getCurrentSignalStrength returns it unchanged.
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // GSM cases
            setSignalStrength(signalStrength.getGsmSignalStrength());
        }
    };

    /**
     * Only onLocationChanged does work; both the network and GPS providers feed this one listener.
     */
    LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            mCurrentLocation = location;
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status,	Bundle extras) {
        }
    };

    String getCurrentNetworkType() {
        return mCurrentNetworkType;
    }

    int getCurrentSignalStrength() {
        return mCurrentSignalStrength;
    }

    /**
     * Leaves mHandler null, so setHandler must be called before listener notifications are posted.
     */
    PlayerEnvironment(Context context, PlayerCallback _playerCallback) {
        this(context, null, _playerCallback);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    PlayerEnvironment( Context context, Handler handler, PlayerCallback _playerCallback ) {
        mContext        = context;
        mHandler        = handler;
        playerCallback  = _playerCallback;

        mCurrentLocation = null;
        mCurrentNetworkType = "unknown";
        mIsWifi = false;
        mCurrentSignalStrength = 0;

        mPlayerParam = new PlayerParam();
        // AUDIO with delay 0 is the initial state that getResolution treats as not yet configured.
        mPlayerParam.resolution = TRSPlayer.Resolution.AUDIO;
        mPlayerParam.delay = 0;

        // The receiver is registered only outside fixed-delay mode; releaseConnectionReceiver uses
        // the same test to unregister.
        if (mPlayerSettingMode != PLAYER_SETTING.FIXED_DELAY_MODE) {
            mContext.registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        mPhoneManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Location services are obtained only when permission use is enabled, so mLocationManager
        // may stay null and the location methods check for that.
        if (TRSPlayer.useLocationPermission) {
            mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    void releaseConnectionReceiver() {
        if (mPlayerSettingMode != PLAYER_SETTING.FIXED_DELAY_MODE) {
            mContext.unregisterReceiver(mConnReceiver);
        }
    }

    /**
     * Maps the type to a delay and sends it to native code, for example LTE with FHD gives 4500,
     * LTE otherwise 3000, WiFi GOOD 6500, and any unrecognized type 10500.
     */
    private void setDelayDependsOnNetworkType() {

        if (mCurrentNetworkType.equalsIgnoreCase("LTE")) {
            if (mPlayerParam.resolution == TRSPlayer.Resolution.FHD) {
                mPlayerParam.delay = DELAY_LTE_FHD;
            } else {
                mPlayerParam.delay = DELAY_LTE;
            }
        }
        else if (mCurrentNetworkType.equalsIgnoreCase("WIFI")) {
            if (wifiStrength == WifiStrength.EXCELLENT) {
                mPlayerParam.delay = DELAY_WIFI_STRONG;
            }
            else if (wifiStrength == WifiStrength.GOOD) {
                mPlayerParam.delay = DELAY_WIFI_NORMAL;
            }
            else {
                mPlayerParam.delay = DELAY_WIFI_WEAK;
            }
        }
        else if (mCurrentNetworkType.equalsIgnoreCase("3G")) {
            mPlayerParam.delay = DELAY_3G;
        }
        else {
            mPlayerParam.delay = DELAY_UNKNOWN;
        }

        // The same value is sent both as the delay and as the player buffer size.
        JNIInterface.changeDelay(playerCallback.getHandle(), mPlayerParam.delay);
        JNIInterface.setPlayerBuffer(playerCallback.getHandle(), mPlayerParam.delay);
    }

    private void setSignalStrength(int gsmSignalStrength) {
        mCurrentSignalStrength = gsmSignalStrength;
    }

    /**
     * The resolution is stored first so that, in SDK_MODE, the LTE branch can pick the FHD delay
     * from it; the passed delay is ignored in that mode.
     */
    void setPlayerEnvironment( TRSPlayer.Resolution resolution, int delay) {
        mPlayerParam.resolution = resolution;
        if (mPlayerSettingMode == PLAYER_SETTING.FIXED_DELAY_MODE) {
            mPlayerParam.delay = delay;
        }
        else if (mPlayerSettingMode == PLAYER_SETTING.SDK_MODE) {
            setDelayDependsOnNetworkType();
        }
    }

    TRSPlayer.Resolution getResolution() {
        // Returns TRSPlayer.minimumResolution while the constructor's defaults are still in place,
        // so a caller never receives the AUDIO placeholder before a real setting.
        if(mPlayerParam.resolution==TRSPlayer.Resolution.AUDIO && mPlayerParam.delay==0) {
            return TRSPlayer.minimumResolution;
        }
        return mPlayerParam.resolution;
    }

    void setResolution( TRSPlayer.Resolution resolution ) {
        mPlayerParam.resolution= resolution;
    }

    int getDelay() {
        return mPlayerParam.delay;
    }

    String getChannelUrl() {
        return mPlayerParam.channelUrl;
    }

    void setChannelUrl( String channelUrl ) {
        mPlayerParam.channelUrl= channelUrl;
    }

    boolean isAbrEnabled() {
        return mPlayerParam.abrEnabled;
    }

    void setAbrEnabled(boolean abrEnabled) {
        mPlayerParam.abrEnabled= abrEnabled;
    }

    void startUpdateCellMonitor() {
        if (TRSPlayer.useLocationPermission && mPhoneManager!=null) {
            try {
                // LISTEN_CELL_INFO is added only from API 17, matching the version check inside
                // onCellInfoChanged.
                if (Build.VERSION.SDK_INT >= 17) {
                    mPhoneManager.listen(mCellIdListener, PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_CELL_INFO | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }
                else {
                    mPhoneManager.listen(mCellIdListener, PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }

            } catch (Throwable e) {
                Log.e("TRS : ", e.toString());
            }
        }

    }

    void stopUpdateCellMonitor() {
        if (TRSPlayer.useLocationPermission && mPhoneManager!=null) {
            // LISTEN_NONE removes every subscription this listener holds, whichever set
            // startUpdateCellMonitor requested.
            mPhoneManager.listen(mCellIdListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @SuppressLint("MissingPermission")
    void startUpdateLocation() {
        try {
            if (TRSPlayer.useLocationPermission && mLocationManager!=null) {
                // Updates come at most every 10000 ms and after at least 10 m of movement, from
                // each provider separately.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, mLocationListener);
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, mLocationListener);
            }
        } catch(SecurityException e) {
            Log.d("startUpdateStat Error: ", e.toString());
        }
    }

    @SuppressLint("MissingPermission")
    void stopUpdateLocation() {
        try {
            if (TRSPlayer.useLocationPermission && mLocationManager!=null) {
                mLocationManager.removeUpdates(mLocationListener);
            }
        } catch(SecurityException e) {
        }
    }

    @SuppressLint("MissingPermission")
    String getPhoneNumber() {
        if (mPhoneManager == null) {
            return null;
        }
        String phoneNumber = null;
        try {
            phoneNumber = mPhoneManager.getLine1Number();
        } catch(SecurityException e) {
            Log.d("TRSPlayer", "getPhoneNumber Error: " +e.toString());
        }

        return phoneNumber;
    }

    String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker, so maker "Maker" with model "Maker Tab" gives "Maker Tab",
        // while model "Tab" gives "Maker Tab".
        if (model.startsWith(manufacturer)) {
            return model;
        }
        else {
            return manufacturer + " " + model;
        }
    }

    int getCurrentENBId() {
        return mCurrentENBId;
    }

    int getCurrentCellId() {
        return mCurrentCellId;
    }

    int getCurrentPhysicalCellId() {
        return mCurrentPhysicalCellId;
    }

    Location getCurrentLocation() {
        return mCurrentLocation;
    }
}
