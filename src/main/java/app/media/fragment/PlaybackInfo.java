/*
 * Bundles a timeline, a period, track selections and timing values into an object whose final
 * fields change only by building a new instance through the with methods. Only bufferedPositionUs
 * and readingPositionUs are mutable. They are volatile, so an update made on one thread becomes
 * visible to other threads without locking. Every with method except withPeriod copies these two
 * positions into the new snapshot. withPeriod leaves them at the new start position set by the
 * constructor.
 */
package app.media.fragment;

import android.support.annotation.Nullable;

/**
 * holds a current snapshot of player state
 */
final class PlaybackInfo {
    public final int repeatMode;
    public final long durationUs;
    public final MediaSource.PeriodId periodId;
    public final boolean prepared;
    public final TileLevel trackGroups;
    public final TrackSelectorResult allocator;
    public final long startPositionUs;
    public final Timeline period;
    @Nullable
    public final Object periodUid;
    /**
     * Both start equal to startPositionUs and are updated in place afterwards.
     */
    public volatile long bufferedPositionUs;
    public volatile long readingPositionUs;


    /**
     * Convenience form with no period uid, period id 0, repeat mode 1 and not prepared. Its
     * duration is the fixed constant -9223372036854775807L, the same value withPeriod uses.
     */
    public PlaybackInfo(Timeline timeline, long startPositionUs, TileLevel trackGroups, TrackSelectorResult allocator) {
        this(timeline, null, new MediaSource.PeriodId(0), startPositionUs, -9223372036854775807L, 1, false, trackGroups, allocator);
    }

    public PlaybackInfo(Timeline timeline, @Nullable Object periodUid, MediaSource.PeriodId periodId, long startPositionUs, long durationUs, int repeatMode, boolean prepared, TileLevel trackGroups, TrackSelectorResult allocator) {
        this.period = timeline;
        this.periodUid = periodUid;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.durationUs = durationUs;
        this.bufferedPositionUs = startPositionUs;
        this.readingPositionUs = startPositionUs;
        this.repeatMode = repeatMode;
        this.prepared = prepared;
        this.trackGroups = trackGroups;
        this.allocator = allocator;
    }

    /**
     * Keeps durationUs only for ad periods and stores the same fixed constant for all others.
     * Positions are not copied, so both restart at startPositionUs: with buffered 5000 and a new
     * start of 0, the result has buffered 0.
     */
    public PlaybackInfo withPeriod(MediaSource.PeriodId periodId, long startPositionUs, long durationUs) {
        return new PlaybackInfo(
                this.period,
                this.periodUid,
                periodId,
                startPositionUs,
                periodId.isAd() ? durationUs : -9223372036854775807L,
                this.repeatMode,
                this.prepared,
                this.trackGroups,
                this.allocator);
    }

    /**
     * Changes only the period index within the current period id and keeps the live positions.
     */
    public PlaybackInfo withPeriodIndex(int periodIndex) {
        PlaybackInfo playbackInfo = new PlaybackInfo(this.period, this.periodUid, this.periodId.copyWithPeriodIndex(periodIndex), this.startPositionUs, this.durationUs, this.repeatMode, this.prepared, this.trackGroups, this.allocator);
        copyPositions(this, playbackInfo);
        return playbackInfo;
    }

    public PlaybackInfo withPeriodUid(Timeline period, Object periodUid) {
        PlaybackInfo playbackInfo = new PlaybackInfo(period, periodUid, this.periodId, this.startPositionUs, this.durationUs, this.repeatMode, this.prepared, this.trackGroups, this.allocator);
        copyPositions(this, playbackInfo);
        return playbackInfo;
    }

    public PlaybackInfo withRepeatMode(int repeatMode) {
        PlaybackInfo playbackInfo = new PlaybackInfo(this.period, this.periodUid, this.periodId, this.startPositionUs, this.durationUs, repeatMode, this.prepared, this.trackGroups, this.allocator);
        copyPositions(this, playbackInfo);
        return playbackInfo;
    }

    public PlaybackInfo withPrepared(boolean prepared) {
        PlaybackInfo playbackInfo = new PlaybackInfo(this.period, this.periodUid, this.periodId, this.startPositionUs, this.durationUs, this.repeatMode, prepared, this.trackGroups, this.allocator);
        copyPositions(this, playbackInfo);
        return playbackInfo;
    }

    public PlaybackInfo withTracks(TileLevel trackGroups, TrackSelectorResult allocator) {
        PlaybackInfo playbackInfo = new PlaybackInfo(this.period, this.periodUid, this.periodId, this.startPositionUs, this.durationUs, this.repeatMode, this.prepared, trackGroups, allocator);
        copyPositions(this, playbackInfo);
        return playbackInfo;
    }

    /**
     * Copies the current values of the volatile positions once; later updates to either object are
     * not shared.
     */
    private static void copyPositions(PlaybackInfo from, PlaybackInfo to) {
        to.bufferedPositionUs = from.bufferedPositionUs;
        to.readingPositionUs = from.readingPositionUs;
    }
}
