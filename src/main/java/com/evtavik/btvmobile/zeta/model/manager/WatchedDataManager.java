/*
 * A singleton for the recently-watched screens. It builds paged list requests (RequestNSMXPG_103)
 * and delete requests (RequestMETV_022) itself, fills in user number and user id from
 * UserInfoUtils, and sends them. Each request gets an inner DataLoader that forwards success or
 * failure to the caller's loader only while this manager's context is non-null, logging failures
 * first. Deletion rejects an empty item list or a missing user id with code 203 before any request
 * is built. getInstance(Context) must run before getInstance() returns non-null, and destroy()
 * clears it.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_022;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_103;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_022;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_103;

import java.util.ArrayList;

/**
 * 최근 본 데이터 관리 매니저
 */
public class WatchedDataManager
{
    private static WatchedDataManager instance = null;
    private Context context = null;

    /**
     * Group values: delete requests set VOD or CLIP, while requestWatchedList sends whatever group
     * string it is given.
     */
    public static final String WATCHING = "WATCHING";
    public static final String VOD = "VOD";
    public static final String MOVIE = "MOVIE";
    public static final String CLIP = "CLIP";

    /**
     * Page size sent with every watched-list request.
     */
    public static final int DEFAULT_ITEM_COUNT = 20;

    public static WatchedDataManager getInstance()
    {
        return instance;
    }

    public static WatchedDataManager getInstance(Context applicationContext)
    {
        if(instance == null)
        {
            synchronized (WatchedDataManager.class)
            {
                if(instance == null)
                    instance = new WatchedDataManager(applicationContext);
            }
        }

        return instance;
    }

    /**
     * constructor
     *
     * @param applicationContext
     */
    private WatchedDataManager(Context applicationContext)
    {
        context = applicationContext;
    }

    /**
     * Clears only the static reference; an existing manager and its pending callbacks keep using
     * their own context.
     */
    public static void destroy()
    {
        LogWriter.d("WatchedDataManager", "destroy()");

        if(instance == null)
            return;

        instance = null;
    }

    public void requestWatchedList(final DataLoader<ResponseNSMXPG_103> listener, String group, int pageNo)
    {

        LogWriter.d("WatchedDataManager", "requestNoticeCenterList()");

        // Drops the result when context is null and tolerates a null caller listener.
        DataLoader<ResponseNSMXPG_103> innerListener = new DataLoader<ResponseNSMXPG_103>()
        {
            @Override
            public void onDataChanged(ResponseNSMXPG_103 response)
            {
                if (context == null)
                    return;

                if(listener != null)
                    listener.onDataChanged(response);
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException)
            {
                if(context == null)
                    return;

                LogWriter.e("WatchedDataManager", "ResponseNSFEED_101 innerListener::onDataChangeFailed()");
                if(listener != null)
                    listener.onDataChangeFailed(loaderException);
            }
        };

        RequestNSMXPG_103 request = new RequestNSMXPG_103(innerListener);
        request.mMuserNum.mValue = UserInfoUtils.getUserNumber();
        request.mUserId.mValue = UserInfoUtils.getUserId();
        request.mGroup.mValue = group;
        // Numbers are sent as strings; for example, pageNo 2 becomes "2", with mPageCnt "20".
        request.mPageNo.mValue = String.valueOf(pageNo);
        request.mPageCnt.mValue = String.valueOf(DEFAULT_ITEM_COUNT);

        request.request();

    }



    // param : mUserId, mWatchDelItems, mMuserNum, mGroup
    public void deleteWatchedList(final DataLoader<ResponseMETV_022> listener, final ArrayList<RequestMETV_022.RequestWatchDelItem> mWatchDelItems)
    {
        DataLoader<ResponseMETV_022> innerListener = new DataLoader<ResponseMETV_022>()
        {
            @Override
            public void onDataChanged(ResponseMETV_022 response)
            {
                if (context == null)
                    return;

                if(listener != null)
                    listener.onDataChanged(response);
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException)
            {
                if(context == null)
                    return;

                LogWriter.e("WatchedDataManager", "ResponseMETV_022 innerListener::onDataChangeFailed()");
                if(listener != null)
                    listener.onDataChangeFailed(loaderException);
            }
        };


        // A null or empty list is reported straight to the caller's listener with code 203, and no
        // request is sent.
        if(mWatchDelItems == null || mWatchDelItems.size() <= 0)
        {
            listener.onDataChangeFailed(new LoaderException(203, "empty item"));
            return;
        }

        // This failure goes through innerListener, so the context check and failure logging apply
        // to it.
        if(ApiManager.getInstance().checkUserIdForMetv("deleteWatchedList"))
        {
            // userId 가 없는 상태
            // 바로 콜백 호출
            innerListener.onDataChangeFailed(new LoaderException(203, "empty userId"));
            return;
        }

        RequestMETV_022 request = new RequestMETV_022(innerListener);
        request.mUserId.mValue = UserInfoUtils.getUserId();
        request.mWatchDelItems = mWatchDelItems;
        request.mMuserNum.mValue = UserInfoUtils.getUserNumber();

        // The whole batch takes its group from the first item. If that item has a non-empty
        // clip_id, every item is sent as CLIP, otherwise as VOD; for example, [clip "c1", vod
        // "v1"] is sent as CLIP.
        if( mWatchDelItems.get(0).clip_id != null && mWatchDelItems.get(0).clip_id.length() > 0 )
        {
            request.mGroup.mValue = CLIP;
        }
        else
        {
            request.mGroup.mValue = VOD;
        }

        request.request();
    }




}
