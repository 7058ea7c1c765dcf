/*
 * Collects player statistics into a buffer and appends them as CSV text to a log file in the
 * public Downloads directory. addStat feeds the buffer and triggers a flush once enough stats
 * accumulate, and close forces a final flush that also closes the writer. The file and its header
 * row are created lazily on the first flush, named after the buffer's start date. The writes run
 * on an AsyncTask, and the buffer is emptied on the main thread only after a write reports
 * success.
 */
package kr.co.obsaren.trsplayer;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;

class FileLogger {
    /**
     * Threshold for an automatic flush: the add that brings the buffer to 50 or more stats writes
     * them out.
     */
    static private final int FLUSH_STAT_COUNT = 50;

    private TRSPlayer mPlayer;

    /**
     * Formats the buffer's start date into the 14-digit timestamp embedded in the log file name.
     */
    private final SimpleDateFormat mLogFileDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private BufferedWriter mOut;
    private FileLogBuffer mBuffer;
    private int mLineCount;

    FileLogger(TRSPlayer player) {
        mPlayer     = player;
        mBuffer     = new FileLogBuffer(mPlayer);
        mLineCount  = 0;
    }

    /**
     * Returns false only when the flush fails with an IOException, which in practice means the log
     * file could not be opened. In that case the stat stays buffered and the line count is not
     * incremented.
     */
    boolean addStat(Stat stat) {
        mBuffer.addStat(mPlayer, stat);

        if (mBuffer.getStatCount() >= FLUSH_STAT_COUNT) {
            try {
                flush(false);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        ++mLineCount;
        return true;
    }

    /**
     * With close set to true, the writer is closed and nulled after the write, so the next flush
     * opens a fresh file. An empty or missing buffer returns early, so no file is ever created for
     * nothing.
     */
    private void flush(final boolean close) throws IOException {
        if (mBuffer == null || mBuffer.getStatCount() == 0) {
            return;
        }

        if (mOut == null) {
            makeLogFileIfNotExist();
        }

        if (mOut != null) {

            // The buffer text is captured by execute on the calling thread before the background
            // write starts.
            new AsyncTask<String, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(String... strings) {
                    boolean success = true;
                    String bufString = strings[0];

                    try {
                        if (mOut != null && bufString != null) {
                            mOut.write(bufString);
                            mOut.flush();

                            if (close) {
                                mOut.close();
                                mOut = null;
                            }
                        }
                        else {
                            success = false;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return success;
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    // Clearing runs in onPostExecute, so the buffer is only touched on the main
                    // thread.
                    if (success) {
                        mBuffer.clear();
                    }
                }
            }.execute(mBuffer.toString());
        } else {
            // With no writer available, the buffered stats are dropped rather than kept growing.
            mBuffer.clear();
        }
    }

    private void makeLogFileIfNotExist() throws IOException {
        if (mOut != null) {
            return;
        }
        // The file name comes from the buffer's start date, not the current time, so it marks when
        // the first buffered stat began.
        String dateStr = mLogFileDateFormat.format(mBuffer.getStartDate());
        String logFileName = "MLSPlayer_" + dateStr + ".csv";
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File logDir = new File(downloadDir + File.separator + "MLSLog");

        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // FileWriter is opened without append, so an existing file of the same name is
        // overwritten.
        mOut = new BufferedWriter(new FileWriter(new File(logDir, logFileName)));

        String headerString =
                "device_model, time_stamp,duration_in_msec,\tdevice_time_diff_in_msec,channel,\tresolution," +
                        "elapsed_time_in_msec,gps_latitude,gps_longitude,network_type,\tsignal_strength," +
                        "enb_id,physical_cell_id,session_id,\trefresh_count,\treconnect_count," +
                        "reconnect_fail_count,jitter,received_bytes,"+
                        "received_count,loss_count,reordered_count,ignored_count,arq_requested_count," +
                        "duplicate_count,discarded_count,pop_count,final_loss_count," +
                        "video_render_time_offset_in_msec,video_sample_overflow_count,"+
                        "video_sample_underflow_count,video_frame_total_count,video_frame_skipped_count," +
                        "video_frame_loss_count,\tfvideo_rame_delayed_count,video_frame_discarded_count," +
                        "video_sample_buffer_count,video_sample_buffer_buffered_count,audio_render_time_offset_in_msec," +
                        "\taudio_sample_overflow_count\t," +
                        "audio_sample_underflow_count,audio_frame_total_count,audio_frame_skipped_count," +
                        "\taudio_frame_loss_count, audio_frame_delayed_count,audio_frame_discarded_count" +
                        ",audio_sample_buffer_count,audio_sample_buffer_buffered_count \n";
        mOut.write(headerString);
    }

    /**
     * Any IOException from opening the file is printed, not rethrown.
     */
    void close() {
        try {
            flush(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
