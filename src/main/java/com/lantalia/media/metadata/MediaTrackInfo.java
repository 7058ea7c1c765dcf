package com.lantalia.media.metadata;

/**
 * Read access to the properties of a media source or one of its tracks, keyed by short tags
 * ("mime", "dura", "psshList", ...).
 */
public interface MediaTrackInfo {
    int getInteger(String reference_key);

    long getLong(String reference_key);

    float getFloat(String reference_key);

    String getString(String reference_key);

    String getString(String reference_key, String sub_key);

    byte[] getByteBuffer(String reference_key);

    byte[] getByteBuffer(String reference_key, String sub_key);

    String[] getStringArray(String reference_key);

    boolean containsKey(String reference_key);
}
