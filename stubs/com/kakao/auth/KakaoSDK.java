// Stand-in for the Kakao SDK's com.kakao.auth.KakaoSDK (sign-in SDK, not served): no Kakao service is reached.
package com.kakao.auth;

public final class KakaoSDK {

    public static void init(KakaoAdapter kakaoAdapter) {
    }
}
