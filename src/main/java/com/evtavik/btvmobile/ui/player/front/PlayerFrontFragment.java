/*
 * Plays whatever the host activity currently holds on the host's shared player, with a surface
 * under a control panel. Start requests arrive as local broadcasts while the fragment is started,
 * or from onViewCreated for a live channel or a clip. A live channel plays its phone HLS URL with
 * the device ID appended, and a VOD plays its OTP's HD URL if present, otherwise the SD one. A
 * clip first asks a WatchThread for an OTP and plays the clip URL of the answer, and a download
 * plays its file path. play parks a URL in pendingUrl until surfaceCreated supplies a holder. The
 * panel's callbacks either drive the player directly or go to the host, and the host queries the
 * panel, tutorials and preview state through the public methods.
 */
package com.evtavik.btvmobile.ui.player.front;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.comment.CommonRequestParams;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.membership.ServicePermission;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.player.accesory.OtpManager;
import com.evtavik.btvmobile.ui.player.control.ControlPanel;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.util.MTVUtils;

import java.io.IOException;

/**
 * The player front of the older player host (MediaActivity): the host's player on a surface with
 * the control panel over it. It plays what the host's zapping and play broadcasts name: a live
 * channel with the live OTP, a VOD with its OTP answer, a clip with an OTP it asks for, or a
 * downloaded file; and it answers the host's questions about the panel and the preview. The
 * panel's buttons act on the player or go to the host.
 */
public class PlayerFrontFragment extends Fragment implements PlayerFrontView, SurfaceHolder.Callback,
        MusicPlayer.OnPreparedListener, MusicPlayer.OnErrorListener, ControlPanel.PanelEventListener {

    /**
     * Milliseconds the panel stays up after menuHideDelayed before hideMenuTask hides it.
     */
    private static final int MENU_HIDE_DELAY = 5000;

    private MediaActivity activity;
    private ControlPanel controlPanel;
    private MusicPlayer player;
    private SurfaceHolder surfaceHolder;
    /**
     * Holds the answer to this fragment's own clip OTP request; isPreview reads it for clips,
     * while a VOD uses the host's OTP.
     */
    private OtpInfo clipOtpInfo;
    /**
     * Holds the last URL requested while there was no surface; it is cleared only once playback is
     * actually set up.
     */
    private String pendingUrl;
    private final Handler handler = new Handler();

    private final Runnable hideMenuTask = new Runnable() {
        @Override
        public void run() {
            controlPanel.hide();
        }
    };

    private final Handler otpHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Answers arriving after the fragment is detached are dropped, and only a 15201
            // message with an OtpInfo payload is stored and played.
            if (isAdded() && msg.what == 15201 && msg.obj instanceof OtpInfo) {
                clipOtpInfo = (OtpInfo) msg.obj;
                play(clipOtpInfo.clipUrl);
            }
            return false;
        }
    });

    private final BroadcastReceiver playReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Showing the panel from a broadcast also schedules its hide, so it closes by itself
            // after MENU_HIDE_DELAY.
            if ("ACTION_SHOW_PLAYER_MENU".equals(action)) {
                controlPanel.show();
                menuHideDelayed();
            } else if ("ACTION_ZAPPING_LIVE".equals(action)) {
                playLive();
            } else if ("ACTION_PLAY_VOD".equals(action)
                    || ("ACTION_ZAPPING_VOD".equals(action) && intent.getBooleanExtra("KEY_BOOL_VOD_STRAIGHT_PLAY", false))) {
                // A VOD plays on ACTION_PLAY_VOD, or on a VOD zapping only when
                // KEY_BOOL_VOD_STRAIGHT_PLAY is true; a VOD zapping without that extra plays
                // nothing here.
                OtpInfo otpInfo = activity.getCurrentVODDetailInfo().otpInfo;
                // HD is preferred, so an OTP with only contentSDUrl plays SD; with neither URL,
                // play(null) clears any pending URL and plays nothing.
                if (otpInfo != null) play(otpInfo.contentHDUrl != null ? otpInfo.contentHDUrl : otpInfo.contentSDUrl);
            } else if ("ACTION_ZAPPING_CLIP".equals(action)) {
                requestClipOtp();
            } else if ("ACTION_PLAY_DOWNLOAD_VOD".equals(action) && activity.getDownloadItem() != null) {
                play(activity.getDownloadItem().getFilePath());
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MediaActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code: the surface is added first and the panel second, so the panel
        // draws over the video.
        FrameLayout root = new FrameLayout(getContext());
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(this);
        // The orientation is read once, when the view is made, and the panel type follows the
        // host's player type.
        controlPanel = new ControlPanel.PanelBuilder()
                .orientation(MTVUtils.isLandScape() ? ControlPanel.PanelBuilder.ORIENTATION_LANDSCAPE : ControlPanel.PanelBuilder.ORIENTATION_PORTRAIT)
                .type(activity.getPlayerType())
                .create(getContext());
        controlPanel.setOnPanelEventListener(this);
        root.addView(surfaceView);
        root.addView(controlPanel);
        return root;
    }

    /**
     * A new front starts what the host holds, as the zapping broadcast that went out with it came
     * before it listened: a live channel or a clip at once, a VOD on the host's play broadcast.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activity.getPlayerType() == DataTypes.ContentType.LIVE) {
            playLive();
        } else if (activity.getPlayerType() == DataTypes.ContentType.CLIP) {
            requestClipOtp();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SHOW_PLAYER_MENU");
        filter.addAction("ACTION_ZAPPING_LIVE");
        filter.addAction("ACTION_ZAPPING_VOD");
        filter.addAction("ACTION_ZAPPING_CLIP");
        filter.addAction("ACTION_PLAY_VOD");
        filter.addAction("ACTION_PLAY_DOWNLOAD_VOD");
        // The receiver lives from onStart to onStop, so broadcasts sent while the fragment is
        // stopped are not received; onViewCreated covers the first start for a live channel or a
        // clip.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(playReceiver, filter);
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(playReceiver);
        super.onStop();
    }

    /** The panel goes with the view: its ButterKnife bindings are released. */
    @Override
    public void onDestroyView() {
        // Pending hides are cancelled and playback stopped before the panel's bindings are
        // released, because hideMenuTask calls into the panel.
        handler.removeCallbacksAndMessages(null);
        stopPlayer();
        ButterKnife.unbind(controlPanel);
        super.onDestroyView();
    }

    private void playLive() {
        ChannelInfo channel = activity.getCurrentLIVEDetailInfo().channelInfo;
        if (channel != null) {
            // The device ID is added as a query parameter to the phone SD HLS URL; when the live
            // detail has no ChannelInfo, nothing plays.
            play(channel.HLSUrlPhoneSD + "?device_id=" + Btvmobile.getDeviceId_2());
        }
    }

    private void requestClipOtp() {
        // Each clip request starts a new worker that gets otpHandler; the request is sent only if
        // the worker's manager handler is non-null.
        WatchThread worker = new WatchThread(getContext(), otpHandler, "PlayerFrontFragment");
        worker.start();
        Handler manager = worker.getManagerHandler();
        if (manager != null) {
            CommonRequestParams request = new CommonRequestParams();
            request.deviceId = Btvmobile.getDeviceId_2();
            request.comType = MTVUtils.whatNetwork(getContext());
            request.serviceType = BtvCodeEnums.ProductType.CLIP;
            request.phoneNumber = Btvmobile.getMIN();
            request.identifier = activity.getCurrentCLIPDetailInfo().clipId;
            request.isPreview = false;
            manager.sendMessage(manager.obtainMessage(15101, request));
        }
        worker.destroy();
    }

    /** Plays url on the surface, or once the surface is there. */
    private void play(String url) {
        // pendingUrl is set before the checks so that, with no surface yet, surfaceCreated can
        // replay it; a null url also clears an earlier pending URL.
        pendingUrl = url;
        if (url == null || surfaceHolder == null) return;
        pendingUrl = null;
        // The player is fetched and rewired on every play, so this fragment follows whatever
        // instance the host returns and the current holder is bound as its display.
        player = activity.getPlayerInstance();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setDisplay(surfaceHolder);
        try {
            player.setDataSource(getContext(), Uri.parse(url));
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPlayer() {
        // Only a prepared player is stopped and reported, so stopping with nothing prepared leaves
        // the host's state alone.
        if (player != null && player.isPrepared()) {
            player.stop();
            activity.onPlayerStateChanged(false, false);
        }
    }

    @Override
    public void onPrepared(MusicPlayer mp) {
        mp.start();
        // Both the panel and the host learn that playback started; every call to
        // onPlayerStateChanged here passes false as the second argument.
        controlPanel.setPlayPauseButtonState(true);
        activity.onPlayerStateChanged(true, false);
    }

    @Override
    public boolean onError(MusicPlayer mp, int what, int extra) {
        controlPanel.setPlayPauseButtonState(false);
        activity.onPlayerStateChanged(false, false);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // A URL requested before the surface existed plays now.
        if (pendingUrl != null) play(pendingUrl);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Without a holder, later play calls only store pendingUrl; nothing is paused or stopped
        // here.
        surfaceHolder = null;
    }

    // ===================================== what the host asks

    public boolean isControlPanelShown() {
        // False before onCreateView, while the panel is still null.
        return controlPanel != null && controlPanel.getVisibility() == View.VISIBLE;
    }

    public void menuHideDelayed() {
        // Removing first keeps a single pending hide and restarts the full delay.
        handler.removeCallbacks(hideMenuTask);
        handler.postDelayed(hideMenuTask, MENU_HIDE_DELAY);
    }

    public void menuCancelHideDelayed() {
        handler.removeCallbacks(hideMenuTask);
    }

    public void hideControlPanel() {
        controlPanel.hide();
    }

    /** The preview notice is part of the control panel here; it goes with the panel. */
    public void hidePreviewPolicy() {
        controlPanel.hide();
    }

    public void handlePreviewPolicyUi() {
        // Outside preview nothing happens; in preview the panel is shown and given its usual
        // delayed hide.
        if (isPreview()) {
            controlPanel.show();
            menuHideDelayed();
        }
    }

    /** Preview: a live channel without permission in the live OTP, or content whose OTP says preview. */
    public boolean isPreview() {
        DataTypes.ContentType type = activity.getPlayerType();
        if (type == DataTypes.ContentType.LIVE) {
            // Permission comes from the live OTP for the host's current channel; a channel with no
            // entry counts as preview.
            ServicePermission permission = OtpManager.getChannelOTP(activity.getCurrentLIVEDetailInfo().channelInfo);
            return permission == null || !permission.isPermission;
        }
        // Any type other than LIVE or CLIP reads the host's VOD OTP; with no OTP yet, for example
        // before a clip's answer arrives, the result is false.
        OtpInfo otpInfo = type == DataTypes.ContentType.CLIP ? clipOtpInfo : activity.getCurrentVODDetailInfo().otpInfo;
        return otpInfo != null && otpInfo.isPreview;
    }

    public void setVolumeLevel(int level) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The level is clamped to 0..max for the music stream, so with a max of 15 a level of 20
        // sets 15 and -3 sets 0; flags 0 sets the volume without the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(level, max)), 0);
    }

    public boolean isOptionMenuShown() {
        return controlPanel.isOptionMenuShown();
    }

    public void toggleOptionMenuVisibility() {
        controlPanel.toggleOptionMenuVisibility();
    }

    public boolean isCenterSelectionShown() {
        return controlPanel.isCenterSelectionShown();
    }

    public void hideCenterSelection() {
        controlPanel.hideCenterSelection();
    }

    /** Shown once: the first time it is asked for. */
    public boolean showPortraitTutorialIfNeeded() {
        // The flag is written before the tutorial is shown, so even a tutorial dismissed at once
        // counts as seen.
        if ((Boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_PLAYER_PORTRAIT_TUTORIAL_SHOWN")) return false;
        MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_PLAYER_PORTRAIT_TUTORIAL_SHOWN", true);
        controlPanel.showPortraitTutorial();
        return true;
    }

    public boolean isPortraitTutorialShown() {
        return controlPanel.isPortraitTutorialShown();
    }

    public void hidePortraitTutorial() {
        controlPanel.hidePortraitTutorial();
    }

    /** Shown once, for a TLS channel. */
    @Override
    public boolean showTlsTutorialIfNeeded() {
        // Non-TLS player types return false without setting the flag, so a later TLS channel still
        // gets the tutorial once.
        if (!activity.getPlayerType().isTLS()
                || (Boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_PLAYER_TLS_TUTORIAL_SHOWN")) return false;
        MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_PLAYER_TLS_TUTORIAL_SHOWN", true);
        controlPanel.showTlsTutorial();
        return true;
    }

    @Override
    public boolean isTlsTutorialShown() {
        return controlPanel.isTlsTutorialShown();
    }

    @Override
    public void hideTlsTutorial() {
        controlPanel.hideTlsTutorial();
    }

    @Override
    public void setChattingButtonEffect(boolean enabled) {
        controlPanel.setChattingButtonEffect(enabled);
    }

    // ===================================== the control panel's buttons

    @Override
    public void onPlayPauseClick() {
        // Three cases: a playing player pauses, a prepared but paused one resumes, and with
        // nothing prepared a VOD asks the host to start watching; a live channel or clip with no
        // prepared player does nothing.
        if (player != null && player.isPlaying()) {
            player.pause();
            controlPanel.setPlayPauseButtonState(false);
        } else if (player != null && player.isPrepared()) {
            player.start();
            controlPanel.setPlayPauseButtonState(true);
        } else if (activity.getPlayerType() == DataTypes.ContentType.VOD) {
            activity.doWatchNow();
        }
    }

    @Override
    public void onSeekBarProgressDragStopped(int progress) {
        // The drag's progress goes straight to seekTo as a position; the drag is ignored when no
        // player is prepared.
        if (player != null && player.isPrepared()) player.seekTo(progress);
    }

    @Override
    public void onPlaySpeedSelected(int playSpeed) {
        // The panel's selection is updated even without a player, so the choice shows before
        // playback.
        if (player != null) player.setSpeed(playSpeed);
        controlPanel.setSelectedPlaySpeed(playSpeed);
    }

    @Override
    public void onSurroundSelected(MusicPlayer.SurroundType surround) {
        // As with speed, the panel records the surround choice even when there is no player yet.
        if (player != null) player.applySurroundEffect(surround, true);
        controlPanel.setSelectedSurround(surround);
    }

    @Override
    public void onAspectRatioSelected(int aspectRatio) {
        // Only the panel records the ratio; this front does not resize the surface.
        controlPanel.setSelectedAspectRatio(aspectRatio);
    }

    @Override
    public void onSpeedSelectClick() {
        controlPanel.showCenterSelection4PlaySpeed();
    }

    @Override
    public void onSurroundSelectClick() {
        controlPanel.showCenterSelection4Surround();
    }

    @Override
    public void onScreenRatioSelectClick() {
        controlPanel.showCenterSelection4AspectRatio();
    }

    @Override
    public void onMyOksusuClick() {
        activity.showMyOksusu();
    }

    @Override
    public void onLockChanged(boolean locked) {
        activity.onPlayerLockChanged(locked);
    }

    @Override
    public void onOptionMenuVisibilityChanged(boolean visible) {
        activity.onPlayerMenuVisibleChanged(visible);
    }

    @Override
    public void onChatClick() {
        activity.activateChatting();
    }

    @Override
    public void onOrientationToggleClick() {
        activity.transformOrientation();
    }

    // Definitions, prev/next, popup play, share, TV link, help and the TLS switch: this front
    // plays the one stream the host's OTP names, so these have nothing to act on.
    @Override
    public void onDefinitionSelected(DataTypes.LogServiceType definition) {
    }

    @Override
    public void onDefinitionSelectClick() {
    }

    @Override
    public void onSeekBarProgressChanged(boolean userUpdated, int progress) {
    }

    @Override
    public void onSeekBarProgressDragStarted(int progress) {
    }

    @Override
    public void onPlayPrevClick() {
    }

    @Override
    public void onPlayNextClick() {
    }

    @Override
    public void onPopupPlayerClick() {
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onFunctionTextClick() {
    }

    @Override
    public void onTvLinkClick() {
    }

    @Override
    public void onHelpClick() {
    }

    @Override
    public void onTlsHelpClick() {
    }

    @Override
    public void onCenterSelectionVisibilityChanged(boolean visible) {
    }

    @Override
    public void onPortraitTutorialDismissed() {
    }

    @Override
    public void onTlsToggleClick(boolean wantOn) {
    }
}
