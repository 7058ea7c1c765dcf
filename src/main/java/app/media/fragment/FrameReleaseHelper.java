/*
 * Turns a frame's unadjusted release time into one smoothed against the frame timeline and snapped
 * to the display's vsync. adjustReleaseTime pairs a frame time with a release time, averages frame
 * spacing once six new frames have arrived, and resyncs when the two drift apart by more than
 * 20,000,000. It then moves the result to the nearest sampled vsync minus 80% of a period. enable
 * starts vsync sampling and reads the refresh rate before frames are adjusted, and disable undoes
 * it; one shared VsyncSampler thread serves every instance.
 */
package app.media.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;

/** Adjusts video frame release times to match the vsync of the default display. */
@TargetApi(16)
public final class FrameReleaseHelper {

    /**
     * Null when no context was given, which disables snapping and refresh tracking; vsyncSampler
     * is null exactly when this is.
     */
    private final WindowManager windowManager;
    /**
     * Created only on API 17 and above when a DisplayManager is available.
     */
    @Nullable private final DisplayRefreshListener displayListener;
    @Nullable private final VsyncSampler vsyncSampler;

    /**
     * Length of one vsync period and how far ahead of the target vsync a frame is released, both
     * set by updateRefreshRate.
     */
    private long vsyncDurationNs;
    private long vsyncOffsetNs;

    /**
     * Sync state: anchorTimeNs and lastSystemTimeNs pair a frame time with a release time, and
     * frameCount counts distinct frame times seen since that pairing.
     */
    private boolean synced;
    private long previousReleaseTimeNs;
    private long lastReleaseTimeNs;
    private long lastInputTimeMs;
    private long anchorTimeNs;
    private long lastSystemTimeNs;
    private long frameCount;

    /** Constructs an instance without a context. */
    public FrameReleaseHelper() {
        this(null);
    }

    /**
     * Constructs an instance using the passed context.
     *
     * @param context A context, or null.
     */
    public FrameReleaseHelper(@Nullable Context context) {
        if (context != null) {
            context = context.getApplicationContext();
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } else {
            windowManager = null;
        }
        if (windowManager != null) {
            displayListener =
                    (MediaUtil.SDK_INT >= 17)
                            ? createDisplayListener(context)
                            : null;
            vsyncSampler = VsyncSampler.getInstance();
        } else {
            displayListener = null;
            vsyncSampler = null;
        }
        // This marker means not yet measured; adjustReleaseTime skips snapping while
        // vsyncDurationNs still holds it.
        vsyncDurationNs = -9223372036854775807L;
        vsyncOffsetNs = -9223372036854775807L;
    }

    /** Enables the helper. */
    public void enable() {
        // Forces the next adjustReleaseTime call to resync instead of reusing anchors from before
        // the helper was disabled.
        synced = false;
        if (windowManager != null) {
            vsyncSampler.start();
            if (displayListener != null) {
                displayListener.register();
            }
            updateRefreshRate();
        }
    }

    /** Disables the helper. */
    public void disable() {
        if (windowManager != null) {
            if (displayListener != null) {
                displayListener.unregister();
            }
            vsyncSampler.stop();
        }
    }

    /**
     * Called when a frame is about to be released.
     *
     * @param inTimeMs The frame's presentation time.
     * @param releaseTimeNs The unadjusted release time, in nanoseconds.
     * @return The adjusted release time, in nanoseconds.
     */
    public long adjustReleaseTime(long inTimeMs, long releaseTimeNs) {
        long inTimeNs = inTimeMs * 1000;
        long adjustedInTimeNs = inTimeNs;
        if (synced) {
            // If the input time has changed since the last call, count one more frame.
            if (inTimeMs != lastInputTimeMs) {
                // Repeated calls with the same input time leave frameCount and
                // previousReleaseTimeNs unchanged, so the same frame gets the same adjusted time.
                frameCount++;
                previousReleaseTimeNs = lastReleaseTimeNs;
            }
            if (frameCount >= 6) {
                // At least 6 frames have elapsed since the last sync. Use them to calculate the
                // adjusted inTimeNs to use.
                long elapsedFrameTimeNs = inTimeNs - anchorTimeNs;
                // Adds the average spacing since the anchor to the previous adjusted time. With
                // the anchor at 0 and frames every 33,000, the sixth frame has 198,000 elapsed
                // over frameCount 6, so it lands 33,000 after the fifth, at 198,000.
                adjustedInTimeNs = previousReleaseTimeNs + (elapsedFrameTimeNs / frameCount);
                if (isDriftTooLarge(adjustedInTimeNs, releaseTimeNs)) {
                    // The drift is too large, so sync again.
                    synced = false;
                    adjustedInTimeNs = inTimeNs;
                } else {
                    releaseTimeNs = lastSystemTimeNs + (adjustedInTimeNs - anchorTimeNs);
                }
            } else {
                // Before six frames the unadjusted release time passes through, but drift is still
                // checked.
                if (isDriftTooLarge(inTimeNs, releaseTimeNs)) {
                    synced = false;
                }
            }
        }
        // Makes this frame the new anchor and restarts the count; this also happens on the first
        // call after enable.
        if (!synced) {
            // (Re)sync
            anchorTimeNs = inTimeNs;
            lastSystemTimeNs = releaseTimeNs;
            frameCount = 0;
            synced = true;
        }
        lastInputTimeMs = inTimeMs;
        lastReleaseTimeNs = adjustedInTimeNs;

        if (vsyncSampler == null || vsyncDurationNs == -9223372036854775807L) {
            return releaseTimeNs;
        }
        long sampledVsyncTimeNs = vsyncSampler.sampledVsyncTimeNs;
        if (sampledVsyncTimeNs == -9223372036854775807L) {
            return releaseTimeNs;
        }
        // Find the timestamp of the closest vsync. This is the vsync that we're targeting.
        long snappedTimeNs = closestVsync(releaseTimeNs, sampledVsyncTimeNs, vsyncDurationNs);
        // Release ahead of the target vsync by the vsync offset.
        return snappedTimeNs - vsyncOffsetNs;
    }

    @TargetApi(17)
    private DisplayRefreshListener createDisplayListener(final Context context) {
        DisplayManager displayManager =
                (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return displayManager == null ? null : new DisplayRefreshListener(displayManager);
    }

    private void updateRefreshRate() {
        Display display = windowManager.getDefaultDisplay();
        if (display != null) {
            double defaultRefreshRate = display.getRefreshRate();
            // At 60 Hz this gives a period of 16,666,666 and an offset of 13,333,332, which is 80%
            // of it.
            vsyncDurationNs = (long) (1000000000 / defaultRefreshRate);
            vsyncOffsetNs = (vsyncDurationNs * 80) / 100;
        }
    }

    private boolean isDriftTooLarge(long frameTimeNs, long releaseTimeNs) {
        long elapsedFrameTimeNs = frameTimeNs - anchorTimeNs;
        long elapsedSystemTimeNs = releaseTimeNs - lastSystemTimeNs;
        // Compares how far release time advanced with how far frame time advanced since the
        // anchor; a gap beyond 20,000,000 in either direction triggers a resync.
        long msDiff = elapsedSystemTimeNs - elapsedFrameTimeNs;
        return Math.abs(msDiff) > 20000000;
    }

    private static long closestVsync(
            long releaseTime, long sampledVsyncTime, long vsyncDuration) {
        // Division truncates toward zero, so snappedTimeNs can fall on either side of releaseTime;
        // the branch below takes the neighbouring vsync on the other side.
        long vsyncCount = (releaseTime - sampledVsyncTime) / vsyncDuration;
        long snappedTimeNs = sampledVsyncTime + (vsyncDuration * vsyncCount);
        long snappedBeforeNs;
        long snappedAfterNs;
        if (releaseTime <= snappedTimeNs) {
            snappedBeforeNs = snappedTimeNs - vsyncDuration;
            snappedAfterNs = snappedTimeNs;
        } else {
            snappedBeforeNs = snappedTimeNs;
            snappedAfterNs = snappedTimeNs + vsyncDuration;
        }
        long snappedAfterDiff = snappedAfterNs - releaseTime;
        long snappedBeforeDiff = releaseTime - snappedBeforeNs;
        // With vsyncs at 0 and a period of 16,666,666, a release at 40,000,000 lies between
        // 33,333,332 and 49,999,998, with gaps of 6,666,668 and 9,999,998, so the earlier vsync
        // wins; ties also go to the earlier one.
        return snappedAfterDiff < snappedBeforeDiff ? snappedAfterNs : snappedBeforeNs;
    }

    @TargetApi(17)
    private final class DisplayRefreshListener
            implements android.hardware.display.DisplayManager.DisplayListener {

        private final android.hardware.display.DisplayManager displayManager;

        public DisplayRefreshListener(android.hardware.display.DisplayManager displayManager) {
            this.displayManager = displayManager;
        }

        public void register() {
            displayManager.registerDisplayListener(this, null);
        }

        public void unregister() {
            displayManager.unregisterDisplayListener(this);
        }

        @Override
        public void onDisplayAdded(int displayId) {
            // Do nothing.
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            // Do nothing.
        }

        @Override
        public void onDisplayChanged(int displayId) {
            if (displayId == Display.DEFAULT_DISPLAY) {
                updateRefreshRate();
            }
        }
    }

    /**
     * Samples display vsync timestamps. A single instance using a single {@link Choreographer} is
     * shared by all {@link FrameReleaseHelper} instances.
     */
    private static final class VsyncSampler implements Handler.Callback, Choreographer.FrameCallback {

        private static final int CREATE_CHOREOGRAPHER = 0;
        private static final int MSG_ADD_OBSERVER = 1;
        private static final int MSG_REMOVE_OBSERVER = 2;
        /**
         * Created once at class initialization, so every helper shares one owner thread and one
         * Choreographer.
         */
        private static final VsyncSampler INSTANCE = new VsyncSampler();

        /**
         * Volatile because doFrame writes it on the owner thread while adjustReleaseTime reads it
         * from the caller's thread.
         */
        public volatile long sampledVsyncTimeNs;

        private final Handler handler;
        private final HandlerThread choreographerOwnerThread;

        private int observerCount;
        private Choreographer choreographer;

        public static VsyncSampler getInstance() {
            return INSTANCE;
        }

        private VsyncSampler() {
            sampledVsyncTimeNs = -9223372036854775807L;
            choreographerOwnerThread = new HandlerThread("ChoreographerOwner:Handler");
            choreographerOwnerThread.start();
            handler = new Handler(choreographerOwnerThread.getLooper(), this);
            // Messages run in order on the owner thread, so the Choreographer exists before any
            // add or remove message is handled; Choreographer.getInstance binds it to that
            // thread's looper.
            handler.sendEmptyMessage(CREATE_CHOREOGRAPHER);
        }

        public void start() {
            handler.sendEmptyMessage(MSG_ADD_OBSERVER);
        }

        public void stop() {
            handler.sendEmptyMessage(MSG_REMOVE_OBSERVER);
        }

        @Override
        public void doFrame(long vsyncTimeNs) {
            sampledVsyncTimeNs = vsyncTimeNs;
            // Reposts with a 500 ms delay, so the sample refreshes about twice a second rather
            // than on every frame.
            choreographer.postFrameCallbackDelayed(this, 500);
        }

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case CREATE_CHOREOGRAPHER:
                    {
                        createChoreographerInstanceInternal();
                        return true;
                    }
                case MSG_ADD_OBSERVER:
                    {
                        addObserverInternal();
                        return true;
                    }
                case MSG_REMOVE_OBSERVER:
                    {
                        removeObserverInternal();
                        return true;
                    }
                default:
                    {
                        return false;
                    }
            }
        }

        private void createChoreographerInstanceInternal() {
            choreographer = Choreographer.getInstance();
        }

        private void addObserverInternal() {
            observerCount++;
            if (observerCount == 1) {
                choreographer.postFrameCallback(this);
            }
        }

        private void removeObserverInternal() {
            observerCount--;
            // The last observer stops sampling and resets the sample, so helpers stop snapping to
            // a stale vsync.
            if (observerCount == 0) {
                choreographer.removeFrameCallback(this);
                sampledVsyncTimeNs = -9223372036854775807L;
            }
        }
    }
}
