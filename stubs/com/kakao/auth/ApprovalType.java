// Stand-in for the Kakao SDK's com.kakao.auth.ApprovalType (sign-in SDK, not served).
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}
