/*
 * Singleton that forwards the event-list request to ApiManager; results come back only through the
 * supplied DataLoader. getInstance(Context) creates it on first use and keeps the first Context.
 * The no-argument getInstance returns null until that has happened.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;

public class EventDataManager {
    private Context context = null;
	private ApiManager networkService;
    private static EventDataManager instance;
    private static CookieStore cookieStore;

    private EventDataManager(Context context){
		this.context = context;
		networkService = ApiManager.getInstance();
	}

    public static EventDataManager getInstance() {
        if (instance == null){
            return null;
        }

        return instance;
    }

    public static EventDataManager getInstance(Context context) {
        if(instance == null) {
            synchronized (EventDataManager.class) {
                if(instance == null) {
                    instance = new EventDataManager(context);
                }
            }
        }

        return instance;
    }

    public void getEventList(DataLoader listner) {
        networkService.getEventList(listner);
    }
}
