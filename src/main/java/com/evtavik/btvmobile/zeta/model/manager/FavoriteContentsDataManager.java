/*
 * Lists, adds and removes a user's favourite content. Listing goes straight to ApiManager. Adding
 * and deleting first place the single id into an IPTV, CLIP or VOD slot and pass it to
 * FavoriteManager. They wrap the caller's listener so callbacks are dropped when context is null.
 * destroy clears the singleton, after which getInstance() returns null until getInstance(Context)
 * builds a new one.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_002;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_003;

public class FavoriteContentsDataManager {

    public static final int DEFAULT_ITEM_COUNT = 20;

    public static final String VOD_TYPE_CODE_BROAD = "7";
    public static final String VOD_TYPE_CODE_MOVIE = "6";
    public static final String VOD_SECTION_MOVIE = "WG002";

    public static final String IPTV = "IPTV";
    public static final String CLIP = "CLIP";
    public static final String VOD = "VOD";
    public static final String MOVIE = "MOVIE";

    private Context context                         = null;
    private ApiManager networkService;
    private static FavoriteContentsDataManager      instance;

    private FavoriteContentsDataManager(Context context)
    {
        this.context  = context;
        networkService = ApiManager.getInstance();
    }


    public static FavoriteContentsDataManager getInstance()
    {
        if(instance == null)
            return null;

        return instance;
    }

    public static FavoriteContentsDataManager getInstance(Context context)
    {
        if(instance == null)
        {
            synchronized (FavoriteContentsDataManager.class) {
                if(instance == null)
                    instance = new FavoriteContentsDataManager(context);
            }
        }
        return instance;
    }

    /**
     * Only drops the static reference. Listeners created earlier still hold the old instance,
     * whose context stays non-null, so they keep delivering results.
     */
    public static void destroy()
    {
        LogWriter.debug("FavoriteContentsDataManager", "destroy()");

        if(instance == null)
        {
            return;
        }

        instance = null;
    }

    /**
     * groupCode, page number and count go to ApiManager unchanged; no page-size default is applied
     * here.
     */
    public void requestMyFavoriteContents(final DataLoader listener, String groupCode, int pageno, int count) {
        networkService.requestMyDibsInfo(listener, groupCode, pageno, count);
    }


    /**
     * The wrapper ignores callbacks when context is null and allows a null listener. Failures are
     * logged before being forwarded.
     */
    public void registFavoriteContent(final DataLoader<ResponseMETV_002> listener, String contentType, String id, String album_id, String cp_id) {
        DataLoader<ResponseMETV_002> innerListener = new DataLoader<ResponseMETV_002>()
        {
            @Override
            public void onDataChanged(ResponseMETV_002 data)
            {
                if(context == null)
                {
                    return;
                }

                if(listener != null)
                {
                    listener.onDataChanged(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException exception)
            {
                if(context == null)
                {
                    return;
                }

                LogWriter.error("FavoriteContentsDataManager", "ResponseMETV_002 innerListener::onDataChangeFailed()");

                if(listener != null)
                {
                    listener.onDataChangeFailed(exception);
                }
            }
        };

        // Exactly one of the three id slots gets the id, and the other two stay null. For example,
        // contentType "CLIP" with id "c1" sends ratingCode "CLIP", CLIP_contentId "c1", and null
        // TV and VOD ids. Any other type, including MOVIE or null, is treated as VOD.
        String ratingCode = null;
        String TV_contentId = null;
        String VOD_contentId = null;
        String CLIP_contentId = null;

        if (IPTV.equals(contentType)) {
            TV_contentId = id;
            ratingCode = contentType;
        } else if (CLIP.equals(contentType)) {
            CLIP_contentId = id;
            ratingCode = CLIP;
        } else {
            VOD_contentId = id;
            ratingCode = VOD;
        }

        // album_id and cp_id are passed for every content type, not only VOD.
        FavoriteManager.getInstance().requestAddFavorite(ratingCode, VOD_contentId, TV_contentId, CLIP_contentId, album_id, cp_id, innerListener);
    }


    /**
     * Routes ids the same way as registFavoriteContent but takes no album or provider id. Its
     * wrapper likewise suppresses callbacks when context is null.
     */
    public void deleteFavoriteContent(final DataLoader<ResponseMETV_003> listener, String contentType, String contentId) {
        DataLoader<ResponseMETV_003> innerListener = new DataLoader<ResponseMETV_003>()
        {
            @Override
            public void onDataChanged(ResponseMETV_003 data)
            {
                if(context == null)
                {
                    return;
                }

                if(listener != null)
                {
                    listener.onDataChanged(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException exception)
            {
                if(context == null)
                {
                    return;
                }

                LogWriter.error("FavoriteContentsDataManager", "ResponseMETV_003 innerListener::onDataChangeFailed()");

                if(listener != null)
                {
                    listener.onDataChangeFailed(exception);
                }
            }
        };

        String ratingCode = null;
        String TV_contentId = null;
        String VOD_contentId = null;
        String CLIP_contentId = null;

        if (IPTV.equals(contentType)) {
            TV_contentId = contentId;
            ratingCode = contentType;
        } else if (CLIP.equals(contentType)) {
            CLIP_contentId = contentId;
            // ratingCode is the contentType value itself here, which equals CLIP, so add and
            // delete send the same code for clips.
            ratingCode = contentType;
        } else {
            VOD_contentId = contentId;
            ratingCode = VOD;
        }

        FavoriteManager.getInstance().requestDeleteFavorite(ratingCode, VOD_contentId, TV_contentId, CLIP_contentId, innerListener);
    }

}
