/*
 * Collects playback quality data for one session and posts it as JSON reports to a fixed URI from
 * a private worker thread. start() and stop() post messages to QoeHandler, whose handleStart,
 * handleUpdate and handleStop send start, periodic update and final messages. MessageFactory
 * builds each message from the shared PlaybackSession report, and sendMessage and postReport send
 * it as an HTTP POST through a Loader. The update period is config.maxRetries, read as seconds,
 * and each update schedules the next one until stop. QoeUtils fills the report with network, track
 * and request data, and failures reach ErrorListener through the caller's handler.
 */
package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import app.media.fragment.Chunk;
import app.media.fragment.DataSourceReader;
import app.media.fragment.DataSpec;
import app.media.fragment.DefaultHttpSource;
import app.media.fragment.DrmBridge;
import app.media.fragment.EventTypes;
import app.media.fragment.Loader;
import app.media.fragment.MediaChunk;
import app.media.fragment.MediaUtil;
import app.media.fragment.MimeTypes;
import app.media.fragment.Tile;
import app.media.fragment.TileBlock;
import app.media.fragment.TileLevel;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance covers one playback session: a random session id, one report object and one worker
 * thread that lives until release().
 */
public class QoEManager {
    private static final String TAG = "QoEManager";
    private static final String USER_INFO_STRING = "plugin.qoe.userInfo";

    private static final int MESSAGE_TYPE_START = 10;
    private static final int MESSAGE_TYPE_UPDATE = 11;
    private static final int MESSAGE_TYPE_STOP = 12;
    private static final int MESSAGE_TYPE_INTERVAL_UPDATE = 15;

    /**
     * Used for system services (connectivity, telephony, settings) and for the device id in the
     * client metadata.
     */
    @NonNull private final Context context;
    /**
     * Endpoint that every report is posted to.
     */
    @NonNull private final Uri uri;
    /**
     * Supplies the user-info property in the constructor and receives config and errors in
     * sendReport.
     */
    @NonNull private final DrmBridge reporter;
    /**
     * Fourteen-digit random id, fixed for the life of this instance and passed into the report.
     */
    private final long sessionId;
    /**
     * Shared report filled by QoeUtils and other callers and read by MessageFactory; the send
     * methods lock on it while they build and send a message.
     */
    final PlaybackSession report;

    /**
     * Guarded by this object's monitor in copyConfig and setConfig; maxRetries times 1000 is the
     * report period in milliseconds.
     */
    private DrmBridge.DrmConfig config;
    /**
     * Runs on handlerThread's looper, so every handle* method runs on that single thread, one
     * message at a time.
     */
    private final Handler handler;
    private final HandlerThread handlerThread;
    /**
     * Thread on which ErrorListener is called; when it is null, reportError drops errors without
     * logging them.
     */
    private Handler callbackHandler;
    private final ErrorListener listener;

    /**
     * started and stopped are only read and written in handleStart and handleStop, so only the
     * worker thread touches them.
     */
    private boolean started;
    private boolean stopped;
    /**
     * Elapsed-realtime deadline of the next update; setInterval uses it to recover when the
     * current period began.
     */
    private long nextReportTime;
    /**
     * Must be set before any message is sent; sendMessage refuses to post without it.
     */
    private String authenticationToken;

    public QoEManager(@NonNull Context context, @NonNull Uri uri, @NonNull DrmBridge drmBridge,
                      Handler callbackHandler, ErrorListener listener) {

        this.context = context;
        this.config = new DrmBridge.DrmConfig();
        this.uri = uri;
        this.reporter = drmBridge;
        this.callbackHandler = callbackHandler;
        this.listener = listener;

        // Passing false means the loop in randomNumber rejects a zero result.
        this.sessionId = QoEManager.QoeUtils.randomNumber(14, false);
        this.handlerThread = new HandlerThread("QoEManager");
        // The thread must be started before getLooper() is called on the next step, or the handler
        // would have no looper to attach to.
        this.handlerThread.start();

        this.handler = new QoeHandler(this.handlerThread.getLooper(), this);
        this.report = new PlaybackSession(this.sessionId);
        // Device metadata is captured once here and is not refreshed later.
        this.report.metadata = buildClientInfo(context);

        // The stored user-info string is copied into the report's mimeType field only when the
        // property store has that key.
        if (drmBridge.getPropertyStore().contains(USER_INFO_STRING)) {
            this.report.mimeType = drmBridge.getPropertyStore().get(USER_INFO_STRING);
        }
        // Example: maxRetries 30 puts the first deadline 30000 ms after construction.
        this.nextReportTime = SystemClock.elapsedRealtime() + config.maxRetries * 1000;
    }

    /**
     * Takes the copy under the same lock as setConfig, so the copy never sees a half-replaced
     * config.
     */
    private DrmBridge.DrmConfig copyConfig() {
        synchronized (this) {
            return config.copy();
        }
    }

    /**
     * Replacing the config also restarts the deadline from now with the new period, but it does
     * not reschedule an update that is already queued.
     */
    public void setConfig(DrmBridge.DrmConfig config) {
        synchronized (this) {
            this.config = config;
            this.nextReportTime = SystemClock.elapsedRealtime() + config.maxRetries * 1000;
        }
    }

    /**
     * The config round-trip runs on the calling thread: a copy is given to the reporter, and the
     * copy, possibly changed by it, is stored back. A DrmException goes to both the reporter and
     * the listener, but the copy is still stored.
     */
    public void sendReport() {
        DrmBridge.DrmConfig config = copyConfig();
        try {
            reporter.applyConfig(config);
        } catch (DrmBridge.DrmException e) {
            reporter.setErrorHandler(e);
            reportError(e);
        }
        setConfig(config);
        PlaybackSession.Event2 networkInfo = null;
        NetworkType networkType = QoeUtils.getNetworkType(context);
        // An unknown network leaves networkInfo null, so setEvent receives null in that case.
        if (networkType != NetworkType.unknown) {
            networkInfo = new PlaybackSession.Event2(networkType);
            // Operator details are added only when the network type is known.
            networkInfo = QoeUtils.withOperatorInfo(context, networkInfo);
        }
        getReport().setEvent(networkInfo);
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

    /**
     * Drops queued start, update and stop messages and ends the looper; any message not yet
     * handled is never sent.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }

    /**
     * Turns the JSON text into a UTF-8 body and maps the two known props to request headers. A
     * prop is used only if it has the expected type (Long session id, String token).
     */
    private void postReport(String payload, Map<String, Object> props) {
        try {
            byte[] body = payload.getBytes("UTF-8");
            Map<String, String> headers = new HashMap<>(props.size());
            if (props.containsKey("sessionId") && props.get("sessionId") instanceof Long) {
                headers.put("x-session-id", props.get("sessionId").toString());
            }
            if (props.containsKey("authenticationToken") && props.get("authenticationToken") instanceof String) {
                headers.put("x-access-token", props.get("authenticationToken").toString());
            }
            Loader loader = new Loader("QoePostLoader", null);
            // The callbacks ignore the outcome, so a failed post is neither retried here nor
            // reported to the listener.
            loader.startLoading(new PostLoadable(uri, body, headers), new Loader.LoadCallback<PostLoadable>() {
                @Override
                public void onLoadCompleted(PostLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
                }

                @Override
                public void onLoadCanceled(PostLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
                }

                @Override
                public int onLoadError(PostLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error) {
                    return 0;
                }
            }, 3);
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * Holds one POST request (target, body, headers) for a Loader to run.
     */
    private static class PostLoadable implements app.media.fragment.Loader.Loadable {
        final Uri uri;
        final byte[] body;
        final Map<String, String> headers;

        public PostLoadable(Uri uri, byte[] body, Map<String, String> headers) {
            this.uri = uri;
            this.body = body;
            this.headers = headers;
        }

        @Override
        public void load() throws IOException {
            DataSpec dataSpec = new DataSpec(uri, body, 0L, 0L, -1L, headers, null, 0, -9223372036854775807L, -9223372036854775807L);
            DefaultHttpSource source = new DefaultHttpSource("INIMediaPlayer (default)", null);
            DataSourceReader reader = new DataSourceReader(source, dataSpec);
            try {
                // The reader is closed in the finally block whether opening or reading succeeds or
                // throws.
                reader.open();
                byte[] reply = readFully(reader);
                String replyString = new String(reply, "UTF-8");
            } finally {
                MediaUtil.closeQuietly((Closeable) reader);
            }
        }

        @Override
        public void cancelLoad() {
            //do nothing
        }

        /**
         * Copies the stream in blocks of up to 4096 bytes until read returns -1; an empty reply
         * yields an empty array.
         */
        private byte[] readFully(InputStream stream) throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
            byte[] tmp = new byte[4096];
            int read;
            while ((read = stream.read(tmp, 0, 4096)) != -1) {
                baos.write(tmp, 0, read);
            }
            return baos.toByteArray();
        }
    }

    /**
     * Logs the error and posts the listener call to callbackHandler, so ErrorListener runs on that
     * thread and not on the worker or caller thread.
     */
    private void reportError(final Exception error) {
        synchronized (this) {
            if (callbackHandler != null) {
                Logger.error(TAG, "ERROR: ", error);
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        }
    }

    /**
     * Returns at once; the start message is built and sent later on the worker thread.
     */
    public void start() {
        handler.sendEmptyMessage(MESSAGE_TYPE_START);
    }

    /**
     * Waits while holding the monitor. wait() releases it, which lets the STOP handler take the
     * lock and call notify() once the final messages are sent. The caller therefore blocks until
     * then or 300 ms, whichever comes first, and an interrupt ends the wait early.
     */
    public void stop() {
        synchronized (this) {
            handler.sendEmptyMessage(MESSAGE_TYPE_STOP);
            try {
                wait(300);
            } catch (InterruptedException ignored) {
                ;
            }
        }
    }

    /**
     * Failures here are only logged; an error inside sendMessage itself still reaches the listener
     * through reportError.
     */
    private void sendStartMessage() {
        try {
            synchronized (report) {
                JSONObject message = MessageFactory.createStartMessage(report);
                sendMessage(message);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "failed to generate QOE start message" + e);
        }
    }

    private void sendUpdateMessage() {
        try {
            synchronized (report) {
                JSONObject message = MessageFactory.createUpdateMessage(report);
                sendMessage(message);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "failed to generate QOE update message" + e);
        }
    }

    private void sendFinalMessage() {
        try {
            synchronized (report) {
                JSONObject message = MessageFactory.createFinalMessage(report);
                sendMessage(message);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "failed to generate QOE update message" + e);
        }
    }

    /**
     * Builds one debug line such as [sessionId=123],[authenticationToken=abcde...]. A token longer
     * than 5 characters is cut to its first 5 plus "...", and shorter tokens are logged in full.
     */
    private static void logProperties(Map<String, Object> props) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            Object value = entry.getValue();
            if (entry.getKey().equals("authenticationToken") && value instanceof String) {
                String token = (String) value;
                if (token.length() > 5) {
                    value = token.substring(0, 5) + "...";
                }
            }
            if (builder.length() != 0) {
                builder.append(",");
            }
            builder.append("[" + entry.getKey() + "=" + value + "]");
        }
        Logger.debug(TAG, "properties: " + builder.toString());
    }

    /**
     * The session id header comes from the message's own sessionId field, not from this.sessionId;
     * getLongOrDefault returns -1 when the field is missing or not a number.
     */
    private void sendMessage(JSONObject message) {
        try {
            String body = message.toString();
            Map<String, Object> props = new HashMap<>();

            long sessionId = QoeUtils.getLongOrDefault(message, "sessionId", -1);
            if (sessionId != -1) {
                props.put("sessionId", sessionId);
            }
            // Without a token nothing is posted; the DrmException is passed to reportError below.
            if (this.authenticationToken == null) {
                throw new DrmBridge.DrmException("authentication token missing");
            }
            props.put("authenticationToken", this.authenticationToken);
            logProperties(props);
            postReport(body, props);
        } catch (DrmBridge.DrmException e) {
            reportError(e);
        }
    }

    /**
     * Repeated START messages are ignored after the first.
     */
    private void handleStart() {
        if (started) {
            return;
        }
        started = true;
        sendStartMessage();

        nextReportTime = SystemClock.elapsedRealtime() + config.maxRetries * 1000;
        // The start message opens the update chain; example: maxRetries 30 queues the first update
        // 30000 ms later.
        handler.sendEmptyMessageDelayed(MESSAGE_TYPE_UPDATE, config.maxRetries * 1000);
    }

    /**
     * Each update queues the next one, so the chain repeats every period until handleStop clears
     * the queue.
     */
    private void handleUpdate() {
        sendUpdateMessage();

        nextReportTime = SystemClock.elapsedRealtime() + config.maxRetries * 1000;
        handler.sendEmptyMessageDelayed(MESSAGE_TYPE_UPDATE, config.maxRetries * 1000);
    }

    /**
     * Runs at most once. Clearing the queue first ends the update chain, so no update can follow
     * the final message.
     */
    private void handleStop() {
        if (stopped) {
            return;
        }
        stopped = true;

        handler.removeCallbacksAndMessages(null);
        // A session stopped before it started still gets a start message, so the sequence is
        // always start, update, final.
        if (!started) {
            sendStartMessage();
        }

        sendUpdateMessage();
        sendFinalMessage();
    }

    /**
     * Runs only on the worker thread from an INTERVAL_UPDATE message; arg1 is the new period in
     * seconds.
     */
    private void setInterval(int interval) {
        Logger.debug(TAG, "updating QOE report interval=" + config.maxRetries + "->" + interval);

        long prevInterval     = config.maxRetries * 1000;
        config.maxRetries = interval;
        long nextInterval     = config.maxRetries * 1000;

        // The current period began one old interval before the pending deadline.
        long prevReportTime   = nextReportTime - prevInterval;
        long now              = SystemClock.elapsedRealtime();
        long newNextReportTime;

        // Example with the period starting at P = nextReportTime - 30000: lengthening 30 to 60
        // moves the deadline to P+60000. Shortening it to 10 gives P+10000, and if now is already
        // past that, the pending P+30000 is kept.
        if (prevInterval < nextInterval) {
            newNextReportTime = prevReportTime + nextInterval;
        } else {
            // keep the pending report time if the shortened one has already passed
            newNextReportTime = prevReportTime + nextInterval;
            if (now >= newNextReportTime) {
                newNextReportTime = nextReportTime;
            }
        }

        Logger.debug(TAG,
                String.format(Locale.US, "QoE interval update: interval=%d->%d, prev=%d now=%d, next=%d",
                        prevInterval, nextInterval,
                        prevReportTime / 1000, now / 1000,
                        newNextReportTime / 1000));

        // The old queued update is removed before the new one is queued, so only one update chain
        // exists.
        handler.removeMessages(MESSAGE_TYPE_UPDATE);

        nextReportTime = newNextReportTime;
        // The delay is measured from now, so it is never negative on the shortening path above; on
        // the lengthening path it is the time left to P plus the new period.
        handler.sendEmptyMessageDelayed(MESSAGE_TYPE_UPDATE, nextReportTime - now);

    }

    /**
     * Returns the live shared object, not a copy; callers that change it should lock on it as the
     * send methods do.
     */
    public PlaybackSession getReport() {
        return report;
    }

    /**
     * Fills the client metadata with the OS release, Build.PRODUCT as the device name and
     * Settings.Secure.ANDROID_ID as the device id.
     */
    private static PlaybackSession.Metadata buildClientInfo(Context context) {
        String osVersion = Build.VERSION.RELEASE;
        String deviceName = Build.PRODUCT;
        String uniqueDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String osName = "Android";
        String application = "NeoPlayerForAndroid";

        return new PlaybackSession.Metadata(osName, osVersion, application, deviceName, uniqueDeviceId);
    }

    /**
     * Holds its owner weakly, so queued messages do not keep the manager alive; messages that
     * arrive after the owner is collected are dropped.
     */
    private static class QoeHandler extends Handler {
        WeakReference<QoEManager> owner;

        QoeHandler(Looper looper, QoEManager owner) {
            super(looper);
            this.owner = new WeakReference<QoEManager>(owner);
        }

        @Override
        public void handleMessage(Message msg) {

            QoEManager instance = owner.get();
            if (instance == null) {
                return;
            }
            Logger.debug(TAG, "QOE message : type=" + msg.what + " arg1=" + msg.arg1);

            switch (msg.what) {
                case MESSAGE_TYPE_START:
                    // generate start message
                    instance.handleStart();
                    break;
                case MESSAGE_TYPE_UPDATE:
                    instance.handleUpdate();
                    break;
                // handleStop runs before notify(), so a caller blocked in stop() resumes only
                // after the final messages are sent.
                case MESSAGE_TYPE_STOP:
                    instance.handleStop();
                    synchronized (instance) {
                        instance.notify();
                    }
                    break;
                case MESSAGE_TYPE_INTERVAL_UPDATE:
                    instance.setInterval(msg.arg1);
                    break;
            }
        }
    }

    public static class QoeUtils {
        private static Random random = new Random();
        private static SparseArray<NetworkType> networkTypeMap = null;

        /**
         * Draws a long, takes its absolute value and reduces it modulo 10^numberOfDigits (10^14
         * for the session id). The limit of 18 keeps that power within long range, and the loop
         * redraws on 0 when allowZeroStart is false.
         */
        static long randomNumber(int numberOfDigits, boolean allowZeroStart)
                throws IllegalArgumentException {
            if (numberOfDigits > 18 || numberOfDigits <= 0) {
                throw new IllegalArgumentException(
                        "numberOfDigits " + numberOfDigits + " is too large for the value");
            }

            long value;
            do {
                value = Math.abs(random.nextLong()) % power(10, numberOfDigits);
            } while (value == 0 && !allowZeroStart);
            return value;
        }

        /**
         * JSONObject.getLong throws JSONException when the key is missing or the value cannot be
         * read as a number, and that case returns the default.
         */
        private static long getLongOrDefault(JSONObject object, String key, int defaultValue) {
            try {
                return object.getLong(key);
            } catch (JSONException ignored) {
            }
            return defaultValue;
        }

        /**
         * Codes 0 and 2 both give video, 1 gives audio, 3 gives text, and 4 and every other code
         * give unknown.
         */
        static EventTypes.TrackType toMediaType(int trackType) {
            switch (trackType) {
                case 0:
                    return EventTypes.TrackType.video;
                case 1:
                    return EventTypes.TrackType.audio;
                case 2:
                    return EventTypes.TrackType.video;
                case 3:
                    return EventTypes.TrackType.text;
                case 4:
                    return EventTypes.TrackType.unknown;
                default:
                    return EventTypes.TrackType.unknown;
            }
        }

        /**
         * Maps the local enum one-to-one onto the event-type enum.
         */
        static EventTypes.NetworkType toProtoNetworkType(NetworkType networkType) {
            switch (networkType) {
                case DataNetwork_2G:
                    return EventTypes.NetworkType._2G;
                case DataNetwork_3G:
                    return EventTypes.NetworkType._3G;
                case DataNetwork_LTE:
                    return EventTypes.NetworkType.LTE;
                case WiFi:
                    return EventTypes.NetworkType.WiFi;
                case ethernet:
                    return EventTypes.NetworkType.ethernet;
                case unknown:
                    return EventTypes.NetworkType.unknown;
                default:
                    return EventTypes.NetworkType.unknown;
            }
        }

        /**
         * From API 28 the check goes through NetworkCapabilities; older levels read the active
         * NetworkInfo type and subtype.
         */
        static NetworkType getNetworkType(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return getNetworkTypeApi28(context);
            }

            NetworkType report = NetworkType.unknown;
            try {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing manager is turned into an exception so it ends in the same catch and
                // returns unknown.
                if (manager == null) {
                    throw new Exception("failed to get ConnectivityManager");
                }
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int type = networkInfo.getType();
                    int subtype = networkInfo.getSubtype();
                    // WiFi counts only when connected; mobile uses the subtype table, and any
                    // other type stays unknown.
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        if (networkInfo.isConnected()) {
                            report = NetworkType.WiFi;
                        }
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        report = mapSubtype(subtype);
                    } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                        report = NetworkType.ethernet;
                    }
                    Logger.info(TAG, "networkType=" + report + " type=" + type);
                }
            } catch (Exception e) {
                Logger.info(TAG, "no permission for the connectivity service");
            }
            return report;
        }

        @TargetApi(28)
        static NetworkType getNetworkTypeApi28(Context context) {
            NetworkType report = NetworkType.unknown;
            try {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager == null) {
                    throw new Exception("fails to get ConnectivityManager");
                }
                Network network = manager.getActiveNetwork();
                if (network != null) {
                    NetworkInfo networkInfo = manager.getNetworkInfo(network);
                    NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network);
                    // Transports are tested in the order WiFi, ethernet, cellular, so the first
                    // match wins.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        if (networkInfo.isConnected()) {
                            report = NetworkType.WiFi;
                        }
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        report = NetworkType.ethernet;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        report = mapSubtype(networkInfo.getSubtype());
                    }
                }
            } catch (Exception e) {
                Logger.info(TAG, "no permission for the connectivity service");
            }
            return report;
        }

        /**
         * Builds the subtype table on first use and keeps it in a static field for later calls.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
        private static NetworkType mapSubtype(int subtype) {
            if (networkTypeMap == null) {
                networkTypeMap = new SparseArray<NetworkType>();
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_UNKNOWN, NetworkType.unknown);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_GPRS, NetworkType.DataNetwork_2G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EDGE, NetworkType.DataNetwork_2G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_UMTS, NetworkType.DataNetwork_3G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_CDMA, NetworkType.DataNetwork_2G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_0, NetworkType.DataNetwork_3G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_A, NetworkType.DataNetwork_3G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_1xRTT, NetworkType.DataNetwork_2G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSDPA, NetworkType.DataNetwork_3G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSUPA, NetworkType.DataNetwork_3G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPA, NetworkType.DataNetwork_3G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_IDEN, NetworkType.DataNetwork_2G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_B, NetworkType.DataNetwork_3G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_LTE, NetworkType.DataNetwork_LTE);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_EHRPD, NetworkType.DataNetwork_3G);
                networkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPAP, NetworkType.DataNetwork_3G);
                // These three constants are added only on API 25 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    networkTypeMap.put(TelephonyManager.NETWORK_TYPE_GSM, NetworkType.DataNetwork_3G);
                    networkTypeMap.put(TelephonyManager.NETWORK_TYPE_TD_SCDMA, NetworkType.DataNetwork_3G);
                    networkTypeMap.put(TelephonyManager.NETWORK_TYPE_IWLAN, NetworkType.WiFi);
                }
                networkTypeMap.put(19, NetworkType.DataNetwork_LTE);
            }
            // indexOfKey tells an unlisted subtype apart from a listed one, so any subtype not in
            // the table returns unknown.
            if (networkTypeMap.indexOfKey(subtype) >= 0) {
                return networkTypeMap.get(subtype);
            }
            return NetworkType.unknown;
        }

        /**
         * getNetworkOperator returns the MCC and MNC digits joined together: the first three are
         * the MCC and the rest the MNC. Example: "310260" gives 310 and 260, and "23401" gives 234
         * and 1 because parseInt drops the leading zero.
         */
        private static PlaybackSession.Event2 withOperatorInfo(Context context, PlaybackSession.Event2 event) {
            PlaybackSession.Event2 adapted = event;

            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return adapted;
            }

            String operatorName = manager.getNetworkOperatorName();
            String operator = manager.getNetworkOperator();

            // An empty operator string leaves the event unchanged; otherwise a new ErrorEvent is
            // returned that keeps the original source and adds the operator name and codes.
            if (!TextUtils.isEmpty(operator)) {
                int mcc = Integer.parseInt(operator.substring(0, 3));
                int mnc = Integer.parseInt(operator.substring(3));
                adapted = new PlaybackSession.ErrorEvent(
                        adapted.source, operatorName,
                        Integer.toString(mcc), Integer.toString(mnc)
                );
            }
            return adapted;
        }

        /**
         * Builds one StreamInfo per block and one TrackInfo per tile, indexed by position. A
         * bitrate of -1 is stored as null, and the result replaces the report's stream list.
         */
        public static void reportTracks(QoEManager qoe, TileLevel levels) {
            PlaybackSession.StreamInfo[] streams = new PlaybackSession.StreamInfo[levels.length];
            for (int i = 0; i < levels.length; i++) {
                TileBlock block = levels.getBlock(i);

                PlaybackSession.TrackInfo[] tracks = new PlaybackSession.TrackInfo[block.length];
                for (int j = 0; j < block.length; j++) {
                    Tile tile = block.getTile(j);
                    tracks[j] = new PlaybackSession.TrackInfo(j,
                            tile.bitrate != -1 ? tile.bitrate : null, tile);
                }

                // Type and language come from the block's first tile; an empty block gives type
                // -1, a null language and a null codec name.
                Tile tile = block.length > 0 ? block.getTile(0) : null;
                int type;
                String lang;
                if (tile != null) {
                    type = MimeTypes.getTrackType(tile.mimeType);
                    lang = tile.language;
                } else {
                    type = -1;
                    lang = null;
                }

                String codecName = getCodecName(tile);
                streams[i] = new PlaybackSession.StreamInfo(i, codecName, type, lang, tracks);
            }
            PlaybackSession.StreamList streamList = new PlaybackSession.StreamList(streams);
            qoe.getReport().setStreamList(streamList);
        }

        /**
         * The error code is 0 when no exception is given; otherwise ExceptionParser supplies it.
         */
        public static void reportRequestError(QoEManager qoe, Chunk chunk, int result, Exception error, long startMs) {
            int errorCode = 0;
            if (error != null) {
                errorCode = ExceptionParser.parse(error).code;
            }
            reportRequest(qoe, chunk, result, errorCode, startMs);
        }

        /**
         * A null manager makes this a no-op, and only MediaChunk requests are recorded.
         */
        public static void reportRequest(QoEManager qoe, Chunk chunk, int result, int error, long startMs) {
            if (qoe == null) {
                return;
            }

            long now = QoeUtils.now();
            // Wall-clock milliseconds from now(), so startMs must also come from QoeUtils.now() or
            // System.currentTimeMillis().
            long transferTimeMs = now - startMs;

            if (chunk instanceof MediaChunk) {
                MediaChunk media = (MediaChunk) chunk;
                Tile tile = media.tile;
                // Chunk times are converted from microseconds to milliseconds and a bitrate of -1
                // becomes 0. Example: start 2000000 and end 6000000 give start 2000 and duration
                // 4000.
                PlaybackSession.TransactionInfo info = new PlaybackSession.TransactionInfo(
                        tile, getCodecName(tile), result, tile.bitrate != -1 ? tile.bitrate : 0,
                        media.chunkIndex, media.dataSpec.uri.toString(), media.startTimeUs / 1000,
                        (media.endTimeUs - media.startTimeUs) / 1000, (int) media.bytesLoaded(),
                        transferTimeMs, error, startMs);
                qoe.getReport().addTransaction(info);
            }
        }

        /**
         * The tile's id is what the report records as the codec name.
         */
        @Nullable
        private static String getCodecName(@Nullable Tile tile) {
            return tile == null ? null : tile.id;
        }

        public static long now() {
            return System.currentTimeMillis();
        }

        /**
         * Wall-clock seconds, truncated to int.
         */
        public static int nowSeconds() {
            return (int) (System.currentTimeMillis() / 1000);
        }

        /**
         * Repeated multiplication with no overflow check; example: power(10, 3) is 1000. The only
         * caller passes exponents of 18 or less.
         */
        private static long power(int base, int exponent) {
            long result = 1;
            for (int i = 0; i < exponent; i++) {
                result = result * base;
            }
            return result;
        }
    }

    /**
     * Called on callbackHandler's thread for errors from config, sending and posting.
     */
    public interface ErrorListener {
        void onError(Exception error);
    }

    /**
     * Local classification that toProtoNetworkType converts for the report.
     */
    enum NetworkType {
        DataNetwork_2G,
        DataNetwork_3G,
        DataNetwork_LTE,
        WiFi,
        ethernet,
        unknown
    }
}
