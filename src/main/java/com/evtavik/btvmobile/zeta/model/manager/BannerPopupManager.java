/*
 * A lazily created singleton that passes banner and popup requests straight to the shared
 * ApiManager, along with each caller's DataLoader, which receives the result. getInstance(Context)
 * must run once before the no-argument getInstance() returns anything but null. The ApiManager
 * reference is fetched once in the constructor and reused by every request.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;

/**
 * Banner Popup Manager
 */
public class BannerPopupManager
{
    private static BannerPopupManager instance = null;
    private Context context = null;

    private ApiManager networkManager;
    private static CookieStore cookieStore;



    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static BannerPopupManager getInstance()
    {
        return instance;
    }


    /**
     * Double-checked creation: the outer test avoids locking once the instance exists, and the
     * second test inside the class lock stops two first callers from both constructing it.
     */
    public static BannerPopupManager getInstance(Context applicationContext)
    {
        if(instance == null)
        {
            synchronized (BannerPopupManager.class)
            {
                if(instance == null)
                    instance = new BannerPopupManager(applicationContext);
            }
        }

        return instance;
    }

    private BannerPopupManager(Context applicationContext)
    {
        context = applicationContext;
        networkManager = ApiManager.getInstance();
    }


    public void getBannerList(final DataLoader dataLoader, BtvCodeEnums.MenuType mnuPathCode, String mnuPathNm)
    {
        networkManager.getBannerList(dataLoader, mnuPathCode, mnuPathNm);
    }


    /**
     * Popup click keyed by menu type, menu name and popup code; the overload below sends only a
     * channel id.
     */
    public void clickPopup(DataLoader dataLoader, BtvCodeEnums.MenuType mnuPathCode, String mnuPathNm, String popGbncCode)
    {
        networkManager.clickPopup(dataLoader, mnuPathCode, mnuPathNm, popGbncCode);
    }


    public void getComBannerList(DataLoader dataLoader)
    {
        networkManager.getComBannerList(dataLoader);
    }


    public void clickPopup(DataLoader dataLoader, String channelId)
    {
        networkManager.clickPopup(dataLoader, channelId);
    }



}
