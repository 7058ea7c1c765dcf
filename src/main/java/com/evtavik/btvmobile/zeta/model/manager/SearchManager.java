/*
 * Holds the type, category, popularity and sort codes that callers put into search requests. It
 * forwards popular-word, autocomplete, popular-content, category-content, log and
 * reference-character calls to the shared ApiManager, with results delivered through DataLoader.
 * getInstance(Context) creates the instance lazily, and the no-argument form returns null until
 * then.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;

public class SearchManager {
    /**
     * The auto, category and popular groups reuse the same small strings. For example, "1" means
     * MVOD in the auto and category groups but CLIP in the popular group, so a value only has
     * meaning together with the call it is sent with.
     */
    public static final String TYPE_AUTO_LIVE = "0";
    public static final String TYPE_AUTO_MVOD = "1";
    public static final String TYPE_AUTO_CLIP = "2";
    public static final String TYPE_AUTO_PERSON = "3";
    public static final String TYPE_AUTO_BVOD = "5";

    public static final String TYPE_CATEGORY_LIVE = "0";
    public static final String TYPE_CATEGORY_MVOD = "1";
    public static final String TYPE_CATEGORY_CLIP = "2";
    public static final String TYPE_CATEGORY_PERSON = "3";
    /**
     * "4" appears only in the category group; the auto group goes from "3" straight to "5".
     */
    public static final String TYPE_CATEGORY_ALL = "4";
    public static final String TYPE_CATEGORY_BVOD = "5";

    public static final String TYPE_POPULAR_VOD = "0";
    public static final String TYPE_POPULAR_CLIP = "1";
    public static final String TYPE_POPULAR_PERSON = "2";

    /**
     * These strings are meant for the sorting argument of loadCategoryContentList.
     */
    public static final String TYPE_SORT_RELEV = "relev";
    public static final String TYPE_SORT_ALPHA = "alpha";
    public static final String TYPE_SORT_NEW = "new";
    public static final String TYPE_SORT_HIT = "hit";

    /**
     * This is an int, but loadCategoryContentList takes docPageType as a String, so a caller must
     * convert it first: String.valueOf(DEFAULT_DOC_PAGE_TYPE_ALL) gives "5".
     */
    public static final int DEFAULT_DOC_PAGE_TYPE_ALL = 5;
    
    private Context mContext = null;
    private ApiManager mApiClient = null;
    private static SearchManager instance = null;
    private static CookieStore m_cookieManager = null;

    private SearchManager(Context context) {
        mContext = context;
        // The ApiManager is captured once, so all search calls from this instance share it.
        mApiClient = ApiManager.getInstance();
    }

    public static SearchManager getInstance() {
        // Returns null before getInstance(Context) has been called.
        return instance;
    }

    public static SearchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchManager.class) {
                if (instance == null)
                    instance = new SearchManager(context);
            }
        }
        return instance;
    }

    public void loadPopularWordList(final DataLoader listener) {
        mApiClient.loadSearchPopularWordList(listener);
    }

    public void loadAutoCompleteWordList(final DataLoader listener, String query) {
        mApiClient.loadSearchAutoCompleteWordList(listener, query);
    }

    public void loadPopularContentList(final DataLoader listener, String category) {
        mApiClient.loadSearchPopularContentList(listener, category);
    }

    public void loadCategoryContentList(final DataLoader listener, String query, String category, String sorting, String docPageType) {
        // The query and all three codes are forwarded unchanged, and none of them is checked
        // against the constants above.
        mApiClient.loadSearchCategoryContentList(listener, query, category, sorting, docPageType);
    }

    public void sendLog(final DataLoader listener, String logCode, String category, String section, String tableName, String keyId, String value, String MAP) {
        // All seven log values are passed in the same order they arrive, MAP included.
        mApiClient.sendSearchLog(listener, logCode, category, section, tableName, keyId, value, MAP);
    }

    public void loadReferenceCharacter(final DataLoader listener, String requestCode) {
        // Makes the same ApiManager call as ContentManager.loadReferenceCharacter.
        mApiClient.getReferenceCharacter(listener, requestCode);
    }
}
