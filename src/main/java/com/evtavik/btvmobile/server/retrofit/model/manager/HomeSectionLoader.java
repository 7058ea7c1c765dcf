/*
 * Process-wide singleton that sends the home-section order request (RequestNSMXPG_021) and fills
 * in the signed-in mobile user number when login info exists. Create it once with
 * getInstance(Context); until then the no-argument getInstance returns null.
 */
package com.evtavik.btvmobile.server.retrofit.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG.RequestNSMXPG_021;

/**
 * Loads the order of the home sections (IF-NSMXPG-021) for the older screens.
 */
public class HomeSectionLoader {

    private static HomeSectionLoader instance;
    private Context context = null;

    public static HomeSectionLoader getInstance() {
        return instance;
    }

    /**
     * Double-checked creation: only the first call's context is kept, and later arguments are
     * ignored.
     */
    public static HomeSectionLoader getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (HomeSectionLoader.class) {
                if (instance == null)
                    instance = new HomeSectionLoader(applicationContext);
            }
        }

        return instance;
    }

    private HomeSectionLoader(Context applicationContext) {
        context = applicationContext;
    }

    public void loadHomeSectionOrderList(DataLoaderCallback callback) {
        RequestNSMXPG_021 req = new RequestNSMXPG_021(callback);
        // Without login info the user number keeps whatever default the request object gives it.
        if (Btvmobile.getESSLoginInfo() != null) {
            req.mMuser_num.mValue = Btvmobile.getESSLoginInfo().mobileUserNumber;
        }
        req.request();
    }
}
