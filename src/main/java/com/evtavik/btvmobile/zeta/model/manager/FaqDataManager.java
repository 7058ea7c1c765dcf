/*
 * Singleton that requests FAQ secret-key info and encrypted user info through ApiManager, with
 * results delivered to the caller's DataLoader. It needs no Context, so its single getInstance
 * creates the instance on the first call and never returns null.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

public class FaqDataManager {
    private ApiManager networkService;
    private static FaqDataManager instance;


    private FaqDataManager() {
        networkService = ApiManager.getInstance();
    }

    public static FaqDataManager getInstance() {
        if(instance == null) {
            synchronized (FaqDataManager.class) {
                if(instance == null) {
                    instance = new FaqDataManager();
                }
            }
        }

        return instance;
    }


    public void getSecretKeyInfo(DataLoader listner) {
        LogWriter.debug("[FaqDataManager]", "getSecretKeyInfo");

        networkService.requestFaqSecretKeyInfo(listner);
    }

    public void getEncryptedUserInfo(DataLoader listener) {
        LogWriter.debug("[FaqDataManager]", "getSecretKeyInfo");
        networkService.requestEncryptedUserInfo(listener);
    }

}
