/*
 * Load events travel through the Dispatcher's notify methods. Each method wraps the call in one
 * Runnable per registered entry and posts it to that entry's Handler. As a result, each listener
 * runs on its handler's thread, later than and apart from the notifying caller. The Dispatcher
 * offers no way to remove a listener.
 */
package app.media.fragment;

import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Told when a load starts, completes or fails. dataType says what was loaded (4 a manifest).
 */
public interface EventListener {

	void onLoadStarted(DataSpec dataSpec, int dataType, long elapsedRealtimeMs);

	void onLoadCompleted(DataSpec dataSpec, int dataType, long elapsedRealtimeMs, long loadDurationMs,
			long bytesLoaded);

	void onLoadError(DataSpec dataSpec, int dataType, long elapsedRealtimeMs, long loadDurationMs,
			long bytesLoaded, IOException error, boolean wasCanceled);

	/**
	 * Posts each event to every added listener on that listener's handler.
	 */
	final class Dispatcher {

		/**
		 * Copy-on-write means each notify loop walks a snapshot. addListener may therefore run on
		 * another thread during a dispatch without a ConcurrentModificationException; a listener
		 * added mid-loop misses that event.
		 */
		private final CopyOnWriteArrayList<ListenerAndHandler> listeners = new CopyOnWriteArrayList<>();

		public void addListener(Handler handler, EventListener listener) {
			listeners.add(new ListenerAndHandler(handler, listener));
		}

		public void notifyLoadStarted(final DataSpec dataSpec, final int dataType,
				final long elapsedRealtimeMs) {
			for (final ListenerAndHandler entry : listeners) {
				// The Runnable captures the final arguments and the entry. Posts to one handler
				// run in order, so a listener gets the events in the order notify was called from
				// one thread.
				entry.handler.post(new Runnable() {
					@Override
					public void run() {
						entry.listener.onLoadStarted(dataSpec, dataType, elapsedRealtimeMs);
					}
				});
			}
		}

		public void notifyLoadCompleted(final DataSpec dataSpec, final int dataType,
				final long elapsedRealtimeMs, final long loadDurationMs, final long bytesLoaded) {
			for (final ListenerAndHandler entry : listeners) {
				entry.handler.post(new Runnable() {
					@Override
					public void run() {
						entry.listener.onLoadCompleted(dataSpec, dataType, elapsedRealtimeMs, loadDurationMs,
								bytesLoaded);
					}
				});
			}
		}

		public void notifyLoadError(final DataSpec dataSpec, final int dataType,
				final long elapsedRealtimeMs, final long loadDurationMs, final long bytesLoaded,
				final IOException error, final boolean wasCanceled) {
			for (final ListenerAndHandler entry : listeners) {
				entry.handler.post(new Runnable() {
					@Override
					public void run() {
						entry.listener.onLoadError(dataSpec, dataType, elapsedRealtimeMs, loadDurationMs,
								bytesLoaded, error, wasCanceled);
					}
				});
			}
		}

		/**
		 * Pairs a listener with the handler its callbacks are posted on. The same listener added
		 * twice is kept as two entries and gets every event twice.
		 */
		private static final class ListenerAndHandler {

			final Handler handler;
			final EventListener listener;

			ListenerAndHandler(Handler handler, EventListener listener) {
				this.handler = handler;
				this.listener = listener;
			}
		}
	}
}
