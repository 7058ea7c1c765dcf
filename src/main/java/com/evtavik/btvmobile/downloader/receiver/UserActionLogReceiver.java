/*
 * Stops an active download in response to two app broadcasts. On a mobile-data setting change it
 * stops only if NetworkEnableChecker reports no usable network; on logout it stops whenever a
 * download is running. Nothing happens before the download manager exists.
 */
package com.evtavik.btvmobile.downloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.NetworkEnableChecker;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 *
 * 유저 액션(모바일 데이터 설정, 로그아웃)에 따라 진행중인 다운로드를 중지하는 Receiver
 *
 */
public class UserActionLogReceiver extends BroadcastReceiver {
    private String tag = "UserLogReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogWriter.i(tag, "UserActionReceiver");
        String action = intent.getAction();
        LogWriter.i(tag, "action : " + action);

        DownloadManager mDownloadManager = DownloadManager.getInstance();


        // #. 다운로드 instance가 없으면 종료한다.
        if( mDownloadManager == null )
            return ;

        if( action.equals("com.evtavik.btvmobile.ACTION_MOBILE_DATA_SET")) {

            // 네트워크 가능하지 않은 상태
            if( !NetworkEnableChecker.getNetworkEnableStatus( context ) ) {

                // Both branches check isDownloading first, so stopDownload is called only while a
                // download is in progress.
                if( mDownloadManager.isDownloading() ) {
                    mDownloadManager.stopDownload();
                }
            }

        }else if( action.equals("ACTION_LOG_OUT")) {

            if( mDownloadManager.isDownloading() ) {
                mDownloadManager.stopDownload();
            }
        }
    }
}
