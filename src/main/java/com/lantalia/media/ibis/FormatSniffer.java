/*
 * Detects the media format behind a DataSpec by loading its first bytes on a Loader, reporting a
 * MIME type and, for text manifests, the whole manifest. SniffLoadable.load reads up to 10240
 * bytes, scores them with the static sniffers, falls back to ExtractorRegistry extractors, and
 * leaves the winner in sniffedFormat and any manifest in cachedManifest. SniffLoadCallback reads
 * those shared fields to call the SniffListener, while the optional DrmBridge filter rewrites the
 * request and is told of cancellations and errors. cancel stops the Loader and drops error
 * deliveries still queued on the handler.
 */
package com.lantalia.media.ibis;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import app.media.fragment.DataSource;
import app.media.fragment.DataSourceReader;
import app.media.fragment.DataSpec;
import app.media.fragment.DnpDataSource;
import app.media.fragment.DrmBridge;
import app.media.fragment.EventListener;
import app.media.fragment.Extractor;
import app.media.fragment.ExtractorRegistry;
import app.media.fragment.Loader;
import app.media.fragment.ManifestResult;
import app.media.fragment.MediaUtil;
import app.media.fragment.PluginRequestUtil;
import app.media.fragment.TtmlException;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormatSniffer {
	/**
	 * Tried in insertion order: Smooth, Dash, Hls; a later candidate must score strictly higher to
	 * replace an earlier one, and all three score 0.5, so the first match wins.
	 */
	static List<Sniffer> sniffers = new ArrayList<Sniffer>();

	private final Context context;
	private final DataSource dataSource;
	private final DataSpec dataSpec;
	private SniffListener listener;
	private Loader loader;
	private final SniffLoadable loadable;
	private SniffLoadCallback loadCallback;
	private final EventListener.Dispatcher eventDispatcher;
	private final PlayerConfig playerConfig;
	private SniffedFormat sniffedFormat;
	private Handler handler;
	private byte[] cachedManifest;

	private final DrmBridge filter;

	static {
		sniffers.add(new SmoothSniffer());
		sniffers.add(new DashSniffer());
		sniffers.add(new HlsSniffer());
	}

	public static class SniffedFormat {
		public final String mimeType;
		public final float score;
		/**
		 * True for the three manifest sniffers and false for extractor matches; only exact formats
		 * trigger manifest caching.
		 */
		public final boolean exact;

		SniffedFormat(String mimeType, float score, boolean exact) {
			this.mimeType = mimeType;
			this.score = score;
			this.exact = exact;
		}
	}

	public interface SniffListener {
		void onSniffed(Uri uri, String mimeType, ManifestResult manifestResult);

		void onError(Exception error);
	}

	public interface Sniffer {
		SniffedFormat sniff(byte[] data, int dataLength) throws IOException, InterruptedException;
	}

	public FormatSniffer(Context context, DataSource dataSource, DataSpec dataSpec,
			Handler eventHandler, EventListener eventListener, PlayerConfig playerConfig,
            DrmBridge bridge) {
		this.context = context;
		this.dataSource = dataSource;
		this.dataSpec = dataSpec;
		listener = null;
		loadable = new SniffLoadable(dataSpec);
		loadCallback = new SniffLoadCallback();
		eventDispatcher = new EventListener.Dispatcher();
		this.playerConfig = playerConfig;
		filter = bridge;

		if (eventHandler != null && eventListener != null) {
			this.eventDispatcher.addListener(eventHandler, eventListener);
		}
	}

	/**
	 * With a null backgroundLooper the Loader starts on the calling thread; otherwise the start is
	 * posted to that handler.
	 */
	public void load(SniffListener callback, Handler backgroundLooper) {
		this.listener = callback;

		// Each call replaces any earlier Loader, so cancel only reaches the latest one.
		loader = new Loader("Loader:FormatSniff", playerConfig);
		if (backgroundLooper == null) {
			long startTime = loader.startLoading(loadable, loadCallback, 30);
			eventDispatcher.notifyLoadStarted(loadable.dataSpec, 4, startTime);
			return;
		}

		backgroundLooper.post(new Runnable() {
			@Override
			public void run() {
				long startTime = loader.startLoading(loadable, loadCallback, 30);
				eventDispatcher.notifyLoadStarted(loadable.dataSpec, 4, startTime);
			}
		});
	}

	public void cancel() {
		if (loader != null && loader.isLoading()) {
			loader.cancelLoading();
		}

		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	private class SniffLoadable implements Loader.Loadable {
		/**
		 * -1 until the reader reports how much is available; volatile, and read by the callbacks
		 * through getContentLength.
		 */
		private volatile long contentLength;
		private long bytesLoaded;
		private boolean cancelled;
		private String host;
		private Uri uri;
		private Map<String, List<String>> responseHeaders;
		private DataSpec dataSpec;
		private final DataSpec originalDataSpec;

		SniffLoadable(DataSpec dataSpec) {
			originalDataSpec = dataSpec;
			this.dataSpec = dataSpec;

			contentLength = -1L;
			bytesLoaded = 0;
			cancelled = false;
			host = null;
		}

		public long getContentLength() {
			return contentLength;
		}

		public long getBytesLoaded() {
			return bytesLoaded;
		}

		@Override
		public void cancelLoad() {
			// Only the header read loop checks this flag; sniffing and extractor probing still
			// run, though manifest caching is skipped once it is set.
			cancelled = true;
		}

		@Override
		public void load() throws IOException, InterruptedException {
			// Resets per-attempt state so a repeated call does not reuse the host, length or
			// rewritten spec of an earlier one.
			host = null;
			contentLength = -1L;
			dataSpec = originalDataSpec;

			FormatSniffer.SniffedFormat sniffedFormat = null;
			if (filter != null) {
				try {
					// If the filter rejects the request, its handler gets the error and loading
					// proceeds with the unmodified spec.
					dataSpec = PluginRequestUtil.applyPlugin(filter, originalDataSpec);
				} catch (DrmBridge.DrmException e) {
					filter.setErrorHandler(e);
					dataSpec = originalDataSpec;
				}
			}

			DataSourceReader reader = new DataSourceReader(dataSource, dataSpec);
			try {
				final long startTime = SystemClock.elapsedRealtime();
				reader.open();
				contentLength = reader.available();
				uri = dataSource.getUri();
				responseHeaders = dataSource.getResponseHeaders();
				resolveHost();

				// The two bytes beyond the 10240 read limit are never filled by this loop and stay
				// zero.
				byte[] data = new byte[10240 + 2];
				int dataLength = 0;
				bytesLoaded = 0;
				// Stops at 10240 bytes, end of stream or cancellation; a shorter body simply gives
				// a smaller dataLength.
				while (dataLength < 10240 && !cancelled) {
					int read = reader.read(data, dataLength, 10240 - dataLength);
					if (read < 0) {
						break;
					}

					dataLength += read;
					bytesLoaded = dataLength;
				}

				// The 6000 ms budget counts from before open, so a slow connection can exhaust it
				// at the first check.
				for (Sniffer sniffer : sniffers) {
					FormatSniffer.SniffedFormat candidate = sniffer.sniff(data, dataLength);
					final long elapsedTime = SystemClock.elapsedRealtime() - startTime;
					if (elapsedTime >= 6000L) {
						throw new Loader.LoadTimeoutException(elapsedTime, 6000L);
					}

					if (candidate != null) {
						if (sniffedFormat == null || candidate.score > sniffedFormat.score) {
							sniffedFormat = candidate;
						}
					}
				}

				// Fallback only when no manifest sniffer matched: the first extractor that accepts
				// the header decides, and an EOFException from one extractor moves on to the next
				// without a time check.
				if (sniffedFormat == null) {
					ExtractorRegistry factory = new ExtractorRegistry(playerConfig);
					for (Extractor extractor : factory.getExtractors()) {
						try {
							if (extractor.sniff(new SearchContract.Builder().
									setData(data).build())) {
								String mimeType = extractor.getMimeType();
								FormatSniffer.SniffedFormat candidate;
								// MPEG-TS from a DnpDataSource is reported as the DRM content type
								// with score 1; other matches get 0.5.
								if ("video/MP2T".equals(mimeType) &&
										DrmErrorPolicy.isDrmSource(dataSource)) {
									candidate = new FormatSniffer.SniffedFormat("application/vnd.oma.skb.drm.content", 1.f, false);
								} else {
									candidate = new FormatSniffer.SniffedFormat(mimeType, 0.5f, false);
								}

								if (sniffedFormat == null || candidate.score > sniffedFormat.score) {
									sniffedFormat = candidate;
								}

								break;
							}

							final long elapsedTime = SystemClock.elapsedRealtime() - startTime;
							if (elapsedTime >= 6000L) {
								throw new Loader.LoadTimeoutException(elapsedTime, 6000L);
							}
						} catch (EOFException eof) {
						}
					}
				}

				// The manifest continues from where the header read stopped, so the cache holds
				// the full body; a failure only loses the cache, and the format is still reported.
				if (sniffedFormat != null && sniffedFormat.exact && !cancelled) {
					try {
						cachedManifest = cacheManifest(data, dataLength, reader);
					} catch (IOException e) {
						Logger.warn("Ibis.FormatSniffer", "failed to cache the manifest");
					}
				}

				if (sniffedFormat != null && "application/vnd.oma.skb.drm.content".equals(sniffedFormat.mimeType)) {
					if (DrmErrorPolicy.isDrmSource(dataSource)) {
						// For DRM content, a configured seek start at or beyond the source's start
						// position is replaced by a fixed value in the shared PlayerConfig.
						if (playerConfig.seekStartUs >= ((DnpDataSource)dataSource).getStartPositionUs()) {
							playerConfig.seekStartUs = -9223372036854775807L;
						}
					}
				}

				FormatSniffer.this.sniffedFormat = sniffedFormat;
			} finally {
                // Runs again on failure so the host is known even if open threw before the first
                // call; the null check keeps an earlier result.
                resolveHost();

				reader.close();
			}
		}

		private void resolveHost() {
			if (host == null) {
				// Prefers the host of the URI the source reports after open, falling back to the
				// request spec's host.
				String address = dataSpec.uri.getHost();
				host = PluginRequestUtil.resolveHostAddress(uri != null ? uri.getHost() : address);
			}
		}

		/**
		 * Copies the header bytes, then reuses data as the read buffer for the rest; going past
		 * 10485760 bytes (10 MiB) aborts with an IOException, and bytesLoaded grows so progress
		 * covers the whole manifest.
		 */
		private byte[] cacheManifest(byte[] data, int dataLength, InputStream inputStream) throws IOException {

			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			try {
				byteArrayOutputStream.write(data, 0, dataLength);

				while (true) {
					int read = inputStream.read(data);
					if (read == -1) {
						break;
					}

					byteArrayOutputStream.write(data, 0, read);
					if (byteArrayOutputStream.size() > 10485760) {
						throw new IOException("max cache size");
					}

					bytesLoaded += read;
				}

				return byteArrayOutputStream.toByteArray();
			} finally {
				MediaUtil.closeQuietly(byteArrayOutputStream);
			}
		}
	}

	private class SniffLoadCallback implements Loader.LoadCallback<FormatSniffer.SniffLoadable> {
		@Override
		public void onLoadCompleted(FormatSniffer.SniffLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {

			ManifestResult manifestResult = null;
			if (cachedManifest != null) {
				manifestResult = new ManifestResult(cachedManifest, dataSpec.uri, loadable.uri != null ? loadable.uri : dataSpec.uri, loadable.host,
						loadable.responseHeaders, elapsedRealtimeMs, loadDurationMs);
			}

			listener.onSniffed(loadable.uri, sniffedFormat != null ? sniffedFormat.mimeType : null, manifestResult);

			eventDispatcher.notifyLoadCompleted(loadable.dataSpec, 4, elapsedRealtimeMs, loadDurationMs, loadable.getBytesLoaded());
		}

		@Override
		public void onLoadCanceled(FormatSniffer.SniffLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
			if (filter == null) {
				return;
			}

			try {
				DrmBridge.StreamInfo streamInfo = PluginRequestUtil.buildRequest(loadable.dataSpec.uri, loadable.uri != null ? loadable.uri : loadable.dataSpec.uri, loadable.responseHeaders,
						loadable.host, loadable.getContentLength(), loadable.getBytesLoaded(), elapsedRealtimeMs, loadDurationMs);
				filter.prepareStream(streamInfo);
			} catch (DrmBridge.DrmException e) {
				filter.setErrorHandler(e);
			} catch (Exception e) {
				Logger.warn("Ibis.FormatSniffer", "Unexpected filter error : " + e.toString());
				e.printStackTrace();
			}
		}

		@Override
		public int onLoadError(FormatSniffer.SniffLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error) {
			// A TtmlException is final with action 3; any other error is parsed and classified,
			// giving 3 only for the service-specific DRM code and 0 otherwise.
			boolean fail = error instanceof TtmlException;
			eventDispatcher.notifyLoadError(loadable.dataSpec, 4, elapsedRealtimeMs,
					loadDurationMs, loadable.getBytesLoaded(), error, fail);

			final int loadErrorAction;
			if (fail) {
				loadErrorAction = 3;
			} else {
				ExceptionParser.ErrorInfo parsed = ExceptionParser.parse(error);
				loadErrorAction = DrmErrorPolicy.classifyDrmError(parsed.code);

				if (handler == null) {
					// Created lazily on the thread running this callback, which therefore needs a
					// Looper; cancel clears its queue.
					handler = new Handler();
				}

				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// Any IOException that loader.maybeThrowError throws reaches
							// listener.onError on the handler's thread, after this callback
							// returns.
							loader.maybeThrowError();
						} catch (IOException e) {
							listener.onError(e);
						}
					}
				});
			}

			if (filter == null) {
				return loadErrorAction;
			}

			// The filter is always consulted: a non-retriable action (above 1) is kept, a
			// retriable error the filter declines becomes 3, and one it accepts keeps its action;
			// filter failures also keep it.
			boolean retriable = true;
			if (loadErrorAction > 1) {
				retriable = false;
			}

			try {
				DrmBridge.StreamInfo streamInfo = PluginRequestUtil.buildRequest(loadable.dataSpec.uri, loadable.uri != null ? loadable.uri : loadable.dataSpec.uri, loadable.responseHeaders,
						loadable.host, loadable.getContentLength(), loadable.getBytesLoaded(), elapsedRealtimeMs, loadDurationMs);
				boolean needRetry = filter.shouldRetry(streamInfo, error, retriable);
				if (!retriable) {
					return loadErrorAction;
				}

				if (!needRetry) {
					return 3;
				}
			} catch (DrmBridge.DrmException e) {
				filter.setErrorHandler(e);
			} catch (Exception e) {
				Logger.warn("Ibis.FormatSniffer", "Unexpected filter error : " + e.toString());
				e.printStackTrace();
			}

			return loadErrorAction;
		}
	}

	private static class DashSniffer implements Sniffer {
		@Override
		public FormatSniffer.SniffedFormat sniff(byte[] data, int length) {
			float score = scoreDash(data, length);
			if (score > 0.f) {
				return new FormatSniffer.SniffedFormat("application/dash+xml", score, true);
			}

			return null;
		}

		private float scoreDash(byte[] data, int dataLength) {
			// Needs at least 4 bytes; a plain <MPD tag, or a prefixed :MPD element anywhere once a
			// '<' exists, scores 0.5.
			String MPD_NAMESPACE = "<MPD";

			if (dataLength < MPD_NAMESPACE.length()) {
				return 0.f;
			}

			String contents = new String(data);
			if (contents.contains(MPD_NAMESPACE)) {
				return 0.5f;
			}

			if (contents.contains("<")) {
				final String SUFFIX_NAMESPACE = ":MPD";
				if (contents.contains(SUFFIX_NAMESPACE)) {
					return 0.5f;
				}
			}

			return 0;
		}
	}

	private static class HlsSniffer implements Sniffer {
		@Override
		public FormatSniffer.SniffedFormat sniff(byte[] data, int dataLength) {
			float score = scoreHls(data, dataLength);
			if (score > 0.f) {
				return new FormatSniffer.SniffedFormat("application/x-mpegURL", score, true);
			}
			return null;
		}

		public float scoreHls(byte[] data, int dataLength) {
			String HLS_HEADER = "#EXTM3U";
			String CONTENT_CHECK = "#EXTINF";

			if (dataLength < HLS_HEADER.length()) {
				return 0.f;
			}

			// Either the playlist header or a segment tag anywhere in the decoded buffer scores
			// 0.5, once at least 7 bytes were read.
			String contents = new String(data).trim();
			if (contents.contains(HLS_HEADER)) {
				return 0.5f;
			}

			if (contents.contains(CONTENT_CHECK)) {
				return 0.5f;
			}

			return 0.f;
		}
	}

	private static class SmoothSniffer implements Sniffer {
		@Override
		public FormatSniffer.SniffedFormat sniff(byte[] data, int length) {
			float score = scoreSmooth(data, length);
			if (score > 0.f) {
				return new FormatSniffer.SniffedFormat("application/vnd.ms-sstr+xml", score, true);
			}
			return null;
		}

		private float scoreSmooth(byte[] data, int dataLength) {
			String SMOOTH_NAMESPACE = "SmoothStreamingMedia";
			if (dataLength < 0) {
				return 0.f;
			}

			// Requires at least 22 bytes: the name's 20 characters plus two.
			if (dataLength < SMOOTH_NAMESPACE.length() + 2) {
				return 0.f;
			}

			try {
				if (new String(data, "UTF-8").contains(SMOOTH_NAMESPACE)) {
					return 0.5f;
				}

				// Retried as UTF-16; Java takes byte order from a byte-order mark, otherwise
				// big-endian, and any decoding exception is swallowed, giving 0.
				if (new String(data, "UTF-16").contains(SMOOTH_NAMESPACE)) {
					return 0.5f;
				}

			} catch (Exception e) {
			}

			return 0.f;
		}
	}
}
