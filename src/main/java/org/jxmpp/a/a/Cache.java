package org.jxmpp.a.a;

/**
 * A tiny cache interface.
 * 
 * @param <K>
 *            The type of cache keys.
 * @param <V>
 *            The type of cache values.
 */
public interface Cache<K, V> {

    /**
     * Get value by key.
     * 
     * @param key
     *            the key.
     * @return the value.
     */
    V get(Object key);

    /**
     * Put key, value pair to the cache.
     * 
     * @param key
     *            the key.
     * @param value
     *            the value.
     * @return the value returned by the cache.
     */
    V put(K key, V value);

    /**
     * Get the maximum cache size.
     * 
     * @return the maximum cache size.
     */
    int getMaxCacheSize();

    /**
     * Set the max cache size.
     * 
     * @param newMaxCacheSize
     *            the new max cache size.
     */
    void setMaxCacheSize(int newMaxCacheSize);

}
