/*
 * Formats media player events into log lines and writes them through LogWriter. Simple events
 * produce one line under a settable tag. Manifest and fragment requests, responses and errors are
 * expanded by a StringBuilder into a block framed by start and end markers, with one line per
 * field and per header, and these always go under the fixed "MediaLog" tag. Info events are
 * labelled by looking up the what code in a map built once in the constructor, and unknown codes
 * show as [UNKNOWN]. Errors are written at error level, requests and responses at debug level.
 */
package com.evtavik.btvmobile.zeta.media;

import android.text.TextUtils;
import android.util.Log;

import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.HashMap;
import java.util.Map;

class MediaLogger {
	/**
	 * Maps player info codes to bracketed labels. Each label starts with a space so
	 * describeInfoCode's result can be appended straight after the numbers.
	 */
	private Map<Integer, String> infoMessages;
	/**
	 * Only the one-line event methods use this tag. setTag changes it for later calls, and the
	 * manifest and fragment methods ignore it.
	 */
	private String tag = "MediaLog";

	MediaLogger() {
		populateInfoMessages();
	}

	void setTag(String tag) {
		this.tag = tag;
	}

	private void populateInfoMessages() {
		infoMessages = new HashMap<>();
		infoMessages.put(3, " [MEDIA_INFO_VIDEO_RENDERING_START]");
		infoMessages.put(704, " [MEDIA_INFO_MAX_BUFFER_SIZE]");
		infoMessages.put(1000002, " [MEDIA_INFO_CURRENT_BANDWIDTH]");
		infoMessages.put(1000001, " [MEDIA_INFO_BUFFER_STATUS]");
		infoMessages.put(701, " [MEDIA_INFO_BUFFERING_START]");
		infoMessages.put(702, " [MEDIA_INFO_BUFFERING_END]");
		infoMessages.put(700, " [MEDIA_INFO_VIDEO_TRACK_LAGGING]");
		infoMessages.put(2000001, " [MEDIA_INFO_STREAM_BANDWIDTH_CHANGED]");
	}

	void logPrepared() {
		LogWriter.i(tag, "onPrepared()");
	}

	void logSeekComplete(com.lantalia.media.d mp) {
		// Starts empty so the line is still written, without a position, when mp is null or
		// reading the position throws. The exception is printed but not rethrown.
		String pos = "";

		try {
			pos = mp == null ? "" : String.valueOf(mp.getCurrentPosition());
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogWriter.i(tag, "onSeekComplete() " + pos);
	}

	void logVideoSizeChanged(int width, int height) {
		LogWriter.i(tag, "onVideoSizeChanged() " + width + ", " + height);
		// Written both through LogWriter and directly to the platform log.
		Log.i(tag, "onVideoSizeChanged() " + width + ", " + height);
	}

	void logError(int what, int extra) {
		LogWriter.e(tag, "onError() " + what + ", " + extra);
	}

	void logCompletion() {
		LogWriter.i(tag, "onCompletion()");
	}

	void logManifestRequest(com.lantalia.media.callback.ManifestCallback.ManifestRequest request) {
		// This line is written before the null check, so a null request still leaves a trace with
		// no body.
		LogWriter.d("MediaLog", "onManifestRequest()");

		if (request == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();

		sb.append("\nmanifest request log start--------------------------------------------------\n");
		sb.append("uri: ").append(request.uri).append("\n");

		// A null or empty header map adds no header lines. Each entry is indented two spaces and
		// written as key, value.
		if (request.headers != null && !request.headers.isEmpty()) {
			for (Map.Entry<String, String> entry : request.headers.entrySet()) {
				sb.append("  header: ").append(entry.getKey()).append(", ").append(entry.getValue()).append("\n");
			}
		}

		sb.append("manifest request log end --------------------------------------------------\n");

		LogWriter.d("MediaLog", sb.toString());
	}

	void logManifestResponse(com.lantalia.media.callback.ManifestCallback.ManifestResponse response) {
		// Unlike the other request, response and error methods, this one writes nothing at all for
		// a null response, because it has no leading one-line entry.
		if (response == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();

		sb.append("\nmanifest response log start--------------------------------------------------\n");
		sb.append("uri: ").append(response.uri).append("\n");
		sb.append("fragmentSequence: ").append(response.fragmentSequence).append("\n");
		sb.append("fragmentNumber: ").append(response.fragmentNumber).append("\n");
		// Fields are appended in a fixed order, one per line, as name: value.
		sb.append("fragmentDurationUs: ").append(response.fragmentDurationUs).append("\n");
		sb.append("bitrate: ").append(response.bitrate).append("\n");
		sb.append("loadSize: ").append(response.loadSize).append("\n");
		sb.append("loadDurationMs: ").append(response.loadDurationMs).append("\n");
		sb.append("elapsedRealtimeMs: ").append(response.elapsedRealtimeMs).append("\n");

		if (response.headers != null && !response.headers.isEmpty()) {
			for (Map.Entry<String, String> entry : response.headers.entrySet()) {
				sb.append("  header: ").append(entry.getKey()).append(", ").append(entry.getValue()).append("\n");
			}
		}

		sb.append("manifest response log end --------------------------------------------------\n");

		LogWriter.d("MediaLog", sb.toString());
	}

	void logManifestError(com.lantalia.media.callback.ManifestCallback.ManifestResponse response, int extra, boolean drmRetryable) {
		// The error code and retry flag are logged before the null check, so they appear even when
		// there is no response to describe.
		LogWriter.e("MediaLog", "onManifestError() " + extra + ", " + drmRetryable);

		if (response == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();

		// The block uses the same layout as the manifest response log but is written at error
		// level.
		sb.append("\nmanifest response log start--------------------------------------------------\n");
		sb.append("uri: ").append(response.uri).append("\n");
		sb.append("fragmentSequence: ").append(response.fragmentSequence).append("\n");
		sb.append("fragmentNumber: ").append(response.fragmentNumber).append("\n");
		sb.append("fragmentDurationUs: ").append(response.fragmentDurationUs).append("\n");
		sb.append("bitrate: ").append(response.bitrate).append("\n");
		sb.append("loadSize: ").append(response.loadSize).append("\n");
		sb.append("loadDurationMs: ").append(response.loadDurationMs).append("\n");
		sb.append("elapsedRealtimeMs: ").append(response.elapsedRealtimeMs).append("\n");

		if (response.headers != null && !response.headers.isEmpty()) {
			for (Map.Entry<String, String> entry : response.headers.entrySet()) {
				sb.append("  header: ").append(entry.getKey()).append(", ").append(entry.getValue()).append("\n");
			}
		}

		sb.append("manifest response log end --------------------------------------------------\n");

		LogWriter.e("MediaLog", sb.toString());
	}

	void logFragmentRequest(com.lantalia.media.callback.FragmentCallback.FragmentRequest request) {
		LogWriter.d("MediaLog", "onFragmentRequest()");

		if (request == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();

		sb.append("\nfragment request log start--------------------------------------------------\n");
		sb.append("uri: ").append(request.uri).append("\n");
		sb.append("trackType: ").append(request.trackType).append("\n");

		if (request.headers != null && !request.headers.isEmpty()) {
			for (Map.Entry<String, String> entry : request.headers.entrySet()) {
				sb.append("  header: ").append(entry.getKey()).append(", ").append(entry.getValue()).append("\n");
			}
		}

		sb.append("fragment request log end --------------------------------------------------\n");

		LogWriter.d("MediaLog", sb.toString());
	}

	void logFragmentResponse(com.lantalia.media.callback.FragmentCallback.FragmentResponse response) {
		LogWriter.d("MediaLog", "onFragmentResponse()");

		if (response == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();

		// Fragment responses include trackType but, unlike manifest responses, no fragmentNumber.
		sb.append("\nfragment response log start--------------------------------------------------\n");
		sb.append("uri: ").append(response.uri).append("\n");
		sb.append("trackType: ").append(response.trackType).append("\n");
		sb.append("fragmentSequence: ").append(response.fragmentSequence).append("\n");
		sb.append("fragmentDurationUs: ").append(response.fragmentDurationUs).append("\n");
		sb.append("bitrate: ").append(response.bitrate).append("\n");
		sb.append("loadSize: ").append(response.loadSize).append("\n");
		sb.append("loadDurationMs: ").append(response.loadDurationMs).append("\n");
		sb.append("elapsedRealtimeMs: ").append(response.elapsedRealtimeMs).append("\n");

		if (response.headers != null && !response.headers.isEmpty()) {
			for (Map.Entry<String, String> entry : response.headers.entrySet()) {
				sb.append("  header: ").append(entry.getKey()).append(", ").append(entry.getValue()).append("\n");
			}
		}

		sb.append("fragment response log end --------------------------------------------------\n");

		LogWriter.d("MediaLog", sb.toString());
	}

	void logFragmentError(com.lantalia.media.callback.FragmentCallback.FragmentResponse response, int extra, boolean drmRetryable) {
		// Same shape as logManifestError, using the fragment response fields. Both the summary
		// line and the block go out at error level.
		LogWriter.e("MediaLog", "onFragmentError() " + extra + ", " + drmRetryable);

		if (response == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();

		sb.append("\nfragment response log start--------------------------------------------------\n");
		sb.append("uri: ").append(response.uri).append("\n");
		sb.append("trackType: ").append(response.trackType).append("\n");
		sb.append("fragmentSequence: ").append(response.fragmentSequence).append("\n");
		sb.append("fragmentDurationUs: ").append(response.fragmentDurationUs).append("\n");
		sb.append("bitrate: ").append(response.bitrate).append("\n");
		sb.append("loadSize: ").append(response.loadSize).append("\n");
		sb.append("loadDurationMs: ").append(response.loadDurationMs).append("\n");
		sb.append("elapsedRealtimeMs: ").append(response.elapsedRealtimeMs).append("\n");

		if (response.headers != null && !response.headers.isEmpty()) {
			for (Map.Entry<String, String> entry : response.headers.entrySet()) {
				sb.append("  header: ").append(entry.getKey()).append(", ").append(entry.getValue()).append("\n");
			}
		}

		sb.append("fragment response log end --------------------------------------------------\n");

		LogWriter.e("MediaLog", sb.toString());

	}

	void logInfo(int what, int extra, Object obj) {
		// Only what is translated, and obj is not logged. For example, what 701 with extra 0 gives
		// "onInfo() 701, 0 [MEDIA_INFO_BUFFERING_START]".
		LogWriter.i(tag, "onInfo() " + what + ", " + extra + describeInfoCode(what));
	}

	/**
	 * Receives the what code from logInfo. A code missing from the map gives null, which
	 * TextUtils.isEmpty treats as empty, so the result falls back to " [UNKNOWN]".
	 */
	private String describeInfoCode(int extra) {
		String code = infoMessages.get(extra);
		return TextUtils.isEmpty(code) ? " [UNKNOWN]" : code;
	}
}
