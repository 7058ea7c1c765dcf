/*
 * Static helpers for the AOM push token lifecycle: converting between token bytes and hex strings,
 * a once-per-day registration guard kept in shared preferences, and two background calls to
 * PushNotifyService. registNSPNR registers the hex token. On an OK result it records today's date
 * and writes the raw token to aom_token.dat. checkToday compares the current day with that date
 * and clears the file when the day has changed, and responseNSPNR reads the same file to report
 * message events. Each network call runs on its own new thread and reports its outcome only
 * through logs and analytics.
 */
package com.evtavik.btvmobile.zeta2.push.aom.utils;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.data.BtvCodeEnums.ActionType;
import com.evtavik.btvmobile.push.NotifyResult;
import com.evtavik.btvmobile.push.PushNotifyService;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;
import com.evtavik.btvmobile.zeta2.push.fcm.sender.FcmPushSender;

import java.util.Calendar;

public class AomPushUtils {
    private static final String TAG = AomConstants.DEBUG;

    /**
     * Returns lowercase hex with two characters per byte, or null for a null or empty array; for
     * example, bytes {0x0A, -1} become "0aff".
     */
    public static String byteArrayToHex(byte[] byteArray) {
        if (byteArray == null || byteArray.length == 0)
            return null;

        StringBuffer string = new StringBuffer(byteArray.length * 2);

        for (int i = 0 ; i < byteArray.length ; i++) {
            // Masking with 0xff turns a signed byte into 0..255, so -1 gives "ff" rather than
            // "ffffffff". The leading "0" pads single digits (10 gives "0a"), and the next line
            // keeps only the last two characters.
            String hexString = "0" + Integer.toHexString(0x000000ff&byteArray[i]);
            string.append(hexString.substring(hexString.length() - 2 ));
        }

        return string.toString();
    }

    /** 지정된 문자열로부터 바이너리 데이터를 만들어줌. */
    public static byte[] hexToByteArray(String hexString) {
        // Null or empty input returns null. Otherwise the result is half the string length, so an
        // odd trailing character is dropped; for example, "1a2" yields the single byte 0x1a.
        if (hexString == null || hexString.length() == 0)
            return null;

        byte[] byteArray = new byte[hexString.length() / 2];
        try {
            for (int i = 0 ; i < byteArray.length ; i++) {
                int index = i * 2;

                // CAVEAT: 다음 줄에서 실패할 경우 토큰이 invalid한 형태일 경우임
                int value = Integer.parseInt(hexString.substring(index, index + 2), 16);
                // The cast keeps only the low eight bits, so the pair "ff" (255) is stored as -1.
                byteArray[i] = (byte) value;
            }
        } catch (Exception e) {
            // A non-hex pair ends the loop here, but the array is still returned, with that byte
            // and every later byte left at zero.
            e.printStackTrace();
        }

        return byteArray;
    }

    /**
     * Returns true when the stored registration day equals the current day. Otherwise it writes
     * null to aom_token.dat and returns false.
     */
    public static boolean checkToday(final Context context) {
        Calendar calendar = Calendar.getInstance();
        long millis = calendar.getTimeInMillis();

        // Subtracting the remainder of an 86,400,000 ms day rounds down to midnight UTC, not local
        // midnight; for example, 90,000,000 becomes 86,400,000. saveToday uses the same rounding,
        // so the two values compare exactly.
        millis = millis - (millis % (24 * 60 * 60 * 1000));

        long savedMillis = (Long)MTVUtils.getSharedPreferences(context, "LONG_AOM_SAVED_DATE");
        if (millis == savedMillis) {
            return true;
        } else {
            MTVUtils.saveToDisk(context, null, "aom_token.dat");
            return false;
        }
    }

    /**
     * Stores the start of the current UTC day under LONG_AOM_SAVED_DATE, the key that checkToday
     * reads back.
     */
    public static void saveToday(final Context context) {
        Calendar calendar = Calendar.getInstance();
        long millis = calendar.getTimeInMillis();

        millis -= millis % (24 * 60 * 60 * 1000);

        MTVUtils.setSharedPreferences(context, "LONG_AOM_SAVED_DATE", millis);
    }

    /**
     * Registers the hex token on a new thread and returns at once. The caller gets no result;
     * success shows only as the saved date, the token file and the logs.
     */
    public static void registNSPNR(final Context context, final byte[] token) {
        MTVUtils.print(TAG, "registNSPNR: token");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cuid = MTVUtils.getUserMemo(context, "STRING_GCM_REG_CUID");
                String tokenString = AomPushUtils.byteArrayToHex(token);
                // Passed to tokenRegistration and set to true after an OK result, so every later
                // registration sends true.
                boolean virgin = (Boolean)MTVUtils.getSharedPreferences(context , "BOOLEAN_AOM_VIRGIN");
                try {
                    PushNotifyService service = new PushNotifyService(context);

                    NotifyResult pnrInfo = service.tokenRegistration(virgin, tokenString, "AOM_SERVICE_ID_PLACEHOLDER", cuid);
                    if (pnrInfo == null) {
                        MTVUtils.print(TAG, "registNSPNR pnrInfo == null");
                    } else if ("OK".equalsIgnoreCase(pnrInfo.result)) {
                        MTVUtils.print(TAG, "registNSPNR: success - " + cuid);

                        MTVUtils.setSharedPreferences(context, "BOOLEAN_AOM_VIRGIN", true);

                        // The day and the raw token are recorded only after an OK result, so
                        // checkToday keeps returning false until a registration succeeds.
                        AomPushUtils.saveToday(context);
                        MTVUtils.saveToDisk(context, token, "aom_token.dat");

                        // After success, the FCM sender is told that this device's push type is
                        // aom, using the stored endpoint id.
                        String endPointId = (String) MTVUtils.getSharedPreferences(context, "STRING_FCM_ENDPOINT_ID");
                        FcmPushSender.getInstance(context).sendToEndpointServer("type_push", endPointId, "aom");
                    } else {
                        MTVUtils.print(TAG, "registNSPNR: failure(" + pnrInfo.result + ")");
                    }
                } catch (Exception e) {
                    // Any exception, including one from the PushNotifyService constructor, is only
                    // logged; nothing is retried.
                    MTVUtils.print(TAG, "registNSPNR Exception: " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Reports an event for the message's msgID and the given action type on a new thread, using
     * the token saved by registNSPNR. If the stored token is null or empty, a null hex string is
     * sent.
     */
    public static void responseNSPNR(final Context context, final PushCode pushCode, final ActionType actionType) {
        new Thread(new Runnable(){
            @Override
            public void run() {
                byte[] token = (byte[]) MTVUtils.loadFromDisk(context, "aom_token.dat");
                String tokenString = AomPushUtils.byteArrayToHex(token);
                try {
                    PushNotifyService service = new PushNotifyService(context);

                    NotifyResult pnrInfo = service.eventNotify(tokenString, "AOM_SERVICE_ID_PLACEHOLDER", pushCode.msgID, actionType);
                    if (pnrInfo == null) {
                        MTVUtils.print(TAG, "responseNSPNR pnrInfo == null");

                        try {
                            // Analytics events go out only for ACTION_TYPE_RECEIVE. Each is
                            // wrapped in its own try, so an analytics failure never reaches the
                            // outer handler.
                            if (actionType != null && actionType.equals(ActionType.ACTION_TYPE_RECEIVE)) {
                                Answers.getInstance().logCustom(new CustomEvent("AOM Push NSPNR").putCustomAttribute("message", "pnrInfo == null, title : " + pushCode.title));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("OK".equalsIgnoreCase(pnrInfo.result)) {
                        MTVUtils.print(TAG, "responseNSPNR: success");
                        try {
                            if (actionType != null && actionType.equals(ActionType.ACTION_TYPE_RECEIVE)) {
                                Answers.getInstance().logCustom(new CustomEvent("AOM Push NSPNR").putCustomAttribute("message", "success, title : " + pushCode.title));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        MTVUtils.print(TAG, "responseNSPNR: failure(" + pnrInfo.result + ")");
                        try {
                            if (actionType != null && actionType.equals(ActionType.ACTION_TYPE_RECEIVE)) {
                                Answers.getInstance().logCustom(new CustomEvent("AOM Push NSPNR").putCustomAttribute("message", "failure : " + pnrInfo.result + ", title : " + pushCode.title));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Service errors are logged and, for receive events, reported with the
                    // exception text and the message title.
                    MTVUtils.print(TAG, "responseNSPNR Exception: " + e.getMessage());
                    try {
                        if (actionType != null && actionType.equals(ActionType.ACTION_TYPE_RECEIVE)) {
                            Answers.getInstance().logCustom(new CustomEvent("AOM Push NSPNR").putCustomAttribute("message", "Exception : " + e.toString() + ", title : " + pushCode.title));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
