/*
 * Supplies the fixed version string that DrmAgent logs at construction.
 */
package com.daldavo.mobile.poc;

public class VersionInfo {

    public static String info() {
        return "v1.0.8_20170721";
    }
}
