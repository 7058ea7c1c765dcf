package com.evtavik.btvmobile.push.gcm.setting;

import android.content.Context;

import com.evtavik.btvmobile.push.gcm.receiver.GcmRegistrationHelper;

/**
 * GCM push registration at start and after a login change.
 */
public class GcmPushSetting {

    public void intro(Context context) {
        GcmRegistrationHelper.goInitPushServer(context);
    }

    /** 강제로 새로 등록한다. */
    public void reset(Context context) {
        GcmRegistrationHelper.goInitPushServer(context);
    }
}
