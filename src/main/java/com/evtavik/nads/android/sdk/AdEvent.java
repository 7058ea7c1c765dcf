/*
 * Value object for one ad playback event handed to AdEventListener. It carries the event type, an
 * error code and the playback time, plus ad-break details that are set afterwards through
 * setAdBreak. Fields never set keep their defaults: null for adBreakId and 0 for the offsets and
 * the prepare time.
 */
package com.evtavik.nads.android.sdk;

public class AdEvent {

	/**
	 * Success form: errorCode defaults to OK.
	 */
	public AdEvent(AdEventType eventType, long playTimeInMs) {
		this.eventType = eventType;
		this.errorCode = AdErrorCode.OK;
		this.playTimeInMs = playTimeInMs;
	}

	public AdEvent(AdEventType eventType, AdErrorCode errorCode, long playTimeInMs) {
		this.eventType = eventType;
		this.errorCode = errorCode;
		this.playTimeInMs = playTimeInMs;
	}

	/**
	 * Sets all three ad-break fields together; the constructors leave them at their defaults.
	 */
	public void setAdBreak(String adBreakId, long adBreakTimeOffset, long adBreakRollbackOffset) {
		this.adBreakId = adBreakId;
		this.adBreakTimeOffset = adBreakTimeOffset;
		this.adBreakRollbackOffset = adBreakRollbackOffset;
	}

	public long getAdBreakTimeOffset() {
		return adBreakTimeOffset;
	}

	public long getAdBreakRollbackOffset() { return adBreakRollbackOffset; }
	/**
	 * Takes a boxed Long, so passing null throws NullPointerException when it is unboxed into the
	 * long field.
	 */
	public void setAdBreakRollbackOffset(Long adBreakRollbackOffset) { this.adBreakRollbackOffset = adBreakRollbackOffset; }

	public long getPrepareTimeInMs() {
		return prepareTimeInMs;
	}

	public void setPrepareTimeInMs(long prepareTimeInMs) {
		this.prepareTimeInMs = prepareTimeInMs;
	}

	public AdEventType getEventType() {
		return eventType;
	}

	public String getAdBreakId() {
		return adBreakId;
	}

	public AdErrorCode getErrorCode() {
		return errorCode;
	}

	public long getPlayTimeInMs() {
		return playTimeInMs;
	}

	@Override
	public String toString() {
		return "SKBAdEvent{" +
				"eventType=" + eventType +
				", errorCode=" + errorCode +
				", playTimeInMs=" + playTimeInMs +
				", adBreakId=" + adBreakId +
				", adBreakTimeOffset=" + adBreakTimeOffset +
				", adBreakRollbackOffset=" + adBreakRollbackOffset +
				", prepareTimeInMs=" + prepareTimeInMs +
				'}';
	}

	private AdEventType eventType;
	private AdErrorCode errorCode;
	private long playTimeInMs;
	private String adBreakId;
	private long adBreakTimeOffset;
	private long adBreakRollbackOffset;
	private long prepareTimeInMs;

	public enum AdEventType {
		DidReceiveAd,
		FailReceiveAd,
		FinishAd,
		StopAd,
		SkipAd,
		NotExistReceiveAd,
		ClickAd,
		CloseLandingPage;
	}

	public enum AdErrorCode {
		OK,
		NetworkError,
		InternalError,
		InvalidError,
		ServerError,
		PlayerError;
	}

}
