/*
 * Enumerates log severities, each pairing a numeric code with a one-letter short name, and maps a
 * code or short name back to its constant.
 */
package com.lantalia.media;

public enum LogLevel {
    VERBOSE(2, "V"), //  = Log.VERBOSE
    DEBUG(3, "D"),   //  = Log.DEBUG
    INFO(4, "I"),    //  = Log.INFO
    WARN(5, "W"),    //  = Log.WARN
    ERROR(6, "E"),   //  = Log.ERROR
    FATAL(7, "F"),   //  = Log.ASSERT
    SILENT(8, "S");

    private int code;
    private String shortName;

    LogLevel(int code, String name) {
        this.code = code;
        this.shortName = name;
    }

    public int getCode() {
        return code;
    }

    public String getShortName() {
        return shortName;
    }

    public static LogLevel fromValue(int value) {
        for (LogLevel level : LogLevel.values()) {
            if (level.code == value) {
                return level;
            }
        }
        // Unknown codes, such as 1 or 9, yield DEBUG rather than null.
        return LogLevel.DEBUG;
    }

    public static LogLevel fromShortName(String value) {
        for (LogLevel level : LogLevel.values()) {
            if (level.shortName.equals(value)) {
                return level;
            }
        }
        // Unmatched names yield DEBUG; a null argument also ends here, since equals(null) returns
        // false.
        return LogLevel.DEBUG;
    }
}
