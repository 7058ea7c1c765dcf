// Stand-in for the Kakao SDK's com.kakao.auth.AuthService (sign-in SDK, not served): the session is always closed.
package com.kakao.auth;

import com.kakao.auth.network.response.AccessTokenInfoResponse;
import com.kakao.network.ErrorResult;

public class AuthService {

    private static final AuthService instance = new AuthService();

    public static AuthService getInstance() {
        return instance;
    }

    public void requestAccessTokenInfo(ApiResponseCallback<AccessTokenInfoResponse> callback) {
        callback.onSessionClosed(ErrorResult.SESSION_CLOSED);
    }
}
