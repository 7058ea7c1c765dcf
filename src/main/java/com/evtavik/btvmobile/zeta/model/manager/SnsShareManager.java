/*
 * Requests a share URL for a user number and share id through the shared ApiManager, and the
 * result comes back via the caller's DataLoader. getInstance(Context) creates the instance lazily,
 * and the no-argument getInstance returns null until then.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;

public class SnsShareManager {
    private Context mContext = null;
    private ApiManager mApiClient = null;
    private static SnsShareManager instance = null;
    private static CookieStore m_cookieManager = null;
    
    private SnsShareManager(Context context) {
        mContext = context;
        mApiClient = ApiManager.getInstance();
    }

    public static SnsShareManager getInstance() {
        // Null until the Context overload has created the instance.
        return instance;
    }

    public static SnsShareManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ContentManager.class) {
                if (instance == null)
                    instance = new SnsShareManager(context);
            }
        }
        return instance;
    }
    
    public void loadSnsShareUrl(final DataLoader listener, String userNumber, String shBeanID) {
        // userNumber and shBeanID are forwarded unchanged.
        mApiClient.getSnsShareUrl(listener, userNumber, shBeanID);
    }
}
