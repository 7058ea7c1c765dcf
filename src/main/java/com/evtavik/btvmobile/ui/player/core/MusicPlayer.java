package com.evtavik.btvmobile.ui.player.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtavik.btvmobile.membership.OtpInfo;
import com.lantalia.mediaplayer.Configuration;
import com.lantalia.mediaplayer.MediaPlayer;

/**
 * The player of the older player screens and of the audio service: the streaming player SDK's
 * MediaPlayer with the app's listeners (which get this player), a once-a-second progress callback
 * while playing, the prepared state, the OTP and client id the SDK sends with its requests, and the
 * SDK's surround effect (one preset per SurroundType).
 */
public class MusicPlayer extends MediaPlayer {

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
     * @param glesTexture true for the cardboard (VR) screen, which draws the video from a GL texture.
     */
    public MusicPlayer(Context context, boolean glesTexture) {
        super();
        Configuration.getInstance().set(Configuration.PLAYER_USE_GLES_TEXTURE, String.valueOf(glesTexture));
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(MusicPlayer.this);
                }
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra, Object obj) {
                return infoListener != null && infoListener.onInfo(MusicPlayer.this, what, extra, obj);
            }
        });
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return errorListener != null && errorListener.onError(MusicPlayer.this, what, extra);
            }
        });
    }

    public static void loadLibraryWithDefaultConfigurations(Context context) {
        MediaPlayer.loadLibrary(context);
        Configuration.getInstance().set(Configuration.PLAYER_ENABLE_FMAS, "true");
    }

    /** The OTP the SDK sends with the stream requests from now on. */
    public static void updateOTP(OtpInfo otpInfo) {
        Configuration config = Configuration.getInstance();
        config.set(Configuration.SKB_ENABLE_OTP_VALUE, String.valueOf(otpInfo != null && otpInfo.OTP != null));
        config.set(Configuration.SKB_OTP_VALUE, otpInfo != null ? otpInfo.OTP : null);
    }

    public static void setClientID(String clientId) {
        Configuration.getInstance().set(Configuration.SKB_PARAM_CLIENT_ID, clientId);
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

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        paused = true;
    }

    @Override
    public void stop() throws IllegalStateException {
        paused = false;
        super.stop();
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        paused = false;
        handler.removeCallbacks(progressTicker);
        handler.postDelayed(progressTicker, PROGRESS_INTERVAL);
    }

    @Override
    public void reset() {
        handler.removeCallbacks(progressTicker);
        prepared = false;
        paused = false;
        super.reset();
    }

    @Override
    public void release() {
        handler.removeCallbacks(progressTicker);
        prepared = false;
        preparedListener = null;
        infoListener = null;
        errorListener = null;
        progressListener = null;
        super.release();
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
     * Sets the SDK's surround preset for type; with remember, type is also the effect that
     * getSurroundEffect gives from now on (for the next players too).
     */
    public void applySurroundEffect(SurroundType type, boolean remember) {
        if (remember) {
            surroundEffect = type;
        }
        try {
            FMAS_setPreset(type.ordinal());
        } catch (IllegalStateException e) {
            e.printStackTrace();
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
