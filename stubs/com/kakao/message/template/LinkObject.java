// Stand-in for the Kakao SDK's com.kakao.message.template.LinkObject (KakaoTalk message template, not served).
package com.kakao.message.template;

public class LinkObject {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setWebUrl(String webUrl) {
            return this;
        }

        public Builder setMobileWebUrl(String mobileWebUrl) {
            return this;
        }

        public LinkObject build() {
            return new LinkObject();
        }
    }
}
