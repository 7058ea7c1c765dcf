/*
 * Plays live channel audio in an Android service through one LiveAudioController that is kept in a
 * field and reused. The service runs as a sticky started service and also hands out a local
 * binder. A bound component passes in its listener with PlayerBinder.setOnControllerOwner and then
 * calls startAudioPlay with a LiveChannel. The controller reports playback events to the anonymous
 * eventListener, which passes most of them on to that listener when one is set. Intents carrying
 * the AudioNotification actions or AUDIO_VOLUME_MUTE reach onStartCommand, which toggles play and
 * stop, releases the controller, or sets the player volume.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

public class AudioPlayerService extends Service {
    /**
     * Action read by onStartCommand. The boolean extra "isMute" sets both player channels to
     * volume 0 when true and to 1 otherwise, and a missing extra counts as unmuted.
     */
    public static final String AUDIO_VOLUME_MUTE = "com.evtavik.btvmobile.zeta.media.playback.AudioPlayerService.AUDIO_VOLUME_MUTE";

    /**
     * Built lazily by startAudioPlay and kept for later channels; null means nothing is loaded, so
     * every use checks it first.
     */
    @Nullable
    private LiveAudioController controller;
    /**
     * Target for relayed controller events, set through the binder and cleared in onUnbind; while
     * it is null, eventListener drops events and returns its fallback values.
     */
    @Nullable
    private AbsController.ControllerEventListener controllerOwner;

    /**
     * Built once in onCreate and returned from every onBind, so all bound clients share the same
     * binder and the same controller.
     */
    @Nullable
    private PlayerBinder binder;

    /**
     * A null context is ignored; otherwise this asks the system to start the service, which leads
     * to onStartCommand with an intent that has no action.
     */
    public static void start(Context context) {
        if (context != null) {
            LogWriter.debug("AudioPlayerService", "start()");
            context.startService(new Intent(context, AudioPlayerService.class));
        }
    }

    /**
     * A null context is ignored; a stop request ends the service through onDestroy, which releases
     * the controller.
     */
    public static void stop(Context context) {
        if (context != null) {
            LogWriter.debug("AudioPlayerService", "stop()");
            context.stopService(new Intent(context, AudioPlayerService.class));
        }
    }

    @Override
    public void onCreate() {
        LogWriter.debug("AudioPlayerService", "onCreate()");
        binder = new PlayerBinder();
    }

    /**
     * Any action needs an existing controller and does nothing without one. Toggling treats a
     * prepared controller as playing: a prepared controller is stopped, and an unprepared one
     * starts its play procedure again. Returning START_STICKY lets the system recreate the service
     * after killing it and call this with a null intent, and that case skips every branch.
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        LogWriter.debug("AudioPlayerService", "onStartCommand()");

        if (intent != null) {
            String action = intent.getAction();
            LogWriter.debug("AudioPlayerService", "onStartCommand() " + action);
            if (AudioNotification.ACTION_PLAY_STOP_TOGGLE.equals(action)) {
                if (controller != null) {
                    if (controller.isMediaPrepared()) {
                        controller.stopMedia();
                    } else {
                        controller.startMediaPlayProcedure();
                    }
                }
            } else if (AudioNotification.ACTION_CLOSE.equals(action)) {
                // Releases the controller but leaves the service running, so a later
                // startAudioPlay builds a new controller.
                destroyController2();
            } else if (AUDIO_VOLUME_MUTE.equals(action)) {
                boolean isMute = intent.getBooleanExtra("isMute", false);
                // Both the controller and its player must exist, because the player may not be
                // created yet before preparation.
                if (controller != null && controller.mediaPlayer != null) {
                    controller.mediaPlayer.setVolume(isMute ? 0F : 1F, isMute ? 0F : 1F);
                }
            }
        }

        return START_STICKY;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        LogWriter.debug("AudioPlayerService", "onBind()");
        return binder;
    }

    /**
     * Only the event target is dropped, so audio keeps playing while no client is bound.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        LogWriter.debug("AudioPlayerService", "onUnbind()");
        controllerOwner = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        LogWriter.debug("AudioPlayerService", "onRebind()");
    }

    /**
     * Releases the controller before the framework teardown so playback does not outlive the
     * service.
     */
    @Override
    public void onDestroy() {
        LogWriter.debug("AudioPlayerService", "onDestroy()");

        destroyController2();
        super.onDestroy();
    }

    /**
     * Safe to call repeatedly: the field is nulled after destroy, so a second call does nothing,
     * and the next startAudioPlay starts from a fresh controller.
     */
    private void destroyController2() {
        LogWriter.debug("AudioPlayerService", "destroyController()");
        if (controller != null) {
            this.controller.destroy();
            this.controller = null;
        }
    }

    /**
     * Local binder whose methods read and write the service fields directly, so clients must run
     * in the same process to cast to it.
     */
    public class PlayerBinder extends Binder {

        public void setOnControllerOwner(AbsController.ControllerEventListener owner) {
            LogWriter.debug("AudioPlayerService", "setOnControllerOwner()");
            controllerOwner = owner;
        }

        /**
         * contentInfo must be a LiveChannel, or the cast throws. The first call builds the
         * controller with the live TV audio media type and the channel serviceId, skips the kids
         * lock check, and attaches eventListener. Later calls only swap the media id and content
         * info, so the host service and listener stay as they were. Both paths then start the play
         * procedure.
         */
        public void startAudioPlay(Object contentInfo) {
            LogWriter.debug("AudioPlayerService", "startAudioPlay()");
            LiveChannel channel = (LiveChannel)contentInfo;

            if (controller == null) {
                controller = new LiveAudioController(getBaseContext(), "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_AUDIO", channel.serviceId);
                controller.setContentInfo(contentInfo);
                controller.setHostService(AudioPlayerService.this);
                controller.setSkipKidsLockCheck(true);
                controller.setOnControllerEventListener(eventListener);
            } else {
                controller.setMediaId(channel.serviceId);
                controller.setContentInfo(contentInfo);
            }

            controller.startMediaPlayProcedure();
        }

        /**
         * Releases the controller entirely rather than pausing it, so resuming means a full
         * startAudioPlay.
         */
        public void stopAudioPlay() {
            LogWriter.debug("AudioPlayerService", "stopAudioPlay()");
            destroyController2();
        }

        /**
         * Reports the controller's prepared state, so muted playback still counts as playing; with
         * no controller the result is false.
         */
        public boolean isAudioPlaying() {
            boolean ison = (controller != null)? controller.isMediaPrepared() : false;
            LogWriter.debug("AudioPlayerService", "isAudioPlaying() " + ison);
            return ison;
        }

        /**
         * The window focus flag is passed to the controller's onMuteChanged; with no controller it
         * is ignored.
         */
        public void onWindowFocusChanged(boolean hasFocus) {
            LogWriter.debug("AudioPlayerService", "onWindowFocusChanged() "+hasFocus);
            if (controller != null) {
                controller.onMuteChanged(hasFocus);
            }
        }
    }

    // Forwards controller events to the bound owner, if any.
    private AbsController.ControllerEventListener eventListener = new AbsController.ControllerEventListener() {

        // Audio focus callbacks, stopAdvertisement and sound focus changes are accepted and
        // ignored here, so the owner never sees them.
        @Override
        public void onAudioFocusLoss() {
        }

        @Override
        public void onAudioFocusLossTransient() {
        }

        @Override
        public void requestShowLoading() {
            LogWriter.debug("AudioPlayerService", "requestShowLoading()");
            if (controllerOwner != null) {
                controllerOwner.requestShowLoading();
            }
        }

        @Override
        public void requestHideLoading() {
            LogWriter.debug("AudioPlayerService", "requestHideLoading()");
            if (controllerOwner != null) {
                controllerOwner.requestHideLoading();
            }
        }

        @Override
        public void requestStartAdvertisement(Bundle param) {
            LogWriter.debug("AudioPlayerService", "requestStartAdvertisement()");
            if (controllerOwner != null) {
                controllerOwner.requestStartAdvertisement(param);
            }
        }

        @Override
        public void requestStopAdvertisement() {
        }

        @Override
        public void requestIdentityVerification() {
            LogWriter.debug("AudioPlayerService", "requestIdentityVerification()");
            if (controllerOwner != null) {
                controllerOwner.requestIdentityVerification();
            }
        }

        @Override
        public void requestMediaCompleteScreen() {
            LogWriter.debug("AudioPlayerService", "requestMediaCompleteScreen()");
            if (controllerOwner != null) {
                controllerOwner.requestMediaCompleteScreen();
            }
        }

        @Override
        public void onSoundFocusChanged(int volume) {
        }

        @Override
        public void onMediaPlayProcedureBegin() {
            LogWriter.debug("AudioPlayerService", "onMediaPlayProcedureBegin()");
            if (controllerOwner != null) {
                controllerOwner.onMediaPlayProcedureBegin();
            }
        }

        @Override
        public void onMediaPlayProcedureEnd(AbsController controller) {
            LogWriter.debug("AudioPlayerService", "onMediaPlayProcedureEnd()");
            if (controllerOwner != null) {
                controllerOwner.onMediaPlayProcedureEnd(controller);
            }
        }

        @Override
        public void onMediaPrepared(int prepareEndPosition, final String playUrl) {
            LogWriter.debug("AudioPlayerService", "onMediaPrepared()");
            if (controllerOwner != null) {
                controllerOwner.onMediaPrepared(prepareEndPosition, playUrl);
            }
        }

        @Override
        public void onMediaStarted() {
            LogWriter.debug("AudioPlayerService", "onMediaStarted()");
            if (controllerOwner != null) {
                controllerOwner.onMediaStarted();
            }
        }

        // Progress goes to the owner without a log line, unlike most other relayed events.
        @Override
        public void onMediaProgress(int position) {
            if (controllerOwner != null) {
                controllerOwner.onMediaProgress(position);
            }
        }

        @Override
        public void onMediaPaused() {
            LogWriter.debug("AudioPlayerService", "onMediaPaused()");
            if (controllerOwner != null) {
                controllerOwner.onMediaPaused();
            }
        }

        @Override
        public void onMediaStopped() {
            LogWriter.debug("AudioPlayerService", "onMediaStopped()");
            if (controllerOwner != null) {
                controllerOwner.onMediaStopped();
            }
        }

        // Seek results are only logged and never reach the owner.
        @Override
        public void onMediaSeekComplete(int oldPosition, int newPosition) {
            LogWriter.debug("AudioPlayerService", "onMediaSeekComplete() "+ oldPosition + "/"+newPosition);
        }

        // The owner decides the completion result; without an owner the answer is false.
        @Override
        public boolean onMediaComplete(String msg) {
            LogWriter.debug("AudioPlayerService", "onMediaComplete()");
            if (controllerOwner != null) {
                return controllerOwner.onMediaComplete(msg);
            }

            return false;
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            LogWriter.debug("AudioPlayerService", "onVideoSizeChanged()");
            if (controllerOwner != null) {
                controllerOwner.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onMediaError(final AbsController controller, final int status, final int reason, final boolean isCallbackRecieved, final boolean loginNeeded) {
            LogWriter.debug("AudioPlayerService", "onMediaError()");
            if (controllerOwner != null) {
                controllerOwner.onMediaError(controller, status, reason, isCallbackRecieved, loginNeeded);
            }
        }

        @Override
        public void onEPGExpired() {
            LogWriter.debug("AudioPlayerService", "onEPGExpired()");
            if (controllerOwner != null) {
                controllerOwner.onEPGExpired();
            }
        }

        @Override
        public void onProgramNotExist() {
            LogWriter.debug("AudioPlayerService", "onProgramNotExist()");
            if (controllerOwner != null) {
                controllerOwner.onProgramNotExist();
            }
        }

        @Override
        public void onNoProgramRight(String reason) {
            LogWriter.debug("AudioPlayerService", "notifyNoProgramRight()");
            if (controllerOwner != null) {
                controllerOwner.onNoProgramRight(reason);
            }
        }

        @Override
        public void onPortraitFullVideo() {
            LogWriter.debug("AudioPlayerService", "onPortraitFullVideo()");
            if (controllerOwner != null) {
                controllerOwner.onPortraitFullVideo();
            }
        }

        // Query callbacks like this one and the two below return the owner's answer, or false when
        // no owner is bound.
        @Override
        public boolean isMuteState() {
            if (controllerOwner != null) {
                return controllerOwner.isMuteState();
            }

            return false;
        }

        @Override
        public void requestPlayPauseUI() {
            if (controllerOwner != null) {
                controllerOwner.requestPlayPauseUI();
            }
        }

        @Override
        public boolean onCheckBandPlaypack() {
            if (controllerOwner != null) {
                return controllerOwner.onCheckBandPlaypack();
            }
            return false;
        }

        @Override
        public void notifyBlockChannel() {
            if (controllerOwner != null) {
                controllerOwner.notifyBlockChannel();
            }
        }

        @Override
        public void onProgramChanged(LiveChannel channelInfo, LiveProgram programInfo) {
            LogWriter.debug("AudioPlayerService", "onProgramChanged()");
            if (controllerOwner != null) {
                controllerOwner.onProgramChanged(channelInfo, programInfo);
            }
        }


        // No-op: this service has no popup player to stop.
        @Override
        public void requestDuplicateStopPopupPlayer() {

        }

        @Override
        public boolean isMultiViewMode() {
            if (controllerOwner != null) {
                return controllerOwner.isMultiViewMode();
            }
            return false;
        }

        // Video-only queries get fixed answers: no last position (-1), video mode "mode_none", no
        // next series, no DeX mode and no control panel.
        @Override
        public int checkLastPlayPosition() {
            return -1;
        }

        @Override
        public void requestHideController() {
        }

        @Override
        public String getVideoMode() {
            return "mode_none";
        }

        @Override
        public void setupDownloadPlayingIconVisible(boolean b) {
        }

        @Override
        public ResponseNSMXPG_024.Series findNextSequenceContent(int contentType) {
            return null;
        }

        @Override
        public boolean isDexModeCheck() {
            return false;
        }

        // Volume requests go to the owner; without one, setupVolume does nothing and getVolume
        // reports 0.
        @Override
        public void setupVolume(int volume) {
            if (controllerOwner != null) {
                controllerOwner.setupVolume(volume);
            }
        }

        @Override
        public int getVolume() {
            if (controllerOwner != null) {
                return controllerOwner.getVolume();
            }
            return 0;
        }



        // Screen, tile, service error, buffering progress, time shift and last position callbacks
        // are accepted and ignored for audio-only playback.
        @Override
        public void requestPauseScreenIfNeeded() {
        }

        @Override
        public void initializeTileView() {
        }

        @Override
        public void requestServiceError(PopupPlayerService.PlayerState responseState) {
        }

        @Override
        public void notifySecondaryProgress(int percent) {
        }



        @Override
        public void toggleTimeShiftMode(boolean b, boolean b1) {
        }

        @Override
        public void setMediaParamLastPosition(int startPosition) {

        }

        @Override
        public ControlPanelView getControlPanel() {
            return null;
        }

    };
}
