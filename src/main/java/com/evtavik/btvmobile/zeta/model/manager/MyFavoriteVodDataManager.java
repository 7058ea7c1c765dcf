/*
 * Singleton that fetches the newest favourite VODs page by page through ApiManager, asking for
 * DEFAULT_ITEM_COUNT items per page. It must be created with getInstance(Context); the no-argument
 * getInstance returns null before that.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;

public class MyFavoriteVodDataManager {

    public static final int DEFAULT_ITEM_COUNT = 20;

    private Context context = null;
    private ApiManager networkService;
    private static MyFavoriteVodDataManager instance;
    private static CookieStore cookieStore;

    private MyFavoriteVodDataManager(Context context){
        this.context = context;
        networkService = ApiManager.getInstance();
    }

    public static MyFavoriteVodDataManager getInstance() {
        if (instance == null){
            return null;
        }

        return instance;
    }

    public static MyFavoriteVodDataManager getInstance(Context context) {
        if(instance == null) {
            synchronized (MyFavoriteVodDataManager.class) {
                if(instance == null) {
                    instance = new MyFavoriteVodDataManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Only the page number varies between calls. For example, pageno 3 is sent as page 3 with a
     * count of 20, and results arrive on the supplied listener.
     */
    public void requestMyFavoriteVods(final DataLoader listener, int pageno)
    {
        networkService.requestMyDibsNewestInfo(listener, pageno, DEFAULT_ITEM_COUNT);
    }
}
