/*
 * A singleton that forwards user-cast reads and registration to ApiManager, with the caller's
 * DataLoader receiving each result. getInstance(Context) must run once before the no-argument
 * getInstance() returns non-null. The ApiManager reference is fetched once in the constructor.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class UserCastManager {

    private static UserCastManager instance;
    private Context context = null;

    private ApiManager networkManager;
    private static CookieStore cookieStore;

    public static UserCastManager getInstance() {
        return instance;
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build a single
     * manager.
     */
    public static UserCastManager getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (UserCastManager.class) {
                if (instance == null)
                    instance = new UserCastManager(applicationContext);
            }
        }
        return instance;
    }

    private UserCastManager(Context applicationContext) {
        context = applicationContext;
        networkManager = ApiManager.getInstance();
    }

    public void getUserCastInfo(final DataLoader dataLoader) {
        networkManager.getUserCastInfo(dataLoader);
    }

    /**
     * User number, login type, chosen tastes, per-product-group parameters, gender and age value
     * are forwarded unchanged and in this order; none of them are checked here.
     */
    public void registerUserCast(final DataLoader dataLoader, String muserNum, BtvCodeEnums.LoginType eLoginType, ArrayList<BtvCodeEnums.GenreCode> selectedTastes, LinkedHashMap<BtvCodeEnums.ProductGroup, String> reqParams, BtvCodeEnums.Gender eSelectedSex, String sevenAges) {
        networkManager.registerUserCast(dataLoader, muserNum, eLoginType, selectedTastes, reqParams, eSelectedSex, sevenAges);
    }

}
