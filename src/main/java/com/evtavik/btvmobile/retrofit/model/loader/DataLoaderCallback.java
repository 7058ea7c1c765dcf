package com.evtavik.btvmobile.retrofit.model.loader;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;

/**
 * Receives the result of a request of this layer; the request it started can be cancelled.
 *
 * @param <T> the response type
 */
public abstract class DataLoaderCallback<T> {

    private BaseRequest requestCall = null;

    public abstract void onDataChanged(T data);

    public abstract void onDataChangeFailed(LoaderException e);

    public void setRequestCall(BaseRequest requestCall) {
        this.requestCall = requestCall;
    }

    public void cancelRequest() {
        if (requestCall != null) {
            requestCall.cancelRequest();
        }
    }
}
