/*
 * Builds a data request for a media URL and hands it to a FormatSniffer, then passes the sniffed
 * type and format, or the error, to the MediaSourceCallback. load prepares the DRM bridge when one
 * is given, picks the decoder flag from the config, and sets a byte range when the DRM content
 * request supplies one or the service type calls for it. The loader field holds the sniffer in
 * flight; cancel stops it, and each callback clears it.
 */
package com.lantalia.media.ibis;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.media.fragment.DataSource;
import app.media.fragment.DataSpec;
import app.media.fragment.DrmBridge;
import app.media.fragment.MediaFormat;
import app.media.fragment.PlatformConfig;

import java.util.HashMap;
import java.util.Map;

public class MediaLoader implements FormatSniffer.SniffListener,
		IbisPlayer.SourceLoader {

	private final Context context;
	private final Uri uri;
	private final Map<String, String> headers;
	private IbisPlayer.SourceLoader.MediaSourceCallback listener;
	private final Handler handler;
	private final IbisPlayer.PlayerListener callback;
	private final PlayerConfig config;

	private FormatSniffer loader;
	private DrmBridge drmManager;

	public MediaLoader(Context context, String url, Map<String, String> headers,
			IbisPlayer.SourceLoader.MediaSourceCallback listener, Handler handler,
			IbisPlayer.PlayerListener callback, PlayerConfig config) {

		this.context = context;
		this.uri = Uri.parse(url);
		// Null headers become an empty map, so later header handling never sees null.
		this.headers = (headers == null ? new HashMap<String, String>()
				: headers);
		this.listener = listener;
		this.handler = handler;
		this.callback = callback;
		this.config = config;
	}

	public void load(final IbisPlayer player, final DataSource.DataSourceFactory factory,
			final DrmBridge drmManager, final PlayerConfig config) {

		this.drmManager = drmManager;
		int pos = -1;
		int length = -1;

		Uri candidate = uri;
		Map<String, String> candidateHeaders = headers;

		// With a bridge, its callback is set to a wrapped empty result; a DrmException goes to
		// setErrorHandler instead of being thrown, so loading goes on.
		if (drmManager != null) {
			try {
				drmManager.setCallback(drmManager.wrapResult(drmManager
						.getEmptyResult()));
			} catch (DrmBridge.DrmException e) {
				drmManager.setErrorHandler(e);
			}

			// The content request starts with offset and length -1, and its uri, headers, offset
			// and length replace the defaults; the offset and length are cast to int.
			DrmBridge.ContentRequest request = new DrmBridge.ContentRequest(uri, headers, -1, -1);
			candidate = request.uri;
			candidateHeaders = request.headers;
			pos = (int) request.offset;
			length = (int) request.length;

		}

		// 65537 requests a secure decoder on top of the default flag 1
		int securityLevel = (config != null && config.secureDecoder) ? 65537 : 1;

		DataSource source = factory.createDataSource();
		DataSpec spec = new DataSpec(candidate, securityLevel);
		spec = spec.withHeaders(spec.uri, candidateHeaders);
		// -1 means unset, and each unset part keeps the spec's own position or length.
		if (pos != -1 || length != -1) {
			long position = pos != -1 ? pos : spec.position;
			long len = length != -1 ? length : spec.length;
			spec = spec.withRange(position, len);

		} else if (PlatformConfig.serviceType == ServiceType.OKSUSU) {
			// For OKSUSU, with no DRM-supplied range, the request uses position 3000 and length
			// 3000.
			spec = spec.withRange(3000, 3000);
		}

		// The sniffer gets the constructor's config, while the decoder flag above came from the
		// config passed to load.
		loader = new FormatSniffer(context, source, spec, handler, callback,
				this.config, drmManager);
		loader.load(this, handler);

	}

	public void cancel() {

		if (loader != null) {
			loader.cancel();
			loader = null;
		}
	}

	@Override
	public void onSniffed(Uri uri, String type, final MediaFormat format) {

		if (listener != null) {
			listener.onMediaSourceReady(uri, type, format);
		}

		// Cleared after delivery, so a later cancel does nothing.
		loader = null;
	}

	@Override
	public void onError(final Exception e) {

		loader = null;
		if (listener != null) {
			listener.onMediaSourceError(e);
		}
	}

}
