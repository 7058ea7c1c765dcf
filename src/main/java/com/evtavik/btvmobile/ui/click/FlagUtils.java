/*
 * Returns true only for "Y" or "y"; null and every other string give false.
 */
package com.evtavik.btvmobile.ui.click;

public class FlagUtils {

    public static boolean isTrue(String flag) {
        if(flag == null ) {
            return false;
        }

        if(flag.equalsIgnoreCase("Y")) {
            return true;
        }

        // default
        return false;
    }

}
