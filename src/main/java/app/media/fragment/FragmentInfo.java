/*
 * Immutable record of one fragment download, written out by toJson as a flat JSON object. It holds
 * the fragment's place in the stream, its track and representation, URI, timing, size, bitrate and
 * outcome. The constructor stores the values once and nothing changes them, so the JSON always
 * reflects the data given at construction.
 */
package app.media.fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentInfo implements JsonEvent {
    final long index;
    final int trackId;
    final int representationId;
    final String uri;
    final long startTime;
    final long duration;
    final int size;
    final int bitrate;
    final int timestamp;
    final long downloadTime;
    final boolean result;

    public FragmentInfo(
        long index, int trackId, int representationId, String uri,
        long startTime, long duration, int size, int bitrate,
        int timestamp, long downloadTime, boolean result) {
        this.index = index;
        this.trackId = trackId;
        this.representationId = representationId;
        this.uri = uri;
        this.startTime = startTime;
        this.duration = duration;
        this.size = size;
        this.bitrate = bitrate;
        this.timestamp = timestamp;
        this.downloadTime = downloadTime;
        this.result = result;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Every field is written under its own name and result is written as a JSON boolean;
        // org.json drops the uri key when uri is null.
        return new JSONObject()
            .put("index", index)
            .put("trackId", trackId)
            .put("representationId", representationId)
            .put("uri", uri)
            .put("startTime", startTime)
            .put("duration", duration)
            .put("size", size)
            .put("bitrate", bitrate)
            .put("timestamp", timestamp)
            .put("downloadTime", downloadTime)
            .put("result", result);
    }
}
