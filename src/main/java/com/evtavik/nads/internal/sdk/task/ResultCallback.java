/*
 * Receives a CallableTask's outcome: a value via onComplete or a failure via onError.
 */
package com.evtavik.nads.internal.sdk.task;

public interface ResultCallback<T> {
    void onComplete(T result);
    void onError(Throwable t);
}
