package app.media.fragment;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Parcel;

import java.io.Closeable;
import java.io.IOException;

/**
 * Helpers shared by the player, the extractors and the DRM code.
 */
public final class MediaUtil {

	public static final int SDK_INT = Build.VERSION.SDK_INT;
	public static final int sdkInt = SDK_INT;

	private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;

	/**
	 * The big-endian int whose four bytes are the characters of a four-character code.
	 */
	public static int parseFourCc(String type) {
		return (type.charAt(0) << 24) | (type.charAt(1) << 16) | (type.charAt(2) << 8) | type.charAt(3);
	}

	public static int fourCc(String type) {
		return parseFourCc(type);
	}

	/**
	 * Returns defaultValue for null or unparsable text.
	 */
	public static int parseInt(String value, int defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * "true" and "false" in any case; anything else gives defaultValue.
	 */
	public static boolean parseBoolean(String value, boolean defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		String text = value.trim();
		if (text.equalsIgnoreCase("true")) {
			return true;
		} else if (text.equalsIgnoreCase("false")) {
			return false;
		}
		return defaultValue;
	}

	public static boolean readBoolean(Parcel parcel) {
		return parcel.readInt() != 0;
	}

	public static void writeBoolean(Parcel parcel, boolean value) {
		parcel.writeInt(value ? 1 : 0);
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// ignored
		}
	}

	/**
	 * Buffer size for a track type: 1 audio, 2 video, 3 text, 4 metadata, 0 the default sum.
	 */
	public static int getDefaultBufferSize(int trackType) {
		switch (trackType) {
			case 0:
				return 16 * 1024 * 1024;
			case 1:
				return 54 * BUFFER_SEGMENT_SIZE;
			case 2:
				return 200 * BUFFER_SEGMENT_SIZE;
			case 3:
			case 4:
			case 5:
				return 2 * BUFFER_SEGMENT_SIZE;
			case 6:
				return 0;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * How long mediaDuration lasts when played at speed.
	 */
	public static long getPlayoutDurationForMediaDuration(long mediaDuration, float speed) {
		if (speed == 1f) {
			return mediaDuration;
		}
		return Math.round((double) mediaDuration / speed);
	}

	/**
	 * True when the device lists a decoder that supports secure playback, which protected content
	 * needs.
	 */
	public static boolean isSecureDecoderSupported(Context context) {
		if (SDK_INT < 21) {
			return false;
		}
		for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
			if (info.isEncoder()) {
				continue;
			}
			for (String type : info.getSupportedTypes()) {
				if (type.startsWith("video/") && info.getCapabilitiesForType(type)
						.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
					return true;
				}
			}
		}
		return false;
	}

	private MediaUtil() {
	}
}
