package org.bson;

/**
 * The callback that c_2 hands decoded values to: the served BSONCallback.
 */
public interface b_2 extends BSONCallback {
}
