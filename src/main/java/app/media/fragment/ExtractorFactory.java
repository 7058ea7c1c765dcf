package app.media.fragment;

/**
 * Creates fresh instances of the extractors it stands for.
 */
public interface ExtractorFactory {

	Extractor[] createExtractors();
}
