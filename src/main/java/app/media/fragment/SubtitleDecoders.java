package app.media.fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Decoders of text documents into cue tracks.
 */
public final class SubtitleDecoders {

	public interface Factory {

		SubtitleFormat.Kind getFormat();

		/**
		 * 0 when the content is not in this format, up to 1 when it certainly is.
		 */
		float getConfidence(String content);

		List<TileGroup> parse(InputStream input, int timeOffset) throws IOException;
	}

	private SubtitleDecoders() {
	}
}
