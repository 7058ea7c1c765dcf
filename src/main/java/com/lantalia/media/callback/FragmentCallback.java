/*
 * Callback for fragment loads: onFragmentRequest gets the outgoing request, and onFragmentResponse
 * or onFragmentError gets the outcome. The error path adds a code and a fatal flag and returns a
 * boolean to its caller. Both payload types add the track type to their base class.
 */
package com.lantalia.media.callback;

import android.net.Uri;

import java.util.Map;

public interface FragmentCallback {
    void onFragmentRequest(FragmentRequest request);
    boolean onFragmentError(FragmentResponse response, int errorCode, boolean fatal);
    void onFragmentResponse(FragmentResponse response);

    final class FragmentRequest extends BaseRequest {
        public final int trackType;

        public FragmentRequest(Uri uri, Map<String, String> headers, int trackType) {
            super(uri, headers);

            this.trackType = trackType;
        }
    }

    final class FragmentResponse extends LoadInfo {
        public final int trackType;
        public final long fragmentSequence;
        public final long fragmentDurationUs;

        /**
         * totalSize is stored in LoadInfo.loadSize and requestTimeMs in elapsedRealtimeMs.
         */
        public FragmentResponse(Uri uri, Map<String, String> headers, int trackType, int bitrate,
                                long size, long totalSize, long requestTimeMs, long loadDurationMs, long sequence,
                                long durateUs) {
            super(uri, headers, bitrate, size, totalSize, requestTimeMs, loadDurationMs);

            this.trackType = trackType;
            this.fragmentSequence = sequence;
            this.fragmentDurationUs = durateUs;
        }
    }
}
