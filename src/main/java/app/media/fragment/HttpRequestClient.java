/*
 * execute makes one pass of its loop per hop. Each pass opens a connection with automatic
 * redirects off and sends the headers and any body. It then either follows a 3xx Location to the
 * next URL or reads the final body and returns the status, headers and bytes. The static helpers
 * fill the header map that execute takes.
 */
package app.media.fragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Blocking HTTP client for DRM provisioning and license requests: POST when there is a body, GET
 * otherwise, following up to maxRedirects redirects.
 */
public class HttpRequestClient {

	private final int maxRedirects;

	public HttpRequestClient() {
		this(5);
	}

	public HttpRequestClient(int maxRedirects) {
		this.maxRedirects = maxRedirects;
	}

	public static void addHeader(Map<String, String> headers, String name, String value) {
		headers.put(name, value);
	}

	/**
	 * Adds "name: value" pairs separated by ';' or line breaks; pairs without a colon are skipped.
	 */
	public static void parseHeaders(Map<String, String> headers, String text) {
		// Splits at the first colon, so "A: 1; B : 2\nC; X: a:b" gives A=1, B=2 and X=a:b. C has
		// no colon and is skipped, as is a line starting with a colon. A repeated name overwrites
		// the earlier value.
		for (String line : text.split("[;\\r\\n]+")) {
			int colon = line.indexOf(':');
			if (colon > 0) {
				addHeader(headers, line.substring(0, colon).trim(), line.substring(colon + 1).trim());
			}
		}
	}

	public HttpResponse execute(String url, Map<String, String> headers, byte[] body) throws IOException {
		String location = url;
		for (int redirects = 0; ; redirects++) {
			HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
			try {
				// Redirects are followed here by hand, so each hop resends the same method,
				// headers and body, and the hop count stays bounded by maxRedirects.
				connection.setInstanceFollowRedirects(false);
				connection.setRequestMethod(body != null ? "POST" : "GET");
				if (headers != null) {
					for (Map.Entry<String, String> header : headers.entrySet()) {
						connection.setRequestProperty(header.getKey(), header.getValue());
					}
				}
				if (body != null) {
					connection.setDoOutput(true);
					connection.setFixedLengthStreamingMode(body.length);
					OutputStream out = connection.getOutputStream();
					out.write(body);
					out.close();
				}
				int statusCode = connection.getResponseCode();
				String redirect = connection.getHeaderField("Location");
				// With maxRedirects 5, hops 0 to 4 are followed and the sixth 3xx is returned as
				// the response. A 3xx without a Location header is returned as is.
				if (statusCode >= 300 && statusCode < 400 && redirect != null && redirects < maxRedirects) {
					// Resolves a relative Location against the URL of the current hop.
					location = new URL(new URL(location), redirect).toString();
					continue;
				}
				// Status 400 and above reads the error stream, which can be null; the body then
				// stays empty.
				InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
				byte[] responseBody = new byte[0];
				if (in != null) {
					try {
						responseBody = Util.toByteArray(in);
					} finally {
						MediaUtil.closeQuietly(in);
					}
				}
				return new HttpResponse(statusCode, connection.getHeaderFields(), responseBody);
			} finally {
				// This finally runs on continue as well as on return, so each hop's connection is
				// disconnected before the next one opens.
				connection.disconnect();
			}
		}
	}

	public static final class HttpResponse {

		public final int statusCode;
		public final Map<String, List<String>> headers;
		public final byte[] body;

		public HttpResponse(int statusCode, Map<String, List<String>> headers, byte[] body) {
			this.statusCode = statusCode;
			this.headers = headers;
			this.body = body;
		}

		public boolean isSuccess() {
			return statusCode >= 200 && statusCode < 300;
		}
	}
}
