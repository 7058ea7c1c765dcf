package app.media.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lantalia.media.ibis.PlayerConfig;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

/**
 * Runs one Loadable at a time on its own thread and reports the outcome to a LoadCallback on
 * the thread that started it. The callback's onLoadError decides what follows an error:
 * 0 retry, 1 retry with the error count reset, 2 give up, 3 give up and keep the error as fatal.
 */
public final class Loader {

	public interface Loadable {

		void cancelLoad();

		void load() throws IOException, InterruptedException;
	}

	public interface LoadCallback<T extends Loadable> {

		void onLoadCompleted(T loadable, long elapsedRealtimeMs, long loadDurationMs);

		void onLoadCanceled(T loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

		/**
		 * Returns the action to take, see the class comment.
		 */
		int onLoadError(T loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error);
	}

	/**
	 * A load ran longer than it may.
	 */
	public static final class LoadTimeoutException extends IOException {

		public LoadTimeoutException(long elapsedMs, long limitMs) {
			super("Load timed out after " + elapsedMs + " ms (limit " + limitMs + " ms)");
		}
	}

	/**
	 * A load threw something other than an IOException.
	 */
	public static final class LoadFailedException extends IOException {

		public LoadFailedException(Throwable cause) {
			super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
		}
	}

	/**
	 * The loader thread could not take the load.
	 */
	public static final class LoadRejectedException extends IOException {

		public LoadRejectedException(Throwable cause) {
			super("Load rejected", cause);
		}
	}

	private static final long DEFAULT_RETRY_DELAY_MS = 1000;

	private final ExecutorService executor;
	private final long retryDelayMs;
	private LoadTask<? extends Loadable> currentTask;
	private IOException fatalError;

	public Loader(final String threadName, PlayerConfig config) {
		this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				return new Thread(runnable, threadName);
			}
		});
		this.retryDelayMs = config != null && config.retryDelayMs > 0 ? config.retryDelayMs : DEFAULT_RETRY_DELAY_MS;
	}

	/**
	 * Starts loading; returns the start time (elapsedRealtime). minRetryCount errors in a row are
	 * retried before maybeThrowError throws the last one.
	 */
	public <T extends Loadable> long startLoading(T loadable, LoadCallback<T> callback, int minRetryCount) {
		Assertions.checkState(currentTask == null);
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		long startTimeMs = SystemClock.elapsedRealtime();
		currentTask = new LoadTask<>(looper, loadable, callback, minRetryCount, startTimeMs);
		currentTask.submit();
		return startTimeMs;
	}

	public boolean isLoading() {
		return currentTask != null;
	}

	public void cancelLoading() {
		if (currentTask != null) {
			currentTask.cancel();
		}
	}

	/**
	 * Throws the fatal error, or the current load's error once it has failed more than its
	 * minimum retry count.
	 */
	public void maybeThrowError() throws IOException {
		if (fatalError != null) {
			throw fatalError;
		}
		if (currentTask != null) {
			currentTask.maybeThrowError();
		}
	}

	private final class LoadTask<T extends Loadable> extends Handler implements Runnable {

		private final T loadable;
		private final LoadCallback<T> callback;
		private final int minRetryCount;
		private final long startTimeMs;
		private IOException currentError;
		private int errorCount;
		private volatile boolean canceled;
		private volatile Thread executorThread;

		LoadTask(Looper looper, T loadable, LoadCallback<T> callback, int minRetryCount, long startTimeMs) {
			super(looper);
			this.loadable = loadable;
			this.callback = callback;
			this.minRetryCount = minRetryCount;
			this.startTimeMs = startTimeMs;
		}

		void submit() {
			try {
				executor.execute(this);
			} catch (RejectedExecutionException e) {
				final IOException error = new LoadRejectedException(e);
				post(new Runnable() {
					@Override
					public void run() {
						finish(error);
					}
				});
			}
		}

		void maybeThrowError() throws IOException {
			if (currentError != null && errorCount > minRetryCount) {
				throw currentError;
			}
		}

		void cancel() {
			canceled = true;
			loadable.cancelLoad();
			if (executorThread != null) {
				executorThread.interrupt();
			}
		}

		@Override
		public void run() {
			executorThread = Thread.currentThread();
			IOException error = null;
			try {
				if (!canceled) {
					loadable.load();
				}
			} catch (IOException e) {
				error = e;
			} catch (InterruptedException e) {
				canceled = true;
			} catch (RuntimeException | Error e) {
				error = new LoadFailedException(e);
			}
			executorThread = null;
			final IOException result = error;
			post(new Runnable() {
				@Override
				public void run() {
					finish(result);
				}
			});
		}

		private void finish(IOException error) {
			long nowMs = SystemClock.elapsedRealtime();
			long durationMs = nowMs - startTimeMs;
			if (canceled) {
				currentTask = null;
				callback.onLoadCanceled(loadable, nowMs, durationMs, false);
				return;
			}
			if (error == null) {
				currentTask = null;
				callback.onLoadCompleted(loadable, nowMs, durationMs);
				return;
			}
			currentError = error;
			int action = callback.onLoadError(loadable, nowMs, durationMs, error);
			if (action == 3) {
				fatalError = error;
				currentTask = null;
			} else if (action == 2) {
				currentTask = null;
			} else {
				errorCount = action == 1 ? 1 : errorCount + 1;
				postDelayed(new Runnable() {
					@Override
					public void run() {
						submit();
					}
				}, Math.min((errorCount - 1) * retryDelayMs, 5000));
			}
		}
	}
}
