/*
 * Turns a raw AOM push payload into a PushCode and decides whether to display it. processMessage
 * parses the bytes and applies the event-update notification setting to push type 0. It then sends
 * a receive response through AomPushUtils.responseNSPNR and hands the code to
 * PushDispatcher.showPush. parseMessage decodes EUC-KR text split on '|', where the first field
 * holds a 20-character message id followed by the title.
 */
package com.evtavik.btvmobile.zeta2.push.aom.utils;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;
import com.evtavik.btvmobile.zeta2.push.common.PushDispatcher;

import java.io.UnsupportedEncodingException;

public class PushMessageHandler {
    public static void processMessage(Context context, char packetSize, byte[] message) {
        // A null result covers a missing charset, too few fields, a first field shorter than 20
        // characters, or a non-numeric number field.
        PushCode pushCode = PushMessageHandler.parseMessage(message);

        if (pushCode == null) {
            MTVUtils.print("BTV AOM", "MessageManager: Failed Parsing!");
            return;
        }

        String gcmEvent;
        // Only push type 0 is gated by the setting; every other type goes straight to the response
        // and display below.
        switch (pushCode.pushType) {
            case 0:
                gcmEvent = (String) MTVUtils.getSharedPreferences(context, "STRING_GCM_EVENT_UPDATE");
                // A missing setting is logged to analytics as "none" but the push is still shown,
                // the same as for true.
                if (gcmEvent == null) {
                    MTVUtils.print("BTV AOM", "aomProcessMessage() notify event setting is not exist");
                    try {
                        Answers.getInstance().logCustom(new CustomEvent("AOM Push Set").putCustomAttribute("setting", "none"));
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ("false".equalsIgnoreCase(gcmEvent)) {
                    MTVUtils.print("BTV AOM", "aomProcessMessage() notify event setting is false");
                    try {
                        Answers.getInstance().logCustom(new CustomEvent("AOM Push Set").putCustomAttribute("setting", "false"));
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 알림 설정이 꺼져 있으면 수신 응답만 보내고 표시하지 않는다.
                    AomPushUtils.responseNSPNR(context, pushCode, BtvCodeEnums.ActionType.ACTION_TYPE_RECEIVE);
                    return;
                } else {
                    MTVUtils.print("BTV AOM", "aomProcessMessage() notify event setting is true");
                }
                break;

            default :
                break;
        }

        // The receive response starts first, but it runs on its own thread, so display does not
        // wait for it.
        AomPushUtils.responseNSPNR(context, pushCode, BtvCodeEnums.ActionType.ACTION_TYPE_RECEIVE);
        PushDispatcher.showPush(context, pushCode, null);
    }

    /** AOM을 통해 전달된 푸시 메시지를 파싱, 가공하여 PushCode를 만드는 메소드. */
    public static PushCode parseMessage(byte[] st) {
        // Expected layout: msgID+title | line01^line02 | showType | pushType | iconType |
        // actionType, then up to five optional values. For example, a 20-character id then "Hi",
        // "A^B", "1", "0", "2", "3" gives title Hi, line01 A, line02 B and pushType 0, with
        // value01 to value05 null.
        try {
            String str = new String(st, "EUC-KR");

            // String.split drops trailing empty fields, so empty optional values at the end come
            // out null below rather than as empty strings.
            String[] fieldArray = str.split("\\|");
            if (fieldArray == null || fieldArray.length < 5) return null;
            for (String field : fieldArray)
                if (field == null) return null;

            // Setting type 2 marks this code as delivered over AOM.
            PushCode pushCode = new PushCode();
            // AOM 푸시
            pushCode.type = 2;

            try {
                String value = fieldArray[0];
                // A first field shorter than 20 characters throws here, and the catch below
                // returns null.
                pushCode.msgID	= value.substring(0, 20);
                pushCode.title	= value.substring(20);

                value	= fieldArray[1];
                String[] tabs = value.split("\\^");

                if (tabs != null && tabs.length > 0)
                    pushCode.line01 = tabs[0];
                if (tabs != null && tabs.length > 1)
                    pushCode.line02 = tabs[1];

                // A non-numeric value in any of these four fields throws NumberFormatException,
                // which is treated as a parse failure.
                pushCode.showType	= Integer.parseInt(fieldArray[2]);
                pushCode.pushType	= Integer.parseInt(fieldArray[3]);
                pushCode.iconType	= Integer.parseInt(fieldArray[4]);
                pushCode.actionType	= Integer.parseInt(fieldArray[5]);

                if (fieldArray.length > 6)
                    pushCode.value01 = fieldArray[6];
                else
                    pushCode.value01 = null;

                if (fieldArray.length > 7)
                    pushCode.value02 = fieldArray[7];
                else
                    pushCode.value02 = null;

                if (fieldArray.length > 8)
                    pushCode.value03 = fieldArray[8];
                else
                    pushCode.value03 = null;

                if (fieldArray.length > 9)
                    pushCode.value04 = fieldArray[9];
                else
                    pushCode.value04 = null;

                if (fieldArray.length > 10)
                    pushCode.value05 = fieldArray[10];
                else
                    pushCode.value05 = null;
            } catch (Exception e) {
                return null;
            }

            return pushCode;
        } catch (UnsupportedEncodingException ex) {
            /* DO NOTHING */
        }
        // Reached only when the runtime does not support the EUC-KR charset.
        return null;
    }
}
