// Stand-in for the Kakao SDK's com.kakao.message.template.ContentObject (KakaoTalk message template, not served).
package com.kakao.message.template;

public class ContentObject {

    private final String title;
    private final String imageUrl;
    private final LinkObject link;
    private final int imageWidth;
    private final int imageHeight;

    private ContentObject(Builder builder) {
        title = builder.title;
        imageUrl = builder.imageUrl;
        link = builder.link;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
    }

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder(title, imageUrl, link);
    }

    public static class Builder {
        private final String title;
        private final String imageUrl;
        private final LinkObject link;
        private int imageWidth;
        private int imageHeight;

        Builder(String title, String imageUrl, LinkObject link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }

        public Builder setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        public Builder setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        public ContentObject build() {
            return new ContentObject(this);
        }
    }
}
