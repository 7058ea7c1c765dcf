package com.evtavik.nps.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class Logger {
    private static final String TAG = Logger.class.getSimpleName();
    private static PackageManager packageManager;

    public static boolean debug = false;

    /**
     * ADB Log 사용 여부(설정: 5분에 한번씩)
     */
    private static long lastCheckTime = 0;
    private static boolean logEnabled = false;

    /**
     * 지정된 이름의 패키지가 인스톨 되었는지 확인한다.
     */
    private static boolean isPackageInstalled(String packagename) {
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_GIDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 로거를 초기화한다.
     */
    public static void initialize(Context context) {
        packageManager = context.getApplicationContext().getPackageManager();
        debug = false;
    }

    /**
     * ADB Log 사용 여부를 판단한다.(설정: 5분에 한번씩)
     */
    public static boolean isLogOut() {
        if (debug)
            return true;

        if (System.currentTimeMillis() - lastCheckTime < 5 * 60 * 1000)
            return logEnabled;

        lastCheckTime = System.currentTimeMillis();
        logEnabled = isPackageInstalled("com.evtavik.sdk.tracer");
        return logEnabled;
    }

    /**
     * Verbose 로그 (String Message만 출력 하는 경우)
     *
     * @param tag     TAG String
     * @param message Message String
     */
    public static void v(String tag, String message) {
        if (!isLogOut()) {
            return;
        }

        Log.v(tag, message);
    }

    /**
     * Debug 로그 (String Message만 출력 하는 경우)
     *
     * @param tag     TAG String
     * @param message Message String
     */
    public static void d(String tag, String message) {
        if (!isLogOut()) {
            return;
        }

        Log.d(tag, message);
    }

    /**
     * Info 로그 (String Message만 출력 하는 경우)
     *
     * @param tag     TAG String
     * @param message Message String
     */
    public static void i(String tag, String message) {
        if (!isLogOut()) {
            return;
        }

        Log.i(tag, message);
    }

    /**
     * Warn 로그 (String Message만 출력 하는 경우)
     *
     * @param tag     TAG String
     * @param message Message String
     */
    public static void w(String tag, String message) {
        if (!isLogOut()) {
            return;
        }

        Log.w(tag, message);
    }

    /**
     * Error 로그 (String Message만 출력 하는 경우)
     *
     * @param tag     TAG String
     * @param message Message String
     */
    public static void e(String tag, String message) {
        if (!isLogOut()) {
            return;
        }

        Log.e(tag, message);
    }

    /**
     * Verbose 로그 (String Message와 Throwable 객체 출력 하는 경우)
     *
     * @param tag       TAG String
     * @param message   Message String
     * @param throwable Throwable Object message
     */
    public static void v(String tag, String message, Throwable throwable) {
        if (!isLogOut()) {
            return;
        }

        Log.v(tag, message, throwable);
    }

    /**
     * Debug 로그 (String Message와 Throwable 객체 출력 하는 경우)
     *
     * @param tag       TAG String
     * @param message   Message String
     * @param throwable Throwable Object message
     */
    public static void d(String tag, String message, Throwable throwable) {
        if (!isLogOut()) {
            return;
        }

        Log.d(tag, message, throwable);
    }

    /**
     * Info 로그 (String Message와 Throwable 객체 출력 하는 경우)
     *
     * @param tag       TAG String
     * @param message   Message String
     * @param throwable Throwable Object message
     */
    public static void i(String tag, String message, Throwable throwable) {
        if (!isLogOut()) {
            return;
        }

        Log.i(tag, message, throwable);
    }

    /**
     * Warn 로그 (String Message와 Throwable 객체 출력 하는 경우)
     *
     * @param tag       TAG String
     * @param message   Message String
     * @param throwable Throwable Object message
     */
    public static void w(String tag, String message, Throwable throwable) {
        if (!isLogOut()) {
            return;
        }

        Log.w(tag, message, throwable);
    }

    /**
     * Error 로그 (String Message와 Throwable 객체 출력 하는 경우)
     *
     * @param tag       TAG String
     * @param message   Message String
     * @param throwable Throwable Object message
     */
    public static void e(String tag, String message, Throwable throwable) {
        if (!isLogOut()) {
            return;
        }

        Log.e(tag, message, throwable);
    }
}
