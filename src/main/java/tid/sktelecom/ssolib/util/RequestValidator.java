/*
 * Checks SSO requests: whether local state counts as migrated, whether an SSORequest carries the
 * fields its service type needs, and which groups a two-digit service type code belongs to. Codes
 * are compared as exact strings, so "10" matches but " 10" or "010" does not. isMigrated and
 * clearDbTokens both work on the DB handler from SSOInterface, reading or deleting the unified
 * device ID and the access tokens.
 */
package tid.sktelecom.ssolib.util;

import android.content.Context;
import android.text.TextUtils;

import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.model.AccessTokenSet;
import tid.sktelecom.ssolib.model.SSORequest;

public class RequestValidator {
    /**
     * Counts as migrated when the DB holds a unified device ID, or when its access token set has
     * both a non-empty login ID and a non-empty access token. It is false only when the ID is
     * empty and the token set is missing or lacks either value.
     */
    public static boolean isMigrated(Context context) {
        String str;
        String str2;
        String savedId = SSOInterface.getDBHandler(context).getUnifiedDeviceId();
        AccessTokenSet tokenSet = SSOInterface.getDBHandler(context).getAccessTokenSet();
        if (tokenSet != null) {
            str = tokenSet.getLoginId();
            str2 = tokenSet.getAccessToken();
        } else {
            str = null;
            str2 = null;
        }
        boolean isMigrated = (TextUtils.isEmpty(savedId) && (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2))) ? false : true;
        SsoLog.debugWithTag(SsoLog.getTag(), "isMigratedUnified:" + isMigrated);
        return isMigrated;
    }

    /**
     * Returns true for a non-null, non-empty string; whitespace-only text counts as present.
     */
    public static boolean hasText(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return true;
    }

    // Logs the first missing parameter and returns false; returns true when all required parameters are present.
    public static boolean checkRequiredParams(SSORequest request, String service_type) {
        String str2 = null;
        // A null request or a null client type fails without logging a message.
        if (request == null) {
            return false;
        }
        if (request.getClientType() == null) {
            return false;
        }
        // First stage: for these service types all seven OIDC values must be non-null. They are
        // checked in the order client_id, client_secret, redirect_uri, scope, response_type,
        // state, nonce, and only the first missing one is logged. Types 42 and 22 need only this
        // stage, because no later block handles them.
        if ("10".equals(service_type) || "11".equals(service_type) || "80".equals(service_type) || "81".equals(service_type) || "12".equals(service_type) || "82".equals(service_type) || "20".equals(service_type) || "21".equals(service_type) || "40".equals(service_type) || "24".equals(service_type) || "70".equals(service_type) || "30".equals(service_type) || "31".equals(service_type) || "13".equals(service_type) || "42".equals(service_type) || "22".equals(service_type)) {
            if (request.getOidc().get("client_id") == null) {
                str2 = "invalid parameter [client_id]";
            } else if (request.getOidc().get("client_secret") == null) {
                str2 = "invalid parameter [client_secret]";
            } else if (request.getOidc().get("redirect_uri") == null) {
                str2 = "invalid parameter [redirect_uri]";
            } else if (request.getOidc().get("scope") == null) {
                str2 = "invalid parameter [scope]";
            } else if (request.getOidc().get("response_type") == null) {
                str2 = "invalid parameter [response_type]";
            } else if (request.getOidc().get("state") == null) {
                str2 = "invalid parameter [state]";
            } else if (request.getOidc().get("nonce") == null) {
                str2 = "invalid parameter [nonce]";
            }
            if (str2 != null) {
                SsoLog.error(str2);
                return false;
            }
        }
        // Second stage: one block is picked by service type, and each block reports only the first
        // missing field. Types 10 and 80 need body data, device ID, app name and user device name.
        if ("10".equals(service_type) || "80".equals(service_type)) {
            if (request.getBodyData() == null) {
                str2 = "invalid parameter [body_data]";
            } else if (request.getDeviceInfo().getDeviceId() == null) {
                str2 = "invalid parameter [device_id]";
            } else if (request.getDeviceInfo().getAppName() == null) {
                str2 = "invalid parameter [app_name]";
            } else if (request.getBodyData().getUserDeviceName() == null) {
                str2 = "invalid parameter [user_device_name]";
            }
        } else if ("11".equals(service_type) || "81".equals(service_type) || "12".equals(service_type) || "82".equals(service_type)) {
            if (request.getBodyData() == null) {
                str2 = "invalid parameter [body_data]";
            } else if (request.getDeviceInfo().getDeviceId() == null) {
                str2 = "invalid parameter [device_id]";
            } else if (request.getDeviceInfo().getAppName() == null) {
                str2 = "invalid parameter [app_name]";
            } else if (request.getBodyData().getSSOSessionID() == null) {
                str2 = "invalid parameter [sso_session_id]";
            } else if (request.getBodyData().getSSOToken() == null) {
                str2 = "invalid parameter [sso_token]";
            } else if (request.getBodyData().getSessionKey() == null) {
                str2 = "invalid parameter [session_key]";
            }
        } else if ("20".equals(service_type)) {
            if (request.getDeviceInfo().getDeviceId() == null) {
                str2 = "invalid parameter [device_id]";
            } else if (request.getDeviceInfo().getAppName() == null) {
                str2 = "invalid parameter [app_name]";
            }
        } else if ("30".equals(service_type)) {
            if (request.getBodyData() == null) {
                str2 = "invalid parameter [body_data]";
            } else if (request.getDeviceInfo().getDeviceId() == null) {
                str2 = "invalid parameter [device_id]";
            } else if (request.getDeviceInfo().getAppName() == null) {
                str2 = "invalid parameter [app_name]";
            } else if (request.getBodyData().getLoginID() == null) {
                str2 = "invalid parameter [sso_login_id]";
            }
        } else if ("31".equals(service_type)) {
            if (request.getBodyData() == null) {
                str2 = "invalid parameter [body_data]";
            } else if (request.getDeviceInfo().getDeviceId() == null) {
                str2 = "invalid parameter [device_id]";
            } else if (request.getDeviceInfo().getAppName() == null) {
                str2 = "invalid parameter [app_name]";
            } else if (request.getBodyData().getSSOSessionID() == null) {
                str2 = "invalid parameter [sso_session_id]";
            } else if (request.getBodyData().getSSOToken() == null) {
                str2 = "invalid parameter [sso_token]";
            } else if (request.getBodyData().getSessionKey() == null) {
                str2 = "invalid parameter [session_key]";
            }
        } else if ("40".equals(service_type) || "24".equals(service_type) || "70".equals(service_type) || "21".equals(service_type)) {
            if (request.getBodyData() == null) {
                str2 = "invalid parameter [body_data]";
            } else if (request.getDeviceInfo().getDeviceId() == null) {
                str2 = "invalid parameter [device_id]";
            } else if (request.getDeviceInfo().getAppName() == null) {
                str2 = "invalid parameter [app_name]";
            } else if (request.getBodyData().getSessionKey() == null) {
                str2 = "invalid parameter [session_key]";
            }
        } else if ("13".equals(service_type)) {
            if (request.getBodyData() == null) {
                str2 = "invalid parameter [body_data]";
            } else if (request.getDeviceInfo().getDeviceId() == null) {
                str2 = "invalid parameter [device_id]";
            } else if (request.getDeviceInfo().getAppName() == null) {
                str2 = "invalid parameter [app_name]";
            } else if (request.getBodyData().getSessionKey() == null) {
                str2 = "invalid parameter [session_key]";
            } else if (request.getBodyData().getKID() == null) {
                str2 = "invalid parameter [kid]";
            }
        }
        // Types outside every block, such as 92, pass once the client type is present. For type 20
        // with the client type set but no app name, "invalid parameter [app_name]" is logged and
        // false is returned.
        if (str2 == null) {
            return true;
        }
        SsoLog.error(str2);
        return false;
    }

    /**
     * Deletes all stored access tokens and the unified device ID, the two sources isMigrated
     * reads.
     */
    public static void clearDbTokens(Context context) {
        SSOInterface.getDBHandler(context).deleteAllAccessTokens();
        SSOInterface.getDBHandler(context).deleteUnifiedDeviceId();
    }

    /**
     * isServiceGroupOne and isServiceGroupFour are both subsets of this set. A null code throws
     * NullPointerException, since equals is called on str, and the same holds for every group
     * check below.
     */
    public static boolean isAuthServiceType(String str) {
        return str.equals("11") || str.equals("81") || str.equals("12") || str.equals("82") || str.equals("31") || str.equals("21") || str.equals("40") || str.equals("24") || str.equals("70") || str.equals("22") || str.equals("92") || str.equals("85") || str.equals("87");
    }

    /**
     * Exactly the five codes that checkRequiredParams validates with SSO session ID, SSO token and
     * session key.
     */
    public static boolean isServiceGroupOne(String str) {
        return str.equals("11") || str.equals("81") || str.equals("12") || str.equals("82") || str.equals("31");
    }

    /**
     * Covers every code that checkRequiredParams validates in its second stage, plus 22, 92, 85
     * and 87; 42 and 23 are not included.
     */
    public static boolean isServiceGroupTwo(String str) {
        return str.equals("10") || str.equals("11") || str.equals("80") || str.equals("81") || str.equals("12") || str.equals("82") || str.equals("13") || str.equals("30") || str.equals("31") || str.equals("21") || str.equals("40") || str.equals("24") || str.equals("70") || str.equals("20") || str.equals("92") || str.equals("22") || str.equals("92") || str.equals("85") || str.equals("87");
    }

    /**
     * Matches the same codes as isServiceGroupTwo plus 23.
     */
    public static boolean isServiceGroupThree(String str) {
        return str.equals("10") || str.equals("11") || str.equals("80") || str.equals("81") || str.equals("12") || str.equals("82") || str.equals("13") || str.equals("20") || str.equals("21") || str.equals("30") || str.equals("31") || str.equals("40") || str.equals("23") || str.equals("24") || str.equals("70") || str.equals("22") || str.equals("92") || str.equals("85") || str.equals("87");
    }

    /**
     * The four session-key codes 21, 40, 24 and 70, plus 92, 85 and 87.
     */
    public static boolean isServiceGroupFour(String str) {
        return str.equals("21") || str.equals("40") || str.equals("24") || str.equals("70") || str.equals("92") || str.equals("85") || str.equals("87");
    }

    /**
     * Of these, only 80 is outside isAuthServiceType.
     */
    public static boolean isServiceGroupFive(String str) {
        return str.equals("80") || str.equals("81") || str.equals("82") || str.equals("85") || str.equals("87");
    }

    /**
     * Compared with isServiceGroupTwo, this leaves out 11, 81, 12, 82, 13, 20 and 22.
     */
    public static boolean isServiceGroupSix(String str) {
        return str.equals("10") || str.equals("80") || str.equals("21") || str.equals("40") || str.equals("24") || str.equals("70") || str.equals("30") || str.equals("31") || str.equals("92") || str.equals("85") || str.equals("87");
    }
}
