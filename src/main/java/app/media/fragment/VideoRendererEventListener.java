package app.media.fragment;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Surface;

/** Listener of video renderer events. */
public interface VideoRendererEventListener {

    /**
     * Called when a decoder is created.
     *
     * @param decoderName The decoder that was created.
     * @param initializedTimestampMs The time at which initialization finished, in milliseconds.
     * @param initializationDurationMs The time taken to initialize the decoder.
     */
    void onDecoderInitialized(
            String decoderName, long initializedTimestampMs, long initializationDurationMs);

    /**
     * Called when the format of the media being consumed by the renderer changes.
     *
     * @param format The new format.
     */
    void onVideoInputFormatChanged(Tile format);

    /**
     * Called to report the number of frames dropped by the renderer.
     *
     * @param count The number of dropped frames.
     * @param elapsedMs The duration in milliseconds over which the frames were dropped.
     */
    void onDroppedFrames(int count, long elapsedMs);

    /**
     * Called with the {@link Surface} the video is rendered to.
     *
     * @param surface The {@link Surface}.
     */
    void onVideoSurfaceChanged(Surface surface);

    /** Called when the video becomes disabled. */
    void onVideoDisabled();

    /**
     * Called to report the video counters.
     *
     * @param counters The counters.
     */
    void onDecoderCountersUpdated(Tile counters);

    /**
     * Called when the video input format becomes disabled.
     *
     * @param format The format.
     */
    void onVideoInputFormatDisabled(RendererCounters format);

    /** Called when the size of the video changes. */
    void onVideoSizeChanged(
            int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    /** Called when the first frame is rendered. */
    void onRenderedFirstFrame();

    /**
     * Called with the audio session id.
     *
     * @param audioSessionId The audio session id.
     */
    void onAudioSessionId(int audioSessionId);

    /** Dispatches events to a {@link VideoRendererEventListener} on a target {@link Handler}. */
    final class EventDispatcher {

        @Nullable
        private final Handler handler;
        @Nullable private final VideoRendererEventListener listener;

        /**
         * @param handler A handler for dispatching events, or null if creating a dummy instance.
         * @param listener The listener to which events should be dispatched, or null if creating a
         *     dummy instance.
         */
        public EventDispatcher(
                @Nullable Handler handler, @Nullable VideoRendererEventListener listener) {
            // A real listener requires a handler; with a null listener the handler is dropped and
            // every notify method does nothing.
            this.handler = listener != null ? Assertions.checkNotNull(handler) : null;
            this.listener = listener;
        }

        /**
         * Events are posted rather than called directly, so the listener runs on the handler's
         * thread after this method returns, in posting order.
         */
        public void notifyVideoInputFormat(Tile format) {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoInputFormatChanged(format);
                            }
                        });
            }
        }

        public void notifyDecoderInitialized(
                String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onDecoderInitialized(
                                        decoderName, initializedTimestampMs, initializationDurationMs);
                            }
                        });
            }
        }

        /**
         * No copy is made here; the listener reads the counters later on the handler's thread.
         */
        public void notifyDecoderCounters(Tile counters) {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onDecoderCountersUpdated(counters);
                            }
                        });
            }
        }

        public void notifyDroppedFrames(int count, long elapsedMs) {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onDroppedFrames(count, elapsedMs);
                            }
                        });
            }
        }

        public void notifyVideoSizeChanged(
                int width,
                int height,
                int unappliedRotationDegrees,
                float pixelWidthHeightRatio) {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoSizeChanged(width, height, unappliedRotationDegrees,
                                        pixelWidthHeightRatio);
                            }
                        });
            }
        }

        public void notifyVideoSurfaceChanged(Surface surface) {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoSurfaceChanged(surface);
                            }
                        });
            }
        }

        public void notifyVideoInputFormatDisabled(RendererCounters format) {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the handler's thread just before the listener receives
                                // the format.
                                format.ensureUpdated();
                                listener.onVideoInputFormatDisabled(format);
                            }
                        });
            }
        }

        public void notifyRenderedFirstFrame() {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onRenderedFirstFrame();
                            }
                        });
            }
        }

        public void notifyAudioSessionId(int audioSessionId) {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onAudioSessionId(audioSessionId);
                            }
                        });
            }
        }

        public void notifyVideoDisabled() {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoDisabled();
                            }
                        });
            }
        }
    }
}
