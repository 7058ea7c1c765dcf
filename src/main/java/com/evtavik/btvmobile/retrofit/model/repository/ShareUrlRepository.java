/*
 * Builds the share-URL request (RequestNSMWS_001) for a content id and type code, and passes the
 * caller's DataLoaderCallback to it. The single instance is created on the first
 * getInstance(Context) call. loadSnsShareUrl keeps no state between calls.
 */
package com.evtavik.btvmobile.retrofit.model.repository;

import android.content.Context;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.request.NSMWS.RequestNSMWS_001;

/**
 * Loads the share URL of a content (IF-NSMWS-001) for the SNS share screen.
 */
public class ShareUrlRepository {

    private static ShareUrlRepository instance;
    private Context context = null;

    /**
     * Returns null until getInstance(Context) has run once, so callers of this overload depend on
     * that order.
     */
    public static ShareUrlRepository getInstance() {
        return instance;
    }

    /**
     * Creates the instance on the first call only; the Context passed on any later call is
     * ignored.
     */
    public static ShareUrlRepository getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (ShareUrlRepository.class) {
                if (instance == null)
                    instance = new ShareUrlRepository(applicationContext);
            }
        }

        return instance;
    }

    private ShareUrlRepository(Context applicationContext) {
        context = applicationContext;
    }

    /**
     * The id and type code must be set on the request before request() is called, so that they are
     * sent with it.
     */
    public void loadSnsShareUrl(DataLoaderCallback callback, String id, String typeCode) {
        RequestNSMWS_001 req = new RequestNSMWS_001(callback);
        req.mId.mValue = id;
        req.mTypeCode.mValue = typeCode;
        req.request();
    }
}
