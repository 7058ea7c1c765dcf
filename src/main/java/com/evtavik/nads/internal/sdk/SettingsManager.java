/*
 * Collects device and environment values sent with ad requests: a persistent device id, the mobile
 * network code and carrier name from the SIM operator, the current network type and the locale.
 * initialise must be called first. It opens the settings preferences, fetches the connectivity and
 * telephony services, and fills in the id, carrier and locale once. Network type is re-read on
 * every getNetworkType call, while carrier and locale keep the values captured at initialise.
 */
package com.evtavik.nads.internal.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.evtavik.nads.internal.sdk.identity.AdIdInfo;
import com.evtavik.nads.internal.sdk.identity.NadsSdk;
import com.evtavik.nads.internal.sdk.task.DebugLog;

import java.util.Locale;
import java.util.UUID;

public class SettingsManager {
    private static final String logTag = "SKBNAD-" + SettingsManager.class.getSimpleName();

    private SharedPreferences prefs;
    private String deviceUuid;
    private String mnc;
    private String carrierName;
    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;
    private NetworkType networkType = NetworkType.UNKNOWN;
    /**
     * Used until updateLocale replaces it during initialise.
     */
    private Locale locale = Locale.KOREA;

    /**
     * getNetworkType sends the ordinal, so declaration order is the transmitted value: UNKNOWN is
     * "0" through CELLULAR_4G "6". Reordering changes what is sent.
     */
    public enum NetworkType {
        UNKNOWN,
        ETHERNET,
        WIFI,
        CELLULAR_UNKNOWN,
        CELLULAR_2G,
        CELLULAR_3G,
        CELLULAR_4G
    }

    public void initialise(Context context) {
        prefs = context.getSharedPreferences("skb-nads-settings", Context.MODE_PRIVATE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        loadDeviceUuid();
        initCarrier(context);
        updateLocale(context);
    }


    private void saveDeviceUuid() {
        prefs.edit().putString(
                "deviceUuid", deviceUuid).apply();
    }

    /**
     * The id is created once and reused across launches. With nothing stored, it is a name-based
     * UUID of the advertising id, so the same advertising id always yields the same device id.
     * Without an advertising id a random UUID is used. Either way it is saved at once.
     */
    private void loadDeviceUuid() {
        deviceUuid = prefs.getString("deviceUuid", null);
        if (deviceUuid == null) {
            AdIdInfo adIdInfo = NadsSdk.getSharedInstance().getAdId();
            if (adIdInfo != null) {
                String uuid = adIdInfo.getUuid();
                deviceUuid = UUID.nameUUIDFromBytes(uuid.getBytes()).toString();
            } else {
                deviceUuid = UUID.randomUUID().toString();
            }
            saveDeviceUuid();
            DebugLog.i(logTag, "created new deviceId {}", deviceUuid);
        }
        DebugLog.i(logTag, "load deviceId {}", deviceUuid);
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    /**
     * If the telephony service was missing, it is fetched again for later use, but mnc and carrier
     * stay unset for this run. The MNC is taken as the two characters after the three-digit
     * country code; for example, operator "45005" gives "05".
     */
    private void initCarrier(Context context){
        if(telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return;
        }

        String operator = telephonyManager.getSimOperator();
        if (operator != null && operator.length() > 3 && operator.length() != 3) {
            mnc = operator.substring(3,5);
        }

        if (mnc == null) {
            return;
        }

        // Several codes are grouped under one carrier name and normalized to that group's
        // canonical code, so "05" becomes "03". An unlisted code keeps its raw value and leaves
        // the carrier name empty.
        switch(mnc){
            case "02":
            case "04":
            case "07":
            case "08":
                carrierName = "OLLEH";
                mnc = "02";
                break;
            case "03":			// skt
            case "05":
            case "11":
            case "12":
                carrierName = "SKTELECOM";
                mnc = "03";
                break;
            case "06":
                carrierName = "LG";
                mnc = "06";
                break;
            default:
                break;

        }
    }

    /**
     * Returns "" when no SIM code was read. getCarrierName below does the same.
     */
    public String getMnc(){
        return mnc != null ? mnc : "";
    }

    public String getCarrierName(){
        return carrierName != null ? carrierName : "";
    }

    /**
     * Classifies the current active network. Mobile subtypes map to 2G, 3G or 4G buckets, and
     * unlisted subtypes to CELLULAR_UNKNOWN. If a needed service is missing, it is fetched for the
     * next call and the type falls back to UNKNOWN or CELLULAR_UNKNOWN.
     */
    private void updateNetworkType(Context context) {
        if(connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkType = NetworkType.UNKNOWN;
            return;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            networkType = NetworkType.UNKNOWN;
            return;
        }
        int type = networkInfo.getType();
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                if(telephonyManager == null) {
                    telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    networkType = NetworkType.CELLULAR_UNKNOWN;
                    return;
                }
                int subType = telephonyManager.getNetworkType();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = NetworkType.CELLULAR_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = NetworkType.CELLULAR_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = NetworkType.CELLULAR_4G;
                        break;
                    default:
                        networkType = NetworkType.CELLULAR_UNKNOWN;
                        break;
                }
                break;
            case ConnectivityManager.TYPE_WIFI:
                networkType = NetworkType.WIFI;
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                networkType = NetworkType.ETHERNET;
                break;
            default:
                networkType = NetworkType.UNKNOWN;
        }
    }

    /**
     * Example: an active Wi-Fi connection returns "2".
     */
    public String getNetworkType(Context context){
        updateNetworkType(context);
        return String.valueOf(networkType.ordinal());
    }

    /**
     * On API 24 and above, the first entry of the configured locale list is used.
     */
    private void updateLocale(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
    }

    /**
     * Lower-cases Locale.toString, so a ko_KR locale is sent as "ko_kr".
     */
    public String getLocale(){
        return locale.toString().toLowerCase();
    }

    public String getAppName(){
        return "OKSUSU_APP";
    }

    public String getOsType(){
        return "Android";
    }
}
