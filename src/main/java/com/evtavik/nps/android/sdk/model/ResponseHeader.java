/*
 * Models the result and reason header of a server response, and builds the common header for
 * outgoing requests. toJSONRequest fetches the preference store from the NpsManager singleton for
 * the sender name and picks sender and receiver by interface number. parseHeaderObject fills
 * result and reason from a parsed response header.
 */
package com.evtavik.nps.android.sdk.model;

import java.util.List;
import java.util.Map;

import com.evtavik.nps.android.sdk.NpsManager;
import com.evtavik.nps.android.sdk.util.PrefStore;

import org.json.JSONObject;

public class ResponseHeader {

    private int result;
    private String reason;

    public ResponseHeader() {
    }

    public ResponseHeader(int result, String reason) {
        this.result = result;
        this.reason = reason;
    }

    public JSONObject toJSONRequest(String interfaceNo) {
        // The store is fetched before the switch, even for the STB interfaces that do not use it.
        PrefStore prefStore = NpsManager.instance().getPreferenceManager();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ver", "5.0");
            jsonObject.put("response_format", "json");
            jsonObject.put("if_no", interfaceNo);

            // Switching on a null interfaceNo throws NullPointerException. The catch below absorbs
            // it, so the returned header then holds only ver and response_format, because putting
            // a null if_no removes that key.
            switch (interfaceNo) {
                // IF-NPS-521 goes from Mobile to STB with a sender name; 534 to 536 go from STB to
                // NPS without one; every other interface goes from Mobile to NPS with a sender
                // name.
                case "IF-NPS-521":
                    jsonObject.put("sender", "Mobile");
                    jsonObject.put("sender_name", prefStore.getString("pref_sender_name"));
                    jsonObject.put("receiver", "STB");
                    break;
                case "IF-NPS-534":
                case "IF-NPS-535":
                case "IF-NPS-536":
                    jsonObject.put("sender", "STB");
                    jsonObject.put("receiver", "NPS");
                    break;
                default:
                    jsonObject.put("sender", "Mobile");
                    jsonObject.put("sender_name", prefStore.getString("pref_sender_name"));
                    jsonObject.put("receiver", "NPS");
                    break;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public void parseHeaderObject(JSONObject jsonHeader) throws Exception {
        // An absent or non-numeric result becomes 0, and an absent reason becomes "".
        result = jsonHeader.optInt("result");
        reason = jsonHeader.optString("reason");
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("result=").append(result);
        sb.append(", reason=").append(reason);

        return sb.toString();
    }

    /**
     * Does nothing here; the response headers are ignored.
     */
    protected void parseHeaders(Map<String, List<String>> headers) throws NumberFormatException {
    }
}
