/*
 * Builds CSV rows of playback statistics in memory, one row per addStat call, for a writer to
 * collect with toString. Each row combines a native timestamp, player state (channel, resolution,
 * location, network and cell data, session) and counters that are read from a Stat by numeric key.
 * mStatCount and mStartDate describe the rows added since the last clear. clear resets them
 * together with the text, so the caller can start a new batch after it has written the current
 * one.
 */
package kr.co.obsaren.trsplayer;

import android.content.Context;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EventLogBuffer {
	/**
	 * Timestamps use the Asia/Seoul zone, which the constructor sets, regardless of the device's
	 * own time zone.
	 */
	private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	private CSVBuffer mStatBuffer;
	private int mStatCount;
	/**
	 * Time of the first row in the current batch; it stays null until addStat runs after
	 * construction or after clear.
	 */
	private Date mStartDate;
	private String mDeviceName;

	public EventLogBuffer(Context context, TRSPlayer player) {
		mDeviceName = player.getDeviceName();
		mDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		mStatBuffer = new CSVBuffer();
		mStartDate = null;
		mStatCount = 0;
	}

	@Override
	public String toString() {
		return mStatBuffer.toString();
	}

	public void clear() {
		mStatBuffer.clear();
		mStatCount = 0;
		mStartDate = null;
	}

	public int getStatCount() {
		return mStatCount;
	}

	public Date getStartDate() {
		return mStartDate;
	}

	public void addStat(TRSPlayer player, Stat total) {
		Calendar calendar = Calendar.getInstance();
		// The cast applies before the integer division, so a raw value of 2500 becomes 2.
		int elapsedTimeInSeconds = (int) total.get(16) / 1000;
		int maxLoss = elapsedTimeInSeconds / 1000;

		// Only the first row of a batch sets the start date, so it stays fixed until clear. It
		// comes from the device clock, while each row's timestamp comes from the native clock.
		if (mStatCount == 0)
			mStartDate = calendar.getTime();

		mStatBuffer.append(mDateFormat.format(new Date(JNIInterface.nativeGetCurrentMsec())))		// time_stamp
		.comma().append(total.getShortTermDuration() / 1000L) 	// duration_in_msec
		.comma().append(elapsedTimeInSeconds) 	// device_time_diff_in_msec
		.comma().append(player.getCurrentChannelUrl())
		.comma().append(player.getCurrentResolution().toString())
		.comma().append(total.getTotalDuration() / 1000L) 	// elapsed_time_in_msec
		.comma();
		Location location = player.getCurrentLocation();
		// With no location, two extra commas leave latitude and longitude empty. Together with the
		// comma above, the text after elapsed time becomes ",,," before the network type, so later
		// columns keep their positions.
		if (location == null) {
			mStatBuffer.comma()
			.comma();
		} else {
			mStatBuffer.append(location.getLatitude())
			.comma().append(location.getLongitude())
			.comma();
		}
		// The last field is 1 when total.get(8993) is nonzero and 0 otherwise; ln then ends the
		// row.
		mStatBuffer.append(player.getCurrentNetworkType())
		.comma().append(player.getCurrentSignalStrength())
		.comma().append(player.getCurrentENBId())
		.comma().append(player.getCurrentPhysicalCellId())
		.comma().append(player.getCurrentCellId())
		.comma().append(player.getCurrentSessionId())
		.comma().append(total.getForShortTerm(32))	//refresh_count
		.comma().append(total.getForShortTerm(33))	// reconnect_count
		.comma().append(total.getForShortTerm(34))		//reconnect_fail_count
		.comma().append(total.getForShortTerm(320))	// jitter
		.comma().append(total.getForShortTerm(288))	// received_bytes
		.comma().append(total.getForShortTerm(272)) 	// received_count
		.comma().append(total.getForShortTerm(273)) 	// loss_count
		.comma().append(total.getForShortTerm(274))	// reordered_count
		.comma().append(total.getForShortTerm(275)) 	// ignored_count
		.comma().append(total.getForShortTerm(278)) 	// arq_requested_count
		.comma().append(total.getForShortTerm(279)) 	// duplicate_count
		.comma().append(total.getForShortTerm(280)) 	// discarded_count
		.comma().append(total.getForShortTerm(276)) 	// pop_count
		.comma().append(total.getForShortTerm(277)) 	// final_loss_count
		.comma().append(total.getForShortTerm(5136) / 1000L) 	// video_render_time_offset_in_msec
		.comma().append(total.getForShortTerm(4672))		// video_sample_overflow_count
		.comma().append(total.getForShortTerm(4673)) 	// video_sample_underflow_count
		.comma().append(total.getForShortTerm(4880)) 	// video_frame_total_count
		.comma().append(total.getForShortTerm(4882))	// video_frame_skipped_count
		.comma().append(total.getForShortTerm(4885)) 	// video_frame_loss_count
		.comma().append(total.getForShortTerm(4881)) 	// video_frame_delayed_count
		.comma().append(total.getForShortTerm(4884)) 	// video_frame_discarded_count
		.comma().append(total.get(4896))	// video_sample_buffer_count
		.comma().append(total.getForShortTerm(4897))	// video_sample_buffer_buffered_count
		.comma().append(total.getForShortTerm(9232) / 1000L) 	// audio_render_time_offset_in_msec
		.comma().append(total.getForShortTerm(8768)) 	// audio_sample_overflow_count
		.comma().append(total.getForShortTerm(8769)) 	// audio_sample_underflow_count
		.comma().append(total.getForShortTerm(8976)) 	// audio_frame_total_count
		.comma().append(total.getForShortTerm(8978)) 	// audio_frame_skipped_count
		.comma().append(total.getForShortTerm(8981)) 	// audio_frame_loss_count
		.comma().append(total.getForShortTerm(8977)) 	// audio_frame_delayed_count
		.comma().append(total.getForShortTerm(8980)) 	// audio_frame_discarded_count
		.comma().append(total.get(8992)) 	// audio_sample_buffer_count
		.comma().append(total.getForShortTerm(8993))	// audio_sample_buffer_buffered_count
		.comma().append(mDeviceName)					// device_model
		.comma().append(total.get(8993) == 0 ? 0 : 1) 	// play_status
		.ln();

		// Counted only after the row is complete; EventLogger compares this count with its flush
		// threshold.
		mStatCount++;
	}

	/**
	 * Chaining wrapper over StringBuffer. Every method returns this, so fields can be joined with
	 * comma() between them.
	 */
	private static class CSVBuffer {
		private StringBuffer sb;

		CSVBuffer() {
			sb = new StringBuffer();
		}

		@Override
		public String toString() {
			return sb.toString();
		}

		public int length() {
			return sb.length();
		}

		/**
		 * setLength(0) empties the text but keeps the allocated capacity for the next batch.
		 */
		public CSVBuffer clear() {
        	sb.setLength(0);
        	return this;
		}

		public CSVBuffer ln() {
			sb.append('\n');
			return this;
		}

		public CSVBuffer comma() {
			sb.append(",");
			return this;
		}

		/**
		 * Wraps the string in double quotes as given, with no escaping; a null string is written
		 * as the four letters null between the quotes.
		 */
		public CSVBuffer append(String str) {
			sb.append('"').append(str).append('"');
			return this;
		}

		public CSVBuffer append(long num) {
			sb.append(num);
			return this;
		}

		public CSVBuffer append(double num) {
			sb.append(num);
			return this;
		}
	}
}
