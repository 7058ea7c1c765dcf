/*
 * Pairs each library outcome with a string code and a short description. Success is "0"; every
 * failure uses a four-digit code, counting up from 9000 to 9017 in declaration order.
 */
package tid.sktelecom.ssolib.util;

/**
 * Results of the library's calls, handed to the app as "error" (the code, "0" for success) and
 * "error_description".
 */
public enum ResultCode {
    /**
     * The only entry whose code is "0"; a caller can treat any other code as a failure.
     */
    COMMON_SUCCESS("0", "success"),
    COMMON_ERROR_UNKNOWN("9000", "unknown error"),
    COMMON_ERROR_INVAILD_PARAM("9001", "invalid parameter"),
    COMMON_ERROR_NOT_INITAILIZE("9002", "not initialized"),
    COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED("9003", "previous request not completed"),
    COMMON_ERROR_NO_TOKENS("9004", "no tokens"),
    COMMON_ERROR_READ_PHONE_STATE("9005", "no permission to read the phone state"),
    COMMON_ERROR_RESULT_TYPE_ERROR("9006", "unexpected result type"),
    COMMON_ERROR_RESULT_NON_STANDARD("9007", "non-standard result"),
    COMMON_ERROR_DECRYPT_FAIL("9008", "decryption failed"),
    COMMON_ERROR_ENCRYPT_FAIL("9009", "encryption failed"),
    COMMON_ERROR_RSA_KEY_FAIL("9010", "RSA key failure"),
    COMMON_ERROR_NETWORK_ERROR("9011", "network error"),
    COMMON_ERROR_SSL_VERIFY_ERROR("9012", "SSL verification failed"),
    COMMON_ERROR_JSON_PARSE("9013", "JSON parse error"),
    COMMON_ERROR_SERVER_RESULT_ERROR("9014", "server returned an error"),
    COMMON_ERROR_USER_CANCEL("9015", "cancelled by the user"),
    COMMON_ERROR_CHANNEL_ID_LOGIN("9016", "channel id login required"),
    COMMON_ERROR_NO_TMAP_ID_TOKEN("9017", "no TMAP id token");

    /**
     * The code is a String, not a number, so callers must compare it with equals. ordinal() does
     * not match it: COMMON_ERROR_UNKNOWN has ordinal 1 but code "9000".
     */
    private final String code;
    private final String description;

    /**
     * Each constant fixes its code and description here, and neither can change after that.
     */
    ResultCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
