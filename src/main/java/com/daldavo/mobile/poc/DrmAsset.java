package com.daldavo.mobile.poc;

import com.daldavo.util.RandomStringGenerator;

public class DrmAsset {

    private static final String URI_SUB_PATH = "media";

    private String mDrmAssetIdentifier = null;
    private String mContentPath = null;
    private int mDrmTime = 0;
    private String mClientId = null;
    private String mHttpHostAddress = null;
    private OnDrmAgentErrorListener mErrorListener = null;

    public DrmAsset(final String drmAssetIdentifier, final String contentPath,
            final int drmTime, final String clientId,
            final String httpHostAddress, final int httpHostPort,
            final OnDrmAgentErrorListener errorListener) {

        mDrmAssetIdentifier = drmAssetIdentifier;
        mContentPath = contentPath;
        mDrmTime = drmTime;
        mClientId = clientId;
        mHttpHostAddress = "http://" + httpHostAddress + ":" + httpHostPort;
        mErrorListener = errorListener;
    }

    public String getDrmAssetIdentifier() {
        return mDrmAssetIdentifier;
    }

    public String getContentPath() {
        return mContentPath;
    }

    public int getDrmTime() {
        return mDrmTime;
    }

    public String getUserId() {
        return mClientId;
    }

    public String getHttpHostAddress() {
        return mHttpHostAddress;
    }

    public OnDrmAgentErrorListener getOnDrmAgentErrorListener() {
        return mErrorListener;
    }

    public String getPlaybackUrl() {

        final String m3u8Name = RandomStringGenerator.generate(7) + ".m3u8";

        return mHttpHostAddress + "/" + getUriSubPath() + "/" + m3u8Name +
                "?asset=" + mDrmAssetIdentifier;
    }

    /**
     * Opens a separate native handle on each call, and the caller must terminate it.
     */
    public DrmAssetNative newDrmAssetNative() {

        return new DrmAssetNative(mDrmAssetIdentifier, mContentPath,
                mDrmTime, mClientId, mHttpHostAddress, getUriSubPath(),
                mErrorListener);
    }

    public String getUriSubPath() {
        return URI_SUB_PATH;
    }
}
