package app.media.fragment;

import com.lantalia.media.ibis.ExceptionParser;

/**
 * Combines an error with the more severe error found in its cause chain, for the service whose
 * reports name the outer error: the cause's severity, retry flag and code are taken, the outer
 * throwable is kept, and a retry delay is taken from whichever has one.
 */
public final class ErrorMerger {

	public static ExceptionParser.ErrorInfo merge(ExceptionParser.ErrorInfo parent,
			ExceptionParser.ErrorInfo child) {
		if (child == null) {
			return parent;
		}
		long delayMs = child.delayMs != Integer.MIN_VALUE ? child.delayMs : parent.delayMs;
		return new ExceptionParser.ErrorInfo(child.severity, child.retryable, child.code, parent.cause,
				delayMs);
	}

	private ErrorMerger() {
	}
}
