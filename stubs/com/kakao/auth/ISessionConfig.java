// Stand-in for the Kakao SDK's com.kakao.auth.ISessionConfig (sign-in SDK, not served).
package com.kakao.auth;

public interface ISessionConfig {

    AuthType[] getAuthTypes();

    ApprovalType getApprovalType();

    boolean isSaveFormData();

    boolean isSecureMode();

    boolean isUsingWebviewTimer();
}
