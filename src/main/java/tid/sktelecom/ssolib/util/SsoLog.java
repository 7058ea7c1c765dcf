/*
 * Routes SDK log messages to Android's Log and, for performance-tagged messages in debug mode, to
 * a file on external storage. Each method that logs or changes state first checks buildMode. That
 * field is the private value production and is never reassigned here, so those methods return
 * before doing anything. When active, logInternal prefixes the message with the caller frames
 * found by walking the stack past SsoLog's own frames, and logAndroid maps the level to a Log
 * call. enabled and debugMode gate output; logTrace sets them for good and logPerformance only for
 * one entry.
 */
package tid.sktelecom.ssolib.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class SsoLog {
	
	private static String tag = "_SSOLib_";
	private static String performanceTag = "_SSO_PERFORMANCE_";
	/**
	 * Shared formatter used only by the file formatter, where it supplies the timestamp prefix of
	 * each line.
	 */
	private static final SimpleDateFormat formatter = new SimpleDateFormat ("MM-dd HH:mm:ss.SSS: ", Locale.getDefault());
	private static boolean enabled = false;
	private static boolean debugMode = false;
	/**
	 * Opened lazily for a file write, then closed and nulled right after, so no handle stays open
	 * between messages.
	 */
	private static FileHandler fileHandler;
	/**
	 * Sets the log file name prefix; null gives a file named _sso.log.
	 */
	private static String logFilePrefix = null;

	private static int stackDepth = 1; // <= 0 disable stack trace log (default = 1)

	private static String cachedClassName;

	private static String buildMode = "production";

	private enum LogLevel {
		DEBUG(0), INFO(1), ERROR(2), WARN(3), VERBOSE(4);

		private final int level;
		LogLevel(int l) {
			level = l;
		}
	}

	public static String getTag() { return tag; }

	/**
	 * Ignored in production mode, which leaves output disabled.
	 */
	public static void setEnabled(boolean enabled) {
		if("production".equalsIgnoreCase(buildMode)) return;
		SsoLog.enabled = enabled;
	}

	public static void setDebugMode(boolean debugMode) {
		if("production".equalsIgnoreCase(buildMode)) return;
		SsoLog.debugMode = debugMode;
	}

	public static boolean isDebugMode(){
		if("production".equalsIgnoreCase(buildMode)) return false;

		return debugMode;
	}

	public static void deleteLogFile(){
		if("production".equalsIgnoreCase(buildMode)) return;

		if(isDebugMode()){
			// Same path the file handler writes to, so it only finds the file when logFilePrefix
			// matches the one used when logging.
			File file = new File(Environment.getExternalStorageDirectory() + File.separator + "ssolog" + File.separator + (logFilePrefix == null ? "" : logFilePrefix) + "_" +  "sso.log");
			if(file.exists()){
				file.delete();
			}
		}
	}

	public static void debug(String message) {
		logInternal(LogLevel.DEBUG, getTag(), message);
	}
	
	public static void debugWithTag(String tag, String message) {
		logInternal(LogLevel.DEBUG, tag, message);
	}

	public static void info(String message) {
		logInternal(LogLevel.INFO, getTag(), message);
	}
	
	public static void infoWithTag(String tag, String message) {
		logInternal(LogLevel.INFO, tag, message);
	}

	public static void error(String message) {
		logInternal(LogLevel.ERROR, getTag(), message);
	}
	
	public static void errorWithTag(String tag, String message) {
		logInternal(LogLevel.ERROR, tag, message);
	}

	public static void warn(String message) {
		logInternal(LogLevel.WARN, getTag(), message);
	}
	
	/**
	 * Joins the fields with a comma before each one: method m, status s, app a and msg x give
	 * ,m,s,a,x.
	 */
	public static void logTrace(String logTag, String methodName, String logStr, String appName, String msg) {
		if("production".equalsIgnoreCase(buildMode)) return;

		// When this branch runs, it turns logging on for good and names the log file after
		// appName; the fixed string production never equals debug, so it does not run here.
		if("production".equalsIgnoreCase("debug")){
			setEnabled(true);
			setDebugMode(true);

			// LOG FILE NAME
			logFilePrefix = appName;
		}

		msg = "," + methodName + "," + logStr + "," + appName + "," + msg;
		logInternal(LogLevel.DEBUG, logTag, msg);
	}

	public static void logPerformance(String appName, String msg) {
		if("production".equalsIgnoreCase(buildMode)) return;

		if("production".equalsIgnoreCase("performanceMeasurement")){
			// The previous flags are saved and restored so one performance entry does not leave
			// logging switched on.
			boolean lastEnabled = enabled;
			boolean lastDebugMode = debugMode;

			setEnabled(true);
			setDebugMode(true);

			// LOG FILE NAME
			logFilePrefix = "performance_" + appName;

			logInternal(LogLevel.DEBUG, SsoConfig.performanceLogTag, msg);

			setEnabled(lastEnabled);
			setDebugMode(lastDebugMode);
		}
	}
	
	private static void logInternal(LogLevel level, String tag, String msg) {
		if("production".equalsIgnoreCase(buildMode)) return;
		// Output also needs enabled, which only setEnabled and logPerformance change.
		if(!enabled) return;

		try{
			if(stackDepth > 0){

				StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
				int maxCallStack = stackDepth;
				int callStackFromIdx = 0;

				// find the first frame after this class's own frames
				int searchStatus = 0;
				// Example: with frames getStackTrace, logInternal, debug, then Foo.bar, the scan
				// enters SsoLog at logInternal and stops at Foo.bar, so with stackDepth 1 the
				// prefix is [Foo::bar(n)]. If no SsoLog frame is found, the index stays 0.
				for(int i = 0; i < stackTraceElements.length; i++){
					if(searchStatus == 0){
						if(stackTraceElements[i].getClassName().equals(getClassName2())){
							searchStatus = 1;
						}
					}
					else if(searchStatus == 1){
						if(!stackTraceElements[i].getClassName().equals(getClassName2())){
							callStackFromIdx = i;
							break;
						}
					}
				}

				// Caps the depth at the frames that remain so the loop cannot index past the
				// array.
				if(stackTraceElements.length - callStackFromIdx < maxCallStack){
					maxCallStack = stackTraceElements.length - callStackFromIdx;
				}

				String callerInfo = "";

				int idx = 0;
				for(int i = 0 ; i < maxCallStack ; i++){
					idx = i + callStackFromIdx;
					if(idx == callStackFromIdx) {
						callerInfo = stackTraceElements[idx].getClassName() + "::" + stackTraceElements[idx].getMethodName() + "(" + stackTraceElements[idx].getLineNumber() + ")";
					}
					else {
						// Deeper frames are appended after << so the prefix reads from the nearest
						// caller outward.
						callerInfo += " << " + stackTraceElements[idx].getClassName() + "::" + stackTraceElements[idx].getMethodName() + "(" + stackTraceElements[idx].getLineNumber() + ")";
					}
				}

				if(callerInfo.length() > 0){
					msg = "[" + callerInfo + "] " + msg;
				}

				// performance logs are also appended to a file on external storage in debug mode
				if(isDebugMode() && SsoConfig.performanceLogTag.equalsIgnoreCase(tag)){

					try{
						if(fileHandler == null) {
							File ssoLogDir = new File(Environment.getExternalStorageDirectory() + File.separator + "ssolog");
							if(!ssoLogDir.exists()){
								ssoLogDir.mkdirs();
							}

							// 3145728 bytes is a 3 MiB limit, with one file in append mode, so
							// each write adds to the same file.
							fileHandler = new FileHandler(Environment.getExternalStorageDirectory()
									+ File.separator
									+ "ssolog"
									+ File.separator
									+ (logFilePrefix == null ? "" : logFilePrefix)
									+ "_"
									+ "sso.log"
									, 3145728, 1, true);
							// The formatter stamps the time of formatting, not the record's own
							// time, and adds no newline; msg carries its own \n.
							fileHandler.setFormatter(new Formatter() {
								@Override
								public String format(LogRecord logRecord) {
									StringBuilder sb = new StringBuilder(80);
									Date date = new Date();

									sb.append(formatter.format(date))
									.append(logRecord.getMessage());

									return sb.toString();
								}
							});
						}

						fileHandler.publish(new LogRecord(Level.ALL, msg + "\n"));
						fileHandler.flush();
						// Closing and nulling after every message reopens the file next time,
						// which picks up any change to logFilePrefix.
						fileHandler.close();

						fileHandler = null;
					} catch(Exception e){

					}
				}
			}
		}
		catch(Exception e){

		}
		// Failures in the caller lookup or the file write are ignored, and the message still goes
		// to logAndroid, possibly without its prefix.
		logAndroid(level, tag, msg);
	}

	private static void logAndroid(LogLevel level, String tag, String msg) {
		if("production".equalsIgnoreCase(buildMode)) return;

		// With stack tracing off, a null or empty message is replaced by TRACE_LOG so the entry is
		// not blank.
		if(stackDepth <= 0){
			if(msg == null || msg.length() <= 0)
				msg = "TRACE_LOG";
		}

		switch (level) {
		case VERBOSE:
			Log.v(tag, msg);
			break;
		case DEBUG:
			Log.d(tag, msg);
			break;
		case ERROR:
			Log.e(tag, msg);
			break;
		// WARN shares the Log.i call with INFO rather than using Log.w.
		case WARN:
		case INFO:
			Log.i(tag, msg);
			break;
		}
	}

	/**
	 * Resolves SsoLog's own class name once and caches it for comparing stack frames.
	 */
	private static String getClassName2() {
		if(cachedClassName == null){
			SsoLog ssoLog = new SsoLog();
			cachedClassName = ssoLog.getClass().getName();
		}
		return cachedClassName;
	}
}
