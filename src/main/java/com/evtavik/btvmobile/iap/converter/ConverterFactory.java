/*
 * Keeps one read-only, shared instance of each JSON converter, keyed by "gson" or "json" and built
 * once in the static initializer; getConverter() with no argument returns the Gson one.
 */
package com.evtavik.btvmobile.iap.converter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConverterFactory {

    public static final String JSON_SIMPLE = "json";
    public static final String GSON = "gson";

    private static final Map<String, JsonConverter> converters;

    static {
        Map<String, JsonConverter> map = new HashMap<String, JsonConverter>();
        map.put(GSON, new GsonConverter());
        map.put(JSON_SIMPLE, new JsonSimpleConverter());

        converters = Collections.unmodifiableMap(map);
    }

    /**
     * JSON 직렬화 기본 컨버터 리턴(GSON)
     *
     * @return 기본 컨버터
     */
    public static JsonConverter getConverter() {
        return getConverter(GSON);
    }

    /**
     * JSON 직렬화 컨버터 리턴
     *
     * @return JSON 직렬화기
     */
    public static JsonConverter getConverter(String converterType) {
        // This is a plain map lookup, so an unknown key returns null.
        return converters.get(converterType);
    }
}
