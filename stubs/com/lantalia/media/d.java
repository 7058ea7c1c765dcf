package com.lantalia.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lantalia.media.callback.FragmentCallback;
import com.lantalia.media.callback.ManifestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the streaming player core (in the tree as IniMediaPlayer), whose decoding and
 * rendering engine can't be had. It renders nothing; it goes through the player's states and
 * reports what its callers wait for: onPrepared and onVideoSizeChanged after prepareAsync,
 * rendering start (info 3) after start, onSeekComplete after seekTo, onCompletion when the
 * position reaches the duration. Duration and video size are read with the platform's
 * MediaMetadataRetriever; a source it can't read (a live stream) has no duration (-1) and size 0x0,
 * and then plays until stopped. The position runs with the clock while playing.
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
    private Context context;
    private Uri uri;
    private Map<String, String> headers;
    private int durationMs = -1;
    private int videoWidth;
    private int videoHeight;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) {
                return;
            }
            positionMs = durationMs;
            state = PAUSED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(d.this);
            }
        }
    };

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
        this.context = context;
        this.uri = uri;
        this.headers = headers;
        state = INITIALIZED;
    }

    /**
     * Manifest and fragment callbacks are not kept here and are never called.
     */
    public void setManifestFilter(ManifestCallback callback) {
    }

    public void setFragmentFilter(FragmentCallback callback) {
    }

    /**
     * Surface, display, volume, speed and screen-on settings are dropped here, so nothing draws or
     * sounds.
     */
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int[] metadata = readMetadata();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (state != PREPARING) {
                            return;
                        }
                        durationMs = metadata[0];
                        videoWidth = metadata[1];
                        videoHeight = metadata[2];
                        state = PREPARED;
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(d.this);
                        }
                        if (onVideoSizeChangedListener != null) {
                            onVideoSizeChangedListener.onVideoSizeChanged(d.this, videoWidth, videoHeight);
                        }
                    }
                });
            }
        }, "d-prepare").start();
    }

    /** Duration in ms (-1 when unknown), video width and height (0 when unknown). */
    private int[] readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri == null ? null : uri.getScheme();
            if (scheme != null && scheme.startsWith("http")) {
                retriever.setDataSource(uri.toString(), headers != null ? headers : new HashMap<String, String>());
            } else {
                retriever.setDataSource(context, uri);
            }
            return new int[] {
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), -1),
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0),
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0)};
        } catch (RuntimeException e) {
            return new int[] {-1, 0, 0};
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (state == STARTED && durationMs >= 0) {
            handler.postDelayed(completion, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    public void start() {
        if (state != PREPARED && state != PAUSED && state != STARTED) {
            throw new IllegalStateException("start in state " + state);
        }
        if (state != STARTED) {
            if (durationMs >= 0 && positionMs >= durationMs) {
                positionMs = 0;
            }
            startedAt = SystemClock.elapsedRealtime();
            state = STARTED;
            scheduleCompletion();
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
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        if (state == STARTED) {
            positionMs = getCurrentPosition();
        }
        handler.removeCallbacks(completion);
        state = STOPPED;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        positionMs = 0;
        durationMs = -1;
        videoWidth = 0;
        videoHeight = 0;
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
        scheduleCompletion();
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

    /**
     * Fixed at false here, so a source with no duration still reports itself as not live.
     */
    public boolean isLive() {
        return false;
    }

    public int getCurrentPosition() {
        if (state == STARTED) {
            long position = positionMs + SystemClock.elapsedRealtime() - startedAt;
            return (int) (durationMs >= 0 ? Math.min(position, durationMs) : position);
        }
        return (int) positionMs;
    }

    public int getDuration() {
        return durationMs;
    }

    public long getMaxSeekToTime() {
        return -9223372036854775807L;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * There are no tracks here, so the selectTrack calls below have nothing to choose and are
     * ignored.
     */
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

        /** No adaptive representations: the stand-in plays one stream as it is. */
        public Object[] getRepresentations() {
            return new Object[0];
        }
    }
}
