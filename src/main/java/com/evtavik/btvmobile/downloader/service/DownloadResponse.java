/*
 * Gson model of a download server reply, holding the interface name, version, result code and
 * reason. It turns the result code into the negative error codes used for a DownloadItem.
 */
package com.evtavik.btvmobile.downloader.service;

import com.google.gson.annotations.SerializedName;

public class DownloadResponse {

    /**
     * The auth-key, offset and connection codes map to -30004 through -30008 below, except the
     * missing-file code.
     */
    public static final String RESULT_NO_AUTH_KEY = "DN-40101";
    @SuppressWarnings("unused")
    public static final String RESULT_EXPIRED_AUTH_KEY = "DN-40102";
    @SuppressWarnings("unused")
    public static final String RESULT_MALFORMED_AUTH_KEY = "DN-40103";
    @SuppressWarnings("unused")
    public static final String RESULT_FILE_NOT_EXIST = "DN-40104";
    @SuppressWarnings("unused")
    public static final String RESULT_INVALID_OFFSET = "DN-40105";
    @SuppressWarnings("unused")
    public static final String RESULT_TOO_MANY_CONNECTION = "DN-40106";

    public static final String RESULT_NO_OTP = "DN-40111";
    public static final String RESULT_EXPIRED_OTP = "DN-40112";
    public static final String RESULT_MALFORMED_OTP = "DN-40113";

    /**
     * The JSON keys IF, ver, result and reason fill these public fields directly.
     */
    @SerializedName("IF")
    public String interfaceName;

    @SerializedName("ver")
    public String interfaceVersion;

    @SerializedName("result")
    public String result;

    @SerializedName("reason")
    public String reason;

    /**
     * Maps result through a String switch, which compares with equals and throws
     * NullPointerException when result is null. DN-40112 gives -30002, DN-40104 gives -20005, and
     * any unlisted code gives -10000.
     */
    public int convertResultToDownloadItemErrorCode() {
        int errorCode;
        switch (result) {
            case RESULT_NO_OTP:
                errorCode = -30001;
                break;
            case RESULT_EXPIRED_OTP:
                errorCode = -30002;
                break;
            case RESULT_MALFORMED_OTP:
                errorCode = -30003;
                break;
            case RESULT_NO_AUTH_KEY:
                errorCode = -30004;
                break;
            case RESULT_EXPIRED_AUTH_KEY:
                errorCode = -30005;
                break;
            case RESULT_MALFORMED_AUTH_KEY:
                errorCode = -30006;
                break;
            case RESULT_FILE_NOT_EXIST:
                errorCode = -20005;
                break;
            case RESULT_INVALID_OFFSET:
                errorCode = -30007;
                break;
            case RESULT_TOO_MANY_CONNECTION:
                errorCode = -30008;
                break;
            default:
                errorCode = -10000;
                break;
        }
        return errorCode;
    }
}
