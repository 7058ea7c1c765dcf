/*
 * Declares a string-keyed field container with lookup, insertion, bulk copy from another e or a
 * Map, removal and conversion to a Map.
 */
package org.bson;

import java.util.Map;
import java.util.Set;

public interface e {
    boolean containsField(String key);

    @Deprecated
    boolean containsKey(String key);

    Object get(String key);

    Set<String> keySet();

    Object put(String key, Object value);

    void putAll(e object);

    void putAll(Map map);

    Object removeField(String key);

    Map toMap();
}
