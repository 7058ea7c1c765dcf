// Stand-in for the SK planet in-app payment plugin's com.skplanet.dodo.IapResponse (not served).
package com.skplanet.dodo;

public class IapResponse {

    private final String content;

    IapResponse(String content) {
        this.content = content;
    }

    public int getContentLength() {
        return content == null ? 0 : content.length();
    }

    public String getContentToString() {
        return content;
    }
}
