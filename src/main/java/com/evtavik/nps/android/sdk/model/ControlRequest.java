/*
 * Carries a control command as CtrlType and CtrlValue, plus an optional RCStatusQuery, a count and
 * free-form extras, and converts it to and from JSON. Instances made directly or by parse start
 * with "" in every field; Builder leaves unset fields null and passes type and value through
 * unchanged. toJSONRequest always writes type and value, writes the two optional keys only when
 * they are non-empty, and writes extras last.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlRequest {

    /**
     * Defaulting to "" means a request with nothing set still serializes CtrlType and CtrlValue,
     * as empty strings.
     */
    String ctrlType = "";
    String ctrlValue = "";
    String rcStatusQuery = "";
    String count = "";
    Map<String, String> extras = new HashMap<String, String>();

    public void setCtrlType(String ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setCtrlValue(String ctrlValue) {
        this.ctrlValue = ctrlValue;
    }

    public void setRcStatusQuery(String rcStatusQuery) {
        this.rcStatusQuery = rcStatusQuery;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Merges into the existing extras: same-named keys are replaced and other keys are kept.
     */
    public void put(Map<String, String> extras) {
        this.extras.putAll(extras);
    }

    /**
     * optString without a fallback turns each absent key into "". Extras are never filled from
     * JSON. Null, empty or malformed input returns a request whose fields are all "".
     */
    public static ControlRequest parse(String json) throws Exception {
        ControlRequest controlRequest = new ControlRequest();

        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObj = new JSONObject(json);
                controlRequest.ctrlType = jsonObj.optString("CtrlType");
                controlRequest.ctrlValue = jsonObj.optString("CtrlValue");
                controlRequest.rcStatusQuery = jsonObj.optString("RCStatusQuery");
                controlRequest.count = jsonObj.optString("count");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return controlRequest;
    }

    public JSONObject toJSONRequest() {
        JSONObject json = new JSONObject();

        try {
            // When a field is null, for example because Builder.setCtrlType was never called,
            // Android's org.json removes the key instead of writing it, so it is missing from the
            // request.
            json.put("CtrlType", ctrlType);
            json.put("CtrlValue", ctrlValue);

            if (!TextUtils.isEmpty(rcStatusQuery)) {
                json.put("RCStatusQuery", rcStatusQuery);
            }

            if (!TextUtils.isEmpty(count)) {
                json.put("count", count);
            }

            // Extras are applied last, so an extra named "count" or "CtrlType" replaces the value
            // written above.
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public String toString() {
        // Every part starts with ", ", so non-empty output begins with a comma; with nothing set
        // the result is "". Extras are not shown.
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(ctrlType)) {
            sb.append(", ctrlType=" + ctrlType);
        }

        if (!TextUtils.isEmpty(ctrlValue)) {
            sb.append(", ctrlValue=" + ctrlValue);
        }

        if (!TextUtils.isEmpty(rcStatusQuery)) {
            sb.append(", rcStatusQuery=" + rcStatusQuery);
        }

        if (!TextUtils.isEmpty(count)) {
            sb.append(", count=" + count);
        }

        return sb.toString();
    }

    /**
     * Unlike the outer class, these fields start out null, not "".
     */
    public static class Builder {

        private String ctrlType;
        private String ctrlValue;
        private String rcStatusQuery;
        private String count;
        private Map<String, String> extras = new HashMap<String, String>();

        public Builder setCtrlType(String ctrlType) {
            this.ctrlType = ctrlType;
            return Builder.this;
        }

        public Builder setCtrlValue(String ctrlValue) {
            this.ctrlValue = ctrlValue;
            return Builder.this;
        }

        public Builder setRcStatusQuery(String rcStatusQuery) {
            this.rcStatusQuery = rcStatusQuery;
            return Builder.this;
        }

        public Builder setCount(String count) {
            this.count = count;
            return Builder.this;
        }

        /**
         * Adds one extras entry keyed by the first argument; it does not touch the builder's
         * ctrlType or ctrlValue fields.
         */
        public Builder put(String ctrlType, String ctrlValue) {
            extras.put(ctrlType, ctrlValue);
            return Builder.this;
        }

        /**
         * Type and value are copied even when null. The optional fields are copied only when
         * non-empty, so the request keeps its "" default otherwise.
         */
        public ControlRequest build() {
            ControlRequest request = new ControlRequest();
            request.setCtrlType(ctrlType);
            request.setCtrlValue(ctrlValue);

            if (!TextUtils.isEmpty(rcStatusQuery)) {
                request.setRcStatusQuery(rcStatusQuery);
            }

            if (!TextUtils.isEmpty(count)) {
                request.setCount(count);
            }

            if (extras.size() > 0) {
                request.put(extras);
            }

            return request;
        }
    }
}
