/*
 * Wraps a tile-based playback controller in a MediaPlayer-like state machine. Each public call
 * checks the state field under the instance lock, and a player moves from idle through
 * setDataSource, prepare, start, pause, stop, reset and release. prepare builds renderers, a load
 * control, DRM and optional QoE reporting, then hands the URL to a MediaLoader. The loader's
 * callback picks an Ss, Dash, Hls or progressive source by MIME type and starts it. Controller,
 * load, DRM and renderer callbacks arrive on PlayerListener and RendererListener, which update
 * shared fields and post Message events to the caller's handler. Surface, volume, scaling and
 * display settings reach renderers as controller messages addressed by renderer order, while two
 * handlers on the same looper post periodic buffering, bandwidth and QoE statistics.
 */
package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lantalia.media.AuthSession;
import com.lantalia.media.MediaProperties;
import com.lantalia.media.PluginInit;
import com.lantalia.media.TileManager;
import com.lantalia.media.TileSettings;
import com.lantalia.media.metadata.MediaTrackInfo;
import com.lantalia.media.metadata.PropertyBag;

import app.media.fragment.Ac3ExtractorFactory;
import app.media.fragment.AdaptiveTileMetadata;
import app.media.fragment.AdtsExtractorFactory;
import app.media.fragment.AmrExtractorFactory;
import app.media.fragment.ApicFrame;
import app.media.fragment.BinaryFrame;
import app.media.fragment.BufferedLoadControl;
import app.media.fragment.ChapterFrame;
import app.media.fragment.ChapterTocFrame;
import app.media.fragment.CommentFrame;
import app.media.fragment.Cue;
import app.media.fragment.CueListener;
import app.media.fragment.DashChunkSource;
import app.media.fragment.DashMediaSource;
import app.media.fragment.DataSource;
import app.media.fragment.DecoderCounters;
import app.media.fragment.DecoderErrorMapper;
import app.media.fragment.DefaultDataSource;
import app.media.fragment.DefaultDataSourceFactory;
import app.media.fragment.DefaultExtractorFactory;
import app.media.fragment.DrmBridge;
import app.media.fragment.DrmSessionManager;
import app.media.fragment.DrmSessionProvider;
import app.media.fragment.DrmTileMetadata;
import app.media.fragment.DrmUuids;
import app.media.fragment.ExtractorFactory;
import app.media.fragment.ExtractorRegistry;
import app.media.fragment.FlvExtractorFactory;
import app.media.fragment.FrameworkMediaCrypto;
import app.media.fragment.FrameworkMediaDrm;
import app.media.fragment.GeobFrame;
import app.media.fragment.HeaderParser;
import app.media.fragment.HlsMediaSource;
import app.media.fragment.HlsPlaylistParser;
import app.media.fragment.HttpDataSource;
import app.media.fragment.HttpErrorMapper;
import app.media.fragment.LoadEventListener;
import app.media.fragment.ManifestEvent;
import app.media.fragment.MatroskaExtractorFactory;
import app.media.fragment.MediaDrmBridge;
import app.media.fragment.MediaDrmCallback;
import app.media.fragment.MediaSource;
import app.media.fragment.MediaSourceEvents;
import app.media.fragment.MediaUtil;
import app.media.fragment.Metadata;
import app.media.fragment.MetadataListener;
import app.media.fragment.MmtpExtractor;
import app.media.fragment.Mp3ExtractorFactory;
import app.media.fragment.Mp4ExtractorFactory;
import app.media.fragment.NetworkErrorMapper;
import app.media.fragment.NotProvisionedException2;
import app.media.fragment.NttmlParser;
import app.media.fragment.OggExtractorFactory;
import app.media.fragment.PeriodEvent;
import app.media.fragment.PeriodHolder;
import app.media.fragment.PlaybackController;
import app.media.fragment.PlaybackControllerFactory;
import app.media.fragment.PlaybackDataSourceFactory;
import app.media.fragment.PlaybackEventSource;
import app.media.fragment.PlaybackException;
import app.media.fragment.PlaybackParameters;
import app.media.fragment.PlayerMessage;
import app.media.fragment.PlayerTypeHolder;
import app.media.fragment.PrivFrame;
import app.media.fragment.ProgressiveMediaSource;
import app.media.fragment.PsExtractorFactory;
import app.media.fragment.RawAudioExtractorFactory;
import app.media.fragment.RendererBuilder;
import app.media.fragment.ResizeMode;
import app.media.fragment.SsManifestParser;
import app.media.fragment.SsMediaSource;
import app.media.fragment.StreamClock;
import app.media.fragment.TextInformationFrame;
import app.media.fragment.Tile;
import app.media.fragment.TileBlock;
import app.media.fragment.TileCallbacks;
import app.media.fragment.TileLevel;
import app.media.fragment.TileMetadata;
import app.media.fragment.TileRenderer;
import app.media.fragment.TileSource;
import app.media.fragment.TimeFormat;
import app.media.fragment.Timeline;
import app.media.fragment.TrackRenderer;
import app.media.fragment.TrackSelections;
import app.media.fragment.TransferListener;
import app.media.fragment.TransferMeter;
import app.media.fragment.TsExtractorFactory;
import app.media.fragment.UserTextFrame;
import app.media.fragment.VideoEventListener;
import app.media.fragment.VideoReconfigureListener;
import app.media.fragment.VideoRendererEventListener;
import app.media.fragment.WidevineDrmCallback;
import app.media.fragment.WindowEvent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Common player.
 *
 */
@TargetApi(16)
public class IbisPlayer {

    /** The constant TAG. */
    private static final String TAG = "IbisPlayer";

    // State Machine
    /** Player is idle */
    protected static final int STATE_IDLE = 1;

    /** Player is being initialized */
    protected static final int STATE_INITIALIZED = 2;

    /** Player is preparing */
    protected static final int STATE_PREPARING = 3;

    /** Player is prepared */
    protected static final int STATE_PREPARED = 4;

    /** Player is playing */
    protected static final int STATE_STARTED = 5;

    /** Player is paused */
    protected static final int STATE_PAUSED = 6;

    /** Player is stopped */
    protected static final int STATE_STOPPED = 7;

    /** Player is completed */
    protected static final int STATE_COMPLETED = 8;

    /** Player is end. */
    protected static final int STATE_END = 9;

    /** Player has error */
    protected static final int STATE_ERROR = 10;

    /** Unknown time or duration. */
    private static final long TIME_UNSET = -9223372036854775807L;

    // Renderer track types
    private static final int TRACK_TYPE_AUDIO = 1;
    /**
     * Track types compared with TileCallbacks.getTrackType(). Per-index calls such as
     * setTrackMuted, applySurfaceAt and setDisplaySettings count only renderers of the video type,
     * so the order of the renderers array built in prepare decides which renderer an index
     * reaches.
     */
    private static final int TRACK_TYPE_VIDEO = 2;
    private static final int TRACK_TYPE_TEXT = 3;

    // States reported by the playback controller
    private static final int PLAYBACK_STATE_IDLE = 1;
    /**
     * Controller states mirrored into lastReportedState by updatePlaybackState. reportStatistics
     * posts only while the mirror is READY or BUFFERING, and stop calls the controller's stop only
     * when the state is neither IDLE nor ENDED.
     */
    private static final int PLAYBACK_STATE_BUFFERING = 2;
    private static final int PLAYBACK_STATE_READY = 3;
    private static final int PLAYBACK_STATE_ENDED = 4;

    // Video scaling modes
    private static final int VIDEO_SCALING_MODE_DEFAULT = 1;
    /**
     * setVideoScalingMode stores any value other than VIDEO_SCALING_MODE_DEFAULT as this cropping
     * mode, so for example passing 7 results in mode 2 being sent to the renderers.
     */
    private static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    // Renderer message types
    private static final int MSG_SET_SURFACE = 1;
    /**
     * Renderer message types sent through the playback controller. applySurfaceAt sends
     * MSG_SET_INDEX before MSG_SET_SURFACE to the same renderer, so the renderer learns its slot
     * before it receives the surface.
     */
    private static final int MSG_SET_SCALING_MODE = 4;
    private static final int MSG_SET_VOLUME = 10001;
    private static final int MSG_SET_FLUSH_MUTE = 10002;
    private static final int MSG_SET_INDEX = 10003;
    private static final int MSG_SET_DISPLAY_SETTINGS = 10004;

    // Events sent to the event handler
    private static final int MEDIA_PREPARED = 1;
    /**
     * Values of Message.what posted to eventHandler, with arg1 and arg2 carrying the details. For
     * example, MEDIA_VIDEO_SIZE_CHANGE carries width and height, MEDIA_BUFFERING_UPDATE carries
     * the buffered percentage, and MEDIA_ERROR carries the severity and code parsed by
     * ExceptionParser.
     */
    private static final int MEDIA_PLAYBACK_COMPLETE = 2;
    private static final int MEDIA_BUFFERING_UPDATE = 3;
    private static final int MEDIA_SEEK_COMPLETE = 4;
    private static final int MEDIA_VIDEO_SIZE_CHANGE = 5;
    private static final int TIMED_TEXT = 99;
    private static final int MEDIA_ERROR = 100;
    private static final int IBISKA_MEDIA_INFO = 200;
    private static final int IBISKA_KEYS_LOADED = 202;
    private static final int IBISKA_ID3_DATA = 400;

    // Info codes sent with IBISKA_MEDIA_INFO
    private static final int IBISKA_MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /**
     * Values of arg1 for IBISKA_MEDIA_INFO messages. arg2 then holds the value that goes with
     * them, such as a bitrate, a buffered amount, a load duration or a display layout index.
     */
    private static final int IBISKA_MEDIA_INFO_BUFFERING_START = 701;
    private static final int IBISKA_MEDIA_INFO_BUFFERING_END = 702;
    private static final int IBISKA_MEDIA_INFO_BUFFERING_BOUNDARY = 704;
    private static final int IBISKA_MEDIA_INFO_BUFFERED_DURATION_UPDATE = 1000001;
    private static final int IBISKA_MEDIA_INFO_BANDWIDTH_UPDATE = 1000002;
    private static final int IBISKA_MEDIA_INFO_VIDEO_BITRATE_UPDATE = 1000010;
    private static final int IBISKA_MEDIA_INFO_RENDERED_BITRATE_UPDATE = 1000011;
    private static final int IBISKA_MEDIA_INFO_BACK_DATA_RECEIVED = 1000051;
    private static final int IBISKA_MEDIA_INFO_FORWARD_DATA_RECEIVED = 1000052;
    private static final int IBISKA_MEDIA_INFO_VIDEO_DISABLED = 1000053;
    private static final int IBISKA_MEDIA_INFO_VIDEO_ENABLED = 1000054;

    // QoE state
    private boolean authUsed = false;
    /**
     * authUsed means MEDIA_PREPARED must wait for QoE authentication, and authDone means that
     * authentication has finished. Both are read by checkPreparation and cleared by reset.
     */
    private boolean authDone = false;
    private AuthSession qoeAuthenticator;
    /**
     * Both outcomes set authDone and run checkPreparation again, so a player that was already
     * prepared reports MEDIA_PREPARED once authentication ends, whether it succeeded or failed.
     * Only success keeps authUsed true and hands the token to the QoE session, if one exists.
     */
    private AuthSession.AuthListener authListener = new AuthSession.AuthListener() {
        @Override
        public void onAuthenticated() {
            Logger.debug(TAG, "qoe authentication success");
            authDone = true;
            authUsed = true;
            String authKey = qoeAuthenticator.getToken();
            if (qoeSession != null) {
                qoeSession.setAuthenticationToken(authKey);
            }
            checkPreparation();
        }

        @Override
        public void onReleased() {
        }

        @Override
        public void onAuthenticationFailed(IOException e) {
            Logger.warn(TAG, "qoe authentication failed "+e);
            authDone = true;
            authUsed = false;
            checkPreparation();
        }

        @Override
        public void onReleaseFailed(IOException e) {
        }
    };

    // DrmPlugin
    private DrmBridge nativePlugin;
    private Map<String, String> nativeParams;
    /**
     * Set by prepareMediaSource, where an empty type becomes the default value. getMediaInfo falls
     * back to it when no track reports a container MIME type.
     */
    private String mimeType = null;

    // Parameter
    private int state = STATE_IDLE;
    /**
     * lock is the player itself, so these blocks exclude each other exactly as synchronized
     * instance methods would. Only the state checks and changes sit inside them; the other fields
     * are read and written outside the lock.
     */
    private final Object lock = this;
    /**
     * Static, so initOnce registers its error mappers and parser provider once per loaded class,
     * not once per player.
     */
    private static boolean initialized = false;
    private final String userAgent;
    /**
     * Handed to every MediaLoader this player creates. Its two callbacks lead to
     * prepareMediaSource or handleError.
     */
    private final SourceLoader.MediaSourceCallback sourceListener;
    private final Handler eventHandler;
    /**
     * Built on the event handler's looper and passed to the DRM manager, the renderers and the
     * media sources, so their callbacks run on the thread that also receives player events.
     */
    private final Handler playbackHandler;
    private PlayerListener eventListener;
    private final ProgressHandler progressHandler;
    /**
     * Created in prepare only when a QoE session is created, and removed by releaseSession
     * together with its queued messages.
     */
    private StatsHandler positionHandler;
    private final boolean preferExtensions;
    private QoEManager qoeSession;
    @NonNull
    private PlayerConfig config;
    private com.lantalia.media.PlayerConfig playerParams;

    /**
     * prepared becomes true at the first READY after prepare and is cleared by stop, reset and
     * release paths. preparing marks that this first READY is still awaited.
     */
    private boolean prepared = false;
    private boolean preparing = false;
    /**
     * seekPending marks a non-forced seek whose READY should send MEDIA_SEEK_COMPLETE. seeking
     * marks a forced seek, and buffering starts are not reported while either flag is set.
     */
    private boolean seekPending = false;
    private boolean seeking = false;
    /**
     * Set by setDataSource for http and https URLs. It enables the progress timer, buffering start
     * and end events, and QoE rebuffer reports.
     */
    private boolean networkSource = false;
    /**
     * Tracks whether openPlugin succeeded, so releaseSession closes the plugin only once and only
     * after a successful open.
     */
    private boolean pluginOpened = false;

    // Player
    private Context context;
    private TileSource trackSelector;
    private PlaybackController playbackController;
    private DataSource.Factory mediaSourceFactory;
    private TileRenderer internalPlayer;
    /**
     * Built in prepare. Its order is the index space used by getTrackIndex, getTrackFormats and
     * the per-video-renderer message loops.
     */
    private TileCallbacks[] renderers;
    private Uri sourceUri;
    private Uri authUri;
    private String authKey;
    /**
     * Counted in prepare. videoRendererCount sizes the command array in setVideoScalingMode.
     */
    private int audioRendererCount;
    private int videoRendererCount;
    /**
     * Cache for getMediaInfo, cleared in prepare so a new source rebuilds it on the first request.
     */
    private PropertyBag trackInfo;

    // Listener
    private VideoListener videoListener;
    private RendererListener rendererListener;
    private VideoRendererEventListener audioListener;

    // Playback
    private int videoWidth = 0;
    private int videoHeight = 0;
    private String dataSource = null;
    private final CopyOnWriteArrayList<VideoListener> videoListeners;
    /**
     * Mirrors of the controller's playing flag and state, refreshed by updatePlaybackState.
     * onPlayerStateChanged compares the old mirror with the new state to detect real changes.
     */
    private boolean playing = false;
    private int lastReportedState = PLAYBACK_STATE_IDLE;
    /**
     * Set only through setPlayWhenReady and never passed to the controller. When playback ends, a
     * true value makes the player seek to zero and keep playing instead of completing.
     */
    private boolean playWhenReady;
    private Map<String, String> requestHeaders;
    private MediaLoader mediaLoader = null;
    /**
     * Set when playback ends. The next start then rewinds with a forced seek to zero before
     * playing, and any seek clears it.
     */
    private boolean pendingPause = false;
    /**
     * live is derived from the manifest in onTimelineChanged. liveWindowStart is captured once per
     * reset, while liveWindowEnd follows every timeline update; positions and seek limits for live
     * streams are measured against this window.
     */
    private boolean live = false;
    private boolean liveStartSet = false;
    private long liveWindowStart = 0;
    private long liveWindowEnd = 0;
    /**
     * Only set through setHdrContent, and passed to the renderer builder in prepare.
     */
    private boolean hdrContent;

    // Surface State
    private SurfaceHolder surfaceHolder;

    // Video Format(Rendering)
    private int maxVideoBitrate;
    /**
     * Chunk index of the last completed live media chunk, or -1 when there is none. It is set back
     * to -1 whenever the loading video bitrate changes, so the first chunk at a new bitrate is
     * never counted as a jump.
     */
    private long lastVideoChunkId;
    /**
     * Last bitrate reported in a VIDEO_BITRATE_UPDATE event. -1 means none has been reported yet,
     * so the first known bitrate is always sent.
     */
    private int lastVideoBitrate;
    /**
     * Last bitrate reported in a RENDERED_BITRATE_UPDATE event, taken from the decoder's format
     * rather than from loading.
     */
    private long lastRenderedBitrate;
    private Tile videoFormat;
    private Tile audioFormat;
    private DecoderCounters videoCounters;
    private DecoderCounters audioCounters;
    private VideoEventListener videoEventListener;
    /**
     * Set by onPresentationDelay and subtracted from the upper bound in seekTo, so seeks stop that
     * far before the end of the content or of the live window.
     */
    private long presentationDelay;
    /**
     * A single BandwidthMeter instance serves both as the meter and, through drmEventSource, as
     * the transfer listener. Its getBufferedTime value is what gets reported as bandwidth.
     */
    private final TransferMeter bandwidthMeter;
    private final TransferListener<Object> drmEventSource;
    private boolean tunneling;

    // Parameter
    private float playbackSpeed;
    private float volumeLeft;
    private float volumeRight;
    private int audioSessionId;
    private ResizeMode resizeMode;
    private int videoScalingMode;


    // Multi-Surface
    private Surface[] surfaces;
    /**
     * Number of surface slots. It is copied into config in prepare and sizes surfaces, which holds
     * surfaces set before the controller exists.
     */
    private int surfaceCount;
    private TileManager displaySettingsProvider;

    /**
     * Instantiates a new player.
     *
     * @param eventHandler  the event handler
     */
    public IbisPlayer(Handler eventHandler) {
        // Same as the two-argument constructor with extensions not preferred.
        this(eventHandler, false);
    }

    /**
     * Instantiates a new player.
     *
     * @param eventHandler      the event handler
     * @param preferExtensions  the prefer extensions
     */
    public IbisPlayer(Handler eventHandler, boolean preferExtensions) {
        // Taken from the media properties, with an empty or missing value replaced by a fixed
        // default string.
        String ua = MediaProperties.getInstance().get("player.userAgent");
        userAgent = TextUtils.isEmpty(ua) ? "Media Player" : ua;
        sourceListener = new MediaSourceListener();
        initOnce();

        this.context = null;

        this.eventHandler = eventHandler;
        // The playback handler and the progress timer share the caller's looper. Their work
        // therefore runs on the same thread as event delivery and never in parallel with it.
        Looper myLooper = this.eventHandler.getLooper();
        this.playbackHandler = new Handler(myLooper);
        this.progressHandler = new ProgressHandler(myLooper, this);

        this.preferExtensions = preferExtensions;
        this.playbackSpeed = 1f;
        this.volumeLeft = 1f;
        this.volumeRight = 1f;
        this.audioSessionId = 0;
        this.resizeMode = ResizeMode.FIT;
        this.videoScalingMode = VIDEO_SCALING_MODE_DEFAULT;
        this.nativeParams = new HashMap<String, String>();
        this.prepared = false;
        this.preparing = false;
        this.seekPending = false;
        this.seeking = false;
        this.networkSource = false;
        this.pluginOpened = false;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.dataSource = null;
        this.videoListeners = new CopyOnWriteArrayList<>();
        this.lastReportedState = PLAYBACK_STATE_IDLE;
        this.playing = false;
        this.mimeType = null;
        this.mediaLoader = null;
        this.pendingPause = false;

        this.config = new PlayerConfig();
        // config here is a fresh default PlayerConfig, so a later setPlayerConfig does not change
        // the meter's start value. A positive startupBandwidth such as 3000000 becomes about
        // (3000000 + 1000) / 0.8 = 3751250, while values of -1 or 0 pass through unchanged.
        long maxBandwidth = config.startupBandwidth != -1 ? config.startupBandwidth : -1;
        if (maxBandwidth > 0) {
            maxBandwidth = (long) ((maxBandwidth + 1000) / 0.8F);
        }
        this.live = false;
        this.liveStartSet = false;
        this.liveWindowStart = 0;
        this.liveWindowEnd = 0;
        this.presentationDelay = 0;
        this.bandwidthMeter = new BandwidthMeter(maxBandwidth);
        // The same object as bandwidthMeter, cast so it can be given to data source factories as a
        // TransferListener.
        this.drmEventSource = (TransferListener) bandwidthMeter;
        // -1 marks each bitrate and chunk tracker as unknown until the first load or decode
        // reports a value.
        this.lastVideoChunkId = -1;
        this.maxVideoBitrate = -1;
        this.lastVideoBitrate = -1;
        this.lastRenderedBitrate = -1;
        // A single primary surface by default. setSurfaceCount replaces this array, and any
        // surfaces stored in the old one are lost.
        this.surfaceCount = 1;
        this.surfaces = new Surface[surfaceCount];
        this.displaySettingsProvider = null;
    }

    private static synchronized void initOnce() {
        // Guarded by a static flag inside a static synchronized method, so concurrent constructors
        // register the mappers and the parser provider exactly once.
        if (!initialized) {
            initialized = true;
            ExceptionParser.addErrorMapper(ExceptionMapper.getInstance());
            ExceptionParser.addErrorMapper(PlaybackErrorMapper.getInstance());
            ExceptionParser.addErrorMapper(HttpErrorMapper.getInstance());
            ExceptionParser.addErrorMapper(NetworkErrorMapper.getInstance());
            ExceptionParser.addErrorMapper(DecoderErrorMapper.getInstance());

            ExtractorRegistry.add(new NttmlParser.NttmlProvider());
        }
    }

    /**
     * Sets video scaling mode.
     *
     * @param videoScalingMode the video scaling mode
     */
    public void setVideoScalingMode(int videoScalingMode) {
        // Allowed from INITIALIZED through COMPLETED, but not in IDLE, ERROR or END. The mode is
        // then re-sent to every video renderer.
        synchronized (lock) {
            if (! isInState(STATE_INITIALIZED, STATE_PREPARED, STATE_PREPARING,
                    STATE_STARTED, STATE_PAUSED, STATE_STOPPED, STATE_COMPLETED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }
        if (videoScalingMode == VIDEO_SCALING_MODE_DEFAULT) {
            this.videoScalingMode = VIDEO_SCALING_MODE_DEFAULT;
        } else {
            this.videoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
        }
        // re-apply
        PlaybackController.PlaybackCommand[] messages = new PlaybackController.PlaybackCommand[videoRendererCount];
        int videoTrackCount = 0;
        for (TileCallbacks callbacks : renderers) {
            if (callbacks.getTrackType() == TRACK_TYPE_VIDEO) {
                messages[videoTrackCount] = new PlaybackController.PlaybackCommand(callbacks,
                        MSG_SET_SCALING_MODE,
                        Integer.valueOf(this.videoScalingMode));
                videoTrackCount++;
            }
        }
        playbackController.sendMessages(messages);
    }

    /**
     * Sets video surface.
     *
     * @param surface  the surface
     */
    public void setVideoSurface(Surface surface) {
        synchronized (lock) {
            // Rejected only in ERROR and END. Before prepare the surface is just stored, and
            // prepare sends it to the renderers.
            if (! isNotInState(STATE_ERROR, STATE_END)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }

        // Clearing surfaceHolder drops the link to any holder set through setDisplay, since this
        // surface was supplied directly.
        surfaceHolder = null;
        applySurface(surface);
    }

    /**
     * Sets video surface.
     *
     * @param idx    the index of sub surfaces
     * @param surface  the surface
     */
    public void setVideoSurfaceAt(int idx, Surface surface) {
        synchronized (lock) {
            if (! isNotInState(STATE_ERROR, STATE_END)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }

        // Also clears surfaceHolder. idx must be less than the slot count set by setSurfaceCount,
        // because applySurfaceAt indexes surfaces directly.
        surfaceHolder = null;
        applySurfaceAt(idx, surface);
    }

    /**
     * set mute
     * @param idx    the index of surfaces
     * @param is_mute    the mute flag
     */
    public void setTrackMuted(int idx, boolean is_mute) {
        // idx counts video renderers only. With renderers [audio, video, video], idx 1 reaches the
        // third renderer, and an idx past the last video renderer sends nothing.
        synchronized (lock) {
            if (! isNotInState(STATE_ERROR, STATE_END)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }

        List<PlayerMessage> messages = new ArrayList<>();
        int videoTrackCount = 0;
        for (TileCallbacks callbacks : renderers) {
            if (callbacks.getTrackType() == TRACK_TYPE_VIDEO) {
                if (videoTrackCount == idx) {
                    messages.add(
                            playbackController.createMessage(callbacks)
                                    .setType(MSG_SET_FLUSH_MUTE)
                                    .setPayload(Boolean.valueOf(is_mute))
                                    .send());
                    break;
                }
                videoTrackCount++;
            }
        }
        // Blocks until the mute message has been handled. If the thread is interrupted, it stops
        // waiting and the interrupt flag is set again.
        try {
            for (PlayerMessage message : messages) {
                message.blockUntilDelivered();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Sets the {@link SurfaceHolder} to render the media to.
     *
     * @param surfaceHolder The surface holder, or null to clear the surface.
     */
    public void setDisplay(SurfaceHolder surfaceHolder) {
        synchronized (lock) {
            if (! isNotInState(STATE_ERROR, STATE_END)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }

        // The holder's current surface is used at the time of this call. A null holder clears the
        // surface on all video renderers.
        this.surfaceHolder = surfaceHolder;
        if (surfaceHolder == null) {
            applySurface(null);
        } else {
            applySurface(surfaceHolder.getSurface());
        }
    }

    /**
     * Sets volume.
     *
     * @param volumeLeft   the volume left
     * @param volumeRight  the volume right
     */
    public void setVolume(float volumeLeft, float volumeRight) {
        // Unlike most calls this accepts IDLE. Before prepare has created a controller it logs and
        // returns without storing the new volumes.
        synchronized (lock) {
            if (! isInState(STATE_IDLE, STATE_INITIALIZED, STATE_PREPARED, STATE_PREPARING,
                    STATE_STARTED, STATE_PAUSED, STATE_STOPPED, STATE_COMPLETED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            if (playbackController == null) {
                Logger.warn(TAG, "Player is invalid : " + getStateName());
                return;
            }
        }
        this.volumeLeft = volumeLeft;
        this.volumeRight = volumeRight;
        // The same left/right pair goes to every audio renderer, and the messages are not awaited.
        Pair<Float, Float> volumePair = new Pair<>(this.volumeLeft, this.volumeRight);
        for (TileCallbacks renderer : renderers) {
            if (renderer.getTrackType() == TRACK_TYPE_AUDIO) {
                playbackController.createMessage(renderer)
                        .setType(MSG_SET_VOLUME)
                        .setPayload(volumePair)
                        .send();
            }
        }
    }

    /**
     * Sets audio session id.
     *
     * @param sessionId the session id
     */
    public void setAudioSessionId(int sessionId) {
        synchronized (lock) {
            // Only valid in IDLE. prepare uses the stored id for tunneled playback and creates a
            // new one when it is still 0.
            if (state != STATE_IDLE) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }

        this.audioSessionId = sessionId;
    }

    /**
     * Gets audio session id.
     *
     * @return the audio session id
     */
    public int getAudioSessionId() {
        return this.audioSessionId;
    }

    /**
     * Sets tunneling.
     *
     * @param tunneling the tunneling
     */
    public void setTunneling(boolean tunneling) {
        // Only valid in IDLE. The flag is read in prepare to decide whether an audio session id is
        // needed.
        if (! isInState(STATE_IDLE)) {
            throw new IllegalStateException("Player state is invalid : " + getStateName());
        }

        this.tunneling = tunneling;
    }

    /**
     * Set a listener to receive video events.
     *
     * @param listener 1-to-1 video listener
     */
    public void setVideoListener(VideoListener listener) {
        // Receives size changes, and first-frame notices for the primary surface, from
        // RendererListener.
        this.videoListener = listener;
    }

    /**
     * Sets audio listener.
     *
     * @param listener the listener
     */
    public void setAudioListener(VideoRendererEventListener listener) {
        // Receives the video decoder, size, dropped-frame and surface callbacks forwarded by
        // RendererListener.
        this.audioListener = listener;
    }

    /**
     * Sets video event listener.
     *
     * @param listener the listener
     */
    public void setVideoEventListener(VideoEventListener listener) {
        // Receives the audio enable, decoder, session, format, underrun and disable callbacks
        // forwarded by RendererListener.
        this.videoEventListener = listener;
    }

    /**
     * Prepares the source set.
     *
     * @param source   the source
     */
    public void prepareSource(MediaSource source) {
        // Called from prepareMediaSource once the source is built. Authentication starts only
        // after the controller has the source, and each call creates a new AuthSession. With no
        // auth URI, authUsed stays false, so checkPreparation does not wait.
        playbackController.prepare(source);

        // QoE authentication request
        qoeAuthenticator = new AuthSession(context);
        if (authUri != null) {
            authUsed = true;
            qoeAuthenticator.start(authUri, authKey, authListener, 2000L);
        }
    }

    /**
     * Sets Auth related information for QoE analyzing.
     *
     * @param source        the source uri
     * @param analyticsUri  the auth uri
     * @param authKey       authentication key
     */
    public void setAuthInfo(Uri source, Uri analyticsUri, String authKey) {
        // Save for QoE analysis
        this.sourceUri = source;
        // Must be set before prepare. prepare creates the QoE session only when a native plugin,
        // an auth URI and a source URI are all present, while prepareSource starts authentication
        // whenever an auth URI is set.
        this.authUri = analyticsUri;
        this.authKey = authKey;
    }

    /**
     * Starts or resumes playback. If playback has previously been paused, playback will continue
     * from where it left off. Otherwise, playback will start from the current position.
     *
     */
    public void start() {
        // Calling start while STARTED returns without doing anything. Otherwise the state moves to
        // STARTED before the QoE report and the controller are updated.
        synchronized (lock) {
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_COMPLETED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            if (playbackController == null) {
                throw new IllegalStateException("Player is invalid : " + getStateName());
            }
            if (this.state == STATE_STARTED) {
                return;
            }
            this.state = STATE_STARTED;
        }
        if (qoeSession != null) {
            qoeSession.getReport().startPlayback(getCurrentPosition());
        }
        // After playback has ended, start rewinds with a forced seek to zero before resuming. For
        // example, start from COMPLETED replays the content from the beginning.
        if (pendingPause) {
            seekTo(0, true);
            pendingPause = false;
        }
        applyPlayWhenReady(true);
    }

    /**
     * Pauses playback. Call {@link #start()} to resume.
     *
     */
    public void pause() {
        // Pausing while already PAUSED is a no-op. Pausing from COMPLETED moves the state back to
        // PAUSED.
        synchronized (lock) {
            if (! isInState(STATE_STARTED, STATE_PAUSED, STATE_COMPLETED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            if (playbackController == null) {
                throw new IllegalStateException("Player is invalid : " + getStateName());
            }
            if (this.state == STATE_PAUSED) {
                return;
            }
            this.state = STATE_PAUSED;
        }
        if (qoeSession != null) {
            qoeSession.getReport().pausePlayback(getCurrentPosition());
        }

        applyPlayWhenReady(false);
    }

    /**
     * The progress timer starts on play, and only for network sources. Pausing leaves it running;
     * stop, reset, release and completion cancel it.
     */
    private void applyPlayWhenReady(boolean playWhenReady) {
        if (networkSource && playWhenReady && !progressHandler.scheduled) {
            progressHandler.scheduleProgressUpdate();
        }
        playbackController.setPlayWhenReady(playWhenReady);
    }

    /**
     * Returns whether the player is currently playing.
     *
     * @return true if playing.
     */
    public boolean isPlaying() {
        // Throws only in ERROR. Returns true only when the state is STARTED and the controller
        // also reports that it is playing.
        synchronized (lock) {
            if (! isNotInState(STATE_ERROR)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            if (state == STATE_STARTED && playbackController != null && playbackController.isPlaying()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Seek to time position.
     *
     * @param msec      The offset in milliseconds from the start to seek to
     * @param forceSeek the force seek
     */
    public void seekTo(long msec, boolean forceSeek) {
        // A forced seek skips the state check. The controller must exist in both cases.
        synchronized (lock) {
            if (!forceSeek && ! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_COMPLETED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            if (playbackController == null) {
                throw new IllegalStateException("Player is invalid : " + getStateName());
            }
        }
        if (qoeSession != null) {
            qoeSession.getReport().seekStart(getCurrentPosition());
        }
        // Any seek cancels the rewind that start would otherwise do after playback ended.
        pendingPause = false;
        // Forced seeks set seeking and clear seekPending, so the READY handler does not send
        // MEDIA_SEEK_COMPLETE for them.
        if (forceSeek) {
            seeking = true;
            seekPending = false;
        } else {
            // A non-forced seek beyond the current period ends at once without moving. For
            // example, msec 90000 against a 60000 ms period sends MEDIA_SEEK_COMPLETE and leaves
            // the position as it was. An unknown period duration skips this check.
            long contentDuration = getCurrentPeriodDuration();
            if ((contentDuration != TIME_UNSET) && (contentDuration < msec)) {
                seeking = false;
                handleSeekCompletion();
                return;
            }
            seeking = false;
            seekPending = true;
        }
        long duration;
        duration = getDuration();
        // The target is clamped below the end minus the presentation delay. With a duration of
        // 60000 and no delay, 70000 becomes 60000 and -500 becomes 0. Live content has an unknown
        // duration, so with liveWindowEnd 30000 and a delay of 4000, 40000 becomes 26000.
        if (duration != TIME_UNSET) {
            msec = clamp(0, msec, duration - presentationDelay);
        } else {
            // live content
            msec = clamp(0, msec, liveWindowEnd - presentationDelay);
        }
        playbackController.seekTo(msec);
    }

    /**
     * The upper bound is applied first and the lower bound last, so an upper bound below zero
     * still yields zero. For example, clamp(0, 5000, -2000) returns 0.
     */
    private static long clamp(long lowerBound, long value, long upperBound) {
        return Math.max(lowerBound, Math.min(value, upperBound));
    }

    /**
     * Stops playback.
     *
     */
    public void stop() {
        // Stopping while already STOPPED is a no-op. prepare accepts STOPPED, which is how a
        // stopped player is restarted.
        synchronized (lock) {
            if (!isInState(STATE_PREPARED, STATE_STARTED, STATE_STOPPED, STATE_PAUSED,
                    STATE_COMPLETED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            if (playbackController == null) {
                throw new IllegalStateException("Player is invalid : " + getStateName());
            }
            if (this.state == STATE_STOPPED) {
                return;
            }
            this.state = STATE_STOPPED;
        }
        if (this.mediaLoader != null) {
            mediaLoader.cancel();
        }
        // The controller is stopped only while it is buffering or ready. prepared is cleared with
        // it, so the next prepare treats its first READY as preparation.
        int pbstate = getPlaybackState();
        if (pbstate != PLAYBACK_STATE_IDLE && pbstate != PLAYBACK_STATE_ENDED) {
            prepared = false;
            playbackController.stop();
        }
        applyPlayWhenReady(false);

        // drop pending messages
        progressHandler.cancelProgressUpdate();
        // Clearing the flag first means a progress message that is already being handled will not
        // repost. Removing all messages then drops everything still queued on these two handlers.
        playbackHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Resets the IbisPlayer. After calling this method, an instance can be reused.
     *
     */
    public void reset() {
        // Allowed from every state except END, including ERROR. The state returns to IDLE so
        // setDataSource can be called again.
        synchronized (lock) {
            if (! isNotInState(STATE_END)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            this.state = STATE_IDLE;
        }

        if (this.mediaLoader != null) {
            mediaLoader.cancel();
        }
        this.mediaLoader = null;
        this.config.reset();

        playing = false;
        lastReportedState = PLAYBACK_STATE_IDLE;
        // The controller object is kept and reset. The next prepare builds its successor from it
        // through the factory.
        if (playbackController != null) {
            playbackController.reset(true);
        }
        authUsed = false;
        authDone = false;
        sourceUri = null;
        authUri = null;
        authKey = null;
        prepared = false;
        mimeType = null;
        pendingPause = false;
        hdrContent = false;

        progressHandler.cancelProgressUpdate();
        playbackHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);

        // Closes the QoE session, the statistics handler and the plugin, if it was opened. The
        // plugin reference itself stays set for the next prepare.
        releaseSession();
        nativeParams.clear();

        // Clearing liveStartSet lets the next live timeline capture a fresh window start.
        presentationDelay = 0;
        live = false;
        liveStartSet = false;
        liveWindowStart = 0;
        liveWindowEnd = 0;
        lastVideoBitrate = -1;
        lastRenderedBitrate = -1;
        displaySettingsProvider = null;
    }

    /**
     * Releases the IbisPlayer. After calling this method, an instance must not be used.
     *
     */
    public void release() {
        // Calling release twice is harmless, because the second call sees END and returns. No
        // other call is accepted after END.
        synchronized (lock) {
            if (state == STATE_END) {
                return;
            }
            state = STATE_END;
        }

        if (this.mediaLoader != null) {
            mediaLoader.cancel();
        }
        this.mediaLoader = null;

        playing = false;
        lastReportedState = PLAYBACK_STATE_ENDED;

        if (playbackController != null) {
            playbackController.release();
        }

        // The slots are nulled but the array keeps its size.
        for (int i=0; i<surfaces.length; i++) {
            surfaces[i] = null;
        }
        mimeType = null;
        pendingPause = false;
        hdrContent = false;

        progressHandler.cancelProgressUpdate();
        playbackHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);

        releaseSession();
        nativeParams.clear();
        displaySettingsProvider = null;
    }

    /**
     * Gets the duration of the media.
     *
     * @return The duration in milliseconds, if known. Or {@link #TIME_UNSET} otherwise.
     */
    public long getDuration() {
        // Outside the prepared states this logs and returns TIME_UNSET instead of throwing. A live
        // stream also gives TIME_UNSET, which makes seekTo clamp against the live window instead.
        synchronized (lock) {
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED,
                    STATE_STOPPED, STATE_COMPLETED)) {
                Logger.warn(TAG, "Player state is invalid : " + getStateName());
                return TIME_UNSET;
            }
        }
        if (playbackController != null && !isLiveStream()) {
            if (live) {
                return TIME_UNSET;
            }
            return playbackController.getDuration();
        }
        return TIME_UNSET;
    }

    /**
     * Gets the current playback position.
     *
     * @return The current position in milliseconds.
     */
    public long getCurrentPosition() {
        // Outside the listed states this returns 0. For live streams the position is relative to
        // the first captured window start: a controller position of 125000 with liveWindowStart
        // 120000 gives 5000.
        synchronized (lock) {
            if (! isInState(STATE_IDLE, STATE_INITIALIZED, STATE_PREPARED, STATE_PREPARING,
                    STATE_STARTED, STATE_PAUSED, STATE_STOPPED, STATE_COMPLETED)) {
                Logger.warn(TAG, "Player state is invalid : " + getStateName());
                return 0;
            }
        }
        if (playbackController != null) {
            if(live) {
                return playbackController.getCurrentPosition() - liveWindowStart;
            } else {
                return playbackController.getCurrentPositionRaw();
            }
        }
        return 0;
    }

    /**
     * Gets an estimate of the position in milliseconds up to which data is buffered.
     *
     * @return the buffered position
     */
    public long getBufferedPosition() {
        // No state check is made here. The controller must already have been created by prepare.
        return playbackController.getBufferedPosition();
    }

    /**
     * Returns an estimate of the percentage of the media up to which data is buffered.
     *
     * @return the buffered percentage
     */
    public int getBufferedPercentage() {
        return playbackController.getBufferedPercentage();
    }

    // Internal stuff.

    /**
     * Instantiates a new media drm session manager.
     *
     * @param userAgent the user agent for license requests
     * @return a media drm session manager
     */
    private DrmSessionManager<FrameworkMediaCrypto> createDrmSessionManager(String userAgent) {
        // Below API level 18 no DRM manager is made, and the renderers are built with null.
        if (MediaUtil.sdkInt < 18) {
            return null;
        }

        MediaDrmCallback mediaDrmCallback;
        // A native plugin, when set, answers license requests itself. Otherwise requests go over
        // HTTP through a data source factory that has no transfer listener.
        if (nativePlugin != null) {
            mediaDrmCallback = new DrmCallback(nativePlugin, config);
        } else {
            Logger.warn(TAG, "uses IbisMediaDrmCallback");
            mediaDrmCallback = new WidevineDrmCallback(
                    createHttpDataSourceFactory(userAgent, (TransferListener) null), config);
        }

        // The factory creates one framework DRM instance for whatever scheme UUID the session
        // manager asks for.
        DrmSessionManager.MediaDrmFactory<FrameworkMediaCrypto> mediaDrmFactory =
                new DrmSessionManager.MediaDrmFactory<FrameworkMediaCrypto>() {
            @Override
            public MediaDrmBridge<FrameworkMediaCrypto> create(UUID uuid)
                    throws NotProvisionedException2 {
                return FrameworkMediaDrm.create(uuid);
            }
        };

        return new DrmSessionManager<>(context,
                mediaDrmFactory, mediaDrmCallback, null, playbackHandler, eventListener, false, config);
    }

    /**
     * Apply surface.
     *
     * @param surface the surface
     */
    private void applySurface(Surface surface) {
        // Before prepare the surface is only stored in slot 0. prepare later replays every slot
        // through applySurfaceAt.
        if (playbackController == null) {
            surfaces[0] = surface;
            return;
        }
        // After prepare, every video renderer receives the same surface. The call blocks until
        // each message has been delivered, and only then records the surface in slot 0.
        List<PlayerMessage> messages = new ArrayList<>();
        for (TileCallbacks callbacks : renderers) {
            if (callbacks.getTrackType() == TRACK_TYPE_VIDEO) {
                messages.add(
                        playbackController.createMessage(callbacks)
                                .setType(MSG_SET_SURFACE)
                                .setPayload(surface)
                                .send());
            }
        }
        try {
            for (PlayerMessage message : messages) {
                message.blockUntilDelivered();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        this.surfaces[0] = surface;
    }

    /**
     * Apply surface.
     *
     * @param idx the index of surface array
     * @param surface the surface
     */
    private void applySurfaceAt(int idx, Surface surface) {
        // Before prepare the surface is stored in slot idx for later replay. idx must be within
        // the array sized by setSurfaceCount.
        if (playbackController == null) {
            surfaces[idx] = surface;
            return;
        }

        // Only the idx-th video renderer is addressed. It gets its slot index and then the
        // surface, and with renderers [video, audio, video], idx 1 reaches the third renderer.
        List<PlayerMessage> messages = new ArrayList<>();
        int videoTrackCount = 0;
        for (TileCallbacks callbacks : renderers) {
            if (callbacks.getTrackType() == TRACK_TYPE_VIDEO) {
                if (videoTrackCount == idx) {
                    messages.add(
                            playbackController.createMessage(callbacks)
                                    .setType(MSG_SET_INDEX)
                                    .setPayload(Integer.valueOf(idx))
                                    .send());
                    messages.add(
                            playbackController.createMessage(callbacks)
                                    .setType(MSG_SET_SURFACE)
                                    .setPayload(surface)
                                    .send());
                    break;
                }
                videoTrackCount++;
            }
        }
        try {
            for (PlayerMessage message : messages) {
                message.blockUntilDelivered();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        this.surfaces[idx] = surface;
    }

    /**
     * Check preparation.
     */
    private void checkPreparation() {
        // Runs after the first READY and after either authentication outcome, and whichever
        // happens last sends MEDIA_PREPARED. For example, if authentication ends after READY, the
        // READY call finds authUsed set and authDone clear and sends nothing, and onAuthenticated
        // then sends it.
        Logger.debug(TAG,
                "onCheckPreparation player="+prepared
                +" auth=(use="+authUsed+" done="+authDone+")");

        if (prepared) {
            if (! authUsed || authDone) {
                sendEvent(MEDIA_PREPARED);
                if (qoeSession != null) {
                    // The QoE report receives the duration only when it is known, so live content
                    // starts its session without one.
                    long duration = getDuration();
                    if (duration != TIME_UNSET) {
                        qoeSession.getReport().setDuration(duration);
                    }
                    qoeSession.getReport().startSession();
                    qoeSession.start();
                }
            }
        }
    }


    // Basic Playback

    /**
     * Sets a data source.
     *
     * @param context the application's context
     * @param url     Url to play.
     * @param headers the headers
     */
    public void setDataSource(Context context, String url, Map<String, String> headers) {
        // Only valid in IDLE, and moves the player to INITIALIZED before any other work.
        synchronized (lock) {
            if (state != STATE_IDLE) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            this.state = STATE_INITIALIZED;
        }
        PluginInit.init(context);
        this.context = context;
        this.dataSource = url;
        // The headers are copied and wrapped as unmodifiable, so later changes to the caller's map
        // do not reach the loader. Null headers become an empty map.
        if (headers != null) {
            this.requestHeaders = Collections.unmodifiableMap(copyMap(headers));
        } else {
            this.requestHeaders = Collections.unmodifiableMap(new HashMap<String, String>());
        }

        // network sources are recognized by their scheme only
        String _dsrc_lower = this.dataSource.toLowerCase();
        // Matches by prefix after lowercasing, so a URL whose scheme is HTTPS in any case counts
        // as a network source, while a file path does not.
        if (_dsrc_lower.startsWith("http") || _dsrc_lower.startsWith("https")) {
            networkSource = true;
        }

    }

    public void setNativePlugin(DrmBridge drmPlugin) {
        // Must be set before prepare, which opens the plugin, uses it for QoE and DRM, and passes
        // it to the controller and the loader.
        nativePlugin = drmPlugin;
    }

    /**
     * Sets a property of the native plugin.
     *
     * @param key the key
     * @param value the value
     */
    public void setNativeParameter(String key, String value) {
        // Forwards the key and value to the plugin's property store. Before setNativePlugin, the
        // value is logged and dropped.
        if (nativePlugin != null) {
            nativePlugin.getPropertyStore().setProperty(key, value);
        } else {
            Logger.warn(TAG, "NativePlugin is not set yet. Ignoring [" + key + "].");
        }
    }

    public void setPlayerConfig(@NonNull PlayerConfig config, @NonNull com.lantalia.media.PlayerConfig playerParams) {
        // Must be called before prepare, which reads config for buffers, DRM, bitrates and
        // renderers. It replaces any config set earlier.
        this.config = config;
        this.playerParams = playerParams;
    }

    public void prepare(long startPositionMs) {
        // Only valid from INITIALIZED or STOPPED. The rest of the method runs outside the lock,
        // with the state already PREPARING.
        synchronized (lock) {
            if (! isInState(STATE_INITIALIZED, STATE_STOPPED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            this.state = STATE_PREPARING;
        }

        // Bitrate trackers start unknown for each preparation, so the first READY recomputes
        // maxVideoBitrate from the new tracks.
        this.lastVideoChunkId = -1;
        this.lastVideoBitrate = -1;
        this.maxVideoBitrate = -1;
        this.preparing = true;
        // A new listener is made for every prepare and added to the controller below. It also goes
        // to the loader, the DRM manager and the QoE session.
        this.eventListener = new PlayerListener();

        if (TextUtils.isEmpty(dataSource)) {
            throw new IllegalStateException();
        }

        // Media source
        openPlugin();

        // QoE reporting needs the native plugin and both URIs from setAuthInfo. Without all three,
        // qoeSession keeps its previous value, which is null after reset.
        if (nativePlugin != null) {
            if (authUri != null && sourceUri != null) {
                this.qoeSession = new QoEManager(
                                                 context, sourceUri, nativePlugin,
                                                 playbackHandler, this.eventListener);
                // Configure Qoe and Progress
                PlaybackSession session = this.qoeSession.getReport();
                // The session id is the data source URL. The first report is sent before buffering
                // starts, and every player parameter is copied into the session as a string.
                session.setSessionId(dataSource);
                qoeSession.sendReport();

                session.startBuffering();
                for (String key : playerParams.keySet()) {
                    session.putProperty(key, playerParams.getAsString(key));
                }
                positionHandler = new StatsHandler(
                        playbackHandler.getLooper(),
                        qoeSession,
                        this);
            }
        }

        // initialize drm manager
        DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = createDrmSessionManager(userAgent);

        // Set tileMetadata
        TileMetadata.Factory tileMetadata =
                new AdaptiveTileMetadata.Factory(bandwidthMeter,
                        config.minDurationForQualityIncreaseMs,
                        config.maxDurationForQualityDecreaseMs,
                        25000,
                        0.8F,
                        !config.fixedBitrate);
        // With a native plugin, the adaptive tile metadata is wrapped so that the DRM-aware layer
        // sees selections before the adaptive one.
        if (nativePlugin != null) {
            tileMetadata = new DrmTileMetadata.Builder(bandwidthMeter, nativePlugin).wrap(tileMetadata);
        }

        // 1. Create the player
        this.internalPlayer = new TileRenderer(tileMetadata);
        // Tunneling needs an audio session id. When none was set, one is created from the context;
        // a result of -1 leaves it at 0, and tunneling then proceeds without an id.
        if (this.tunneling) {
            if (this.audioSessionId == 0) {
                int sessionId = DrmUuids.createAudioSessionId(context);
                if (sessionId != -1) {
                    this.audioSessionId = sessionId;
                } else {
                    Logger.warn(TAG, "failed to create an audio session id for tunneled playback");
                }
            }
            if (this.audioSessionId != 0) {
                this.internalPlayer.setAudioSessionId(this.audioSessionId);
            }
        }

        // 2. Construct renderers
        config.surfaceCount = this.surfaceCount;
        // The surface count and display settings provider are copied into config before the
        // renderers are built from it. setSurfaceCount and setDisplaySettingsProvider therefore
        // have to come before prepare to take effect.
        config.tileManager = displaySettingsProvider;
        this.internalPlayer.setTileManager(displaySettingsProvider);
        this.trackSelector = new TileSource(internalPlayer, tileMetadata);
        // The playback data source factory gets the bandwidth meter as its listener, so chunk
        // loads feed the bandwidth figures reported later.
        this.mediaSourceFactory = new PlaybackDataSourceFactory(context, userAgent, Uri.parse(dataSource), drmEventSource, config);
        this.rendererListener = new RendererListener();

        // media information must be collected again
        trackInfo = null;

        RendererBuilder builder = new RendererBuilder(context, 0, 3000L);

        this.renderers = builder
                .setConfig(config)
                .setAudioSessionId(audioSessionId)
                .setHdrContent(hdrContent)
                .build(playbackHandler, rendererListener, rendererListener,
                        rendererListener, rendererListener, drmSessionManager);

        // Counts renderers by type for later per-type loops. When extensions are preferred, each
        // TrackRenderer also has them enabled.
        int videoRendererCount = 0;
        int audioRendererCount = 0;
        for (TileCallbacks callbacks : this.renderers) {
            if (callbacks instanceof TrackRenderer && preferExtensions) {
                ((TrackRenderer) callbacks).enableExtensions();
            }
            switch (callbacks.getTrackType()) {
                case TRACK_TYPE_AUDIO:
                    audioRendererCount++;
                    break;
                case TRACK_TYPE_VIDEO:
                    videoRendererCount++;
                    break;
                default:
                    break;
            }
        }
        this.videoRendererCount = videoRendererCount;
        this.audioRendererCount = audioRendererCount;

        // A loader kept from an earlier prepare is reused; reset and release set it to null, so a
        // new one is made after them.
        if (mediaLoader == null) {
            mediaLoader = new MediaLoader(context, dataSource, requestHeaders, sourceListener, playbackHandler, eventListener, config);
        }

        // The buffer bounds come from config, with the minimum at half the maximum. For example, a
        // bufferDurationMs of 30000 gives 15000 to 30000 ms, and the byte target is 25 * 1024 *
        // 1024 = 26214400.
        int minA = config.bufferDurationMs;
        int minV = config.playbackBufferMs;
        int bufSize = config.rebufferMs;
        long bitrate = config.targetBitrate;
        BufferedLoadControl bufferedLoadControl = new BufferedLoadControl.Builder()
                .setBufferDurationsMs(minA / 2, minA)
                .setPlaybackBufferMs(minV, bufSize)
                .setTargetBufferBytes(25 * 1024 * 1024)
                .setBitrate(bitrate)
                .build();

        // 3. Create PlaybackController.
        if (playbackController == null) {
            // The first prepare creates the controller. Later prepares reset the existing one and
            // build its replacement from it, so the previous controller is never used afterwards.
            playbackController = PlaybackControllerFactory.create(renderers, internalPlayer, bufferedLoadControl,
                    config, this.nativePlugin, qoeSession);
        } else {
            playbackController.reset(true);
            playbackController = PlaybackControllerFactory.create(playbackController, renderers, internalPlayer,
                    bufferedLoadControl, this.nativePlugin);
        }
        // The listener must be added before loading starts, so the first timeline and state
        // changes reach it.
        playbackController.addListener(eventListener);

        // Any earlier load is cancelled before the new one, and the cached formats are cleared
        // until the renderers report again.
        mediaLoader.cancel();
        videoFormat = null;
        audioFormat = null;

        // apply surface
        for (int i=0; i<surfaces.length; i++) {
            // Replays every stored surface slot into the new renderers, waiting for each to be
            // delivered.
            applySurfaceAt(i, surfaces[i]);
        }

        // first notifications
        updatePlaybackState();

        // A non-negative start position is converted and stored as config.seekStartUs; a negative
        // one leaves the config value as it was. The load below then builds the source and reports
        // back through sourceListener.
        if (startPositionMs >= 0) {
            config.seekStartUs = DrmUuids.convert(startPositionMs);
        }

        // prepare
        mediaLoader.load(this, mediaSourceFactory, nativePlugin, config);
    }


    /**
     * Create a {@link DataSource.Factory} for playback.
     *
     * @param userAgent  Agent of the request.
     * @param useBandwidthMeter Whether to set {@link #drmEventSource} as a {@link
     *     TransferListener} to the new DataSource factory.
     * @return A new DataSource factory.
     */
    private DataSource.Factory createDataSourceFactory(String userAgent, boolean useBandwidthMeter) {
        // Both callers pass false, so data sources built here feed no transfer listener.
        TransferListener<Object> listener = useBandwidthMeter ? drmEventSource : null;
        return new DefaultDataSourceFactory(context, listener,
                createHttpDataSourceFactory(userAgent, listener));
    }

    /**
     * Create a {@link HttpDataSource.Factory} for playback.
     *
     * @param userAgent  Content of the request {@code User-Agent} header.
     * @param listener   An optional listener.
     * @return A new HttpDataSource factory.
     */
    private HttpDataSource.Factory createHttpDataSourceFactory(String userAgent,
                                                    TransferListener<? super DataSource> listener) {
        // Builds the HTTP data source factory from the user agent, the optional listener and the
        // current config.
        HttpDataSource.Factory mf = new DefaultDataSource(userAgent, listener, config);
        return mf;
    }

    /**
     * Receives controller, timeline, load, DRM, QoE and reconfiguration callbacks on the playback
     * handler's thread, and turns them into state changes and eventHandler messages.
     */
    class PlayerListener
            implements QoEManager.ErrorListener, DrmSessionProvider.Listener, LoadEventListener,
                VideoReconfigureListener, TransferMeter.TransferMeterListener,
                PlaybackEventSource.PlaybackEventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            // Logs each window's default position, offset in the first period and duration, in
            // seconds.
            Logger.info(TAG, String.format(Locale.US, "=== timeline changed:%d",reason));
            for(int i=0;i<timeline.getWindowCount();i++) {
                Timeline.Window2 w = new Timeline.Window2();
                timeline.getWindow(i, w);
                Logger.info(TAG, String.format(Locale.US, "=== window [%d/%d] : defaultPos=%.3f, posInFP=%.3f dur=%.3f",
                        i, timeline.getWindowCount(),
                        w.getDefaultPositionMs() / 1000f,
                        w.getPositionInFirstPeriodMs() / 1000f,
                        w.getDurationMs() / 1000f));
            }

            // Liveness comes from the manifest type: a dynamic period, a live window, a manifest
            // that has not ended, or a playlist that has not ended. An unknown manifest type gives
            // false, while a null manifest keeps the previous value.
            if (manifest != null) {
                boolean live = false;
                if (manifest instanceof PeriodEvent) {
                    live = ((PeriodEvent)manifest).dynamic;
                } else if (manifest instanceof WindowEvent) {
                    live = ((WindowEvent)manifest).isLive;
                } else if (manifest instanceof ManifestEvent) {
                    live = !((ManifestEvent)manifest).ended;
                } else if (manifest instanceof PeriodHolder) {
                    PeriodHolder mhold = (PeriodHolder)manifest;
                    if (mhold.playlist != null) {
                        live = !mhold.playlist.ended;
                    }
                }
                IbisPlayer.this.live = live;
            }

            // check live window
            if (!timeline.isEmpty() && IbisPlayer.this.live) {
                // Only window 0 is used. If the first window starts 120000 ms into its period and
                // lasts 30000, the start becomes 120000 and the end 30000; a later update with a
                // duration of 32000 moves only the end.
                Timeline.Window2 currentWindow = new Timeline.Window2();
                timeline.getWindow(0, currentWindow);
                if (!liveStartSet) {
                    IbisPlayer.this.liveStartSet = true;
                    IbisPlayer.this.liveWindowStart = currentWindow.getPositionInFirstPeriodMs();
                }
                IbisPlayer.this.liveWindowEnd = currentWindow.getDurationMs();
            }
        }

        @Override
        public void onTracksChanged(TileCallbacks[] tiles, TileLevel tracks, TrackSelections selections) {
        }

        @Override
        public void onTrackGroupsChanged(TileLevel tracks, TrackSelections selections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public boolean shouldStartPlayback(long duration,
            float playbackSpeed, boolean playWhenReady) { return false; }

        @Override
        public boolean shouldContinueLoading(long duration, float playbackSpeed) { return false; }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The comparison must happen before updatePlaybackState overwrites lastReportedState.
            // A repeated state returns early, and clearing seeking first means any state report
            // ends a forced seek.
            boolean playbackStateUpdated = lastReportedState != playbackState;
            updatePlaybackState();
            if (seeking) {
                seeking = false;
            }
            if (!playbackStateUpdated || eventHandler == null) {
                return;
            }
            if (playbackState == PLAYBACK_STATE_BUFFERING) {
                // not reported while a seek is in progress
                if (prepared && !seekPending && !seeking) {
                    // Buffering start is reported only for network sources, only after
                    // preparation, and only when no seek flag is set. The QoE report records a
                    // rebuffer with it.
                    if (networkSource) {
                        sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_BUFFERING_START, 0);
                        if (qoeSession != null) {
                            qoeSession.getReport().startRebuffer();
                        }
                    }
                }
            } else if (playbackState == PLAYBACK_STATE_READY) {
                // The first READY after prepare completes preparation. The state moves to PREPARED
                // under the lock, and both seek flags are dropped.
                if (!prepared && preparing) {
                    if (seekPending) {
                        seekPending = false;
                    }
                    if (seeking) {
                        seeking = false;
                    }
                    synchronized (lock) {
                        prepared = true;
                        preparing = false;
                        int prevState = state;
                        state = STATE_PREPARED;
                    }
                    // simply read video information
                    try {
                        // maxVideoBitrate becomes the highest bitrate in the selected video group.
                        // Any failure here is only printed, and the value then stays -1.
                        int videoRendererIdx = getTrackIndex(TRACK_TYPE_VIDEO);
                        int videoIdx = trackSelector.findIndex(videoRendererIdx);
                        if (videoIdx >= 0) {
                            Tile[] videoFormats = getTrackFormats(videoRendererIdx, videoIdx);
                            for (Tile format : videoFormats) {
                                if (maxVideoBitrate < format.bitrate) {
                                    maxVideoBitrate = format.bitrate;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // ignore parse error
                        e.printStackTrace();
                    }
                    // Every text representation is selected, the known bandwidth is reported, and
                    // then checkPreparation decides whether MEDIA_PREPARED can be sent.
                    selectTextTracks();
                    if (bandwidthMeter.getBufferedTime() > 0) {
                        sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_BANDWIDTH_UPDATE, (int)bandwidthMeter.getBufferedTime());
                    }
                    // Only for the service type tested here, a buffering boundary is also sent. A
                    // maxVideoBitrate of 4000000, or an unknown one, which falls back to 4000000,
                    // gives 4000000 / 8 * 40 = 20000000.
                    if (PlayerTypeHolder.type == ServiceType.OKSUSU) {
                        int boundary = maxVideoBitrate <= 0 ? 4000000 : maxVideoBitrate;
                        sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_BUFFERING_BOUNDARY, boundary / 8 * 40);
                    }
                    checkPreparation();

                    // scheduling progress
                    if (networkSource) {
                        // The progress timer starts at preparation for network sources, even
                        // before start is called.
                        progressHandler.scheduleProgressUpdate();
                    }

                } else if (seekPending) {
                    // A READY after a non-forced seek ends that seek with MEDIA_SEEK_COMPLETE and
                    // closes any QoE rebuffer.
                    handleSeekCompletion();
                } else if (seeking) {
                    seeking = false;
                    return;
                } else {
                    // Buffering
                    if (networkSource) {
                        // For network sources, a READY that follows ordinary buffering reports
                        // buffering end and closes the QoE rebuffer.
                        sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_BUFFERING_END, 0);
                        if (qoeSession != null) {
                            qoeSession.getReport().endRebuffer();
                        }
                    }
                }
            } else if (playbackState == PLAYBACK_STATE_ENDED) {
                // pendingPause makes the next start rewind. When playWhenReady was set through
                // setPlayWhenReady, playback instead loops at once with a forced seek to zero.
                pendingPause = true;
                if (IbisPlayer.this.playWhenReady) {
                    // restart from the beginning
                    seekTo(0, true);
                    pendingPause = false;
                    playbackController.setPlayWhenReady(true);
                } else {

                    // Logs the current speed before it is set back to the default below.
                    DrmUuids.logSpeed(playbackController.getPlaybackParameters().speed);
                    if (seekPending) {
                        handleSeekCompletion();
                    }

                    // drop pending progress updates
                    progressHandler.cancelProgressUpdate();
                    // Playback stops at the end, the speed returns to the default so a replay runs
                    // at normal speed, and the state becomes COMPLETED before the QoE session is
                    // stopped and MEDIA_PLAYBACK_COMPLETE is sent.
                    playbackController.setPlayWhenReady(false);
                    playbackController.setPlaybackParameters(PlaybackParameters.DEFAULT);
                    synchronized (lock) {
                        state = STATE_COMPLETED;
                    }

                    if (qoeSession != null) {
                        qoeSession.getReport().endPlayback();
                        qoeSession.stop();
                    }

                    sendEvent(MEDIA_PLAYBACK_COMPLETE);
                    return;
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Every controller error goes through handleError, which moves the state to ERROR and
            // releases the session.
            handleError((Throwable) error);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        @Override
        public void onStopped() {
        }

        @Override
        public void onVideoReconfigure(int disabled, int reason) {
            // The disabled value is mapped to a display layout through the provider's settings.
            // Without a provider, or without a match, the event is only logged. A reason of 0
            // reports the layout as disabled, and any other reason as enabled.
            int layoutIdx = displaySettingsProvider != null ? displaySettingsProvider.getTileSettings().getDisplayLayoutId(disabled) : -1;
            if (layoutIdx == -1) {
                Logger.debug(TAG, "Error VideoReconfigure layout not found "+disabled+", "+reason);
                return;
            }
            if (reason == 0) {
                sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_VIDEO_DISABLED, layoutIdx);
            } else {
                sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_VIDEO_ENABLED, layoutIdx);
            }
        }

        @Override
        public void onPeriodCreated(int windowIndex, MediaSource.PeriodId id) {
            Logger.debug(TAG, String.format(Locale.US, "period created: window=%d period(index=%d sequence=%d)", windowIndex, id.periodIndex, id.sequenceNumber));
        }

        @Override
        public void onPeriodReleased(int windowIndex, MediaSource.PeriodId id) {
            Logger.debug(TAG, String.format(Locale.US, "period released: window=%d period(index=%d sequence=%d)", windowIndex, id.periodIndex, id.sequenceNumber));
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onSeekStart() {
        }

        @Override
        public void onPresentationDelay(int trigger, @Nullable MediaSource.PeriodId periodId, long chunkSequence) {
            Logger.debug(TAG, "presentation delay "+chunkSequence);
            // Stored as is and used by seekTo as the distance kept from the end of the content or
            // live window.
            IbisPlayer.this.presentationDelay = chunkSequence;
        }

        @Override
        public void onLoadStarted(int windowIndex, @Nullable MediaSource.PeriodId periodId, LoadEventListener.LoadEventInfo info, LoadEventListener.MediaLoadData data) {
            // The QoE report receives the bitrate of media chunks (data type 1) for the default or
            // video track type, and only when the bitrate is known.
            int trackType = data.trackType;
            Tile format = data.trackFormat;
            if (qoeSession != null) {
                if ((trackType == 0 || trackType == TRACK_TYPE_VIDEO) && data.dataType == 1) {
                    if (format != null && format.bitrate != -1) {
                        qoeSession.getReport().setStreamBitrate(data.mediaStartTimeMs, format.bitrate);
                    }
                }
            }
           Logger.debug(TAG, String.format(Locale.US, "chunk load start: %s/%s/%s @[%s~%s] %.3f format:%s",
                   describeDataType(data.dataType),
                   describeTrackType(data.trackType),
                   describeTrigger(data.trackSelectionReason),
                   TimeFormat.format(data.mediaStartTimeMs),
                   TimeFormat.format(data.mediaEndTimeMs),
                   info.elapsedRealtimeMs / 1000d,
                   describeFormat(data.trackFormat)));
            // Media chunks with a known bitrate send VIDEO_BITRATE_UPDATE whenever the bitrate
            // changes. Loads at 2000000, 2000000 and then 3500000 send two events, and each change
            // resets lastVideoChunkId.
            if (data.dataType == 1 && data.trackFormat != null) {
                Tile bypassFormat = data.trackFormat;
                if (bypassFormat.bitrate != -1) {
                    if (lastVideoBitrate != bypassFormat.bitrate) {
                        sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_VIDEO_BITRATE_UPDATE, bypassFormat.bitrate);
                        lastVideoChunkId = -1;
                    }
                    lastVideoBitrate = bypassFormat.bitrate;
                }
            }
        }

        @Override
        public void onLoadCompleted(int windowIndex, @Nullable MediaSource.PeriodId periodId, LoadEventListener.LoadEventInfo info, LoadEventListener.MediaLoadData data) {
            // The rate is bits per millisecond, which equals kbps, and the + 1 keeps the divisor
            // non-zero. For example, 500000 bytes in 999 ms gives 4000000 / 1000 = 4000.
            Logger.debug(TAG, String.format(Locale.US, "chunk load end: %s/%s/%s @[%s~%s] %.3f %db/%dms(%dKbps) format:%s",
                    describeDataType(data.dataType),
                    describeTrackType(data.trackType),
                    describeTrigger(data.trackSelectionReason),
                    TimeFormat.format(data.mediaStartTimeMs),
                    TimeFormat.format(data.mediaEndTimeMs),
                    info.elapsedRealtimeMs / 1000d,
                    info.bytesLoaded,
                    info.loadDurationMs,
                    (info.bytesLoaded * 8L) / (info.loadDurationMs + 1L),
                    describeFormat(data.trackFormat)));
            // For live media chunks of this service type, a chunk index below the previous one
            // reports back data, while one skipping ahead reports forward data. After index 10, an
            // index of 9 is back, 13 is forward, and 11 reports nothing.
            if (PlayerTypeHolder.type == ServiceType.OKSUSU) {
                if (data.dataType == 1 && isLiveStream()) {
                    if (lastVideoChunkId >= 0 && data.chunkIndex < lastVideoChunkId) {
                        sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_BACK_DATA_RECEIVED, (int) DrmUuids.convert(info.loadDurationMs));
                    } else if (lastVideoChunkId >= 0 && data.chunkIndex > lastVideoChunkId + 1) {
                        sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_FORWARD_DATA_RECEIVED, (int) DrmUuids.convert(info.loadDurationMs));
                    }
                    lastVideoChunkId = data.chunkIndex;
                }
            }
        }

        @Override
        public void onLoadCanceled(int windowIndex, @Nullable MediaSource.PeriodId periodId, LoadEventListener.LoadEventInfo info, LoadEventListener.MediaLoadData data) {
            Logger.debug(TAG, String.format(Locale.US, "chunk load canceled: %s/%s/%s @[%s~%s] %.3f format:%s",
                    describeDataType(data.dataType),
                    describeTrackType(data.trackType),
                    describeTrigger(data.trackSelectionReason),
                    TimeFormat.format(data.mediaStartTimeMs),
                    TimeFormat.format(data.mediaEndTimeMs),
                    info.elapsedRealtimeMs / 1000d,
                    describeFormat(data.trackFormat)));
        }

        @Override
        public void onLoadError(int windowIndex, @Nullable MediaSource.PeriodId periodId, LoadEventListener.LoadEventInfo info, LoadEventListener.MediaLoadData data, IOException error, boolean wasCanceled) {
            // Load errors are only counted in the QoE report and logged with their parsed severity
            // and code. They do not change the player's state here.
            if (qoeSession != null) {
                qoeSession.getReport().recordLoadError();
            }
            ExceptionParser.ErrorInfo errInfo = ExceptionParser.parse(error);
            Logger.debug(TAG, String.format(Locale.US, "chunk load err (%d, %d): %s/%s/%s @[%s~%s] %.3f format:%s",
                    errInfo.severity,
                    errInfo.code,
                    describeDataType(data.dataType),
                    describeTrackType(data.trackType),
                    describeTrigger(data.trackSelectionReason),
                    TimeFormat.format(data.mediaStartTimeMs),
                    TimeFormat.format(data.mediaEndTimeMs),
                    info.elapsedRealtimeMs / 1000d,
                    describeFormat(data.trackFormat)));
        }

        private String describeFormat(Tile format) {
            // The bitrate is shown in units of 1024 first. A bitrate of 2048000 prints as
            // 2000K(2048000), the size part is dropped when width or height is -1, and channel
            // counts other than 1 and 2 print as, for example, 6ch.
            if (format == null) return "no-format";
            return new StringBuilder().append("").append(format.bitrate / 1024).append("K(").append(format.bitrate).append(") ")
                    .append(format.containerMimeType).append(", ")
                    .append(format.sampleMimeType).append(" lang=").append(format.language == null ? "undef" : format.language)
                    .append(format.width == -1 || format.height == -1 ? "" : " ["+format.width+"x"+format.height+", "+format.frameRate+"]")
                    .append(format.channelCount == -1 || format.sampleRate == -1 ? "" :
                            " ["+(format.channelCount == 1 ? "mono" : (format.channelCount == 2 ? "stereo" : format.channelCount+"ch"))+", "+format.sampleRate+"Hz]")
                    .toString();
        }

        private String describeDataType(int type) {
            // Values of 10000 and above are labelled as custom, and other unknown values as
            // undefined.
            switch (type) {
                case 0:
                    return "unknown";
                case 1:
                    return "media";
                case 2:
                    return "mediaInit";
                case 3:
                    return "drm";
                case 4:
                    return "manifest";
                default:
                    if (type >= 10000) return "custom_"+type;
                    return "undef_"+type;
            }
        }

        private String describeTrackType(int type) {
            switch (type) {
                case -1:
                    return "unknown";
                case 0:
                    return "default";
                case 1:
                    return "audio";
                case 2:
                    return "video";
                case 3:
                    return "text";
                case 4:
                    return "metadata";
                default:
                    if (type >= 10000) return "custom_"+type;
                    return "undef_"+type;
            }
        }

        private String describeTrigger(int trigger) {
            switch (trigger) {
                case 0:
                    return "unknown";
                case 1:
                    return "initial";
                case 2:
                    return "manual";
                case 3:
                    return "adaptive";
                case 4:
                    return "trickPlay";
                default:
                    if (trigger >= 10000) return "custom_"+trigger;
                    return "undef_"+trigger;
            }
        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.PeriodId periodId, LoadEventListener.MediaLoadData data) {
        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, @Nullable MediaSource.PeriodId periodId, LoadEventListener.MediaLoadData data) {
            Logger.debug(TAG, "upstream discarded: "+describeTrackType(data.trackType)+", "+TimeFormat.format(data.mediaStartTimeMs)+"~"+TimeFormat.format(data.mediaEndTimeMs));
        }

        @Override
        public void onPeriodDiscarded(int windowIndex, MediaSource.PeriodId period) {
            // do nothing
        }

        @Override
        public StreamClock getClock() {
            return null;
        }

        @Override
        public long getPosition() {
            return 0;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void onReady() {

        }

        @Override
        public void onSeekEnd() {

        }

        @Override
        public void onQoeError(Exception e) {
            Logger.info(TAG, "qoe error: " +e, e);
        }

        @Override
        public void onDrmKeysLoaded(UUID id) {
            if (qoeSession != null) {
                qoeSession.getReport().recordDrmLoaded();
            }
        }

        @Override
        public void onDrmSessionAcquired(UUID id, DrmSessionProvider.Info info) {
            // A successful session uses the same event as a failed one, with 0 in both arguments,
            // and the session info in obj.
            sendEventMessageWithObject(IBISKA_KEYS_LOADED, 0, 0, info);
            if (qoeSession != null) {
                qoeSession.getReport().setDrmInfo(id, info.sessionId, info.keyStatus);
            }
        }

        @Override
        public void onDrmSessionError(Exception e, DrmSessionProvider.Info info) {
            // A DRM session error is posted as IBISKA_KEYS_LOADED carrying the parsed severity and
            // code, so a receiver tells the two cases apart by the arguments.
            ExceptionParser.ErrorInfo error = ExceptionParser.parse(e);
            sendEventMessageWithObject(IBISKA_KEYS_LOADED, error.severity, error.code, info);
        }

        @Override
        public void onSessionReset() {

        }

        @Override
        public void onBytesTransferred(int trackType, long data, long duration) {
            // do nothing
        }

        @Override
        public void onRetry(int remainingErrorCount) {

        }
    }

    private int getPlaybackState() {
        // Precondition: the controller exists. Callers reach this only after prepare.
        return playbackController.getPlaybackState();
    }

    private boolean isInState(int... expectedStates) {
        // Compares the current state with each listed state and returns false for an empty list.
        for (int state : expectedStates) {
            if (state == this.state) {
                return true;
            }
        }
        return false;
    }

    private boolean isNotInState(int... invalidStates) {
        return ! isInState(invalidStates);
    }

    private String getStateName() {
        String stateName;
        // Any unknown state value is reported as ERROR, just like STATE_ERROR itself.
        switch (state) {
            case STATE_IDLE:
                stateName = "IDLE";
                break;
            case STATE_INITIALIZED:
                stateName = "INITIALIZED";
                break;
            case STATE_PREPARING:
                stateName = "PREPARING";
                break;
            case STATE_PREPARED:
                stateName = "PREPARED";
                break;
            case STATE_STARTED:
                stateName = "STARTED";
                break;
            case STATE_PAUSED:
                stateName = "PAUSED";
                break;
            case STATE_STOPPED:
                stateName = "STOPPED";
                break;
            case STATE_END:
                stateName = "END";
                break;
            case STATE_COMPLETED:
                stateName = "COMPLETED";
                break;
            case STATE_ERROR:
            default:
                stateName = "ERROR";
                break;
        }
        return stateName;
    }

    /**
     * Releases the QoE statistics handler, the QoE session and the native plugin.
     */
    private void releaseSession() {
        // Runs from reset, release and handleError. The statistics handler's queue is dropped
        // first, then the QoE session is stopped and released.
        if (positionHandler != null) {
            positionHandler.removeCallbacksAndMessages(null);
            positionHandler = null;
        }
        if (qoeSession != null) {
            qoeSession.stop();
            qoeSession.release();
            qoeSession = null;
        }

        if (pluginOpened) {
            try {
                // The flag is cleared before close, so a close that throws is only logged and is
                // not tried again.
                pluginOpened = false;
                nativePlugin.close();
            } catch (Exception e) {
                Logger.debug(TAG, "error while closing plugin: "+e);
            }
        }
    }

    private void openPlugin() throws IllegalStateException {
        // A failed open is only printed and prepare continues without the plugin open. The flag
        // stays false, so the next prepare tries again.
        if (! pluginOpened && nativePlugin != null) {
            try {
                nativePlugin.open();
                pluginOpened = true;
            } catch (DrmBridge.DrmException e) {
                e.printStackTrace();
            }
        }
    }

    private void updatePlaybackState() {
        // Both mirrors are refreshed only when something changed, and they always end equal to the
        // controller's current values.
        boolean playing = playbackController.isPlaying();
        int state = getPlaybackState();
        if (this.playing != playing
                || this.lastReportedState != state) {
            this.playing = playing;
            lastReportedState = state;
        }
    }

    private void selectTextTracks() {
        // Selects every representation in group 0 of the first text renderer. Without a text
        // renderer the index is -1 and the representation count is 0, so nothing is selected.
        int trackIndex = getTrackIndex(TRACK_TYPE_TEXT);
        if (getRepresentationCount(trackIndex) > 0) {
            Tile[] formats = getTrackFormats(trackIndex, 0);
            if (formats != null && formats.length > 0) {
                int[] reps = new int[formats.length];
                for (int ix=0; ix<formats.length; ix++) {
                    reps[ix] = ix;
                }
                selectTracks(trackIndex, 0, reps, false, null);
            }
        }
    }

    private void sendEvent(int eventType) {
        sendEventMessage(eventType, 0, 0);
    }

    private void sendEventMessage(int what, int arg1, int arg2) {
        // Without an event handler the event is dropped.
        if (eventHandler != null) {
            final Message msg = eventHandler.obtainMessage(what, arg1, arg2);
            eventHandler.sendMessage(msg);
        }
    }

    /**
     * Send event message with object.
     *
     * @param what  the what
     * @param arg1  the arg 1
     * @param arg2  the arg 2
     * @param obj   the obj
     */
    private void sendEventMessageWithObject(int what, int arg1, int arg2, Object obj) {
        // The message is delivered to eventHandler, the handler that obtained it.
        final Message msg = eventHandler.obtainMessage(what, arg1, arg2, obj);
        msg.sendToTarget();
    }


    /**
     * Periodically reports position, buffer and bandwidth to the QoE session.
     */
    private static class StatsHandler extends Handler {

        /** The constant MSG_UPDATE_QOE_EVENTS. */
        private static final int MSG_UPDATE_QOE_EVENTS = 123;

        /** The Manager ref. */
        final WeakReference<QoEManager> managerRef;

        /** The Player ref. */
        final WeakReference<IbisPlayer> playerRef;

        /**
         * Instantiates a new Stats handler.
         *
         * @param looper  the looper
         * @param manager the QoE session
         * @param player  the player
         */
        StatsHandler(Looper looper, QoEManager manager, IbisPlayer player) {
            // Weak references mean a queued statistics message keeps neither the player nor the
            // QoE session alive.
            super(looper);
            this.managerRef = new WeakReference<>(manager);
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            // Reports only while both references live and a bandwidth figure exists. The buffered
            // duration is the buffered position minus the current position, and a negative value
            // is skipped while position and bandwidth are still sent.
            if (msg.what == MSG_UPDATE_QOE_EVENTS) {
                QoEManager session = managerRef.get();
                IbisPlayer player = playerRef.get();
                if (session != null && player != null && player.bandwidthMeter.getBufferedTime() > 0) {
                    PlaybackSession report = session.getReport();
                    long position = player.getCurrentPosition();
                    long bufferedDuration = player.getBufferedPosition() - position;
                    if (bufferedDuration >= 0) {
                        report.setBufferedDurationMs(bufferedDuration);
                    }
                    report.setPositionMs(position);
                    report.setBandwidth(player.bandwidthMeter.getBufferedTime());
                }
                // Reposts itself every 250 ms regardless of what was reported. The chain ends only
                // when releaseSession removes this handler's messages.
                sendMessageDelayed(obtainMessage(MSG_UPDATE_QOE_EVENTS), 250);
            }
        }
    }

    private static Map<String, String> copyMap(Map<String, String> srcMap) {
        // Makes a shallow copy; a null source gives an empty map.
        Map<String, String> dstMap = new HashMap<>();
        if (srcMap != null) {
            for (Map.Entry<String, String> entry : srcMap.entrySet()) {
                dstMap.put(entry.getKey(), entry.getValue());
            }
        }
        return dstMap;
    }


    /**
     * Timer that periodically reports buffering and bandwidth information.
     */
    public static class ProgressHandler extends Handler {

        /** The constant MSG_UPDATE_CHUNK_PROGRESS. */
        private static final int MSG_UPDATE_CHUNK_PROGRESS = 1111;

        /** The constant CHUNK_PROGRESS_INTERVAL_MILLIS. */
        private static final long CHUNK_PROGRESS_INTERVAL_MILLIS = 1000;

        /** The scheduled. */
        private boolean scheduled = false;

        /** The player ref. */
        WeakReference<IbisPlayer> playerRef;

        /**
         * Instantiates a new Progress handler.
         *
         * @param looper  the looper
         * @param player the player
         */
        public ProgressHandler(Looper looper, IbisPlayer player) {
            // Holds the player weakly, so a queued progress message does not keep it alive.
            super(looper);
            this.scheduled = false;
            playerRef = new WeakReference<>(player);
        }

        /**
         * Schedule progress update.
         */
        private void scheduleProgressUpdate() {
            // The flag prevents a second chain while one is running. The first update is sent at
            // once, and later ones follow every second.
            if (!scheduled) {
                scheduled = true;
                sendEmptyMessage(MSG_UPDATE_CHUNK_PROGRESS);
            }
        }

        /**
         * Cancel progress update.
         */
        private void cancelProgressUpdate() {
            // Clears only the flag. A message already queued sees it when handled and does not
            // repost, which is why callers also remove the handler's messages.
            scheduled = false;
        }

        @Override
        public void handleMessage(Message msg) {
            // Each tick reports statistics and schedules the next one, one second later, for as
            // long as the flag stays set and the player is alive.
            if (msg.what == MSG_UPDATE_CHUNK_PROGRESS) {
                IbisPlayer player = playerRef.get();
                if (player != null && scheduled) {
                    player.reportStatistics();
                    sendEmptyMessageDelayed(MSG_UPDATE_CHUNK_PROGRESS, CHUNK_PROGRESS_INTERVAL_MILLIS);
                }
            }
        }

    }

    private void reportStatistics() {
        // Runs only while the last mirrored state is READY or BUFFERING. It sends the buffered
        // percentage, the bandwidth when known, and the buffered amount ahead of the current
        // position.
        int state = lastReportedState;
        if (state == PLAYBACK_STATE_READY || state == PLAYBACK_STATE_BUFFERING) {
            sendEventMessage(MEDIA_BUFFERING_UPDATE, getBufferedPercentage(), 0);
            if (bandwidthMeter.getBufferedTime() > 0) {
                sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_BANDWIDTH_UPDATE, (int)bandwidthMeter.getBufferedTime());
            }
            long bufferDuration = playbackController.getBufferedPosition() - playbackController.getCurrentPositionRaw();
            int bufferBoundary = maxVideoBitrate;
            if (bufferBoundary <= 0) {
                bufferBoundary = 4000000;
            }
            // For the service type tested here, the amount is scaled by the boundary bitrate:
            // 4000000 / 8 * 2500 ms / 1000 = 1250000. Other types send the milliseconds as they
            // are, and a non-positive duration sends 0.
            if (bufferDuration > 0) {
                if (PlayerTypeHolder.type == ServiceType.OKSUSU) {
                    sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_BUFFERED_DURATION_UPDATE, (int)(bufferBoundary / 8 * bufferDuration / 1000L));
                } else {
                    sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_BUFFERED_DURATION_UPDATE, (int)(bufferDuration));
                }
            } else {
                // bufferDuration is invalid
                sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_BUFFERED_DURATION_UPDATE, 0);
            }
        }
    }

    /**
     * Seek operation has been finished.
     *
     */
    private void handleSeekCompletion() {
        // Clears the pending flag and notifies the client. For network sources with a QoE session,
        // the rebuffer that the seek opened is closed as well.
        seekPending = false;
        sendEvent(MEDIA_SEEK_COMPLETE);

        if (!networkSource || qoeSession == null) {
            return;
        }
        qoeSession.getReport().endRebuffer();
    }

    /**
     * Handle error.
     *
     * @param error the error
     */
    private void handleError(Throwable error) {
        // The state moves to ERROR first, so isPlaying and most setters reject calls from here on,
        // and reset is the way back to IDLE.
        synchronized (lock) {
            state = STATE_ERROR;
        }

        ExceptionParser.ErrorInfo info = ExceptionParser.parse(error);
        Logger.info(TAG, "notifying error ("+info.severity+", "+info.code+":"+Integer.toHexString(info.code)+")", error);

        // The error is recorded and QoE stopped before releaseSession releases the session and
        // closes the plugin. The client then receives MEDIA_ERROR with severity and code.
        if (qoeSession != null) {
            qoeSession.getReport().recordError(info.code, error);
            qoeSession.stop();
        }
        releaseSession();
        sendEventMessage(MEDIA_ERROR, info.severity, info.code);
    }

    /**
     * Video renderer listener
     */
    private final class RendererListener implements MetadataListener, VideoEventListener, CueListener, VideoRendererEventListener {

        /**
         * Renderer callbacks on the playback thread, kept as cached formats and counters on the
         * player and forwarded to the optional listeners.
         */
        @Override
        public void onVideoInputFormatChanged(DecoderCounters decoderCounters) {
            videoCounters = decoderCounters;
            if (audioListener != null) {
                audioListener.onVideoInputFormatChanged(decoderCounters);
            }
        }

        @Override
        public void onDecoderInitialized(String decoderInitialized, long initializationDurationMs, long currentTimeMs) {
            if (audioListener != null) {
                audioListener.onDecoderInitialized(decoderInitialized, initializationDurationMs, currentTimeMs);
            }
        }

        @Override
        public void onDecoderCountersUpdated(Tile mediaFormat) {
            // The decoder's format is cached, and RENDERED_BITRATE_UPDATE is sent only for a
            // positive bitrate that differs from the last one.
            videoFormat = mediaFormat;
            if (mediaFormat.bitrate > 0 && lastRenderedBitrate != mediaFormat.bitrate) {
                lastRenderedBitrate = mediaFormat.bitrate;
                sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_RENDERED_BITRATE_UPDATE, (int) lastRenderedBitrate);
            }
            if (audioListener != null) {
                audioListener.onDecoderCountersUpdated(mediaFormat);
            }
        }

        @Override
        public void onDroppedFrames(int droppedFrameCount, long droppedFrameDurationMs) {
            if (audioListener != null) {
                audioListener.onDroppedFrames(droppedFrameCount, droppedFrameDurationMs);
            }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight, int i2, float pixelWidthHeightRatio) {
            // The width is corrected by the pixel aspect ratio and truncated. A width of 720 with
            // a ratio of 1.5 becomes 1080, and a ratio of 0 or below leaves the width unchanged.
            if (pixelWidthHeightRatio > 0) {
                videoWidth = (int) ((videoWidth) * pixelWidthHeightRatio);
            }
            IbisPlayer.this.videoWidth = videoWidth;
            IbisPlayer.this.videoHeight = videoHeight;
            sendEventMessage(MEDIA_VIDEO_SIZE_CHANGE, videoWidth, videoHeight);

            // The listeners receive the corrected width but the original pixel ratio.
            if (videoListener != null) {
                videoListener.onVideoSizeChanged(videoWidth, videoHeight, i2, pixelWidthHeightRatio);
            }
            if (audioListener != null) {
                audioListener.onVideoSizeChanged(videoWidth, videoHeight, i2, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onVideoInputFormatDisabled(DecoderCounters decoderCounters) {
            if (audioListener != null) {
                audioListener.onVideoInputFormatDisabled(decoderCounters);
            }
            videoFormat = null;
            videoCounters = null;
        }

        @Override
        public void onVideoSurfaceChanged(Surface surface) {
            // onFirstFrame fires only when the reported surface is the same object as slot 0.
            // Surfaces for other slots reach only the second listener.
            if (videoListener != null && surfaces[0] == surface) {
                videoListener.onFirstFrame();
            }
            if (audioListener != null) {
                audioListener.onVideoSurfaceChanged(surface);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            sendEventMessage(IBISKA_MEDIA_INFO, IBISKA_MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }

        @Override
        public void onAudioSessionId(int sessionId) {
            sendEventMessage(IBISKA_MEDIA_INFO, 700, sessionId);
        }

        @Override
        public void onVideoDisabled() {
            sendEventMessage(IBISKA_MEDIA_INFO, 100105,0);
        }

        @Override
        public void onAudioEnabled(DecoderCounters decoderCounters) {
            audioCounters = decoderCounters;
            if (videoEventListener != null) {
                videoEventListener.onAudioEnabled(decoderCounters);
            }
        }

        @Override
        public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            if (videoEventListener != null) {
                videoEventListener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }
        }

        @Override
        public void onAudioSessionIdChanged(int sessionId) {
            // The renderer's session id replaces the stored one, which the next prepare then
            // reuses for tunneling.
            audioSessionId = sessionId;
            if (videoEventListener != null) {
                videoEventListener.onAudioSessionIdChanged(sessionId);
            }
        }

        @Override
        public void onAudioInputFormatChanged(Tile mediaFormat) {
            audioFormat = mediaFormat;
            if (videoEventListener != null) {
                videoEventListener.onAudioInputFormatChanged(mediaFormat);
            }
        }

        @Override
        public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            if (videoEventListener != null) {
                videoEventListener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
            }
        }

        @Override
        public void onAudioDisabled(DecoderCounters decoderCounters) {
            if (videoEventListener != null) {
                videoEventListener.onAudioDisabled(decoderCounters);
            }
            audioFormat = null;
            audioCounters = null;
            // Disabling audio sets the session id back to 0. With tunneling on, the next prepare
            // therefore creates a new one.
            audioSessionId = 0;
        }

        @Override
        public void onCues(List<Cue> cues) {
            // Cues are posted unchanged as the obj of a TIMED_TEXT message.
            sendEventMessageWithObject(TIMED_TEXT, 0, 0, cues);
        }

        @Override
        public void onMetadata(Metadata metadata) {
            // Each entry's text is taken as bytes in the platform charset, while binary frames
            // pass their data as is. Entries that match no branch, or whose text is null, are
            // still posted, with a null payload, and both arguments are -1.
            if (metadata != null && metadata.length() > 0) {
                for (int i=0; i<metadata.length(); i++) {
                    Metadata.Entry entry = metadata.getEntry(i);
                    if (entry != null) {
                        byte[] bytes = null;
                        if (entry instanceof TextInformationFrame && ((TextInformationFrame)entry).value != null) {
                            bytes = ((TextInformationFrame)entry).value.getBytes();
                        } else if (entry instanceof TextInformationFrame && ((TextInformationFrame)entry).value != null) {
                            bytes = ((TextInformationFrame)entry).value.getBytes();
                        } else if (entry instanceof UserTextFrame && ((UserTextFrame)entry).text != null) {
                            bytes = ((UserTextFrame)entry).text.getBytes();
                        } else if (entry instanceof BinaryFrame) {
                            bytes = ((BinaryFrame)entry).data;
                        } else if (entry instanceof GeobFrame) {
                            bytes = ((GeobFrame)entry).data;
                        } else if (entry instanceof ApicFrame) {
                            Log.w(TAG, "unsupported id3 frame - ApicFrame");
                        } else if (entry instanceof CommentFrame && ((CommentFrame)entry).text != null) {
                            bytes = ((CommentFrame)entry).text.getBytes();
                        } else if (entry instanceof ChapterFrame) {
                            Log.w(TAG, "unsupported id3 frame - ChapterFrame");
                        } else if (entry instanceof ChapterTocFrame) {
                            Log.w(TAG, "unsupported id3 frame - ChapterTocFrame");
                        } else if (entry instanceof PrivFrame) {
                            bytes = ((PrivFrame) entry).data;
                        }

                        sendEventMessageWithObject(IBISKA_ID3_DATA, -1, -1, bytes);
                    }
                }
            }
        }
    }

    /**
     * Implemented by clients that show video. It is called on the playback handler's thread.
     */
    public interface VideoListener {
        /**
         * Called each time there's a change in the size of the video being rendered.
         *
         * @param width The video width in pixels.
         * @param height The video height in pixels.
         * @param unappliedRotationDegrees the rotation reported by the renderer
         * @param pixelWidthHeightRatio The width to height ratio of each pixel.
         */
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                float pixelWidthHeightRatio);

        /**
         * Called when a video renderer reports that its surface is the primary surface in slot 0.
         */
        void onFirstFrame();

    }

    // accessor for VideoPresenter

    /**
     * Gets video width value.
     *
     * @return the video width value
     */
    public int getVideoWidthValue() {
        // Already corrected by the pixel aspect ratio in onVideoSizeChanged, and 0 until the first
        // size report.
        return videoWidth;
    }

    /**
     * Gets video height value.
     *
     * @return the video height value
     */
    public int getVideoHeightValue() {
        return videoHeight;
    }

    /**
     * Sets play when ready.
     *
     * @param playWhenReady the play when ready
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        // Accepted in every state except ERROR and END, where it only logs. The value is read only
        // when playback ends.
        synchronized (lock) {
            if (! isInState(STATE_IDLE, STATE_INITIALIZED, STATE_PREPARED, STATE_PREPARING,
                        STATE_STARTED, STATE_PAUSED, STATE_STOPPED, STATE_COMPLETED)) {
                Logger.warn(TAG, "Player state is invalid : " + getStateName());
                return;
            }
        }
        this.playWhenReady = playWhenReady;
    }

    /**
     * Gets play when ready.
     *
     * @return the play when ready
     */
    public boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    /**
     * Gets representation count.
     *
     * @param idx the track idx
     * @return the representation count
     */
    public int getRepresentationCount(int idx) {
        // A negative renderer index, as getTrackIndex returns when no renderer matches, gives 0
        // without consulting the selector.
        if (idx >= 0) {
            return trackSelector.getRowCount(idx);
        }
        return 0;
    }

    public void ensurePrepared() {
        // Throws unless the player is in one of the states reached after a successful prepare.
        synchronized (lock) {
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_STOPPED, STATE_PAUSED,
                    STATE_COMPLETED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            return;
        }
    }

    /**
     * Gets track index.
     *
     * @param trackType  the track type
     * @return the track index
     */
    public int getTrackIndex(int trackType) {
        // Returns the position of the first renderer of the given type, or -1 when there is none
        // or before prepare.
        if (renderers != null) {
            for (int trackIx=0; trackIx<renderers.length; trackIx++) {
                if (renderers[trackIx].getTrackType() == trackType) {
                    return trackIx;
                }
            }
        }
        return -1;
    }

    /**
     * Gets track formats.
     *
     * @param idx          the index
     * @param representationIdx the representation idx
     * @return the track formats
     */
    public Tile[] getTrackFormats(int idx, int representationIdx) {
        // A negative renderer index gives an empty array instead of asking the selector.
        if (idx >= 0) {
            return trackSelector.getTiles(idx, representationIdx);
        }
        return new Tile[0];
    }

    /**
     * Select tracks.
     *
     * @param idx          the index
     * @param representationIdx the representation idx
     * @param reps              the reps
     * @param clear the clear
     * @param settings the tile settings
     */
    public void selectTracks(int idx, int representationIdx, int[] reps, boolean clear, TileSettings settings) {
        // The first argument false makes this an override, as opposed to clearTrackOverride. QoE
        // records a quality change at the current position only when reps is given.
        trackSelector.draw(false, idx, representationIdx, reps, clear, settings);

        if (qoeSession != null) {
            if (reps != null) {
                qoeSession.getReport().addQuality(getCurrentPosition());
            }
        }
    }

    /**
     * Clear track override.
     */
    public void clearTrackOverride(int idx, int representationIdx) {
        // Passes true with no representations, which removes any override set through selectTracks
        // for that group.
        trackSelector.draw(true, idx, representationIdx, null, false, null);
    }

    /**
     * Is live stream boolean.
     *
     * @return the boolean
     */
    public boolean isLiveStream() {
        return this.live;
    }

    /**
     * Get Content Position.
     *
     * @return the content position.
     * @throws IllegalStateException the illegal state exception
     */
    public long getContentPosition() throws IllegalStateException {
        synchronized (lock) {
            // Unlike getCurrentPosition, this returns the raw controller position with no
            // live-window offset. It gives TIME_UNSET outside the prepared states.
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_COMPLETED)) {
                return TIME_UNSET;
            }
            if(this.playbackController == null) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }
        return this.playbackController.getCurrentPosition();
    }

    /**
     * Get buffered duration.
     *
     * @return buffered time
     * @throws IllegalStateException the illegal state exception
     */
    public long getBufferedDuration() throws IllegalStateException {
        synchronized (lock) {
            // Outside the prepared states this gives TIME_UNSET instead of throwing.
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_COMPLETED)) {
                return TIME_UNSET;
            }
            if(this.playbackController == null) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }
        return this.playbackController.getBufferedDuration();
    }

    /**
     * Get video representations.
     *
     * @return the video representations
     * @throws IllegalStateException the illegal state exception
     */
    public Tile[] getVideoFormats() {
        synchronized (lock) {
            // Returns the formats of the selected video group, or null when the player is not
            // prepared or no group is selected.
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_COMPLETED)) {
                return null;
            }
            if(this.playbackController == null) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }

        if (trackSelector == null) {
            throw new IllegalStateException("TrackSelector is invalid");
        }

        int idx = getTrackIndex(TRACK_TYPE_VIDEO);
        int representationIdx = trackSelector.findIndex(idx);
        if (representationIdx >= 0) {
            return getTrackFormats(idx, representationIdx);
        }
        return null;
    }


    /**
     * Set video representations.
     *
     * @param reps   the reps array
     * @param clear the clear
     * @throws IllegalStateException the illegal state exception
     * @throws IllegalArgumentException the illegal argument exception
     */
    public void setVideoRepresentations(int[] reps, boolean clear)
            throws IllegalStateException, IllegalArgumentException {
        synchronized (lock) {
            // Outside the prepared states this returns silently. Each index must fall within the
            // selected group.
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED,
                    STATE_COMPLETED)) {
                return;
            }
            if(this.playbackController == null) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }

        if (trackSelector == null) {
            throw new IllegalStateException("TrackSelector is invalid");
        }

        int idx = getTrackIndex(TRACK_TYPE_VIDEO);
        int representationIdx = trackSelector.findIndex(idx);
        if (representationIdx >= 0) {
            Tile[] videoFormats = getTrackFormats(idx, representationIdx);

            if (videoFormats != null) {
                int[] videoReps = null;
                if (reps != null) {
                    for (int rep : reps) {
                        // With 3 formats, reps {0, 2} passes and {0, 3} throws. The check runs
                        // before anything is selected, so a bad index changes nothing.
                        if (rep >= videoFormats.length || rep < 0) {
                            // Wrong video representation index
                            throw new IllegalStateException(
                                    "Representation index is invalid : " + rep);
                        }
                    }
                    videoReps = reps;
                } else {
                    // copy all video representations
                    videoReps = new int[videoFormats.length];
                    // Null reps select every representation: for 3 formats this builds {0, 1, 2}.
                    for (int ix = 0; ix < videoFormats.length; ix++) {
                        videoReps[ix] = ix;
                    }
                }

                selectTracks(idx, representationIdx, videoReps, clear, null);
            } else {
                throw new IllegalStateException("Player can not set video representation");
            }
        }
    }

    /**
     * Set the playback speed
     *
     * @param speed the playback speed in percent
     * @throws IllegalStateException the illegal state exception
     */
    public void setPlaybackSpeedPercent(int speed) {
        synchronized (lock) {
            // Outside the prepared states this returns silently. The same converted speed goes to
            // the bandwidth meter and to the controller, with pitch kept at 1.0.
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED,
                    STATE_COMPLETED)) {
                return;
            }
            if(this.playbackController == null) {
                throw new IllegalStateException("Player is invalid : " + getStateName());
            }
        }


        if (bandwidthMeter != null) {
            bandwidthMeter.setSpeed(DrmUuids.percentToSpeed(speed));
        }
        playbackController.setPlaybackParameters(new PlaybackParameters(DrmUuids.percentToSpeed(speed), 1.0F));
    }


    /**
     * Get the playback speed
     *
     * @return the playback speed
     */
    public int getPlaybackSpeedPercent() {
        // Needs a controller in any state. Without playback parameters it reports 100, the normal
        // speed.
        synchronized (lock) {
            if(playbackController == null) {
                throw new IllegalStateException("Player is invalid : " + getStateName());
            }
        }

        PlaybackParameters params = playbackController.getPlaybackParameters();
        if (params != null) {
            return DrmUuids.speedToPercent(params.speed);
        }
        return 100;
    }

    /**
     * Gets media information.
     *
     * @return the media information
     */
    public MediaTrackInfo getMediaInfo() {
        // Outside the prepared states this gives null. The result is cached until the next
        // prepare, so later track changes are not reflected.
        synchronized (lock) {
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED,
                    STATE_COMPLETED)) {
                return null;
            }
            if(this.playbackController == null) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }


        if (trackInfo == null) {
            TileLevel tracks = this.playbackController.getTileLevel();
            if (tracks != null) {
                trackInfo = PropertyBag.create(isLiveStream(), getDuration(), tracks.blockCount);
                boolean hdr = false;
                for (int ix=0; ix<tracks.blockCount; ix++) {
                    TileBlock group = tracks.getBlock(ix);
                    if (group == null) continue;
                    for (int idx=0; idx<group.tileCount; idx++) {
                        Tile format = group.getTile(idx);
                        if (format == null) continue;

                        // The first container MIME type is kept unless the stored one is not
                        // video. For tiles audio/mp4, video/mp4 and audio/mp4, the result is
                        // video/mp4.
                        if (format.containerMimeType != null) {
                            if (!trackInfo.containsKey("mime")) {
                                trackInfo.setValue("mime", format.containerMimeType);
                            } else {
                                if (!trackInfo.getString("mime").toLowerCase().startsWith("video/")){
                                    trackInfo.setValue("mime", format.containerMimeType);
                                }
                            }
                        }

                        if (format.hdr) {
                            hdr = format.hdr;
                        }

                        trackInfo.addTile(format);
                    }
                }
                // ridx is 1 when any tile reports HDR and 0 otherwise.
                trackInfo.setValue("ridx", Integer.valueOf(hdr ? 1 : 0));
            }
            // The current format of every TrackRenderer is added too. Renderers of other kinds are
            // skipped.
            for (int ix=0; ix<renderers.length; ix++) {
                TileCallbacks cb = renderers[ix];
                if (cb == null || !(cb instanceof TrackRenderer)) continue;
                Tile mf = ((TrackRenderer) cb).getTile();
                trackInfo.addRendererTile(mf);
            }

            trackInfo.flushPsshList();

            // Applied only when no tile supplied a container type.
            if (!trackInfo.containsKey("mime") && mimeType != null) {
                trackInfo.setValue("mime", mimeType);
            }
        }
        return trackInfo;
    }

    private boolean isVideoFormat(Tile format) {
        // Compares case-insensitively, so a sample type starting with VIDEO/ counts. A null sample
        // type does not.
        if (format.sampleMimeType != null && format.sampleMimeType.toLowerCase().startsWith("video/")){
            return true;
        }
        return false;
    }

    /**
     * Get media information list which is a trackGroupInfoList
     *
     * @return the track information list
     */
    public ArrayList<MediaTrackInfo> getTrackInfoList() {
        synchronized (lock) {
            // Builds a fresh list on every call. Outside the prepared states, or without track
            // data, it gives null.
            if (!isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_COMPLETED)) {
                return null;
            }
            if (this.playbackController == null) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
        }

        TileLevel tracks = this.playbackController.getTileLevel();
        if (tracks == null) {
            return null;
        }

        ArrayList<MediaTrackInfo> trackGroupInfoList = new ArrayList<>();
        for (int ix=0; ix<tracks.blockCount; ix++) {
            TileBlock group = tracks.getBlock(ix);
            if (group == null) continue;
            long duration = this.getDuration();

            for (int idx=0; idx<group.tileCount; idx++) {
                Tile format = group.getTile(idx);
                if (format == null) continue;

                MediaTrackInfo trackInfo;
                // Stops a group at its first video tile after index 0. A group of three video
                // tiles yields one entry, two audio tiles yield two, and [audio, video] yields
                // only the audio entry.
                if (isVideoFormat(format)) {
                    if (idx > 0) {
                        // only the first video format of a group is listed
                        break;
                    }
                    trackInfo = PropertyBag.createFormatInfo(format, duration, group.tileCount > 1);
                } else {
                    trackInfo = PropertyBag.createFormatInfo(format, duration, group.tileCount > 1);
                }
                trackGroupInfoList.add(trackInfo);
            }
        }

        return trackGroupInfoList;
    }

    // Internal.

    private final class MediaSourceListener implements SourceLoader.MediaSourceCallback {

        /**
         * Bridges MediaLoader results to this player: a ready source is built and prepared, and an
         * error goes through handleError.
         */
        @Override
        public void onMediaSourceReady(Uri uri, String mainType, MediaSourceEvents listener) {
            prepareMediaSource(uri, mainType, listener);
        }

        @Override
        public void onMediaSourceError(Exception e) {
            onSourceException(e);
        }
    }

    public void prepareMediaSource(Uri uri, String mainType, MediaSourceEvents eventListener) {
        // The source is always built from dataSource. The uri argument is used only for the QoE
        // stream list.
        Uri mediaUri = Uri.parse(dataSource);
        // An empty or null main type becomes a value matched by no manifest case, so it takes the
        // progressive path.
        if (TextUtils.isEmpty(mainType)) {
            this.mimeType = "application/common";
        } else {
            this.mimeType = mainType;
        }
        MediaSource source;
        // Matched by exact string, so case matters. The three manifest types get manifest-based
        // sources, each with 30 retries and the request headers, and all others go to the
        // progressive source.
        switch (this.mimeType) {
            case "application/vnd.ms-sstr+xml":
                source = new SsMediaSource.Factory(new SsManifestParser.Factory(mediaSourceFactory),
                        createDataSourceFactory(userAgent, false))
                        .setLivePresentationDelay((long) config.livePresentationDelayMs)
                        .setHeaders(requestHeaders)
                        .setEvents(eventListener)
                        .setTransferListener(nativePlugin, qoeSession)
                        .setConfig(config)
                        .setRetries(30)
                        .setUri(mediaUri);
                source.prepare(playbackHandler, this.eventListener);
                break;
            case "application/dash+xml":
                source = new DashMediaSource.Factory(new DashChunkSource.Factory(mediaSourceFactory),
                        createDataSourceFactory(userAgent, false))
                        .setLivePresentationDelay((long) config.livePresentationDelayMs)
                        .setHeaders(requestHeaders)
                        .setEvents(eventListener)
                        .setTransferListener(nativePlugin, qoeSession)
                        .setConfig(config)
                        .setRetries(30)
                        .setUri(mediaUri);
                source.prepare(playbackHandler, this.eventListener);
                break;
            case "application/x-mpegURL":
                // Key request headers are parsed from config. A parse failure is logged and
                // whatever was parsed is still used.
                HashMap<String, String> keyHeaders = null;
                if (!TextUtils.isEmpty(config.keyRequestHeaders)) {
                    keyHeaders = new HashMap<>();
                    try {
                        HeaderParser.parseHeaders(keyHeaders, config.keyRequestHeaders);
                    } catch (IOException e) {
                        Logger.warn(TAG, "key request header is invalid");
                    }
                }
                source = new HlsMediaSource.Factory(mediaSourceFactory)
                        .setPlaylistParser(new HlsPlaylistParser().configure(config))
                        .setHeaders(requestHeaders)
                        .setEvents(eventListener)
                        .setDrmHeaders(keyHeaders)
                        .setTransferListener(nativePlugin, qoeSession)
                        .setConfig(config)
                        .setRetries(30)
                        .setUri(mediaUri);
                source.prepare(playbackHandler, this.eventListener);
                break;
            // Progressive sources get an extractor chosen from the MIME type, and they receive no
            // request headers or events listener.
            default:
                // Create the DataSource to obtain each piece of media.
                ExtractorFactory extractor = createExtractor(this.mimeType, this.config);
                source = new ProgressiveMediaSource.Factory(mediaSourceFactory)
                        .setExtractor(extractor)
                        .setConfig(config)
                        .setRetries(30)
                        .setUri(mediaUri);
                source.prepare(playbackHandler, this.eventListener);
                break;
        }

        // The QoE report receives the stream list and a streaming type mapped from the same MIME
        // strings. Any other type is reported as unknown.
        if (qoeSession != null) {
            if (uri != null) {
                qoeSession.getReport().setStreamList(uri.toString());
            }
            PlaybackSession.StreamingType streamingType;
            switch(mimeType) {
                case "application/vnd.ms-sstr+xml":
                    streamingType = PlaybackSession.StreamingType.SmoothStreaming;
                    break;
                case "application/dash+xml":
                    streamingType = PlaybackSession.StreamingType.MpegDash;
                    break;
                case "application/x-mpegURL":
                    streamingType = PlaybackSession.StreamingType.HttpLiveStreaming;
                    break;
                default:
                    streamingType = PlaybackSession.StreamingType.unknown;
                    break;
            }
            qoeSession.getReport().setStreamingType(streamingType);
        }

        // Hands the source to the controller, which also starts QoE authentication when an auth
        // URI was set.
        this.prepareSource(source);
    }

    void onSourceException(Exception e) {
        // Loader errors take the same route as playback errors.
        handleError((Throwable) e);
    }

    private static ExtractorFactory createExtractor(String mimeType, PlayerConfig config) {
        // The lookup is exact and case-sensitive: video/MP2T selects the configured TS extractor,
        // while video/mp2t falls through to the default factory built from config.
        switch (mimeType) {
            case "audio/mpeg":
                return Mp3ExtractorFactory.INSTANCE;
            case "audio/raw":
                return RawAudioExtractorFactory.INSTANCE;
            case "audio/ac3":
                return Ac3ExtractorFactory.INSTANCE;
            case "audio/aac-adts":
                return AdtsExtractorFactory.INSTANCE;
            case "audio/amr-wb":
            case "audio/3gpp":
                return AmrExtractorFactory.INSTANCE;
            case "application/mp4":
                return Mp4ExtractorFactory.INSTANCE;
            case "application/mtt":
                return MmtpExtractor.FACTORY;
            case "video/MP2T":
                return new TsExtractorFactory.Configured(config);
            case "application/vnd.oma.skb.drm.content":
                return TsExtractorFactory.DRM_CONTENT;
            case "video/MP2P":
                return PsExtractorFactory.INSTANCE;
            case "video/x-matroska":
                return MatroskaExtractorFactory.INSTANCE;
            case "video/x-flv":
                return FlvExtractorFactory.INSTANCE;
            case "application/ogg":
                return OggExtractorFactory.INSTANCE;
            default:
                return new DefaultExtractorFactory(config);
        }
    }

    public void setHdrContent(boolean hdrContent) throws IllegalStateException {
        // Only valid in INITIALIZED, that is between setDataSource and prepare. Devices without
        // the checked system feature keep the flag as it was and log a warning.
        Logger.debug(TAG, "setHdrContent("+hdrContent+")");
        synchronized (lock) {
            if (state != STATE_INITIALIZED) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            if (context.getPackageManager().hasSystemFeature("com.samsung.feature.hdr_capable")) {
                this.hdrContent = hdrContent;
            } else {
                Logger.warn(TAG, "Not has SystemFeature \"com.samsung.feature.hdr_capable\"");
            }
            return;
        }
    }

    public long getCurrentPeriodDuration() {
        // Throws outside the prepared states. seekTo calls it only for non-forced seeks, which
        // already passed the same check.
        synchronized (lock) {
            if (! isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED,
                    STATE_COMPLETED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            if(this.playbackController == null) {
                throw new IllegalStateException("Player is invalid : " + getStateName());
            }
        }
        return this.playbackController.getCurrentPeriodDuration();
    }

    public void setSurfaceCount(int count) {
        // Replaces the slot array and drops any stored surfaces. Call it before setting indexed
        // surfaces and before prepare, which copies the count into config.
        surfaceCount = count;
        surfaces = new Surface[surfaceCount];
    }

    public void setDisplaySettingsProvider(TileManager provider) {
        // Read by prepare, which copies it into config and the renderer. Also read by
        // onVideoReconfigure, to map layouts. reset and release clear it.
        this.displaySettingsProvider = provider;
    }

    public void setDisplaySettings(int trackIdx, TileSettings.DisplaySettings settings) {
        // Sends the settings to the trackIdx-th video renderer without waiting for delivery. An
        // index with no matching renderer sends nothing.
        synchronized (lock) {
            if (!isInState(STATE_PREPARED, STATE_STARTED, STATE_PAUSED,
                    STATE_COMPLETED)) {
                throw new IllegalStateException("Player state is invalid : " + getStateName());
            }
            if (this.playbackController == null) {
                throw new IllegalStateException("Player is invalid : " + getStateName());
            }
        }
        List<PlayerMessage> messages = new ArrayList<>();
        int index = 0;
        for (TileCallbacks callbacks : renderers) {
            if (callbacks.getTrackType() == TRACK_TYPE_VIDEO) {
                if (index == trackIdx) {
                    messages.add(
                            playbackController.createMessage(callbacks)
                                    .setType(MSG_SET_DISPLAY_SETTINGS)
                                    .setPayload(settings)
                                    .send());
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Callback contract for the media loader. It reports either a resolved URI with its main MIME
     * type and event listener, or the exception that stopped loading.
     */
    public interface SourceLoader {
        interface MediaSourceCallback {
            void onMediaSourceReady(Uri uri, String mainType, MediaSourceEvents listener);

            void onMediaSourceError(Exception e);
        }
    }
}
