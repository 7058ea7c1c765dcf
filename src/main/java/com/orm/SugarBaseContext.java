/*
 * Base for the ORM's context singletons, each giving access to a SugarDb and a map of entity
 * objects to Long values. getSugarContext picks the concrete singleton by the internal flag and
 * fails with NullPointerException when that singleton is missing.
 */
package com.orm;

import android.util.Log;

import java.util.Map;

public abstract class SugarBaseContext {

    /**
     * SugarSDContext declares its own static instance, which hides this field, and its accessors
     * read that one.
     */
    protected static SugarBaseContext instance;

    public static SugarBaseContext getSugarContext(boolean internal) {
    	Log.i("SugarBaseContext","getSugarContext() : "+internal);
        SugarBaseContext context;
        // true selects the SugarContext singleton and false the SugarSDContext one; either must
        // have been set up by its init before this call.
        if (internal) {
        	context = SugarContext.getSugarContext();
        	 if (context == null) {
                 throw new NullPointerException("SugarContext has not been initialized properly. " +
                         "Call SugarContext.init(Context) in your Application.onCreate() method " +
                         "and SugarContext.terminate() in your Application.onTerminate() method.");
             }
        }else {
        	context = SugarSDContext.getSugarContext();
        	if (context == null) {
                throw new NullPointerException("SugarSDContext has not been initialized properly. " +
                        "Call SugarSDContext.init(Context) in your Application.onCreate() method " +
                        "and SugarSDContext.terminate() in your Application.onTerminate() method.");
            }
        }

        
        return context;
    }

    protected abstract SugarDb getSugarDb();
    abstract Map<Object, Long> getEntitiesMap();
}
