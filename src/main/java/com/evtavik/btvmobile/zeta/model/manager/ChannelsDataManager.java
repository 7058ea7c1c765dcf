/*
 * A singleton for the "my channel" screens. It pages the user's channel list through ApiManager
 * and routes favorite add/delete and reservation add/cancel to FavoriteManager. The favorite calls
 * first map a content group and a single id onto the separate VOD, IPTV and clip id slots that
 * FavoriteManager takes. The reservation calls wrap the caller's DataLoader in an inner loader
 * that forwards success or failure only while this manager's context is non-null and the caller's
 * loader exists. getInstance(Context) must run before getInstance() returns non-null, and
 * destroy() clears that reference again.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_002;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_003;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_004;

/**
 *
 * 나의 채널 데이터 관리 매니저
 */
public class ChannelsDataManager
{
    private static ChannelsDataManager instance = null;
    private Context context = null;
    private ApiManager networkManager;


    /**
     * Group names compared against the group argument of the favorite methods; MOVIE is not
     * matched there and falls into the VOD branch.
     */
    public static final String IPTV = "IPTV";
    public static final String MOVIE = "MOVIE";
    public static final String VOD = "VOD";
    public static final String CLIP = "CLIP";

    /**
     * Page size sent with every my-channel list request.
     */
    public static final int DEFAULT_ITEM_COUNT = 20;


    /**
     * Null before the first getInstance(Context) call and after destroy().
     */
    public static ChannelsDataManager getInstance()
    {
        return instance;
    }

    public static ChannelsDataManager getInstance(Context applicationContext)
    {
        if(instance == null)
        {
            synchronized (NoticeCenterDataManager.class)
            {
                if(instance == null)
                    instance = new ChannelsDataManager(applicationContext);
            }
        }

        return instance;
    }


    /**
     * constructor
     *
     * @param applicationContext
     */
    private ChannelsDataManager(Context applicationContext)
    {
        context = applicationContext;
        networkManager = ApiManager.getInstance();
    }

    /**
     * Drops only the static reference; managers already handed out keep working, and a later
     * getInstance(Context) builds a new one.
     */
    public static void destroy()
    {
        LogWriter.d("ChannelsDataManager", "destroy()");

        if(instance == null)
            return;

        instance = null;
    }


    /**
     * 나의 채널 리스트 조회
     * @param dataLoader
     * @param pageNo 조회하고자 하는 페이지번호
     */
    public void requestMyChannels(DataLoader dataLoader, int pageNo)
    {
        // Always asks for DEFAULT_ITEM_COUNT (20) items on the requested page.
        networkManager.requestMyChannelInfo(dataLoader, pageNo, DEFAULT_ITEM_COUNT);
    }
    // 나의 채널 리스트 조회 end


    // 나의 채널 찜추가,찜삭제 begin

    /**
     * 찜 추가
     * @param listener
     * @param group
     * @param vodId
     * @param title
     * @param imgUrl
     */
    public void registFavoriteContent(DataLoader<ResponseMETV_002> listener, String group, String vodId, String title, String imgUrl)
    {
        // Exactly one of vodId, iptvId and clipId ends up non-null. For example, group "IPTV" with
        // id "123" sends iptvId "123" and vodId null, while group "MOVIE" or null is rewritten to
        // VOD and keeps the id in vodId.
        String iptvId = null;
        String clipId = null;

        if(IPTV.equals(group))
        {
            iptvId = vodId;
            vodId = null;
        }
        else if(CLIP.equals(group))
        {
            clipId = vodId;
            vodId = null;
        }
        else
        {
            group = VOD;
        }

        FavoriteManager.getInstance().requestAddFavorite(group, vodId, iptvId, clipId, title, imgUrl, false, listener);
    }


    /**
     * 찜 삭제
     * @param listener
     * @param group
     * @param id
     */
    public void deleteFavoriteContent(DataLoader<ResponseMETV_003> listener, String group, String id)
    {
        // Same group mapping as registFavoriteContent, except the id starts in no slot and is
        // placed only in the one that matches the group.
        String vodId = null;
        String iptvId = null;
        String clipId = null;

        if(IPTV.equals(group))
        {
            iptvId = id;
        }
        else if(CLIP.equals(group))
        {
            clipId = id;
        }
        else
        {
            group = VOD;
            vodId = id;
        }

        FavoriteManager.getInstance().requestDeleteFavorite(group, vodId, iptvId, clipId, false, listener);
    }

    /**
     * 예약 추가
     * @param dataLoader
     * @param chId
     * @param piId
     */
    public void requestAddSubscribe(final DataLoader<ResponseMETV_004> dataLoader, final String chId, final String piId)
    {
        // The wrapper passes results on only if the manager's context is set and the caller gave a
        // loader, so a null dataLoader is allowed and simply gets nothing.
        DataLoader<ResponseMETV_004> innerListener = new DataLoader<ResponseMETV_004>()
        {
            @Override
            public void onDataChanged(ResponseMETV_004 response)
            {
                if (context == null)
                    return;

                if(dataLoader != null)
                {
                    dataLoader.onDataChanged(response);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException)
            {
                if(context == null)
                    return;

                // Failures are logged before being forwarded to the caller.
                LogWriter.e("ChannelsDataManager", "ResponseMETV_003 innerListener::onDataChangeFailed()");
                if(dataLoader != null)
                {
                    dataLoader.onDataChangeFailed(loaderException);
                }
            }
        };

        FavoriteManager.getInstance().requestAddSubscribe(chId, piId, innerListener);
    }

    /**
     * 예약 취소
     * @param dataLoader
     * @param chId
     * @param piId
     */
    public void requestDeleteSubscribe(final DataLoader<ResponseMETV_004> dataLoader, final String chId, final String piId)
    {
        // Same forwarding wrapper as requestAddSubscribe, used here for the cancel request.
        DataLoader<ResponseMETV_004> innerListener = new DataLoader<ResponseMETV_004>()
        {
            @Override
            public void onDataChanged(ResponseMETV_004 response)
            {
                if (context == null)
                    return;

                if(dataLoader != null)
                {
                    dataLoader.onDataChanged(response);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException)
            {
                if(context == null)
                    return;

                LogWriter.e("ChannelsDataManager", "ResponseMETV_003 innerListener::onDataChangeFailed()");
                if(dataLoader != null)
                {
                    dataLoader.onDataChangeFailed(loaderException);
                }
            }
        };

        FavoriteManager.getInstance().requestDeleteSubscribe(chId, piId, innerListener);
    }


}
