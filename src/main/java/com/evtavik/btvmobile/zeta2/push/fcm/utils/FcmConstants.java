package com.evtavik.btvmobile.zeta2.push.fcm.utils;

public class FcmConstants {
    public static String DEBUG = "BTV FCM";

    /** Appended to the package name: the action of a tapped FCM notification. */
    public static String FCM_INTENT_RECEIVE_PROCESS_MESSAGE = ".intent.receive.FCM_PROCESS_MESSAGE";

    public static String FCM_INTENT_EXTRA_PUSH_CODE = "PUSH_CODE";
    public static String FCM_INTENT_EXTRA_OKCANCEL = "OKCANCEL";
}
