/*
 * Holds the debug log tag, the push client's package name and the intent action names used between
 * this app and that client. The receive actions are matched in AOMBroadcastReceiver, and the send
 * actions are set on the outgoing intents built by the senders.
 */
package com.evtavik.btvmobile.zeta2.push.aom.utils;

public class AomConstants {
    /**
     * Log tag used by the receiver and by the handlers and senders in this package.
     */
    public static String DEBUG = "BTV AOM";

    /**
     * Set as the explicit target package on the registration and availability-check service
     * intents.
     */
    public static String AOMC_PACKAGE_NAME = "com.skt.skaf.OA00199800";

    public static String AOM_INTENT_RECEIVE_SERVICE_AVAILABILITY = "com.skt.aom.intent.receive.SERVICE_AVAILABILITY";
    public static String AOM_INTENT_RECEIVE_REGISTRATION = "com.skt.aom.intent.receive.REGISTRATION";
    public static String AOM_INTENT_RECEIVE_MESSAGE = "com.skt.aom.intent.receive.MESSAGE";
    public static String AOM_INTENT_RECEIVE_RE_REGISTER = "com.skt.aom.intent.receive.RE_REGISTER";
    public static String AOM_INTENT_RECEIVE_STATUS_OF_SERVICE = "com.skt.aom.intent.receive.STATUS_OF_SERVICE";
    public static String AOM_INTENT_RECEIVE_STATUS_OF_MY_PUSH = "com.skt.aom.intent.receive.STATUS_OF_MY_PUSH";

    public static String AOM_INTENT_SEND_CHECK_SERVICE_AVAILABILITY = "com.skt.aom.intent.send.CHECK_SERVICE_AVAILABILITY";
    public static String AOM_INTENT_SEND_REGISTRATION = "com.skt.aom.intent.send.REGISTER";
    public static String AOM_INTENT_SEND_CHECK_STATUS_OF_SERVICE = "com.skt.aom.intent.send.CHECK_STATUS_OF_SERVICE";
    public static String AOM_INTENT_SEND_CHECK_STATUS_OF_MY_PUSH = "com.skt.aom.intent.send.CHECK_STATUS_OF_MY_PUSH";
    public static String AOM_INTENT_SEND_ACK = "com.skt.aom.intent.send.ACK";

    /**
     * Unlike the other receive actions, this one is in the app's own namespace; the notification's
     * PendingIntent sends it back to AOMBroadcastReceiver.
     */
    public static String AOM_INTENT_RECEIVE_PROCESS_MESSAGE = "com.evtavik.btvmobile.intent.receive.PROCESS_MESSAGE";
}
