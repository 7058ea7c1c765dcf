/*
 * Gates Android log calls behind a minimum level that is mirrored in native code. A cached level
 * code, starting at DEBUG, decides in Java whether each v, d, i, w or e call reaches
 * android.util.Log. setMinimumLogLevel updates both the cache and the native side, and
 * getMinimumLogLevel reads the native value and refreshes the cache from it; both load the native
 * library first if needed.
 */
package com.lantalia.mediaplayer;

import android.util.Log;

import com.lantalia.media.LogLevel;

public class MediaLog {
    private static final String TAG = "MediaLog";

    private static boolean mLibLoaded = false;
    /**
     * Read unsynchronized by every logging call and changed only by the two level methods, so a
     * level changed on the native side affects Java filtering only after getMinimumLogLevel runs.
     */
    private static int mLogLevel = LogLevel.DEBUG.getCode();

    public static void setMinimumLogLevel(LogLevel logLevel){
       if (mLibLoaded == false)
            loadLibrary(); 

        mLogLevel = logLevel.getCode();
        _setMinimumLogLevel(logLevel.getCode());
    }
 
    public static LogLevel getMinimumLogLevel(){
        if (mLibLoaded == false)
            loadLibrary();

        LogLevel nativeLevel = LogLevel.fromValue(_getMinimumLogLevel());
        if(nativeLevel.getCode() != mLogLevel)
            mLogLevel = nativeLevel.getCode();

        return nativeLevel;
    }

    /**
     * On failure the error is logged and mLibLoaded stays false, so the next level call tries the
     * load again.
     */
    private static void loadLibrary() {
        try {
            MediaPlayer.loadLibrary(null);
            mLibLoaded = true;
        } catch (Exception e) {
            Log.w("MediaLog", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * A message passes when the cached minimum code is at or below the code of the call's level;
     * every overload below repeats this test for its own level.
     */
    public static void v(String tag, String msg){
        if(mLogLevel <= LogLevel.VERBOSE.getCode()){
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr){
        if(mLogLevel <= LogLevel.VERBOSE.getCode()){
            Log.v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg){
        if(mLogLevel <= LogLevel.DEBUG.getCode()){
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr){
        if(mLogLevel <= LogLevel.DEBUG.getCode()){
            Log.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg){
        if(mLogLevel <= LogLevel.INFO.getCode()){
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr){
        if(mLogLevel <= LogLevel.INFO.getCode()){
            Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg){
        if(mLogLevel <= LogLevel.WARN.getCode()){
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr){
        if(mLogLevel <= LogLevel.WARN.getCode()){
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg){
        if(mLogLevel <= LogLevel.ERROR.getCode()){
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr){
        if(mLogLevel <= LogLevel.ERROR.getCode()){
            Log.e(tag, msg, tr);
        }
    }

    /**
     * Runs the native static initializer; unlike the level methods, it does not load the library
     * itself.
     */
    public static void init(){
        native_init();
    }

    private native void native_setup();
    private native void native_release();
    private static native void native_init();
    private static native int _getMinimumLogLevel();
    private static native void _setMinimumLogLevel(int nativeLevel);
}
