// Stand-in for the Kakao SDK's com.kakao.kakaolink.KakaoLink (KakaoTalk share, not served): KakaoTalk is not there to take the message.
package com.kakao.kakaolink;

import android.content.Context;

import com.kakao.util.exception.KakaoException;

public class KakaoLink {

    public static KakaoLink getKakaoLink(Context context) {
        return new KakaoLink();
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
        return new KakaoTalkLinkMessageBuilder();
    }

    public void sendMessage(KakaoTalkLinkMessageBuilder builder, Context context) {
        throw new KakaoException("KakaoTalk is not installed");
    }
}
