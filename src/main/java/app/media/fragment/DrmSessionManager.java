/*
 * Hands out DRM sessions for playback. On the first acquire it picks one scheme UUID from the
 * stream's DrmInitData, creates a single MediaDrmBridge through the factory, and every
 * IbisDrmSession created afterwards shares that bridge and UUID. Each acquireSession is balanced
 * by a releaseSession, and a session leaves the open list only when its release() returns true.
 * The first acquire made with no open session binds the manager to the caller's Looper and creates
 * a MessageHandler there, so bridge events reach the matching session on that thread. Sessions
 * that need provisioning are queued so only the head sends a request, and the result goes to every
 * queued session.
 */
package app.media.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lantalia.media.ibis.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@TargetApi(18)
public class DrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionProvider<T>,
        IbisDrmSession.SessionCallback<T> {

    /**
     * A factory for {@link MediaDrmBridge} instances.
     */
    public interface MediaDrmFactory<T extends ExoMediaCrypto> {
        /**
         * Checked exception: prepareSession lets it propagate, and acquireSession turns it into a
         * null return.
         */
        MediaDrmBridge<T> create(UUID uuid) throws NotProvisionedException2;
    }

    private final DrmSessionProvider.SessionListener listener;
    /**
     * Accepted scheme UUIDs in configured order. parseUuids never leaves this empty, so
     * isSupported and findSupportedUuid always have at least one candidate.
     */
    private final UUID[] uuids;
    private final int sessionMode;
    /**
     * When true, an acquire reuses only a session whose init data matches, and the bridge gets the
     * "sessionSharing" property. When false, the first open session serves every acquire.
     */
    private final boolean sessionSharing;
    private final Handler eventHandler;

    private final MediaDrmCallback callback;
    private final MediaDrmFactory<T> callbackFactory;
    private final HashMap<String, String> optionalParameters;
    /**
     * Volatile because acquireSession assigns it and DrmEventListener.onEvent reads it, and the
     * bridge may call onEvent from another thread.
     */
    volatile MessageHandler handler;
    /**
     * Set once in prepareSession, together with sessionId, and passed to every new IbisDrmSession.
     */
    private MediaDrmBridge<T> mediaDrm;

    /**
     * FIFO of sessions waiting on one provisioning round. Index 0 is the session whose request is
     * in flight.
     */
    private final List<IbisDrmSession<T>> provisioningSessions;
    private final List<IbisDrmSession<T>> sessions;

    /**
     * DrmEventListener forwards bridge events only while this is 0, which is the value the
     * constructor sets.
     */
    private int provisioningMode;
    private final DrmSettings settings;

    /**
     * Looper of the first acquire made with no open session. The state check in acquireSession
     * rejects any different looper while this is set.
     */
    private Looper looper;
    /**
     * Chosen scheme UUID. It stays null until the first prepareSession, after which the scheme and
     * the bridge stay fixed.
     */
    private UUID sessionId;
    /**
     * Passed to each new session. While it is null, acquireSession extracts per-session init data
     * and a MIME type from the stream instead.
     */
    private byte[] initData;

    /**
     * 생성자
     *
     * @param context         앱 컨텍스트
     * @param callbackFactory 외부에서 구현된 DRM 구현체를 만들어내는 콜백 인터페이스
     * @param callback 라이선스 요청 콜백
     * @param optionalParameters 추가 파라미터
     * @param eventHandler 이벤트 핸들러
     * @param listener 리스너
     * @param sessionSharing DRM 세션 공유 여부
     * @param config 복호화에 필요한 기본 설정
     */
    public DrmSessionManager(final Context context,
                             final MediaDrmFactory<T> callbackFactory,
                             final MediaDrmCallback callback,
                             final HashMap<String, String> optionalParameters,
                             final Handler eventHandler,
                             final DrmSessionProvider.SessionListener listener,
                             final boolean sessionSharing,
                             final com.lantalia.media.ibis.PlayerConfig config) {
        this.callbackFactory = callbackFactory;
        this.callback = callback;
        this.optionalParameters = optionalParameters;
        this.eventHandler = eventHandler;
        this.listener = listener;
        this.sessionSharing = sessionSharing;
        this.sessionMode = 1; // 고정
        this.provisioningMode = 0;
        this.sessions = new ArrayList<>();
        this.provisioningSessions = new ArrayList<>();
        // One settings instance per manager, handed to every session it creates.
        this.settings = new DrmSettings(context);

        this.uuids = parseUuids(config);
    }

    @Override
    public boolean isSupported(@NonNull DrmInitData drmInitData) {
        // Returns true when at least one accepted UUID yields scheme data with an allowed scheme
        // type; a stream with no scheme entries gives false.
        for (final UUID uuid : uuids) {
            if (isSchemeSupported(drmInitData, uuid)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSchemeSupported(@NonNull final DrmInitData drmInitData, final UUID uuid) {
        // Missing data is allowed here, so a scheme entry without data still counts as supported.
        final DrmInitData.SchemeData schemeData = selectKeySystem(drmInitData, uuid, true);
        if (schemeData == null) {
            return false;
        } else {
            final String schemeType = drmInitData.schemeType;
            // A null or "cenc" scheme type is accepted at once. "cbc1", "cbcs" and "cens" need SDK
            // 25 or later, and any other type is accepted. Example: "cbcs" gives false on SDK 24
            // and true on SDK 25.
            if (schemeType != null && !"cenc".equals(schemeType)) {
                return "cbc1".equals(schemeType) || "cbcs".equals(schemeType) || "cens".equals(schemeType)
                        ? MediaUtil.SDK_INT >= 25
                        : true;
            } else {
                return true;
            }
        }
    }

    @SuppressWarnings("PointlessBooleanExpression")
    @Override
    public DrmSessionRef<T> acquireSession(final Looper playbackLooper,
                                               @NonNull final DrmInitData drmInitDataNonNull) {
        // A second playback Looper is rejected while one is bound; the binding below is not
        // cleared when sessions are released.
        Assertions.checkState(looper == null || looper == playbackLooper);

        boolean success;
        // Any exception from scheme selection, bridge creation or property setup makes this call
        // return null, and no error is posted.
        try {
            prepareSession(drmInitDataNonNull);
            success = true;
        } catch (final Exception e) {
            success = false;
        }

        if (!success) {
            return null;
        }

        // The looper and handler are bound only while no session is open. Once created, the
        // handler is reused.
        if (sessions.isEmpty()) {
            looper = playbackLooper;
            if (handler == null) {
                handler = new MessageHandler(playbackLooper);
            }
        }

        byte[] firstSessionInitData = null;
        String mimeType = null;

        // Unlike isSupported, entries must carry data here (allowMissingData is false), so a
        // stream that passed isSupported with data-less entries can still fail at this point.
        if (initData == null) {
            final DrmInitData.SchemeData data = selectKeySystem(drmInitDataNonNull, sessionId, false);
            if (data == null) {
                final IllegalStateException exception = new IllegalStateException("Media "
                        + "does not support uuid: " + sessionId);
                // The error is posted on eventHandler's thread only when both eventHandler and
                // listener exist. The returned ErrorDrmSession carries the same exception, and
                // releaseSession ignores it.
                if (eventHandler != null && listener != null) {
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(exception, null);
                        }
                    });
                }
                return new ErrorDrmSession<>(
                        new DrmSessionRef.DrmSessionError(exception));
            }

            firstSessionInitData = getInitData(data, sessionId);
            mimeType = getMimeType(data, sessionId);
        }

        IbisDrmSession<T> ibisDrmSession = null;
        // With sharing on, a session is reused only if matchesInitData accepts this stream's init
        // data. With sharing off, the first open session is reused whatever its init data.
        if (this.sessionSharing) {
            for (final IbisDrmSession<T> session : sessions) {
                if (session.matchesInitData(firstSessionInitData)) {
                    ibisDrmSession = session;
                    break;
                }
            }
        } else {
            ibisDrmSession = sessions.isEmpty() ? null : sessions.get(0);
        }

        // The new session is added to the open list before acquire(), so MessageHandler can route
        // its events and releaseSession can find it.
        if (ibisDrmSession == null) {
            ibisDrmSession = new IbisDrmSession<>(
                    sessionId,
                    mediaDrm,
                    this,
                    firstSessionInitData,
                    mimeType,
                    provisioningMode,
                    initData,
                    settings,
                    optionalParameters,
                    callback,
                    playbackLooper,
                    eventHandler,
                    listener,
                    sessionMode);

            sessions.add(ibisDrmSession);
        }

        // Each successful return must be balanced by exactly one releaseSession call.
        ibisDrmSession.acquire();
        return ibisDrmSession;
    }

    private void prepareSession(final DrmInitData drmInitDataNonNull) throws Exception {
        // Runs only until sessionId is set, so the first stream's init data fixes the scheme and
        // the bridge for all later acquires. Properties and the sharing flag are applied before
        // the event listener is attached.
        if (sessionId == null) {
            try {
                sessionId = selectSchemeUuid(drmInitDataNonNull);
            } catch (final UnsupportedOperationException e) {
                // WidevineDrmCallback.chooseSystem always throws UnsupportedOperationException, so
                // with that callback the scheme is chosen here: the first accepted UUID present in
                // the init data.
                sessionId = findSupportedUuid(drmInitDataNonNull);
            }
            mediaDrm = callbackFactory.create(sessionId);
            setSessionProperties();
            if (sessionSharing) {
                Logger.info("IbisDrmSessionManager", "enabling sessionSharing");
                mediaDrm.setPropertyString("sessionSharing", "enable");
            }
            mediaDrm.setEventListener(new DrmEventListener());
        }
    }

    // DrmInitData에 있는 DRM 정보 중에서 사용할 sessionId(DRM type)를 callback으로 결정한다.
    private UUID selectSchemeUuid(final DrmInitData drmInitDataNonNull)
            throws UnsupportedOperationException, Exception {
        if (drmInitDataNonNull == null) {
            return null;
        }

        // Candidates are checked in the fixed order WIDEVINE then PLAYREADY, independent of the
        // configured uuids. The callback picks among those present, and null is returned if
        // neither is present.
        final List<UUID> uuidList = new ArrayList<>();
        final List<DrmInitData.SchemeData> schemeDataList = new ArrayList<>();
        for (final UUID uuid : new UUID[] {DrmUuids.WIDEVINE, DrmUuids.PLAYREADY}) {
            final DrmInitData.SchemeData sd = drmInitDataNonNull.get(uuid);
            if (sd != null) {
                uuidList.add(uuid);
                schemeDataList.add(sd);
            }
        }

        if (uuidList.size() == 0) {
            return null;
        }

        UUID[] uuids = uuidList.toArray(new UUID[uuidList.size()]);
        DrmInitData.SchemeData[] drmInitDataPossible
                = schemeDataList.toArray(
                        new DrmInitData.SchemeData[schemeDataList.size()]);
        return callback.chooseSystem(uuids, drmInitDataPossible);
    }

    private UUID findSupportedUuid(final DrmInitData drmInitDataNonNull) {
        if (drmInitDataNonNull == null) {
            return null;
        }

        // Follows the configured order. Example: with "playready,widevine" configured and both
        // schemes present, PLAYREADY is returned.
        for (final UUID uuid : uuids) {
            if (drmInitDataNonNull.get(uuid) != null) {
                return uuid;
            }
        }

        return null;
    }

    @NonNull
    private static UUID[] parseUuids(final com.lantalia.media.ibis.PlayerConfig config) {
        final List<UUID> result = new ArrayList<>(2);
        // The field is read as a comma-separated list of scheme names. Entries are trimmed and
        // compared case-sensitively, unknown names are skipped and duplicates are kept. Example: "
        // playready , foo" gives [PLAYREADY]; "Widevine" matches nothing and falls to the default
        // below.
        final String str = config.widevineRequestData;
        if (!TextUtils.isEmpty(str)) {
            final String[] names = str.split(",");
            for (final String name : names) {
                final String uuid = name.trim();
                if (uuid.equals("playready")) {
                    result.add(DrmUuids.PLAYREADY);
                } else if (uuid.equals("widevine")) {
                    result.add(DrmUuids.WIDEVINE);
                }
            }
        }
        // When no name is recognised, or the field is empty or null, the result is the default
        // order WIDEVINE then PLAYREADY.
        if (result.isEmpty()) {
            result.add(DrmUuids.WIDEVINE);
            result.add(DrmUuids.PLAYREADY);
        }
        return result.toArray(new UUID[result.size()]);
    }

    // Applies the properties supplied by the callback to the media DRM.
    private void setSessionProperties() throws Exception {
        // With WidevineDrmCallback both providers return null from getParams, so this returns
        // early.
        final Map<String, Object> map = callback.getQueryProperties(sessionId);
        if (map == null) {
            return;
        }

        // String values go through setPropertyString and byte[] values through
        // setPropertyByteArray; other value types are skipped. An IllegalStateException for one
        // key is logged and the loop continues, while any other exception reaches acquireSession
        // and makes it return null.
        final Set<Map.Entry<String, Object>> entries = map.entrySet();
        for (final Map.Entry<String, Object> entry : entries) {
            try {
                if (entry.getValue() instanceof String) {
                    mediaDrm.setPropertyString(entry.getKey(), (String) entry.getValue());
                } else if (entry.getValue() instanceof byte[]) {
                    mediaDrm.setPropertyByteArray(entry.getKey(), (byte[]) entry.getValue());
                }
            } catch (final IllegalStateException e) {
                Logger.warn("IbisDrmSessionManager",
                        "ignoring unsupported property " + entry.getKey());
            }
        }
    }

    @Override
    public void releaseSession(final DrmSessionRef<T> sessionRef) {
        // Error sessions are never added to the open list, so there is nothing to remove.
        if (sessionRef instanceof ErrorDrmSession) {
            // Do nothing.
            return;
        }
        final IbisDrmSession<T> drmSession = (IbisDrmSession<T>) sessionRef;
        // The session leaves the open list and the provisioning queue only when release() reports
        // true; otherwise both lists are left unchanged.
        if (drmSession.release()) {
            sessions.remove(drmSession);
            // The hand-off must happen before the removal below. After the removal, that waiter
            // sits at index 0 and becomes the session with the request in flight.
            if (provisioningSessions.size() > 1 && provisioningSessions.get(0) == drmSession) {
                // Other sessions were waiting for the released session to complete a provision.
                // We need to have one of those sessions start a provision request.
                provisioningSessions.get(1).sendProvisionRequest();
            }
            provisioningSessions.remove(drmSession);
        }
    }

    @Override
    public void onProvisionRequired(final IbisDrmSession<T> drmSession) {
        provisioningSessions.add(drmSession);

        // Later sessions only wait. onProvisionCompleted or onProvisionFailed then applies the
        // single result to the whole queue.
        if (provisioningSessions.size() == 1) {
            // This is the first session requesting a provision response.
            drmSession.sendProvisionRequest();
        }
    }

    @Override
    public void onProvisionCompleted() {
        // Every queued session restores its keys after the single provisioning round. The queue is
        // then emptied, so the next onProvisionRequired starts a new round.
        for (final IbisDrmSession<T> drmSession : provisioningSessions) {
            drmSession.restoreKeys();
        }
        provisioningSessions.clear();
    }

    @Override
    public void onProvisionFailed(final Exception error) {
        // Every waiting session receives the same error, not only the one that sent the request.
        for (final IbisDrmSession<T> drmSession : provisioningSessions) {
            drmSession.handleError(error);
        }
        provisioningSessions.clear();
    }

    private static DrmInitData.SchemeData selectKeySystem(final DrmInitData drmInitData,
                                                       final UUID uuid,
                                                       final boolean allowMissingData) {
        // Collects every entry that matches uuid; for CLEAR_KEY, entries for the COMMON UUID also
        // match.
        final List<DrmInitData.SchemeData> matchingSchemeData = new ArrayList<>(drmInitData.schemeDataCount);
        for (int i = 0, count = drmInitData.schemeDataCount; i < count; i++) {
            final DrmInitData.SchemeData schemeData = drmInitData.get(i);
            final boolean uuidMatches = schemeData.matches(uuid)
                    || (DrmUuids.CLEAR_KEY.equals(uuid) && schemeData.matches(DrmUuids.COMMON));
            // Entries without data count only when allowMissingData is true.
            if (uuidMatches && (schemeData.data != null || allowMissingData)) {
                matchingSchemeData.add(schemeData);
            }
        }

        if (matchingSchemeData.isEmpty()) {
            return null;
        }
        // Only WIDEVINE gets version preference; any other scheme takes the first match.
        if (!DrmUuids.WIDEVINE.equals(uuid)) {
            return matchingSchemeData.get(0);
        }
        // Prefer version 0 PSSH atoms before API 23 and version 1 atoms from API 23.
        for (int i = 0; i < matchingSchemeData.size(); i++) {
            DrmInitData.SchemeData current = matchingSchemeData.get(i);
            // Entries without data get version -1 and are never preferred. Example: with matches
            // [version 0, version 1], SDK 23 picks the second and SDK 22 picks the first.
            final int version = current.hasData() ? PsshParser.getVersion(current.data) : -1;
            if (MediaUtil.SDK_INT < 23 && version == 0) {
                return current;
            } else if (MediaUtil.SDK_INT >= 23 && version == 1) {
                return current;
            }
        }
        // If we don't have any matching scheme data with a supported version, just return the first.
        return matchingSchemeData.get(0);
    }

    private static byte[] getInitData(final DrmInitData.SchemeData data, final UUID uuid) {
        byte[] result = data.data;
        // Below SDK 21 only the scheme-specific payload is passed on. If parsing yields null, the
        // whole data is kept.
        if (MediaUtil.SDK_INT < 21) {
            // Prior to L the Widevine CDM required data to be extracted from the PSSH atom.
            final byte[] psshData = PsshParser.parseSchemeSpecificData(result, uuid);
            if (psshData != null) {
                result = psshData;
            }
        }
        return result;
    }

    private static String getMimeType(final DrmInitData.SchemeData data, final UUID uuid) {
        final String mimeType = data.mimeType;
        // Example: CLEAR_KEY with "audio/mp4" on SDK 25 gives "cenc". On SDK 26, or for another
        // scheme, the MIME type is returned unchanged.
        if (MediaUtil.SDK_INT < 26 && DrmUuids.CLEAR_KEY.equals(uuid)
                && ("video/mp4".equals(mimeType) || "audio/mp4".equals(mimeType))) {
            return "cenc";
        }
        return mimeType;
    }

    @Override
    public String toString() {
        return "IbisDrmSessionManager(open=" + sessions.size()
                + ",sessions=" + TextUtils.join(",", sessions) + ")";
    }

    @SuppressLint("HandlerLeak")
    private class MessageHandler extends Handler {
        public MessageHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            // msg.obj holds the session id bytes and msg.what holds the event code from
            // DrmEventListener. Only the first open session whose id matches handles the event,
            // and an event with no match is dropped.
            final byte[] sessionId = (byte[]) msg.obj;
            for (final IbisDrmSession<T> session : sessions) {
                if (session.matchesSessionId(sessionId)) {
                    session.handleKeyEvent(msg.what);
                    return;
                }
            }
        }
    }

    private class DrmEventListener implements MediaDrmBridge.MediaDrmEventListener<T> {
        @Override
        public void onEvent(final MediaDrmBridge<? extends T> mediaDrmBridge,
                            final byte[] sessionId,
                            final int event,
                            final int extra,
                            final byte[] data) {
            // Events are re-posted to the playback looper through handler; extra and data are not
            // passed on.
            if (DrmSessionManager.this.provisioningMode == 0) {
                handler.obtainMessage(event, sessionId).sendToTarget();
            }
        }
    }
}
