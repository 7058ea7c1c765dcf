/*
 * Mutable bag of engine options, held in public fields that callers set directly. The constructor
 * calls reset, so a new instance and a reset one hold the same defaults, and those defaults are
 * defined in one place. validate checks only the signs of a subset of the fields. It throws on the
 * first negative value it meets, in the order the checks are written, so only one problem is
 * reported per call.
 */
package com.lantalia.media.ibis;

/**
 * The engine's playback options, filled from a PlayerConfig. maxRetries defaults to 3; every
 * other option is off, empty or zero until set.
 */
public class PlayerOptions {
	public int drmSecurityLevel;
	public int keyFrameOnlyModeConsecutiveDrops;
	public int keyFrameOnlyModeSyncThresholdUs;
	public int livePresentationDelayMs;
	public int maxBandwidth;
	public int maxBufferDurationMs;
	/**
	 * The only field whose default is not zero, false or null.
	 */
	public int maxRetries;
	public int minBandwidth;
	public int minBufferDurationMs;
	public int playbackBufferDurationMs;
	public int rebufferDurationMs;
	public int startPositionMs;
	public int startupBandwidth;
	public int startupMuteDurationMs;
	public int targetBufferDurationMs;
	public int videoLaggingCount;
	public int videoLaggingDelayUs;
	public boolean abrEnabled;
	public boolean audioOnly;
	public boolean loopEnabled;
	public boolean muteOnStartup;
	public boolean preferHardwareDecoder;
	public boolean secureDecoder;
	public String contentId;
	public String playReadyCustomData;
	public String playReadyHeaders;
	public String playReadyLicenseUrl;
	public String playReadyRequestData;
	public String widevineAssertion;
	public String widevineHeaders;
	public String widevineLicenseUrl;
	public String widevineRequestData;

	public PlayerOptions() {
		// Keeps the defaults in reset alone, so calling reset later restores exactly the
		// constructed state.
		reset();
	}

	public void reset() {
		drmSecurityLevel = 0;
		keyFrameOnlyModeConsecutiveDrops = 0;
		keyFrameOnlyModeSyncThresholdUs = 0;
		livePresentationDelayMs = 0;
		maxBandwidth = 0;
		maxBufferDurationMs = 0;
		// 3 is the only non-zero default. Every other number starts at 0.
		maxRetries = 3;
		minBandwidth = 0;
		minBufferDurationMs = 0;
		playbackBufferDurationMs = 0;
		rebufferDurationMs = 0;
		startPositionMs = 0;
		startupBandwidth = 0;
		startupMuteDurationMs = 0;
		targetBufferDurationMs = 0;
		videoLaggingCount = 0;
		videoLaggingDelayUs = 0;
		abrEnabled = false;
		audioOnly = false;
		loopEnabled = false;
		muteOnStartup = false;
		preferHardwareDecoder = false;
		secureDecoder = false;
		// Null strings mean the option is not set.
		contentId = null;
		playReadyCustomData = null;
		playReadyHeaders = null;
		playReadyLicenseUrl = null;
		playReadyRequestData = null;
		widevineAssertion = null;
		widevineHeaders = null;
		widevineLicenseUrl = null;
		widevineRequestData = null;
	}

	/**
	 * Counts, durations and bandwidths may not be negative.
	 */
	public void validate() throws IllegalArgumentException {
		// Each check names its field in the message. For example, minBandwidth = -1 with every
		// earlier field valid throws "minBandwidth < 0". drmSecurityLevel,
		// keyFrameOnlyModeSyncThresholdUs, maxRetries, startPositionMs and videoLaggingDelayUs are
		// not checked, so any int passes for them.
		if (keyFrameOnlyModeConsecutiveDrops < 0) throw new IllegalArgumentException("keyFrameOnlyModeConsecutiveDrops < 0");
		if (livePresentationDelayMs < 0) throw new IllegalArgumentException("livePresentationDelayMs < 0");
		if (maxBandwidth < 0) throw new IllegalArgumentException("maxBandwidth < 0");
		if (maxBufferDurationMs < 0) throw new IllegalArgumentException("maxBufferDurationMs < 0");
		if (minBandwidth < 0) throw new IllegalArgumentException("minBandwidth < 0");
		if (minBufferDurationMs < 0) throw new IllegalArgumentException("minBufferDurationMs < 0");
		if (playbackBufferDurationMs < 0) throw new IllegalArgumentException("playbackBufferDurationMs < 0");
		if (rebufferDurationMs < 0) throw new IllegalArgumentException("rebufferDurationMs < 0");
		if (startupBandwidth < 0) throw new IllegalArgumentException("startupBandwidth < 0");
		if (startupMuteDurationMs < 0) throw new IllegalArgumentException("startupMuteDurationMs < 0");
		if (targetBufferDurationMs < 0) throw new IllegalArgumentException("targetBufferDurationMs < 0");
		// Only signs are checked, so 0 passes everywhere.
		if (videoLaggingCount < 0) throw new IllegalArgumentException("videoLaggingCount < 0");
	}
}
