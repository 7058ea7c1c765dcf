/*
 * Tracks what the video player is doing from four player broadcasts and forwards each new state to
 * the download manager. The state is a static field, so getMediaPlayerState returns the last value
 * set through any receiver instance. It is 0 until a start broadcast arrives.
 */
package com.evtavik.btvmobile.downloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 *
 * 플레이어 상태를 다운로드 매니저로 보내는 Receiver
 *
 */
public class PlayerStatusChangeReceiver extends BroadcastReceiver {
    // 0: 재생 없음, 1: 스트리밍 재생중, 2: 다운로드 파일 재생중
    private static int mediaPlayerState = 0;

    /**
     * Returns the state last recorded by onReceive, after logging it.
     */
    public static int getMediaPlayerState() {
        LogWriter.i("PlayerStatusChanageReceiver", "getMediaPlayerState : " + mediaPlayerState);
        return mediaPlayerState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        LogWriter.i("PlayerStatusChanageReceiver", "[PlayerStatusChanageReceiver] " + action);

        // Both end actions reset the state to 0, whichever start was seen; unknown actions change
        // nothing and send nothing.
        if (action.equals("com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED")) {
          mediaPlayerState = 1;
          DownloadManager.getInstance().sendMediaPlayerState(mediaPlayerState);
        } else if (action.equals("com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED")) {
          mediaPlayerState = 0;
          DownloadManager.getInstance().sendMediaPlayerState(mediaPlayerState);
        } else if (action.equals("com.evtavik.btvmobile.ACTION_VP_DOWNLOAD_PLAY_STARTED")) {
          mediaPlayerState = 2;
          DownloadManager.getInstance().sendMediaPlayerState(mediaPlayerState);
        } else if (action.equals("com.evtavik.btvmobile.ACTION_VP_DOWNLOAD_PLAY_ENDED")) {
          LogWriter.e("PlayerStatusChanageReceiver", "[fileDownloading] Change sleep flag!!!!");
          mediaPlayerState = 0;
          DownloadManager.getInstance().sendMediaPlayerState(mediaPlayerState);
        }
    }
}
