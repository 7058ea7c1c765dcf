/*
 * Collects playback statistics and player events as JSON text and joins them, with device and app
 * details, into one report object. The constructor gets a stored device UUID and reads the phone
 * number and device name from the player. addStat and addEvent then each append one record to one
 * of two JSONBuffers, and use a counter to put a comma before every record but the first. toString
 * wraps both buffers as the stats and events arrays of a single object, print logs that text in
 * pieces, and clear empties both buffers and counters so the next report starts fresh.
 */
package kr.co.obsaren.trsplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

class ReportBuffer {
    /**
     * Used both as the SharedPreferences file name and as the key under which the device UUID is
     * stored.
     */
    private final static String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    private Context mContext;
    private String mUUID;
    private String mPhoneNumber;
    private String mDeviceName;

    /**
     * Holds comma-separated stat records without the enclosing brackets, which toString adds.
     */
    private JSONBuffer mStatBuffer;
    /**
     * Non-zero means a separator is needed before the next stat record; isEmpty and getStatCount
     * also read it.
     */
    private int mStatCount;
    private JSONBuffer mEventBuffer;
    private int mEventCount;

    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    ReportBuffer(Context context, TRSPlayer player) {
        mContext = context;
        mUUID = getUUID(mContext);
        // Any Throwable from the player is caught, not only exceptions, so construction still
        // succeeds; the field then holds "0".
        try {
            mPhoneNumber = player.getPhoneNumber();
        } catch (Throwable e) {
            mPhoneNumber = "0";
            Log.e("Report : ", e.toString());
        }
        try {
            mDeviceName = player.getDeviceName();
        } catch (Throwable e) {
            mDeviceName = "0";
            Log.e("Report : ", e.toString());
        }
        Log.v("UUID : ", mUUID);
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mStatBuffer = new JSONBuffer();
        mEventBuffer = new JSONBuffer();
    }

    /**
     * Returns a device identifier that stays the same across calls and restarts. A UUID already in
     * preferences wins; otherwise one is made from ANDROID_ID, then from the telephony device id,
     * and failing both at random, and the result is written back on every call. Because the method
     * is static and synchronized, concurrent callers are serialized on the class lock.
     */
    synchronized static String getUUID(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_UNIQUE_ID, "");
        UUID uuid = null;
        if (id != "") {
            uuid = UUID.fromString(id);
        } else {
            final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                // ANDROID_ID is used only when it is non-null, non-empty and not the excluded
                // constant; nameUUIDFromBytes gives the same name-based UUID for the same input,
                // so the id can be rebuilt even if the stored preference is lost.
                if (androidId != null && !androidId.isEmpty() && !"9774d56d682e549c".equals(androidId)) {
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                } else {
                    final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    if (deviceId != null) {
                        uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                    } else {
                        // Last resort: a random UUID, which stays the same across calls only
                        // because it is persisted below.
                        uuid = UUID.randomUUID();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Rewrites the value even when it was just read from preferences; apply stores it
        // asynchronously.
        SharedPreferences.Editor editor = prefs.edit().putString(PREF_UNIQUE_ID, uuid.toString());
        editor.apply();

        return uuid.toString();
    }

    @Override
    public String toString() {
        // The capacity is only a size hint taken from the two record buffers; the buffer still
        // grows to fit the header fields.
        StringBuffer sb = new StringBuffer(mStatBuffer.length() + mEventBuffer.length());
        sb.append("{");
        sb.append("\"uuid\":\"");
        sb.append(mUUID);
        sb.append("\",");
        // phone_number is left out when null; the constructor's fallback is "0", so it is null
        // only if the player itself returned null.
        if (mPhoneNumber != null) {
            sb.append("  \"phone_number\":\"");
            sb.append(mPhoneNumber);
            sb.append("\",");
        }
        sb.append("  \"device_model\":\"");
        sb.append(mDeviceName);
        sb.append("\",");
        sb.append(" \"os\":\"");
        sb.append("ANDROID");
        sb.append("\",");
        sb.append(" \"os_version\":\"");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("\",");
        // labelRes is the resource id of the app label; getString turns it into the text written
        // as app_name.
        int id = mContext.getApplicationInfo().labelRes;
        sb.append("  \"app_name\":\"");
        sb.append(mContext.getString(id));
        sb.append("\",");
        // If the package lookup fails, app_version is left out and the rest of the object is still
        // produced.
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            sb.append("  \"app_version\":\"");
            sb.append(packageInfo.versionName);
            sb.append("\",");
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The buffers hold only the comma-separated records, so the brackets are added here;
        // events is the last member and so takes no trailing comma.
        sb.append("  \"stats\":[").append(mStatBuffer).append("  ],");
        sb.append("  \"events\":[").append(mEventBuffer).append("  ]");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Resets the counters with the buffers so the next addStat or addEvent does not start with a
     * separator.
     */
    public void clear() {
        mStatBuffer.clear();
        mStatCount = 0;
        mEventBuffer.clear();
        mEventCount = 0;
    }

    /**
     * Decided by the counters, not by buffer lengths.
     */
    boolean isEmpty() {
        return (mStatCount == 0 && mEventCount == 0);
    }

    int getStatCount() {
        return mStatCount;
    }

    /**
     * Appends one stat record: a time stamp and five nested groups (general, session, packet,
     * video_player, audio_player), built from stat's long-term values and the player's live
     * values. Inside each group every field but the last ends in appendComma, and every closing
     * brace but the audio_player one is followed by a comma; keep that pattern when adding or
     * moving fields or the JSON breaks.
     */
    void addStat(TRSPlayer player, Stat stat) {
        // Records are separated by a comma and newline, written before each record except the
        // first.
        if (mStatCount > 0) {
            mStatBuffer.commaNewLine();
        }

        mStatBuffer.appendRaw("{").newLine();

        Calendar cal = Calendar.getInstance();
        // The cast applies to the raw offset before the division. Example: an offset of 5,000,000
        // gives 5000 here and shifts the calendar by 5000 / 1000 = 5 seconds; 1,999,999 gives 1999
        // and shifts by 1 second, so the sub-second part is reported in the field but not applied
        // to time_stamp.
        int device_time_diff_in_msec = (int)stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_DEVICE_TIME_OFFSET) / 1000;
        cal.add(Calendar.SECOND, device_time_diff_in_msec / 1000);
        // Epoch milliseconds of the shifted current time; appendChar(':') has the same effect as
        // the appendRaw(":") calls used elsewhere.
        mStatBuffer.append("time_stamp").appendChar(':').append(cal.getTimeInMillis()).appendComma();

        mStatBuffer.append("general").appendRaw(":{");
        // Long-term duration divided by 1000; the render time offsets below use the same divisor.
        mStatBuffer.append("duration_in_msec").appendRaw(":").append(stat.getLongTermDuration() / 1000).appendComma();
        mStatBuffer.append("device_time_diff_in_msec").appendRaw(":").append(device_time_diff_in_msec).appendComma();

        String channel_url = player.getCurrentChannelUrl();
        String channel_name = "Unknown";
        // The substring checks run in order and the first match wins; a URL that matches none
        // keeps "Unknown".
        if (channel_url.contains("spotv") || channel_url.contains("iitp")) {
            channel_name = "Spotv";
        } else if (channel_url.contains("tvn")) {
            channel_name = "Tvn";
        } else if (channel_url.contains("ytn")) {
            channel_name = "Ytn";
        } else if (channel_url.contains("jtbc")) {
            channel_name = "Jtbc";
        }
        mStatBuffer.append("channel").appendRaw(":").append(channel_name).appendComma();
        mStatBuffer.append("resolution").appendRaw(":").append(player.getCurrentResolution().toString()).appendComma();
        mStatBuffer.append("elapsed_time_in_msec").appendRaw(":").append(stat.getTotalDuration() / 1000).appendComma();
        Location loc = player.getCurrentLocation();
        // Passing null picks the String overload of append, so a missing location is written as
        // the quoted text null, not as a number.
        if (loc == null) {
            mStatBuffer.append("gps_latitude").appendRaw(":").append(null).appendComma();
            mStatBuffer.append("gps_longitude").appendRaw(":").append(null).appendComma();
        } else {
            mStatBuffer.append("gps_latitude").appendRaw(":").append(loc.getLatitude()).appendComma();
            mStatBuffer.append("gps_longitude").appendRaw(":").append(loc.getLongitude()).appendComma();
        }
        mStatBuffer.append("network_type").appendRaw(":").append(player.getCurrentNetworkType()).appendComma();
        mStatBuffer.append("signal_strength").appendRaw(":").append(player.getCurrentSignalStrength()).appendComma();
        mStatBuffer.append("enb_id").appendRaw(":").append(player.getCurrentENBId()).appendComma();
        mStatBuffer.append("physical_cell_id").appendRaw(":").append(player.getCurrentPhysicalCellId());
        mStatBuffer.appendRaw("}").appendComma();

        mStatBuffer.append("session").appendRaw(":{");
        mStatBuffer.append("session_id").appendRaw(":").append(player.getCurrentSessionId()).appendComma();
        mStatBuffer.append("refresh_count").appendRaw(":").append(stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_SESSION_REFRESH_COUNT)).appendComma();
        mStatBuffer.append("reconnect_count").appendRaw(":").append(stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_SESSION_RECONNECT_COUNT)).appendComma();
        mStatBuffer.append("reconnect_fail_count").appendRaw(":").append(stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_SESSION_RECONNECT_FAIL_COUNT));
        mStatBuffer.appendRaw("}").appendComma();

        mStatBuffer.append("packet").appendRaw(":{");
        mStatBuffer.append("jitter").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_JITTER)).appendComma();
        // Bytes times 8, divided by the long-term duration over 1,000,000 plus one; the plus one
        // keeps the divisor at least 1 when the duration is under 1,000,000. Example: 1,250,000
        // bytes over a duration of 10,000,000 gives 10,000,000 / 11 = 909,090.
        mStatBuffer.append("received_bytes").appendRaw(":").append((stat.getForLongTerm(Stat.PACKET_STAT_KEY_RECEIVED_PACKET_BYTES) * 8) / ((stat.getLongTermDuration() / 1000000) + 1)).appendComma();
        mStatBuffer.append("received_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_RECEIVED_PACKET_COUNT)).appendComma();
        mStatBuffer.append("loss_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_LOSS_PACKET_COUNT)).appendComma();
        mStatBuffer.append("reordered_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_REORDERED_PACKET_COUNT)).appendComma();
        mStatBuffer.append("ignored_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_IGNORED_PACKET_COUNT)).appendComma();
        mStatBuffer.append("arq_requested_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_REQUESTED_PACKET_COUNT)).appendComma();
        mStatBuffer.append("duplicate_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_DUPLICATE_PACKET_COUNT)).appendComma();
        mStatBuffer.append("discarded_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_DISCARD_PACKET_COUNT)).appendComma();
        mStatBuffer.append("pop_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_POP_PACKET_COUNT)).appendComma();
        mStatBuffer.append("final_loss_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_POP_LOSS_PACKET_COUNT));
        mStatBuffer.appendRaw("}").appendComma();

        mStatBuffer.append("video_player").appendRaw(":{");
        mStatBuffer.append("render_time_offset_in_msec").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_PLAYER_STAT_KEY_RENDER_TIME_OFFSET) / 1000).appendComma();
        mStatBuffer.append("sample_overflow_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_SAMPLE_STAT_KEY_OVERFLOW_COUNT)).appendComma();
        mStatBuffer.append("sample_underflow_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_SAMPLE_STAT_KEY_UNDERFLOW_COUNT)).appendComma();
        mStatBuffer.append("frame_total_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_TOTAL_COUNT)).appendComma();
        mStatBuffer.append("frame_skipped_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_SKIPPED_COUNT)).appendComma();
        mStatBuffer.append("frame_loss_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_LOSS_COUNT)).appendComma();
        mStatBuffer.append("frame_delayed_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_DELAYED_COUNT)).appendComma();
        mStatBuffer.append("frame_discarded_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_IGNORED_COUNT)).appendComma();
        mStatBuffer.append("sample_buffer_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_SAMPLE_STAT_KEY_BUFFER_SIZE)).appendComma();
        mStatBuffer.append("sample_buffer_buffered_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_SAMPLE_STAT_KEY_BUFFERED_COUNT));
        mStatBuffer.appendRaw("}").appendComma();

        mStatBuffer.append("audio_player").appendRaw(":{");
        mStatBuffer.append("render_time_offset_in_msec").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_PLAYER_STAT_KEY_RENDER_TIME_OFFSET) / 1000).appendComma();
        mStatBuffer.append("sample_overflow_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_SAMPLE_STAT_KEY_OVERFLOW_COUNT)).appendComma();
        mStatBuffer.append("sample_underflow_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_SAMPLE_STAT_KEY_UNDERFLOW_COUNT)).appendComma();
        mStatBuffer.append("frame_total_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_TOTAL_COUNT)).appendComma();
        mStatBuffer.append("frame_skipped_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_SKIPPED_COUNT)).appendComma();
        mStatBuffer.append("frame_loss_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_LOSS_COUNT)).appendComma();
        mStatBuffer.append("frame_delayed_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_DELAYED_COUNT)).appendComma();
        mStatBuffer.append("frame_discarded_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_IGNORED_COUNT)).appendComma();
        mStatBuffer.append("sample_buffer_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_SAMPLE_STAT_KEY_BUFFER_SIZE)).appendComma();
        // The last field of the last group ends with a newline instead of a comma.
        mStatBuffer.append("sample_buffer_buffered_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_SAMPLE_STAT_KEY_BUFFERED_COUNT)).newLine();
        mStatBuffer.appendRaw("}");

        // Closes the record opened at the start of the method.
        mStatBuffer.appendRaw("}");

        // Counted only once the record is complete, so the separator check above sees only earlier
        // records.
        ++mStatCount;
    }

    /**
     * Appends one event record with the three given strings, each quoted as is without escaping,
     * and a time stamp shifted by whole seconds as in addStat.
     */
    void addEvent(TRSPlayer player, Stat stat, String action, String param, String result) {
        if (mEventCount > 0) {
            mEventBuffer.commaNewLine();
        }

        mEventBuffer.appendRaw("{").newLine();
        Calendar cal = Calendar.getInstance();
        // Divides twice, down to whole seconds: an offset of 5,000,000 gives 5, the same shift
        // that addStat applies.
        int device_time_diff_by_sec = (int)stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_DEVICE_TIME_OFFSET) / 1000 / 1000;
        cal.add(Calendar.SECOND, device_time_diff_by_sec);
        mEventBuffer.append("time_stamp").appendRaw(":").append(cal.getTimeInMillis()).appendComma();
        mEventBuffer.append("action").appendRaw(":").append(action).appendComma();
        mEventBuffer.append("param").appendRaw(":").append(param).appendComma();
        mEventBuffer.append("result").appendRaw(":").append(result);
        mEventBuffer.appendRaw("}");

        ++mEventCount;
    }

    /**
     * Splits the report into chunks so that each Log.d call carries at most 2000 characters.
     */
    void print(String tag) {
        String rep = this.toString();
        final int maxLogSize = 2000;
        // The loop runs length / 2000 + 1 times. Example: 4500 characters log [0,2000),
        // [2000,4000) and [4000,4500); at exactly 4000 characters the third pass logs an empty
        // string.
        for (int i = 0; i <= rep.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            // Clamps the last chunk to the end of the text.
            end = end > rep.length() ? rep.length() : end;
            Log.d(tag, rep.substring(start, end));
        }
    }

    /**
     * StringBuffer wrapper whose methods return this so calls can be chained; it adds quotes but
     * never escapes, and it does not track JSON structure, so callers write the braces and commas
     * themselves.
     */
    private static class JSONBuffer {
        private StringBuffer sb = new StringBuffer();

        @Override
        public String toString() {
            return sb.toString();
        }

        public int length() {
            return sb.length();
        }

        /**
         * setLength(0) empties the text but keeps the allocated capacity.
         */
        public JSONBuffer clear() {
            sb.setLength(0);
            return this;
        }

        /**
         * Writes text as is, for braces, colons and other structure.
         */
        public JSONBuffer appendRaw(String str) {
            sb.append(str);
            return this;
        }

        public JSONBuffer appendChar(char c) {
            sb.append(c);
            return this;
        }

        public JSONBuffer appendComma() {
            sb.append(",");
            return this;
        }

        JSONBuffer newLine() {
            sb.append('\n');
            return this;
        }

        JSONBuffer commaNewLine() {
            sb.append(",\n");
            return this;
        }

        /**
         * Wraps the value in double quotes and is used for keys and string values alike; quotes or
         * backslashes inside val are not escaped.
         */
        JSONBuffer append(String val) {
            sb.append('"').append(val).append('"');
            return this;
        }

        /**
         * Writes numbers without quotes; int arguments also reach this overload by widening.
         */
        JSONBuffer append(long val) {
            sb.append(val);
            return this;
        }

        JSONBuffer append(double val) {
            sb.append(val);
            return this;
        }
    }
}
