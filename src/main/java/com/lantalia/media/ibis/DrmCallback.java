/*
 * Carries out the MediaDrmCallback steps for one DRM session, passing license work to a DrmBridge
 * and doing provisioning over plain HTTP. selectUuid sorts the offered schemes by the bridge's
 * scheme order, lets the bridge pick one, and stores it in selectedDrm, which requestKeyResponse
 * later sends with the license request. requestKeyResponse registers a bridge listener, sends the
 * request, and then blocks on this object's monitor until setKeyResponse or notifyError wakes it.
 * Each instance takes a session id from a static counter, and that id tags both the requests and
 * the results it delivers.
 */
package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.media.fragment.DrmBridge;
import app.media.fragment.DrmInitData;
import app.media.fragment.DrmUuids;
import app.media.fragment.HeaderParser;
import app.media.fragment.HttpRequestClient;
import app.media.fragment.MediaDrmBridge;
import app.media.fragment.MediaDrmCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DrmCallback implements MediaDrmCallback {

	private final DrmBridge drmManager;
	private final PlayerConfig config;
	private int sessionId;
	private DrmBridge.DrmPayload selectedDrm;

	private byte[] keyResponse = null;
	private int errorCode = 0;
	private String errorMessage = null;

	/**
	 * Counts constructions; each new instance takes the next value, starting at 1, as its
	 * sessionId.
	 */
	private static int instanceCount = 0;

	public DrmCallback(DrmBridge drmManager, PlayerConfig config) {
		this.drmManager = drmManager;
		this.config = config;
		this.sessionId = (++instanceCount);
	}

	/**
	 * Sorts payloads by where their UUID appears in drmManager.getSchemeUuids(), e.g. with the
	 * list [A, B], A (index 0) comes before B (index 1); a UUID that is not listed gets index -1
	 * and sorts first.
	 */
	private class PriorityComparator implements Comparator<DrmBridge.DrmPayload> {

		private final List<UUID> priorities;

		@Override
		public int compare(DrmBridge.DrmPayload a, DrmBridge.DrmPayload b) {
			return comparePriority(a, b);
		}

		PriorityComparator(DrmBridge drmManager) {
			priorities = Arrays.asList(drmManager.getSchemeUuids());
		}

		public int comparePriority(DrmBridge.DrmPayload a, DrmBridge.DrmPayload b) {
			// Payload names must be UUID strings, as selectUuid builds them with uuid.toString();
			// otherwise UUID.fromString throws IllegalArgumentException.
			int ai = priorities.indexOf(UUID.fromString(a.name));
			int bi = priorities.indexOf(UUID.fromString(b.name));
			return ai - bi;
		}
	};

	@Override
	public UUID selectUuid(UUID[] uuids, DrmInitData.SchemeData[] datas) throws Exception {

		List<DrmBridge.DrmPayload> payloads = new ArrayList<>();
		// uuids and datas are parallel arrays; datas must be at least as long as uuids, or the
		// loop throws.
		for (int i = 0; i < uuids.length; ++i) {
			UUID uuid = uuids[i];
			DrmInitData.SchemeData data = datas[i];
			DrmBridge.DrmPayload payload = new DrmBridge.DrmPayload(uuid.toString(), data.data, null);
			payloads.add(payload);
		}
		
		// The list is empty only when no UUIDs were offered.
		if (payloads.isEmpty()) {
			Logger.warn("Ibis.Callback", "no supported uuid");
			return null;
		}
		
		Collections.sort(payloads, new PriorityComparator(drmManager));
		DrmBridge.DrmPayload selected = drmManager.selectPayload(payloads
				.toArray(new DrmBridge.DrmPayload[payloads.size()]));
		if (selected == null) {
			Logger.warn("Ibis.Callback", "plugin didn't choose a protection system");
			return null;
		}

		// Stored for sendRequest in requestKeyResponse, so selectUuid must succeed before a key
		// request or null is sent instead.
		this.selectedDrm = selected;
		return UUID.fromString(selected.name);
	}

	@Override
	public HashMap<String, String> getKeyRequestProperties(UUID uuid)
			throws Exception {

		HashMap<String, String> headers = new HashMap<>();

		// Widevine and unknown schemes get an empty map; PlayReady gets PRCustomData only when
		// custom data is configured.
		if (uuid.equals(DrmUuids.WIDEVINE_UUID)) {
			// Widevine requests carry no extra properties
		} else if (uuid.equals(DrmUuids.PLAYREADY_UUID)) {
			if (!TextUtils.isEmpty(config.playReadyCustomData)) {
				headers.put("PRCustomData", config.playReadyCustomData);
			}
		}

		return headers;
	}

	@Override
	public Map<String, Object> getDrmProperties(UUID uuid) throws Exception {

		// Widevine gets an empty, modifiable map; PlayReady and every other scheme get null.
		if (uuid.equals(DrmUuids.WIDEVINE_UUID)) {

			Map<String, Object> properties = new HashMap<String, Object>(1);

			return properties;

		} else if (uuid.equals(DrmUuids.PLAYREADY_UUID)) {

			return null;
		}
		return null;
	}

	@Override
	public byte[] executeProvisionRequest(UUID uuid,
			MediaDrmBridge.ProvisionRequestData request) throws Exception {

		String url = request.getUrl();
		byte[] data = request.getData();
		byte[] requestData;

		if (uuid.equals(DrmUuids.WIDEVINE_UUID)) {

			// For Widevine, the provisioning data goes into the URL query as signedRequest,
			// decoded with the platform default charset, and the body is sent empty; other schemes
			// send the data as the body.
			url += "&signedRequest=" + new String(data);
			requestData = new byte[0];

		} else {
			requestData = data;
		}

		HttpRequestClient.HttpResponse response = new HttpRequestClient().execute(url, null,
				requestData);

		// Any unsuccessful HTTP status becomes an IOException that carries the code.
		if (!response.isSuccessful()) {
			throw new IOException("HTTP status code " + response.statusCode);
		}

		return response.body;
	}

	@Override
	public byte[] executeKeyRequest(UUID uuid,
			MediaDrmBridge.KeyRequestData request) throws Exception {

		KeyResponse response = requestKeyResponse(uuid, request);

		// Integer division by 100 accepts any status from 200 to 299.
		if ((response.statusCode / 100) != 2) {
			throw new DrmCallbackException("IO exception");
		}

		return response.data;
	}

	@Override
	@NonNull
	public KeyResponse requestKeyResponse(UUID uuid,
			MediaDrmBridge.KeyRequestData request) throws Exception {

		// Replaces the bridge's listener on each request: error events fill the error fields and
		// binary events fill the key response, and both wake the waiting thread.
		drmManager.setEventListener(new DrmBridge.DrmEventListener() {

			@Override
			public void onEvent(int eventType, int code, String message) {
				notifyError(code, message);
			}

			@Override
			public void onBinaryEvent(int type, byte[] data) {
				setKeyResponse(data);
			}
		});

		Map<String, String> headers = new HashMap<String, String>();
		String defaultUrl = null;

		// For each scheme, the configured header string is parsed first, then the assertion header
		// is added, and a default User-Agent is added only if the parsed headers carry none.
		if (uuid.equals(DrmUuids.PLAYREADY_UUID)) {
			defaultUrl = config.playReadyLicenseUrl;

			if (!TextUtils.isEmpty(config.playReadyHeaders)) {
				HeaderParser.parseHeaders(headers, config.playReadyHeaders);
			}
			if (!TextUtils.isEmpty(config.playReadyCustomData)) {
				HeaderParser.addHeader(headers, "AcquireLicenseAssertion",
						config.playReadyCustomData);
			}

			HeaderParser.addHeaderIfAbsent(headers, "User-Agent",
					"AcmeVideoAgent (default; playready)");

		} else if (uuid.equals(DrmUuids.WIDEVINE_UUID)) {
			defaultUrl = config.widevineLicenseUrl;

			if (!TextUtils.isEmpty(config.widevineHeaders)) {
				HeaderParser.parseHeaders(headers, config.widevineHeaders);
			}
			if (!TextUtils.isEmpty(config.widevineAssertion)) {
				HeaderParser.addHeader(headers, "AcquireLicenseAssertion",
						config.widevineAssertion);
			}

			HeaderParser.addHeaderIfAbsent(headers, "User-Agent",
					"AcmeVideoAgent (default; widevine)");

		} else {
			HeaderParser.addHeaderIfAbsent(headers, "User-Agent",
					"AcmeVideoAgent (default)");
		}

		// A configured license URL takes precedence over the one in the DRM request.
		final String licenseUrl = (defaultUrl != null) ? defaultUrl : request
				.getDefaultUrl();
		DrmBridge.LicenseRequest licenseRequest = new DrmBridge.LicenseRequest(uuid,
				Uri.parse(licenseUrl), headers, request.getData());

		// Clears any error code left by an earlier request so it cannot end the wait below at
		// once.
		setError(0, null);
		drmManager.sendRequest(sessionId, uuid, licenseRequest, selectedDrm);

		// The check and the wait share the monitor that setKeyResponse and notifyError lock, so a
		// reply that arrives between sendRequest and here is seen and does not leave the thread
		// waiting.
		synchronized (this) {
			if (keyResponse == null && errorCode == 0) {
				wait();
			}
		}

		if (errorCode != 0) {
			// An empty message is replaced with "network error " and the code, e.g. "network error
			// 7".
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = "network error " + errorCode;
			}
			throw new DrmCallbackException(errorCode, errorMessage);
		}

		// On success the status is always reported as 200, with no headers.
		return new KeyResponse(licenseUrl, 200, null,
				keyResponse);
	}

	/**
	 * Called from the bridge listener, usually on another thread; notifyAll releases
	 * requestKeyResponse.
	 */
	public void setKeyResponse(byte[] result) {
		synchronized (this) {
			keyResponse = result;
			this.notifyAll();
		}
	}

	private void setError(int code, String msg) {
		errorCode = code;
		errorMessage = msg;
	}

	public void notifyError(int code, String msg) {
		setError(code, msg);
		synchronized (this) {
			this.notifyAll();
		}
	}

	@Override
	public void reportError(UUID uuid, Throwable th) throws Exception {

		// A non-null throwable is mapped by ExceptionParser to a code and delivered with its
		// toString text; null delivers a default DrmResult for this session.
		if (th != null) {
			ExceptionParser.ErrorInfo errorInfo = ExceptionParser.parse(th);
			drmManager.deliverResult(sessionId, new DrmBridge.DrmResult(errorInfo.code,
					th.toString()));
		} else {
			drmManager.deliverResult(sessionId, new DrmBridge.DrmResult());
		}
	}

}
