/*
 * Sends one report as an HTTP GET to a fixed URL when run, retrying failed attempts. runSafe calls
 * sendOnce until it returns true or the retry budget runs out. The setters change the budget and
 * the timeouts and take effect only if called before running.
 */
package com.evtavik.nads.internal.sdk.report;

import android.support.annotation.VisibleForTesting;

import com.evtavik.nads.internal.sdk.task.DebugLog;
import com.evtavik.nads.internal.sdk.task.SafeRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ReportSender extends SafeRunnable {
    private static final String TAG = "SKBNAD-" + ReportSender.class.getSimpleName();
    private String url;
    /**
     * Consumed by runSafe: each failed attempt decrements it, so a second run starts with whatever
     * is left.
     */
    private int retryCount = 3;
    private int connectTimeoutMillis = 12 * 1000;
    private int readTimeoutMillis = 12 * 1000;

    public ReportSender(String url) {
        this.url = url;
    }

    @Override
    public void runSafe() {
        try {
            // With the default of 3, at most three attempts are made; a count of zero or less
            // makes none.
            while (retryCount > 0) {
                boolean result = sendOnce();
                if (result) {
                    break;
                }
                retryCount--;
            }
        } catch (MalformedURLException e) {
            DebugLog.e("URL error: url={}", url);
        }
    }

    @VisibleForTesting
    boolean sendOnce() throws MalformedURLException {
        HttpURLConnection httpCon = null;
        InputStream in = null;
        InputStream err = null;

        try {
            DebugLog.d(TAG, "[Timing] Sending report: {}", url);
            // A malformed URL is also an IOException, so it is caught below and counts as a failed
            // attempt.
            httpCon = (HttpURLConnection) new URL(url).openConnection();
            httpCon.setConnectTimeout(connectTimeoutMillis);
            httpCon.setReadTimeout(readTimeoutMillis);
            int retCode = httpCon.getResponseCode();
            in = httpCon.getInputStream();

            if (null != httpCon) {
                // Only a 2xx code counts as success. The early return still runs the finally
                // block.
                if (retCode >= 200 && retCode < 300) {
                    DebugLog.i(TAG, "[Timing] Report success. uri={}", url);
                    return true;
                }

                DebugLog.w(TAG, "[Timing] Report failed: not ok={}", httpCon.getResponseCode());
                err = httpCon.getErrorStream();
            } else {
                DebugLog.w(TAG, "[Timing] Report failed: connection is not established. url={}", url);
            }
        } catch (IOException ex) {
            DebugLog.e(TAG, "[Timing] Report failed url=" + url, ex);
        } finally {
            // Cleanup errors are swallowed so they never change the result of the attempt.
            try {
                if (in != null) {
                    in.close();
                }
                if (err != null) {
                    err.close();
                }
                if (httpCon != null) {
                    httpCon.disconnect();
                }
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setConnectionTimeout(int millis) {
        connectTimeoutMillis = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeoutMillis = millis;
    }
}
