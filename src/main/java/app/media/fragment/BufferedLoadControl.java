package app.media.fragment;

import com.lantalia.media.ibis.Logger;

/**
 * Controls buffering of media.
 *
 * <p>With a bitrate set, the buffer is bounded by fixed byte sizes derived from the bitrate and
 * the buffer durations.
 */
public class BufferedLoadControl implements LoadControl {
    private static final String TAG = "NeoLoadControl";

    /** Builder for {@link BufferedLoadControl}. */
    public static final class Builder {
        private int minBufferMs;
        private int maxBufferMs;
        private int bufferForPlaybackMs;
        private int bufferForPlaybackAfterRebufferMs;
        private final boolean prioritizeTimeOverSize;
        private int targetBufferBytes;
        private long bitrate;

        /** Constructs a new instance. */
        public Builder() {
            // Defaults: 15 s minimum, 30 s maximum, 2.5 s to start, 5 s to resume after a
            // rebuffer; -1 bytes means the size is derived from the selected tracks.
            minBufferMs = 15000;
            maxBufferMs = 30000;
            bufferForPlaybackMs = 2500;
            bufferForPlaybackAfterRebufferMs = 5000;
            targetBufferBytes = -1;
            prioritizeTimeOverSize = true;
            bitrate = 0;
        }

        /**
         * Sets the buffer duration parameters.
         *
         * @param minBufferMs The minimum duration of media that the player will attempt to ensure is
         *     buffered at all times, in milliseconds.
         * @param maxBufferMs The maximum duration of media that the player will attempt buffer, in
         *     milliseconds.
         * @return This builder, for convenience.
         */
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs) {
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            return this;
        }

        /**
         * Sets the duration of media that must be buffered for playback to start or resume.
         *
         * @param bufferForPlaybackMs The duration of media that must be buffered for playback to start
         *     or resume, in milliseconds.
         * @param bufferForPlaybackAfterRebufferMs The duration of media that must be buffered
         *     for playback to resume after a rebuffer, in milliseconds.
         * @return This builder, for convenience.
         */
        public Builder setPlaybackBufferMs(int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        /**
         * Sets the target buffer size in bytes. If set to -1, the target buffer size will be calculated
         * based on the selected tracks.
         *
         * @param targetBufferBytes The target buffer size in bytes.
         * @return This builder, for convenience.
         */
        public Builder setTargetBufferBytes(int targetBufferBytes) {
            this.targetBufferBytes = targetBufferBytes;
            return this;
        }

        public Builder setBitrate(long bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        /** Creates a {@link BufferedLoadControl}. */
        public BufferedLoadControl build() {

            // Both checks only log; build proceeds with the values as given.
            if (minBufferMs > maxBufferMs) {
                Logger.warn(TAG, "minimum buffer duration " + minBufferMs + " is larger than maximum buffer duration " + maxBufferMs);
            }
            if (targetBufferBytes < 4 * 1024 * 1024) {
                Logger.warn(TAG, "buffer is too small " + targetBufferBytes);
            }
            boolean useFixedBufferSize = false;
            int minBufferBytes = 0;
            int minPlaybackBufferBytes = 0;
            // A positive bitrate switches to fixed byte limits and replaces any target size set.
            // Example: 8,000,000 bit/s with 30,000 ms maximum gives 30,000,000 bytes, 2,500 ms
            // gives 2,500,000 to start and 5,000 ms gives 5,000,000 to resume.
            if (bitrate > 0) {
                useFixedBufferSize = true;
                targetBufferBytes = (int)(bitrate * maxBufferMs / 8 / 1000);
                minBufferBytes = (int)(bitrate * bufferForPlaybackMs / 8 / 1000);
                minPlaybackBufferBytes = (int)(bitrate * bufferForPlaybackAfterRebufferMs / 8 / 1000);
            }
            return new BufferedLoadControl(minBufferMs, maxBufferMs, bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs, targetBufferBytes, minBufferBytes, minPlaybackBufferBytes, useFixedBufferSize,
                    prioritizeTimeOverSize);
        }
    }

    private final PriorityControl priorityControl;
    private final DefaultAllocator allocator;

    private final long minBufferUs;
    private final long maxBufferUs;
    private final long bufferForPlaybackUs;
    private final long bufferForPlaybackAfterRebufferUs;
    private final int targetBufferBytesOverride;
    private final boolean prioritizeTimeOverSize;

    private boolean isBuffering;
    private int targetBufferSize;

    private int minBufferBytes;
    private int minPlaybackBufferBytes;
    private boolean useFixedBufferSize;

    public BufferedLoadControl(int minBufferMs,
                           int maxBufferMs,
                           int bufferForPlaybackMs,
                           int bufferForPlaybackAfterRebufferMs,
                           int targetBufferBytes,
                           int minBufferBytes,
                           int minPlaybackBufferBytes,
                           boolean useFixedBufferSize,
                           boolean prioritizeTimeOverSizeThresholds) {
        // Durations are kept in microseconds to match the bufferedDurationUs arguments.
        this.minBufferUs = minBufferMs * 1000L;
        this.maxBufferUs = maxBufferMs * 1000L;
        this.bufferForPlaybackUs = bufferForPlaybackMs * 1000L;
        this.bufferForPlaybackAfterRebufferUs = bufferForPlaybackAfterRebufferMs * 1000L;
        this.targetBufferBytesOverride = targetBufferBytes;
        this.prioritizeTimeOverSize = prioritizeTimeOverSizeThresholds;

        this.priorityControl = null;

        // Settings for fixed buffering
        this.minBufferBytes = minBufferBytes;
        this.minPlaybackBufferBytes = minPlaybackBufferBytes;
        this.useFixedBufferSize = useFixedBufferSize;

        this.allocator = new DefaultAllocator(true, 64 * 1024);
    }

    @Override
    public void onPrepared() {
        resetBuffer(false);
    }

    @Override
    public void onTracksSelected(
            TileCallbacks[] renderers, TileLevel trackGroups, TrackSelectionArray trackSelections) {
        // In fixed mode the allocator's target size is not set; the byte limits are checked in
        // this class instead.
        if (useFixedBufferSize) {
            targetBufferSize = targetBufferBytesOverride;
        } else {
            // -1 means the target is derived from the selected tracks' default sizes.
            targetBufferSize =  targetBufferBytesOverride == -1
                    ? calculateTargetBufferSize(renderers, trackSelections)
                    : targetBufferBytesOverride;
            this.allocator.setTargetBufferSize(targetBufferSize);
        }
    }

    @Override
    public void onStopped() {
        resetBuffer(true);
    }

    @Override
    public void onReleased() {
        resetBuffer(true);
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed) {
        int allocated = allocator.getTotalBytesAllocated();
        // isLoading is true once the allocated bytes reach the target, that is, the buffer is full
        // by size.
        boolean isLoading = allocated >= targetBufferSize;
        boolean wasLoading = isBuffering;

        if (useFixedBufferSize){
            isBuffering = !isLoading; // buffer until the target buffer size is reached
        } else {
            if (prioritizeTimeOverSize) {
                // Time first: below the minimum duration loading continues even when the byte
                // target is reached, and above the maximum it stops.
                isBuffering = (bufferedDurationUs < minBufferUs || (bufferedDurationUs <= maxBufferUs && !isLoading));
            } else {
                // Size first: a full byte target always stops loading. Between minimum and maximum
                // the previous state is kept, so once stopped, loading resumes only below the
                // minimum duration.
                isBuffering = !isLoading && (bufferedDurationUs < minBufferUs || (bufferedDurationUs <= maxBufferUs && isBuffering) );
            }
        }

        if (priorityControl != null && isBuffering != wasLoading) {
            if (isBuffering) {
                priorityControl.add(0);
            } else {
                priorityControl.remove(0);
            }
        }

        return isBuffering;
    }

    @Override
    public boolean shouldStartPlayback(
            long bufferedDurationUs, float playbackSpeed, boolean rebuffering) {
        if (useFixedBufferSize) {
            int allocated = allocator.getTotalBytesAllocated();
            // Fixed mode starts on bytes alone; duration and speed are ignored.
            return rebuffering ? (allocated >= minPlaybackBufferBytes) : (allocated >= minBufferBytes);
        }

        // Converts buffered media time to playout time at the current speed before comparing.
        bufferedDurationUs = MediaUtil.getPlayoutDurationForMediaDuration(bufferedDurationUs, playbackSpeed);
        long minBufferDurationUs = rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
        // A non-positive threshold starts playback at once; in size-first mode a full byte target
        // also suffices.
        return minBufferDurationUs <= 0
                || bufferedDurationUs >= minBufferDurationUs
                || (!prioritizeTimeOverSize && allocator.getTotalBytesAllocated() >= targetBufferSize);
    }

    @Override
    public long getBackBufferDurationUs() {
        return 0;
    }

    @Override
    public boolean retainBackBuffer() {
        return false;
    }

    /**
     * Sums a default size per renderer that has a selected track; renderers without a selection
     * add nothing. In fixed mode the current target is returned unchanged.
     */
    protected int calculateTargetBufferSize(
            TileCallbacks[] renderers, TrackSelectionArray trackSelectionArray) {
        if (useFixedBufferSize) {
            return targetBufferSize;
        }
        int targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelectionArray.get(i) != null) {
                targetBufferSize += MediaUtil.getDefaultBufferSize(renderers[i].getTrackType());
            }
        }
        return targetBufferSize;
    }

    /**
     * Resets the buffer. Unless a fixed buffer size is used, the target buffer size is cleared and,
     * if <code>full</code> is true, the allocator is reset.
     * @param full true if the underlying allocator should be reset
     */
    private void resetBuffer(boolean full) {
        // Target buffer size is calculated in {@link BufferedLoadControl#onTracksSelected}.
        // Reset it so that it is recalculated at the next onTracksSelected call.
        if (useFixedBufferSize) {
            // Fixed mode keeps the target size and the allocator across stop and release; only the
            // buffering state is cleared.
            if (priorityControl != null && isBuffering) {
                priorityControl.remove(0);
            }
            isBuffering = false;
        } else {
            targetBufferSize = 0;
            if (priorityControl != null && isBuffering) {
                priorityControl.remove(0);
            }
            isBuffering = false;
            // Only stop and release reset the allocator; prepare keeps it.
            if (full) {
                this.allocator.reset();
            }
        }
    }
}
