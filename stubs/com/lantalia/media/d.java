package com.lantalia.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lantalia.media.callback.FragmentCallback;
import com.lantalia.media.callback.ManifestCallback;

import java.util.Map;

/**
 * Plain stand-in for the streaming player core (in the tree as IniMediaPlayer), whose decoding and
 * rendering engine can't be had. It renders nothing and loads nothing; it goes through the player's
 * states and reports what its callers wait for: onPrepared after prepareAsync, rendering start
 * (info 3) after start, onSeekComplete after seekTo. The position runs with the clock while
 * playing; the duration is unknown (-1), so playback never completes.
 */
public class d {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
            PAUSED = 5, STOPPED = 6, END = 7;

    private final Handler handler;
    private int state = IDLE;
    private long positionMs;
    private long startedAt;
    private boolean renderingStarted;

    private c_2 onCompletionListener;
    private d_2 onErrorListener;
    private e onInfoListener;
    private g onPreparedListener;
    private i_2 onSeekCompleteListener;
    private l onVideoSizeChangedListener;

    public d() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setDataSource(Context context, Uri uri) {
        setDataSource(context, uri, null);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        state = INITIALIZED;
    }

    public void setManifestFilter(ManifestCallback callback) {
    }

    public void setFragmentFilter(FragmentCallback callback) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void setSpeed(int percent) {
    }

    public void prepareAsync() {
        prepareAsync(-1, null);
    }

    public void prepareAsync(int position, PlayerConfig config) {
        if (state != INITIALIZED && state != STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        positionMs = Math.max(0, position);
        renderingStarted = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != PREPARING) {
                    return;
                }
                state = PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(d.this);
                }
            }
        });
    }

    public void start() {
        if (state != PREPARED && state != PAUSED && state != STARTED) {
            throw new IllegalStateException("start in state " + state);
        }
        if (state != STARTED) {
            startedAt = SystemClock.elapsedRealtime();
            state = STARTED;
        }
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == STARTED && onInfoListener != null) {
                        onInfoListener.onInfo(d.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        if (state == STARTED) {
            positionMs = getCurrentPosition();
            state = PAUSED;
        }
    }

    public void stop() {
        if (state == STARTED) {
            positionMs = getCurrentPosition();
        }
        state = STOPPED;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        positionMs = 0;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = END;
    }

    public void seekTo(int msec) {
        if (state == STARTED) {
            startedAt = SystemClock.elapsedRealtime();
        }
        positionMs = msec;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(d.this);
                }
            }
        });
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public boolean isLive() {
        return false;
    }

    public int getCurrentPosition() {
        if (state == STARTED) {
            return (int) (positionMs + SystemClock.elapsedRealtime() - startedAt);
        }
        return (int) positionMs;
    }

    public int getDuration() {
        return -1;
    }

    public long getMaxSeekToTime() {
        return -9223372036854775807L;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public m[] getTrackInfo() {
        return new m[0];
    }

    public void selectTrack(int index) {
    }

    public void selectTrack(int type, int[] representations) {
    }

    public void setOnCompletionListener(c_2 listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(d_2 listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(e listener) {
        onInfoListener = listener;
    }

    public void setOnPreparedListener(g listener) {
        onPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(i_2 listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(l listener) {
        onVideoSizeChangedListener = listener;
    }

    /** Completion of playback. */
    public interface c_2 {
        void onCompletion(d mp);
    }

    /** An error; true when handled. */
    public interface d_2 {
        boolean onError(d mp, int what, int extra);
    }

    /** Information, such as rendering start (3). */
    public interface e {
        boolean onInfo(d mp, int what, int extra);
    }

    /** The player is prepared. */
    public interface g {
        void onPrepared(d mp);
    }

    /** A seek has finished. */
    public interface i_2 {
        void onSeekComplete(d mp);
    }

    /** The video size is known. */
    public interface l {
        void onVideoSizeChanged(d mp, int width, int height);
    }

    /** One track of the stream. */
    public static class m {
        private final int trackType;
        private final String mimeType;

        m(int trackType, String mimeType) {
            this.trackType = trackType;
            this.mimeType = mimeType;
        }

        public int getTrackType() {
            return trackType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }
}
