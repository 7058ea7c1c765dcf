package com.evtavik.btvmobile.global.util;

/**
 * Reads the servers' "Y"/"N" flags.
 */
public class YnUtils {

    /** True only for "Y". */
    public static boolean getBooleanUppercaseYN(String yn) {
        return "Y".equals(yn);
    }
}
