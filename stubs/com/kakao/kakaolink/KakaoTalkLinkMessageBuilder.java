// Stand-in for the Kakao SDK's com.kakao.kakaolink.KakaoTalkLinkMessageBuilder (KakaoTalk share, not served).
package com.kakao.kakaolink;

import java.util.ArrayList;
import java.util.List;

public class KakaoTalkLinkMessageBuilder {

    private final List<String> parts = new ArrayList<String>();

    public KakaoTalkLinkMessageBuilder addText(String text) {
        parts.add(text);
        return this;
    }

    public KakaoTalkLinkMessageBuilder addImage(String src, int width, int height) {
        parts.add(src + " " + width + "x" + height);
        return this;
    }

    public KakaoTalkLinkMessageBuilder addWebButton(String text, String url) {
        parts.add(text + " " + url);
        return this;
    }
}
