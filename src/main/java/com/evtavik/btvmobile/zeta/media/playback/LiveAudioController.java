/*
 * Plays a live channel as audio only, inside a host Service, and mirrors the playback state in a
 * foreground notification. Either setContentInfo or startPlayback resolves the channel, finds its
 * current program through EPGManager and reads the live streaming permission.
 * startMediaPlayProcedure then starts the stream, or, if the media is already prepared, replays
 * the prepared and started events to the listener. The started, stopped and program-changed
 * callbacks refresh the notification, while completion and release remove it. setHostService must
 * be called first, because without a Service the show and hide steps only log an error.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Service;
import android.content.Context;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlaybackEventType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

/**
 * 라이브음성 전용
 *
 */
class LiveAudioController extends LiveController {

    private static final String TAG = "LiveAudioController";

    private Service service;

    LiveAudioController(Context context, String playerKey, String globalKey) {
        super(context, playerKey, globalKey);
        // Fixes the definition for this controller, and getDefinition() later hands this value to
        // onMediaPrepared.
        setDefinition(10);
        LogWriter.debug("LiveAudioController", "LiveAudioController()");
    }

    public void setHostService(Service service) {
        this.service = service;
    }

    @Override
    protected void onAudioFocusGained() {
        // A transient focus loss mutes the player instead of pausing it, so regaining focus only
        // restores full volume, and only while it is still playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    @Override
    protected void onAudioFocusLostTransient() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    @Override
    protected void onAudioFocusLost() {
        if (mediaPlayer != null) {
            // On a permanent loss an idle player is left alone; a playing one reports the stop
            // first, which refreshes the notification, and is then reset.
            if (!mediaPlayer.isPlaying()) return;
            handleMediaStopped();
            mediaPlayer.reset();
        }
    }

    @Override
    void releasePlayer() {
        LogWriter.debug(TAG, "onDestroy()");
        if (mediaPlayer != null) {
            // Restores full volume so a mute left over from a transient focus loss does not carry
            // past release.
            mediaPlayer.setVolume(1f, 1f);
        }

        // Runs before the field is cleared because hideNotification needs the Service; once the
        // field is null, later notification calls only log.
        hideNotification(service);
        service = null;

        super.releasePlayer();
    }

    @Override
    public void setContentInfo(Object contentInfo) {
        LogWriter.debug(TAG, "setContentInfo()");
        // Null or non-LiveChannel input is ignored, and the previous channel, program and
        // permission stay in place.
        if (contentInfo != null && contentInfo instanceof LiveChannel) {
            channel = (LiveChannel) contentInfo;
            program = EPGManager.findCurrentProgram(channel);
            streamingPermission = Btvmobile.getInstance().getOTPInfoLIVE();
        }
    }

    @Override
    public void startMediaPlayProcedure() {
        LogWriter.debug(TAG, "startMediaPlayProcedure()");
        // When already prepared, the stream is not restarted; the listener just receives the
        // prepared and started events again.
        if (isMediaPrepared() != true) {
            startMediaFromBeginning();
        } else {
            LogWriter.debug(TAG, "startMediaPlayProcedure() no action...");
            if (eventListener != null) {
                eventListener.onMediaPrepared(getDefinition(), getContentType());
                eventListener.onMediaStarted();
            }
        }
    }

    @Override
    void startPlayback(String mediaId, boolean isNew) {
        LogWriter.debug(TAG, "onMediaIdSetup() " + mediaId + ", " + isNew);
        // The player is reset only for a new media id; otherwise the channel and program are
        // re-resolved and the player is kept.
        if (mediaPlayer != null && isNew) mediaPlayer.reset();
        channel = EPGManager.getInstance().getLiveChannel(mediaId);
        program = EPGManager.findCurrentProgram(channel);
        streamingPermission = Btvmobile.getInstance().getOTPInfoLIVE();
    }

    @Override
    String getContentType() {
        Context context = getContext();
        String msg = null;
        if (context != null) {
            // Returns null unless a context exists and this is a preview; the message is the
            // channel's preview minutes followed by the purchase text.
            if (isPreview()) {

                msg = streamingPermission.getChannelPreviewTimeByMinutes(getMediaId())
                        + context.getString(R.string.player_type10_info_buy_audio);
            }
        }
        return msg;
    }

    @Override
    String getMediaKey() {
        String msg = null;
        Context context = getContext();
        if (context != null
                && isPreview()) {
            msg = context.getString(R.string.player_expired_preview_audio);
        }
        return msg;
    }

    @Override
    protected void handleMediaPrepared(int tid, String mediaKey, long sessionTime) {
        super.handleMediaPrepared(tid, mediaKey, sessionTime);
        LogWriter.debug(TAG, "onMediaPrepared()");

        sendStreamNXLog(PlaybackEventType.NONE_STREAM_BEGIN, 0, 0, sessionTime);
    }

    @Override
    protected void handleMediaStarted() {
        super.handleMediaStarted();
        LogWriter.debug(TAG, "onMediaStarted()");
        // The notification's playing flag comes from isPrepared(), so after a stop a prepared
        // player still shows as playing.
        showNotification(service);
    }

    @Override
    protected void handleMediaStopped() {
        super.handleMediaStopped();
        LogWriter.debug(TAG, "onMediaStopped()");
        showNotification(service);
    }

    @Override
    protected void handleMediaComplete(String mediaId) {
        super.handleMediaComplete(mediaId);
        LogWriter.debug(TAG, "onMediaComplete() " + mediaId);
        hideNotification(service);
    }

    @Override
    protected void onProgramChanged2(LiveProgram program) {
        LogWriter.debug(TAG, "onProgramChanged() " + program.programName);
        // The program is stored before the notification is rebuilt, so the notification shows the
        // new program name.
        this.program = program;
        showNotification(service);
        handleProgramChanged(channel,program);
    }

    private void showNotification(Service service) {
        LogWriter.debug(TAG, "showNotification()");
        if (service == null) {
            LogWriter.error(TAG, "showNotification() service is null.");
            return;
        }
        // With no program the name falls back to a resource string, and with no channel the
        // channel name is empty.
        String programName = service.getString(R.string.no_broadcast_info);
        if (program != null)
            programName = program.programName;
        String channelName = "";
        if (channel != null)
            channelName = channel.channelName;

        boolean isPlaying = false;
        if (mediaPlayer != null) {
            isPlaying = mediaPlayer.isPrepared();
        }
        // Every call uses the same notification id, so repeated calls replace the one notification
        // instead of adding more.
        service.startForeground(1234567808,
                                AudioNotification.create(service.getApplicationContext(),
                                        getMediaId(), programName, channelName, isPlaying));
    }

    private void hideNotification(Service service) {
        LogWriter.debug(TAG, "hideNotification()");
        if (service == null) {
            LogWriter.error(TAG, "hideNotification() service is null.");
            return;
        }
        // Passing true also removes the notification shown by startForeground.
        service.stopForeground(true);
    }

}
