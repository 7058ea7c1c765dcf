/*
 * Callback for key requests; a KeyRequest pairs a key string with a URI and its own copy of the
 * headers.
 */
package com.lantalia.media.callback;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Map;

public interface RequestListener {
    void onRequest(KeyRequest request);

    final class KeyRequest extends BaseRequest {
        @NonNull
        public final String key;

        public KeyRequest(String key, Uri uri, Map<String, String> headers) {
            super(uri, headers);

            this.key = key;
        }
    }
}
