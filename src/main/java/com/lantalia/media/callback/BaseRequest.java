/*
 * Holds a request's URI and headers; the headers get their own map, empty when null is passed,
 * while uri stays reassignable.
 */
package com.lantalia.media.callback;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest {
    @NonNull
    public final Map<String, String> headers;
    @NonNull
    public Uri uri;

    BaseRequest(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        // Shallow copy of the caller's headers
        this.headers = headers != null ? new HashMap<>(headers) : new HashMap<>();
    }
}
