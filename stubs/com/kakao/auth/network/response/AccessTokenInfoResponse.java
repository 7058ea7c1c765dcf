// Stand-in for the Kakao SDK's com.kakao.auth.network.response.AccessTokenInfoResponse (sign-in SDK, not served).
package com.kakao.auth.network.response;

public class AccessTokenInfoResponse {
}
