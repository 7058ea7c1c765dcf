// Stand-in for the Kakao SDK's com.kakao.message.template.ContentObject (KakaoTalk message template, not served).
package com.kakao.message.template;

public class ContentObject {

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        // Arguments are dropped here; the Kakao SDK keeps them.
        return new Builder();
    }

    public static class Builder {

        public Builder setImageWidth(int imageWidth) {
            return this;
        }

        public Builder setImageHeight(int imageHeight) {
            return this;
        }

        public ContentObject build() {
            return new ContentObject();
        }
    }
}
