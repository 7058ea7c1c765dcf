/*
 * Checked exception with no state of its own; each constructor passes its message and cause
 * straight to Exception.
 */
package com.pribevia.android.common;

public class InvalidParameterValueExcepiton extends Exception {

	public InvalidParameterValueExcepiton() {
		super();
	}

	public InvalidParameterValueExcepiton(String detailMessage) {
		super(detailMessage);
	}

	public InvalidParameterValueExcepiton(Throwable throwable) {
		super(throwable);
	}

	public InvalidParameterValueExcepiton(String detailMessage,
			Throwable throwable) {
		super(detailMessage, throwable);
	}

}
