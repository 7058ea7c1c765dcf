// Stand-in for the Kakao SDK's com.kakao.message.template.FeedTemplate (KakaoTalk message template, not served).
package com.kakao.message.template;

public class FeedTemplate {

    public static Builder newBuilder(ContentObject content) {
        return new Builder();
    }

    public static class Builder {

        public FeedTemplate build() {
            return new FeedTemplate();
        }
    }
}
