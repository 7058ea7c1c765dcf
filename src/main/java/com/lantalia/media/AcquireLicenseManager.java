/*
 * Acquires offline DRM licenses for one content URL and stores the resulting key set ids. The
 * thread's run() reads a list of Base64 PSSH entries from plugin metadata, opens a MediaDrm
 * session and builds a key request for one entry at a time. Key and provisioning requests go to a
 * handler on a separate HandlerThread, which does the blocking HTTP and feeds each reply back into
 * MediaDrm. The shared "player.supportedMediaDrmScheme" property is overridden for the run. After
 * the last entry, or on an error, that property is restored, the listener gets a result code and
 * release() is posted to the caller's handler.
 */
package com.lantalia.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;

import app.media.fragment.DataSourceReader;
import app.media.fragment.DataSpec;
import app.media.fragment.DeviceQuirks;
import app.media.fragment.DrmSettings;
import app.media.fragment.DrmUuids;
import app.media.fragment.HeaderParser;
import app.media.fragment.HttpDataSource;
import app.media.fragment.HttpDataSourceFactory;
import app.media.fragment.HttpRequestClient;
import app.media.fragment.PsshParser;
import app.media.fragment.UserAgent;
import app.media.fragment.Util;

import com.lantalia.media.metadata.MediaTrackInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Runs once as a thread. Each PSSH entry gets a fresh session, and the key set id it yields is
 * stored under the content URL and that entry's init data. Steps after the first provisioning or
 * key request continue on the handler thread, not the run() thread.
 */
@RequiresApi(api = 18)
public class AcquireLicenseManager extends Thread {

    private static final String TAG = "AcquireLicenseManager";
    /**
     * Message codes for messageHandler; for the provisioning message, arg1 carries the firstLaunch
     * flag as 1 or 0.
     */
    private static final int MSG_PROVISION_COMPLETED = 1;
    private static final int MSG_KEY_REQUEST_COMPETED = 2;

    private final String contentUrl;
    private final String userAgent;
    private final Map<String, String> requestHeaders;
    private String licenseUrl;
    private Context context;
    private PluginHandle metaData;
    private MediaDrm mediaDrm = null;
    private DrmSettings keySetStore;
    private UUID drmUuid = null;
    private byte[] sessionId;
    private byte[] initData = null;
    /**
     * Base64 PSSH strings from the metadata; psshIndex is the cursor into them and only moves
     * forward, in advanceOrFinish().
     */
    private String[] psshList = null;
    private int psshIndex = 0;
    /**
     * Set while a provisioning request is pending, so a second NotProvisionedException does not
     * queue a duplicate; cleared when the reply is handled and in release().
     */
    private boolean provisioning;
    private HandlerThread handlerThread;
    private Handler messageHandler;
    private IniMediaPlayer.OnLicenseAcquiredListener callback;
    /**
     * release() is posted here. It is nulled after the first finish, so later finishes still reach
     * the listener but post no second release.
     */
    private Handler callbackHandler;
    /**
     * Field initializers run before the constructor body, so this holds the property value from
     * before this manager overrides it; both finishing paths write it back.
     */
    private String savedDrmScheme = MediaProperties.getInstance().get("player.supportedMediaDrmScheme");
    private HashMap<String, String> customData = null;

    /**
     * Checks context, contentUrl and handler, builds the request headers and picks the DRM scheme
     * by UUID. Each of these steps can throw IllegalArgumentException, including when the device
     * lacks the scheme. The handler thread is already started by the time the scheme is chosen.
     */
    @RequiresApi(api = 18)
    protected AcquireLicenseManager(Context context, UUID drmSystemId, String contentUrl, String licenseUrl,
                                    String optionHeaders, String assertionData, IniMediaPlayer.OnLicenseAcquiredListener callback,
                                    Handler handler) throws IllegalArgumentException {
        this.context = context;
        UserAgent.initUserAgent(this.context);
        this.userAgent = UserAgent.getUserAgent();
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        keySetStore = new DrmSettings(context);
        this.contentUrl = contentUrl;
        if (this.contentUrl == null) {
            throw new IllegalArgumentException("ContentUrl is null");
        }
        this.licenseUrl = licenseUrl;
        this.callback = callback;
        this.callbackHandler = handler;
        if (this.callbackHandler == null) {
            throw new IllegalArgumentException("Handler is null");
        }
        this.handlerThread = new HandlerThread("DrmRequestHandler");
        this.handlerThread.start();
        this.messageHandler = new LicenseMessageHandler(this.handlerThread.getLooper());
        this.provisioning = false;
        this.requestHeaders = new HashMap<>();
        HeaderParser.addHeaderIfAbsent(this.requestHeaders, "User-Agent", this.userAgent);
        // A header parse failure is only printed; construction goes on.
        if (!TextUtils.isEmpty(optionHeaders)) {
            try {
                HeaderParser.parseHeaders(this.requestHeaders, optionHeaders);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (drmSystemId.equals(DrmUuids.PLAYREADY)) {
            this.drmUuid = DrmUuids.PLAYREADY;
            try {
                this.mediaDrm = new MediaDrm(DrmUuids.PLAYREADY);
            } catch (UnsupportedSchemeException e) {
                throw new IllegalArgumentException("DrmSystemId not support : " + drmSystemId);
            }
            // A non-null assertion, even an empty one, becomes the PRCustomData optional parameter
            // of every key request. The AcquireLicenseAssertion header is only added when the
            // assertion is non-empty.
            if (assertionData != null) {
                if (this.customData == null) {
                    this.customData = new HashMap<>();
                }
                this.customData.put("PRCustomData", assertionData);
            }
            MediaProperties.getInstance().set("player.supportedMediaDrmScheme", "playready");
            HeaderParser.addHeaderIfAbsent(this.requestHeaders, "SOAPAction",
                "\"http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense\"");
            HeaderParser.addHeaderIfAbsent(this.requestHeaders, "Content-Type", "text/xml; charset=utf-8");
            if (!TextUtils.isEmpty(assertionData)) {
                HeaderParser.addHeader(this.requestHeaders, "AcquireLicenseAssertion", assertionData);
            }
            HeaderParser.addHeaderIfAbsent(this.requestHeaders, "User-Agent", this.userAgent);
        } else if (drmSystemId.equals(DrmUuids.WIDEVINE)) {
            // Widevine is refused outright on devices that DeviceQuirks flags as FireStick.
            if (DeviceQuirks.isFireStick()) {
                throw new IllegalArgumentException("FireStick does not support widevine system");
            }
            MediaProperties.getInstance().set("player.supportedMediaDrmScheme", "widevine");
            this.drmUuid = DrmUuids.WIDEVINE;
            try {
                this.mediaDrm = new MediaDrm(DrmUuids.WIDEVINE);
            } catch (UnsupportedSchemeException e) {
                throw new IllegalArgumentException("DrmSystemId not support : " + DrmUuids.WIDEVINE);
            }
            if (!TextUtils.isEmpty(assertionData)) {
                HeaderParser.addHeader(this.requestHeaders, "AcquireLicenseAssertion", assertionData);
            }
        } else {
            throw new IllegalArgumentException("UnSupport Drm System :" + drmSystemId);
        }
    }

    /**
     * Returns false after reporting -1004 when no plugin handle is created, or -1007 when the
     * track info has no psshList or the list is empty. On success it resets the cursor to the
     * first entry.
     */
    private boolean loadMetaData(Context context) {
        metaData = PluginFactory.create(context, contentUrl);

        if (metaData == null) {
            reportError(-1004, new IOException("MetaDataParser Fail"));
            return false;
        }
        MediaTrackInfo source = metaData.getSource();
        if (source == null || !source.containsKey("psshList")) {
            reportError(-1007, new IOException("MetaDataParser Fail"));
            return false;
        }
        psshList = source.getStringArray("psshList");
        if (psshList == null || psshList.length <= 0) {
            reportError(-1007, new IOException("PSSH Data Load Fail"));
            return false;
        }

        psshIndex = 0;
        initData = null;
        return true;
    }

    @Override
    public void run() {
        // On failure reportError() has already called the listener and posted release(); only the
        // plugin handle is torn down here.
        if (!loadMetaData(context)) {
            // If the parsing fails, we should terminate the thread immediately.
            if (metaData != null) {
                metaData.initialize();
                metaData = null;
            }
            return;
        }

        openSession(true);
    }

    /**
     * firstLaunch allows a single provisioning attempt. After provisioning,
     * handleProvisionResponse() calls back with false, so a second NotProvisionedException reports
     * -2000 instead of looping.
     */
    private void openSession(boolean firstLaunch) {
        try {
            sessionId = mediaDrm.openSession();

        } catch (NotProvisionedException e) {
            // On the first open, provision the device and then try once more
            if (firstLaunch) {
                requestProvision(true);
                return;
            }

            reportError(-2000, e);
            return;
        } catch (Exception e) {
            reportError(-2000, e);
            return;
        }

        postKeyRequest();
    }

    /**
     * Returns null once psshIndex is past the end. Below API 21 with Widevine, or with PlayReady
     * on devices flagged by DeviceQuirks, the decoded box is reduced to its scheme-specific data.
     * If that extraction yields null, the whole decoded box is kept.
     */
    private byte[] getCurrentPssh() {
        if (psshList.length <= psshIndex) {
            return null;
        }
        byte[] pssh = Base64.decode(psshList[psshIndex], Base64.DEFAULT);
        boolean psshAtomRequired = Util.SDK_INT < 21 && drmUuid.equals(DrmUuids.WIDEVINE);
        if (DeviceQuirks.needsPlayReadySchemeData() && drmUuid.equals(DrmUuids.PLAYREADY)) {
            psshAtomRequired = true;
        }
        if (psshAtomRequired) {
            byte[] psshAtom = PsshParser.extractSchemeData(pssh, drmUuid);
            if (psshAtom != null) {
                pssh = psshAtom;
            }
        }

        return pssh;
    }

    /**
     * Builds an offline key request for the current entry and hands it to the handler thread,
     * which does the HTTP exchange. This can run on the run() thread or, after provisioning or
     * advancing, on the handler thread itself.
     */
    private void postKeyRequest() {
        MediaDrm.KeyRequest keyRequest;

        try {
            initData = getCurrentPssh();
            if (initData == null) {
                reportError(-1007, new IOException("PSSH Data Load Fail : " + psshIndex));
            }

            MediaLog.d(TAG, "postKeyRequest : " + psshIndex + "/" + psshList.length);
            keyRequest = mediaDrm.getKeyRequest(sessionId, initData, null, MediaDrm.KEY_TYPE_OFFLINE, customData);

            messageHandler.obtainMessage(MSG_KEY_REQUEST_COMPETED, keyRequest).sendToTarget();
        } catch (NotProvisionedException e) {
            // Provisioning here passes firstLaunch=false, so once the device is provisioned the
            // key request is retried on the open session rather than reopening it.
            handleError(-100871, e);
        } catch (IllegalArgumentException e) {
            handleError(-2023, e);
        } catch (Exception e) {
            reportError(-2023, e);
        }
    }

    /**
     * Only NotProvisionedException turns into provisioning; any other exception is reported under
     * the given code.
     */
    private void handleError(int errType, Exception e) {
        // Provision the device when it is not provisioned yet
        if (e instanceof NotProvisionedException) {
            requestProvision(false);
        } else {
            reportError(errType, e);
        }
    }

    private void reportError(int errType, Exception e) {
        finishWithResult(errType, e, null);
    }

    /**
     * Restores the saved scheme property, then calls the listener on the current thread. release()
     * is posted to the caller's handler, so teardown runs after this method returns, on that
     * handler's thread.
     */
    private void finishWithResult(int errType, Exception e, IniMediaPlayer.OnLicenseAcquiredListener.LicenseResponse response) {
        if (savedDrmScheme == null) {
            savedDrmScheme = "";
        }
        MediaProperties.getInstance().set("player.supportedMediaDrmScheme", savedDrmScheme);

        if (callback != null) {
            e.printStackTrace();
            callback.onLicenseAcquired(errType, response);
        }

        if (callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
        }

        callbackHandler = null;
    }

    /**
     * Example with three entries: after entries 0 and 1 the session is closed, psshIndex becomes 1
     * and then 2, and a new session is opened. After entry 2 the check 2+1<3 fails, so the
     * listener gets 0 with the last license response.
     */
    private void advanceOrFinish(IniMediaPlayer.OnLicenseAcquiredListener.LicenseResponse response) {
        if (psshIndex + 1 < psshList.length) {
            if (sessionId != null) {
                if (mediaDrm != null) {
                    mediaDrm.closeSession(sessionId);
                }
                sessionId = null;
            }
            psshIndex += 1;
            openSession(true);
            return;
        }

        String optionName = "player.supportedMediaDrmScheme";
        if (savedDrmScheme == null) {
            savedDrmScheme = "";
        }
        MediaProperties.getInstance().set(optionName, savedDrmScheme);

        if (callback != null) {
            callback.onLicenseAcquired(0, response);
        }

        if (callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
        }

        callbackHandler = null;
    }

    /**
     * Builds the request on the calling thread, but the HTTP round trip runs in handleMessage().
     */
    private void requestProvision(boolean firstLaunch) {
        if (provisioning) {
            return;    // do nothing
        }

        provisioning = true;

        MediaDrm.ProvisionRequest provisionRequest = mediaDrm.getProvisionRequest();
        messageHandler.obtainMessage(MSG_PROVISION_COMPLETED,
            firstLaunch ? 1 : 0, 0, provisionRequest).sendToTarget();
    }

    /**
     * Runs on the caller's handler thread. It drops pending messages and quits the request thread
     * before closing the session and releasing MediaDrm, then calls initialize() on the plugin
     * handle and drops it. Any later use of these fields would hit null.
     */
    private void release() {
        this.provisioning = false;

        messageHandler.removeCallbacksAndMessages(null);
        messageHandler = null;

        handlerThread.quit();
        handlerThread = null;

        if (sessionId != null) {
            if (mediaDrm != null) {
                mediaDrm.closeSession(sessionId);
            }
            sessionId = null;
        }

        if (mediaDrm != null) {
            mediaDrm.release();
            mediaDrm = null;
        }

        if (metaData != null) {
            metaData.initialize();
            metaData = null;
        }
        context = null;
    }

    /**
     * A null body, an exception from provideKeyResponse or a null key set id all finish with
     * -2024, and the HTTP response is still passed to the listener. Storing under initData keeps
     * one key set per PSSH entry.
     */
    private void handleLicenseResponse(Object response, IniMediaPlayer.OnLicenseAcquiredListener.LicenseResponse httpResponse) {
        byte[] keySetId;

        if (response == null) {
            finishWithResult(-2024, new IOException("License Download Fail"), httpResponse);
            return;
        }

        try {
            keySetId = mediaDrm.provideKeyResponse(sessionId, (byte[]) response);

        } catch (Exception e) {
            finishWithResult(-2024, e, httpResponse);
            return;
        }

        if (keySetId == null) {
            finishWithResult(-2024, new MediaDrmException("KeySetId get Fail"), httpResponse);
            return;
        }

        keySetStore.storeKey(contentUrl, initData, keySetId);

        advanceOrFinish(httpResponse);
    }

    @SuppressLint("HandlerLeak")
    private class LicenseMessageHandler extends Handler {
        public LicenseMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Object response = null;
            IniMediaPlayer.OnLicenseAcquiredListener.LicenseResponse httpResponse = null;

            try {
                switch (msg.what) {
                    case MSG_PROVISION_COMPLETED: {
                        MediaLog.i(TAG, "provision request");
                        response = fetchProvisionResponse(drmUuid, (MediaDrm.ProvisionRequest) msg.obj);
                        handleProvisionResponse(msg.arg1 == 1, response);
                        break;
                    }

                    case MSG_KEY_REQUEST_COMPETED: {
                        MediaLog.i(TAG, "key request");
                        httpResponse = fetchLicense(drmUuid, (MediaDrm.KeyRequest) msg.obj);

                        // Integer division picks the status class: 204/100 is 2 and is accepted,
                        // while 404/100 is 4 and becomes IOException "HTTP 404".
                        if ((httpResponse.statusCode / 100) != 2) {
                            String message = "HTTP " + httpResponse.statusCode;
                            throw new IOException(message);
                        }

                        response = httpResponse.body;
                        handleLicenseResponse(response, httpResponse);

                        break;
                    }

                    default:
                        throw new RuntimeException();
                }

            } catch (Exception e) {
                MediaLog.i(TAG, "exception in handling drm message (" + msg.what + "), " + e);
                finishWithResult(-2024, e, httpResponse);
            }
        }
    }

    /**
     * Appends the request data as a signedRequest query parameter to the server's default URL,
     * decoded with the platform default charset. It sends an empty byte array as data and no extra
     * headers.
     */
    private byte[] fetchProvisionResponse(UUID drmUuid, MediaDrm.ProvisionRequest request) throws IOException {
        return executeHttpRequest(request.getDefaultUrl() + "&signedRequest=" + new String(request.getData()), new byte[0], null);
    }

    /**
     * Reads the whole response into memory. The reader is closed in the finally block whether
     * reading succeeds or throws.
     */
    private byte[] executeHttpRequest(String url, byte[] data,
                                      Map<String, String> headers) throws IOException {
        HttpDataSource dataSource = new HttpDataSourceFactory(userAgent, null, null).createDataSource();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                dataSource.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        DataSpec dataSpec = new DataSpec(Uri.parse(url), data, 0L, 0L, -1L, null, 1);

        DataSourceReader inputStream = new DataSourceReader(dataSource, dataSpec);
        try {
            return Util.toByteArray(inputStream);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Clears the pending flag before using the reply, so a later NotProvisionedException can start
     * a new round. Only DeniedByServerException is handled here. Other exceptions propagate to
     * handleMessage(), which reports them as -2024.
     */
    private void handleProvisionResponse(boolean firstOpen, Object response) {
        provisioning = false;
        try {
            mediaDrm.provideProvisionResponse((byte[]) response);

            if (firstOpen) {
                openSession(false);

            } else {
                postKeyRequest();
            }

        } catch (DeniedByServerException e) {
            reportError(-2024, e);
        }
    }

    /**
     * If initData is a full PSSH box, the PlayReady data is taken out of it first. The first 10
     * bytes (the PlayReady object header and first record header) are skipped, and the rest is
     * parsed as UTF-16LE XML. Returns the first text after an LA_URL start tag, or null when none
     * is found or parsing fails.
     */
    private String parseLaUrl() {
        try {
            byte[] msprData = initData;
            UUID uuid = PsshParser.parseUuid(initData);
            if (uuid != null) {
                msprData = PsshParser.extractSchemeData(initData, uuid);
            }

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xml = factory.newPullParser();
            xml.setInput(new ByteArrayInputStream(msprData, 10, msprData.length - 10), "UTF-16LE");
            int eventType = xml.next();
            boolean laUrlFound = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (xml.getName().equals("LA_URL")) {
                            laUrlFound = true;
                        }
                        break;

                    case XmlPullParser.TEXT:
                        if (laUrlFound) {
                            return xml.getText();
                        }
                        break;
                    default:
                        break;
                }
                eventType = xml.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * URL order: the constructor value, then the key request's default URL when that is null,
     * then, for PlayReady only, the header's LA_URL when still empty. The result is kept in
     * licenseUrl, so later PSSH entries reuse it.
     */
    private IniMediaPlayer.OnLicenseAcquiredListener.LicenseResponse fetchLicense(UUID drmUuid,
                                                                                  MediaDrm.KeyRequest request) throws IOException {
        HashMap<String, String> headers = new HashMap<>();
        if (requestHeaders != null) {
            headers.putAll(requestHeaders);
        }

        if (licenseUrl == null) {
            licenseUrl = request.getDefaultUrl();
        }

        // PlayReady content may carry the license URL in the LA_URL element of its header.
        if (TextUtils.isEmpty(licenseUrl) && drmUuid.equals(DrmUuids.PLAYREADY)) {
            licenseUrl = parseLaUrl();
        }

        if (TextUtils.isEmpty(licenseUrl)) {
            throw new IOException("License server URL is null");
        }

        // PlayReady already set text/xml in the constructor; other schemes post the raw key
        // request as octet-stream unless the caller supplied a Content-Type.
        if (!headers.containsKey("Content-Type")) {
            HttpRequestClient.addHeader(headers, "Content-Type", "application/octet-stream");
        }

        HttpRequestClient client = new HttpRequestClient(1);

        HttpRequestClient.HttpResponse res = client.execute(licenseUrl, headers, request.getData());

        return new IniMediaPlayer.OnLicenseAcquiredListener.LicenseResponse(res.statusCode, res.headers, res.body);
    }
}
