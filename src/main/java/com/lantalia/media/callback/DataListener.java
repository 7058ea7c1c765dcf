/*
 * Callback for loaded data; a DataResponse carries a name, format and bytes, and sets the
 * inherited load fields to fixed values: -1 for bitrate and sizes, Long.MIN_VALUE + 1 for both
 * times.
 */
package com.lantalia.media.callback;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Map;

public interface DataListener {
    void onData(DataResponse data);

    final class DataResponse extends LoadInfo {
        @NonNull
        public final String name;
        public final int format;
        public final byte[] data;


        public DataResponse(String name, Uri uri, Map<String, String> headers, int dataFormat, byte[] data) {
            super(uri, headers, -1, -1L, -1L, -9223372036854775807L, -9223372036854775807L);

            this.name = name;
            this.format = dataFormat;
            this.data = data;
        }
    }
}
