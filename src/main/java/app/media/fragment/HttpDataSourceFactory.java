package app.media.fragment;

import com.lantalia.media.ibis.PlayerConfig;

/**
 * Makes DefaultHttpSource instances with one user agent and listener; the player config, when
 * given, sets the connect and read timeouts.
 */
public final class HttpDataSourceFactory implements HttpDataSource.Factory {

	private static final int DEFAULT_TIMEOUT_MS = 8000;

	private final String userAgent;
	private final TransferListener<? super DataSource> listener;
	private final int timeoutMs;

	public HttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener,
			PlayerConfig config) {
		this.userAgent = userAgent;
		this.listener = listener;
		this.timeoutMs = config != null ? (int) config.connectTimeoutMs : DEFAULT_TIMEOUT_MS;
	}

	@Override
	public HttpDataSource createDataSource() {
		return new DefaultHttpSource(userAgent, listener, timeoutMs, timeoutMs);
	}
}
