/*
 * Requests the movie ticket box through the shared ApiManager. One instance is created lazily by
 * getInstance(Context) with double-checked locking and captures ApiManager.getInstance() at
 * construction; getInstance() without arguments returns null until then. Each request forwards its
 * arguments with a fixed page size.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;

// 이용권보관함 관련 기능을 요청한다.
public class TicketDataManager {
    private static TicketDataManager instance = null;
    private static CookieStore cookieStore = null;

    private ApiManager networkManager = null;
    private Context context = null;

    public static final int DEFAULT_ITEM_COUNT = 20;


    public static TicketDataManager getInstance() {
        return instance;
    }

    public static TicketDataManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (TicketDataManager.class) {
                if (instance == null) {
                    instance = new TicketDataManager(context);
                }
            }
        }

        return instance;
    }

    private TicketDataManager(final Context context) {
        this.context = context;
        // ApiManager is fetched once here, so this instance keeps the one that existed at
        // creation.
        networkManager = ApiManager.getInstance();
    }


    /**
     * 영화 이용권보관함
     */
    public void requestMyTicketMovie(final DataLoader listener, String typeCode, String contentType, int pageNumber) {
        // The page size is always DEFAULT_ITEM_COUNT (20), so callers choose only the page number.
        networkManager.requestMyTicketMovie(listener, typeCode, contentType, pageNumber, DEFAULT_ITEM_COUNT);
    }
}
