/*
 * Fixed-field record of one load, with URI, headers, bitrate, sizes and timing; the data, fragment
 * and manifest responses all extend it.
 */
package com.lantalia.media.callback;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class LoadInfo {
    @NonNull
    public final Map<String, String> headers;
    @NonNull
    public final Uri uri;
    public final int bitrate;
    public final long size;
    public final long loadSize;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;

    /**
     * Package-private, so only types in this package build one; a null header map becomes an empty
     * one.
     */
    LoadInfo(Uri uri, Map<String, String> headers, int bitrate, long size, long loadSize, long elapsedRealtimeMs, long loadDurationMs) {
        this.uri = uri;
        // Shallow copy of the caller's headers
        this.headers = headers != null ? new HashMap<>(headers) : new HashMap<>();
        this.bitrate = bitrate;
        this.size = size;
        this.loadSize = loadSize;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
    }
}
