package com.lantalia.media.ibis;

/**
 * Times the stretches during which playback is paused: onPause() starts one, onResume() ends it.
 */
class StallTracker extends PlaybackTimer {
	void onPause() {
		start();
	}

	void onResume() {
		stop();
	}
}
