/*
 * Builds a request as JSON and turns a response body and headers into a typed result.
 */
package com.evtavik.nps.android.sdk.network;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface RequestParser<T> {
    JSONObject toJSONRequest();
    T parse(String whole_json, Map<String, List<String>> headers) throws Exception;
}
