/*
 * Lazily created singleton that builds one request object per call, fills its parameters and
 * starts it. Results go to the DataLoaderCallback passed in; nothing is returned or stored here.
 * All league-specific team loaders route through loadSportsTeamList with a fixed league code. The
 * three NSESS requests also add the user number, read from ApiManager with the context held here.
 * getInstance(Context) must run before getInstance() returns anything but null.
 */
package com.evtavik.btvmobile.retrofit.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.request.NSESS.RequestNSESS_174;
import com.evtavik.btvmobile.retrofit.model.network.request.NSESS.RequestNSESS_175;
import com.evtavik.btvmobile.retrofit.model.network.request.NSESS.RequestNSESS_177;
import com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG.RequestNSMXPG_017;
import com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG.RequestNSMXPG_018;
import com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG.RequestNSMXPG_019;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

/**
 * Sports teams, rankings, schedules and the my-team notice settings of the older screens, sent
 * with the requests of this layer as zeta.model.manager.ContentDataManager sends them with ApiManager.
 */
public class NotyManager {

    private static NotyManager instance;
    private Context context = null;

    public static NotyManager getInstance() {
        // Returns null until getInstance(Context) has run once.
        return instance;
    }

    public static NotyManager getInstance(Context applicationContext) {
        // The lock is taken only while no instance exists. Later calls ignore their context
        // argument, so the first caller's context is the one kept.
        if (instance == null) {
            synchronized (NotyManager.class) {
                if (instance == null)
                    instance = new NotyManager(applicationContext);
            }
        }

        return instance;
    }

    private NotyManager(Context applicationContext) {
        // The singleton holds this context for the life of the process, and only the ApiManager
        // lookups use it.
        context = applicationContext;
    }

    public void loadSportsTeamList(DataLoaderCallback callback, String spoItmCd, String teamCode) {
        RequestNSMXPG_017 req = new RequestNSMXPG_017(callback);
        // Each parameter is set on the request's own parameter object before request() starts the
        // call.
        req.mSpoItmCd.mValue = spoItmCd;
        req.mTeamCode.mValue = teamCode;
        req.request();
    }

    public void loadKboTeamInfo(DataLoaderCallback callback, String teamCode) {
        // Only the KBO loader passes a team code. The other leagues pass null.
        loadSportsTeamList(callback, "KBO", teamCode);
    }

    public void loadMlbTeamInfo(DataLoaderCallback callback) {
        loadSportsTeamList(callback, "MLB", null);
    }

    public void loadEplTeamInfo(DataLoaderCallback callback) {
        loadSportsTeamList(callback, "EPL", null);
    }

    public void loadGolfTeamInfo(DataLoaderCallback callback) {
        loadSportsTeamList(callback, "GOLF", null);
    }

    public void loadESportsTeamInfo(DataLoaderCallback callback) {
        loadSportsTeamList(callback, "ESPO", null);
    }

    public void loadMmaTeamInfo(DataLoaderCallback callback) {
        loadSportsTeamList(callback, "MMA", null);
    }

    public void loadSportRankingInfo(DataLoaderCallback callback, String spoItmCd) {
        RequestNSMXPG_018 req = new RequestNSMXPG_018(callback);
        req.mSpoItmCd.mValue = spoItmCd;
        req.request();
    }

    public void loadSportsScheduleAndResultList(DataLoaderCallback callback, String spoItmCd, String teamCode, String date) {
        RequestNSMXPG_019 req = new RequestNSMXPG_019(callback);
        req.mSpoItmCd.mValue = spoItmCd;
        req.mTeamCode.mValue = teamCode;
        // League, team and date go in one request, and the response is handed to the callback.
        req.mDate.mValue = date;
        req.request();
    }

    public void requestSetMyTeam(DataLoaderCallback callback, String teamCode) {
        RequestNSESS_174 req = new RequestNSESS_174(callback);
        // The user number is read from ApiManager on each call rather than kept here.
        req.mMuserNum.mValue = ApiManager.getInstance(context).getUserNumberForNSESS();
        req.mSupportTeamCd.mValue = teamCode;
        req.request();
    }

    public void requestSetMyTeamManiNoty(DataLoaderCallback callback, boolean notyMainYn) {
        RequestNSESS_175 req = new RequestNSESS_175(callback);
        req.mMuserNum.mValue = ApiManager.getInstance(context).getUserNumberForNSESS();
        // The boolean travels as the flag string "Y" or "N".
        req.mSupportNotyYn.mValue = notyMainYn ? "Y" : "N";
        req.request();
    }

    public void loadMyTeamNotyInfo(DataLoaderCallback callback) {
        RequestNSESS_177 req = new RequestNSESS_177(callback);
        req.mMuserNum.mValue = ApiManager.getInstance(context).getUserNumberForNSESS();
        req.request();
    }
}
