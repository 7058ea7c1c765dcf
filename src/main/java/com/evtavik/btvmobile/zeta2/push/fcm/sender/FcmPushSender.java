/*
 * Registers or deletes this device's push endpoint on the push server with a RequestPush_101
 * request. One shared instance holds the application context. checkEndpointId reads the stored
 * endpoint id and chooses register or delete from the login state. sendToEndpointServer fills in
 * the user number, endpoint, status flag and upper-cased push type and sends the request
 * asynchronously; the outcome is only logged. destroy() clears the instance, so the next
 * getInstance builds a new one.
 */
package com.evtavik.btvmobile.zeta2.push.fcm.sender;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.request.PUSH.RequestPush_101;
import com.evtavik.btvmobile.zeta.model.network.response.push.ResponsePush_101;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.FcmConstants;

import java.util.Locale;

/**
 * 푸시 종단점(endpoint) 등록/삭제 (IF-PUSH-101).
 * The endpoint id is kept under STRING_FCM_ENDPOINT_ID; it is registered for the logged-in user and
 * deleted at logout.
 */
public class FcmPushSender {

    private static FcmPushSender instance;

    private Context context;

    /**
     * This method is synchronized so that concurrent first calls create only one instance, and it
     * stores the application context rather than the caller's context.
     */
    public static synchronized FcmPushSender getInstance(Context context) {
        if (instance == null) {
            instance = new FcmPushSender(context.getApplicationContext());
        }
        return instance;
    }

    private FcmPushSender(Context context) {
        this.context = context;
    }

    /**
     * 로그인 상태에 따라 종단점을 등록(로그인) 또는 삭제(로그아웃)한다.
     */
    public void checkEndpointId(boolean isLogin) {
        String endPointId = (String) MTVUtils.getSharedPreferences(context, "STRING_FCM_ENDPOINT_ID");
        // With no stored endpoint id there is nothing to register or delete, so no request is
        // sent.
        if (TextUtils.isEmpty(endPointId)) {
            MTVUtils.print(FcmConstants.DEBUG, "checkEndpointId() no endpoint id");
            return;
        }
        sendToEndpointServer(isLogin ? "type_push" : "type_delete", endPointId, "fcm");
    }

    /**
     * @param type       "type_push" registers the endpoint, any other value deletes it
     * @param endPointId 종단점 ID
     * @param pushType   push 구분 (fcm, aom)
     */
    public void sendToEndpointServer(String type, String endPointId, String pushType) {
        if (context == null || TextUtils.isEmpty(endPointId)) {
            return;
        }
        RequestPush_101 request = new RequestPush_101(new DataLoader<ResponsePush_101>() {
            @Override
            public void onDataChanged(ResponsePush_101 data) {
                MTVUtils.print(FcmConstants.DEBUG, "sendToEndpointServer() success");
            }

            @Override
            public void onDataChangeFailed(LoaderException errorException) {
                MTVUtils.print(FcmConstants.DEBUG, "sendToEndpointServer() failure " + errorException.getErrCode());
            }
        });
        // The user number is set only when the ESS login info and its mobileUserNumber both exist;
        // otherwise the field keeps its default.
        if (Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
            request.mUserNum.mValue = Btvmobile.getESSLoginInfo().mobileUserNumber;
        }
        request.mEndpoint.mValue = endPointId;
        // For example, "type_push" sends status "Y", while "type_delete" or any other value sends
        // "N".
        request.mEndpointStatus.mValue = "type_push".equals(type) ? "Y" : "N";
        // Locale.US makes the upper-casing independent of the device locale, so "fcm" always
        // becomes "FCM".
        request.mPushType.mValue = pushType.toUpperCase(Locale.US);
        request.request();
    }

    public void destroy() {
        context = null;
        instance = null;
    }
}
