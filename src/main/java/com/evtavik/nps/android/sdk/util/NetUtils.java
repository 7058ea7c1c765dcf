/*
 * Device network helpers. An instance reports whether an active network is connected, looking up
 * ConnectivityManager again through NpsManager's context if the first lookup failed. Static
 * methods turn the Wi-Fi IPv4 address into dotted text or an InetAddress, read the IMEI, and map
 * server result codes to NpsEvent.ErrorCode values.
 */
package com.evtavik.nps.android.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evtavik.nps.android.sdk.NpsManager;
import com.evtavik.nps.android.sdk.model.NpsEvent;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 네트워크 연결 및 단말 정보 획득을 위한 클래스
 */
public class NetUtils {
    /**
     * May be null when getSystemService returned nothing; isNetworkAvailable then repeats the
     * lookup on demand.
     */
    private ConnectivityManager connectivityManager;

    public NetUtils(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * True only when an active network exists and reports itself connected; a missing manager, a
     * missing context or no active network all give false.
     */
    public boolean isNetworkAvailable() {
        if (connectivityManager == null) {
            // 예외처리: 인스턴스 생성 시 이슈가 있었을 경우
            Context context = NpsManager.instance().getContext();
            if (context == null) return false;

            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected();
            }
        }

        return false;
    }

    public static final String TAG = "NPS-NetUtils";

/***********************************************************************************************************************/
    /**
     * 와이파이 매니저로부터 내부 IP 주소를 획득한다.
     */
    public static String getDeviceIpAddress(WifiManager wifiManager) {
        // Stays null if the name lookup throws; every exception is caught and logged.
        String ipAddressString = null;

        // 이 부분 IP만 하드 코딩으로 처리.
        try {
            // Set first, so if the Wi-Fi read then throws, the returned text is in
            // InetAddress.toString form, which has a leading slash, unlike the dotted form built
            // below.
            ipAddressString = InetAddress.getByName("10.0.0.2").toString();
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

            // WifiInfo의 IP는 하위 바이트가 첫 번째 옥텟
            ipAddressString = (ipAddress & 0xff) + "." + (ipAddress >>> 8 & 0xff) + "."
                    + (ipAddress >>> 16 & 0xff) + "." + (ipAddress >>> 24 & 0xff);
        } catch (Exception e) {
            Logger.w(TAG, String.format("getDeviceIpAddress Error: %s", e.getMessage()));
        }
        return ipAddressString;
    }

    /**
     * Uses the same byte order as getDeviceIpAddress but catches only UnknownHostException, so
     * other runtime errors reach the caller.
     */
    public static InetAddress getDeviceInetAddress(WifiManager wifiManager) {
        InetAddress address = null;

        try {
            address = InetAddress.getByName("10.0.0.2");
            int ip = wifiManager.getConnectionInfo().getIpAddress();

            byte[] ipAddress = new byte[] {
                (byte) (ip & 0xFF),
                (byte) (ip >> 8 & 0xFF),
                (byte) (ip >> 16 & 0xFF),
                (byte) (ip >> 24 & 0xFF) };

            address = InetAddress.getByAddress(ipAddress);
        } catch (UnknownHostException e) {
            // This calls android Log directly, so the warning appears whatever Logger's enable
            // switch says.
            Log.w(TAG, String.format("getDeviceIpAddress Error: %s", e.getMessage()));
        }

        return address;
    }

    /**
     * IMEI를 획득한다.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) throws SecurityException {
        // Returns "" when there is no telephony service; getDeviceId is used below API 26 and
        // getImei from API 26 on, and a missing permission surfaces as SecurityException.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm == null)
            return "";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return tm.getDeviceId();

        return tm.getImei();
    }

    /**
     * Several codes share a result: 1019 and 1029 give EXIST_PAIRED_DEVICE_ERROR, 0 and 1000 give
     * OK, and 1013 and 5000 give INTERNAL_ERROR; any code not listed, such as 404, gives
     * SERVER_ERROR.
     */
    public static NpsEvent.ErrorCode toErrorCode(int code) {
        switch (code) {
            case 1019:
            case 1029:
                return NpsEvent.ErrorCode.EXIST_PAIRED_DEVICE_ERROR;
            case 1005:
                return NpsEvent.ErrorCode.AUTHCODE_TIMEOUT_ERROR;
            case 1004:
                return NpsEvent.ErrorCode.NOT_PAIRED_ERROR;
            case 1011:
                return  NpsEvent.ErrorCode.INVALID_AUTHCODE_ERROR;
            case 1012:
                return NpsEvent.ErrorCode.PAIRING_CONFIRM_TIMEOUT_ERROR;
            case 1027:
                return NpsEvent.ErrorCode.HOST_DEVICE_NOT_CONNECTED_ERROR;
            case 0:
            case 1000:
                return NpsEvent.ErrorCode.OK;
            case 1009:
            case 1008:
                return NpsEvent.ErrorCode.ENCRYPTION_ERROR;
            case 5000:
                return NpsEvent.ErrorCode.INTERNAL_ERROR;
            case 1010:
                return NpsEvent.ErrorCode.SEND_MESSAGE_ERROR;
            case 1028:
                return NpsEvent.ErrorCode.MAX_PAIRED_DEVICE_ERROR;
            case 1013:
                return NpsEvent.ErrorCode.INTERNAL_ERROR;
            case 5001:
                return NpsEvent.ErrorCode.NETWORK_ERROR;
        }

        return NpsEvent.ErrorCode.SERVER_ERROR;
    }
}
