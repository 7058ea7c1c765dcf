package com.lantalia.media.ibis;

/**
 * Adds up the time between start() and stop() calls. A start() while running and a stop() while
 * stopped are ignored; the wall-clock time of the first start() is kept until clear().
 */
class PlaybackTimer {
	private long startTimeMs = -1;
	private long runningSinceMs = -1;
	private long elapsedMs;

	void start() {
		if (runningSinceMs >= 0) {
			return;
		}
		runningSinceMs = System.currentTimeMillis();
		if (startTimeMs < 0) {
			startTimeMs = runningSinceMs;
		}
	}

	void stop() {
		if (runningSinceMs < 0) {
			return;
		}
		elapsedMs += System.currentTimeMillis() - runningSinceMs;
		runningSinceMs = -1;
	}

	boolean hasStarted() {
		return startTimeMs >= 0;
	}

	long getElapsedMs() {
		return runningSinceMs < 0 ? elapsedMs : elapsedMs + System.currentTimeMillis() - runningSinceMs;
	}

	long getStartTimeMs() {
		return startTimeMs;
	}

	void clear() {
		startTimeMs = -1;
		runningSinceMs = -1;
		elapsedMs = 0;
	}
}
