/*
 * Batches playback statistics in an EventLogBuffer and appends them to a CSV file in a trump
 * subfolder of the public Downloads folder. Once 50 rows are buffered, addStat calls flush, which
 * opens or rotates the file through checkFile. flush then hands the buffer text to an AsyncTask
 * that writes it off the main thread, and the buffer is cleared afterwards in onPostExecute. close
 * flushes whatever remains and closes the stream. Each new file starts with a header row.
 */
package kr.co.obsaren.trsplayer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class EventLogger {
	private static final String EVENT_LOG_FILENAME_PREFIX = "trump_event";
	/**
	 * Rotation threshold used by checkFile. mLineCount counts stats, not written lines, and is
	 * reset whenever a new file opens.
	 */
	private static final int MAX_LINE_COUNT = 60000;
	/**
	 * Evaluates to 50 rows per write.
	 */
	private static final int FLUSH_STAT_COUNT = (250 / 5);
	private static final String TAG = "TRS TRSPlayer";

	private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	private FileOutputStream mOut;

	private TRSPlayer mPlayer;
	private EventLogBuffer mBuffer;

	private int mLineCount;

	public EventLogger(Context context, TRSPlayer player) {
		mPlayer = player;
		mBuffer = new EventLogBuffer(context, player);
		mLineCount = 0;
	}

	public boolean addStat(Stat total) {
		boolean result = false;

		mBuffer.addStat(mPlayer, total);
		// If checkFile throws an IOException, the method returns false without counting the stat,
		// and the row stays in the buffer.
		if (mBuffer.getStatCount() >= FLUSH_STAT_COUNT) {
			try {
				flush(false);
			} catch (IOException e) {
				e.printStackTrace();
				return result;
			}
		}

		mLineCount++;
		return true;
	}

	public void close() {
		try {
			flush(true);
		} catch (IOException e) {
			// ignore
			e.printStackTrace();
		}
	}

	private void flush(final boolean close) throws IOException {
		if (mBuffer == null) {

			return;
		}

		// An empty batch returns here, so no file is created when there is nothing to write.
		if (mBuffer.getStatCount() == 0)
			return;

		checkFile();

		// File I/O can be slow
		if (mOut == null) {
			// When checkFile leaves no open stream, for example with file logging turned off, the
			// batch is discarded. Otherwise the count would stay at or above the threshold and the
			// buffer would keep growing.
			mBuffer.clear();
			return;
		}

		new AsyncTask<String, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(String... params) {
				// The buffer text as it was captured when execute was called.
				String buffer = params[0];
				try {
					if (mOut == null) {
						return false;	// file should be pre-allocated
					}

					if (buffer == null) {
						return false;
					}

					if (buffer.getBytes() == null)
						return false;

					if (buffer.getBytes().length == 0)
						return false;

					mOut.write(buffer.getBytes());
					mOut.flush();

					if (close) {
						mOut.close();
						mOut = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Returns false only from the checks above. After a write attempt, even one that
				// threw, it returns true, so onPostExecute clears the buffer.
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				// track flush operation only in case of close
				if (result && close) {
					Log.v(TAG, "Event Log flushed: " + mLineCount + " lines");
				}

				// clear the buffer when the writing operation is done
				if (result) {
					mBuffer.clear();
				}
			}
		}.execute(mBuffer.toString());
	}

	private void checkFile() throws IOException {
		if (!TRSPlayer.useStatFileLogging)
			return;

		// Keeps the current file until it has received MAX_LINE_COUNT stats.
		if (mOut != null && mLineCount < MAX_LINE_COUNT)
			return;

    	if (mOut != null) {
    		Log.v(TAG, "Event Log closed: " + mLineCount + " lines");

    		mOut.close();
    		mOut = null;
    	}

    	mLineCount = 0;

		// The file name carries the batch start time in yyyyMMddHHmmss form. That time is set by
		// addStat whenever the buffer holds rows, which flush has already checked.
		String filename = EVENT_LOG_FILENAME_PREFIX + "_"
    			+ mDateFormat.format(mBuffer.getStartDate()) + ".csv";

		File downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		File logFilePath = new File(downloadPath.getAbsolutePath() + "/trump/");
		if (!logFilePath.exists()) {
			// A failed mkdirs is only logged. Opening the file below then throws, and the
			// IOException propagates through flush to its caller.
			if (!logFilePath.mkdirs()) {
				Log.v("Event", "MDIR Failed:" + downloadPath.getAbsolutePath() + "/trump/" );
			}
		}
		File file = new File(logFilePath, filename);
		// Opened without append, so an existing file with the same name is overwritten.
		mOut =new FileOutputStream(file);

    	String csvHeader = "time_stamp,duration_in_msec,"
    			+ "\tdevice_time_diff_in_msec,channel,"
    			+ "\tresolution,elapsed_time_in_msec,gps_latitude,gps_longitude,network_type,\t"
                + "signal_strength,enb_id,physical_cell_id, cell_id,session_id,\t"
                + "refresh_count,\t"
                + "reconnect_count,reconnect_fail_count,jitter,received_bytes,"
				+ "received_count,loss_count,reordered_count,ignored_count,arq_requested_count,duplicate_count,discarded_count,pop_count,final_loss_count,"
				+ "video_render_time_offset_in_msec,video_sample_overflow_count,"
				+ "video_sample_underflow_count,video_frame_total_count,video_frame_skipped_count,video_frame_loss_count,\t"
				+ "fvideo_rame_delayed_count,video_frame_discarded_count,video_sample_buffer_count,video_sample_buffer_buffered_count,audio_render_time_offset_in_msec,"
				+ "\taudio_sample_overflow_count\t,"
				+ "audio_sample_underflow_count,audio_frame_total_count,audio_frame_skipped_count,\taudio_frame_loss_count, audio_frame_delayed_count,audio_frame_discarded_count,audio_sample_buffer_count,audio_sample_buffer_buffered_count,"
				+ "device_model,play_status \n";

		// The header is written once per new file, before any rows reach it.
		mOut.write(csvHeader.getBytes());

		Log.v(TAG, "Event Log file name: " + logFilePath + "/" + filename);
	}

}
