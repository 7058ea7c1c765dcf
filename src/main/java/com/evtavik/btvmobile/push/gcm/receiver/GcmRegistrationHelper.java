package com.evtavik.btvmobile.push.gcm.receiver;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta2.push.fcm.sender.FcmPushSender;

/**
 * Registration of the push endpoint with the push server (IF-PUSH-101, FcmPushSender).
 */
public class GcmRegistrationHelper {

    /** 서비스 및 유저 등록 완료: 로그인 상태의 종단점을 푸시 서버에 등록한다. */
    public static void gcmServiceAndUserRegistration(Context context, Intent intent) {
        goInitPushServer(context);
    }

    /** Registers the endpoint for a logged-in user, or deletes it after logout. */
    public static void goInitPushServer(Context context) {
        FcmPushSender.getInstance(context).checkEndpointId(Btvmobile.getIsLogin());
    }
}
