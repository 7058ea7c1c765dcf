/*
 * Immutable event with a carrier name and its mobile country and network codes, serialised by
 * toJson into a flat JSON object.
 */
package app.media.fragment;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class CarrierInfo implements JsonEvent {
    @NonNull
    final String name;

    @NonNull
    final String mobileCountryCode;

    @NonNull
    final String mobileNetworkCode;

    public CarrierInfo(@NonNull String name, @NonNull String mobileCountryCode, @NonNull String mobileNetworkCode) {
        this.name = name;
        this.mobileCountryCode = mobileCountryCode;
        this.mobileNetworkCode = mobileNetworkCode;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The two codes are written under the short keys mcc and mnc rather than under the field
        // names.
        return new JSONObject()
            .put("name", name)
            .put("mcc", mobileCountryCode)
            .put("mnc", mobileNetworkCode);
    }
}
