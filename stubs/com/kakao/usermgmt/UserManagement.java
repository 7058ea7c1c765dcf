// Stand-in for the Kakao SDK's com.kakao.usermgmt.UserManagement (sign-in SDK, not served): with no session, logging out is done at once.
package com.kakao.usermgmt;

import com.kakao.usermgmt.callback.LogoutResponseCallback;

public class UserManagement {

    private static final UserManagement instance = new UserManagement();

    public static UserManagement getInstance() {
        return instance;
    }

    public void requestLogout(LogoutResponseCallback callback) {
        callback.onCompleteLogout();
    }
}
