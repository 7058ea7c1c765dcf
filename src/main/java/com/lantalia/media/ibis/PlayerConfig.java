/*
 * Mutable set of public player settings: bandwidth bounds, buffer durations, timeouts, decoder and
 * lag thresholds, DRM license headers and URLs, and start position. The constructor applies the
 * defaults through reset, which can be called again to restore them; the Widevine and PlayReady
 * strings and the TileManager-free fields not set there keep their current values. validate checks
 * a subset of the integer fields against ranges and throws on the first one out of range.
 * getDefault returns one shared instance, which the static block marks frozen.
 */
package com.lantalia.media.ibis;

import com.lantalia.media.TileManager;

import java.util.concurrent.TimeUnit;

public class PlayerConfig {

	/**
	 * -1 means no value set; validate accepts -1 for all three bandwidth fields.
	 */
	public int startupBandwidth;
	public int maxBandwidth;
	public int minBandwidth;

	public boolean abrEnabled;

	public int maxBufferDurationMs;
	public int playbackBufferDurationMs;
	public int rebufferDurationMs;
	public int livePresentationDelayMs;
	public int minBufferDurationMs;
	public int targetBufferDurationMs;

	public long connectTimeoutMs;

	public long retryDelayMs;
	public boolean preferHardwareDecoder;

	public int keyFrameOnlyModeSyncThresholdUs;
	public int keyFrameOnlyModeConsecutiveDrops;
	public int videoLaggingDelayUs;
	public int videoLaggingCount;
	public boolean audioOnly;
	public boolean muteOnStartup;
	public int startupMuteDurationMs;
	public int maxRetries;

	public long seekStartUs;
	public boolean loopEnabled;
	
	// DRM
	public int drmSecurityLevel;
	public boolean secureDecoder;
	
	public String widevineHeaders;
	public String widevineRequestData;
	public String widevineLicenseUrl;
	public String widevineAssertion;
	
	public String playReadyHeaders;
	public String playReadyRequestData;
	public String playReadyCustomData; 
	public String playReadyLicenseUrl;
	
	public String contentId;
	
	public int playbackSpeed;
	
	public long startPositionMs;
	

	private boolean frozen;

	public TileManager mediaCallback; 

	
	private static final PlayerConfig DEFAULT;
	
	static {
		DEFAULT = new PlayerConfig().freeze();
	}
	
	public PlayerConfig() {
	
		reset();
	}

	public void reset() {

		startupBandwidth = -1;
		maxBandwidth = -1;
		minBandwidth = -1;
		abrEnabled = true;

		maxBufferDurationMs = 40 * 1000;
		playbackBufferDurationMs = 1400;
		rebufferDurationMs = 4000;
		livePresentationDelayMs = 12 * 1000;
		minBufferDurationMs = 6 * 1000;
		targetBufferDurationMs = 25 * 1000;

		connectTimeoutMs = 30 * 1000L;
		retryDelayMs = 1000L;
		preferHardwareDecoder = true;

		keyFrameOnlyModeSyncThresholdUs = 500 * 1000; // 500ms
		keyFrameOnlyModeConsecutiveDrops = 30;
		videoLaggingDelayUs = 500 * 1000; // 500ms
		videoLaggingCount = 0;
		audioOnly = false;
		muteOnStartup = false;
		startupMuteDurationMs = 0;
		// Long.MAX_VALUE milliseconds saturates to Long.MAX_VALUE microseconds in TimeUnit, so the
		// default is -Long.MAX_VALUE.
		seekStartUs = -TimeUnit.MILLISECONDS.toMicros(Long.MAX_VALUE);
		loopEnabled = false;

		secureDecoder = false;
		drmSecurityLevel = 9;
		contentId = null;

		startPositionMs = 0;

		maxRetries = 3;
		playbackSpeed = 1;

		mediaCallback = null;
	}

	private PlayerConfig freeze() {
		frozen = true;
		return this;
	}

	/**
	 * Checks bandwidths from -1 upward, the durations and thresholds from 0 upward, and
	 * startupMuteDurationMs from 0 to 3000; minBufferDurationMs, targetBufferDurationMs and the
	 * long fields are not checked.
	 */
	public void validate() throws IllegalArgumentException {
		checkRange(startupBandwidth, "startupBandwidth", -1, Integer.MAX_VALUE,
				-1);
		checkRange(maxBandwidth, "maxBandwidth", -1, Integer.MAX_VALUE, -1);
		checkRange(minBandwidth, "minBandwidth", -1, Integer.MAX_VALUE, null);
		checkRange(maxBufferDurationMs, "maxBufferDurationMs", 0,
				Integer.MAX_VALUE, null);
		checkRange(playbackBufferDurationMs, "playbackBufferDurationMs", 0,
				Integer.MAX_VALUE, null);
		checkRange(rebufferDurationMs, "rebufferDurationMs", 0, Integer.MAX_VALUE,
				null);

		checkRange(livePresentationDelayMs, "livePresentationDelayMs", 0,
				Integer.MAX_VALUE, null);
		checkRange(keyFrameOnlyModeSyncThresholdUs,
				"keyFrameOnlyModeSyncThresholdUs", 0, Integer.MAX_VALUE, null);
		checkRange(keyFrameOnlyModeConsecutiveDrops,
				"keyFrameOnlyModeConsecutiveDrops", 0, Integer.MAX_VALUE, null);
		checkRange(videoLaggingDelayUs, "videoLaggingDelayUs", 0, Integer.MAX_VALUE,
				null);
		checkRange(videoLaggingCount, "videoLaggingCount", 0, Integer.MAX_VALUE,
				null);
		checkRange(startupMuteDurationMs, "startupMuteDurationMs", 0, 3 * 1000,
				null);
	}

	/**
	 * The except value passes even outside the range, e.g. checkRange(-5, "x", 0, 10, -5) passes,
	 * while checkRange(11, "x", 0, 10, null) throws "x 11 not in range 0 ~ 10".
	 */
	private void checkRange(int value, String name, int minValue, int maxValue,
			Integer except) {
		boolean comp = value >= minValue && value <= maxValue;
		if (except != null) {
			comp |= (except.intValue() == value);
		}
		if (!comp)
			throw new IllegalArgumentException(name + " " + value
					+ " not in range " + minValue + " ~ " + maxValue);
	}
	
	/**
	 * Every caller gets the same object, so a change made through one reference is seen by all.
	 */
	public static PlayerConfig getDefault() {
		return DEFAULT;
	}
}
