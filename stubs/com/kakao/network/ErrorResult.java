// Stand-in for the Kakao SDK's com.kakao.network.ErrorResult (sign-in SDK, not served).
package com.kakao.network;

public class ErrorResult {

    /** The answer to every request here: no Kakao session is open. */
    public static final ErrorResult SESSION_CLOSED = new ErrorResult(-401, "Kakao service is not available");

    private final int errorCode;
    private final String errorMessage;

    public ErrorResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorResult{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
