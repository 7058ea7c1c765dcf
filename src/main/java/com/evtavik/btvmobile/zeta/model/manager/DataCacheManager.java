/*
 * Keeps one process-wide cache manager and hands out two cache groups, one for remote data and one
 * for images. init must run with a Context before getInstance returns anything but null. Each
 * getter is synchronized on the instance, so its lookup-then-create step runs for one thread at a
 * time.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.pribevia.android.common.io.AbstractCacheManager;
import com.pribevia.android.common.io.CacheManager;
import com.pribevia.android.common.io.CachePolicy;
import com.pribevia.android.common.io.CacheStore;

import java.io.IOException;

public class DataCacheManager extends AbstractCacheManager {
    private static final String TAG = "y";
    private static DataCacheManager instance = null;

    private DataCacheManager(final Context context) {
        super(context);
    }

    /**
     * Each call replaces the instance with a new one built on the given context.
     */
    public static void init(final Context context) {
        instance = new DataCacheManager(context);
    }

    public static DataCacheManager getInstance() {
        return instance;
    }


    public synchronized CacheStore getRemoteDataCache() {
        // Returns the existing group, or creates it on first use with an LRU policy; if creation
        // throws IOException the exception is swallowed and null is returned.
        CacheStore cache = getGroup("Remote_Data");
        if (cache == null) {
            try {
                cache = createGroup("Remote_Data", new CachePolicy(CacheManager.EvictionPolicy.LRU, 200, 5 * 1000 * 1000L));
            } catch (IOException e) {
                // Ignore the exception
            }

        }
        return cache;
    }

    public synchronized CacheStore getImageCache() {
        // Same pattern under its own group name and with the same policy values as the remote data
        // group.
        CacheStore cache = getGroup("IMAGE_DATA");
        if (cache == null) {
            try {
                cache = createGroup("IMAGE_DATA", new CachePolicy(CacheManager.EvictionPolicy.LRU, 200, 5 * 1000 * 1000L));
            } catch (IOException e) {
                // Ignore the exception
            }

        }
        return cache;
    }


    /**
     * Clears only the remote data group; the image group is left as it is.
     */
    public void truncate() {
        getRemoteDataCache().clean();
    }
}
