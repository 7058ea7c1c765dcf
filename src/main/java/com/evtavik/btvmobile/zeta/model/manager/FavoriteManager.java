/*
 * Keeps an in-memory cache of the logged-in user's favorite VODs, clips and live channels and of
 * channel subscriptions. The cache is filled by one METV_005 bulk request and then updated locally
 * after each add or delete request succeeds. createInstance makes a process-wide singleton whose
 * constructor registers a local broadcast receiver, so login and logout rerun init; destroy
 * empties the caches, unregisters the receiver and drops the instance. The bulk load and every add
 * and delete call share one requesting flag, so later calls are ignored while any request is
 * pending. Inner listener classes update the shared maps, show toasts, broadcast the change and,
 * on a server failure, reload everything through init.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_002;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_003;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_004;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_005;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_005;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Query methods such as isFavoriteVod only read the local caches, so they answer false until a
 * load has filled them. isInitialized tells callers whether the maps currently reflect a completed
 * load or a logged-out reset.
 */
public class FavoriteManager extends BaseUserInfoProvider {

    /**
     * Null until createInstance runs and null again after destroy, so callers of getInstance have
     * to handle a missing manager.
     */
    private static FavoriteManager instance;

    /**
     * The constructor registers the login receiver with the given context, so this must run before
     * getInstance returns a usable object.
     */
    public static void createInstance(final Context context) {
        instance = new FavoriteManager(context);
    }

    public static FavoriteManager getInstance() {
        return instance;
    }

    /**
     * Tears down in order: empties and nulls each cache map, unregisters the receiver through the
     * stored context, then clears the flag and the static reference. Nulling context3 also makes
     * late callbacks of requestFavoritesAndSubscribes return early and stops the notify methods
     * from broadcasting. Returns at once when no instance exists.
     */
    public static void destroy() {
        LogWriter.d("FavoriteManager", "destroy()");

        if (instance == null) {
            return;
        }

        if (instance.vodMap != null) {
            instance.vodMap.clear();
            instance.vodMap = null;
        }

        if (instance.clipMap != null) {
            instance.clipMap.clear();
            instance.clipMap = null;
        }

        if (instance.liveMap != null) {
            instance.liveMap.clear();
            instance.liveMap = null;
        }

        if (instance.subscribeMap != null) {
            instance.subscribeMap.clear();
            instance.subscribeMap = null;
        }

        // The receiver was registered against this same context in the constructor, so it is
        // unregistered through it before the reference is dropped.
        if (instance.context3 != null) {
            LocalBroadcastManager.getInstance(instance.context3).unregisterReceiver(instance.loginReceiver);
            LogWriter.d("FavoriteManager", "destroy() receiver is unregistered.");
            instance.context3 = null;
        }

        instance.initialized = false;

        instance = null;
    }

    /**
     * Context kept from construction. It is used for broadcasts and by the request overloads
     * without a context argument, and destroy clears it to mark the manager as gone.
     */
    private Context context3;

    /**
     * Each favorite map stores the id as both key and value, so only key membership matters:
     * vodMap holds con_id, clipMap holds clip_id and liveMap holds svc_id.
     */
    private Map<String, String> vodMap;
    private Map<String, String> clipMap;
    private Map<String, String> liveMap;
    /**
     * Keyed by svc_id concatenated with master_id, so "S1" and "M9" give the key "S1M9".
     * isSubscribed and SubscribeResponseListener build the same key.
     */
    private Map<String, FavoriteSubscribe> subscribeMap;
    /**
     * Ordered list of favorite live channel ids. The bulk load appends them in response order, and
     * a successful add inserts at index 0, so the most recently added channel comes first.
     */
    private List<String> liveServiceIds;

    /**
     * Single in-flight guard shared by the bulk load and every add and delete call. It is set true
     * once a request is sent and reset to false in each response callback.
     */
    private boolean requesting;

    /**
     * True after a successful bulk load, or after a logged-out init has emptied the caches;
     * clearCache and init reset it to false.
     */
    private boolean initialized = false;

    // Reloads the favorites whenever the user logs in or out.
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the two actions registered in the constructor trigger a reload; init then uses
            // Btvmobile.getIsLogin to choose between fetching and just emptying the caches.
            if ("ACTION_LOG_IN".equals(action) || "ACTION_LOG_OUT".equals(action)) {
                LogWriter.d("FavoriteManager", "onReceive() occur login or logout.");
                init();
            }
        }
    };

    /**
     * Reload without a caller listener; used by the login receiver and by the response listeners
     * after a rejected change.
     */
    public void init() {
        init(null);
    }

    /**
     * Resets initialized first, so isInitialized reports false while a fetch is pending. When
     * logged out, it empties the caches and synchronously hands the listener an empty
     * ResponseMETV_005, so callers also get a callback in that branch.
     */
    public void init(DataLoader<ResponseMETV_005> listener) {
        LogWriter.d("FavoriteManager", "init()");
        initialized = false;
        if (Btvmobile.getIsLogin()) {
            requestFavoritesAndSubscribes(listener);
        } else {
            clearCache();
            initialized = true;
            if (listener != null) {
                listener.onDataChanged(new ResponseMETV_005());
            }
        }
    }

    /**
     * Empties every cache in place, keeping the same map and list objects, so a list previously
     * returned by getFavoriteLiveServiceIds is emptied as well.
     */
    public void clearCache() {
        LogWriter.d("FavoriteManager", "clearCache()");
        vodMap.clear();
        clipMap.clear();
        liveMap.clear();
        subscribeMap.clear();
        liveServiceIds.clear();
        initialized = false;
    }

    public boolean isInitialized() {
        LogWriter.d("FavoriteManager", "isInitialized() " + initialized);
        return initialized;
    }

    /**
     * Private, so instances come only from createInstance. The caches are created before the
     * receiver is registered because a login broadcast leads to init, which clears these maps.
     */
    private FavoriteManager(Context context) {
        super(context);
        context3 = context;

        vodMap = new HashMap<String, String>();
        clipMap = new HashMap<String, String>();
        liveMap = new HashMap<String, String>();
        subscribeMap = new HashMap<String, FavoriteSubscribe>();
        liveServiceIds = new LinkedList<String>();

        IntentFilter intentFilter = new IntentFilter("ACTION_LOG_IN");
        intentFilter.addAction("ACTION_LOG_OUT");
        LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * Sent through LocalBroadcastManager after a favorite add or delete succeeds, carrying
     * EXTRA_KIND, EXTRA_MEDIA_ID and EXTRA_BOOLEAN_ADD.
     */
    public static final String ACTION_FAVORITE_STATE_CHANGED = "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager" + "."
            + "ACTION_FAVORITE_STATE_CHANGED" ;

    /**
     * Sent when a favorite add or delete fails, with the same three extras as the success
     * broadcast.
     */
    public static final String ACTION_FAVORITE_STATE_CHANGED_FAIL = "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager" + "."
            + "ACTION_FAVORITE_STATE_CHANGED_FAIL" ;

    /**
     * Sent after a subscribe add or delete succeeds, carrying the service id in EXTRA_MEDIA_ID,
     * plus EXTRA_MASTER_ID and EXTRA_BOOLEAN_ADD but no kind.
     */
    public static final String ACTION_SUBSCRIBE_STATE_CHANGED = "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager" + "."
            + "ACTION_SUBSCRIBE_STATE_CHANGED" ;

    /**
     * Holds the id that matches the kind: service id for IPTV, clip id for CLIP, content id
     * otherwise.
     */
    public static final String EXTRA_MEDIA_ID = "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager" + "." + "EXTRA_MEDIA_ID";

    public static final String EXTRA_MASTER_ID = "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager" + "." + "EXTRA_MASTER_ID";

    public static final String EXTRA_KIND = "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager" + "." + "EXTRA_KIND";

    /**
     * True for an add, false for a delete.
     */
    public static final String EXTRA_BOOLEAN_ADD = "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager" + "." +
            "EXTRA_BOOLEAN_ADD" ;

    public static final String VOD_TYPE_CODE_MOVIE = "6" ;
    public static final String VOD_TYPE_CODE_BROAD = "7" ;


    public static final String VOD_SECTION_MOVIE = "WG002" ;

    /**
     * Values for the kind argument, which is also sent as the request group. They select the
     * cache, toast text and analytics event in FavoriteResponseListener; any other kind is still
     * sent but updates no map.
     */
    public static final String KIND_VOD 	= "VOD" ;
    public static final String KIND_CLIP 	= "CLIP" ;
    public static final String KIND_IPTV 	= "IPTV" ;

    /**
     * Fetches all favorite and subscribe data in one METV_005 request with group ALL. The caches
     * are cleared before sending and again when the answer arrives, then rebuilt from the
     * response, so earlier local state never mixes with the new data. A call made while another
     * request is pending returns without calling the listener.
     */
    public void requestFavoritesAndSubscribes(DataLoader<ResponseMETV_005> listener) {
        LogWriter.d("FavoriteManager", "requestFavoritesAndSubscribes()");

        if (requesting) {
            LogWriter.e("FavoriteManager", "requestFavoritesAndSubscribes() now requesting... ignore this invocation.");
            return;
        }

        requesting = true;
        // Clearing also sets initialized to false, so queries return false until the reply is
        // applied.
        clearCache();

        DataLoader<ResponseMETV_005> innerListener = new DataLoader<ResponseMETV_005>() {
            @Override
            public void onDataChanged(ResponseMETV_005 response) {
                // destroy nulls context3, so a reply arriving after teardown only releases the
                // flag; it is neither applied to the caches nor passed to the listener.
                if (context3 == null) {
                    requesting = false;
                    return;
                }

                LogWriter.d("FavoriteManager", "requestFavoritesAndSubscribes innerListener::onDataChanged()");

                // A null response leaves the caches empty and initialized false, yet it still
                // reaches the listener below as null.
                if (response != null) {
                    clearCache();

                    if (response.vods != null) {
                        for (ResponseMETV_005.VOD vod : response.vods) {
                            vodMap.put(vod.con_id, vod.con_id);
                        }
                    }

                    if (response.clips != null) {
                        for (ResponseMETV_005.CLIP clip : response.clips) {
                            clipMap.put(clip.clip_id, clip.clip_id);
                        }
                    }

                    if (response.lives != null) {
                        for (ResponseMETV_005.IPTV live : response.lives) {
                            // Duplicate svc_id values collapse into one key in liveMap but appear
                            // twice in liveServiceIds, since the list is appended without a
                            // membership check.
                            liveMap.put(live.svc_id, live.svc_id);
                            liveServiceIds.add(live.svc_id);
                        }
                    }

                    if (response.subscribes != null) {
                        for (ResponseMETV_005.SBCR subscribe : response.subscribes) {
                            // A later entry with the same service and master pair replaces the
                            // earlier one.
                            subscribeMap.put(subscribe.svc_id + subscribe.master_id,
                                    new FavoriteSubscribe(subscribe.svc_id, subscribe.master_id));
                        }
                    }

                    initialized = true;
                }

                // Released before the listener runs, so the listener may start another request
                // from inside its callback.
                requesting = false;

                if (listener != null) {
                    listener.onDataChanged(response);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                if (context3 == null) {
                    requesting = false;
                    return;
                }

                // On failure, the caches stay as they were cleared before sending, with
                // initialized false.
                requesting = false;
                LogWriter.e("FavoriteManager", "requestFavoritesAndSubscribes innerListener::onDataChangeFailed()");

                if (listener != null) {
                    listener.onDataChangeFailed(exception);
                }
            }
        };

        // A true result means the request is not sent. The 203 failure goes through innerListener,
        // which also resets the requesting flag set above.
        if (ApiManager.getInstance().checkUserIdForMetv("requestFavoritesAndSubscribes")) {
            innerListener.onDataChangeFailed(new LoaderException(203, "empty userId"));
            return;
        }

        RequestMETV_005 request = new RequestMETV_005(innerListener);
        request.mUserId.mValue = getLoginUserName();
        request.mMuserNum.mValue = getUserNumber();
        request.mGroup.mValue = "ALL";
        request.request();
    }

    /**
     * Uses the manager's own context and shows the result toast.
     */
    public void requestAddFavorite(final String kind, final String contentId, final String serviceId, final String clipId,
                                   final String vodTypeCd, final String prdPrc, final DataLoader dataLoader) {
        requestAddFavorite(context3, kind, contentId, serviceId, clipId, vodTypeCd, prdPrc, true, dataLoader);
    }

    public void requestAddFavorite(final String kind, final String contentId, final String serviceId, final String clipId,
                                   final String vodTypeCd, final String prdPrc, final boolean isVisibleToast,
                                   final DataLoader dataLoader) {
        requestAddFavorite(context3, kind, contentId, serviceId, clipId, vodTypeCd, prdPrc, isVisibleToast, dataLoader);
    }

    /**
     * Sends METV_002 to add one favorite. The id recorded locally depends on kind: service id for
     * IPTV, clip id for CLIP, content id for VOD or any other kind. For example, kind CLIP with
     * clipId "C7" puts "C7" into clipMap once the server answers OK. While another request is
     * pending, the call is dropped without calling dataLoader.
     */
    public void requestAddFavorite(final Context context, final String kind, final String contentId, final String serviceId,
                                   final String clipId, final String vodTypeCd, final String prdPrc, final boolean isVisibleToast,
                                   final DataLoader dataLoader) {
        if (requesting) {
            LogWriter.e("FavoriteManager", "requestAddFavorite() new requesting... so ignore this invocation.");
            return;
        }

        // Broadcast VODs go to section WG003, every other VOD type counts as a movie.
        boolean isMovie = false;
        // section stays null and isMovie false when vodTypeCd is null or empty, as for clips and
        // channels.
        String section = null;
        if (!TextUtils.isEmpty(vodTypeCd)) {
            if (VOD_TYPE_CODE_BROAD.equals(vodTypeCd)) {
                section = "WG003";
            } else {
                section = VOD_SECTION_MOVIE;
                isMovie = true;
            }
        }

        String iptvId = KIND_IPTV.equals(kind) ? serviceId : (KIND_CLIP.equals(kind) ? clipId : contentId);
        // dataLoader is called directly on this path, so it needs a non-null loader here.
        // requesting is untouched because it has not been set yet.
        if (ApiManager.getInstance().checkUserIdForMetv("requestAddFavorite")) {
            dataLoader.onDataChangeFailed(new LoaderException(203, "empty userId"));
            return;
        }

        LogWriter.d("FavoriteManager", "requestAddFavorite() " + iptvId);
        // The listener captures the context, kind, movie flag, derived id and add mode, so the
        // reply can update the right cache and choose the right toast.
        RequestMETV_002 request =
                new RequestMETV_002(new FavoriteResponseListener(context, kind, isMovie, iptvId, true, isVisibleToast, dataLoader));
        request.mGroup.mValue = kind;
        request.mConId.mValue = contentId;
        request.mSvcId.mValue = serviceId;
        request.mClipId.mValue = clipId;
        request.mSection.mValue = section;
        request.mPrdAmt.mValue = prdPrc;
        request.mUserId.mValue = getLoginUserName();
        request.mMuserNum.mValue = getUserNumber();
        request.request();

        // Set only after request() returns; from then on, other add, delete and reload calls are
        // ignored until a listener callback resets it.
        requesting = true;
    }

    public void requestDeleteFavorite(final String kind, final String contentId, final String serviceId, final String clipId,
                                      final DataLoader dataLoader) {
        // Uses the manager's own context and shows the result toast.
        requestDeleteFavorite(context3, kind, contentId, serviceId, clipId, true, dataLoader);
    }

    public void requestDeleteFavorite(final String kind, final String contentId, final String serviceId, final String clipId,
                                      final boolean isVisibleToast, final DataLoader dataLoader) {
        requestDeleteFavorite(context3, kind, contentId, serviceId, clipId, isVisibleToast, dataLoader);
    }

    /**
     * Sends METV_003 to remove one favorite, choosing the local id by kind exactly as the add path
     * does. The movie flag is passed as false because the delete toast does not depend on it.
     */
    public void requestDeleteFavorite(final Context context, final String kind, final String contentId, final String serviceId,
                                      final String clipId, final boolean isVisibleToast, final DataLoader dataLoader) {

        if (requesting) {
            LogWriter.e("FavoriteManager", "requestDeleteFavorite() new requesting... so ignore this invocation.");
            return;
        }

        String iptvId = KIND_IPTV.equals(kind) ? serviceId : (KIND_CLIP.equals(kind) ? clipId : contentId);
        // As in the add path, the 203 failure is handed straight to dataLoader before requesting
        // is set.
        if (ApiManager.getInstance().checkUserIdForMetv("requestDeleteFavorite")) {
            dataLoader.onDataChangeFailed(new LoaderException(203, "empty userId"));
            return;
        }

        LogWriter.d("FavoriteManager", "requestDeleteFavorite() " + iptvId);
        RequestMETV_003 request = new RequestMETV_003(new FavoriteResponseListener(context, kind, false, iptvId, false,
                isVisibleToast, dataLoader));
        request.mGroup.mValue = kind;
        request.mConId.mValue = contentId;
        request.mSvcId.mValue = serviceId;
        request.mClipId.mValue = clipId;
        request.mUserId.mValue = getLoginUserName();
        request.mMuserNum.mValue = getUserNumber();
        request.request();

        requesting = true;
    }

    /**
     * Handles the reply to a favorite add or delete. On an OK result it updates the matching
     * cache, logs an analytics event, optionally toasts and broadcasts success. Otherwise it
     * reports failure and may reload everything through init. The caller's dataLoader, when given,
     * receives the raw result in both cases.
     */
    private class FavoriteResponseListener extends DataLoader<BaseResponse> {

        private Context context;
        private String kind;
        /**
         * True only for a movie add; it selects the movie wording of the VOD add toast.
         */
        private boolean iptvOrVodFlag;
        private String mediaId;
        private boolean addMode;
        private boolean showToast;
        private DataLoader dataLoader;

        private FavoriteResponseListener(final Context context, final String kind, final boolean iptvOrVodFlag,
                                         final String mediaId, final boolean addMode, final boolean showToast, final DataLoader dataLoader) {
            this.context = context;
            this.kind = kind;
            this.iptvOrVodFlag = iptvOrVodFlag;
            this.mediaId = mediaId;
            this.addMode = addMode;
            this.showToast = showToast;
            this.dataLoader = dataLoader;
        }

        @Override
        public void onDataChanged(BaseResponse response) {
            LogWriter.d("FavoriteManager", "FavoriteResponseListener::onDataChanged()");
            // Released before the cache update and callbacks, so follow-up requests are accepted.
            requesting = false;

            // Any result other than "OK", including a null response, counts as a failure that
            // triggers a full reload.
            if (response != null && "OK".equals(response.result)) {
                boolean isIptv = KIND_IPTV.equals(kind);
                Map<String, String> map = null;
                // Default text, kept for CLIP and for kinds matching no branch; the branches below
                // override it.
                int stringResId = R.string.favorite_registration_clip_add_complet;

                if (isIptv) {
                    // IPTV
                    stringResId = R.string.channel_total_registration_add_complet;
                    map = liveMap;
                    if (addMode) {
                        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LIVE_BOOKMARK_ON,mediaId);
                        // Inserting at the front keeps the newest channel first; remove drops the
                        // first matching id.
                        liveServiceIds.add(0, mediaId);
                    } else {
                        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LIVE_BOOKMARK_OFF,mediaId);
                        liveServiceIds.remove(mediaId);
                    }
                } else if (KIND_VOD.equals(kind)) {
                    // VOD
                    stringResId =
                            iptvOrVodFlag ? R.string.favorite_registration_movie_add_complet
                                    : R.string.favorite_registration_vod_add_complet;
                    map = vodMap;

                    if (addMode) {
                        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.VOD_BOOKMARK_ON,mediaId);
                    } else {
                        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.VOD_BOOKMARK_OFF,mediaId);
                    }
                } else if (KIND_CLIP.equals(kind)) {
                    // CLIP
                    map = clipMap;
                    if (addMode) {
                        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.CLIP_BOOKMARK_ON,mediaId);
                    } else {
                        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.CLIP_BOOKMARK_OFF,mediaId);
                    }
                }

                // For a kind matching no branch, map stays null, so only the toast and broadcast
                // happen.
                if (addMode) {
                    if (map != null) {
                        map.put(mediaId, mediaId);
                    }
                } else {
                    if (map != null) {
                        map.remove(mediaId);
                    }
                    // A delete uses one message per family (IPTV or everything else) and overrides
                    // whatever add text was chosen above.
                    stringResId =
                            KIND_IPTV.equals(kind) ? R.string.channel_total_registration_delete_complet
                                    : R.string.favorite_registration_delete_complet;
                }

                if (showToast) {
                    MTVUtils.showToast(context, context.getString(stringResId));
                }

                notifyFavoriteStateChanged(kind, mediaId, addMode);
            } else {
                onFailed(true);
            }

            if (dataLoader != null) {
                dataLoader.onDataChanged(response);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.e("FavoriteManager", "FavoriteResponseListener::onRequestResult() " + exception);
            requesting = false;

            // A reload is triggered only when the exception carries an error message code; other
            // failures just toast and broadcast.
            onFailed(exception.getErrMsgCode() != null);

            if (dataLoader != null) {
                dataLoader.onDataChangeFailed(exception);
            }
        }

        /**
         * init clears the caches and, when logged in, refetches the full state, so local data is
         * rebuilt from the server after a rejected change. The caller has already reset
         * requesting, so this reload is not ignored.
         */
        private void onFailed(final boolean needToReinitialize) {
            LogWriter.e("FavoriteManager", "FavoriteResponseListener::onFailed() " + needToReinitialize);

            if (needToReinitialize) {
                init();
            }

            if (showToast) {
                // Message chosen by two switches: IPTV versus any other kind, then add versus
                // delete.
                int stringResId =
                        KIND_IPTV.equals(kind) ? (addMode ? R.string.channel_total_registration_add_fail
                                : R.string.channel_total_registration_delete_fail)
                                : (addMode ? R.string.favorite_registration_add_fail
                                : R.string.favorite_registration_delete_fail);
                MTVUtils.showToast(context, context.getString(stringResId));
            }

            notifyFavoriteStateChangedFail(kind, mediaId, addMode);
        }

        /**
         * Broadcasts through context3 rather than the per-request context, and sends nothing once
         * destroy has cleared it.
         */
        private void notifyFavoriteStateChanged(final String kind, final String mediaId, final boolean addMode) {
            LogWriter.d("FavoriteManager", "notifyFavoriteStateChanged() " + kind + ", " + mediaId + ", " + addMode);

            if (context3 != null) {
                Intent intent = new Intent(ACTION_FAVORITE_STATE_CHANGED);
                intent.putExtra(EXTRA_KIND, kind);
                intent.putExtra(EXTRA_MEDIA_ID, mediaId);
                intent.putExtra(EXTRA_BOOLEAN_ADD, addMode);
                LocalBroadcastManager.getInstance(context3).sendBroadcast(intent);
            }
        }

        /**
         * Same extras and context3 rule as the success broadcast, but with the failure action.
         */
        private void notifyFavoriteStateChangedFail(final String kind, final String mediaId, final boolean addMode) {
            LogWriter.d("FavoriteManager", "notifyFavoriteStateChangedFail() " + kind + ", " + mediaId + ", " + addMode);

            if (context3 != null) {
                Intent intent = new Intent(ACTION_FAVORITE_STATE_CHANGED_FAIL);
                intent.putExtra(EXTRA_KIND, kind);
                intent.putExtra(EXTRA_MEDIA_ID, mediaId);
                intent.putExtra(EXTRA_BOOLEAN_ADD, addMode);
                LocalBroadcastManager.getInstance(context3).sendBroadcast(intent);
            }
        }
    }

    /**
     * Returns false for a null or empty id and whenever the cache holds no matching key, since
     * only the local map is consulted.
     */
    public boolean isFavoriteVod(final String contentId) {
        boolean result = false;

        if (TextUtils.isEmpty(contentId)) {
            LogWriter.e("FavoriteManager", "isFavoriteVod() contentId is empty.");
        } else {
            result = vodMap.containsKey(contentId);
            LogWriter.d("FavoriteManager", "isFavoriteVod() " + contentId + "=" + result);
        }

        return result;
    }

    /**
     * Same rules as isFavoriteVod, checked against clipMap.
     */
    public boolean isFavoriteClip(final String clipId) {
        boolean result = false;

        if (TextUtils.isEmpty(clipId)) {
            LogWriter.e("FavoriteManager", "isFavoriteClip() clipId is empty.");
        } else {
            result = clipMap.containsKey(clipId);
            LogWriter.d("FavoriteManager", "isFavoriteClip() " + clipId + "=" + result);
        }

        return result;
    }

    /**
     * Same rules as isFavoriteVod, checked against liveMap.
     */
    public boolean isFavoriteLiveChannel(final String serviceId) {
        boolean result = false;

        if (TextUtils.isEmpty(serviceId)) {
            LogWriter.e("FavoriteManager", "isFavoriteLiveChannel() serviceId is empty.");
        } else {
            result = liveMap.containsKey(serviceId);
            LogWriter.d("FavoriteManager", "isFavoriteLiveChannel() " + serviceId + "=" + result);
        }

        return result;
    }

    /**
     * Both ids are required; the lookup key is their plain concatenation, matching how
     * subscribeMap is filled.
     */
    public boolean isSubscribed(final String serviceId, final String masterId) {
        boolean result = false;

        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(masterId)) {
            LogWriter.e("FavoriteManager", "isSubscribed() serviceId or master id is empty.");
        } else {
            result = subscribeMap.containsKey(serviceId + masterId);
            LogWriter.d("FavoriteManager", "isSubscribed() " + serviceId + ", " + masterId + "=" + result);
        }

        return result;
    }

    /**
     * Returns the live list itself rather than a copy, so later loads, clears, adds and removes
     * change what the caller holds.
     */
    public List<String> getFavoriteLiveServiceIds() {
        LogWriter.d("FavoriteManager", "getFavoriteLiveServiceIds()");

        return liveServiceIds;
    }

    /**
     * Value held in subscribeMap; its private constructor means only this manager creates it, from
     * a response entry or a successful subscribe add.
     */
    public static class FavoriteSubscribe implements Serializable {

        private FavoriteSubscribe(final String serviceId, final String masterId) {
            this.serviceId = serviceId;
            this.masterId = masterId;
        }

        public String serviceId;
        public String masterId;

        /**
         * Multi-line form used when entries are logged.
         */
        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("\n");
            sb.append("----- " + "Subscribe" + " Start-----\n");
            sb.append("serviceId" + " : ").append(serviceId).append("\n");
            sb.append("masterId" + " : ").append(masterId).append("\n");
            sb.append("----- " + "Subscribe" + " End -----\n");
            return sb.toString();
        }
    }

    /**
     * Returns null rather than an empty list when there are no subscriptions; otherwise it returns
     * a new list in HashMap iteration order, which follows no set order.
     */
    public List<FavoriteSubscribe> getSubscribedList() {
        List<FavoriteSubscribe> subscribes = null;
        LogWriter.d("FavoriteManager", "getSubscribedList()");
        if (subscribeMap != null && !subscribeMap.isEmpty()) {
            subscribes = new ArrayList<>();
            for (Map.Entry<String, FavoriteSubscribe> subscribe : subscribeMap.entrySet()) {
                subscribes.add(subscribe.getValue());
            }
        }

        return subscribes;
    }

    public void requestAddSubscribe(final String serviceId, final String masterId, final DataLoader dataLoader) {
        // Uses the manager's own context.
        requestAddSubscribe(context3, serviceId, masterId, dataLoader);
    }

    /**
     * Sends METV_004 with a single subscribe entry and action ADD. Like the favorite calls, it is
     * dropped while another request is pending.
     */
    public void requestAddSubscribe(final Context context, final String serviceId, final String masterId, final DataLoader dataLoader) {

        if (requesting) {
            LogWriter.e("FavoriteManager", "requestAddSubscribe() new requesting... so ignore this invocation.");
            return;
        }

        // The 203 failure goes straight to dataLoader, so this path needs a non-null loader;
        // requesting is not yet set.
        if (ApiManager.getInstance().checkUserIdForMetv("requestAddSubscribe")) {
            dataLoader.onDataChangeFailed(new LoaderException(203, "empty userId"));
            return;
        }

        LogWriter.d("FavoriteManager", "requestAddSubscribe() " + serviceId + ", " + masterId);
        RequestMETV_004.Subscribe subscribeItems = new RequestMETV_004.Subscribe();
        subscribeItems.svc_id = serviceId;
        subscribeItems.master_id = masterId;

        RequestMETV_004 request = new RequestMETV_004(new SubscribeResponseListener(context, serviceId, masterId, true, dataLoader));
        request.mSubscribes.add(subscribeItems) ;
        request.mActionType.mValue = "ADD";
        request.mUserId.mValue = getLoginUserName();
        request.mMuserNum.mValue = getUserNumber();
        request.request();

        requesting = true;
    }

    public void requestDeleteSubscribe(final String serviceId, final String masterId, final DataLoader dataLoader) {
        // Uses the manager's own context.
        requestDeleteSubscribe(context3, serviceId, masterId, dataLoader);
    }

    /**
     * Same flow as requestAddSubscribe but with action DELETE. Here the user-id check runs after
     * the entry is built, with the same 203 result.
     */
    public void requestDeleteSubscribe(final Context context, final String serviceId, final String masterId,
                                       final DataLoader dataLoader) {

        if (requesting) {
            LogWriter.e("FavoriteManager", "requestDeleteSubscribe() new requesting... so ignore this invocation.");
            return;
        }

        LogWriter.d("FavoriteManager", "requestDeleteSubscribe() " + serviceId + ", " + masterId);
        RequestMETV_004.Subscribe subscribeItems = new RequestMETV_004.Subscribe();
        subscribeItems.svc_id = serviceId;
        subscribeItems.master_id = masterId;

        if (ApiManager.getInstance().checkUserIdForMetv("requestDeleteSubscribe")) {
            dataLoader.onDataChangeFailed(new LoaderException(203, "empty userId"));
            return;
        }

        RequestMETV_004 request = new RequestMETV_004(new SubscribeResponseListener(context, serviceId, masterId, false, dataLoader));
        request.mSubscribes.add(subscribeItems);
        request.mActionType.mValue = "DELETE";
        request.mUserId.mValue = getLoginUserName();
        request.mMuserNum.mValue = getUserNumber();
        request.request();

        requesting = true;
    }

    /**
     * Handles METV_004 replies. Unlike the favorite listener, it shows its toasts unconditionally
     * and sends no broadcast on failure.
     */
    private class SubscribeResponseListener extends DataLoader<BaseResponse> {

        private Context context;
        private String svcId;
        private String masterId;
        private boolean addMode;
        private DataLoader dataLoader;

        private SubscribeResponseListener(final Context context, final String svcId, final String masterId, final boolean addMode,
                                          final DataLoader dataLoader) {

            this.context = context;
            this.svcId = svcId;
            this.masterId = masterId;
            this.addMode = addMode;
            this.dataLoader = dataLoader;
        }

        @Override
        public void onDataChanged(BaseResponse response) {
            LogWriter.d("FavoriteManager", "SubscribeResponseListener::onDataChanged()");
            // Released first, so a reload started by onFailed or by the caller's callback is not
            // ignored.
            requesting = false;

            if (response != null && "OK".equals(response.result)) {
                int stringResId = R.string.subscribe_add_complete;
                if (addMode) {
                    // Same concatenated key as the bulk load, so an entry added here is found by
                    // isSubscribed.
                    subscribeMap.put(svcId + masterId, new FavoriteSubscribe(svcId, masterId));
                } else {
                    subscribeMap.remove(svcId + masterId);
                    stringResId = R.string.subscribe_delete_complete;
                }

                MTVUtils.showToast(context, context.getString(stringResId));

                notifySubscribeStateChanged(svcId, masterId, addMode);
            } else {
                // Any result other than "OK", including a null response, reloads the whole cache
                // through init.
                onFailed(true);
            }

            if (dataLoader != null) {
                dataLoader.onDataChanged(response);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.e("FavoriteManager", "SubscribeResponseListener::onDataChangeFailed() " + exception);
            requesting = false;

            // Reloads only when the exception carries an error message code.
            onFailed(exception.getErrMsgCode() != null);

            if (dataLoader != null) {
                dataLoader.onDataChangeFailed(exception);
            }
        }

        private void onFailed(final boolean needToReinitialize) {
            LogWriter.e("FavoriteManager", "SubscribeResponseListener::onFailed() " + needToReinitialize);
            if (needToReinitialize) {
                init();
            }

            // The failure toast has no opt-out flag here, unlike the favorite path.
            int stringResId = addMode ? R.string.subscribe_add_fail : R.string.subscribe_delete_fail;
            MTVUtils.showToast(context, context.getString(stringResId));
        }

        private void notifySubscribeStateChanged(final String serviceId, final String masterId, final boolean addMode) {
            LogWriter.d("FavoriteManager", "notifySubscribeStateChanged() " + serviceId + ", " + masterId + ", " + addMode);

            // Skipped after destroy, since context3 is then null; the service id travels as
            // EXTRA_MEDIA_ID.
            if (context3 != null) {
                Intent intent = new Intent(ACTION_SUBSCRIBE_STATE_CHANGED);
                intent.putExtra(EXTRA_MEDIA_ID, serviceId);
                intent.putExtra(EXTRA_MASTER_ID, masterId);
                intent.putExtra(EXTRA_BOOLEAN_ADD, addMode);
                LocalBroadcastManager.getInstance(context3).sendBroadcast(intent);
            }
        }
    }

}
