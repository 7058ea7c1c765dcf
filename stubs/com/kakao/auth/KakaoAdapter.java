// Stand-in for the Kakao SDK's com.kakao.auth.KakaoAdapter (sign-in SDK, not served).
package com.kakao.auth;

public abstract class KakaoAdapter {

    public abstract ISessionConfig getSessionConfig();

    public abstract IApplicationConfig getApplicationConfig();
}
