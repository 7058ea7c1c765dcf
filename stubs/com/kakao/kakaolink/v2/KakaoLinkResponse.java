// Stand-in for the Kakao SDK's com.kakao.kakaolink.v2.KakaoLinkResponse (KakaoTalk share, not served).
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
