/*
 * Singleton that requests image and notification metadata through ApiManager and stores downloaded
 * channel and splash images on background AsyncTasks. A task records the saved version in shared
 * preferences only after its save succeeds, so a stored version follows a successful write. Saving
 * is fire-and-forget: saveIgsFiles and saveSplashFiles start a task and return. Results show up
 * only in logs, the error logger or preferences. The inner tasks read the outer context field, so
 * they need the instance built by getInstance(Context).
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.g.channel.ChannelImageManager;
import com.evtavik.btvmobile.comment.SplashImageCache;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;

public class CommonResourceDataManager {
    /**
     * Orientation tags compared against the fourth argument of saveSplashFiles to choose which
     * splash cache to write.
     */
    public static final String SPLASH_PROTRAITE_TYPE    = "port";
    public static final String SPLASH_LANDSCAPE_TYPE    = "land";

    private Context context = null;
    private ApiManager networkService;
    private static CommonResourceDataManager instance;
    private static CookieStore cookieStore;

    private CommonResourceDataManager(Context context){
        this.context = context;
        networkService = ApiManager.getInstance();
    }

    public static CommonResourceDataManager getInstance() {
        if (instance == null){
            return null;
        }

        return instance;
    }

    public static CommonResourceDataManager getInstance(Context context) {
        if(instance == null) {
            synchronized (CommonResourceDataManager.class) {
                if(instance == null) {
                    instance = new CommonResourceDataManager(context);
                }
            }
        }

        return instance;
    }

    public void loadIgsImageInfo(DataLoader listner, int lastVer) {
        networkService.getIgsImageInfo(listner, lastVer);
    }

    public void loadSplashImageInfo(DataLoader listner, int lastVer, long longVer) {
        networkService.getSplashImageInfo(listner, lastVer, longVer);
    }

    /**
     * imageDir and lastVer reach ChannelImageSaveTask as params[0] and params[1]. lastVer must
     * parse as an int, or the background step throws NumberFormatException once the images report
     * success.
     */
    public void saveIgsFiles(final String imageDir, final String lastVer){
        ChannelImageSaveTask task = new ChannelImageSaveTask();
        task.execute(imageDir, lastVer);
    }

    /**
     * Returns whatever SplashImageCache.deleteSplashImage reports and logs the outcome. It does
     * not touch the stored splash version preference.
     */
    public boolean deleteSplashImage() {
        if( SplashImageCache.deleteSplashImage()) {
            LogWriter.debug("[CommonResourceDataManager]", "delete SplashImage Success");
            return true;
        }
        else {
            LogWriter.debug("[CommonResourceDataManager]", "delete SplashImage fail");
            return false;
        }

    }

    /**
     * Arguments reach the task in this order: imageDir, lastVer, fileName, type, and are read back
     * as params[0] through params[3].
     */
    public void saveSplashFiles(final String imageDir, final String lastVer, final String fileName, final String type ){
        SplashImageSaveTask task = new SplashImageSaveTask();
        task.execute(imageDir, lastVer, fileName, type);
    }

    public void loadNotificationInfo(DataLoader loader) {
        networkService.getNotificationInfo(loader);
    }

    /**
     * Runs ChannelImageManager.saveChannelImage off the main thread. A result of 0 counts as
     * success and triggers the version write. Any other value is reported from onPostExecute on
     * the main thread.
     */
    public class ChannelImageSaveTask extends AsyncTask<String, Void, Integer>{
        @Override
        protected Integer doInBackground(String... params) {
            return saveChannelImage(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer result) {
            onChannelImageSaved(result);
        }

        // params: image directory, version
        protected Integer saveChannelImage(String ... params) {
            int result = ChannelImageManager.saveChannelImage(params[0]);
            // The version is stored only on result 0, so a failed save leaves the previously
            // stored version unchanged.
            if (result == 0){
                MTVUtils.setSharedPreferences(context, "INTEGER_CHANNELIMAGE_VERSION", Integer.parseInt(params[1]));
            }
            return result;
        }

        protected void onChannelImageSaved(Integer result) {
            super.onPostExecute(result);

            // A non-zero result is passed as the error code to ErrorLogger with the fixed tag
            // string. Success logs nothing.
            if (result != 0){
                ErrorLogger.clientError(Btvmobile.getInstance(), "IF-NSMEPG-006", result);
            }
        }
    }

    public class SplashImageSaveTask extends AsyncTask<String, Void, Boolean>{
        @Override
        protected Boolean doInBackground(String... params) {
            return saveSplashImages(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onSplashImageSaved(result);
        }

        // params: image directory, version, file name, orientation type
        protected Boolean saveSplashImages(String ... params) {

            // Starts true, so a type that matches neither tag skips both saves but still counts as
            // success and stores the version. A null type throws on the first equals call.
            boolean isSuccess = true;

            if( params[3].equals(SPLASH_PROTRAITE_TYPE)){
                isSuccess = SplashImageCache.saveSplashPImage(params[0], params[2]);
            }
            else if( params[3].equals(SPLASH_LANDSCAPE_TYPE)){
                isSuccess = SplashImageCache.saveSplashLImage(params[0], params[2]);
            }

            if ( isSuccess){
                LogWriter.debug("[CommonResourceDataManager]", " splash image saved to success");
                // lastVer must parse as a long; a non-numeric value throws NumberFormatException
                // here, after the image was already saved.
                MTVUtils.setSharedPreferences(context, "LONG_SPLASH_IMAGE_VERSION", Long.parseLong(params[1]));
            }
            else{
                LogWriter.debug("[CommonResourceDataManager]", " splash image saved to fail");
            }

            return isSuccess;
        }

        /**
         * Only calls the base onPostExecute. The Boolean result is not acted on beyond the logging
         * done in the background step.
         */
        protected void onSplashImageSaved(Boolean result) {
            super.onPostExecute(result);
        }
    }
}
