package app.media.fragment;

import android.support.annotation.Nullable;

/**
 * Defines playback parameters.
 */
public final class PlaybackParameters {

	/**
	 * A default instance with speed = 1.0f, pitch = 1.0f and skipSilence = false.
	 */
	public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

	/**
	 * The factor by which playback will be sped up.
	 */
	public final float speed;
	/**
	 * The factor by which the audio pitch will be scaled.
	 */
	public final float pitch;
	/**
	 * Controls whether silence should be skipped in the audio stream.
	 */
	public final boolean skipSilence;

	/**
	 * This is the speed times 1000, rounded. For example, speed 1.5f gives 1500.
	 */
	private final int scaledSpeed;

	/**
	 * Creates new instance with the given speed. The pitch will be 1.0, and silence will not be skipped.
	 *
	 * @param speed The factor by which playback will be sped up.
	 */
	public PlaybackParameters(float speed) {
		this(speed, 1f);
	}

	/**
	 * Creates new instance with the given speed and pitch. Silence will not be skipped.
	 *
	 * @param speed The factor by which playback will be sped up.
	 * @param pitch The factor by which the audio pitch will be scaled. Must be greater than zero.
	 */
	public PlaybackParameters(float speed, float pitch) {
		this(speed, pitch, false);
	}

	/**
	 * @param speed       The factor by which playback will be sped up.
	 * @param pitch       The factor by which the audio pitch will be scaled. Must be greater than zero.
	 * @param skipSilence Controls whether silence should be skipped in the audio stream.
	 */
	public PlaybackParameters(float speed, float pitch, boolean skipSilence) {
		// Only pitch is checked. Speed is stored unchecked.
		Assertions.checkArgument(pitch > 0f);
		this.speed = speed;
		this.pitch = pitch;
		this.skipSilence = skipSilence;
		scaledSpeed = Math.round(speed * 1000f);
	}

	/**
	 * Multiplies the given duration by the speed scaled by 1000.
	 *
	 * @param us The duration to scale.
	 * @return The scaled duration.
	 */
	public long scale(long us) {
		// The result is 1000 times the speed-adjusted duration, so callers must divide by 1000.
		// For example, 2000 us at speed 1.5 gives 3000000.
		return us * scaledSpeed;
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		PlaybackParameters other = (PlaybackParameters) obj;
		// Equality uses the float fields, not scaledSpeed. Two speeds that round to the same
		// scaledSpeed still compare unequal.
		return this.speed == other.speed && this.pitch == other.pitch && this.skipSilence == other.skipSilence;
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + Float.floatToRawIntBits(speed);
		result = 31 * result + Float.floatToRawIntBits(pitch);
		result = 31 * result + (skipSilence ? 1 : 0);
		return result;
	}

}
