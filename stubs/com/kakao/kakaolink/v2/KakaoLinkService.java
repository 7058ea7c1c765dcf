// Stand-in for the Kakao SDK's com.kakao.kakaolink.v2.KakaoLinkService (KakaoTalk share, not served): every send fails, KakaoTalk is not there.
package com.kakao.kakaolink.v2;

import android.content.Context;

import com.kakao.message.template.FeedTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class KakaoLinkService {

    private static final KakaoLinkService instance = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    public void sendDefault(Context context, FeedTemplate params, ResponseCallback<KakaoLinkResponse> callback) {
        callback.onFailure(new ErrorResult(-777, "KakaoTalk is not installed"));
    }
}
