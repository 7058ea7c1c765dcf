/*
 * Helpers that shape license and stream requests for a DrmBridge and copy header maps. applyPlugin
 * and applyPluginWithFlags wrap a DataSpec's URI, headers and byte range in a LicenseRequest. The
 * bridge rewrites it, normalizeRequest cleans it, and a new DataSpec is built from the result.
 * buildRequest assembles a StreamInfo through the private RequestBuilder, which stores headers
 * with addHeaderValue. The remaining methods copy header maps, resolve host names and default a
 * retry count.
 */
package app.media.fragment;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lantalia.media.ibis.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapUtil {
    /**
     * Replaces a null URI with Uri.EMPTY and removes headers whose key is null or empty; removal
     * goes through the iterator so it is allowed during the loop.
     */
    public static void normalizeRequest(DrmBridge.LicenseRequest request) {
        if (request.uri == null) {
            request.uri = Uri.EMPTY;
        }
        if (request.headers != null) {
            for (Iterator<String> iter = request.headers.keySet().iterator(); iter.hasNext();) {
                if (TextUtils.isEmpty(iter.next())) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Only the URI, headers, offset and length come from the bridge's reply; method, body,
     * positions, key and flags are carried over from source. DrmExceptions from the bridge pass
     * through unchanged, and anything else is wrapped with a Plugin error message.
     */
    public static DataSpec applyPlugin(DrmBridge drmBridge, DataSpec source) throws DrmBridge.DrmException {
        try {
            DrmBridge.LicenseRequest request = new DrmBridge.LicenseRequest(source.uri,
                                                                            source.headers,
                                                                            source.offset,
                                                                            source.length);
            request = drmBridge.requestLicense(request);
            MapUtil.normalizeRequest(request);
            return new DataSpec(request.uri, source.httpMethod, source.httpBody,
                                source.position, source.absolutePosition,
                                request.headers, source.key, source.flags,
                                request.offset, request.length);
        } catch (DrmBridge.DrmException e) {
            throw e;
        } catch (Exception e) {
            throw new DrmBridge.DrmException("Plugin error: " + e, e);
        }
    }

    /**
     * Sends -1 for offset and length, and a -1 in the reply keeps the DataSpec's own value. For
     * example, a reply offset of 100 with length -1 moves the offset to 100 and keeps the existing
     * length. Unlike applyPlugin, this method does not wrap exceptions.
     */
    public static DataSpec applyPluginWithFlags(DrmBridge drmBridge, DataSpec source, int retryCount) throws DrmBridge.DrmException {

        DrmBridge.LicenseRequest request = new DrmBridge.LicenseRequest(source.uri,
                                                                        source.headers,
                                                                        -1, -1);
        request = drmBridge.requestLicenseRetry(request, retryCount);
        normalizeRequest(request);

        DataSpec dataSpec = source.withUriAndHeaders(request.uri, request.headers);
        // preserve previous offset and length
        if (request.offset != -1 || request.length != -1) {
            long offset = request.offset != -1 ? request.offset : dataSpec.offset;
            long length = request.length != -1 ? request.length : dataSpec.length;
            dataSpec = dataSpec.withOffsetAndLength(offset, length);
        }
        return dataSpec;
    }

    /**
     * The original URI is always the fallback, and target overrides it only when non-null. Null
     * header keys are skipped, each value is added in order, and a null host is named Unknown.
     * copyWithTimes attaches the times to the built StreamInfo.
     */
    public static DrmBridge.StreamInfo buildRequest(Uri original,
                                                    @Nullable Uri target,
                                                    @Nullable Map<String, List<String>> headers,
                                                    String host,
                                                    long fragmentTime,
                                                    long fragmentDuration,
                                                    long tfdtTime,
                                                    long tfdtTimescale) {

        RequestBuilder info = new RequestBuilder().setFallbackUri(original);
        if (target != null) {
            info.setUri(target);
        }
        if (headers != null) {
            for (String key : headers.keySet()) {
                if (key == null) {
                    continue;
                }
                List<String> values = headers.get(key);
                for (String value : values) {
                    info.addHeader(key, value);
                }
            }
        }

        if (host != null) {
            info.setName(host);
        } else {
            info.setName("Unknown");
        }
        return info.build().copyWithTimes(fragmentTime,
                                            fragmentDuration,
                                            tfdtTime,
                                            tfdtTimescale);
    }

    /**
     * May block on a name lookup. Returns Unknown for a host that cannot be resolved and
     * Unexpected for any other failure, so callers always get a string.
     */
    public static String resolveHostAddress(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            Logger.info("PluginUtil", "unknown address for " + host);
            return "Unknown";
        } catch (Exception e){
            return "Unexpected";
        }
    }

    /**
     * Shallow copy; null gives a new empty map.
     */
    public static Map<String, String> copyHeaders(@Nullable Map<String, String> source) {
        return source != null ? new HashMap<>(source) : new HashMap<>();
    }

    /**
     * Each value list is copied, so appending to the result does not change the source lists.
     */
    public static Map<String, List<String>> copyMultiValueHeaders(
            @Nullable Map<String, List<String>> source) {
        Map<String, List<String>> newMap = new HashMap<>();
        if (source != null) {
            for (Map.Entry<String, List<String>> set : source.entrySet()) {
                newMap.put(set.getKey(), new ArrayList<>(set.getValue()));
            }
        }
        return newMap;
    }

    /**
     * Appends to an existing list, so {A=[1]} plus A,2 gives {A=[1, 2]}; a new key gets a
     * one-element list.
     */
    public static void addHeaderValue(Map<String, List<String>> headers, String key, String value) {
        if (headers.containsKey(key)) {
            headers.get(key).add(value);
        } else {
            List<String> values = new ArrayList<>();
            values.add(value);
            headers.put(key, values);
        }
    }

    /**
     * Only zero becomes 2; negative values pass through unchanged.
     */
    public static int normalizeRetryCount(int retryCount) {
        return retryCount != 0 ? retryCount : 2;
    }

    /**
     * Collects StreamInfo fields for buildRequest; headers start empty and accumulate through
     * addHeaderValue.
     */
    private static class RequestBuilder {
        private Uri uri;
        private Uri fallbackUri;
        private Map<String, List<String>> headers;
        private String name;

        public RequestBuilder() {
            headers = new HashMap<>();
        }

        public DrmBridge.StreamInfo build() {
            return new DrmBridge.StreamInfo(uri, fallbackUri, headers, name);
        }

        public RequestBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public RequestBuilder setFallbackUri(Uri fallbackUri) {
            this.fallbackUri = fallbackUri;
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            addHeaderValue(headers, key, value);
            return this;
        }

        public RequestBuilder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
