package app.media.fragment;

/**
 * Counters that a renderer updates on its playback thread and listeners read on theirs.
 */
public final class RendererCounters {

	/**
	 * Makes the latest counter updates visible to the calling thread; call before reading.
	 */
	public synchronized void ensureUpdated() {
		// Entering the monitor is the memory barrier.
	}
}
