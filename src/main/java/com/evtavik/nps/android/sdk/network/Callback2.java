/*
 * Receives a task's outcome: the result, or a result, code and cause.
 */
package com.evtavik.nps.android.sdk.network;

public interface Callback2<T> {
    void onCompleted(T result);
    void onError(T result, int code, Throwable throwable);
}
