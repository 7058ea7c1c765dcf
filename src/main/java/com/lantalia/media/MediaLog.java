package com.lantalia.media;

import android.util.Log;

import com.lantalia.media.ibis.Logger;

public class MediaLog {

    /**
     * Static initialisation only records the default code. The level is pushed to Logger only by
     * setMinimumLogLevel, including the call in the constructor.
     */
    private static int minimumLogLevel = defaultLogLevel();

    /**
     * Constructing an instance resets the level to the default, which overrides any earlier
     * setMinimumLogLevel call.
     */
    public MediaLog() {
        setMinimumLogLevel(LogLevel.fromValue(defaultLogLevel()));
    }

    private static int defaultLogLevel() {
        // The flavor constant never equals "dev", so the default is always SILENT (code 8).
        final String FLAVOR_DEV = "dev";
        final String flavor = "acmetv";
        return (flavor.equals(FLAVOR_DEV) ? LogLevel.DEBUG : LogLevel.SILENT).getCode();
    }

    /**
     * A null level throws from the switch in toAndroidPriority before either Logger or the stored
     * code changes. On success, Logger is updated first and then the stored code.
     */
    public static void setMinimumLogLevel(LogLevel level) {
        Logger.setLevel(toAndroidPriority(level));
        minimumLogLevel = level.getCode();
    }

    public static LogLevel getMinimumLogLevel() {
        return LogLevel.fromValue(minimumLogLevel);
    }

    /**
     * Send a {@link LogLevel#VERBOSE} log message.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void v(String tag, String message) {
        // No level check happens here; filtering against the minimum level is left to Logger.
        Logger.verbose(tag, message);
    }

    /**
     * Send a {@link LogLevel#VERBOSE} log message and log the exception.
     *
     * @param tag    Used to identify the source of a log message.  It usually identifies
     *               the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tr     An exception to log
     */
    public static void v(String tag, String message, Throwable tr) {
        Logger.verbose(tag, message, tr);
    }

    /**
     * Send a debug log message
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void d(String tag, String message) {
        Logger.debug(tag, message);
    }

    /**
     * Send a {@link LogLevel#DEBUG} log message and log the exception.
     *
     * @param tag    Used to identify the source of a log message.  It usually identifies
     *               the class or activity where the log call occurs.
     * @param msg    The message you would like logged.
     * @param tr     An exception to log
     */
    public static void d(String tag, String msg, Throwable tr) {
        Logger.debug(tag, msg, tr);
    }

    /**
     * Send an {@link LogLevel#INFO} log message.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void i(String tag, String message) {
        Logger.info(tag, message);
    }

    /**
     * Send a {@link LogLevel#INFO} log message and log the exception.
     *
     * @param tag    Used to identify the source of a log message.  It usually identifies
     *               the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tr An exception to log
     */
    public static void i(String tag, String message, Throwable tr) {
        Logger.info(tag, message, tr);
    }

    /**
     * Send a {@link LogLevel#WARN} log message
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void w(String tag, String message) {
        Logger.warn(tag, message);
    }

    /**
     * Send a {@link LogLevel#WARN} log message and log the exception.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tr      An exception to log
     */
    public static void w(String tag, String message, Throwable tr) {
        Logger.warn(tag, message, tr);
    }

    /*
     * Send a {@link LogLevel#ERROR} log message.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void e(String tag, String message) {
        Logger.error(tag, message);
    }

    /*
     * Send a {@link LogLevel#ERROR} log message and log the exception.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tr      An exception to log
     */
    public static void e(String tag, String message, Throwable tr) {
        Logger.error(tag, message, tr);
    }

    /**
     * SILENT maps to 8, one above Log.ASSERT, so it sits past every Android priority.
     */
    private static int toAndroidPriority(LogLevel logLevel) {
        switch (logLevel) {
        case VERBOSE:
            return Log.VERBOSE;
        case DEBUG:
            return Log.DEBUG;
        case INFO:
            return Log.INFO;
        case WARN:
            return Log.WARN;
        case ERROR:
            return Log.ERROR;
        case FATAL:
            return Log.ASSERT;
        case SILENT:
            return 8;
        default:
            return Log.DEBUG;
        }
    }

    /**
     * The priority is mapped through LogLevel.fromValue, so an unknown priority is logged as
     * debug. ASSERT (7) is logged as error, and 8 (SILENT) is dropped.
     */
    public static void println(int priority, String tag, String msg) {
        LogLevel level = LogLevel.fromValue(priority);
        switch (level) {
        case VERBOSE:
            MediaLog.v(tag, msg);
            break;
        case DEBUG:
            MediaLog.d(tag, msg);
            break;
        case INFO:
            MediaLog.i(tag, msg);
            break;
        case WARN:
            MediaLog.w(tag, msg);
            break;
        case ERROR:
            MediaLog.e(tag, msg);
            break;
        case FATAL:
            MediaLog.e(tag, msg);
            break;
        default:
            break;
        }
    }
}
