/*
 * Immutable name and value pair emitted as a two-key JSON event; with the org.json JSONObject, a
 * null value drops that key.
 */
package app.media.fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class Configuration2 implements JsonEvent {
    final String name;
    final String value;

    public Configuration2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
            .put("name", name)
            .put("value", value);
    }
}
