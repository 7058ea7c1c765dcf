package app.media.fragment;

/**
 * The crypto object a DRM session hands to the decoders.
 */
public interface ExoMediaCrypto {

	void release();
}
