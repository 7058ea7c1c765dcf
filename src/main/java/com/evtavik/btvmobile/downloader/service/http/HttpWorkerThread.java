/*
 * Downloads one request's file on its own thread. run calls handleRetrofitRequest2, which builds a
 * Retrofit call for the request URL, hands the request headers to the shared generator, executes
 * the call synchronously and, in its finally block, picks one path: canceled, paused, error code,
 * or a dispatch by Content-Type. Octet-stream bodies go to downloadFile2, which appends to
 * savePath in 8 KB reads, reports progress at most once a second, can slow down while the player
 * state is 1 or 2, and ends with a final observer event. JSON bodies go to handleJsonResponse as
 * text. cancel and pause only set flags, which are read between reads and in the finally blocks.
 */
package com.evtavik.btvmobile.downloader.service.http;

import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.FileUtil;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Worker thread that downloads the file of a {@link DownloadRequest} through Retrofit
 * and reports start, progress, completion and errors to the request's observer.
 */
class HttpWorkerThread extends Thread {
    private static final String TAG = "HttpWorkerThread";

    /**
     * Set by cancel, usually from another thread; in both finally blocks it outranks paused and
     * any error code, so the outcome becomes onCanceled.
     */
    private boolean canceled;
    /**
     * Set by pause; stops the read loop and leads to onPaused unless canceled is also set.
     */
    private boolean paused;
    // worker thread status
    private int status;
    /**
     * True only while throttle is running; its finally block resets it even if the sleep is
     * interrupted.
     */
    protected boolean throttling = false;
    private DownloadRequest request;

    /**
     * Leaves request null, and nothing in this class assigns it later, so run on such an instance
     * throws IllegalStateException.
     */
    HttpWorkerThread( ) {
        super();
        // Priority 4 is one step below Thread.NORM_PRIORITY (5).
        setPriority(4);
    }

    HttpWorkerThread(DownloadRequest request) {
        super();
        this.request = request;
        setPriority(4);
    }

    /**
     * Only sets the flag; a blocking call.execute or source.read is not interrupted, so the flag
     * takes effect when that call returns.
     */
    void cancel() {
        canceled = true;
    }

    void pause() {
        paused  = true;
    }

    /**
     * 1 while run is executing the request, 0 before start and after run finishes.
     */
    int getStatus() {
        return status;
    }

    DownloadRequest getRequest() {
        return request;
    }

    @Override
    public void run() {
        if (request == null) {
            throw new IllegalStateException("set HttpReqMesasge instance");
        }

        status = 1;

        long startTime = System.currentTimeMillis();
        LogWriter.debug(TAG, "-- handling message is begin. " + request.url);

        // Every observer event for this request, including the file transfer, is raised from
        // inside this call on this thread.
        handleRetrofitRequest2(request);

        LogWriter.debug(TAG,
                        "-- thread complete. " + request.url + " " + (System.currentTimeMillis() - startTime));
        status = 0;
    }


    /**
     * Executes the download call and dispatches the response by its content type.
     *
     * @param request the download request to execute
     */
    private void handleRetrofitRequest2(DownloadRequest request) {
        // 0 means no error; any nonzero value makes the finally block call onError instead of
        // reading the body.
        int nErrorCode = 0;
        String errorMsg = null;

        LogWriter.debug(TAG, ">> handleRetrofitRequest()" + Thread.currentThread());

        Response<ResponseBody>  response = null;

        try {
            // The generator is obtained with the application instance and createService is called
            // before getRetrofit is used below.
            DownloadRetrofitGenerator.getInstance(Btvmobile.getInstance()).createService();

            Call<ResponseBody> call =
                    DownloadRetrofitGenerator.getInstance().getRetrofit(DownloadService.class).downloadFile(request.url);

            Headers.Builder builder = new okhttp3.Headers.Builder();

            // Every key/value pair of request.headers is copied into an OkHttp Headers object and
            // passed to the generator; when headers is null, setHeader is not called.
            if (null != request.headers) {
                for (Enumeration<String> keys = request.headers.keys(); keys.hasMoreElements(); ) {
                    final String key = keys.nextElement();
                    final String value = request.headers.get(key);

                    builder.add(key, value);
                    LogWriter.debug(TAG,
                                    String.format("connection.setRequestProperty(%s, %s)", key, value));
                }

                DownloadRetrofitGenerator.getInstance().setHeader(builder.build());
            }

            // Synchronous call, so this thread blocks until the response headers arrive or an
            // exception is thrown.
            response = call.execute();

            LogWriter.error(TAG,
                            "Content-Type : " + response.headers().get("Content-Type"));
            LogWriter.error(TAG, "isSuccessful : " + response.isSuccessful());
            LogWriter.error(TAG, "code : " + response.code());
            LogWriter.error(TAG, "message : " + response.message());

            // Only a successful response whose code is neither 200 nor 206 is flagged here, e.g.
            // 204 sets nErrorCode to 204 with its message; the code is recorded only if an
            // observer exists and the request is neither canceled nor paused.
            if (response.isSuccessful() && response.code() != 200 && response.code() != 206) {  // error case
                LogWriter.debug(TAG, "Http Response error:" + response.code() + "\n" + response.message());
                if (request.observer != null) {
                    if (!canceled && !paused) {
                        nErrorCode = response.code();
                        errorMsg = response.message();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Exception type is mapped to a fixed code: malformed URL -10001, socket timeout
            // -10005, anything else -10004.
            if (e instanceof MalformedURLException) {
                // Error: Create url
                nErrorCode = -10001;
            } else if (e instanceof SocketTimeoutException) {
                // Error: Set Connection Timed Out
                nErrorCode = -10005;
            } else {
                nErrorCode = -10004;
            }
        } finally {
            // Exactly one outcome is chosen: cancel beats pause, pause beats an error code, and
            // only with no error is the body handled.
            if (!canceled) {
                if (paused) {
                    if (request.observer != null) {
                        request.observer.onPaused(request.tag, request.url, -1, -1, request.userData);
                    }
                } else {
                    if (nErrorCode != 0) {
                        if (request.observer != null) {
                            request.observer.onError(request.tag, request.url, nErrorCode, errorMsg, request.userData);
                        }
                    } else {
                        String contentType = response.headers().get("Content-Type");
                        LogWriter.info(TAG, "contentType : " + contentType);
                        // The Content-Type header is compared as an exact string, so a value with
                        // a parameter such as "application/json; charset=utf-8" falls to the
                        // -11003 branch.
                        if ("application/octet-stream".equals(contentType)) {
                            downloadFile2(request, response.body());
                        } else if ("application/json".equals(contentType)) {
                            handleJsonResponse(request, response);
                        } else {
                            if (request.observer != null) {
                                request.observer.onError(request.tag, request.url, -11003, null, request.userData);
                            }
                        }
                    }
                }
            } else {
                if (request.observer != null) {
                    request.observer.onCanceled(request.tag, request.url, -1, -1, request.userData);
                }
            }
        }
    }


    /**
     * Reads the whole body into a String and passes it to onErrorJson; if reading fails, the
     * exception is mapped to a code and reported through onError.
     */
    private void handleJsonResponse(DownloadRequest reqParam, Response<ResponseBody> response) {
        try {
            if (reqParam.observer != null) {
                reqParam.observer.onErrorJson(reqParam.tag, reqParam.url, response.body().string(), reqParam.userData);
            }
        } catch (Exception e) {
            // Checks run in order and the first matching type wins; an exception matching none of
            // them keeps -10000.
            int errorCode = -10000;
            e.printStackTrace();

            if (e instanceof SocketException) {
                errorCode = -10002;
            } else if (e instanceof SocketTimeoutException) {
                errorCode = -10003;
            } else if (e instanceof ConnectException) {
                errorCode = -10006;
            } else if (e instanceof IOException) {
                errorCode = -10007;
            }

            if (reqParam.observer != null) {
                reqParam.observer.onError(reqParam.tag, reqParam.url, errorCode, "during handle error json...",
                                          reqParam.userData);
            }
        }
    }

    /**
     * Appends the response body to reqParam.savePath, counting from the bytes already stored, and
     * raises onStart, onProgress and then one final event chosen in the finally block.
     */
    private void downloadFile2(DownloadRequest reqParam, ResponseBody response) {
        long totalReadFileSize = 0;
        long totalWriteFileSize = 0;
        long contentLength = 0;
        int bufferSize = 8 * 1024; // 8 KB
        BufferedSink sink = null;
        BufferedSource source = null;
        float currentPercent = 0;
        int nErrorCode = 0;
        File outputFile = null;
        DecimalFormat readFileSizeDecimalFormat = new DecimalFormat("0.#");
        long lastSelfEvent = 0;

        long textStartTime = System.currentTimeMillis();
        long textStartTime2 = System.currentTimeMillis();

        // speed limit in bytes per second
        double compareSpeedForLimit = 6 * 1024 * 1024 / 8.0;

        try {
            LogWriter.error(TAG, "[fileDownloading] reqParam.filePath : " +
                                 reqParam.savePath);

            int nSleepCount = 0;
            // reqParam.length is taken as the bytes already on disk, so a resumed download keeps
            // counting from there.
            totalWriteFileSize = reqParam.length;

            source = response.source();

            outputFile = new File(reqParam.savePath);
            // The appending sink adds new bytes after the existing file content instead of
            // overwriting it.
            sink = Okio.buffer(Okio.appendingSink(outputFile));

            // Reading straight into the sink's own buffer and then emitting moves bytes to the
            // file without an extra copy.
            Buffer buffer = sink.buffer();
            long readBytes = 0;
            // Total size is bytes already written plus what the body still holds, e.g. 3,000,000
            // stored plus a 7,000,000 byte body gives 10,000,000.
            contentLength = totalWriteFileSize + response.contentLength();

            LogWriter.error(TAG,
                            "[fileDownloading] totalWriteFileSize : " + totalWriteFileSize);
            LogWriter.error(TAG,
                            "[fileDownloading] body.contentLength() : " + response.contentLength());
            LogWriter.error(TAG,
                            "[fileDownloading] contentLength : " + contentLength);
            // An unknown body length (-1) with nothing stored gives -1, which is replaced by
            // reqParam.offset.
            if (contentLength < 0) {
                contentLength = reqParam.offset;
                LogWriter.warn(TAG,
                               "++ re-assigned nContentLength : " + contentLength);
            }
            int limitCount = -1;

            if (null != reqParam.observer) {
                reqParam.observer.onStart(reqParam.tag, reqParam.url, contentLength, reqParam.userData);
            }

            // External items get limitCount 20, which turns on the short pauses further down;
            // other items keep -1 and never pause there.
            if (DownloadManager.isExternalItem((DownloadItem) reqParam.userData)) {
                LogWriter.info(TAG,
                               "[fileDownloading] External Download Contents!!!");
                limitCount = 20;
            }

            while (!canceled && !paused) {
                // Returns the number of bytes read, up to 8 KB, or -1 at end of stream, which
                // sends control to the final else branch.
                readBytes = source.read(buffer, bufferSize);
                // Emitting on every pass writes each chunk to the file as soon as it is read.
                sink.emit();

                if (readBytes > 0) {
                    totalWriteFileSize += readBytes;
                }

                if (readBytes >= 0) {
                    // E.g. 5,242,880 of 10,485,760 bytes gives 50.0; the "0.#" pattern keeps at
                    // most one decimal before parsing back to a float.
                    double percentage = (double) (totalWriteFileSize) * 1.0 / (double) (contentLength * 1.0) * 100;

                    float percentValue = Float.parseFloat(readFileSizeDecimalFormat.format(percentage));
                    long selfSystemLastEvent = System.currentTimeMillis();
                    final int INTERVAL_TIME = 1000; // 1s
                    // Progress is sent only if more than 1000 ms have passed since the last report
                    // and the percentage has risen; lastSelfEvent starts at 0, so the first
                    // qualifying read reports at once.
                    if ((selfSystemLastEvent - lastSelfEvent > INTERVAL_TIME) && percentValue > currentPercent) {
                        if (null != reqParam.observer) {
                            reqParam.observer.onProgress(reqParam.tag, reqParam.url, contentLength, totalWriteFileSize,
                                                         (int) percentValue, reqParam.userData);
                            LogWriter.info(TAG,
                                           "[fileDownloading] MSG_PERCENT_BYTE");
                            currentPercent = percentValue;
                            lastSelfEvent = selfSystemLastEvent;
                        }
                    }

                    // Speed is only measured while playerState is 1 or 2, over windows longer than
                    // one second.
                    if (reqParam.playerState == 2 || reqParam.playerState == 1) {

                        long endTime2 = System.currentTimeMillis();
                        int elapsedTime = (int) (endTime2 - textStartTime2);

                        if (elapsedTime > 1000) {
                            // totalReadFileSize is never accumulated, so realSpeed stays 0
                            double realSpeed = (double) totalReadFileSize / elapsedTime;
                            LogWriter.warn(TAG,
                                           "[fileDownloading] realSpeed : " + (int) (realSpeed / 1024f / 1024f) +
                                           " MB, realSpeed : " + (int) realSpeed + " B");
                            LogWriter.warn(TAG,
                                           "[fileDownloading] comparedSpeed : " +
                                           (int) (compareSpeedForLimit / 1024f / 1024f) + " MB, " + "comparedSpeed : " +
                                           (int) compareSpeedForLimit + " B");

                            if (realSpeed > compareSpeedForLimit) { // sleep
                                // Sleep time is the extra time the window would need at the limit,
                                // e.g. a 1000 ms window at twice the limit gives 2000 - 1000 =
                                // 1000 ms.
                                int sleepTime = (int) ((elapsedTime * realSpeed) / compareSpeedForLimit) - elapsedTime;
                                LogWriter.info(TAG,
                                               "[fileDownloading] sleepTime : " + sleepTime);
                                throttle(sleepTime, reqParam);
                            }
                            // Starts a new measuring window from the current time, whether or not
                            // a sleep happened.
                            textStartTime2 = endTime2;
                        }
                    }

                    // external contents: pause briefly after every limitCount reads
                    if (limitCount > 0) {
                        // nSleepCount rises from 0 to 21, so the 22nd read after each reset sleeps
                        // 10 ms and sets the count back to 0.
                        if (nSleepCount > limitCount) {
                            try {
                                Thread.sleep(10);
                                nSleepCount = 0;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            nSleepCount++;
                        }
                    }
                } else {
                    // end of stream: check the free space, then report the final progress
                    if (StorageUtil.getStorageFreeSpace(reqParam.savePath) -
                        (1024 * 1024 * 2 + readBytes + 1024 * 1024) <= 0) {
                        // readBytes is -1 here, so the check fails when free space is at most 3 MB
                        // minus one byte; it reports -10009 if the file exists, else -10010.
                        if (true == FileUtil.isExist(reqParam.savePath)) {
                            nErrorCode = -10009;
                            break;
                        } else {
                            nErrorCode = -10010;
                            break;
                        }
                    }

                    // The final percentage is sent without the one-second spacing, as long as it
                    // is higher than the last value reported.
                    double percentage = (double) (totalWriteFileSize) * 1.0 / (double) (contentLength * 1.0) * 100;
                    float percentValue = Float.parseFloat(readFileSizeDecimalFormat.format(percentage));
                    if (percentValue > currentPercent && null != reqParam.observer) {
                        reqParam.observer.onProgress(reqParam.tag, reqParam.url, contentLength, totalWriteFileSize,
                                                     (int) percentValue, reqParam.userData);
                        LogWriter.info(TAG,
                                       "[fileDownloading] MSG_PERCENT_BYTE");
                    }
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Checks run in order; an IOException while the file exists splits by free space: 2 MB
            // or less gives -10009, otherwise -10007.
            if (e instanceof FileNotFoundException) {
                nErrorCode = -10008;
            } else if (e instanceof SocketException) {
                nErrorCode = -10002;
            } else if (e instanceof SocketTimeoutException) {
                nErrorCode = -10003;
            } else if (e instanceof ConnectException) {
                nErrorCode = -10006;
            } else if (e instanceof IOException && true == FileUtil.isExist(reqParam.savePath)) {
                nErrorCode = -10007;

                long freeBytes = StorageUtil.getStorageFreeSpace(reqParam.savePath);
                LogWriter.debug(TAG, "free bytes : " + freeBytes);
                if (freeBytes <= 1024 * 1024 * 2) {
                    nErrorCode = -10009;
                } else {
                    nErrorCode = -10007;
                }
            } else {
                nErrorCode = -10000;
            }
        } finally {
            long textEndTime = 0;
            try {
                // Flushing before closing writes any bytes still buffered; any failure here,
                // including a null sink or source, is caught and only printed.
                sink.flush();
                sink.close();
                source.close();

                LogWriter.error(TAG,
                                "++ outputFile.length : " + outputFile.length());
                LogWriter.error(TAG,
                                "++ outputFile.getAbsolutePath : " + outputFile.getAbsolutePath());
                LogWriter.error(TAG,
                                "++ outputFile.canRead : " + outputFile.canRead());
                LogWriter.error(TAG,
                                "++ outputFile.canWrite : " + outputFile.canWrite());

            } catch (Exception e) {
                e.printStackTrace();
            }
            textEndTime = System.currentTimeMillis();
            String dateFormat2 = "mm:ss";

            // Total elapsed milliseconds since the method started, formatted as minutes:seconds
            // for the log.
            String output = new SimpleDateFormat(dateFormat2, Locale.KOREA).format(new Date(textEndTime - textStartTime));
            LogWriter.error(TAG, "++ downloadFile end! : " + output);

            // 1. Event Part.
            if (reqParam.observer != null) {
                // Same precedence as the caller: cancel, then pause, then error code, else
                // onComplete; paused and canceled events carry the total and written byte counts.
                if (!canceled) {
                    if (paused) {
                        reqParam.observer.onPaused(reqParam.tag, reqParam.url, contentLength, totalWriteFileSize,
                                                   reqParam.userData);
                    } else {
                        if (nErrorCode != 0) {
                            reqParam.observer.onError(reqParam.tag, reqParam.url, nErrorCode, "", reqParam.userData);
                        } else {
                            reqParam.observer.onComplete(reqParam.tag, reqParam.url, reqParam.userData);
                        }
                    }
                } else {
                    reqParam.observer.onCanceled(reqParam.tag, reqParam.url, contentLength, totalWriteFileSize,
                                                 reqParam.userData);
                }
            }
        }
    }


    /**
     * Sleeps in 500 ms steps only while playerState stays 2, e.g. sleepTime 1700 runs three steps
     * (1200, 700, 200 remaining) for 1500 ms; 500 or less sleeps not at all, and an interrupt ends
     * the sleep early.
     */
    protected void throttle(int sleepTime, DownloadRequest reqParam) {
        throttling = true;
        try {
            if ((sleepTime - 500 > 0)) {
                try {
                    int nCount = 0;
                    while (reqParam.playerState == 2 && (sleepTime - 500 * (1 + nCount)) > 0) {
                        Thread.sleep(500);
                        nCount++;
                    }
                    LogWriter.error(TAG, "[fileDownloading] End sleep!!!!");
                } catch (InterruptedException e) {
                    LogWriter.error(TAG, "[sleep] sleep error", e);
                }
            }
        } finally {
            throttling = false;
        }
    }

}
