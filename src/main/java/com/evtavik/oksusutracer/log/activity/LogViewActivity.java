/*
 * Shows a log text file, whose path arrives in the "filePath" intent extra, as colored HTML in a
 * TextView while a horizontal progress dialog tracks how far reading has gone. An AsyncTask reads
 * the file line by line on a background thread. It appends each line as escaped, colored markup to
 * a shared StringBuffer and posts message codes to a main-thread Handler, which drains the buffer
 * into the view and moves the dialog. The loading flag links the two sides: the task sets it
 * before reading, and dismissing the dialog clears it, which stops the read loop.
 */
package com.evtavik.oksusutracer.log.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.evtavik.oksusutracer.R;
import com.evtavik.oksusutracer.databinding.ActivityLogViewBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 로그 상세보기 액티비티
 */
public class LogViewActivity extends Activity {
    private ActivityLogViewBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Filled by the background read loop and emptied by the flush message on the main thread, so
     * text reaches the view in batches rather than line by line.
     */
    private StringBuffer logBuffer;     /** Log 문자열을 담는 버퍼 **/
    private final int flushMessage = 10;      /** TextView에 문자열 적용 메시지 상수 **/
    private final int progressMessage = 11;   /** 진행률 적용 메시지 상수 **/
    private final int doneMessage = 12;       /** 로딩 완료 메시지 상수 **/
    private boolean loading = false; /** 로딩중 여부 **/

    /**
     * Created with the activity and executed once in onCreate; an AsyncTask instance cannot be
     * executed a second time.
     */
    private AsyncTask<Void, Integer, Void> readTask = new AsyncTask<Void, Integer, Void>() {
        int progress = 0;
        // Counts bytes of line text read since the last percent step; line terminators are not
        // counted.
        int bytesSinceUpdate = 0;
        long bytesPerPercent;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.show();
            loading = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            BufferedReader reader = null;
            try {
                String filePath = getIntent().getStringExtra("filePath");
                File file = new File(filePath);
                // For a missing file the task returns without reading, and onPostExecute still
                // sends the flush and done messages, which closes the dialog.
                if (!file.exists()) return null;
                //1퍼센트에 해당하는 바이트 수
                bytesPerPercent = file.length()/100;
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                String line;
                //라인별 읽어들임
                while ((line = reader.readLine()) != null && loading) {
                    appendLog(line);
                    //일정 크기 이상신만 UI 스레드에 전달
                    if (logBuffer.length() >= 1000 && uiHandler != null) {
                        uiHandler.sendEmptyMessage(flushMessage);
                    }
                    bytesSinceUpdate += line.getBytes().length;
                    //UI 진행률 업데이트
                    if (bytesPerPercent <= bytesSinceUpdate){
                        bytesSinceUpdate = 0;
                        publishProgress(new Integer[] { ++progress });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Flush is queued before done so the last partial batch is appended before the dialog
            // closes, because the handler takes messages in order.
            if (uiHandler != null){
                uiHandler.sendEmptyMessage(flushMessage);
                uiHandler.sendEmptyMessage(doneMessage);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (uiHandler != null){
                // The percent travels in arg1, so the dialog update happens in handleMessage along
                // with the other UI work.
                uiHandler.sendMessage(uiHandler.obtainMessage(progressMessage, values[0], 0));
            }
        }
    };

    /** UI 스레드 **/
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case flushMessage:
                    if (logBuffer.length() > 0){
                        // Html.fromHtml turns the font tags into styled text; line content was
                        // escaped in appendLog, so only those tags take effect.
                        binding.logViewTv.append(Html.fromHtml(logBuffer.toString()));
                        logBuffer.delete(0, logBuffer.length());
                        logBuffer.setLength(0);
                    }
                    break;
                case progressMessage:
                    progressDialog.setProgress(msg.arg1);
                    break;
                case doneMessage:
                    progressDialog.setProgress(100);
                    progressDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityLogViewBinding)DataBindingUtil.setContentView(this, R.layout.activity_log_view);
        this.setupProgressDialog();
        this.logBuffer = new StringBuffer(1000);
        readTask.execute(null, null, null);
    }

    /**
     * The color is set by the first level marker matched, checked in the order D, I, W, E, F, so a
     * line holding several markers gets the earliest in that order; a line with none keeps the
     * default color.
     */
    private void appendLog(String log){
        String color = "#000000";
        if (log.indexOf(" D/") > -1){
            color = "#00006C";
        } else if (log.indexOf(" I/") > -1){
            color = "#20831B";
        } else if (log.indexOf(" W/") > -1){
            color = "#FD7916";
        } else if (log.indexOf(" E/") > -1){
            color = "#FD0010";
        } else if (log.indexOf(" F/") > -1){
            color = "#ff0066";
        }
        //로그 내용은 HTML로 해석되지 않도록 이스케이프
        logBuffer.append("<font color='" + color + "'>" + TextUtils.htmlEncode(log) + "</font><br>");
    }

    @Override
    protected void onDestroy() {
        if (this.readTask != null){
            // A cancelled task does not call onPostExecute, so no done message is sent after
            // teardown.
            readTask.cancel(true);
            this.readTask = null;
        }
        if (this.uiHandler != null){
            // Drops queued flush, progress and done messages so none of them run after the buffer
            // and binding below are set to null.
            this.uiHandler.removeCallbacksAndMessages(null);
            this.uiHandler = null;
        }
        this.logBuffer = null;
        this.binding = null;
        super.onDestroy();
    }

    private void setupProgressDialog() {    //프로그레스 다이얼로그 설정
        this.progressDialog = new ProgressDialog(binding.getRoot().getContext());
        this.progressDialog.setMessage("Log 읽어오는 중....");
        // Clears loading on any dismissal, whether by the done message or by the user, which also
        // ends the background read.
        this.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loading = false;
            }
        });
    }


}
