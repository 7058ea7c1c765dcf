package app.media.fragment;

/**
 * Estimates the network bitrate from the transfers it is told about.
 */
public interface TransferMeter {

	interface EventListener {

		/**
		 * A transfer sample ended: its duration, bytes and the bitrate estimate after it.
		 */
		void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
	}

	/**
	 * Bits per second, or the initial estimate before enough samples.
	 */
	long getBitrateEstimate();

	/**
	 * The sample value above the given accumulated weight.
	 */
	long getValueAbove(int weight);

	void setPlaybackSpeed(float speed);
}
