/*
 * Fetches a URL over HTTP and hands the response body to an InputStreamParser, returning whatever
 * it produces. As a Callable it can run on an executor. Each call opens its own connection, and
 * the finally block closes both streams and disconnects whether parsing succeeds or throws.
 */
package com.evtavik.nads.internal.sdk.vast;

import android.support.annotation.NonNull;

import com.evtavik.nads.internal.sdk.task.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class VastRequestTask<T> implements Callable<T> {
	private static final String TAG = "SKBNAD-" + VastRequestTask.class.getSimpleName();

	private String url;
	private InputStreamParser<T> parser;

	public VastRequestTask(String url, InputStreamParser<T> parser) {
		this.url = url;
		this.parser = parser;
	}

	@Override
	public @NonNull  T call() throws IOException {
		InputStream responseInputStream = null, errorInputStream = null;
		HttpURLConnection connection = null;
		try {
			URL netUrl = new URL(url);
			connection = (HttpURLConnection) netUrl.openConnection();
			// Both the connect wait and the read wait are capped at 3000 ms. A slower server makes
			// the call fail with an IOException such as SocketTimeoutException.
			connection.setReadTimeout(3000);
			connection.setConnectTimeout(3000);

			DebugLog.d(TAG, "[Timing] sending ad request: uri={}", url);

			if (connection == null) {
				DebugLog.w(TAG, "[Timing] Vast failed: connection is not established. url={}", url);
			} else if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				errorInputStream = connection.getErrorStream();
				DebugLog.w(TAG, "[Timing] Vast failed: not ok={}", connection.getResponseCode());
			} else {
				DebugLog.i(TAG, "[Timing] Vast success. uri={}", url);
			}

			// For status codes of 400 and above, getInputStream throws IOException, which leaves
			// call after the finally block has run.
			responseInputStream = connection.getInputStream();
			return parser.parseInputStream(responseInputStream);
		} finally {
			try {
				if (responseInputStream != null) responseInputStream.close();
				if (errorInputStream != null) errorInputStream.close();
				if (connection != null) connection.disconnect();
			} catch (Exception e) {}
		}
	}
}
