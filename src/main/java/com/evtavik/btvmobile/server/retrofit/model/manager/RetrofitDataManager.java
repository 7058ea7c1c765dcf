/*
 * Process-wide singleton that builds and sends the synopsis recommendation request
 * (RequestNSMXPG_007) from the caller's paging values and the signed-in user number. Create it
 * with getInstance(Context); until then the no-argument getInstance returns null.
 */
package com.evtavik.btvmobile.server.retrofit.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG.RequestNSMXPG_007;

/**
 * Loads the recommendation list of a synopsis (IF-NSMXPG-007) for the older screens, as
 * ApiManager.getRecommendListForSynop does for the current ones.
 */
public class RetrofitDataManager {

    private static RetrofitDataManager instance;
    private Context context = null;

    public static RetrofitDataManager getInstance() {
        return instance;
    }

    /**
     * Only the first call's context is kept; every later call returns that same instance.
     */
    public static RetrofitDataManager getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (RetrofitDataManager.class) {
                if (instance == null)
                    instance = new RetrofitDataManager(applicationContext);
            }
        }

        return instance;
    }

    private RetrofitDataManager(Context applicationContext) {
        context = applicationContext;
    }

    public void loadRecommendListForSynop(DataLoaderCallback callback, String typCd, String lastConId, int curCount, int reqCount) {
        RequestNSMXPG_007 req = new RequestNSMXPG_007(callback);
        req.mTypCd.mValue = typCd;
        // Falls back to the literal "btvmobile" when there is no login info or its user number is
        // null, so the field is never left null.
        req.mMuserNum.mValue = (Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null) ? Btvmobile.getESSLoginInfo().mobileUserNumber : "btvmobile";
        req.mLastConId.mValue = lastConId;
        // Counts are sent as decimal strings; for example, curCount 20 becomes "20" and reqCount
        // 10 becomes "10".
        req.mCurCount.mValue = String.valueOf(curCount);
        req.mReqCount.mValue = String.valueOf(reqCount);
        req.mYnSynop.mValue = "Y";
        req.request();
    }
}
