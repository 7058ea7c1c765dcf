/*
 * Starts playback requests and play-time lookups through the shared ApiManager, with results
 * delivered via DataLoader. The two public play-time methods differ only in the playlist type code
 * and whether set-top box identifiers are sent, and both go through the private loadPlayTime.
 * getInstance(Context) creates the single instance lazily, and the no-argument form returns null
 * until then.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums.CommNetworkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductType;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;

public class WatchManager {
    private Context mContext = null;
    private ApiManager mApiClient = null;
    private static WatchManager instance = null;
    private static CookieStore m_cookieManager = null;
    
    private WatchManager(Context context) {
        mContext = context;
        mApiClient = ApiManager.getInstance();
    }

    public static WatchManager getInstance() {
        // Returns null before getInstance(Context) has run.
        return instance;
    }

    public static WatchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchManager.class) {
                if (instance == null)
                    instance = new WatchManager(context);
            }
        }
        return instance;
    }

    public void requestWatch(final DataLoader listener, ProductType type, String recommendId, String id, boolean payMethod_auth, CommNetworkType networkType, String purchasePwd) {
        // All seven values, including purchasePwd and the network type, are forwarded unchanged.
        mApiClient.requestWatch(listener, type, recommendId, id, payMethod_auth, networkType, purchasePwd);
    }
    
    /**
     * Mobile 플레이리스트 타입 시 호출
     */
    public void loadMobilePlayTime(final DataLoader listener, String contents_id, String session_id) {
        // Mobile lookups send playlist type "2" and null for sa_id and mac.
        loadPlayTime(listener, "2", contents_id, session_id, null, null);
    }
    
    /**
     * STB 플레이리스트 타입 시 호출
     */
    public void loadSTBPlayTime(final DataLoader listener, String contents_id, String session_id, String sa_id, String mac) {
        // STB lookups send playlist type "0" together with the caller's sa_id and mac.
        loadPlayTime(listener, "0", contents_id, session_id, sa_id, mac);
    }

    /**
     * 플레이 시간 정보 요청
     */
    private void loadPlayTime(final DataLoader listener, String playlist_type, String contents_id, String session_id, String sa_id, String mac) {
        // Because this method is private, the playlist type it sends is only ever "0" or "2", as
        // set by the two wrappers above.
        mApiClient.loadPlayTime(listener, playlist_type, contents_id, session_id, sa_id, mac);
    }
}
