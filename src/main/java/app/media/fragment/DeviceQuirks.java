package app.media.fragment;

import android.os.Build;

/**
 * Device checks for DRM behaviour that differs between devices.
 */
public final class DeviceQuirks {

	/**
	 * Amazon Fire TV sticks and boxes (models AFT...).
	 */
	public static boolean isFireStick() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null
				&& Build.MODEL.startsWith("AFT");
	}

	/**
	 * Fire TV devices take only the PlayReady object, not the whole PSSH box.
	 */
	public static boolean needsPlayReadySchemeData() {
		return isFireStick();
	}

	/**
	 * Widevine through MediaDrm needs API 18.
	 */
	public static boolean isWidevineUnsupported() {
		return MediaUtil.SDK_INT < 18;
	}

	private DeviceQuirks() {
	}
}
