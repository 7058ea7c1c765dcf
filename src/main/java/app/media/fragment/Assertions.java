/*
 * Static checks that throw the matching unchecked exception, with no message, when a condition
 * fails; checkIndex and checkNotNull return their argument so a check can sit inside an
 * expression.
 */
package app.media.fragment;

/**
 * Argument and state checks that throw on failure.
 */
public final class Assertions {

	public static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	public static void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}

	/**
	 * The range is half-open: start passes and limit throws, so index 5 with limit 5 fails.
	 */
	public static int checkIndex(int index, int start, int limit) {
		if (index < start || index >= limit) {
			throw new IndexOutOfBoundsException();
		}
		return index;
	}

	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	private Assertions() {
	}
}
