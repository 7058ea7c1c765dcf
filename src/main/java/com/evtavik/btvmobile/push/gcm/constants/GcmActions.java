package com.evtavik.btvmobile.push.gcm.constants;

import com.evtavik.btvmobile.zeta2.push.fcm.utils.FcmConstants;

/**
 * Actions (appended to the package name) and extras of the GCM push broadcasts. The push code and
 * OK/cancel extras are the keys the current push handlers read.
 */
public class GcmActions {
    public static String GCM_ACTION_REG_SERVICE_AND_USER_COMPLETELED = ".intent.receive.GCM_REG_SERVICE_AND_USER_COMPLETED";
    public static String GCM_ACTION_UNREG_USER_COMPLETELED = ".intent.receive.GCM_UNREG_USER_COMPLETED";
    public static String GCM_ACTION_MESSAGE_ARRIVED = ".intent.receive.GCM_MESSAGE_ARRIVED";
    public static String GCM_ACTION_READ_CONFIRM_COMPLETED = ".intent.receive.GCM_READ_CONFIRM_COMPLETED";
    public static String GCM_ACTION_UNREG_PUSHSERVICE_COMPLETELED = ".intent.receive.GCM_UNREG_PUSHSERVICE_COMPLETED";
    public static String BTVMOBILE_GCM_INTENT_RECEIVE_PROCESS_MESSAGE = ".intent.receive.GCM_PROCESS_MESSAGE";

    public static String BTVMOBILE_GCM_INTENT_EXTRA_PUSH_CODE = FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE;
    public static String BTVMOBILE_GCM_INTENT_EXTRA_OKCANCEL = FcmConstants.FCM_INTENT_EXTRA_OKCANCEL;
    public static String BTVMOBILE_GCM_INTENT_EXTRA_JSONDATA = "JSONDATA";
}
