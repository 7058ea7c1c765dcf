// Stand-in for the Kakao SDK's com.kakao.auth.authorization.accesstoken.AccessToken (sign-in SDK, not served).
package com.kakao.auth.authorization.accesstoken;

public class AccessToken {

    private final String accessToken;
    private final String refreshToken;

    public AccessToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
