package app.media.fragment;

import android.support.annotation.Nullable;
import android.util.Pair;

public abstract class Timeline {

    public static final class Period2 {

        public Object id;

        public Object uid;

        /**
         * The index of the window to which this period belongs.
         */
        public int windowIndex;

        /**
         * The duration of this period, or -9223372036854775807 if unknown.
         */
        public long durationUs;

        private long positionInWindowUs;
        private TrackIndex adGroups;

        public Period2 setPeriod(Object id, Object uid, int windowIndex, long durationUs,
                                       long positionInWindowUs) {
            return setPeriodWithAds(id, uid, windowIndex, durationUs, positionInWindowUs, TrackIndex.NONE);
        }

        public Period2 setPeriodWithAds(Object id, Object uid, int windowIndex, long durationUs,
                                              long positionInWindowUs, TrackIndex adGroups) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adGroups = adGroups;
            return this;
        }

        /**
         * Returns the duration of this period.
         */
        public long getDurationUs() {
            return durationUs;
        }

        public long getAdGroupTimeUs(int adGroupIndex) {
            return adGroups.adGroupTimesUs[adGroupIndex];
        }

        public int getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
            TrackIndex.AdGroup adGroup = adGroups.adGroups[adGroupIndex];
            return adGroup.getNextAdIndexToPlay(adIndexInAdGroup);
        }

        public int getAdGroupIndexForPosition(long periodPositionUs) {
            return adGroups.getAdGroupIndexForPositionUs(periodPositionUs);
        }

        public int getAdGroupIndexAfterPosition(long periodPositionUs) {
            return adGroups.getAdGroupIndexAfterPositionUs(periodPositionUs);
        }

        /** Returns the position of this period in its window, in milliseconds. */
        public long getPositionInWindowMs() {
            return DrmUuids.usToMs(positionInWindowUs);
        }

        /** Returns the position of this period in its window, in microseconds. */
        public long getPositionInWindowUs() {
            return positionInWindowUs;
        }

        /** Returns the total number of ad groups. */
        public int getAdGroupCount() {
            return adGroups.adGroupCount;
        }

        public boolean isAdGroupPlayed(int adGroupIndex) {
            TrackIndex.AdGroup adGroup = adGroups.adGroups[adGroupIndex];
            return !adGroup.hasUnplayedAds();
        }

        public int getAdCount(int adGroupIndex) {
            return adGroups.adGroups[adGroupIndex].getFirstAdIndexToPlay();
        }

        public boolean isAdAvailable(int adGroupIndex, int adIndexInAdGroup) {
            TrackIndex.AdGroup adGroup = adGroups.adGroups[adGroupIndex];
            return (adGroup.count != -1 && adGroup.states[adIndexInAdGroup] != 0);
        }

        /** Returns the duration of the ad, or -9223372036854775807 if not yet known. */
        public long getAdDurationUsAt(int adGroupIndex, int adIndexInAdGroup) {
            TrackIndex.AdGroup adGroup = adGroups.adGroups[adGroupIndex];
            return adGroup.count != -1 ? adGroup.durationsUs[adIndexInAdGroup] : -9223372036854775807L;
        }

        public int getAdGroupOffset(int adGroupIndex) {
            return adGroups.adGroups[adGroupIndex].count;
        }

        public long getAdGroupDurationUs() {
            return adGroups.durationUs;
        }

    }

    public static final class Window2 {

        @Nullable public Object tag;

        public long presentationTimeUs;

        public long windowStartTimeUs;

        public boolean isSeekable;

        public boolean isDynamic;

        /**
         * The index of the first period that belongs to this window.
         */
        public int firstPeriodIndex;

        /**
         * The index of the last period that belongs to this window.
         */
        public int lastPeriodIndex;

        /**
         * The default position relative to the start of the window at which to begin playback, in
         * microseconds.
         */
        public long defaultPositionUs;

        public long durationUs;

        /**
         * The position of the window in the first period in microseconds.
         */
        public long positionInFirstPeriodUs;

        public Window2 setWindow(
                @Nullable Object tag,
                long presentationTimeUs,
                long windowStartTimeUs,
                boolean isSeekable,
                boolean isDynamic,
                long defaultPositionUs,
                long durationUs,
                int firstPeriodIndex,
                int lastPeriodIndex,
                long positionInFirstPeriodUs) {
            this.tag = tag;
            this.presentationTimeUs = presentationTimeUs;
            this.windowStartTimeUs = windowStartTimeUs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.firstPeriodIndex = firstPeriodIndex;
            this.lastPeriodIndex = lastPeriodIndex;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            return this;
        }

        /**
         * Returns the default position relative to the start of the window at which to begin playback,
         * in milliseconds.
         */
        public long getDefaultPositionMs() {
            return DrmUuids.usToMs(defaultPositionUs);
        }

        /**
         * Returns the default position relative to the start of the window at which to begin playback,
         * in microseconds.
         */
        public long getDefaultPositionUs() {
            return defaultPositionUs;
        }

        /** Returns the duration of this window in milliseconds. */
        public long getDurationMs() {
            return DrmUuids.usToMs(durationUs);
        }

        /**
         * Returns the position of the window in the first period, in milliseconds.
         */
        public long getPositionInFirstPeriodMs() {
            return DrmUuids.usToMs(positionInFirstPeriodUs);
        }

        /**
         * Returns the position of the window in the first period, in microseconds.
         */
        public long getPositionInFirstPeriodUs() {
            return positionInFirstPeriodUs;
        }

    }

    /** An empty timeline. */
    public static final Timeline EMPTY =
            new Timeline() {

                @Override
                public int getWindowCount() {
                    return 0;
                }

                @Override
                public Window2 getWindowInternal(
                        int windowIndex, Window2 window, boolean setTag, long defaultPositionMs) {
                    throw new IndexOutOfBoundsException();
                }

                @Override
                public int getPeriodCount() {
                    return 0;
                }

                @Override
                public Period2 getPeriod(int periodIndex, Period2 period, boolean setIds) {
                    throw new IndexOutOfBoundsException();
                }

                @Override
                public int getIndexOfPeriod(Object uid) {
                    return -1;
                }
            };

    /**
     * Returns whether the timeline is empty.
     */
    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** Returns the number of windows in the timeline. */
    public abstract int getWindowCount();

    /**
     * Returns the index of the window after the window at index {@code windowIndex}, or -1 if
     * there is none. Repeat mode 0 stops at the last window, 1 repeats the window and 2 wraps
     * around to the first window.
     */
    public int getNextWindowIndex(
            int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0:
                return windowIndex == getLastWindowIndex(shuffleModeEnabled)
                        ? -1
                        : windowIndex + 1;
            case 1:
                return windowIndex;
            case 2:
                return windowIndex == getLastWindowIndex(shuffleModeEnabled)
                        ? getFirstWindowIndex(shuffleModeEnabled)
                        : windowIndex + 1;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Returns the index of the last window, or -1 if the timeline is empty.
     */
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /**
     * Returns the index of the first window, or -1 if the timeline is empty.
     */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public final Window2 getWindow(int windowIndex, Window2 window) {
        return getWindowAt(windowIndex, window, /* setTag= */ false);
    }

    public final Window2 getWindowAt(int windowIndex, Window2 window, boolean setTag) {
        return getWindowInternal(windowIndex, window, setTag, 0);
    }

    public abstract Window2 getWindowInternal(
            int windowIndex, Window2 window, boolean setTag, long defaultPositionMs);

    /** Returns the number of periods in the timeline. */
    public abstract int getPeriodCount();

    public final Period2 getPeriod(int periodIndex, Period2 period) {
        return getPeriod(periodIndex, period, false);
    }

    public abstract Period2 getPeriod(int periodIndex, Period2 period, boolean setIds);

    /**
     * Returns the index of the period identified by {@code uid}.
     */
    public abstract int getIndexOfPeriod(Object uid);

    /**
     * Returns the index of the period that follows the period at {@code periodIndex}, or -1 if
     * this is the last period.
     */
    public final int getNextPeriodIndex(
            int periodIndex,
            Period2 period,
            Window2 window,
            int repeatMode,
            boolean shuffleModeEnabled) {
        int windowIndex = getPeriod(periodIndex, period).windowIndex;
        if (getWindow(windowIndex, window).lastPeriodIndex == periodIndex) {
            int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
            if (nextWindowIndex == -1) {
                // We reached the end of the timeline.
                return -1;
            }
            return getWindow(nextWindowIndex, window).firstPeriodIndex;
        }
        return periodIndex + 1;
    }

    /**
     * Returns whether the given period is the last period of the timeline.
     */
    public final boolean isLastPeriod(
            int periodIndex,
            Period2 period,
            Window2 window,
            int repeatMode,
            boolean shuffleModeEnabled) {
        return getNextPeriodIndex(periodIndex, period, window, repeatMode, shuffleModeEnabled)
                == -1;
    }

    /**
     * Calls {@link #getPeriodPositionUs(Window2, Period2, int, long, long)} with a default
     * position of 0.
     */
    public final Pair<Integer, Long> getPeriodPosition(
            Window2 window, Period2 period, int windowIndex, long windowPositionUs) {
        return getPeriodPositionUs(
                window, period, windowIndex, windowPositionUs, /* defaultPositionUs= */ 0);
    }

    /**
     * Converts {@code (windowIndex, windowPositionUs)} to the corresponding {@code (periodIndex,
     * periodPositionUs)}. A window position of -9223372036854775807 uses the window's default
     * position; null is returned when that is unset too.
     */
    public final Pair<Integer, Long> getPeriodPositionUs(
            Window2 window, Period2 period, int windowIndex, long windowPositionUs, long defaultPositionUs) {
        Assertions.checkIndex(windowIndex, 0, getWindowCount());
        getWindowInternal(windowIndex, window, false, defaultPositionUs);
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.getDefaultPositionUs();
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }
        int periodIndex = window.firstPeriodIndex;
        long periodPositionUs = window.getPositionInFirstPeriodUs() + windowPositionUs;
        long periodDurationUs = getPeriod(periodIndex, period).getDurationUs();
        while (periodDurationUs != -9223372036854775807L && periodPositionUs >= periodDurationUs
                && periodIndex < window.lastPeriodIndex) {
            periodPositionUs -= periodDurationUs;
            periodDurationUs = getPeriod(++periodIndex, period).getDurationUs();
        }
        return Pair.create(periodIndex, periodPositionUs);
    }

}
