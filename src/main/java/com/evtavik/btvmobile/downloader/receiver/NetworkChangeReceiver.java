/*
 * Pauses or resumes downloads as the connection moves between Wi-Fi, mobile data and Ethernet. On
 * each connectivity broadcast it classifies the current network and compares the result with
 * mState, the last state seen (0 off, 1 Wi-Fi, 2 mobile, 3 Ethernet). That comparison decides
 * whether to call recoveryDownload or pauseDownload. A resume from off happens only when nothing
 * is downloading, and mobile data is used only when the BOOLEAN_DATA_DOWNLOAD preference is true.
 * mState is an instance field, so the transitions depend on one receiver instance getting
 * successive broadcasts.
 */
package com.evtavik.btvmobile.downloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.NetworkEnableChecker;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * 네트워크 변화를 보는 Receiver (pause 된 다운로드 복구)
 *
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private String tag = "NetworkChangeReceiver";
    /**
     * Starts at 0, so the first broadcast with a connected network is treated as a reconnect and
     * may resume downloads.
     */
    private int mState = 0;


    @Override
    public void onReceive(Context context, Intent intent) {
        LogWriter.e(tag, "onReceive()");

        // 다운로드 매니저가 아직 생성되지 않았으면 처리하지 않는다.
        if( DownloadManager.getInstance() == null )
          return;

        String action = intent.getAction();
        LogWriter.e(tag, "action : " + action);

        // Any other action is ignored.
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            handleConnectivityChange(context, intent);
        }
    }

    /**
     * 커넥션 변화 처리 (3GLTE, Wifi 구별)
     *
     * @param context 컨텍스트
     * @param intent 인텐트
     */
    private void handleConnectivityChange(Context context, Intent intent) {
        // Any exception is printed and the broadcast is dropped; mState changes only after
        // classification finishes.
        try {
            String action = intent.getAction();
            LogWriter.d(tag, "action : " + action);

            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo netInfoWifi = null;     // 와이파이
                NetworkInfo netInfoMobile = null;   // LTE or 3G or EDGE or GPRS
                NetworkInfo netInfoEth = null;      // Ethernet

                // Android M (SDK 23) 이상은 별도로 처리
                if (Build.VERSION.SDK_INT >= (int) 23) {
                    // On API 23 and above, the active network goes into the slot that matches its
                    // type; any type other than Wi-Fi, mobile or Ethernet leaves all three slots
                    // null.
                    netInfoWifi = connectivityManager.getActiveNetworkInfo();

                    switch (netInfoWifi.getType()) {
                        case ConnectivityManager.TYPE_ETHERNET:
                            netInfoEth = netInfoWifi;
                            netInfoWifi = null;
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            netInfoMobile = netInfoWifi;
                            netInfoWifi = null;
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            break;
                        default:
                            netInfoWifi = null;
                            break;
                    }

                    // Scans every network, skipping those with the IMS capability. The first
                    // connected mobile network replaces the earlier classification, so mobile
                    // wins: with Wi-Fi active and LTE data connected, only netInfoMobile is set.
                    try {
                        Network[] netArray = connectivityManager.getAllNetworks();
                        for (int i = 0; i < netArray.length; i++) {
                            if (connectivityManager.getNetworkCapabilities(netArray[i]).hasCapability(NetworkCapabilities.NET_CAPABILITY_IMS)) {
                                // VOLTE 환경
                                LogWriter.i(tag, "networkCapabilities");
                            } else {
                                int type = connectivityManager.getNetworkInfo(netArray[i]).getType();
                                NetworkInfo.State conn = connectivityManager.getNetworkInfo(netArray[i]).getState();
                                if (type == ConnectivityManager.TYPE_MOBILE && conn == NetworkInfo.State.CONNECTED) {
                                    // 연결된 모바일 네트워크가 있으면 모바일 기준으로만 판단한다.
                                    netInfoWifi = null;
                                    netInfoEth = null;
                                    netInfoMobile = connectivityManager.getNetworkInfo(netArray[i]);
                                    LogWriter.d(tag, "niMobile!!!");

                                    break;
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    // Below API 23, each type is queried on its own, so several slots can be
                    // non-null at once. Coming from off, the checks below then prefer mobile, then
                    // Wi-Fi, then Ethernet.
                    netInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    netInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    netInfoEth = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
                }

                // 이전 상태(mState)에 따라 처리한다.
                LogWriter.d(tag, "mState : " + mState);

                // 이전 상태가 off인경우
                if (mState == 0) {
                    // 3g/lte 수신중
                    if (netInfoMobile != null && netInfoMobile.getState() == NetworkInfo.State.CONNECTED) {
                        // Mobile is checked before Wi-Fi, so with both connected the state becomes
                        // 2.
                        mState = 2;

                        LogWriter.d(tag, "3G/LTE on");

                        // 현재 downloading 중이지 않은 경우에만 체크
                        if (!DownloadManager.getInstance().isDownloading()) {
                            // 3g/lte 사용 설정이 true 이면
                            if ((Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_DATA_DOWNLOAD")) {
                                // Resuming over mobile requires the data-download preference;
                                // Wi-Fi and Ethernet resume without it.
                                DownloadManager.getInstance().recoveryDownload();
                            }
                        }
                    }

                    // wifi 수신중
                    else if (netInfoWifi != null && netInfoWifi.getState() == NetworkInfo.State.CONNECTED) {
                        mState = 1;

                        LogWriter.d(tag, "Wi-Fi on");

                        // 현재 downloading 중이지 않은 경우에만 체크
                        if (!DownloadManager.getInstance().isDownloading()) {
                            DownloadManager.getInstance().recoveryDownload();
                        }

                    // 유선(이더넷) 사용
                    } else if (netInfoEth != null && netInfoEth.getState() == NetworkInfo.State.CONNECTED) {
                        mState = 3;

                        LogWriter.d(tag, "Ethernet on");

                        // 현재 downloading 중이지 않은 경우에만 체크
                        if (!DownloadManager.getInstance().isDownloading()) {
                            DownloadManager.getInstance().recoveryDownload();
                        }
                    }
                }
                // 이전 상태가 wifi on인 경우
                else if (mState == 1) {
                    // Only an explicit disconnected or disconnecting Wi-Fi state leaves state 1; a
                    // null netInfoWifi keeps mState at 1 and does nothing.
                    if (netInfoWifi != null && (netInfoWifi.getState() == NetworkInfo.State.DISCONNECTED || netInfoWifi.getState() == NetworkInfo.State.DISCONNECTING)) {
                        mState = 0;

                        LogWriter.d(tag, "Wi-Fi off");

                        // 3G/LTE 사용 설정을 확인한다.
                        if (!(Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_DATA_DOWNLOAD")) {
                            // A pause is requested only when mobile-data downloading is
                            // disallowed; otherwise the download continues on whatever network
                            // remains.
                            DownloadManager.getInstance().pauseDownload();
                        }
                    }
                }
                // 이전 상태가 3g/lte on 인경우
                else if (mState == 2) {
                    // Leaving mobile only resets the state; no pause is requested here.
                    if (netInfoMobile != null && (netInfoMobile.getState() == NetworkInfo.State.DISCONNECTED || netInfoMobile.getState() == NetworkInfo.State.DISCONNECTING)) {
                        mState = 0;
                        LogWriter.d(tag, "3G/LTE off ");
                    }

                    // 3G/LTE 연결 상태인 경우
                    else if (netInfoMobile != null && netInfoMobile.getState() == NetworkInfo.State.CONNECTED) {
                        // While mobile stays connected, each broadcast re-reads the preference, so
                        // switching data downloading off pauses the download on the next
                        // connectivity change.
                        mState = 2;
                        LogWriter.d(tag, "3G/LTE on");

                        // 3G/LTE 설정이 false면 다운로드중지
                        if (!(Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_DATA_DOWNLOAD")) {
                            DownloadManager.getInstance().pauseDownload();
                        }
                    }
                }
                // 이전 상태가 Ethernet on 인경우
                else if (mState == 3) {
                    // Ethernet loss pauses the download only when NetworkEnableChecker reports no
                    // usable network and mobile-data downloading is disallowed.
                    if (netInfoEth != null && (netInfoEth.getState() == NetworkInfo.State.DISCONNECTED || netInfoEth.getState() == NetworkInfo.State.DISCONNECTING)) {
                        mState = 0;
                        LogWriter.d(tag, "Ethernet off ");

                        // 대체 네트워크 없는 경우 다운로드중지
                        if (!NetworkEnableChecker.getNetworkEnableStatus(context)) {
                            // 3G/LTE 사용 설정을 확인한다.
                            if (!(Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_DATA_DOWNLOAD")) {
                                DownloadManager.getInstance().pauseDownload();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
