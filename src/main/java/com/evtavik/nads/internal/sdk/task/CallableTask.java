/*
 * Runnable adapter that runs a Callable and routes the outcome to a ResultCallback: the value goes
 * to onComplete, any Throwable to onError.
 */
package com.evtavik.nads.internal.sdk.task;

import java.util.concurrent.Callable;

public class CallableTask<T> implements Runnable {
    private final ResultCallback<T> callback;
    private final Callable<T> callable;

    public CallableTask(Callable<T> callable, ResultCallback<T> callback) {
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public void run() {
        // onComplete is inside the try, so a Throwable it throws is also passed to onError.
        try {
            T result = this.callable.call();
            callback.onComplete(result);
        } catch (Throwable t) {
            callback.onError(t);
        }
    }
}
