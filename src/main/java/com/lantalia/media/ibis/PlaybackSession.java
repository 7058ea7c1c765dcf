/*
 * Holds the quality-of-experience record for one playback: identity and content metadata, DRM
 * details, timers for buffering, stalls, seeks and startup, and lists of positions, bitrate
 * changes, transactions, segments and user actions. Most setters and recorders lock the session,
 * so player threads can write while readers in the package read the package-private fields.
 * Several setters keep only the first value (start time, stream list, error details), and
 * recordError marks the session finished. reset clears the per-period lists and counters but keeps
 * identity, metadata, DRM info, segments and transactionCount.
 */
package com.lantalia.media.ibis;

import android.support.annotation.NonNull;

import app.media.fragment.Tile;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlaybackSession {

	public enum StreamingType {
		MpegDash, SmoothStreaming, HttpLiveStreaming, unknown
	}

	/**
	 * Creation time as supplied by the caller.
	 */
	final long createdAtMs;
	String sessionId;

	Event2 event;

	StreamingType streamingType = StreamingType.unknown;
	/**
	 * Null until setStartTime is first called.
	 */
	Long firstFrameMs;

	final Map<String, String> properties = new HashMap<String, String>();

	String mimeType;
	String userAgent;

	UUID drmSystemId;
	String drmSystemName;
	boolean drmEncrypted;

	Metadata metadata;

	final PlaybackTimer bufferTimer = new PlaybackTimer();
	final StallTracker stallTimer = new StallTracker();
	final PlaybackTimer seekTimer = new PlaybackTimer();

	/**
	 * Null means the moment has not been recorded.
	 */
	Long pauseStartMs = null;
	Long seekStartMs = null;
	Long resumeStartMs = null;

	final List<PositionInfo> positions = new LinkedList<PositionInfo>();
	final List<BufferHistory> histories = new LinkedList<BufferHistory>();

	final List<BitrateChange> bitrateChanges = new LinkedList<BitrateChange>();

	long bufferedDurationMs = 0;
	int bufferingCount = 0;
	long bufferingDurationMs = 0;

	final List<TransactionInfo> transactions = new LinkedList<TransactionInfo>();
	int transactionCount = 0;

	final List<SegmentInfo> segments = new LinkedList<SegmentInfo>();
	final List<Action> actions = new LinkedList<Action>();

	StreamList streamList;
	String stackTrace;

	int errorCode;
	boolean finished;

	private final PlaybackTimer startupTimer = new PlaybackTimer();

	public PlaybackSession(long currentTime) {
		this.createdAtMs = currentTime;
	}

	/**
	 * Leaves segments, transactionCount, timers and all identity and DRM fields untouched.
	 */
	void reset() {
		positions.clear();
		histories.clear();
		bitrateChanges.clear();
		bufferedDurationMs = 0;
		bufferingCount = 0;
		bufferingDurationMs = 0;

		transactions.clear();

		actions.clear();

	}

	public synchronized void setEvent(Event2 event) {
		this.event = event;
	}

	public void putProperty(String key, String value) {
		this.properties.put(key, value);
	}

	public synchronized void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public synchronized void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public synchronized void setStreamingType(StreamingType streamingType) {
		this.streamingType = streamingType;
	}

	/**
	 * Only the first call takes effect; later calls are ignored.
	 */
	public synchronized void setStartTime(long firstFrameMs) {
		if (this.firstFrameMs == null) {
			this.firstFrameMs = firstFrameMs;
		}
	}

	/**
	 * Only the first non-null list is kept; passing null leaves the slot open for a later call.
	 */
	public synchronized void setStreamList(StreamList streamList) {
		if (this.streamList != null)
			return;
		this.streamList = streamList;
	}

	public synchronized void startBuffering() {
		bufferTimer.start();
	}

	public synchronized void stopBuffering() {
		bufferTimer.stop();
	}

	public synchronized void markFinished() {
		finished = true;
	}

	/**
	 * The stack trace is rendered before taking the lock; only the first error is recorded, and
	 * once markFinished has run no error is stored. e must not be null.
	 */
	public void recordError(final int errorCode, final Throwable e) {

		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		final String stackTrace = sw.toString();

		synchronized (this) {
			if (!finished) {
				finished = true;
				this.errorCode = errorCode;
				this.stackTrace = stackTrace;
			}
		}
	}

	/**
	 * Starts seekTimer; setDrmInfo stops it, so the timer spans the time between these two calls.
	 */
	public synchronized void resetSeek() {
		this.seekTimer.start();
	}

	public synchronized void setDrmInfo(UUID drmSystemId, String drmSystemName,
			boolean drmEncrypted) {
		this.seekTimer.stop();
		this.drmSystemId = drmSystemId;
		this.drmSystemName = drmSystemName;
		this.drmEncrypted = drmEncrypted;
	}

	public synchronized void setPauseStartMs(long pauseStartMs) {
		this.pauseStartMs = pauseStartMs;
	}

	public synchronized void setSeekStartMs(long seekStartMs) {
		this.seekStartMs = seekStartMs;
	}

	public synchronized void setResumeStartMs(long resumeStartMs) {
		this.resumeStartMs = resumeStartMs;
	}

	public synchronized void resetStartup() {
		startupTimer.start();
	}

	/**
	 * If the timer never started, nothing is recorded. Otherwise a position is added with the
	 * elapsed whole seconds and the start time, e.g. 2,750 ms gives 2, and the timer is cleared
	 * for the next run.
	 */
	public synchronized void endStartup() {
		startupTimer.stop();
		if (!startupTimer.hasStarted()) {
			return;
		}
		addPosition((int) (startupTimer.getElapsedMs() / 1000L),
				startupTimer.getStartTimeMs());

		startupTimer.clear();
	}

	private void addPosition(int sampledAtSec, long currentTime) {
		synchronized (this) {
			positions.add(new PositionInfo(sampledAtSec, currentTime));
		}
	}

	/**
	 * Consecutive calls with the same track id add nothing. The new entry stores the track id in
	 * its bitrate field (the third constructor argument) and the seconds value in trackId, so the
	 * check compares lastChange.bitrate.
	 */
	public synchronized void addBitrateChange(long currentTime, int trackId) {

		if (!bitrateChanges.isEmpty()) {
			BitrateChange lastChange = bitrateChanges
					.get(bitrateChanges.size() - 1);
			if (lastChange.bitrate == trackId) {
				return;
			}
		}

		bitrateChanges.add(new BitrateChange(QoEManager.QoeUtils.nowSeconds(), currentTime,
				trackId));
	}

	public synchronized void incrementTransactionCount() {
		++transactionCount;
	}

	synchronized void addTransaction(TransactionInfo transactionInfo) {
		transactions.add(transactionInfo);
	}

	/**
	 * Resume and pause also update stallTimer; seek and quality only append an action.
	 */
	public synchronized void addResume(long positionMs) {
		stallTimer.onResume();
		actions.add(new Action(Action.ActionType.resume, positionMs));
	}

	public synchronized void addPause(long positionMs) {
		stallTimer.onPause();
		actions.add(new Action(Action.ActionType.pause, positionMs));
	}

	public synchronized void addSeek(long positionMs) {
		actions.add(new Action(Action.ActionType.seek, positionMs));
	}

	public synchronized void addQuality(long positionMs) {
		actions.add(new Action(Action.ActionType.quality, positionMs));
	}

	/**
	 * Base event tagged with the network type it came from; ErrorEvent adds the error details.
	 */
	static class Event2 {
		final QoEManager.NetworkType source;

		Event2(QoEManager.NetworkType source) {
			this.source = source;
		}
	}

	static class ErrorEvent extends Event2 {
		final String errorType;
		final String errorMessage;
		final String stackTrace;

		ErrorEvent(QoEManager.NetworkType source, String errorType,
				String errorMessage, String stackTrace) {
			super(source);

			this.errorType = errorType;
			this.errorMessage = errorMessage;
			this.stackTrace = stackTrace;
		}
	}

	static class PositionInfo {

		final int positionSeconds;
		final long timestampMs;

		PositionInfo(int positionSecs, long timestampMs) {
			this.positionSeconds = positionSecs;
			this.timestampMs = timestampMs;
		}

	}

	static class SegmentInfo {

		int index;
		QoEManager.NetworkType segmentType;
		long durationMs;
	}

	static class BufferHistory {

		int bufferingCount;
		long durationMs;
		/**
		 * Sample array for one buffer history entry; the annotation requires it to be non-null.
		 */
		@NonNull
		long[] samples;
	}

	static class BitrateChange {

		final int trackId;
		final long timestampMs;
		final int bitrate;

		BitrateChange(int trackId, long timestampMs, int bitrate) {
			this.trackId = trackId;
			this.timestampMs = timestampMs;
			this.bitrate = bitrate;
		}
	}

	public static class TransactionInfo {

		final Tile request;

		final String name;
		final int type;
		final int bitrate;
		final long index;
		final String url;
		final long startTimeMs;
		final long durationMs;
		final int sizeBytes;
		final long timestampMs;
		final int errorCode;
		final long elapsedMs;

		TransactionInfo(Tile request, String name, int type, int bitrate,
				long index, String url, long startTimeMs, long durationMs,
				int sizeBytes, long timestampMs, int errorCode, long elapsedMs) {

			this.request = request;
			this.name = name;
			this.type = type;
			this.bitrate = bitrate;
			this.index = index;
			this.url = url;
			this.startTimeMs = startTimeMs;
			this.durationMs = durationMs;
			this.sizeBytes = sizeBytes;
			this.timestampMs = timestampMs;
			this.errorCode = errorCode;
			this.elapsedMs = elapsedMs;
		}

		@Override
		public String toString() {

			// The timestamp is shown in seconds as a float, e.g. 12345 gives 12.345, and the time
			// is shown as start+duration.
			return "TransactionInfo(name=" + name + ",type=" + type
					+ ",bitrate=" + bitrate + ",index=" + index + ",time=("
					+ startTimeMs + "+" + durationMs + "),size=" + sizeBytes
					+ ",timestamp=" + (float) timestampMs / 1000 + ",error="
					+ errorCode + ",time=" + elapsedMs + ")";
		}
	}

	static class Metadata {

		final String contentId;
		final String contentName;
		final String contentType;
		final String playerVersion;
		final String deviceModel;

		Metadata(String contentId, String contentName, String contentType,
				String playerVersion, String deviceModel) {
			this.contentId = contentId;
			this.contentName = contentName;
			this.contentType = contentType;
			this.playerVersion = playerVersion;
			this.deviceModel = deviceModel;
		}

	}

	static class TrackInfo {

		final int index;
		/**
		 * A boxed Integer, so a track may have no bitrate.
		 */
		final Integer bitrate;
		final Tile format;

		public TrackInfo(int index, Integer bitrate, Tile format) {
			this.index = index;
			this.bitrate = bitrate;
			this.format = format;
		}
	}

	static class StreamInfo {

		final int id;
		final String name;
		final int width;
		final String language;
		final TrackInfo[] tracks;

		StreamInfo(int id, String name, int width, String language,
				TrackInfo[] tracks) {
			this.id = id;
			this.name = name;
			this.width = width;
			this.language = language;
			this.tracks = tracks;
		}
	}

	static class StreamList {
		final StreamInfo[] streams;

		StreamList(StreamInfo[] streams) {
			this.streams = streams;
		}
	}

	static class Action {
		enum ActionType {
			seek, pause, resume, quality
		}

		final ActionType type;
		final long positionMs;

		Action(ActionType type, long positionMs) {
			this.type = type;

			this.positionMs = positionMs;
		}
	}

}
