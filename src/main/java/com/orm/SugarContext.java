/*
 * Holds a single process-wide instance that init creates and any later init replaces.
 * getSugarContext returns null before the first init. The instance owns a SugarDb and a
 * synchronized weak map from records to row ids, which SugarRecord updates on save and delete.
 */
package com.orm;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Local database context, returned by getSugarContext(true).
 */
public class SugarContext extends SugarBaseContext {

    protected static SugarContext instance;
    private SugarDb sugarDb;
    private Map<Object, Long> entitiesMap;

    private SugarContext(Context context, String filename) {
        this.sugarDb = new SugarDb(context, filename);
        // Weak keys let saved records be garbage-collected while they are still listed.
        this.entitiesMap = Collections.synchronizedMap(new WeakHashMap<Object, Long>());
    }

    public static SugarContext getSugarContext() {
        return instance;
    }

    public static void init(Context context, String filename) {
        instance = new SugarContext(context, filename);
    }

    public static void terminate() throws Exception {
        if (instance == null) {
            return;
        }
        // getDB opens the database if needed, then it is closed; instance itself stays set.
        instance.sugarDb.getDB().close();
    }

    @Override
    protected SugarDb getSugarDb() {
        return sugarDb;
    }

    @Override
    Map<Object, Long> getEntitiesMap() {
        return entitiesMap;
    }
}
