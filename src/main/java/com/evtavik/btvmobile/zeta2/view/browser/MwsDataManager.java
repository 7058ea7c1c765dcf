/*
 * Keeps one process-wide instance holding the Context it was first created with;
 * getInstance(Context) builds it lazily and destroy() drops it. Its request method asks
 * WatchManager for a live TV OTP, stores a successful response in the global app object and then
 * hands the response or failure on to the caller's loader.
 */
package com.evtavik.btvmobile.zeta2.view.browser;

import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.WatchManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;

public class MwsDataManager {
    private final static String TAG = "MwsDataManager";

    private Context context;
    private static MwsDataManager instance;

    /**
     * Returns null until getInstance(Context) has run, and again after destroy().
     */
    public static MwsDataManager getInstance() {
        return instance;
    }

    /**
     * Double-checked locking singleton
     */
    public static MwsDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MwsDataManager.class) {
                if (instance == null) {
                    instance = new MwsDataManager(context);
                }
            }
        }
        return instance;
    }

    private MwsDataManager(Context context) {
        this.context = context;
        // Makes sure the WatchManager instance exists with this context before any request is
        // made.
        WatchManager.getInstance(context);
    }

    /**
     * Only clears the static reference, so the next getInstance(Context) creates a fresh manager.
     */
    public static void destroy() {
        LogWriter.debug(TAG, "destroy()");
        if (null == instance) {
            return;
        }
        instance = null;
    }

    public void requestLiveTVOTPForUserModify(final DataLoader callback) {
        LogWriter.debug(TAG, "requestLiveTVOTP()");
        DataLoader<ResponseNSPCS_002> loader = new DataLoader<ResponseNSPCS_002>() {
            @Override
            public void onDataChanged(ResponseNSPCS_002 responseNSPCS_002) {
                // The OTP is stored only for a result equal to "OK" ignoring case, but the caller
                // is notified with the response in every case.
                if ("OK".equalsIgnoreCase(responseNSPCS_002.result)) {
                    Btvmobile.getInstance().setOTPInfoLIVE(responseNSPCS_002);
                }
                callback.onDataChanged(responseNSPCS_002);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                callback.onDataChangeFailed(e);
            }
        };

        // Requests an IPTV product with empty identifiers. The boolean is true when the user is
        // not logged in, and the current network type comes from MTVUtils.whatNetwork.
        WatchManager.getInstance(context)
                .requestWatch(loader, BtvCodeEnums.ProductType.IPTV, "", "", !Btvmobile.getIsLogin(), MTVUtils.whatNetwork(context), "");
    }
}
