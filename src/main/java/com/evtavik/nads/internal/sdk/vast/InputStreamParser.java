/*
 * Turns the bytes of an input stream into a value of type T.
 */
package com.evtavik.nads.internal.sdk.vast;

import java.io.InputStream;

public interface InputStreamParser<T> {
	T parseInputStream(InputStream inputStream);
}
