/*
 * Supplies Widevine license and provisioning request details built from config. Null config
 * strings become empty strings.
 */
package app.media.fragment;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class WidevineRequestProvider implements DrmAgent2 {
    @NonNull
    private final String licenseUrl;
    @NonNull
    private final String assertion;
    @NonNull
    private final String requestHeaders;

    public WidevineRequestProvider(final com.lantalia.media.ibis.PlayerConfig config) {
        this.licenseUrl = nullToEmpty(config.widevineLicenseUrl);
        this.assertion = nullToEmpty(config.widevineAssertion);
        this.requestHeaders = nullToEmpty(config.widevineHeaders);
    }

    @Override
    public String sendRequest(final String url, final byte[] data) {
        // The provisioning data is appended to the URL as a signedRequest parameter, decoded with
        // the platform default charset. Example: "u?a=1" with data "xyz" gives
        // "u?a=1&signedRequest=xyz".
        return url + "&signedRequest=" + (new String(data));
    }

    @Override
    public byte[] sendRequestBytes(final String url, final byte[] data) {
        // The data travels in the URL, so the provisioning body is always empty.
        return new byte[0];
    }

    @Override
    public Map<String, String> getSessionData() throws Exception {
        final Map<String, String> headers = new HashMap<>();
        // Configured headers are parsed first, and every later addition here is add-if-absent, so
        // configured values for the assertion, User-Agent or Content-Type win.
        if (!requestHeaders.isEmpty()) {
            try {
                HeaderParser.parseHeaders(headers, requestHeaders);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        if (!assertion.isEmpty()) {
            HeaderParser.addHeaderIfAbsent(headers, "AcquireLicenseAssertion", assertion);
        }
        HeaderParser.addHeaderIfAbsent(headers, "User-Agent", UserAgent.getUserAgent());
        HeaderParser.addHeaderIfAbsent(headers, "Content-Type",
                        "application/octet-stream");
        return headers;
    }

    // 라이선스 서버의 URL
    @Override
    public String getAgentId() {
        return licenseUrl;
    }

    @NonNull
    private static String nullToEmpty(final String str) {
        return str == null ? "" : str;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // There are no provisioning headers, so WidevineDrmCallback.getProvisionHeaders returns
        // null for this scheme.
        return null;
    }

    @Override
    public String getServerUrl() {
        return "MediaDrm/Widevine";
    }
}
