// Stand-in for the Kakao SDK's com.kakao.util.exception.KakaoException (sign-in SDK, not served).
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {

    public KakaoException(String message) {
        super(message);
    }
}
