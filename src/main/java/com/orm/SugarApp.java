package com.orm;

import android.app.Application;

/**
 * Application that opens the local database on create (and the SD one on createSdSugar) and
 * closes both on terminate. Subclasses name the database directories.
 */
public class SugarApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this, getDatabaseDir());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            SugarContext.terminate();
            SugarSDContext.terminate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createSdSugar() {
        SugarSDContext.init(this, getSDDatabaseDir());
    }

    public String getDatabaseDir() {
        return null;
    }

    public String getSDDatabaseDir() {
        return null;
    }
}
