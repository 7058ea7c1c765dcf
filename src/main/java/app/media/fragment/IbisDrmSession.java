/*
 * Runs one reference-counted MediaDrm session through opening, provisioning, key loading and
 * release, using a small state machine held in the state field. Blocking work runs on a private
 * HandlerThread through RequestHandler: provisioning, prepare and license requests made through
 * the MediaDrmCallback. RequestHandler posts each result, or the exception it caught, back to
 * ResponseHandler on the playback looper, which calls the matching response method. The key flow
 * starts from acquire, and the final release tears down both handlers, the thread, the crypto
 * object and the session. Listener notifications are posted to the optional eventHandler rather
 * than called directly.
 */
package app.media.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCryptoException;
import android.media.NotProvisionedException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.lantalia.media.MediaProperties;
import com.lantalia.media.ibis.DebugFormat;
import com.lantalia.media.ibis.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A {@link DrmSessionRef} that supports playback and offline key sets.
 */
@TargetApi(18)
public class IbisDrmSession<T extends ExoMediaCrypto> implements DrmSessionRef<T> {

    /**
     * Manages provisioning requests.
     */
    public interface SessionCallback<T extends ExoMediaCrypto> {

        /**
         * Called from openSession, handleKeyEvent and both error paths when the device reports it
         * is not provisioned. onProvisionResponse reports the outcome of a request sent with
         * sendProvisionRequest through the other two methods.
         */
        void onProvisionRequired(IbisDrmSession<T> session);
        void onProvisionCompleted();
        void onProvisionFailed(Exception error);
    }

    private static final String TAG = "IbisDrmSession";

    /**
     * Lifecycle values returned by getState; hasActiveKeys treats 3 and 4 as usable, and
     * notifyError moves any state other than 4 to 1.
     */
    private static final int STATE_RELEASED = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_OPENING = 2;
    private static final int STATE_OPENED = 3;
    private static final int STATE_OPENED_WITH_KEYS = 4;

    /**
     * Event types accepted by handleKeyEvent; any other value is ignored.
     */
    private static final int MEDIA_DRM_PROVISION_REQUIRED = 1;
    private static final int MEDIA_DRM_KEY_REQUIRED = 2;
    private static final int MEDIA_DRM_KEY_EXPIRED = 3;

    /**
     * In mode 0, an offline license with this many seconds or fewer left is renewed rather than
     * used; see dispatchKeyAction.
     */
    private static final long MIN_LICENSE_DURATION_FOR_RENEWAL_SECONDS = 60;

    /**
     * Message codes shared by both handlers: RequestHandler performs the request, and
     * ResponseHandler receives the result under the same code.
     */
    private static final int MSG_PROVISION = 0;
    private static final int MSG_KEYS = 1;
    private static final int MSG_LICENSE = 2;

    final UUID schemeUuid;
    private final SessionCallback<T> callback;
    private final MediaDrmBridge<T> mediaDrm;
    final MediaDrmCallback eventListener;
    private final int mode;
    private final DrmSettings keyManager;
    /**
     * Base optional parameters that each prepare result is merged over in onKeyResponse.
     */
    private final HashMap<String, String> defaultParams;
    /**
     * Null when the session restores an offline key set; see the constructor.
     */
    private final byte[] initData;
    private final String mimeType;
    private final int retryLimit;
    /**
     * Optional; listener callbacks are posted here only when both this and listener are non-null.
     */
    private final Handler eventHandler;
    private final DrmSessionProvider.SessionListener listener;

    /**
     * Runs on handlerThread; the final release sets it to null, so no request path may run after
     * that.
     */
    private IbisDrmSession<T>.RequestHandler requestHandler;

    private HandlerThread handlerThread;
    @SuppressWarnings("WeakerAccess")
    final IbisDrmSession<T>.ResponseHandler responseHandler;

    /**
     * Key type that queueKeyRequest passes to sendKeyRequest; dispatchKeyAction sets it to 2 when
     * renewing a nearly expired offline license and to 1 otherwise.
     */
    private int pendingAction = 1;
    private byte[] sessionId;
    /**
     * Identifier of a stored key set; onLicenseResponse replaces it when a new non-empty id comes
     * back in mode 2, or in mode 0 when an id already existed.
     */
    private byte[] offlineKeySetId;

    /**
     * Number of outstanding acquire calls; the first acquire opens the session and the release
     * that reaches zero tears it down.
     */
    private int refCount;
    private int state;
    /**
     * Last error recorded by notifyError; getError exposes it only while state is STATE_ERROR.
     */
    private DrmSessionError error;
    private T mediaCrypto;
    /**
     * Merged parameters for getKeyRequest. onKeyResponse rebuilds it and requestLicense adds
     * Header and Action entries; it is null when nothing was merged.
     */
    private HashMap<String, String> optionalParams;
    /**
     * Starts the request thread at once, so each session owns a live HandlerThread until its final
     * release, and responses are delivered on playbackLooper. When an offline key set id is given,
     * initData and mimeType are dropped, so matchesInitData then matches only null.
     */
    @SuppressWarnings("WeakerAccess")
    public IbisDrmSession(UUID uuid, MediaDrmBridge<T> mediaDrm, SessionCallback<T> callback,
                          byte[] initData, String mimeType, int mode, byte[] offlineKeySetId,
                          DrmSettings keyManager, HashMap<String, String> defaultParams,
                          MediaDrmCallback listener, Looper playbackLooper, Handler eventHandler,
                          DrmSessionProvider.SessionListener keyListener, int retryLimit) {
        this.schemeUuid = uuid;
        this.mediaDrm = mediaDrm;
        this.callback = callback;
        this.mode = mode;
        this.offlineKeySetId = offlineKeySetId;
        this.keyManager = keyManager;
        this.defaultParams = defaultParams;
        this.eventListener = listener;
        this.retryLimit = retryLimit;
        this.eventHandler = eventHandler;
        this.listener = keyListener;

        this.state = STATE_OPENING;
        this.responseHandler = new ResponseHandler(playbackLooper);
        this.handlerThread = new HandlerThread("DrmRequestHandler");
        handlerThread.start();
        this.requestHandler = new RequestHandler(handlerThread.getLooper());

        if (offlineKeySetId == null) {
            this.initData = initData;
            this.mimeType = mimeType;
        } else {
            this.initData = null;
            this.mimeType = null;
        }
    }
    /**
     * Increments the reference count and opens the session on the first acquisition.
     */
    public void acquire() {
        // Only the first acquisition opens the session, and a session already in STATE_ERROR stays
        // there without retrying. openSession may instead start provisioning and return false, in
        // which case no key action runs yet.
        if (++refCount == 1) {
            if (state == STATE_ERROR) {
                return;
            }
            if (openSession(true)) {
                dispatchKeyAction(true);
            }
        }
    }

    /**
     * Decrements the reference count and releases the session once it reaches zero.
     */
    public boolean release() {
        // Both handler queues are cleared before the thread quits, so no queued request or
        // response runs after the state becomes STATE_RELEASED. True is returned only by the
        // release that brings the count to zero.
        if (--refCount == 0) {
            state = STATE_RELEASED;
            responseHandler.removeCallbacksAndMessages(null);
            requestHandler.removeCallbacksAndMessages(null);
            requestHandler = null;
            handlerThread.quit();
            handlerThread = null;
            if (mediaCrypto != null) {
                mediaCrypto.release();
                mediaCrypto = null;
            }
            error = null;
            if (sessionId != null) {
                mediaDrm.closeSession(sessionId);
                sessionId = null;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the given init data matches the init data of this session.
     */
    public boolean matchesInitData(byte[] initData) {
        return Arrays.equals(this.initData, initData);
    }

    public boolean matchesSessionId(byte[] sessionId) {
        return Arrays.equals(this.sessionId, sessionId);
    }

    /**
     * Builds the provisioning request on the calling thread and hands it to the request thread;
     * the server reply reaches onProvisionResponse on the playback looper.
     */
    public void sendProvisionRequest() {
        MediaDrmBridge.ProvisionRequestData request = mediaDrm.getProvisionRequest();
        requestHandler.createMessage(MSG_PROVISION, request, true).sendToTarget();
    }

    /**
     * Reopens without allowing provisioning, so a NotProvisionedException here becomes a session
     * error instead of another provisioning callback.
     */
    public void restoreKeys() {
        if (openSession(false)) {
            dispatchKeyAction(true);
        }
    }

    public void handleError(Exception error) {
        dispatchError(error);
    }

    // DrmSessionRef

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final DrmSessionError getError() {
        // A stored error stays hidden while keys remain loaded, because notifyError leaves the
        // state at STATE_OPENED_WITH_KEYS.
        return state == STATE_ERROR ? error : null;
    }

    @Override
    public final T getMediaCrypto() {
        // Created lazily from the current session id on the first call. On MediaCryptoException
        // the stack trace is printed, null is returned and the next call tries again.
        try {
            if (mediaCrypto == null) {
                mediaCrypto = mediaDrm.createMediaCrypto(sessionId);
            }
        } catch (MediaCryptoException e) {
            e.printStackTrace();
        }
        return mediaCrypto;
    }

    @Override
    public Map<String, String> queryKeyStatus() {
        // Null before a session has been opened and after release.
        return sessionId != null ? mediaDrm.queryKeyStatus(sessionId) : null;
    }

    /**
     * Returns true when the session is already usable or a new one was opened. False means either
     * provisioning was requested or an error was dispatched.
     */
    private boolean openSession(boolean allowProvisioning) {
        if (hasActiveKeys()) {
            return true;
        }

        try {
            sessionId = mediaDrm.openSession();
            state = STATE_OPENED;
            return true;
        } catch (NotProvisionedException e) {
            if (allowProvisioning) {
                callback.onProvisionRequired(this);
            } else {
                dispatchError(e);
            }
        } catch (Exception e) {
            dispatchError(e);
        }

        return false;
    }


    /**
     * Accepts the provisioning reply only while opening or with an open session. A caught
     * exception, or a failure while applying the reply, goes to onProvisionFailed; otherwise
     * onProvisionCompleted is called.
     */
    @SuppressWarnings("unchecked")
    private void onProvisionResponse(Object response) {
        if (state != STATE_OPENING && !hasActiveKeys()) {
            return;
        }

        if (response instanceof Exception) {
            callback.onProvisionFailed((Exception) response);
            return;
        }

        try {
            mediaDrm.provideProvisionResponse((byte[]) response);
        } catch (Exception e) {
            callback.onProvisionFailed(e);
            return;
        }
        callback.onProvisionCompleted();
    }

    /**
     * @param allowRetry Whether a retry should be attempted if processing fails.
     */
    private void dispatchKeyAction(boolean allowRetry) {
        // When no key set is stored, modes 0 and 1 go through the prepare step first, while mode 2
        // sends a key request directly. Mode 2 with a stored set, and mode 3 always, restore the
        // stored key set before sending.
        switch (mode) {
            case 0:
            case 1:
                if (offlineKeySetId == null) {
                    pendingAction = 1;
                    postPreparation();
                } else {
                    // Keys are stored on disk in this mode.
                    if (state != STATE_OPENED_WITH_KEYS) {
                        if (!restoreOfflineKeys()) {
                            return;
                        }
                    }
                    // Worked cases: mode 0 with 45 seconds left renews, since 45 <= 60. Mode 1
                    // with 45 seconds keeps its keys, and mode 1 with 0 seconds raises
                    // KeysExpiredException. Mode 0 never reaches the expiry error, because any
                    // value at or below 60 renews first.
                    long licenseDuration = getLicenseDurationRemaining();
                    if (mode == 0
                            && licenseDuration <= MIN_LICENSE_DURATION_FOR_RENEWAL_SECONDS) {
                        Log.d(TAG, "Offline license has expired or will expire soon. "
                                + "Remaining seconds: " + licenseDuration);
                        pendingAction = 2;
                        postPreparation();
                    } else if (licenseDuration <= 0) {
                        dispatchError(new KeysExpiredException());
                    } else {
                        // Restored keys are marked usable without any license request.
                        state = STATE_OPENED_WITH_KEYS;
                        if (eventHandler != null && listener != null) {
                            eventHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onKeysRestored();
                                }
                            });
                        }
                    }
                }
                break;
            case 2:
                if (offlineKeySetId == null) {
                    sendKeyRequest(2, allowRetry);
                } else {
                    // Keys are stored on disk in this mode.
                    if (restoreOfflineKeys()) {
                        sendKeyRequest(2, allowRetry);
                    }
                }
                break;
            case 3:
                if (restoreOfflineKeys()) {
                    sendKeyRequest(3, allowRetry);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the stored key set into the open session. On failure it logs, records the error and
     * returns false so the caller stops.
     */
    private boolean restoreOfflineKeys() {
        try {
            mediaDrm.restoreKeys(sessionId, offlineKeySetId);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Error trying to restore Widevine keys.", e);
            dispatchError(e);
        }
        return false;
    }

    /**
     * Non-Widevine schemes report Long.MAX_VALUE, so they never renew and never count as expired;
     * for Widevine the smaller of the two remaining durations is used.
     */
    private long getLicenseDurationRemaining() {
        if (!DrmUuids.WIDEVINE_UUID.equals(schemeUuid)) {
            return Long.MAX_VALUE;
        }
        Pair<Long, Long> pair = WidevineUtil.getLicenseDurationRemainingSec(this);
        return Math.min(pair.first, pair.second);
    }

    /**
     * Queues the prepare request on the request thread; its result comes back to onKeyResponse.
     */
    private void postPreparation() {
        Logger.info("IbisDrmSession", "=== " + DebugFormat.now() + " === postPreparation");
        requestHandler.obtainMessage(MSG_KEYS).sendToTarget();
    }

    /**
     * Handles the prepare result. A caught exception becomes a session error; otherwise the
     * returned map is merged over defaultParams and key acquisition continues in queueKeyRequest.
     */
    private void onKeyResponse(Object response) {
        if (state != STATE_OPENED && state != STATE_OPENED_WITH_KEYS) {
            // This event is stale.
            return;
        }

        if (response instanceof Exception) {
            dispatchError((Exception) response);
            return;
        }

        Map<String, String> resultParams = (Map<String, String>) response;
        // Result entries overwrite defaults with the same key, e.g. defaults {a=1} and result
        // {a=2, b=3} give {a=2, b=3}; an empty merge is stored as null.
        optionalParams = new HashMap<>();
        if (defaultParams != null) {
            optionalParams.putAll(defaultParams);
        }
        if (resultParams != null) {
            optionalParams.putAll(resultParams);
        }
        if (optionalParams.isEmpty()) {
            optionalParams = null;
        }

        Logger.info("IbisDrmSession", "=== " + DebugFormat.now() + " === calling queueKeyRequest");
        queueKeyRequest();
    }

    private void queueKeyRequest() {
        // When the key manager accepts an existing license for this session, the keys are marked
        // loaded and no network request is made. A KeyResponse built with status 0 and null
        // headers, data and URL is reported in place of a server reply.
        if (keyManager != null && keyManager.validateLicense(schemeUuid, mediaDrm, sessionId, initData)) {
            state = STATE_OPENED_WITH_KEYS;

            if (eventHandler != null && listener != null) {
                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onKeysRequested(schemeUuid);
                    }
                });

                final DrmSessionProvider.KeyResponse newData = new DrmSessionProvider.KeyResponse(0, null, null, null, true);

                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onKeysLoaded(schemeUuid, newData);
                    }
                });
            }

            try {
                // A failure in the license callback is only printed, so the state change stands.
                eventListener.onLicenseResult(schemeUuid, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (keyManager.isSecureDecoder()) {
            // Either a secure decoder or a Widevine scheme sends the pending key request; every
            // other case fails with ERROR_NO_KEY.
            sendKeyRequest(pendingAction, true);
        } else if (schemeUuid.equals(DrmUuids.WIDEVINE_UUID)) {
            sendKeyRequest(pendingAction, true);
        } else {
            dispatchError(new MediaCodec.CryptoException(MediaCodec.CryptoException.ERROR_NO_KEY, "restoreKey fail"));
        }
    }

    /**
     * Builds a key request of the given type and passes it to the request thread for
     * sendLicenseRequest. Type 3 is scoped to the stored key set id and every other type to the
     * session id.
     */
    private void sendKeyRequest(int type, boolean allowRetry) {
        byte[] scope = type == 3 ? offlineKeySetId : sessionId;

        try {
            if (eventHandler != null && listener != null) {
                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onKeysRequested(schemeUuid);
                    }
                });
            }

            byte[] data = applyCodecWorkaround(initData);
            MediaDrmBridge.KeyRequestData request =
                    mediaDrm.getKeyRequest(scope, data, mimeType, type, optionalParams);

            // For ClearKey, ClearKeyUtil rewrites the request data before sending, while the
            // default URL is kept.
            if (DrmUuids.CLEARKEY_UUID.equals(schemeUuid)) {
                request = new MediaDrmBridge.DefaultKeyRequest(
                        ClearKeyUtil.adjustRequestData(request.getData()), request.getDefaultUrl());
            }
            requestHandler.createMessage(MSG_LICENSE, request, allowRetry).sendToTarget();
        } catch (IllegalArgumentException e) {
            // For PlayReady, an IllegalArgumentException from getKeyRequest falls back to
            // requestLicense, which supplies Header and Action parameters. Other schemes treat it
            // like any other build failure.
            if (schemeUuid.equals(DrmUuids.PLAYREADY_UUID)) {
                requestLicense(false);
            } else {
                onProvisionError(e);
            }
        } catch (Exception e) {
            onProvisionError(e);
        }
    }

    /**
     * Reads two bytes with the low byte first: the bytes 0x34 then 0x12 give 0x1234, which is
     * 4660.
     */
    private int readUnsignedShortLe(byte[] data, int offset) {
        return ((data[offset + 1] & 0xFF) << 8) | (data[offset] & 0xFF);
    }

    /**
     * Scans a PlayReady object for a record of type 1 and returns its payload decoded as UTF-16LE.
     * Records begin after the first six bytes, each with a 2-byte type and a 2-byte size before
     * the payload. Null is returned for null data, for a record size under 4, or when no type 1
     * record is found.
     */
    public String parseLicenseUrl(byte[] data) {
        if (data != null) {
            // Data is Little-Endian UTF-16 (ie WCHAR in Windows)
            int recordCount = 0;
            long offset = 4 + 2;        // Byte offset used to iterate the records
            while (offset <= data.length - 4) {
                int recordType = readUnsignedShortLe(data, (int)offset);
                offset += 2;
                int recordSize = readUnsignedShortLe(data, (int)offset);
                offset += 2;

                if (recordSize < 4) {
                    Logger.error(TAG, "PlayReady record is too small");
                    return null;
                }
                // Worked example: a type 1 record with size 10 at offset 6 reads its type and size
                // from bytes 6 to 9, then decodes bytes 10 to 19 as five UTF-16 characters. A
                // payload that runs past the end is skipped, which ends the loop.
                if (recordType == 1 && offset + recordSize <= data.length) {
                    // PlayReady Header found.
                    try {
                        return new String(data, (int)offset, recordSize, "UTF-16LE");
                    } catch (UnsupportedEncodingException e) {
                        return null;
                    }
                }
                offset += recordSize;
                if (--recordCount == 0) {
                    Logger.debug(TAG, "No more playready records");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Opens a session if needed and reduces a PSSH box to its scheme data when a system UUID
     * parses from it. The parsed header goes in under Header, with Action set to
     * GenerateLicChallenge. The key type comes from getKeyType rather than pendingAction, and any
     * failure goes to onProvisionError.
     */
    private void requestLicense(boolean allowRetry) {
        try {
            if (sessionId == null) {
                sessionId = mediaDrm.openSession();
            }
            byte[] data = applyCodecWorkaround(initData);
            UUID uuid = PsshParser.parseUuid(data);
            byte[] schemeData = data;
            if (uuid != null) {
                schemeData = PsshParser.parseSchemeSpecificData(data, uuid);
            }

            int keyType = getKeyType();

            if (optionalParams == null) {
                optionalParams = new HashMap<>();
            }
            String url = parseLicenseUrl(schemeData);
            optionalParams.put("Header", url);
            optionalParams.put("Action", "GenerateLicChallenge");

            MediaDrmBridge.KeyRequestData keyRequest =
                    mediaDrm.getKeyRequest(sessionId, data, mimeType, keyType, optionalParams);

            requestHandler.createMessage(MSG_LICENSE, keyRequest, allowRetry).sendToTarget();

        } catch (Exception e) {
            onProvisionError(e);
        }
    }

    /**
     * Defaults to 1, and a non-empty drm.keytype property replaces it. A value that fails to parse
     * leaves 1, because the assignment never happens.
     */
    private int getKeyType() {
        int keyType = 1;
        try {
            MediaProperties prop = MediaProperties.getInstance();
            String t = prop.get("drm.keytype");
            if (!TextUtils.isEmpty(t)) {
                keyType = Integer.parseInt(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyType;
    }

    private static byte[] unwrapPlayReadyData(byte[] pssh) {
        return PsshParser.parseSchemeSpecificData(pssh, DrmUuids.PLAYREADY_UUID);
    }

    /**
     * When the codec property read here is true, the PlayReady scheme data inside the PSSH box is
     * used instead of the whole box. If unwrapping yields null, the original data is kept.
     */
    private static byte[] applyCodecWorkaround(byte[] data) {
        MediaProperties prop = MediaProperties.getInstance();
        boolean mediaTekPlayReady = prop.getBool("player.codec.mediaTekPlayReady", false);

        if (mediaTekPlayReady) {
            byte[] d = unwrapPlayReadyData(data);
            if (d != null) {
                return d;
            }
        }
        return data;
    }

    /**
     * Applies the license reply on the playback looper; exceptions from the request thread, and
     * any raised while applying the reply, go to onLicenseError.
     */
    private void onLicenseResponse(Object response) {
        if (!hasActiveKeys()) {
            return; // This event is stale.
        }

        if (response instanceof Exception) {
            onLicenseError((Exception) response);
            return;
        }

        try {
            final DrmSessionProvider.KeyResponse newData = (DrmSessionProvider.KeyResponse) response;

            byte[] responseData = newData.data;
            if (DrmUuids.CLEARKEY_UUID.equals(schemeUuid)) {
                responseData = ClearKeyUtil.adjustResponseData(responseData);
            }
            // Mode 3 applies the reply to the stored key set id and reports removal without
            // changing the state.
            if (mode == 3) {
                mediaDrm.provideKeyResponse(offlineKeySetId, responseData);
                if (eventHandler != null && listener != null) {
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onKeysRemoved();
                        }
                    });
                }
            } else {
                byte[] keySetId = mediaDrm.provideKeyResponse(sessionId, responseData);
                // The returned key set id is kept only in mode 2, or in mode 0 when a stored id
                // already existed, and only if it is non-empty.
                if ((mode == 2
                        || (mode == 0 && offlineKeySetId != null))
                        && keySetId != null && keySetId.length != 0) {
                    offlineKeySetId = keySetId;
                }
                state = STATE_OPENED_WITH_KEYS;

                if (eventHandler != null && listener != null) {
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onKeysLoaded(schemeUuid, newData);
                        }
                    });
                }

                // Unlike in queueKeyRequest, an exception here reaches the outer catch and is
                // reported as a license error, while the state stays STATE_OPENED_WITH_KEYS.
                eventListener.onLicenseResult(schemeUuid, null);
            }
        } catch (Exception e) {
            onLicenseError(e);
        }
    }

    /**
     * Lowers the state to STATE_OPENED first, so the dispatchError that follows moves it on to
     * STATE_ERROR.
     */
    private void invalidateKeys() {
        if (state == STATE_OPENED_WITH_KEYS) {
            state = STATE_OPENED;
            dispatchError(new KeysExpiredException());
        }
    }

    /**
     * Called on DRM error while building a key request.
     */
    private void onProvisionError(Exception e) {
        if (e instanceof NotProvisionedException) {
            callback.onProvisionRequired(this);
        } else {
            dispatchError(e);
        }
    }

    /**
     * Called on DRM error for the license request.
     */
    private void onLicenseError(Exception e) {
        // An HTTP failure keeps its server response for onDrmSessionError; any other cause is
        // wrapped in DrmWrapperException and passed on with no response.
        if (e instanceof NotProvisionedException) {
            callback.onProvisionRequired(this);
        } else {
            DrmSessionProvider.KeyResponse response = null;
            if (e instanceof DrmResponseException) {
                response = ((DrmResponseException) e).response;
            } else {
                e = new DrmWrapperException(e);
            }
            notifyError(e, response);

        }
    }

    private void dispatchError(Exception e) {
        notifyError(e, null);
    }

    /**
     * Records the error and reports it at once to the license callback, then posts it to the
     * session listener. The session is marked failed unless keys are already loaded, in which case
     * it keeps STATE_OPENED_WITH_KEYS.
     */
    private void notifyError(final Exception e, final DrmSessionProvider.KeyResponse response) {
        error = new DrmSessionError(e);
        try {
            eventListener.onLicenseResult(schemeUuid, e);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (eventHandler != null && listener != null) {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDrmSessionError(e, response);
                }
            });
        }

        if (state != STATE_OPENED_WITH_KEYS) {
            state = STATE_ERROR;
        }
    }

    private boolean hasActiveKeys() {
        return state == STATE_OPENED || state == STATE_OPENED_WITH_KEYS;
    }

    /**
     * Ignored unless a session is open. Provision-required lowers the state to STATE_OPENED before
     * requesting provisioning, key-required reruns dispatchKeyAction without retry, and
     * key-expired invalidates the loaded keys.
     */
    public void handleKeyEvent(int type) {
        if (!hasActiveKeys()) {
            return;
        }
        switch (type) {
            case MEDIA_DRM_PROVISION_REQUIRED:
                state = STATE_OPENED;
                callback.onProvisionRequired(this);
                break;
            case MEDIA_DRM_KEY_REQUIRED:
                dispatchKeyAction(false);
                break;
            case MEDIA_DRM_KEY_EXPIRED:
                invalidateKeys();
                break;
            default:
                break;
        }
    }

    @Override
    public UUID getSchemeUuid() {
        return schemeUuid;
    }

    @Override
    public boolean isExpired() {
        // Always false for non-Widevine schemes, which report Long.MAX_VALUE.
        return getLicenseDurationRemaining() <= 0;
    }

    @Override
    public String toString() {
        // Includes the session id in hex only while a session is open.
        return "DrmSession(ibis" + ", ref=" + refCount + ", sid=" + DebugFormat.hash(sessionId) + ((sessionId != null) ? "[" + DebugFormat.toHex(sessionId) + "]" : "") + ")";
    }

    /**
     * Wraps an exception raised while handling a license response.
     */
    public static class DrmWrapperException extends Exception {

        public DrmWrapperException(Exception cause) {
            super(cause);
        }
    }

    /**
     * Carries the unsuccessful HTTP KeyResponse built by RequestHandler through to onLicenseError.
     */
    private static class DrmResponseException extends Exception {

        final DrmSessionProvider.KeyResponse response;

        public DrmResponseException(String msg, DrmSessionProvider.KeyResponse response) {
            super(msg);
            this.response = response;
        }
    }

    /**
     * Runs on the playback looper and routes each result by its message code.
     */
    @SuppressLint("HandlerLeak")
    private class ResponseHandler extends Handler {

        public ResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROVISION:
                    onProvisionResponse(msg.obj);
                    break;
                case MSG_KEYS:
                    onKeyResponse(msg.obj);
                    break;
                case MSG_LICENSE:
                    onLicenseResponse(msg.obj);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Runs on the private handler thread, where the MediaDrmCallback calls may block.
     */
    @SuppressLint("HandlerLeak")
    private class RequestHandler extends Handler {

        public RequestHandler(Looper looper) {
            super(looper);
        }

        /**
         * Stores allowRetry as arg1, 1 or 0, next to the request object.
         */
        @SuppressWarnings("unchecked")
        Message createMessage(int what, Object obj, boolean allowRetry) {
            return obtainMessage(what, allowRetry ? 1 : 0, 0, obj);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every outcome, including exceptions and unknown codes, is posted back as the message
            // object, so the response side checks for Exception before casting.
            Object response;
            try {
                switch (msg.what) {
                    case MSG_PROVISION: {
                        response = eventListener.executeProvisionRequest(schemeUuid, (MediaDrmBridge.ProvisionRequestData) msg.obj);
                        break;
                    }
                    case MSG_LICENSE:
                        MediaDrmCallback.KeyResponse keyResponse =
                                eventListener.sendLicenseRequest(schemeUuid, (MediaDrmBridge.KeyRequestData) msg.obj);
                        response = new DrmSessionProvider.KeyResponse(
                                keyResponse.statusCode,
                                keyResponse.headers, keyResponse.data,
                                keyResponse.url,
                                false);
                        // A non-success status is thrown so that the catch turns it into the
                        // response, keeping the wrapped KeyResponse for onLicenseError.
                        if (!keyResponse.isSuccess()) {
                            throw new DrmResponseException("HTTP error: " + keyResponse.statusCode, (DrmSessionProvider.KeyResponse) response);
                        }
                        break;
                    case MSG_KEYS:
                        response = eventListener.executePrepareRequest(schemeUuid);
                        break;
                    default:
                        throw new RuntimeException();
                }
            } catch (Exception e) {
                response = e;
            }
            responseHandler.obtainMessage(msg.what, response).sendToTarget();
        }
    }
}
