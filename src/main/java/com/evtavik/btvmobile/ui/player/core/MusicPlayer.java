package com.evtavik.btvmobile.ui.player.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.evtavik.btvmobile.membership.OtpInfo;
import com.lantalia.media.d;

import java.io.IOException;

/**
 * The player of the older player screens and of the audio service, on the streaming player core
 * the current player plays through (com.lantalia.media.d): the app's listeners (which get this
 * player), a once-a-second progress callback while playing, the prepared and paused states, and
 * the surround preset chosen (one per SurroundType). The older SDK's settings (the OTP and client
 * id it sent with its requests, its GL texture output, its surround engine) have no counterpart in
 * that core, which plays the address it is given (the OTP answer's address, with the device id).
 */
public class MusicPlayer {

    /** Surround presets in the order the SDK numbers them. */
    public enum SurroundType {
        OFF, NEAR, BALANCED, HALL
    }

    public interface OnPreparedListener {
        void onPrepared(MusicPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MusicPlayer mp, int what, int extra, Object obj);
    }

    public interface OnErrorListener {
        boolean onError(MusicPlayer mp, int what, int extra);
    }

    public interface OnProgressListener {
        void onMediaProgress();
    }

    private static final long PROGRESS_INTERVAL = 1000;

    private static SurroundType surroundEffect = SurroundType.OFF;

    private final d core = new d();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnProgressListener progressListener;
    private boolean prepared;
    private boolean paused;

    public MusicPlayer(Context context) {
        this(context, false);
    }

    /**
     * @param glesTexture true for the cardboard (VR) screen, whose SDK drew the video into a GL
     *                    texture; the core draws on the surface it is given either way.
     */
    public MusicPlayer(Context context, boolean glesTexture) {
        core.setOnPreparedListener(new d.g() {
            @Override
            public void onPrepared(d mp) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(MusicPlayer.this);
                }
            }
        });
        core.setOnInfoListener(new d.e() {
            @Override
            public boolean onInfo(d mp, int what, int extra) {
                return infoListener != null && infoListener.onInfo(MusicPlayer.this, what, extra, null);
            }
        });
        core.setOnErrorListener(new d.d_2() {
            @Override
            public boolean onError(d mp, int what, int extra) {
                return errorListener != null && errorListener.onError(MusicPlayer.this, what, extra);
            }
        });
    }

    /** The SDK's native library and defaults; the core needs neither. */
    public static void loadLibraryWithDefaultConfigurations(Context context) {
    }

    /** The SDK sent the OTP with its stream requests; the core plays the OTP answer's address. */
    public static void updateOTP(OtpInfo otpInfo) {
    }

    /** The SDK sent the client id with its stream requests; the core makes no requests of its own. */
    public static void setClientID(String clientId) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnMediaProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Paused by pause() and not started, stopped or reset since. */
    public boolean isPaused() {
        return paused;
    }

    public void setDisplay(SurfaceHolder holder) {
        core.setDisplay(holder);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        core.setDataSource(context, uri);
    }

    public void prepareAsync() {
        core.prepareAsync();
    }

    public void start() {
        core.start();
        paused = false;
        handler.removeCallbacks(progressTicker);
        handler.postDelayed(progressTicker, PROGRESS_INTERVAL);
    }

    public void pause() {
        if (isPlaying()) paused = true;
        core.pause();
    }

    public void stop() {
        paused = false;
        core.stop();
    }

    public void reset() {
        handler.removeCallbacks(progressTicker);
        prepared = false;
        paused = false;
        core.reset();
    }

    public void release() {
        handler.removeCallbacks(progressTicker);
        prepared = false;
        preparedListener = null;
        infoListener = null;
        errorListener = null;
        progressListener = null;
        core.release();
    }

    public boolean isPlaying() {
        return core.isPlaying();
    }

    public void seekTo(int msec) {
        core.seekTo(msec);
    }

    public int getCurrentPosition() {
        return core.getCurrentPosition();
    }

    public int getDuration() {
        return core.getDuration();
    }

    public void setSpeed(int speed) {
        core.setSpeed(speed);
    }

    /** Position in percent of the duration, 0 while the duration is unknown. */
    public int getProgressPercentage() {
        int duration = getDuration();
        return duration > 0 ? (int) (getCurrentPosition() * 100L / duration) : 0;
    }

    public SurroundType getSurroundEffect() {
        return surroundEffect;
    }

    /**
     * Sets the surround preset for type; with remember, type is also the effect that
     * getSurroundEffect gives from now on (for the next players too). The core has no surround
     * engine to apply it to.
     */
    public void applySurroundEffect(SurroundType type, boolean remember) {
        if (remember) {
            surroundEffect = type;
        }
    }

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                if (progressListener != null) {
                    progressListener.onMediaProgress();
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };
}
