/*
 * Forwards account-related requests to the shared ApiManager: auth info, user cast profile,
 * password check, kids-lock rating, purchase settings, notification state, nickname and band
 * playpack. Results come back through the caller's DataLoader. getInstance(Context) creates the
 * shared instance lazily, and the no-argument form returns null until then.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums.Gender;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class UserManager {
    private Context mContext = null;
    private ApiManager mApiClient = null;
    private static UserManager instance = null;
    
    /**
     * The constructor is public, so new UserManager(context) builds an instance separate from the
     * one getInstance keeps.
     */
    public UserManager(Context context) {
        mContext = context;
        mApiClient = ApiManager.getInstance();
    }

    public static UserManager getInstance() {
        // Null until getInstance(Context) has stored an instance.
        return instance;
    }

    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null)
                    instance = new UserManager(context);
            }
        }
        return instance;
    }
    
    public void requestMTVAuthInfo(final DataLoader listener) {
        mApiClient.getAuthInfo(listener);
    }
    
    public void getUserCastInfo(final DataLoader listener) {
        mApiClient.getUserCastInfo(listener);
    }

    public void registerUserCast(final DataLoader listener, String profileUrl, LoginType loginType, ArrayList<GenreCode> genre, LinkedHashMap<ProductGroup, String> priceList, Gender sex, String birth) {
        // The genre list and price map are handed over as-is; LinkedHashMap keeps the ProductGroup
        // entries in the order they were inserted.
        mApiClient.registerUserCast(listener, profileUrl, loginType, genre, priceList, sex, birth);
    }
    
    public void requestConfirmPassword(final DataLoader listener, String userNum, String password) {
        mApiClient.requestConfirmPassword(listener, userNum, password);
    }
    
    public void requestKidsLockRatingSave(final DataLoader listener, String muserNum, String grade) {
        // The rating grade is sent as a String, exactly as the caller gives it.
        mApiClient.requestKidsLockRatingSave(listener, muserNum, grade);
    }

    public void getPurchaseSetting(final DataLoader listener, String purchasePwd) {
        mApiClient.getPurchaseSetting(listener, purchasePwd);
    }
    
    public void changeCustomerNotifyStatus(final DataLoader listener, String status) {
        // status is a String passed unchanged.
        mApiClient.changeCustomerNotifyStatus(listener, status);
    }

    public void getNotificationInfo(final DataLoader listener) {
        mApiClient.getNotificationInfo(listener);
    }
    
    public void requestNickNmInfo(final DataLoader listener) {
        mApiClient.requestNickNmInfo(listener);
    }
    
    public void requestBandPlaypackInfo(final DataLoader listener) {
        // Same call as BandManager.requestBandPlaypackInfo, with the second argument fixed to
        // false.
        mApiClient.requestBandPlaypackInfo(listener, false);
    }
}
