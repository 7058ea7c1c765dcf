package app.media.fragment;

import android.content.Context;
import android.media.AudioManager;

import java.util.UUID;

/**
 * DRM system ids and the time, speed and session helpers that go with them.
 */
public final class DrmUuids {

	/**
	 * Marks a time as unset.
	 */
	public static final long TIME_UNSET = Long.MIN_VALUE + 1;

	public static final UUID COMMON = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);
	public static final UUID CLEAR_KEY = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
	public static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
	public static final UUID PLAYREADY = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
	public static final UUID CLEARKEY_UUID = CLEAR_KEY;
	public static final UUID WIDEVINE_UUID = WIDEVINE;
	public static final UUID PLAYREADY_UUID = PLAYREADY;

	/**
	 * Microseconds to milliseconds; an unset time stays unset.
	 */
	public static long usToMs(long timeUs) {
		return (timeUs == TIME_UNSET || timeUs == Long.MIN_VALUE) ? timeUs : (timeUs / 1000);
	}

	/**
	 * Milliseconds to microseconds; an unset time stays unset.
	 */
	public static long convert(long timeMs) {
		return (timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE) ? timeMs : (timeMs * 1000);
	}

	/**
	 * Speed as a whole percentage: 1.5 gives 150.
	 */
	public static int speedToPercent(float speed) {
		return Math.round(speed * 100);
	}

	public static float percentToSpeed(int percent) {
		return percent / 100f;
	}

	public static boolean isPositiveFinite(float value) {
		return value > 0 && !Float.isInfinite(value) && !Float.isNaN(value);
	}

	public static String logSpeed(float speed) {
		String text = "speed=" + speed;
		com.lantalia.media.ibis.Logger.info("DrmUuids", text);
		return text;
	}

	public static int createAudioSessionId(Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return audioManager.generateAudioSessionId();
	}

	private DrmUuids() {
	}
}
