/*
 * Runs a Callable on the calling thread and reports the result to a Callback2, deciding success or
 * error from the ResponseHeader result code or from the exception type.
 */
package com.evtavik.nps.android.sdk.network;

import java.io.IOException;
import java.util.concurrent.Callable;

import com.evtavik.nps.android.sdk.model.ResponseHeader;

public class CallbackRunnable<T> implements Runnable {
    private final Callable<T> task;
    private final Callback2<T> callback;

    public CallbackRunnable(Callable<T> task, Callback2<T> callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            T result = task.call();

            if (result instanceof ResponseHeader) {
                int code = ((ResponseHeader)result).getResult();

                // Only codes 0 and 1000 count as success; any other code goes to onError with the
                // result and an exception whose message is the result's toString().
                if ((code == 0) || (code == 1000))
                    callback.onCompleted(result);
                else
                    callback.onError(result, code, new Exception(result.toString()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures, including the ConnectTimeoutException that NetworkTask throws once its
            // attempts run out, are reported as 5001 with no result; any other exception is
            // reported as 5000.
            callback.onError(null, 5001, e);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(null, 5000, e);
        }
    }
}
