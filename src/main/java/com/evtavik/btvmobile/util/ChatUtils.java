package com.evtavik.btvmobile.util;

import com.evtavik.btvmobile.global.Btvmobile;

/**
 * The older screens' name for the device policy checks that Btvmobile keeps (FHD, UHD, chatting).
 */
public class ChatUtils {

    public static boolean isSupportedFullHD() {
        return Btvmobile.isFHDSupported();
    }

    public static boolean isSupportedUltraHD() {
        return Btvmobile.isUHDSupported();
    }

    public static boolean isChattingSupported() {
        return Btvmobile.isChattingSupported();
    }
}
