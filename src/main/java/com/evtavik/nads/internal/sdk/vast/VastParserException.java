/*
 * Unchecked error from VAST parsing, usually wrapping the underlying SAX, configuration or I/O
 * failure as its cause.
 */
package com.evtavik.nads.internal.sdk.vast;

public class VastParserException extends RuntimeException {
	public VastParserException() {
		super();
	}

	public VastParserException(String message) {
		super(message);
	}

	public VastParserException(String message, Throwable cause) {
		super(message, cause);
	}

	public VastParserException(Throwable cause) {
		super(cause);
	}
}
