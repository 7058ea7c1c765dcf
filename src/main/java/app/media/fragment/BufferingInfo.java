/*
 * Carries a playback time and a duration as an immutable event and serialises them into a JSON
 * object under the keys currentTime and duration.
 */
package app.media.fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class BufferingInfo implements JsonEvent {
    final int currentTime;
    final long duration;

    public BufferingInfo(int currentTime , long duration) {
        this.currentTime = currentTime;
        this.duration = duration;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("currentTime", currentTime)
                .put("duration", duration);
    }
}
