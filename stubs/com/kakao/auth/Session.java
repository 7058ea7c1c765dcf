// Stand-in for the Kakao SDK's com.kakao.auth.Session (sign-in SDK, not served): no Kakao account can sign in here, so the session never opens.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.network.ErrorResult;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {

    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<ISessionCallback>();

    public static Session getCurrentSession() {
        return currentSession;
    }

    /** There is no stored token to open the session with. */
    public boolean checkAndImplicitOpen() {
        return false;
    }

    public void refreshAccessToken(AccessTokenCallback callback) {
        // Fails at once, where the Kakao SDK refreshes the token over the network.
        callback.onAccessTokenFailure(ErrorResult.SESSION_CLOSED);
    }

    public AccessToken getTokenInfo() {
        return new AccessToken(null, null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public synchronized void addCallback(ISessionCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public void open(AuthType authType, Activity activity) {
        List<ISessionCallback> current;
        synchronized (this) {
            current = new ArrayList<ISessionCallback>(callbacks);
        }
        for (ISessionCallback callback : current) {
            // Fails each callback at once, where the Kakao SDK starts sign-in.
            callback.onSessionOpenFailed(new KakaoException("Kakao sign-in is not available"));
        }
    }
}
