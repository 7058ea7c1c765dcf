/*
 * Implements MediaDrmCallback by dispatching on the scheme UUID to one of two request providers
 * built from the same config, then sending provisioning and license requests over
 * HttpRequestClient. Any UUID other than PLAYREADY or WIDEVINE ends in NotProvisionedException2(1)
 * for the request methods and a null result for getQueryProperties. License requests can be
 * retried on status 408 or 503, depending on MediaProperties settings.
 */
package app.media.fragment;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.media.fragment.DrmInitData.SchemeData;
import app.media.fragment.HttpRequestClient.HttpResponse;

import com.lantalia.media.MediaProperties;
import com.lantalia.media.ibis.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@TargetApi(18)
public final class WidevineDrmCallback implements MediaDrmCallback {
    private static final Map<String, String> CONTENT_HEADERS = new HashMap<>();

    static {
        CONTENT_HEADERS.put("Content-Type", "text/xml; charset=utf-8");
        CONTENT_HEADERS.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
    }

    private final HttpDataSource.Factory httpFactory;

    private final WidevineRequestProvider widevineProvider;
    private final PlayReadyRequestProvider playReadyProvider;

    private String defaultUrl;

    public WidevineDrmCallback(final HttpDataSource.Factory httpFactory,
                               final com.lantalia.media.ibis.PlayerConfig config) {
        this.httpFactory = httpFactory;

        this.defaultUrl = null;
        this.playReadyProvider = new PlayReadyRequestProvider(config);
        this.widevineProvider = new WidevineRequestProvider(config);
    }

    /**
     * Returns null for any other UUID, including CLEAR_KEY; callers must handle that.
     */
    private DrmAgent2 selectProvider(final UUID uuid) {
        if (uuid.equals(DrmUuids.PLAYREADY)) {
            return playReadyProvider;
        } else if (uuid.equals(DrmUuids.WIDEVINE)) {
            return widevineProvider;
        } else {
            return null;
        }
    }

    @Override
    public UUID chooseSystem(final UUID[] uuids, final SchemeData[] schemeDatas)
            throws UnsupportedOperationException, Exception {
        // Throwing here makes DrmSessionManager.prepareSession fall back to findSupportedUuid.
        throw new UnsupportedOperationException("chooseSystem is not supported");
    }

    @Override
    public HashMap<String, String> getProvisionHeaders(final UUID uuid) throws Exception {
        final DrmAgent2 provider = selectProvider(uuid);
        if (provider == null) {
            throw new NotProvisionedException2(1);
        }
        return provider.getHeaders();
    }

    @Override
    public Map<String, Object> getQueryProperties(final UUID uuid) {
        final DrmAgent2 provider = selectProvider(uuid);
        return provider == null ? null : provider.getParams();
    }

    @Override
    public byte[] executeProvisionRequest(final UUID uuid,
                                          MediaDrmBridge.ProvisionRequestData data)
            throws Exception {
        final DrmAgent2 provider = selectProvider(uuid);
        if (provider == null) {
            throw new NotProvisionedException2(1);
        }
        // The provider decides how the request travels. Example: WidevineRequestProvider appends
        // the data to the URL and sends an empty body, while PlayReadyRequestProvider keeps the
        // URL and sends the data as the body.
        final String url = provider.sendRequest(data.getUrl(), data.getData());
        byte[] bytes = provider.sendRequestBytes(data.getUrl(), data.getData());
        // No extra headers are sent with provisioning requests; a non-success status becomes an
        // IOException.
        final HttpResponse response = new HttpRequestClient().execute(url, null, bytes);
        if (response.isSuccess()) {
            return response.body;
        } else {
            throw new IOException("HTTP status code " + response.statusCode);
        }
    }

    @Override
    public byte[] executeKeyRequest(final UUID uuid, final MediaDrmBridge.KeyRequestData data)
            throws Exception {
        final KeyResponse response = sendLicenseRequest(uuid, data);
        // A failed license response yields null instead of an exception.
        return response.isSuccess() ? response.data : null;
    }

    @Override
    @NonNull
    public KeyResponse sendLicenseRequest(final UUID uuid, final MediaDrmBridge.KeyRequestData data)
            throws Exception {
        final DrmAgent2 provider = selectProvider(uuid);
        if (provider == null) {
            throw new NotProvisionedException2(1);
        }
        // URL precedence is the provider's configured license URL, then the request's default URL,
        // then the defaultUrl field.
        String url = provider.getAgentId();
        if (TextUtils.isEmpty(url)) {
            url = data.getDefaultUrl();
            if (TextUtils.isEmpty(url)) {
                url = defaultUrl;
            }
        }
        final Map<String, String> headers = provider.getSessionData();
        final HashMap<String, String> result = new HashMap<>();
        if (headers != null) {
            result.putAll(headers);
        }
        Logger.debug("Ibis:DrmCb", "requesting key: " + provider.getServerUrl() + "(" + uuid + ")");
        // Content-Type falls back to application/octet-stream only when the provider gave none.
        if (!result.containsKey("Content-Type")) {
            HttpRequestClient.addHeader(result, "Content-Type", "application/octet-stream");
        }
        final MediaProperties config = MediaProperties.getInstance();
        // Retry settings default to off, 0 attempts and 0 ms; redirects default to 5.
        final boolean retryEnabled = MediaUtil.parseBoolean(config.get("drm.config.retry"), false);
        final int retryCount = MediaUtil.parseInt(config.get("drm.config.retry_count"), 0);
        final int retryInterval = MediaUtil.parseInt(config.get("drm.config.retry_interval"), 0);
        final int maxRedirects = MediaUtil.parseInt(config.get("drm.config.max_redirects"), 5);

        // key request header
        final String other = config.get("drm.config.http.headers");
        if (!TextUtils.isEmpty(other)) {
            // Extra headers from MediaProperties are parsed into the same map after the provider's
            // own headers.
            HttpRequestClient.parseHeaders(result, other);
        }

        final HttpRequestClient rc = new HttpRequestClient(maxRedirects);
        HttpResponse response = rc.execute(url, result, data.getData());
        // The response is returned as-is on success or when retry is off, whatever the status.
        if (response.isSuccess() || !retryEnabled) {
            return new KeyResponse(url, response.statusCode, response.headers, response.body);
        }

        // Only 408 and 503 are retried. The loop runs retryCount - 1 times, so retryCount 3 gives
        // at most two more requests, and 0 or 1 gives none.
        for (int i = 1; i < retryCount; i++) {
            if (response.statusCode != 408 && response.statusCode != 503) {
                break;
            }
            try {
                Thread.sleep(retryInterval);
            } catch (final Exception e) {
                // ignored
            }
            response = rc.execute(url, result, data.getData());
            if (response.isSuccess()) {
                return new KeyResponse(url, response.statusCode, response.headers, response.body);
            }
        }
        // After the retries run out, the last response is returned, even if it failed.
        return new KeyResponse(url, response.statusCode, response.headers, response.body);
    }

    @Override
    public void onRequestError(final UUID uuid, final Throwable e) throws Exception {
    }
}
