/*
 * A singleton that relays kids-lock and purchase PIN operations to ApiManager. These are
 * confirming a password with a certification key, and registering or identifying a kids-lock or
 * purchase PIN. Each call only hands over the PIN and the caller's DataLoader, which receives the
 * outcome; no PIN checks happen here. getInstance(Context) must run once before getInstance()
 * returns non-null.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

public class KidsLockPurchaseManager {

    private static KidsLockPurchaseManager instance;
    private Context context = null;

    private ApiManager networkManager;

    public static KidsLockPurchaseManager getInstance() {
        return instance;
    }

    /**
     * Double-checked creation under the class lock, so only one manager is ever built.
     */
    public static KidsLockPurchaseManager getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (KidsLockPurchaseManager.class) {
                if (instance == null)
                    instance = new KidsLockPurchaseManager(applicationContext);
            }
        }
        return instance;
    }


    private KidsLockPurchaseManager(Context applicationContext) {
        context = applicationContext;
        networkManager = ApiManager.getInstance();
    }

    /**
     * The only call that carries a certKey alongside the PIN.
     */
    public void requestConfirmPassword(final DataLoader dataLoader, String pin, String certKey) {
        networkManager.requestConfirmPassword(dataLoader, pin, certKey);
    }

    /**
     * Register and identify come as a pair for kids-lock PINs and another pair for purchase PINs;
     * they differ only in the ApiManager method they reach.
     */
    public void getKidsLockRegister(final DataLoader dataLoader, String pin) {
        networkManager.getKidsLockRegister(dataLoader, pin);
    }

    public void getKidsLockIdentify(final DataLoader dataLoader, String pin) {
        networkManager.getKidsLockIdentify(dataLoader, pin);
    }

    public void getPurchaseRegister(final DataLoader dataLoader, String pin) {
        networkManager.getPurchaseRegister(dataLoader, pin);
    }

    public void getPurchaseIdentify(final DataLoader dataLoader, String pin) {
        networkManager.getPurchaseIdentify(dataLoader, pin);
    }


}
