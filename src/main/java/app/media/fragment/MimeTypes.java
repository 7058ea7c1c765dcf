package app.media.fragment;

/**
 * Track types by MIME type.
 */
public final class MimeTypes {

	/**
	 * 1 audio, 2 video, 3 text, 4 metadata, -1 for a null or unknown type.
	 */
	public static int getTrackType(String mimeType) {
		if (mimeType == null) {
			return -1;
		} else if (mimeType.startsWith("audio/")) {
			return 1;
		} else if (mimeType.startsWith("video/")) {
			return 2;
		} else if (mimeType.startsWith("text/") || mimeType.equals("application/ttml+xml")
				|| mimeType.equals("application/x-subrip") || mimeType.equals("application/cea-608")) {
			return 3;
		} else if (mimeType.equals("application/id3") || mimeType.equals("application/x-emsg")) {
			return 4;
		}
		return -1;
	}

	private MimeTypes() {
	}
}
