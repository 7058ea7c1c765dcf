/*
 * Binds one open native DRM handle to a content file and forwards reads, decryption, metadata and
 * playlist building to native methods. The constructor stores the settings and calls DrmOpen right
 * away, so each instance is open from creation until terminate calls DrmClose. DrmAgent opens one
 * per query and closes it right after. The field initializer sizes a byte array through
 * DrmGetDcfHandleSize, so that native call runs before the constructor body and before DrmOpen.
 */
package com.daldavo.mobile.poc;

import com.daldavo.exception.DaldavoInvalidParameterException;

import java.io.UnsupportedEncodingException;

public class DrmAssetNative {

    private final byte[] mNativeDcfHandle = new byte[DrmGetDcfHandleSize()];

    private String mDrmAssetIdentifier = null;
    private String mUriSubPath = null;
    private String mContentPath = null;
    private int mDrmTime = 0;
    private String mClientId = null;
    private String mHttpHostAddress = null;
    private OnDrmAgentErrorListener mErrorListener = null;

    public DrmAssetNative(final String drmAssetIdentifier,
            final String contentPath, final int drmTime,
            final String userId, final String httpHostAddress,
            final String uriSubPath,
            final OnDrmAgentErrorListener errorListener) {

        mDrmAssetIdentifier = drmAssetIdentifier;
        mContentPath = contentPath;
        mDrmTime = drmTime;
        mClientId = userId;
        mHttpHostAddress = httpHostAddress;
        mUriSubPath = uriSubPath;
        mErrorListener = errorListener;

        DrmOpen(mContentPath, mClientId, mDrmTime);
    }

    public void terminate() {
        DrmClose();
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

    public String getClientId() {
        return mClientId;
    }

    /**
     * Only a native result of exactly 1 counts as valid; any other code gives false.
     */
    public boolean isValid() {
        return DrmIsValid() == 1 ? true : false;
    }

    /**
     * The decoding depends on a native encoding label: the label KS_C_5601-1992 decodes the bytes
     * as EUC-KR, and any other label decodes them with the platform default charset through new
     * String(bytes). If the native bytes are null, the result is null. If EUC-KR is unsupported,
     * the stack trace is printed and null is returned.
     */
    public String getMetadata(final String name) {

        String encodingType = null;

        if (DrmGetMetadataCharacterEncodingType().
                compareTo("KS_C_5601-1992") == 0) {
            encodingType = "EUC-KR";
        } else {
            encodingType = "UTF-8";
        }

        byte[] encodedMetadata = DrmGetMetadata(name);

        if (encodedMetadata == null) {
            return null;
        }

        String decodedMetadata = null;

        if (encodingType.compareTo("EUC-KR") == 0) {
            try {
                decodedMetadata = new String(encodedMetadata, "EUC-KR");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            decodedMetadata = new String(encodedMetadata);
        }

        return decodedMetadata;
    }

    public String getExpiryDate() {
        return DrmGetExpiryData();
    }

    /**
     * Being static, it runs without an open handle or DrmOpen; only a null path is rejected here.
     */
    public static boolean isDcfFile(final String contentPath)
            throws DaldavoInvalidParameterException {

        if (contentPath == null) {
            throw new DaldavoInvalidParameterException();
        }

        return DrmIsDcfFile(contentPath);
    }

    /**
     * Callers must keep both lengths positive and inside their arrays, because this method checks
     * only for null arrays and zero lengths. The native result is returned as is.
     */
    public int decryptSegment(final long contentDataOffset,
            final byte[] encryptedData, final int encryptedDataLength,
            final byte[] decryptedData, final int decryptedDataMaxLength)
                    throws DaldavoInvalidParameterException {

        if (encryptedData == null ||
                encryptedDataLength == 0 ||
                decryptedData == null ||
                decryptedDataMaxLength == 0) {
            throw new DaldavoInvalidParameterException();
        }

        return DrmDecryptSegment(contentDataOffset, encryptedData,
                encryptedDataLength, decryptedData, decryptedDataMaxLength);
    }

    /**
     * Rejects a null buffer or a size of zero or less, then returns the native result unchanged.
     */
    public int read(final byte[] buffer, final int size)
            throws DaldavoInvalidParameterException {

        if (buffer == null || size <= 0) {
            throw new DaldavoInvalidParameterException();
        }

        return DrmRead(buffer, size);
    }

    /**
     * Rejects negative offsets before native code sees them.
     */
    public int seek(final long offset)
            throws DaldavoInvalidParameterException {

        if (offset < 0L) {
            throw new DaldavoInvalidParameterException();
        }

        return DrmSeek(offset);
    }

    public long getContentDataOffset() {
        return DrmGetContentDataOffset();
    }

    /**
     * Passes native code the host address, a prefix of "/" plus the sub-path plus "/", and
     * "?asset=" plus the identifier. These match the layout DrmAsset.getPlaybackUrl uses, so with
     * the sub-path media the prefix is /media/.
     */
    public String getChunkList() {

        final String prefix = "/" + mUriSubPath + "/";
        final String postfix = "?asset=" + mDrmAssetIdentifier;

        return DrmM3u8GetChunkList(mHttpHostAddress, prefix, postfix);
    }

    /**
     * Passes the requested uri with the same prefix and postfix as getChunkList and returns the
     * native string.
     */
    public String getTsRange(final String uri) {

        final String prefix = "/" + mUriSubPath + "/";
        final String postfix = "?asset=" + mDrmAssetIdentifier;

        return DrmM3u8GetTsRange(mHttpHostAddress, prefix, uri, postfix);
    }

    private native int DrmOpen(String contentPath,
            String clientId, int drmTime);

    private native void DrmClose();

    private native int DrmIsValid();

    private native byte [] DrmGetMetadata(String name);

    private native String DrmGetMetadataCharacterEncodingType();

    private native String DrmGetExpiryData();

    private static native boolean DrmIsDcfFile(String contentPath);

    private native int DrmDecryptSegment(long contentDataOffset,
            byte[] encryptedData, int encryptedDataLength,
            byte[] decryptedData, int decryptedDataMaxLength);

    private native int DrmRead(byte[] buffer, int size);

    private native int DrmSeek(long offset);

    private native int DrmGetDcfHandleSize();

    private native long DrmGetContentDataOffset();

    private native String DrmM3u8GetChunkList(String httpHostAddress,
            String chunkListPrefix, String chunkListPostfix);

    private native String DrmM3u8GetTsRange(String httpHostAddress,
            String chunkListPrefix, String uri, String tsPostfix);

    private native String DrmGetContentType();
}
