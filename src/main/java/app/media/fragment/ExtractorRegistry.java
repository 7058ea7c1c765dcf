package app.media.fragment;

import com.lantalia.media.ibis.PlayerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The container extractors a source is sniffed with, and the subtitle decoder factories
 * registered for text tracks. Only the MMTP extractor is in this package, so it is the one
 * offered whatever the player config says.
 */
public final class ExtractorRegistry {

	private static final List<SubtitleDecoders.Factory> subtitleFactories = new ArrayList<>();

	public ExtractorRegistry(PlayerConfig config) {
	}

	/**
	 * Registers a subtitle decoder factory once; a later one for the same format is ignored.
	 */
	public static synchronized void add(SubtitleDecoders.Factory factory) {
		for (SubtitleDecoders.Factory registered : subtitleFactories) {
			if (registered.getFormat() == factory.getFormat()) {
				return;
			}
		}
		subtitleFactories.add(factory);
	}

	/**
	 * Fresh instances of the extractors.
	 */
	public Extractor[] getExtractors() {
		return MmtpExtractor.FACTORY.createExtractors();
	}
}
