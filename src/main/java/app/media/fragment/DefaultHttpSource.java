/*
 * open builds the request, sends it, checks for a 2xx status and records how many bytes are left.
 * read then pulls from the response stream, counts that figure down and reports each chunk to the
 * listener. close tears the connection down. The connection, stream, remaining count and started
 * flag all belong to the current open, so calls go open, reads, then close.
 */
package app.media.fragment;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An HttpDataSource over HttpURLConnection: GET, or POST with the DataSpec's body, asking for the
 * DataSpec's byte range and following redirects.
 */
public class DefaultHttpSource implements HttpDataSource {

	/**
	 * The short constructor uses this for both the connect and the read timeout.
	 */
	private static final int DEFAULT_TIMEOUT_MS = 8000;

	private final String userAgent;
	private final TransferListener<? super DefaultHttpSource> listener;
	private final int connectTimeoutMs;
	private final int readTimeoutMs;
	/**
	 * These are applied on every open, before the DataSpec's own headers.
	 */
	private final Map<String, String> requestProperties = new HashMap<>();

	private HttpURLConnection connection;
	private InputStream inputStream;
	private long bytesRemaining;
	private boolean transferStarted;

	public DefaultHttpSource(String userAgent, TransferListener<? super DefaultHttpSource> listener) {
		this(userAgent, listener, DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS);
	}

	public DefaultHttpSource(String userAgent, TransferListener<? super DefaultHttpSource> listener,
			int connectTimeoutMs, int readTimeoutMs) {
		this.userAgent = userAgent;
		this.listener = listener;
		this.connectTimeoutMs = connectTimeoutMs;
		this.readTimeoutMs = readTimeoutMs;
	}

	@Override
	public void setRequestProperty(String name, String value) {
		requestProperties.put(name, value);
	}

	@Override
	public long open(DataSpec dataSpec) throws IOException {
		connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
		connection.setConnectTimeout(connectTimeoutMs);
		connection.setReadTimeout(readTimeoutMs);
		connection.setInstanceFollowRedirects(true);
		// Order matters: DataSpec headers override same-named request properties, and a non-null
		// userAgent overrides both.
		for (Map.Entry<String, String> property : requestProperties.entrySet()) {
			connection.setRequestProperty(property.getKey(), property.getValue());
		}
		for (Map.Entry<String, String> header : dataSpec.headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		if (userAgent != null) {
			connection.setRequestProperty("User-Agent", userAgent);
		}
		// Offset 100 with length 50 gives bytes=100-149, and offset 100 with length -1 gives
		// bytes=100-. Offset 0 with length -1 sends no Range header.
		if (dataSpec.offset > 0 || dataSpec.length != -1) {
			String range = "bytes=" + Math.max(0, dataSpec.offset) + "-";
			if (dataSpec.length != -1) {
				range += Math.max(0, dataSpec.offset) + dataSpec.length - 1;
			}
			connection.setRequestProperty("Range", range);
		}
		// The method follows from whether a body is present. The body is written before
		// getResponseCode, which sends the request.
		if (dataSpec.httpBody != null) {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setFixedLengthStreamingMode(dataSpec.httpBody.length);
			OutputStream out = connection.getOutputStream();
			out.write(dataSpec.httpBody);
			out.close();
		}
		int responseCode = connection.getResponseCode();
		if (responseCode < 200 || responseCode > 299) {
			// transferStarted is still false here, so the listener gets no end event for a failed
			// open.
			close();
			throw new IOException("Response code: " + responseCode + " for " + dataSpec.uri);
		}
		long contentLength = connection.getContentLength();
		// getContentLength is -1 when the server gives no length, so -1 means unknown.
		bytesRemaining = dataSpec.length != -1 ? dataSpec.length : contentLength;
		inputStream = connection.getInputStream();
		transferStarted = true;
		if (listener != null) {
			listener.onTransferStart(this, dataSpec);
		}
		return bytesRemaining;
	}

	@Override
	public int read(byte[] buffer, int offset, int readLength) throws IOException {
		// When no bytes remain, read returns end of input (-1); a zero-length request returns 0.
		if (bytesRemaining == 0 || readLength == 0) {
			return bytesRemaining == 0 ? -1 : 0;
		}
		// With 10 bytes left and a 4096-byte request, only 10 are read; the cast is exact because
		// the minimum never exceeds readLength.
		int toRead = bytesRemaining == -1 ? readLength : (int) Math.min(readLength, bytesRemaining);
		int read = inputStream.read(buffer, offset, toRead);
		if (read == -1) {
			return -1;
		}
		if (bytesRemaining != -1) {
			bytesRemaining -= read;
		}
		if (listener != null) {
			listener.onBytesTransferred(this, read);
		}
		return read;
	}

	@Override
	public Uri getUri() {
		return connection == null ? null : Uri.parse(connection.getURL().toString());
	}

	@Override
	public Map<String, List<String>> getResponseHeaders() {
		return connection == null ? Collections.<String, List<String>>emptyMap() : connection.getHeaderFields();
	}

	@Override
	public void close() throws IOException {
		// The finally block still disconnects and reports the end if closing the stream throws.
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} finally {
			inputStream = null;
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
			if (transferStarted) {
				// Clearing the flag first means a second close does not report the end again.
				transferStarted = false;
				if (listener != null) {
					listener.onTransferEnd(this);
				}
			}
		}
	}
}
