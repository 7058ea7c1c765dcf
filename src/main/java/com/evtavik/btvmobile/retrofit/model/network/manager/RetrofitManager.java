package com.evtavik.btvmobile.retrofit.model.network.manager;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

/**
 * Hands the older requests the app's Retrofit services (ServiceGenerator).
 */
public class RetrofitManager {

    public static ServiceGenerator getInstance() {
        return ServiceGenerator.getInstance(Btvmobile.getInstance());
    }
}
