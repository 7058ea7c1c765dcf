/*
 * Base of the older requests. A subclass sets its parameters through querySet, builds a Retrofit
 * Call from getQuery(), and passes it to requestEnqueue. requestEnqueue registers this request
 * with the callback, so callback.cancelRequest reaches cancelRequest here, and then enqueues the
 * call asynchronously. A 2xx response delivers its body to onDataChanged. Any other HTTP status
 * becomes a LoaderException with that status code and message. A transport failure becomes code
 * 203, unless the call was cancelled, in which case the callback hears nothing.
 */
package com.evtavik.btvmobile.retrofit.model.network.support;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the older requests: collects the query parameters, runs the call and hands the
 * response body (or the failure) to the callback.
 */
public abstract class BaseRequest {
    private static final String TAG = "BaseRequest";

    protected DataLoaderCallback mLoaderCallback;
    public String mIfName;
    public AppConfig mConfigUrl;
    /**
     * Belongs to this request object alone, so reusing the object keeps earlier parameters.
     * Putting the same name again replaces its value.
     */
    private final Map<String, String> mQueryMap = new HashMap<String, String>();
    private Call mCurrentCall = null;

    public BaseRequest(DataLoaderCallback loaderCallback, String ifName) {
        mLoaderCallback = loaderCallback;
        mIfName = ifName;
        mConfigUrl = new AppConfig(Btvmobile.getInstance());
    }

    public abstract void request();

    /** Parameters without a value are left out. */
    protected void querySet(QueryParam param) {
        // A null or empty value is skipped, so that parameter is absent from the query rather than
        // sent empty.
        if (param.mValue != null && param.mValue.length() > 0) {
            mQueryMap.put(param.mItemName, param.mValue);
        }
    }

    protected Map<String, String> getQuery() {
        // This is the live map, not a copy, so later querySet calls still show in it.
        return mQueryMap;
    }

    protected void requestEnqueue(Call call) {
        requestEnqueue(call, null, null);
    }

    /** body and bodyType (a POST body) are only logged with the request. */
    @SuppressWarnings("unchecked")
    protected void requestEnqueue(Call call, Object body, Class bodyType) {
        // Kept so that cancelRequest can cancel the call that is in flight.
        mCurrentCall = call;
        if (mLoaderCallback != null) {
            // Links the callback back to this request, which is how
            // DataLoaderCallback.cancelRequest reaches the call.
            mLoaderCallback.setRequestCall(this);
        }
        LogWriter.d(TAG, mIfName + " request : " + call.request().url() + (body != null ? " " + bodyType.getSimpleName() : ""));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (mLoaderCallback == null) {
                    return;
                }
                // isSuccessful covers 2xx statuses. The body passed on may be null, for example
                // for a response with no content.
                if (response.isSuccessful()) {
                    mLoaderCallback.onDataChanged(response.body());
                } else {
                    mLoaderCallback.onDataChangeFailed(new LoaderException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LogWriter.d(TAG, mIfName + " onFailure : " + t.getMessage());
                // Retrofit reports a cancelled call through onFailure. Returning here keeps
                // cancellation silent for the callback, though the log line above is still
                // written.
                if (mLoaderCallback == null || call.isCanceled()) {
                    return;
                }
                // 203 is the code used here for a transport failure. String.valueOf turns a null
                // message into "null".
                mLoaderCallback.onDataChangeFailed(new LoaderException(203, String.valueOf(t.getMessage())));
            }
        });
    }

    public void cancelRequest() {
        if (mCurrentCall != null) {
            // Cancelling an enqueued call leads to onFailure with isCanceled true, which the check
            // above ignores. Before requestEnqueue has run, nothing happens.
            mCurrentCall.cancel();
        }
    }
}
