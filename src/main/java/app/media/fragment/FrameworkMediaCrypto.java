/*
 * Wraps a platform MediaCrypto so DRM sessions can hand it to decoders; release releases the
 * wrapped MediaCrypto directly.
 */
package app.media.fragment;

import android.annotation.TargetApi;
import android.media.MediaCrypto;

/**
 * The platform MediaCrypto of a DRM session.
 */
@TargetApi(16)
public final class FrameworkMediaCrypto implements ExoMediaCrypto {

	private final MediaCrypto mediaCrypto;

	public FrameworkMediaCrypto(MediaCrypto mediaCrypto) {
		this.mediaCrypto = mediaCrypto;
	}

	@Override
	public void release() {
		mediaCrypto.release();
	}
}
