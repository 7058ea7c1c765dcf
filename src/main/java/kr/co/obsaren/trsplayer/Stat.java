/*
 * Keeps playback counters in three separate maps, total, short-term and long-term, each with its
 * own duration, all keyed by the int constants defined here. Producers store values with the put
 * methods and readers such as the report code read them back, getting 0 for a key that was never
 * set. reset empties all three maps but leaves the three durations as they were.
 */
package kr.co.obsaren.trsplayer;

import java.util.HashMap;

public class Stat {
    private long mTotalDuration;
    private long mShortTermDuration;
    private long mLongTermDuration;

    /**
     * Total values; put and get use this map.
     */
    private HashMap<Integer, Long> mMapTotal = new HashMap<Integer, Long>();
    private HashMap<Integer, Long> mMapShortTerm = new HashMap<Integer, Long>();
    private HashMap<Integer, Long> mMapLongTerm = new HashMap<Integer, Long>();

    // Common
    public static final int GLOBAL_STAT_KEY_DEVICE_TIME_OFFSET = 16;
    /**
     * Global keys are small values, 16 and 32 to 34, well below the packet, video and audio
     * ranges.
     */
    public static final int GLOBAL_STAT_KEY_SESSION_REFRESH_COUNT = 32;
    public static final int GLOBAL_STAT_KEY_SESSION_RECONNECT_COUNT = 33;
    public static final int GLOBAL_STAT_KEY_SESSION_RECONNECT_FAIL_COUNT = 34;

    // Packet
    public static final int PACKET_STAT_KEY_JITTER = 320;
    public static final int PACKET_STAT_KEY_PACKET_BUFFER_SIZE = 304;
    public static final int PACKET_STAT_KEY_BUFFERED_PACKET_COUNT = 305;
    public static final int PACKET_STAT_KEY_BUFFERED_LOSS_COUNT = 306;
    public static final int PACKET_STAT_KEY_BUFFER_CLEAR_COUNT = 307;

    /**
     * Packet keys lie between 272 and 320, below the 4096 base of the video keys.
     */
    public static final int PACKET_STAT_KEY_RECEIVED_PACKET_BYTES = 288;
    public static final int PACKET_STAT_KEY_RECEIVED_PACKET_COUNT = 272;
    public static final int PACKET_STAT_KEY_LOSS_PACKET_COUNT = 273;
    public static final int PACKET_STAT_KEY_REORDERED_PACKET_COUNT = 274;
    public static final int PACKET_STAT_KEY_IGNORED_PACKET_COUNT = 275;
    public static final int PACKET_STAT_KEY_REQUESTED_PACKET_COUNT = 278;

    public static final int PACKET_STAT_KEY_DUPLICATE_PACKET_COUNT = 279;
    public static final int PACKET_STAT_KEY_DISCARD_PACKET_COUNT = 280;
    public static final int PACKET_STAT_KEY_POP_PACKET_COUNT = 276;
    public static final int PACKET_STAT_KEY_POP_LOSS_PACKET_COUNT = 277;

    //Video
    private static final int VIDEO_STAT_OFFSET = 4096;
    /**
     * Video keys are VIDEO_STAT_OFFSET (4096) plus 16 times a group number plus an index within
     * the group. Example: VIDEO_SAMPLE_STAT_KEY_TOTAL_COUNT = 4096 + 16 * 33 = 4624, and
     * VIDEO_SAMPLE_STAT_KEY_MPU_INTERVAL = 4096 + 544 + 1 = 4641.
     */
    public static final int VIDEO_SAMPLE_STAT_KEY_TOTAL_COUNT = VIDEO_STAT_OFFSET + 16 * 33;
    public static final int VIDEO_SAMPLE_STAT_KEY_SAMPLES_IN_MPU = VIDEO_STAT_OFFSET + 16 * 34;
    public static final int VIDEO_SAMPLE_STAT_KEY_MPU_INTERVAL = VIDEO_STAT_OFFSET + 16 * 34 + 1;
    public static final int VIDEO_SAMPLE_STAT_KEY_OVERFLOW_COUNT = VIDEO_STAT_OFFSET + 16 * 36;
    public static final int VIDEO_SAMPLE_STAT_KEY_UNDERFLOW_COUNT = VIDEO_STAT_OFFSET + 16 * 36 + 1;
    public static final int VIDEO_SAMPLE_STAT_KEY_BUFFER_SIZE = VIDEO_STAT_OFFSET + 16 * 50;
    public static final int VIDEO_SAMPLE_STAT_KEY_BUFFERED_COUNT = VIDEO_STAT_OFFSET + 16 * 50 + 1;

    /**
     * Frame counters sit in group 49, from 4880 up; the indexes do not follow declaration order,
     * since loss is +5 and ignored is +4.
     */
    public static final int VIDEO_FRAME_STAT_KEY_TOTAL_COUNT = VIDEO_STAT_OFFSET + 16 * 49;
    public static final int VIDEO_FRAME_STAT_KEY_DELAYED_COUNT = VIDEO_STAT_OFFSET + 16 * 49 + 1;
    public static final int VIDEO_FRAME_STAT_KEY_SKIPPED_COUNT = VIDEO_STAT_OFFSET + 16 * 49 + 2;
    public static final int VIDEO_FRAME_STAT_KEY_LOSS_COUNT = VIDEO_STAT_OFFSET + 16 * 49 + 5;
    public static final int VIDEO_FRAME_STAT_KEY_IGNORED_COUNT = VIDEO_STAT_OFFSET + 16 * 49 + 4;

    /**
     * 4096 + 16 * 65 = 5136.
     */
    public static final int VIDEO_PLAYER_STAT_KEY_RENDER_TIME_OFFSET = VIDEO_STAT_OFFSET + 16 * 65;

    //Audio
    private static final int AUDIO_STAT_OFFSET = 8192;
    /**
     * Audio keys repeat the video layout on an 8192 base, so each audio key is its video
     * counterpart plus 4096; for example AUDIO_SAMPLE_STAT_KEY_TOTAL_COUNT = 8192 + 528 = 8720,
     * against 4624 for video. The two ranges stay apart as long as group numbers stay below 256.
     */
    public static final int AUDIO_SAMPLE_STAT_KEY_TOTAL_COUNT = AUDIO_STAT_OFFSET + 16 * 33;
    public static final int AUDIO_SAMPLE_STAT_KEY_SAMPLES_IN_MPU = AUDIO_STAT_OFFSET + 16 * 34;
    public static final int AUDIO_SAMPLE_STAT_KEY_MPU_INTERVAL = AUDIO_STAT_OFFSET + 16 * 34 + 1;
    public static final int AUDIO_SAMPLE_STAT_KEY_OVERFLOW_COUNT = AUDIO_STAT_OFFSET + 16 * 36;
    public static final int AUDIO_SAMPLE_STAT_KEY_UNDERFLOW_COUNT = AUDIO_STAT_OFFSET + 16 * 36 + 1;
    public static final int AUDIO_SAMPLE_STAT_KEY_BUFFER_SIZE = AUDIO_STAT_OFFSET + 16 * 50;
    public static final int AUDIO_SAMPLE_STAT_KEY_BUFFERED_COUNT = AUDIO_STAT_OFFSET + 16 * 50 + 1;

    public static final int AUDIO_FRAME_STAT_KEY_TOTAL_COUNT = AUDIO_STAT_OFFSET + 16 * 49;
    public static final int AUDIO_FRAME_STAT_KEY_DELAYED_COUNT = AUDIO_STAT_OFFSET + 16 * 49 + 1;
    public static final int AUDIO_FRAME_STAT_KEY_SKIPPED_COUNT = AUDIO_STAT_OFFSET + 16 * 49 + 2;
    public static final int AUDIO_FRAME_STAT_KEY_LOSS_COUNT = AUDIO_STAT_OFFSET + 16 * 49 + 5;
    public static final int AUDIO_FRAME_STAT_KEY_IGNORED_COUNT = AUDIO_STAT_OFFSET + 16 * 49 + 4;

    public static final int AUDIO_PLAYER_STAT_KEY_RENDER_TIME_OFFSET = AUDIO_STAT_OFFSET + 16 * 65;
    /**
     * Group 67 is used only for audio: channel count is 8192 + 1072 = 9264 and sample rate is
     * 9265.
     */
    public static final int AUDIO_PLAYER_STAT_KEY_AUDIO_CHANNEL_COUNT = AUDIO_STAT_OFFSET + 16 * 67;
    public static final int AUDIO_PLAYER_STAT_KEY_AUDIO_SAMPLE_RATE = AUDIO_STAT_OFFSET + 16 * 67 + 1;

    Stat() {
    }

    /**
     * Only the maps are cleared; the total, short-term and long-term durations keep their last
     * values until set again.
     */
    public void reset() {
        mMapTotal.clear();
        mMapShortTerm.clear();
        mMapLongTerm.clear();
    }

    public void setTotalDuration(long duration) {
        mTotalDuration = duration;
    }

    public long getTotalDuration() {
        return mTotalDuration;
    }

    /**
     * Replaces any earlier value for the key; values are not summed.
     */
    public void put(int key, long val) {
        mMapTotal.put(key, val);
    }

    /**
     * Unboxes the stored Long and returns 0 for an absent key, so a counter that was never set
     * reads the same as an explicit 0.
     */
    public long get(int key) {
        Long val = mMapTotal.get(key);
        if (val == null) {
            return 0;
        } else {
            return val;
        }
    }

    public void setShortTermDuration(long duration) {
        mShortTermDuration = duration;
    }

    public long getShortTermDuration() {
        return mShortTermDuration;
    }

    /**
     * Same contract as put and get, but on the short-term map.
     */
    public void putForShortTerm(int key, long val) {
        mMapShortTerm.put(key, val);
    }

    public long getForShortTerm(int key) {
        Long val = mMapShortTerm.get(key);
        if (val == null) {
            return 0;
        } else {
            return val;
        }
    }

    public void setLongTermDuration(long duration) {
        mLongTermDuration = duration;
    }

    public long getLongTermDuration() {
        return mLongTermDuration;
    }

    /**
     * Same contract again, on the long-term map that ReportBuffer reads for its reports.
     */
    public void putForLongTerm(int key, long val) {
        mMapLongTerm.put(key, val);
    }

    public long getForLongTerm(int key) {
        Long val = mMapLongTerm.get(key);
        if (val == null) {
            return 0;
        } else {
            return val;
        }
    }
}
