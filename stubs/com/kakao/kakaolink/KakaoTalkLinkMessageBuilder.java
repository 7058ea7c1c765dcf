// Stand-in for the Kakao SDK's com.kakao.kakaolink.KakaoTalkLinkMessageBuilder (KakaoTalk share, not served).
package com.kakao.kakaolink;

public class KakaoTalkLinkMessageBuilder {

    public KakaoTalkLinkMessageBuilder addText(String text) {
        return this;
    }

    public KakaoTalkLinkMessageBuilder addImage(String src, int width, int height) {
        return this;
    }

    public KakaoTalkLinkMessageBuilder addWebButton(String text, String url) {
        return this;
    }
}
