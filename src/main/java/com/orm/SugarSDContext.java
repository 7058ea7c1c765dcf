/*
 * Holds one process-wide SugarDb for a caller-given database file, together with a thread-safe
 * weak map of entity objects to Long values. init must run before getSugarContext, which otherwise
 * throws, and terminate closes the database.
 */
package com.orm;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class SugarSDContext extends SugarBaseContext {

	protected static SugarSDContext instance;
    /**
     * Static, so every instance shares it; the constructor assigns it through this, so the latest
     * init wins.
     */
    private static SugarDb sugarDb;
    private Map<Object, Long> entitiesMap;

    private SugarSDContext(Context context) {
        this(context, "");
    }
    
    private SugarSDContext(Context context, String filename) {
        this.sugarDb = new SugarDb(context,filename);
        // Weak keys let an entry vanish once its entity object is garbage collected, and the
        // synchronized wrapper guards access from several threads.
        this.entitiesMap = Collections.synchronizedMap(new WeakHashMap<Object, Long>());
    }

    public static SugarSDContext getSugarContext() {
        if (instance == null) {
            throw new NullPointerException("SugarSDContext has not been initialized properly. " +
                    "Call SugarContext.init(Context) in your Application.onCreate() method " +
                    "and SugarSDContext.terminate() in your Application.onTerminate() method.");
        }
        return instance;
    }
    
    public static void init(Context context, String filename) {
    	// Each call replaces the singleton and builds a new SugarDb.
    	instance = new SugarSDContext(context,filename);
    }

    public static void terminate() throws Exception {
        // Calling terminate before any init does nothing.
        if (instance == null) {
            return;
        }

        instance.doTerminate();
    }

    private void doTerminate() throws Exception {
        if (sugarDb != null) {
        	sugarDb.getDB().close();
        }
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
