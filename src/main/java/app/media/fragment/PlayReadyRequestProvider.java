/*
 * Supplies PlayReady license and provisioning request details built from config. Null config
 * strings become empty strings, so no getter returns null for them.
 */
package app.media.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PlayReadyRequestProvider implements DrmAgent2 {
    @NonNull
    private final String customData;
    @NonNull
    private final String licenseUrl;
    @NonNull
    private final String requestHeaders;

    public PlayReadyRequestProvider(final com.lantalia.media.ibis.PlayerConfig config) {
        this.customData = nullToEmpty(config.playReadyCustomData);
        this.licenseUrl = nullToEmpty(config.playReadyLicenseUrl);
        this.requestHeaders = nullToEmpty(config.playReadyHeaders);
    }

    @Override
    public HashMap<String, String> getHeaders() {
        final HashMap<String, String> result = new HashMap<>(1);
        // The header is included even when the custom data is empty.
        result.put("PRCustomData", customData);
        return result;
    }

    @Override
    public String getAgentId() {
        // WidevineDrmCallback.sendLicenseRequest uses this as the license URL unless it is empty,
        // in which case it falls back to the request's default URL.
        return licenseUrl;
    }

    @Override
    public Map<String, String> getSessionData() {
        final Map<String, String> headers = new HashMap<>();
        // A configured header block replaces the two default headers entirely instead of being
        // merged with them.
        if (!TextUtils.isEmpty(requestHeaders)) {
            try {
                HeaderParser.parseHeaders(headers, requestHeaders);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        } else {
            HeaderParser.addHeader(headers, "Content-Type", "text/xml; charset=utf-8");
            HeaderParser.addHeader(headers, "SOAPAction",
                    "\"http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense\"");
        }
        // put overwrites, so the custom data replaces any AcquireLicenseAssertion value that came
        // from the configured headers.
        if (!customData.isEmpty()) {
            HeaderParser.addHeader(headers, "AcquireLicenseAssertion", customData);
        }
        // A User-Agent from the configured headers wins over the default.
        HeaderParser.addHeaderIfAbsent(headers, "User-Agent", UserAgent.getUserAgent());
        return headers;
    }

    @NonNull
    private static String nullToEmpty(final String str) {
        return str == null ? "" : str;
    }

    @Override
    public String sendRequest(final String url, final byte[] data) {
        // For provisioning, the URL is left unchanged and the raw request data becomes the body in
        // WidevineDrmCallback.executeProvisionRequest.
        return url;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public byte[] sendRequestBytes(final String url, final byte[] data) {
        return data;
    }

    @Override
    public String getServerUrl() {
        return "MediaDrm/PlayReady";
    }
}
