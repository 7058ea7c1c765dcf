package app.media.fragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event that writes itself as JSON for the playback reports.
 */
public interface JsonEvent {

	JSONObject toJson() throws JSONException;
}
