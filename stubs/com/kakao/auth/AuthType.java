// Stand-in for the Kakao SDK's com.kakao.auth.AuthType (sign-in SDK, not served).
package com.kakao.auth;

public enum AuthType {
    KAKAO_TALK,
    KAKAO_LOGIN_ALL
}
