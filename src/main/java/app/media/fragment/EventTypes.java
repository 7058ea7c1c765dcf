package app.media.fragment;

/**
 * Value sets of the QoE report fields.
 */
public final class EventTypes {

	public enum TrackType {
		video,
		audio,
		text,
		unknown
	}

	public enum NetworkType {
		_2G,
		_3G,
		LTE,
		WiFi,
		ethernet,
		unknown
	}

	private EventTypes() {
	}
}
