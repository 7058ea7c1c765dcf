package app.media.fragment;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * A manifest fetched while sniffing a source, kept so that the media source need not load it
 * again: its bytes, the requested and the final uri, the server host, the response headers and
 * the load times.
 */
public final class ManifestResult {

	public final byte[] data;
	public final Uri uri;
	public final Uri redirectedUri;
	public final String host;
	public final Map<String, List<String>> responseHeaders;
	public final long elapsedRealtimeMs;
	public final long loadDurationMs;

	public ManifestResult(byte[] data, Uri uri, Uri redirectedUri, String host,
			Map<String, List<String>> responseHeaders, long elapsedRealtimeMs, long loadDurationMs) {
		this.data = data;
		this.uri = uri;
		this.redirectedUri = redirectedUri;
		this.host = host;
		this.responseHeaders = responseHeaders;
		this.elapsedRealtimeMs = elapsedRealtimeMs;
		this.loadDurationMs = loadDurationMs;
	}
}
