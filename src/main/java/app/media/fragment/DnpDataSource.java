package app.media.fragment;

import android.net.Uri;

import com.evtavik.drm.SkDrmAgent;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the data source of protected (DNP) streams. Reading them means decrypting each
 * packet through the native DRM agent (SkDrmAgent), whose library cannot be had here, so open()
 * fails as the agent does: with its DrmException, which DrmErrorPolicy turns into a
 * DelayedRetryException.
 */
public class DnpDataSource implements DataSource {

	/**
	 * An error after which the load is retried once delayMs has passed.
	 */
	public static final class DelayedRetryException extends IOException {

		public final long delayMs;

		public DelayedRetryException(IOException cause, long delayMs) {
			super(cause);
			this.delayMs = delayMs;
		}
	}

	private final long startPositionUs;

	public DnpDataSource(long startPositionUs) {
		this.startPositionUs = startPositionUs;
	}

	/**
	 * Where in the stream reading starts, in microseconds.
	 */
	public long getStartPositionUs() {
		return startPositionUs;
	}

	@Override
	public long open(DataSpec dataSpec) throws IOException {
		throw SkDrmAgent.CreateDrmException(new UnsatisfiedLinkError("DRM agent library not available"));
	}

	@Override
	public int read(byte[] buffer, int offset, int readLength) throws IOException {
		throw new IOException("not opened");
	}

	@Override
	public Uri getUri() {
		return null;
	}

	@Override
	public Map<String, List<String>> getResponseHeaders() {
		return Collections.emptyMap();
	}

	@Override
	public void close() {
	}
}
