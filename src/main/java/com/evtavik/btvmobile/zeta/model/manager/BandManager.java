/*
 * Gives screens one shared entry point for band data and band playpack requests. Each call, with
 * its DataLoader callback, goes to the ApiManager captured when the instance is built.
 * getInstance(Context) must run once before the no-argument getInstance returns anything but null.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;

public class BandManager {
    private Context mContext = null;
    private ApiManager mApiClient = null;
    private static BandManager instance = null;
    private static CookieStore m_cookieManager = null;
    
    private BandManager(Context context) {
        mContext = context;
        mApiClient = ApiManager.getInstance();
    }

    public static BandManager getInstance() {
        // Returns null until getInstance(Context) has created the instance.
        return instance;
    }

    public static BandManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BandManager.class) {
                if (instance == null)
                    instance = new BandManager(context);
            }
        }
        return instance;
    }
    
    public void getBandData(final DataLoader listener) {
        mApiClient.getBandData(listener);
    }
    
    public void requestBandPlaypackInfo(final DataLoader listener) {
        // The second argument is always false here, so callers cannot choose it;
        // UserManager.requestBandPlaypackInfo makes the same call.
        mApiClient.requestBandPlaypackInfo(listener, false);
    }
}
