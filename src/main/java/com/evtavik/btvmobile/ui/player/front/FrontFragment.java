/*
 * Plays the activity's current clip on the activity's player, drawn onto the activity's VR view.
 * When the VR view's surface is created, the player is bound to it. If the clip has a pre-roll
 * that has not finished, the pre-roll is shown first; otherwise an OTP request goes out at once,
 * and onPreRollComplete sends the same request after a pre-roll. The OTP handler stores the
 * OtpInfo and prepares its clip URL asynchronously, and onPrepared starts playback. A local
 * back-key broadcast, listened for only between onStart and onStop, finishes the activity.
 */
package com.evtavik.btvmobile.ui.player.front;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.comment.CommonRequestParams;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.ui.media.MediaCardboardActivity;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.vrlib.VrView;

import java.io.IOException;

/**
 * Player front of the cardboard (360 VR) clip screen: the activity's player drawing on its VR
 * view, the pre-roll first when the clip has one, then the clip's OTP and its stream. The VR back
 * key closes the screen.
 */
public class FrontFragment extends Fragment implements SurfaceHolder.Callback, MusicPlayer.OnPreparedListener,
        MusicPlayer.OnErrorListener {

    /**
     * Set in onAttach by a cast, so any other host fails there with ClassCastException and every
     * later callback can rely on it.
     */
    private MediaCardboardActivity activity;
    private MusicPlayer player;
    private OtpInfo otpInfo;
    /**
     * Outlives surface re-creation, so a surface recreated after the pre-roll finished goes
     * straight to the OTP request and does not show the pre-roll again.
     */
    private boolean preRollDone = false;

    private final Handler otpHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after the fragment has left its activity are dropped, as is
            // anything but a 15201 message with an OtpInfo payload; returning false lets the
            // Handler's own handleMessage run as well.
            if (isAdded() && msg.what == 15201 && msg.obj instanceof OtpInfo) {
                otpInfo = (OtpInfo) msg.obj;
                play();
            }
            return false;
        }
    });

    private final BroadcastReceiver backKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            activity.finish();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MediaCardboardActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VrView vrView = activity.getVRViewInstance();
        vrView.getHolder().addCallback(this);
        return vrView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered with the local broadcast manager, so only in-process broadcasts reach it; the
        // matching unregister is in onStop.
        LocalBroadcastManager.getInstance(activity).registerReceiver(backKeyReceiver, new IntentFilter("ACTION_VR_BACK_KEY_PRESSED"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(backKeyReceiver);
        super.onStop();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player is fetched and rewired on every surfaceCreated, so its display always points
        // at the current holder.
        player = activity.getPlayerInstance();
        player.setDisplay(holder);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        // The preRollDone check keeps the pre-roll from showing again when the surface is
        // recreated, for example after the screen goes away and comes back.
        if (!preRollDone && activity.getCurrentCLIPInfo().isPreRoll) {
            activity.showPreRoll(this);
        } else {
            requestPlayOtp();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is only paused, not stopped, and the activity is told that playback stopped
        // even when the player was not playing.
        if (player != null && player.isPlaying()) player.pause();
        activity.playerStateChanged(false);
    }

    public void onPreRollComplete() {
        preRollDone = true;
        // The activity hears that the pre-roll is over before the OTP request goes out, the same
        // request surfaceCreated makes when there is no pre-roll.
        activity.callbackPreRoll();
        requestPlayOtp();
    }

    private void requestPlayOtp() {
        // Each request starts a new worker with otpHandler; if the worker's manager handler is
        // null, nothing is sent.
        WatchThread worker = new WatchThread(activity, otpHandler, "FrontFragment");
        worker.start();
        Handler manager = worker.getManagerHandler();
        if (manager != null) {
            CommonRequestParams request = new CommonRequestParams();
            request.deviceId = Btvmobile.getDeviceId_2();
            request.comType = MTVUtils.whatNetwork(activity);
            request.serviceType = BtvCodeEnums.ProductType.CLIP;
            request.phoneNumber = Btvmobile.getMIN();
            request.identifier = activity.getCurrentCLIPInfo().contentID;
            request.isPreview = false;
            manager.sendMessage(manager.obtainMessage(15101, request));
        }
        worker.destroy();
    }

    private void play() {
        try {
            // The device ID is appended as a query parameter: a clipUrl ending in clip.m3u8 with
            // device ID D1 becomes clip.m3u8?device_id=D1.
            player.setDataSource(activity, Uri.parse(otpInfo.clipUrl + "?device_id=" + Btvmobile.getDeviceId_2()));
            // Preparation is asynchronous; playback starts in onPrepared.
            player.prepareAsync();
        } catch (IOException e) {
            // A data-source failure is only logged; the activity's playing state is not changed
            // here.
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MusicPlayer mp) {
        mp.start();
        activity.playerStateChanged(true);
    }

    @Override
    public boolean onError(MusicPlayer mp, int what, int extra) {
        activity.playerStateChanged(false);
        return true;
    }

    public boolean isPreview() {
        // False until an OTP answer has been stored.
        return otpInfo != null && otpInfo.isPreview;
    }
}
