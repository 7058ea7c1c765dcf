/*
 * Accumulates playback statistics in memory as CSV text, one row per addStat call, returned by
 * toString. Each row joins a wall-clock time, the device name and stat durations and counters with
 * the player's channel, resolution, location and radio-cell details, always in the same column
 * order. CSVBuffer supplies the separators, line ends and string quoting. clear() empties the text
 * and resets the row count and start date, which the first row after creation or clearing sets.
 */
package kr.co.obsaren.trsplayer;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class FileLogBuffer {
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String mDeviceName;

    /**
     * Holds every row added since the last clear.
     */
    private CSVBuffer mStatBuffer;

    /**
     * Rows added since the last clear; isEmpty is based on this, not on the text length.
     */
    private int mStatCount;
    private Date mStartDate;

    FileLogBuffer(TRSPlayer trsPlayer) {
        try {
            // Any failure, including an Error, falls back to the device name "0".
            mDeviceName = trsPlayer.getDeviceName();
        } catch (Throwable ignore) {
            mDeviceName = "0";
        }

        // NOTE: Seoul time zone
        mDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));

        mStatBuffer = new CSVBuffer();
        mStartDate = null;
    }

    public String toString() {
        return mStatBuffer.toString();
    }

    public void clear() {
        mStatBuffer.clear();
        mStatCount = 0;
        mStartDate = null;
    }

    boolean isEmpty() {
        return mStatCount == 0;
    }

    int getStatCount() {
        return mStatCount;
    }

    Date getStartDate() {
        return mStartDate;
    }

    /**
     * The column order is fixed, so any reader of this CSV depends on it; inserting or moving a
     * field shifts every later column.
     */
    void addStat(TRSPlayer player, Stat stat) {
        Calendar now = Calendar.getInstance();
        // The cast applies to stat.get(16) before the division by 1000.
        int rssiLevel = (int) stat.get(16) / 1000;
        int ss = rssiLevel / 1000;

        // The first row after creation or clear fixes the start date.
        if (mStatCount == 0) {
            mStartDate = now.getTime();
        }

        // Epoch milliseconds, independent of the formatter's time zone.
        mStatBuffer.append(now.getTimeInMillis()).c();
        mStatBuffer.append(mDeviceName).c();
        mStatBuffer.append(stat.getShortTermDuration() / 1000).c();
        mStatBuffer.append(rssiLevel).c();
        // String values are written in double quotes by append(String).
        mStatBuffer.append(player.getCurrentChannelUrl()).c();
        mStatBuffer.append(player.getCurrentResolution().toString()).c();
        mStatBuffer.append(stat.getTotalDuration() / 1000).c();

        Location location = player.getCurrentLocation();
        // Without a location two empty fields are written, keeping later columns aligned.
        if (location == null) {
            mStatBuffer.c();
            mStatBuffer.c();
        } else {
            mStatBuffer.append(location.getLatitude()).c();
            mStatBuffer.append(location.getLongitude()).c();
        }
        mStatBuffer.append(player.getCurrentNetworkType()).c();
        mStatBuffer.append(player.getCurrentSignalStrength()).c();
        mStatBuffer.append(player.getCurrentENBId()).c();
        mStatBuffer.append(player.getCurrentPhysicalCellId()).c();
        mStatBuffer.append(player.getCurrentSessionId()).c();
        // Short-term stat values by key follow in a fixed order; two of them (5136 and 9232) are
        // divided by 1000.
        mStatBuffer.append(stat.getForShortTerm(32)).c();
        mStatBuffer.append(stat.getForShortTerm(33)).c();
        mStatBuffer.append(stat.getForShortTerm(34)).c();
        mStatBuffer.append(stat.getForShortTerm(320)).c();
        mStatBuffer.append(stat.getForShortTerm(288)).c();
        mStatBuffer.append(stat.getForShortTerm(272)).c();
        mStatBuffer.append(stat.getForShortTerm(273)).c();
        mStatBuffer.append(stat.getForShortTerm(274)).c();
        mStatBuffer.append(stat.getForShortTerm(275)).c();
        mStatBuffer.append(stat.getForShortTerm(278)).c();
        mStatBuffer.append(stat.getForShortTerm(279)).c();
        mStatBuffer.append(stat.getForShortTerm(280)).c();
        mStatBuffer.append(stat.getForShortTerm(276)).c();
        mStatBuffer.append(stat.getForShortTerm(277)).c();
        mStatBuffer.append(stat.getForShortTerm(5136) / 1000L).c();
        mStatBuffer.append(stat.getForShortTerm(4672)).c();
        mStatBuffer.append(stat.getForShortTerm(4673)).c();
        mStatBuffer.append(stat.getForShortTerm(4880)).c();
        mStatBuffer.append(stat.getForShortTerm(4882)).c();
        mStatBuffer.append(stat.getForShortTerm(4885)).c();
        mStatBuffer.append(stat.getForShortTerm(4881)).c();
        mStatBuffer.append(stat.getForShortTerm(4884)).c();
        mStatBuffer.append(stat.getForShortTerm(4896)).c();
        mStatBuffer.append(stat.getForShortTerm(4897)).c();
        mStatBuffer.append(stat.getForShortTerm(9232) / 1000L).c();
        mStatBuffer.append(stat.getForShortTerm(8768)).c();
        mStatBuffer.append(stat.getForShortTerm(8769)).c();
        mStatBuffer.append(stat.getForShortTerm(8976)).c();
        mStatBuffer.append(stat.getForShortTerm(8978)).c();
        mStatBuffer.append(stat.getForShortTerm(8981)).c();
        mStatBuffer.append(stat.getForShortTerm(8977)).c();
        mStatBuffer.append(stat.getForShortTerm(8980)).c();
        mStatBuffer.append(stat.getForShortTerm(8992)).c();
        mStatBuffer.append(stat.getForShortTerm(8993)).ln();
        //--- end of log data

        mStatBuffer.ln();
        mStatCount += 1;
    }

    /**
     * Builds CSV text by chaining; every method returns this buffer.
     */
    private static class CSVBuffer {
        /**
         * StringBuffer methods are synchronized, so appends from different threads do not
         * interleave within one call.
         */
        private StringBuffer sb = new StringBuffer();

        CSVBuffer() {

        }

        public String toString() {
            return sb.toString();
        }

        public int length() {
            return sb.length();
        }

        public CSVBuffer clear() {
            sb.setLength(0);
            return this;
        }

        public CSVBuffer a(String str) {
            sb.append(str);
            return this;
        }

        public CSVBuffer a(char ch) {
            sb.append(ch);
            return this;
        }

        public CSVBuffer c() {
            sb.append(",");
            return this;
        }

        CSVBuffer ln() {
            sb.append('\n');
            return this;
        }

        /**
         * Ends a field and the line together.
         */
        CSVBuffer cln() {
            sb.append(",\n");
            return this;
        }

        /**
         * Wraps the value in double quotes as given; a null String appears as null between the
         * quotes.
         */
        CSVBuffer append(String value) {
            sb.append('"').append(value).append('"');
            return this;
        }

        /**
         * Numbers are written without quotes.
         */
        CSVBuffer append(long value) {
            sb.append(value);
            return this;
        }

        CSVBuffer append(double value) {
            sb.append(value);
            return this;
        }
    }

}
