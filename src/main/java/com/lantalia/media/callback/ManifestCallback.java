/*
 * Callback for manifest loads, shaped like the fragment callback: a request first, then a
 * response, or an error with a code and a fatal flag. ManifestResponse adds the fragment sequence,
 * number and duration in microseconds.
 */
package com.lantalia.media.callback;

import android.net.Uri;

import java.util.Map;

public interface ManifestCallback {
    void onManifestRequest(ManifestRequest request);
    boolean onManifestError(ManifestResponse response, int errorCode, boolean fatal);
    void onManifestResponse(ManifestResponse response);

    final class ManifestRequest extends BaseRequest {

        public ManifestRequest(Uri uri, Map<String, String> headers) {
            super(uri, headers);
        }
    }

    final class ManifestResponse extends LoadInfo {
        public final long fragmentSequence;
        public final int fragmentNumber;
        public final long fragmentDurationUs;

        /**
         * As in FragmentResponse, totalSize goes to loadSize and requestTimeMs to
         * elapsedRealtimeMs.
         */
        public ManifestResponse(Uri uri, Map<String, String> headers, int bitrate, long size, long totalSize, long requestTimeMs,
                                long loadDurationMs, long sequence, int number, long durateUs) {
            super(uri, headers, bitrate, size, totalSize, requestTimeMs, loadDurationMs);

            this.fragmentSequence = sequence;
            this.fragmentNumber = number;
            this.fragmentDurationUs = durateUs;
        }
    }
}
