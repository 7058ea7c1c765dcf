/*
 * Writes timing lines tagged [PERFORMANCE_TOOL] through SsoLog.logPerformance, using static fields
 * shared by all callers. logApiCall stamps the start time that logApiReturn subtracts.
 * markSyncStart stamps the start time that logSyncStart reports and logSyncTotal subtracts, so
 * each pair must be called in that order. setLogTag should come first, because every line uses
 * logTag. Each method swallows exceptions.
 */
package tid.sktelecom.ssolib.util;

public class PerformanceLogger {
    /**
     * Wall-clock time of the last logApiCall. logApiReturn reports the difference: a call at 1000
     * and a return at 1250 log API_RETURN=250.
     */
    private static long apiCallTime;
    /**
     * Set by markSyncStart, which has no mode check, and read by logSyncStart and logSyncTotal.
     */
    private static long syncStartTime;
    private static String logTag;

    public static void logApiCall() {
        try {
            // Only active in performance-measurement builds
            if ("production".equalsIgnoreCase("performanceMeasurement")) {
                apiCallTime = System.currentTimeMillis();
                SsoLog.logPerformance(logTag, "[PERFORMANCE_TOOL] " + callerInfo() + " API_CALL=" + apiCallTime);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Maps the sync type code to a label for the log; 3 and any unlisted code log as UNKNOWN.
     * targetCount is only reported.
     */
    public static void logSyncStart(int syncType, int targetCount) {
        try {
            if ("production".equalsIgnoreCase("performanceMeasurement")) {
                String str = "UNKNOWN";
                if (syncType == 0) {
                    str = "SSO_GET";
                } else if (syncType == 1) {
                    str = "SSO_PUT";
                } else if (syncType == 2) {
                    str = "SSO_DEL";
                } else if (syncType == 4) {
                    str = "SSO_GET_3RD";
                } else if (syncType == 5) {
                    str = "SSO_PUT_DEVICE_ID";
                }
                SsoLog.logPerformance(logTag, "[PERFORMANCE_TOOL] " + callerInfo() + " SYNC_START=" + syncStartTime + ", syncType=" + str + ", target count=" + targetCount);
            }
        } catch (Exception unused) {
        }
    }

    public static void setLogTag(String str) {
        logTag = str;
    }

    public static void logApiReturn() {
        try {
            if ("production".equalsIgnoreCase("performanceMeasurement")) {
                SsoLog.logPerformance(logTag, "[PERFORMANCE_TOOL] " + callerInfo() + " API_RETURN=" + (System.currentTimeMillis() - apiCallTime));
            }
        } catch (Exception unused) {
        }
    }

    public static void markSyncStart() {
        try {
            syncStartTime = System.currentTimeMillis();
        } catch (Exception unused) {
        }
    }

    public static void logSyncTotal() {
        try {
            if ("production".equalsIgnoreCase("performanceMeasurement")) {
                SsoLog.logPerformance(logTag, "[PERFORMANCE_TOOL] " + callerInfo() + " SYNC_TOTAL=" + (System.currentTimeMillis() - syncStartTime));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Returns "class::method(line)::" for the code that called the public logging method, or an
     * empty string when the mode check fails or the stack cannot be read.
     */
    private static String callerInfo() {
        String str = "";
        try {
            if ("production".equalsIgnoreCase("performanceMeasurement")) {
                StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
                // Element 2 is the code that called the public logging method
                str = stackTrace[2].getClassName() + "::" + stackTrace[2].getMethodName() + "(" + stackTrace[2].getLineNumber() + ")::";
            }
        } catch (Exception unused) {
        }
        return str;
    }
}
