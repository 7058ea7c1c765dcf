// Stand-in for the Kakao SDK's com.kakao.auth.KakaoSDK (sign-in SDK, not served): keeps the adapter; no Kakao service is reached.
package com.kakao.auth;

public final class KakaoSDK {

    private static KakaoAdapter adapter;

    public static synchronized void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
    }
}
