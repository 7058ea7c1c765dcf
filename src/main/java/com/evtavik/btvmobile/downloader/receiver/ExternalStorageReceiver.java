/*
 * Reacts to external storage being mounted or removed once the download manager exists. On mount
 * it marks external storage as present, creates the external database right away and sends a local
 * broadcast announcing completion. On unmount or bad removal it clears the flag, stops the current
 * download if that item is stored externally, switches the download preference to internal storage
 * and calls terminateSD.
 */
package com.evtavik.btvmobile.downloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * External Storage Reciever
 *
 */
public class ExternalStorageReceiver extends BroadcastReceiver {

    private String tag = "ExternalStorageReceiver";

    /*
     * (non-Javadoc)
     *
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        LogWriter.i(tag, "ExternalStorageReceiver");

        String action = intent.getAction();
        LogWriter.i(tag, "action : " + action);

        // 다운로드 매니저가 아직 생성되지 않았으면 처리하지 않는다.
        if (DownloadManager.getInstance() == null) {
            // Broadcasts that arrive before the manager exists are ignored, so the static
            // isExternalExist flag is not updated either.
            return;
        }

        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {

            LogWriter.w(tag, "[SDCardStatusReceiver] Intent.ACTION_MEDIA_MOUNTED");

            // 외부메모리 사용가능 설정
            DownloadManager.isExternalExist = true;

            // 바로 db 생성
            Btvmobile.createExternalDatabase();

            // 브로드캐스트 전송
            Intent intent2 = new Intent().setAction("com.evtavik.btvmobile.ACTION_EXTERNAL_MEMORY_SYNC_COMPLETED");
            // LocalBroadcastManager delivers only within this process, to receivers registered
            // with it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);

        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED) || action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {

            LogWriter.w(tag, "[SDCardStatusReceiver] Intent.ACTION_MEDIA_UNMOUNTED");

            // 외부메모리 사용 불가 설정
            DownloadManager.isExternalExist = false;

            if (Btvmobile.getInstance() != null) {
                // Any exception in these steps is logged and swallowed, so the preference switch
                // and terminateSD are skipped if an earlier step throws.
                try {
                    DownloadItem nowDownloadItem = DownloadManager.getInstance().getCurrentDownloadItem();

                    // #. 외부에 있다가 내려받기 중지
                    if (DownloadManager.getInstance().isExternalItem(nowDownloadItem)) {
                        // 내려받기 중지
                        DownloadManager.getInstance().stopDownload();
                    }

                    // 내부저장소 사용 설정 true
                    MTVUtils.setSharedPreferences(Btvmobile.getInstance().getBaseContext(),
                            "BOOLEAN_DOWNLOAD_INTERNAL_STORAGE", true);

                    Btvmobile.terminateSD();

                } catch (Exception e) {
                    LogWriter.e(tag, "Exception : " + e.getMessage());
                }
            }
        }
    }
}
