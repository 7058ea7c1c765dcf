package app.media.fragment;

/**
 * Events of an audio renderer.
 */
public interface AudioRendererEventListener {

	void onEnabled(RendererCounters counters);

	void onSessionId(int audioSessionId);

	void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

	void onInputFormatChanged(Tile format);

	/**
	 * The audio output ran dry: its buffer size in bytes and milliseconds, and the time since it
	 * was last fed.
	 */
	void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedMs);

	void onDisabled(RendererCounters counters);
}
