/*
 * A DataSpec is immutable: the two short constructors fill in defaults, and the with methods
 * return copies with one pair of fields replaced.
 */
package app.media.fragment;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a request to a DataSource: uri, HTTP method (1 GET, 2 POST) and body, stream
 * positions, request headers, cache key, flags, and the byte range (offset, and length -1 for
 * "to the end").
 */
public final class DataSpec {

	public static final int HTTP_METHOD_GET = 1;
	public static final int HTTP_METHOD_POST = 2;

	public final Uri uri;
	public final int httpMethod;
	public final byte[] httpBody;
	public final long position;
	public final long absolutePosition;
	public final Map<String, String> headers;
	public final String key;
	public final int flags;
	public final long offset;
	public final long length;

	public DataSpec(Uri uri, int flags) {
		// No body gives GET; both positions are 0, length -1 means read to the end, and there is
		// no key.
		this(uri, null, 0, 0, -1, null, flags);
	}

	public DataSpec(Uri uri, byte[] httpBody, long absolutePosition, long position, long length,
			String key, int flags) {
		// This constructor takes absolutePosition before position, but the full one takes position
		// first; the call puts them back in order. The offset starts equal to position.
		this(uri, httpBody != null ? HTTP_METHOD_POST : HTTP_METHOD_GET, httpBody, position,
				absolutePosition, Collections.<String, String>emptyMap(), key, flags, position, length);
	}

	public DataSpec(Uri uri, int httpMethod, byte[] httpBody, long position, long absolutePosition,
			Map<String, String> headers, String key, int flags, long offset, long length) {
		this.uri = uri;
		this.httpMethod = httpMethod;
		this.httpBody = httpBody;
		this.position = position;
		this.absolutePosition = absolutePosition;
		// A null headers map becomes an empty one, so callers can iterate headers without a null
		// check.
		this.headers = headers != null ? headers : Collections.<String, String>emptyMap();
		this.key = key;
		this.flags = flags;
		this.offset = offset;
		this.length = length;
	}

	public DataSpec withUriAndHeaders(Uri uri, Map<String, String> headers) {
		return new DataSpec(uri, httpMethod, httpBody, position, absolutePosition, headers, key, flags,
				offset, length);
	}

	public DataSpec withOffsetAndLength(long offset, long length) {
		return new DataSpec(uri, httpMethod, httpBody, position, absolutePosition, headers, key, flags,
				offset, length);
	}

	@Override
	public String toString() {
		// Headers and the body are left out of the text.
		return "DataSpec[" + uri + ", " + offset + ", " + length + ", " + key + ", " + flags + "]";
	}
}
