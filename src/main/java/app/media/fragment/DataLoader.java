package app.media.fragment;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loader which load data from file or by http.
 * It doesn't support ongoing cancel.
 */
public class DataLoader {
	
	/**
	 * Reads the whole resource into memory.
	 */
	public static byte[] loadBytes(Uri uri) throws IOException {
		Response2 response = load(uri);
		
		if (response != null) {
			return response.getData();
		} 
		
		return null;
	}
	
	/**
	 * Load data from given uri.
	 * @param uri
	 * @return Response2
	 * @throws IOException
	 */
	public static Response2 load(Uri uri) throws IOException {
		if (uri == null) {
			throw new IllegalArgumentException();
		}
		
		Response2 res = null;
		String scheme = uri.getScheme();
		
		// A URI without a scheme is treated as a file path; any scheme other than file, http or
		// https raises IOException.
		if (scheme == null || scheme.equals("file")) {
			res = loadFile(uri.toString());
		} else if (scheme.equals("http") || scheme.equals("https")) {
			res = loadUrl(uri.toString());
		} else {
			throw new IOException("unsupported URI scheme: " + scheme);
		}
		
		return res;
	}

	/**
	 * Load data from given file path.
	 * @param filePath Local file path.
	 * @return Response2 Object
	 * @throws IOException
	 */
	public static Response2 loadFile(String filePath) throws IOException {
		InputStream in = null;
		
		try {
			in = new FileInputStream(filePath);
			byte[] data = readFully(in);

			// File responses carry no headers and response code 0.
			return new Response2(data, "file", null, 0);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}
	
	/**
	 * Load data from given url.
	 * @param urlString http url.
	 * @return Response2 Object
	 * @throws IOException
	 */
	private static Response2 loadUrl(final String urlString) throws IOException{
		return loadUrlWithOptions(urlString, null);
	}
	
	/**
	 * Load data from given url with request options.
	 * @param urlString http url.
	 * @param options request options
	 * @return Response2 Object
	 * @throws IOException
	 */
	private static Response2 loadUrlWithOptions(final String urlString,final RequestOptions options) throws IOException{
		return executeRequest(urlString, options, null, null);
	}
	
	/**
	 * Execute http request with optional method and header settings.
	 * @param urlString Request url
	 * @param options Request options
	 * @param headers Http headers
	 * @param postData Post data
	 * @return Response2 Object
	 * @throws IOException
	 */
	public static Response2 executeRequest(final String urlString, RequestOptions options, HeaderField[] headers, byte[] postData) throws IOException, MalformedURLException {
		
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream in = null;
		
		try {
			if (options == null) {
				options = new RequestOptions();
			}
			
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			// The same timeout bounds connecting and each read; the default is 5000 ms.
			conn.setConnectTimeout(options.timeoutMs);
			conn.setReadTimeout(options.timeoutMs);
			conn.setInstanceFollowRedirects(true);
			
			// POST is used only for non-empty postData; null or empty data sends GET.
			if (postData != null && postData.length != 0) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
			} else {
				conn.setRequestMethod("GET");
				conn.setDoOutput(false);
			}
			
			if (headers != null) {
				for (int i = 0; i < headers.length; i++) {
					conn.setRequestProperty(headers[i].name, headers[i].value);
				}	
			}
			
			conn.connect();
			
			// The body is written after connect and before the response code is read.
			if (conn.getRequestMethod().equals("POST")) {
				out = conn.getOutputStream();
				out.write(postData);
			}
			
			// The status is read before the body; getInputStream throws IOException for error
			// statuses, so such responses are never returned.
			int resCode = conn.getResponseCode();
			
			Map<String, List<String>> map = conn.getHeaderFields();
			
			in = new BufferedInputStream(conn.getInputStream());
			byte[] data = readFully(in);
			
			return new Response2(data, url.getProtocol(), map, resCode);
			
		} finally {
			// Cleanup runs on success and failure alike, and the connection is disconnected last.
			if (in != null) {
				in.close();
			}
			
			if (out != null) {
				out.close();
			}
			
			if (conn != null) {
				conn.disconnect();
			}
		}
		
	}

	private static byte[] readFully(InputStream in) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
		
		byte[] buf = new byte[4096];
		int n;
		
		// Reads until end of stream, with no size limit.
		while((n = in.read(buf, 0, 4096)) != -1) {
			baos.write(buf, 0, n);
		}
		
		return baos.toByteArray();
	}
	
	/**
	 * Http Response2 object.
	 *
	 */
	public static class Response2 {
		private byte[] data;
		private String protocol;
		private Map<String, List<String>> headers;
		private int responseCode;
		
		Response2(byte[] data, String protocol, Map<String, List<String>> headers, int responseCode) {
			this.data = data;
			this.protocol = protocol;
			this.headers = headers;
			this.responseCode = responseCode;
		}
		
		public byte[] getData() {
			return data;
		}
		
		public int getResponseCode() {
			return responseCode;
		}
		
		/** Returns the values of the header whose name matches the key, ignoring case. */
		public String[] getHeaderValues(String key) {
			if (headers != null) {
				Set<String> keySet = headers.keySet();
				for (String k : keySet) {
					// HttpURLConnection keys the status line under null, so a null key finds it;
					// otherwise the first case-insensitive match wins.
					if ((k == null && key == null) || (k != null && k.equalsIgnoreCase(key))) {
						List<String> list = headers.get(k);
						return list.toArray(new String[list.size()]);
					}
				}
			}
			// A missing header, or a file response, gives an empty array, never null.
			return new String[0];
		}
	}
	
	public static class HeaderField {
		String name;
		String value;
	}
	
	public static class RequestOptions {
		int timeoutMs = 5000;
	}
}
