package com.lantalia.media;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.media.fragment.AudioRendererEventListener;
import app.media.fragment.Cue;
import app.media.fragment.DataLoader;
import app.media.fragment.DrmSessionProvider;
import app.media.fragment.DrmSettings;
import app.media.fragment.ExtractorOutput;
import app.media.fragment.PlayerTypeHolder;
import app.media.fragment.RendererCounters;
import app.media.fragment.SubtitleCue;
import app.media.fragment.SubtitleParser;
import app.media.fragment.UserAgent;
import app.media.fragment.VideoRendererEventListener;

import com.lantalia.media.callback.DataListener;
import com.lantalia.media.callback.FragmentCallback;
import com.lantalia.media.callback.ManifestCallback;
import com.lantalia.media.callback.RequestListener;
import com.lantalia.media.ibis.IbisPlayer;
import com.lantalia.media.ibis.PlayerOptions;
import com.lantalia.media.ibis.ServiceType;
import com.lantalia.media.metadata.MediaTrackInfo;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

@SuppressWarnings("unused")
public class IniMediaPlayer {
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    public static final int MEDIA_INFO_UNKNOWN = 1;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_MAX_BUFFER_SIZE = 704;
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
    public static final int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;
    public static final int MEDIA_INFO_TIMEDTEXT_TRACK_CHANGED = 100001;
    public static final int MEDIA_INFO_TIMEDTEXT_ERROR = 100201;
    public static final int MEDIA_INFO_TUNNELED_VIDEO_PLAYBACK_ENABLED = 100105;

    public static final int MEDIA_INFO_BUFFER_STATUS = 1000001;
    public static final int MEDIA_INFO_CURRENT_BANDWIDTH = 1000002;
    public static final int MEDIA_INFO_ADAPTIVE_CURRENT_STREAM_BANDWIDTH = 1000010;
    public static final int MEDIA_INFO_ADAPTIVE_CURRENT_PLAYING_BANDWIDTH = 1000011;

    public static final int MEDIA_INFO_VIDEO_RECONFIGURE_START = 1000053;
    public static final int MEDIA_INFO_VIDEO_RECONFIGURE_END = 1000054;

    /**
     * segment jump detected
     */
    public static final int MEDIA_INFO_SEGMENT_JUMP = 1000052;
    /**
     * segment rewind detected
     */
    public static final int MEDIA_INFO_SEGMENT_REWIND = 1000051;

    public static final String MEDIA_MIMETYPE_TEXT_WEBVTT = "text/vtt";

    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_TIMED_OUT = -110;
    public static final int MEDIA_ERROR_IO = -1004;
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    private static boolean buildLogged = false;

    static {
        // Logs the library version and device build properties once, when the class is loaded.
        if (!buildLogged) {
            Log.i("INI-MEDIA", "BUILDPROP : " + IniMediaPlayer.getVersion());
            Log.i("INI-MEDIA", String.format(Locale.US, "PRODUCT=%s, " +
                            "MODEL=%s, BOARD=%s, BRAND=%s, DEVICE=%s, SDK=%d, RELEASE=%s",
                    Build.PRODUCT, Build.MODEL, Build.BOARD, Build.BRAND, Build.DEVICE,
                    Build.VERSION.SDK_INT, Build.VERSION.RELEASE));
            Log.i("INI-MEDIA", "FINGER=" + Build.FINGERPRINT);

            buildLogged = true;
        }
    }

    private SurfaceHolder surfaceHolder;
    private boolean screenOnWhilePlaying;
    private boolean started;
    private PowerManager.WakeLock wakeLock;

    private CallbackPluginAdapter filters = new CallbackPluginAdapter(); // for player callbacks

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private OnTimedTextListener timedTextListener;
    private OnTimedMetaDataListener metaDataListener;
    private OnLicenseAcquiredListener licenseListener;
    private OnQoEAlertListener qoeListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnSeekCompleteListener seekListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private PlayerEventHandler eventHandler;

    IbisPlayer player;
    private TimedTextLoader timedTextLoader;
    private int maxBitrate;

    private int videoTrackCount;
    private int audioTrackCount;
    private int timedTextTrackCount;
    private int metadataTrackCount;

    private Timer timer;
    private Context context;

    /**
     * Events are delivered on the constructing thread's looper, or on the main looper when that
     * thread has none.
     */
    public IniMediaPlayer() {
        Looper loop = Looper.myLooper();
        if (loop != null) {
            eventHandler = new PlayerEventHandler(this, loop);
        } else {
            loop = Looper.getMainLooper();
            if (loop != null) eventHandler = new PlayerEventHandler(this, loop);
            else eventHandler = null;
        }

        // The timer lives until release(). reset() keeps it so timed text can be loaded again.
        maxBitrate = 0;
        timer = new Timer();
        timedTextLoader = null;
        wakeLock = null;
        
        // Must follow the handler setup because the engine is built around eventHandler.
        initPlayerListeners();
    }

    @Override
    protected void finalize() {
    }

    public void setDisplay(SurfaceHolder sh) {
        ensurePlayer();
        surfaceHolder = sh;
        player.setDisplay(sh);
        updateKeepScreenOn();
    }

    public void setSurface(Surface surface) {
        ensurePlayer();
        // Using a bare Surface drops the holder, so keep-screen-on is no longer applied.
        surfaceHolder = null;
        player.setVideoSurface(surface);
    }

    public void setPluginConfiguration(String key, String value) {
        player.setNativeParameter(key, value);
    }

    /**
     * @param context The android context
     * @param uri     A data source, c.f.
     *                {@link android.media.MediaPlayer#setDataSource(Context, Uri)}
     * @throws IllegalStateException    If the internal player engine has not been
     *                                  initialized.
     */
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, IllegalStateException {
        setDataSource(context, uri, null);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, IllegalStateException {
        ensurePlayer();

        MediaProperties.getInstance().printProfiles();
        UserAgent.initUserAgent(context); // custom user agent
        // The loader must exist before getTrackInfo, selectTrack and deselectTrack, which throw
        // IllegalStateException without it.
        startTimedTextLoader();

        this.context = context;
        player.setDataSource(context, uri.toString(), headers);
    }

    /**
     * @throws IllegalStateException If the internal player engine has not been
     *                               initialized.
     */
    public void prepareAsync() throws IllegalStateException {
        prepareAsync(-1);
    }

    public void prepareAsync(int position) throws IllegalStateException {
        PlayerConfig options = buildPlayerConfiguration();
        prepareAsync(position, options);
    }

    /**
     * Reads MediaProperties into a config. The segment start index defaults to 3. The three custom
     * entries are added only for the one service type checked, and CUSTOM_PLAYER_CONFIGURATION1 is
     * set only when its property is true; otherwise it is absent.
     */
    private PlayerConfig buildPlayerConfiguration() {
        MediaProperties mp = MediaProperties.getInstance();

        PlayerConfig options = new PlayerConfig();
        options.setInt("KEY_SEGMENT_START_INDEX", mp.getInt("player.segment.start.index", 3));

        if (PlayerTypeHolder.serviceType == ServiceType.OKSUSU) {
            if (mp.getBool("CUSTOM_CONFIGURATION1", false)) {
                options.setBoolean("CUSTOM_PLAYER_CONFIGURATION1", true);
            }

            options.setString("CUSTOM_PLAYER_CONFIGURATION3", mp.get("CUSTOM_CONFIGURATION2"));
            options.setInt("CUSTOM_PLAYER_CONFIGURATION2", mp.getInt("CUSTOM_CONFIGURATION3", 9));
        }

        return options;
    }

    public void prepareAsync(PlayerConfig options) throws IllegalStateException {
        prepareAsync(-1, options);
    }

    /**
     * Null options become an empty config. The same internal options are given to the engine and
     * the filter adapter, and the filters are attached before prepare() so they are in place when
     * preparation starts.
     */
    public void prepareAsync(int position, PlayerConfig playerOptions) throws IllegalStateException {
        ensurePlayer();

        if (playerOptions == null) {
            playerOptions = new PlayerConfig();
        }

        PlayerOptions internalOptions = playerOptions.createOptions();
        player.setPlayerConfig(internalOptions, playerOptions);
        filters.setPlayerConfig(internalOptions);
        player.setFilters(filters);
        player.prepare((long) position);
    }

    /**
     * @throws IllegalStateException If the internal player engine has not been
     *                               initialized.
     */
    public void start() throws IllegalStateException {
        ensurePlayer();
        updateWakeLock(true);
        player.start();
    }

    /**
     * @throws IllegalStateException if it is called in an invalid state
     */
    public void stop() throws IllegalStateException {
        ensurePlayer();
        updateWakeLock(false);
        player.stop();
    }

    /**
     * @throws IllegalStateException If the internal player engine has not been
     *                               initialized.
     */
    public void pause() throws IllegalStateException {
        ensurePlayer();
        updateWakeLock(false);
        player.pause();
    }

    /**
     * Set the low-level power management behavior for this MediaPlayer. This
     * can be used when the MediaPlayer is not playing through a SurfaceHolder
     * set with {@link #setDisplay(SurfaceHolder)} and thus can use the
     * high-level {@link #setScreenOnWhilePlaying(boolean)} feature. <p/> This
     * function has the MediaPlayer access the low-level power manager service
     * to control the device's power usage while playing is occurring. The
     * parameter is a combination of {@link android.os.PowerManager} wake flags.
     * Use of this method requires
     * {@link android.Manifest.permission#WAKE_LOCK} permission. By default, no
     * attempt is made to keep the device awake during playback.
     *
     * @param context The android context
     * @param mode    The power mode, e.g.
     *                {@link android.os.PowerManager#PARTIAL_WAKE_LOCK}
     */
    public void setWakeMode(Context context, int mode) {
        boolean held = false;
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                held = true;
                wakeLock.release();
            }
            wakeLock = null;
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE,
                IniMediaPlayer.class.getName());
        wakeLock.setReferenceCounted(false);
        if (held)
            wakeLock.acquire();
    }

    /**
     * Control whether we should use the attached SurfaceHolder to keep the
     * screen on while video playback is occurring. This is the preferred method
     * over {@link #setWakeMode} where possible, since it doesn't require that
     * the application have permission for low-level wake lock access.
     *
     * @param screenOn Supply true to keep the screen on, false to allow it to
     *                 turn off.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (screenOnWhilePlaying != screenOn) {
            screenOnWhilePlaying = screenOn;
            updateKeepScreenOn();
        }
    }

    /**
     * started is recorded even without a wake lock, because keep-screen-on depends on it.
     */
    private void updateWakeLock(boolean start) {
        if (wakeLock != null) {
            if (start && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!start && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        started = start;
        updateKeepScreenOn();
    }

    private void updateKeepScreenOn() {
        if (surfaceHolder != null) {
            // The screen stays on only while both the option is set and playback is started.
            surfaceHolder.setKeepScreenOn(screenOnWhilePlaying && started);
        }
    }

    /**
     * @return the width of the media, or 0 if the player is not in the proper
     * state.
     */
    public int getVideoWidth() {
        int ret = 0;

        if (player != null) {
            ret = player.getVideoWidth();
        }

        return ret;
    }

    /**
     * @return the height of the media, or 0 if the player is not in the proper
     * state.
     */
    public int getVideoHeight() {
        int ret = 0;

        if (player != null) {
            ret = player.getVideoHeight();
        }

        return ret;
    }

    /**
     * @return true if the MediaPlayer is playing.
     * @throws IllegalStateException if the internal player engine has not been
     *                               initialized.
     */
    public boolean isPlaying() {
        ensurePlayer();
        return player.isPlaying();
    }

    /**
     * @param msec The offset in milli-seconds to seek to.
     * @throws IllegalStateException If the internal player engine has not been
     *                               initialized.
     */
    public void seekTo(int msec) throws IllegalStateException {
        ensurePlayer();

        long pos = msec;
        // clamp to the duration only when it is known
        if (player.getDuration() != -9223372036854775807L) {
        	// When the duration is known, the target is clamped into [0, duration]. For example,
        	// with duration 60000, seekTo(-500) seeks to 0 and seekTo(70000) seeks to 60000. With
        	// an unknown duration, msec is passed through as is, negatives included.
        	pos = Math.min(Math.max(0, msec), getDuration());
        }

        player.seekTo(pos, false);
    }

    /**
     * @return the current playback position in msec.
     */
    public int getCurrentPosition() {
        int ret = 0;

        if (player != null) {
            // Positions above Integer.MAX_VALUE ms (about 24.8 days) do not fit the int result.
            ret = (int) player.getCurrentPosition();
        }

        return ret;
    }

    /**
     * @return The duration in msec, or -1 if it is unknown.
     */
    public int getDuration() {
        int ret = -1;

        if (player != null) {
            long duration = player.getDuration();
            // -9223372036854775807L (Long.MIN_VALUE + 1) is the engine's unset-time value. It maps
            // to -1 here, and -1 is also returned when there is no engine.
            if (duration != -9223372036854775807L) {
                ret = (int) duration;
            }
        }
        
        return ret;
    }

    void ensurePlayer() {
        if (player == null) {
            throw new IllegalStateException("Player is in an invalid state.");
        }
    }

    /**
     * The engine is released first. updateWakeLock(false) then drops the wake lock and turns
     * keep-screen-on off. The loader task is cancelled before its timer.
     */
    public void release() {
        if (player != null) {
            player.release();
        }

        updateWakeLock(false);
        updateKeepScreenOn();

        maxBitrate = 0;
        stopTimedTextLoader();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Clears per-source state but keeps the timer and the engine object. The filters adapter is
     * replaced, so key, manifest and fragment filters must be set again after reset(). Handler
     * messages still queued from the previous session are dropped so their listeners are not
     * called.
     */
    public void reset() {
        if (player != null) {
            player.reset();
        }

        updateWakeLock(false);
        stopTimedTextLoader();

        maxBitrate = 0;
        videoTrackCount = 0;
        audioTrackCount = 0;
        timedTextTrackCount = 0;
        metadataTrackCount = 0;

        // Filters set before reset() are discarded along with the old adapter.
        filters = new CallbackPluginAdapter();
        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @param sessionId the audio session ID to use for this player.
     */
    public void setAudioSessionId(int sessionId) {
        ensurePlayer();
        player.setAudioSessionId(sessionId);
    }

    /**
     * <p>Returns the audio session ID.
     *
     * @return the audio session ID, or 0 if the player is not available.
     * {@see #setAudioSessionId(int)}
     */
    public int getAudioSessionId() {
        int ret = 0;

        if (player != null) {
            ret = player.getAudioSessionId();
        }

        return ret;
    }

    /**
     * This feature is supported only on API 21+.
     * <p/>
     * Enables tunneled video playback.
     *
     * @throws IllegalStateException if this API is not supported on the device.
     */
    public void enableTunneledVideoPlayback() throws IllegalStateException {
        // Tunneling needs API 21 or later.
        if (Build.VERSION.SDK_INT > 20) {
            player.setTunneling(true);
        } else {
            throw new IllegalStateException("Tunneled playback not supported");
        }
    }

    /**
     * @param enable {@code true} to enable looping, {@code false} to disable looping
     */
    public void setLooping(boolean enable) {
        if (player != null) {
            player.setPlayWhenReady(enable);
        }
    }

    /**
     * @return {@code true} if the looping mode is enabled.
     */
    public boolean isLooping() {
        boolean ret = false;

        if (player != null) {
            ret = player.getPlayWhenReady();
        }

        return ret;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Tracks come in a fixed order: engine video, audio, timed text and metadata, then side-loaded
     * timed text. Positions in this array are the indexes selectTrack and deselectTrack accept.
     * Engine tracks are re-queried on every call.
     */
    public TrackInfo[] getTrackInfo() throws IllegalStateException {
        ensurePlayer();

        if(timedTextLoader == null) {
            throw new IllegalStateException("Invalid state");
        }

        List<TrackInfo> tracks = new ArrayList<TrackInfo>();
        List<TrackInfo> timedTextTracks;

        TrackInfo[] trackInfo = getAllTrackInfo();

        for (int i = 0; i < trackInfo.length; i++) {
            tracks.add(trackInfo[i]);
        }

        timedTextTracks = timedTextLoader.getTracks();

        List<TrackInfo> allTracks = new ArrayList<TrackInfo>();
        allTracks.addAll(tracks);
        allTracks.addAll(timedTextTracks);
        return allTracks.toArray(new TrackInfo[allTracks.size()]);
    }

    // renderer types: 2 video, 1 audio, 3 text, 4 metadata
    private TrackInfo[] getAllTrackInfo() {
        List<TrackInfo> list = new ArrayList<TrackInfo>();

        list.addAll(Arrays.asList(getTrackInfoByType(2)));
        list.addAll(Arrays.asList(getTrackInfoByType(1)));
        list.addAll(Arrays.asList(getTrackInfoByType(3)));
        list.addAll(Arrays.asList(getTrackInfoByType(4)));

        return list.toArray(new TrackInfo[list.size()]);
    }

    /**
     * A renderer index of -1 means no renderer of this type, giving an empty array. Each group is
     * described by its highest-bitrate format; its mime defaults to "" and its language to "und".
     * The bitrates are kept in engine order.
     */
    private TrackInfo[] getTrackInfoByType(int trackType) {
        int rendererIndex = player.getTrackIndex(trackType);
        if (rendererIndex == -1) {
            return new TrackInfo[0];
        }

        int size = player.getRepresentationCount(rendererIndex);
        TrackInfo[] trackInfo = new TrackInfo[size];

        for (int i = 0; i < size; i++) {
            ExtractorOutput[] reps = player.getTrackFormats(rendererIndex, i);

            ExtractorOutput bestFormat = null;
            for (ExtractorOutput rep : reps) {
                if (bestFormat == null || rep.bitrate > bestFormat.bitrate) {
                    bestFormat = rep;
                }
            }

            int[] repIds = new int[reps.length];
            for (int j = 0; j < reps.length; j++) {
                repIds[j] = reps[j].bitrate;
            }

            int state;
            // Renderer type numbers differ from the TrackInfo constants: renderer 2 maps to
            // MEDIA_TRACK_TYPE_VIDEO (1) and renderer 1 to MEDIA_TRACK_TYPE_AUDIO (2).
            switch (trackType) {
                case 0:
                case 2:
                    state = TrackInfo.MEDIA_TRACK_TYPE_VIDEO;
                    break;

                case 1:
                    state = TrackInfo.MEDIA_TRACK_TYPE_AUDIO;
                    break;

                case 3:
                    state = TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT;
                    break;

                case 4:
                    state = TrackInfo.MEDIA_TRACK_TYPE_METADATA;
                    break;

                default:
                    state = TrackInfo.MEDIA_TRACK_TYPE_UNKNOWN;
                    break;
            }

            final String mime = bestFormat.mimeType == null ? "" : bestFormat.mimeType;
            final String lang = bestFormat.language == null ? "und" : bestFormat.language;
            trackInfo[i] = new TrackInfo(rendererIndex, i, state, mime, lang, repIds);
        }

        return trackInfo;
    }

    /**
     * Timer task that runs every 100 ms on the timer thread. Each run first loads all pending
     * sources, then sends the cue of the selected track to eventHandler when its text has changed.
     * All track state is guarded by this object's monitor.
     */
    private class TimedTextLoader extends TimerTask {

        private class TimedTextTrack {
            private final TrackInfo track;
            private final SubtitleParser parser;
            private final int index;
            private boolean selected = false;
            private String lastText = null;

            TimedTextTrack(TrackInfo track, SubtitleParser parser, int index) {
                this.track = track;
                this.parser = parser;
                this.index = index;
            }
        }

        class TimedTextSource {
            final Uri uri;
            final String mimeType;
            final String language;

            public TimedTextSource(Uri uri, String mimeType, String language) {
                this.uri = uri;
                this.mimeType = mimeType;
                this.language = language;
            }
        }

        /**
         * Cues are dispatched only once state is 2, which happens on the first setTrackSelected
         * call, including a deselect.
         */
        private int state = 0;
        private int selectedIndex;
        private List<TimedTextSource> pendingSources = new ArrayList<TimedTextSource>();
        private List<TimedTextTrack> tracks = new ArrayList<TimedTextTrack>();

        synchronized void setSelectedIndex(int index) {
            selectedIndex = index;
        }

        public synchronized void addSource(Uri uri, String mimeType) {
            pendingSources.add(new TimedTextSource(uri, mimeType, null));
        }

        /**
         * At most one track stays selected. Every other track is cleared along with its lastText,
         * so selecting it again re-sends the current cue. An index outside the list deselects all
         * tracks.
         */
        synchronized void setTrackSelected(int index, boolean selected) {
            for (int i = 0; i < tracks.size(); i++) {
                TimedTextTrack track = tracks.get(i);

                if (i == index) {
                    track.selected = selected;
                    if (!selected) {
                        track.lastText = null;
                    }
                } else {
                    track.lastText = null;
                    track.selected = false;
                }
            }

            state = 2;
        }

        /**
         * Adds one track per language reported by the parser. A non-empty source language
         * overrides the parser's language, but addSource always passes null, so parser languages
         * are used. Every loaded track has renderer index -1 and a single bitrate of 0.
         */
        private void addTracks(TimedTextSource source, SubtitleParser parser) {
            String[] parserTracks = parser.getLanguages();
            for (int i = 0; i < parserTracks.length; i++) {

                String language = source.language;
                if (TextUtils.isEmpty(language)) {
                    language = parserTracks[i];
                }

                TrackInfo track = new TrackInfo(-1, i, TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT,
                        source.mimeType, language, new int[]{0});
                tracks.add(new TimedTextTrack(track, parser, i));
            }
        }

        /**
         * A null or "file" scheme is read locally, "http" and "https" are downloaded, and any
         * other scheme leaves buffer null and throws IOException. A successful response's first
         * Content-Type header replaces the mime type given by the caller.
         */
        private SubtitleParser parseSource(Uri uri, String mimeType) throws IOException {
            byte[] buffer = null;

            String scheme = uri.getScheme();
            if (scheme == null || scheme.equals("file")) {
                buffer = DataLoader.loadBytes(uri);
            } else if (scheme.equals("http") || scheme.equals("https")) {
                DataLoader.Response2 res = DataLoader.load(uri);
                // Integer division accepts the whole 2xx range. For example, 204 / 100 == 2, while
                // 304 / 100 == 3 is rejected.
                if ((res.getResponseCode() / 100) == 2) {
                    String[] values = res.getHeaderValues("Content-Type");
                    if (values.length > 0) {
                        mimeType = values[0];
                    }
                    buffer = res.getData();
                } else {
                    throw new IOException("HTTP error " + res.getResponseCode());
                }
            }

            if (buffer == null) {
                throw new IOException("path not found" + uri.toString());
            }

            SubtitleParser.Options options = new SubtitleParser.Options();
            if (mimeType != null) {
                SubtitleParser.Format format = SubtitleParser.Format.fromMimeType(mimeType);
                // A mime type the parser does not know falls back to auto detection. A null mime
                // type leaves the parser's default options untouched.
                if (format == SubtitleParser.Format.INVALID) {
                    format = SubtitleParser.Format.AUTO_DETECT;
                }
                options.format = format;
            }

            SubtitleParser parser = new SubtitleParser(buffer, options);
            // An unparsable source yields null, which run() reports as
            // MEDIA_INFO_UNSUPPORTED_SUBTITLE rather than as an error.
            if (!parser.isValid()) {
                parser = null;
            }
            return parser;
        }

        private boolean isDifferentText(String last, String current) {
            if (last == null && current == null) {
                return false;
            }

            if (last == null && current != null) return true;
            if (last != null && current == null) return true;
            return !(last.equals(current));
        }

        public void run() {
            // The monitor is held while sources are downloaded and parsed, so selection calls from
            // other threads block until loading ends.
            synchronized (this) {
                boolean success = false;

                for (TimedTextSource source : pendingSources) {
                    try {
                        SubtitleParser parser = parseSource(source.uri, source.mimeType);
                        if (parser != null) {
                            addTracks(source, parser);
                            success = true;
                        } else {
                            sendEventMessageWithExtras(200,
                                    MEDIA_INFO_UNSUPPORTED_SUBTITLE, 0, null);
                        }
                    } catch (Exception e1) {
                        MediaLog.w("MediaPlayer", "failed to load timed text");
                        e1.printStackTrace();

                        if (e1 instanceof SocketTimeoutException) {
                            sendEventMessageWithExtras(200,
                                    MEDIA_INFO_SUBTITLE_TIMED_OUT, classifyError(e1), source.uri.toString());
                        } else {
                            sendEventMessageWithExtras(200,
                                    MEDIA_INFO_TIMEDTEXT_ERROR, classifyError(e1), source.uri.toString());
                        }
                    }
                }
                // Pending sources are dropped whether they loaded or failed. A failed source is
                // reported once and never retried.
                pendingSources.clear();

                // select the first loaded track when no initial selection was given
                if (success) {
                    // selectedIndex is 0 unless addTimedTextSource(Context, Uri, String) set it to
                    // the engine timed text track count. So the first loaded track is
                    // auto-selected only when the engine has no timed text tracks, or when the
                    // path overload was used.
                    if (selectedIndex == 0) {
                        List<TrackInfo> timedTextTracks = timedTextLoader.getTracks();
                        if (timedTextTracks != null && timedTextTracks.size() > 0) {
                            setTrackSelected(0, true);
                        }
                    }

                    sendEventMessage(200,
                            MEDIA_INFO_TIMEDTEXT_TRACK_CHANGED);
                }
            }

            if (timedTextListener == null) {
                return;
            }

            //dispatch subtitle
            try {
                // The position is read outside the monitor. An IllegalStateException from it skips
                // this tick's dispatch, and loading is not affected.
                long current = getCurrentPosition();

                synchronized (this) {
                    if (state == 2 && tracks.size() > 0) {

                        for (int i = 0; i < tracks.size(); i++) {
                            TimedTextTrack track = tracks.get(i);
                            if (track.selected) {

                                SubtitleCue content =
                                        track.parser.getCue(0, current);
                                String language = track.parser.getLanguage();

                                // When no cue covers the position, nothing is sent and lastText is
                                // kept.
                                if (content != null) {
                                    String text = content.getText();
                                    // Only a change of text produces an event, so a cue that stays
                                    // on screen across many 100 ms ticks is sent once.
                                    if(isDifferentText(text, track.lastText)) {
                                    	TimedText event =
                                    			new TimedText(text,
                                                        content.getStartTime(), content.getEndTime(), language);
                                        sendEventMessageWithExtras(99,
                                                0, 0, event);
                                    	track.lastText = text;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IllegalStateException e) {
                MediaLog.w("MediaPlayer", "getCurrentPosition throws " + e.toString());
            }
        }

        List<TrackInfo> getTracks() {
            List<TrackInfo> infoList = new ArrayList<TrackInfo>();
            if (tracks != null) {
                synchronized (this) {
                    for (int i = 0; i < tracks.size(); i++) {
                        infoList.add(tracks.get(i).track);
                    }
                }
            }
            return infoList;
        }

        /**
         * Rethrows the exception so catch order does the classification. MalformedURLException and
         * UnknownHostException are IOExceptions, so they must be caught before IOException.
         * Anything unmatched yields Integer.MIN_VALUE.
         */
        private int classifyError(Exception e) {
            int result = MEDIA_ERROR_MALFORMED;

            try {
                throw e;
            } catch (MalformedURLException urlException) {
                result = MEDIA_ERROR_MALFORMED;
            } catch (UnknownHostException unknownHostException) {
                result = -1002;
            } catch (IOException ioException) {
                result = MEDIA_ERROR_IO;
            } catch (IllegalArgumentException argumentException) {
                result = MEDIA_ERROR_MALFORMED;
            } catch (Exception e2) {
                result = Integer.MIN_VALUE;
            }

            return result;
        }
    }

    public void selectTrack(int index) throws IllegalStateException {
        selectTrack(index, null, false);
    }

    public void selectTrack(int index, int[] representations) throws IllegalStateException {
        selectTrack(index, representations, false);
    }

    public void selectTrack(int index, int[] representations, boolean releaseAudio) throws IllegalStateException {
        selectTrackInternal(index, representations, releaseAudio, null);
    }

    /**
     * Indexes cover two ranges: [0, engine track count) are engine tracks and the rest are
     * side-loaded timed text tracks. For example, with 3 engine tracks and 2 loaded ones, index 3
     * selects loaded track 0, index 4 selects loaded track 1, and index 5 throws
     * IllegalArgumentException.
     */
    void selectTrackInternal(int index, int[] representations, boolean releaseAudio, TileSettings tileSettings) throws IllegalStateException {
        ensurePlayer();
        TrackInfo[] trackInfo = getAllTrackInfo();

        if (timedTextLoader == null) {
            throw new IllegalStateException("Invalid state");
        }

        List<TrackInfo> timedTextTracks = timedTextLoader.getTracks();
        if ((index >= trackInfo.length && (index - trackInfo.length) >= timedTextTracks.size()) || (index < 0)) {
            throw new IllegalArgumentException("Invalid select index : " + index);
        }

        if (index < trackInfo.length) {
        	// A null selection means every representation of the track. For example, three
        	// bitrates give {0, 1, 2}.
        	if(representations == null) {
				representations = new int[trackInfo[index].getRepresentations().length];
				for (int i = 0; i < representations.length; i++) {
					representations[i] = i;
				}
        	}

            // Selecting an engine timed text track deselects every side-loaded track, because
            // setTrackSelected clears all tracks other than the index it is given.
            if (timedTextTracks.size() > 0 && trackInfo[index].getTrackType() == TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                timedTextLoader.setTrackSelected(0, false);
            }

            boolean reruning = false;

            if (!isLive() && trackInfo[index].trackType == TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                // Each entry of representations indexes into this track's bitrate list, so a value
                // outside 0..length-1 throws ArrayIndexOutOfBoundsException.
                Bitrate[] bitrates = trackInfo[index].representations;
                int bitrate = 0;
                for (int i = 0; i < representations.length; i++) {
               		bitrate = Math.max(bitrate, bitrates[representations[i]].bitrate);
                }

                reruning = (maxBitrate < bitrate);
                maxBitrate = bitrate;
            }

            player.selectTracks(trackInfo[index].rendererIndex, trackInfo[index].groupIndex,
                                representations, releaseAudio, tileSettings);

            // The engine is re-seeked to its current position only when the new video selection
            // raises the highest bitrate. For example, if maxBitrate is 2000000 and the chosen
            // representations reach 4000000, the seek runs; if they reach only 1500000, it does
            // not.
            if (reruning) {
                player.seekTo(player.getCurrentPosition(), false);
            }

        } else {
            // Selecting a side-loaded track first clears the overrides on all engine timed text
            // tracks, so only one subtitle source is active.
            for(int i=0; i<trackInfo.length; i++) {
                if (trackInfo[i].getTrackType() == TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                    player.clearTrackOverride(trackInfo[i].rendererIndex, trackInfo[i].groupIndex);
                }
            }

            int trackNumber = (index - trackInfo.length);
            timedTextLoader.setTrackSelected(trackNumber, true);
        }
    }

    /**
     * Only timed text tracks are affected. Deselecting an engine video, audio or metadata index
     * does nothing.
     */
    public void deselectTrack(int index) throws IllegalStateException {
        ensurePlayer();

        TrackInfo[] trackInfo = getAllTrackInfo();

        if (timedTextLoader == null) {
            throw new IllegalStateException("Invalid state");
        }

        List<TrackInfo> timedTextTracks = timedTextLoader.getTracks();
        if ((index >= trackInfo.length && (index - trackInfo.length) >= timedTextTracks.size()) || (index < 0)) {
            throw new IllegalArgumentException("Invalid select index : " + index);
        }

        if (index < trackInfo.length) {
            if (trackInfo[index].getTrackType() == TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                player.clearTrackOverride(trackInfo[index].rendererIndex, trackInfo[index].groupIndex);
            }
        } else {
            int trackNumber = (index - trackInfo.length);
            timedTextLoader.setTrackSelected(trackNumber, false);
        }
    }

    /**
     * Requires a prepared engine, a SubRip or WebVTT mime type, and a path with no scheme or a
     * "file" scheme. selectedIndex is left unchanged.
     */
    public void addTimedTextSource(String path, String mimeType)
    		throws IOException, IllegalArgumentException, IllegalStateException {
        ensurePlayer();
        player.ensurePrepared();

        if (!isSupportedTimedTextMime(mimeType)) {
            throw new IllegalArgumentException("Illegal mimeType for timed text source: " + mimeType);
        }
        
        Uri uri = Uri.parse(path);
        if (uri.getScheme() != null && uri.getScheme().length() != 0) {
        	if (!uri.getScheme().toLowerCase(Locale.US).equals("file")) {
                throw new IllegalArgumentException("invalid path " + path);
        	}
        }

        startTimedTextLoader();
        timedTextLoader.addSource(uri, mimeType);
    }

    /**
     * Any URI scheme is accepted here; parseSource later rejects schemes other than file, http and
     * https.
     */
    public void addTimedTextSource(Context context, Uri uri, String mimeType)
    		throws IOException, IllegalArgumentException, IllegalStateException {
        ensurePlayer();
        player.ensurePrepared();

        if (!isSupportedTimedTextMime(mimeType)) {
            throw new IllegalArgumentException("Illegal mimeType for timed text source: " + mimeType);
        }

        startTimedTextLoader();
        
        // An engine timed text count above 0 disables auto-selection of the first loaded track.
        timedTextLoader.setSelectedIndex(timedTextTrackCount);
        timedTextLoader.addSource(uri, mimeType);
    }

    /**
     * Only "application/x-subrip" and WebVTT are accepted; null is rejected.
     */
    private static boolean isSupportedTimedTextMime(String mimeType) {
    	if (mimeType != null) {
    		if (mimeType.equals("application/x-subrip")
    			|| mimeType.equals(IniMediaPlayer.MEDIA_MIMETYPE_TEXT_WEBVTT)) {
    			return true;
    		}
    	}
    	
    	return false;
    }			

    /**
     * Creates the loader only once. It runs immediately and then every 100 ms. A cancelled
     * TimerTask cannot be scheduled again, which is why stopping drops it and starting creates a
     * new one.
     */
    private void startTimedTextLoader() {
        if (timedTextLoader == null) {
            timedTextLoader = new TimedTextLoader();
            timer.schedule(timedTextLoader, 0, 100);
        }
    }

    private void stopTimedTextLoader() {
        if (timedTextLoader != null) {
        	timedTextLoader.cancel();
            timedTextLoader = null;
            
            // Removes the cancelled task from the timer's queue.
            timer.purge();
        }
    }

    public boolean isLive() throws IllegalStateException {
        return player.isLiveStream();
    }

    /**
     * The engine's long value is narrowed to int.
     */
    public int getLivePosition() throws IllegalStateException {
        return (int) player.getContentPosition();
    }

    public int getLiveDuration() throws IllegalStateException {
        return (int) player.getBufferedDuration();
    }

    /**
     * Get available representations.
     *
     * @return available representations
     * @throws IllegalStateException if the internal player engine has not been initialized.
     */
    @Deprecated
    public VideoRepresentation[] getVideoRepresentations() throws IllegalStateException, IllegalArgumentException {
        ensurePlayer();
        // A null format list from the engine gives a null result.
        ExtractorOutput[] reps = player.getVideoFormats();
        if (reps != null) {
	        VideoRepresentation[] repNodes = new VideoRepresentation[reps.length];
	        for (int i=0; i<reps.length; i++) {
                repNodes[i] = new VideoRepresentation(i, reps[i].bitrate, reps[i].width, reps[i].height);
	        }
	        
	        return  repNodes;
        }
        return null;
    }

    /**
     * Set available representations.
     *
     * @param indices for available representation
     * @throws IllegalStateException    If the internal player engine has not been
     *                                  initialized.
     */
    @Deprecated
    public void setEnabledVideoRepresentations(int[] indices)
    		throws IllegalStateException, IllegalArgumentException {
        ensurePlayer();
        player.setVideoRepresentations(indices, false);
    }

    /**
     * <p>Sets the playback speed.
     *
     * @param percent the playback speed
     * @throws IllegalStateException If the internal player engine has not been
     *                               initialized.
     */
    public void setSpeed(int percent) throws IllegalStateException {
        ensurePlayer();
        player.setPlaybackSpeedPercent(percent);
    }

    /**
     * Get the playback speed.
     *
     * @throws IllegalStateException If the internal player engine has not been
     *                               initialized.
     */
    public int getSpeed() throws IllegalStateException {
        ensurePlayer();
        return player.getPlaybackSpeedPercent();
    }

    /**
     * Set video scaling method
     *
     * @param mode target scaling mode
     */
    public void setVideoScalingMode(int mode) {
        // Modes other than the two constants are ignored.
        ensurePlayer();

        switch (mode) {
            case IniMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT:
                player.setVideoScalingMode(VIDEO_SCALING_MODE_SCALE_TO_FIT);
                break;

            case IniMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING:
                player.setVideoScalingMode(VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                break;
        }
    }

    /**
     * Set URL of the qoe server.
     *
     * @param acquire   qoe server url
     * @param authority token acquire url
     * @param token     auth token
     */
    public void setQoeServerUrl(Uri acquire, Uri authority, String token) {
        if (player != null) {
            player.setAuthInfo(acquire, authority, token);
        }
    }

    /**
     * Register a callback to be invoked when the media source is ready
     * for playback.
     *
     * @param listener the callback that will be run
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /**
     * Register a callback to be invoked when the end of a media source
     * has been reached during playback.
     *
     * @param listener the callback that will be run
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    /**
     * Register a callback to be invoked when the status of a network
     * stream's buffer has changed.
     *
     * @param listener the callback that will be run.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }

    /**
     * Register a callback to be invoked when a seek operation has been
     * completed.
     *
     * @param listener the callback that will be run
     */
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekListener = listener;
    }

    /**
     * Register a callback to be invoked when the video size is known or
     * updated.
     *
     * @param listener the callback that will be run
     */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    /**
     * Register a callback to be invoked when a timed text is available
     * for display.
     *
     * @param listener the callback that will be run
     */
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        this.timedTextListener = listener;
    }

    /**
     * Register a callback to be invoked when a license is acquired.
     *
     * @param listener the callback that will be run
     */
    public void setOnLicenseAcquiredListener(OnLicenseAcquiredListener listener) {
        this.licenseListener = listener;
    }

    /**
     * Register a callback to be invoked when an error occurs during
     * playback or setup.  If no listener is specified, or if the listener
     * returned false, the completion listener is called.
     *
     * @param listener the callback that will be run
     */
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * Register a callback to be invoked when an information
     * available.
     *
     * @param listener the callback that will be run
     */
    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    /**
     * Register a callback to be invoked when a QoE alert available.
     *
     * @param listener the callback that will be run
     */
    public void setOnQoEAlertListener(OnQoEAlertListener listener) {
        this.qoeListener = listener;
    }

    /**
     * Register a callback to be invoked when a metadata is available for
     * display.
     *
     * @param listener the callback that will be run
     */
    public void setOnTimedMetaDataAvailableListener(OnTimedMetaDataListener listener) {
        this.metaDataListener = listener;
    }

    private void sendEventMessage(int event, int msg1) {
        sendEventMessageWithExtras(event, msg1, 0, null);
    }

    /**
     * Timer-thread callers go through here too, so every listener runs on the handler's looper.
     */
    private void sendEventMessageWithExtras(int what, int arg1, int arg2, Object obj) {
        Message m = eventHandler.obtainMessage(what, arg1, arg2, obj);
        eventHandler.sendMessage(m);
    }

    public static String getVersion() {
        return "1.0.1.2019-06-04T17:33.a3e0f19";
    }

	/**
	 * Gives the log label for an info code, or "undef" for codes not listed.
	 */
	static private String getInfoName(int infoType) {
		String ret = "undef";
		
		switch (infoType) {
		case MEDIA_INFO_UNKNOWN: ret = "UNKNOWN"; break;
		case MEDIA_INFO_VIDEO_RENDERING_START: ret = "VIDEO_RENDERING_START"; break;
		case MEDIA_INFO_VIDEO_TRACK_LAGGING: ret = "VIDEO_TRACK_LAGGING"; break;
		case MEDIA_INFO_BUFFERING_START: ret = "BUFFERING_START"; break;
		case MEDIA_INFO_BUFFERING_END: ret = "BUFFERING_END"; break;
		case MEDIA_INFO_MAX_BUFFER_SIZE: ret = "MAX_BUFFER_SIZE"; break;
		case 800: ret = "BAD_INTERLEAVING"; break;
		case 801: ret = "NOT_SEEKABLE"; break;
		case 802: ret = "METADATA_UPDATE"; break;
		case 100000: ret = "CUSTOM_BASE"; break;
		case MEDIA_INFO_TIMEDTEXT_TRACK_CHANGED: ret = "TIMEDTEXT_TRACK_CHANGED"; break;
		case 100103: ret = "CURRENT_STREAMING_BANDWIDTH"; break;
		case 100104: ret = "CURRENT_PLAYING_BANDWIDTH"; break;
		case MEDIA_INFO_TUNNELED_VIDEO_PLAYBACK_ENABLED: ret = "TUNNELED_VIDEO_PLAYBACK_ENABLED"; break;
		case 110001: ret = "SIMPLE_MEDIA_FORMAT"; break;
		case MEDIA_INFO_BUFFER_STATUS: ret = "BUFFER_STATUS";break;
		case MEDIA_INFO_CURRENT_BANDWIDTH: ret = "CURRENT_BANDWIDTH";break;
		case MEDIA_INFO_ADAPTIVE_CURRENT_STREAM_BANDWIDTH: ret = "ADAPTIVE_CURRENT_STREAM_BANDWIDTH";break;
		case MEDIA_INFO_VIDEO_RECONFIGURE_START: ret = "VIDEO_RECONFIGURE_START";break;
		case MEDIA_INFO_VIDEO_RECONFIGURE_END: ret = "VIDEO_RECONFIGURE_END";break;
		}
		
		return ret;
	}

    /**
     * Runs all listeners on the looper chosen in the constructor. Message codes: 1 prepared, 2
     * complete, 3 buffering, 4 seek complete, 5 video size, 99 timed text, 100 error, 200 info,
     * 202 license, 300 QoE alert, 400 metadata. Code 0 is ignored.
     */
    private class PlayerEventHandler extends Handler {
        private IniMediaPlayer owner;

        public PlayerEventHandler(IniMediaPlayer mp, Looper l) {
            super(l);
            this.owner = mp;
        }

        /**
         * The completion listener runs only when there is no error listener or it returns false.
         * The wake lock is released in both cases.
         */
        private void notifyError(int what, int extra) {
            MediaLog.e("MediaPlayer", "Error (" + what + "," + extra
                    + "," + Integer.toHexString(extra) + ")");
            boolean error_was_handled = false;
            if (errorListener != null) {
                error_was_handled = errorListener.onError(owner, what, extra);
            }
            if (completionListener != null && !error_was_handled) {
                completionListener.onCompletion(owner);
            }
            
            updateWakeLock(false);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    break;
                }

                case 1: {
                    MediaLog.d("MediaPlayer", "MEDIA_PREPARED event");

                    // On prepare, maxBitrate is reset and rebuilt from every video representation
                    // for non-live content; live content keeps 0. selectTrackInternal compares
                    // against this value.
                    TrackInfo[] videoTracks = getTrackInfoByType(2);
                    maxBitrate = 0;
                    videoTrackCount = videoTracks.length;

                    if (!isLive()) {
                        for (int i = 0; i < videoTracks.length; i++) {
                            Bitrate[] bitrates = videoTracks[i].representations;
                            for (int j = 0; j < bitrates.length; j++) {
                                maxBitrate = Math.max(maxBitrate, bitrates[j].getBitrate());
                            }
                        }
                    }

                    TrackInfo[] audioTracks = getTrackInfoByType(1);
					audioTrackCount = audioTracks.length;

					// The timed text count cached here is what addTimedTextSource(Context, Uri,
					// String) uses as the loader's selectedIndex.
					TrackInfo[] timedTextTracks = getTrackInfoByType(3);
					timedTextTrackCount = timedTextTracks.length;

					TrackInfo[] metadataTracks = getTrackInfoByType(4);
					metadataTrackCount = metadataTracks.length;

                    if (preparedListener != null) {
						preparedListener.onPrepared(owner);
					}

                    return;
                }

                case 2: {
                    MediaLog.d("MediaPlayer", "MEDIA_PLAYBACK_COMPLETE event");

                    if (completionListener != null) {
                        completionListener.onCompletion(owner);
                    }
                    updateWakeLock(false);
                    return;
                }

                case 3:
                    MediaLog.d("MediaPlayer",
                            "MEDIA_BUFFERING_UPDATE event, " + msg.arg1);

                    if (bufferingListener != null) {
                        bufferingListener.onBufferingUpdate(owner, msg.arg1);
                    }

                    return;

                case 4:
                    MediaLog.d("MediaPlayer", "MEDIA_SEEK_COMPLETE event");

                    if (seekListener != null) {
                        seekListener.onSeekComplete(owner);
                    }
                    return;

                case 5:
                    MediaLog.d("MediaPlayer",
                            "MEDIA_SET_VIDEO_SIZE event, " + msg.arg1 + ", " + msg.arg2);

                    if (videoSizeListener != null) {
                        videoSizeListener.onVideoSizeChanged(owner, msg.arg1, msg.arg2);
                    }

                    return;

                case 100:
                    notifyError(msg.arg1, msg.arg2);
                    // An error also stops timed text polling. A later setDataSource or
                    // addTimedTextSource starts a new loader.
                    stopTimedTextLoader();
                    return;

                case 99:
                    MediaLog.d("MediaPlayer", "MEDIA_TIMED_TEXT event");

                    if (timedTextListener == null) {
                        return;
                    }
                    // A null payload is delivered as an empty TimedText so listeners can clear the
                    // display.
                    if (msg.obj == null) {
                        timedTextListener.onTimedText(owner, new TimedText(""));
                    } else {
                    	
                    	TimedText cue = null;
                        if (msg.obj instanceof TimedText) {
                        	cue = (TimedText)msg.obj;
                        } else if (msg.obj instanceof List<?>) {
                            List<?> list = (List<?>)msg.obj;
                            // For a list payload, only the last cue is delivered.
                            for (int i=0; i <list.size(); i++) {
                            	Cue temp = (Cue)list.get(i);
                            	cue = new TimedText(temp);
                            }
                        }else if (msg.obj instanceof Parcel) {
                            // The parcel is recycled after reading, so the sender must not touch
                            // it afterwards.
                            cue = new TimedText((Parcel)msg.obj);
                            ((Parcel)msg.obj).recycle();
                        }

                        if (cue == null) {
                            MediaLog.w("MediaPlayer", "Illegal object type for the timed text: "
                                    + msg.obj.getClass().getSimpleName());
                        } else {
                            MediaLog.d("MediaPlayer", "onTimedText(@" + cue.getStartTime()
                            		+ " [" + cue.getText() + "])");
                            timedTextListener.onTimedText(owner, cue);
                        }
                    }
                    return;

                case 400: {
                    MediaLog.d("MediaPlayer", "MEDIA_META_DATA event");
                    if (metaDataListener == null) {
                        return;
                    }
                    if (msg.obj == null || !(msg.obj instanceof byte[])) {
                        return;
                    }

                    MetaDataSample metaData =
                            new MetaDataSample((byte[]) msg.obj);

                    MediaLog.v("MediaPlayer", "onTimedMetaDataAvailable([" + metaData.getMetaData() + "])");
                    metaDataListener.onTimedMetaDataAvailable(owner, metaData);

                    return;
                }

                case 300: {
                    MediaLog.d("MediaPlayer", "MEDIA_QOE_ALERT event");

                    if (qoeListener != null) {
                        if (msg.obj instanceof String) {
                            qoeListener.onQoEAlert(owner, (String) msg.obj);
                        }
                    }

                    return;
                }

                case 202: {
                    MediaLog.d("MediaPlayer", "MEDIA_LICENSE_RESPONSE event");
                    if (licenseListener != null) {
                        if (msg.obj != null && msg.obj instanceof DrmSessionProvider.KeyResponse) {
                            DrmSessionProvider.KeyResponse response = (DrmSessionProvider.KeyResponse) msg.obj;
                            OnLicenseAcquiredListener.LicenseResponse res =
                                    new OnLicenseAcquiredListener.LicenseResponse(
                                            response.statusCode, response.headers, response.body);

                            // The engine's arg2 is passed through as the result code.
                            licenseListener.onLicenseAcquired(msg.arg2, res);

                        } else {
                            MediaLog.d("MediaPlayer", "key response is null or not valid");
                        }
                    }

                    return;
                }

                case 200: {
                	MediaLog.d("MediaPlayer", "Info (" + msg.arg1
                            + " " + getInfoName(msg.arg1)
                	        + "," + msg.arg2 + ")");

                    if (infoListener != null) {
                        infoListener.onInfo(owner, msg.arg1, msg.arg2);
                    }
                    
                    return;
                }

                default: {
                    MediaLog.e("MediaPlayer", "Unknown message type " + msg.what);
                    break;
                }
            }
        }
    }

    /**
     * trackType uses the constants below, not renderer type numbers. Side-loaded timed text tracks
     * carry renderer index -1.
     */
    public static class TrackInfo {

        /**
         * Unknown track type.
         */
        public static final int MEDIA_TRACK_TYPE_UNKNOWN = 0;

        /**
         * Video track type.
         */
        public static final int MEDIA_TRACK_TYPE_VIDEO = 1;

        /**
         * Audio track type.
         */
        public static final int MEDIA_TRACK_TYPE_AUDIO = 2;

        /**
         * Timed text track type.
         */
        public static final int MEDIA_TRACK_TYPE_TIMEDTEXT = 3;

        public static final int MEDIA_TRACK_TYPE_METADATA = 5;

        final int trackType;
        final String language;
        final Bitrate[] representations;
        String mimeType = null;

        /**
         * Gets the track type.
         *
         * @return TrackType which indicates if the track is video, audio, timed text.
         */
        public int getTrackType() {
            return trackType;
        }

        /**
         * Gets the language code of the track.
         *
         * @return a language code in either way of ISO-639-1 or ISO-639-2.
         * When the language is unknown or could not be determined,
         * ISO-639-2 language code, "und", is returned.
         */
        public String getLanguage() {
            return language;
        }

        public String getMimeType() {
            return mimeType;
        }

        /**
         * Gets the representations of the track.
         *
         * @return the bitrates of the track's representations.
         */
        public Bitrate[] getRepresentations() {
            return representations;
        }

        private final int rendererIndex;
        private final int groupIndex;

        /**
         * A null bitrate array becomes an empty array.
         */
        private TrackInfo(int rendererIndex, int groupIndex, int type, String mimeType, String language, int[] representations) {
            this.rendererIndex = rendererIndex;
            this.groupIndex = groupIndex;
            this.trackType = type;
            this.mimeType = mimeType;
            this.language = language;

            if (representations != null) {
                this.representations = new Bitrate[representations.length];
                for (int i = 0; i < representations.length; i++) {
                    this.representations[i] = new Bitrate(representations[i]);
                }
            } else {
                this.representations = new Bitrate[0];
            }
        }

        @Override
        public String toString() {
            String type;
            switch (trackType) {
                case MEDIA_TRACK_TYPE_VIDEO:
                    type = "video";
                    break;
                case MEDIA_TRACK_TYPE_AUDIO:
                    type = "audio";
                    break;
                case MEDIA_TRACK_TYPE_TIMEDTEXT:
                    type = "timedtext";
                    break;
                case MEDIA_TRACK_TYPE_METADATA:
                    type = "metadata";
                    break;
                case MEDIA_TRACK_TYPE_UNKNOWN:
                    type = "unknown";
                    break;
                default:
                    type = "unknown(" + trackType + ")";
                    break;
            }

            String out = "TrackInfo(";
            out += "type=" + type;
            out += ",mime=" + mimeType;
            out += ",lang=" + language;

            return out;
        }
    }

    public static class Bitrate {

        private final int bitrate;

        public Bitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getBitrate() {
            return bitrate;
        }
    }

    // video representation info; see getVideoRepresentations()
    @Deprecated
    public static class VideoRepresentation {
        private int bandwidth = 0;
        private int index = -1;

        private int width = 0;
        private int height = 0;

        private VideoRepresentation(int index, int bandwidth, int w, int h) {
            this.index = index;
            this.bandwidth = bandwidth;

            this.width = w;
            this.height = h;
        }

        public int getBandwidth() {
            return bandwidth;
        }

        public int getIndex() {
            return index;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Creates the engine bound to eventHandler and installs empty renderer listeners.
     */
    private void initPlayerListeners() {
        player = new IbisPlayer(eventHandler);
        
        player.setVideoListener(new IbisPlayer.VideoListener() {
			@Override
			public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
			}
			
			@Override
			public void onFirstFrame() {
			}
		});

        player.setVideoEventListener(new AudioRendererEventListener() {
			@Override
			public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedMs) {
			}
			
			@Override
			public void onSessionId(int audioSessionId) {
			}
			
			@Override
			public void onInputFormatChanged(ExtractorOutput format) {
			}
			
			@Override
			public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
			}
			
			@Override
			public void onEnabled(RendererCounters counters) {
			}
			
			@Override
			public void onDisabled(RendererCounters counters) {
			}
        });

        player.setAudioListener(new VideoRendererEventListener() {
			@Override
			public void onStarted() {
			}
			
			@Override
			public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
			}
			
			@Override
			public void onDroppedFrames(int droppedFrameCount, long elapsedMs) {
			}
			
			@Override
			public void onSurfaceChanged(Surface surface) {
			}
			
			@Override
			public void onEnabled(RendererCounters counters) {
			}
			
			@Override
			public void onInputFormatChanged(ExtractorOutput format) {
			}
			
			@Override
			public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
			}
			
			@Override
			public void onAudioSessionId(int audioSessionId) {
			}
			
			@Override
			public void onStopped() {
			}
			
			@Override
			public void onDisabled(RendererCounters counters) {
			}
		});
    }

    public MediaTrackInfo getMediaMetaData() throws IllegalStateException {
        if (player == null) {
            return null;
        }

        return player.getMediaInfo();
    }

    /**
     * Register a callback to be invoked when the media source is ready
     * for playback.
     */
    public interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(IniMediaPlayer mp);
    }

    /**
     * Interface definition for a callback to be invoked when playback of
     * a media source has completed.
     */
    public interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached during
         * playback.
         *
         * @param mp the MediaPlayer that reached the end of the file
         */
        void onCompletion(IniMediaPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked indicating buffering
     * status of a media resource being streamed over the network.
     */
    public interface OnBufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream.
         *
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the buffering percentage of the content
         */
        void onBufferingUpdate(IniMediaPlayer mp, int percent);
    }

    /**
     * Interface definition of a callback to be invoked indicating
     * the completion of a seek operation.
     */
    public interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        void onSeekComplete(IniMediaPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked when the
     * video size is first known or updated
     */
    public interface OnVideoSizeChangedListener {
        /**
         * Called to indicate the video size
         *
         * @param mp     the MediaPlayer associated with this callback
         * @param width  the width of the video
         * @param height the height of the video
         */
        void onVideoSizeChanged(IniMediaPlayer mp, int width, int height);
    }

    /**
     * Interface definition for a callback to be invoked when a timed text
     * is available for display.
     */
    public interface OnTimedTextListener {
        /**
         * Called to indicate an available timed text
         *
         * @param mp   the MediaPlayer associated with this callback
         * @param text the timed text sample which contains the text
         *             needed to be displayed.
         */
        void onTimedText(IniMediaPlayer mp, TimedText text);
    }

    public interface OnLicenseAcquiredListener {

        void onLicenseAcquired(int result, LicenseResponse response);

        /**
         * The headers map and body are copied, and null becomes an empty map or array, so both
         * fields are never null.
         */
        class LicenseResponse {
            public final int statusCode;
            @NonNull
            public final Map<String, List<String>> headers;
            @NonNull
            public final byte[] body;

            LicenseResponse(int statusCode, Map<String, List<String>> headers, byte[] body) {
                this.statusCode = statusCode;

                this.headers = (headers != null) ? new HashMap<>(headers) : new HashMap<String, List<String>>();
                this.body = (body != null) ? body.clone() : new byte[0];
            }
        }
    }

    /**
     * Interface definition of a callback to be invoked when an error
     * occurs during playback or setup.
     */
    public interface OnErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred
         * @param extra an extra code, specific to the error.
         * @return True if the method handled the error, false if it didn't.
         * Returning false, or not having an OnErrorListener at all,
         * will cause the OnCompletionListener to be called.
         */
        boolean onError(IniMediaPlayer mp, int what, int extra);
    }

    /**
     * Interface definition of a callback to be invoked to communicate some
     * info and/or warning about the media or its playback.
     */
    public interface OnInfoListener {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         * @param extra an extra code, specific to the info.
         * @return True if the method handled the info, false if it didn't.
         * The player does not use the returned value.
         */
        boolean onInfo(IniMediaPlayer mp, int what, int extra);
    }

    /**
     * Interface definition for a callback to be invoked when a metadata is
     * available for display.
     */
    public interface OnTimedMetaDataListener {
        /**
         * Called when a metadata is available.
         *
         * @param mp         the MediaPlayer associated with this callback
         * @param metaSample the metadata sample which contains
         *                   the metadata needed to be displayed.
         */
        void onTimedMetaDataAvailable(IniMediaPlayer mp, MetaDataSample metaSample);
    }

    public interface OnQoEAlertListener {
        void onQoEAlert(IniMediaPlayer mp, String text);
    }

    public void setHdrContent(boolean on) throws IllegalStateException {
        if(player == null) {
            return;
        }
        player.setHdrContent2(on);
    }

    /**
     * Without an engine this returns the same unset-time value the engine uses.
     */
    public long getMaxSeekToTime() {
        if(player == null) {
            return -9223372036854775807L;
        }

        return player.getCurrentPeriodDuration();
    }

    // callbacks
    public void setKeyRequestFilter(RequestListener listener) {
        filters.setRequestListener(listener);
    }

    public void setKeyResponseFilter(DataListener listener) {
        filters.setDataListener(listener);
    }

    public void setManifestFilter(ManifestCallback callback) {
        filters.setManifestListener(callback);
    }

    public void setFragmentFilter(FragmentCallback callback) {
        filters.setCallback(callback);
    }

    /**
     * Acquires a license for a media source.
     *
     * @param context             android application context
     * @param drm                 DRM UUID, must not null. e.g. Widevine is "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"
     *                            from {@link android.media.MediaDrm#isCryptoSchemeSupported(UUID)}
     * @param contentId           content identifier, must not null. ex) identifier for the content encryption key id
     * @param licenseUrl          license server url, must not null
     * @param licenseAuthToken    authentication token for the license server url. (HTTP Authorization header's value). May null.
     * @param licenseCustomData   custom data (e.g. device key) for the license server
     * @param loadedListener      the callback after the license loaded. nullable, but please set for error handling
     * @throws UnsupportedOperationException unsupported android version. under 18 never supported
     * @throws IllegalStateException         invalid thread state which is no LooperThread.
     *                                       You have to call this API main looper thread or a sub-thread which has a loop.
     */
    public static void acquireLicense(final Context context, final UUID drm,
                                      final String contentId, final String licenseUrl,
                                      final String licenseAuthToken, final String licenseCustomData,
                                      final OnLicenseAcquiredListener loadedListener) {

        // License acquisition needs API 18 or later.
        if (Build.VERSION.SDK_INT < 18) {
            throw new UnsupportedOperationException("Unsupported Version");
        }

        // The handler is bound to the calling thread's looper, or to the main looper when the
        // caller has none.
        Looper loop = Looper.myLooper();
        if (loop == null) loop = Looper.getMainLooper();
        if (loop == null) {
            throw new IllegalStateException("No looper thread");
        }
        final Handler handler = new Handler(loop);

        AcquireLicenseManager manager
                = new AcquireLicenseManager(context, drm,
                contentId, licenseUrl,
                licenseAuthToken, licenseCustomData,
                loadedListener, handler);

        manager.start();
    }

    public static void removeLicense(Context context, String contentId) {
        DrmSettings setting = new DrmSettings(context);
        setting.removeKey(contentId);
    }
}
