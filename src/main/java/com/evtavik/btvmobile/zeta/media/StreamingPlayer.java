package com.evtavik.btvmobile.zeta.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lantalia.media.TileSettings;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.drm.SkDrmAgent;

import java.util.Map;

/**
 * 미디어 플레이어를 감싸는 래퍼 클래스.<br>
 * 내부 미디어 플레이어의 상태, 리스너, 스트리밍 부가 정보를 이곳에서 관리한다.
 */
public class StreamingPlayer implements com.lantalia.media.d.c_2, com.lantalia.media.d.d_2, com.lantalia.media.d.e,
        com.lantalia.media.d.g, com.lantalia.media.d.i_2, com.lantalia.media.d.l {

    /**
     * Interface definition for a callback to be invoked when (notify) media state is changed.
     */
    public interface StateListener {
        /**
         * This callback method is called when media state is changed.
         * 
         * @param mp the streamer instance.
         * @param state current media state.
         * @param extra states related information.<br>
         * media prepare start time for {@link StreamingPlayer#MEDIA_PREPARED} or {@link StreamingPlayer#MEDIA_STOPPED} after prepared,<br>
         * last buffering duration for {@link StreamingPlayer#MEDIA_BUFFERING_END},<br>
         * current position for {@link StreamingPlayer#MEDIA_SEEK_END}, otherwise null
         */
        public void onStateChanged(StreamingPlayer mp, int state, Object extra);
    }

    /**
     * Interface definition for a callback to be invoked to listen information from its internal media player context
     */
    public interface InfoListener {
        /**
         * This callback method is called when information received from its internal media player context
         * 
         * @param mp the streamer instance
         * @param what information type
         * @param extra specific value for some {@code what} values
         * @param info media prepare start time if {@code what} is {@link StreamingPlayer#MEDIA_INFO_VIDEO_RENDERING_START}, otherwise null
         * @return true if the message was handled
         */
        public boolean onInfo(StreamingPlayer mp, int what, int extra, Object info);
    }

    /**
     * Interface definition of a callback to be invoked to listen and handle media errors.
     */
    public interface ErrorListener {

        /**
         * Called to indicate an error.
         * 
         * @param mp the streamer instance
         * @param what The type of error that has occurred
         * @param extra An extra code, specific to the error type.
         * @return True if the method handled the error, false if it didn't.
         */
        public boolean onError(StreamingPlayer mp, int what, int extra);
    }

    /**
     * Interface definition for a callback to be invoked to listen media video size change
     * 
     */
    public interface VideoSizeListener {
        /**
         * This callback method is called when video size is changed
         * 
         * @param mp the streamer instance
         * @param width video width
         * @param height video height
         */
        public void onVideoSizeChanged(StreamingPlayer mp, int width, int height);
    }

    /**
     * Interface for listen media progress
     * 
     */
    public interface ProgressListener {
        /**
         * callback with media progress
         * 
         * @param mp the streamer instance
         * @param progress tick count of the progress ticker
         */
        public void onMediaProgress(StreamingPlayer mp, int progress);
    }

    // media states
    public static final int MEDIA_BUFFERING_START = 9;
    /**
     * State values are ordered on purpose: isPrepared() treats every value from MEDIA_PREPARED (4)
     * upward as prepared, so paused, playing, seek and buffering states all count, while idle (0),
     * stopped (1), completed (2) and preparing (3) do not. Renumbering any state changes that
     * split.
     */
    public static final int MEDIA_BUFFERING_END = 10;

    /**
     * seek started
     */
    public static final int MEDIA_SEEK_BEGIN = 7;

    /**
     * seek complete
     * */
    public static final int MEDIA_SEEK_END = 8;

    /**
     * during playing
     */
    public static final int MEDIA_PLAYING = 6;

    /**
     * during playing paused
     */
    public static final int MEDIA_PAUSED = 5;

    /**
     * media play completed
     */
    public static final int MEDIA_COMPLETED = 2;

    public static final int ABR_STREAM_TYPE_LD = 0;
    public static final int ABR_STREAM_TYPE_SD = 1;
    public static final int ABR_STREAM_TYPE_HD = 2;
    public static final int ABR_STREAM_TYPE_FHD = 3;

    /**
     * Indexed by the ABR_STREAM_TYPE values 0 to 3; the order must match them.
     */
    public static final String[] DEFINITIONS = {"LD", "SD", "HD", "FHD"};

    public static final int ABR_STREAM_TYPE_UNKNOWN = -1;
    public static final int BANDWIDTH_VR = 15 * 1000 * 1000;
    public static final int DEFAULT_SPEED = 100;

    public static String getDefinitionString(int abrType) {
        String definition = null;

        // Out-of-range types, including ABR_STREAM_TYPE_UNKNOWN (-1), are caught here and give
        // null.
        try {
            definition = DEFINITIONS[abrType];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return definition;
    }

    public static final int OKSUSU_STREAMING_TIMEOUT = 0;

    /**
     * 외부 스트리밍 진행 시의 대기 시간.
     * */
    public static final int EXTERNAL_STREAMING_TIMEOUT = 15;

    public static final int VIDEO_TYPE_AVC = 5;
    public static final int VIDEO_TYPE_HEVC = 6;

    public static final int BANDWIDTH_NONE = 0;

    /** for instance state */
    public static final int MEDIA_IDLE = 0;

    /** for instance state */
    public static final int MEDIA_STOPPED = 1;

    /** 비디오 시작 시점 감지용, 실제 MediaPlayer 의 상태값이 아니다. */
    public static final int MEDIA_PREPARING = 3;

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /** video reconfigure start <br> */
    public static final int MEDIA_INFO_VIDEO_RECONFIGURE_START = 1000053;

    /** video reconfigure end <br> */
    public static final int MEDIA_INFO_VIDEO_RECONFIGURE_END = 1000054;

    /** 비디오 비트레이트 변경시. 참조: {@link #streamBandwidth} */
    public static final int MEDIA_INFO_STREAM_BANDWIDTH_CHANGED = 2000001;

    /** for instance state <br> */
    public static final int MEDIA_PREPARED = 4;

    /** manifest rewind */
    public static final int MEDIA_INFO_MANIFEST_REWIND = 2000002;

    /** manifest jump */
    public static final int MEDIA_INFO_MANIFEST_JUMP = 2000003;

    public static final int MEDIA_ERROR_UNKNOWN = -2147483648;

    public static final int MEDIA_ERROR_IO = -1004;

    public static final int MEDIA_ERROR_MALFORMED = -1007;

    public static final int NOT_SUPPORTED = -99999999;

    /** 미디어 세션 만료 */
    public static final int MEDIA_ERROR_SESSION_EXPIRED = -1000001;

    /** OTP 만료 */
    public static final int MEDIA_ERROR_OTP_EXPIRED = -1090301;

    /** 미디어 Streaming URL 만료 (HTTP 403 : Forbidden) */
    public static final int MEDIA_ERROR_HTTP_403 = -101403;

    /** HTTP 404 NOT FOUND */
    public static final int MEDIA_ERROR_HTTP_404 = -101404;

    /** drm no license */
    public static final int MEDIA_ERROR_DRM_NO_LICENSE = -2001;

    /** drm license expired */
    public static final int MEDIA_ERROR_DRM_LICENSE_EXPIRED = -2002;

    /** behind live window */
    public static final int MEDIA_ERROR_BEHIND_LIVE_WINDOW = -100506;

    /** rewind live window */
    public static final int MEDIA_ERROR_REWIND_LIVE_WINDOW = -100507;

    /** DASH media play list not updated */
    public static final int MEDIA_ERROR_MEDIA_PLAYLIST_NOT_UPDATED = -1000006;

    private MediaLogger eventLogger;

    // media player instance
    private com.lantalia.media.d mediaPlayer;

    private ProgressTicker progressTicker;
    private int state;
    private int seekStage;
    private boolean paused;
    private boolean released;
    // prepare 시작시간(최초 컨텐츠 재생 시간과 다르다.)
    private long prepareStartTime;
    private long bufferingStartTime;
    private long bufferingEndTime;
    private float volumeLeft = -1;
    private float volumeRight = -1;
    private int lastPlayPosition;

    private InfoListener infoListener;
    private StateListener stateListener;
    private ErrorListener errorListener;
    private ProgressListener progressListener;
    private VideoSizeListener videoSizeListener;

    private Handler handler;

    private com.lantalia.media.d.m[] trackInfos;
    private int streamBandwidth;
    private com.lantalia.media.callback.FragmentCallback.FragmentResponse lastFragmentResponse;
    private com.lantalia.media.callback.ManifestCallback.ManifestResponse lastManifestResponse;
    private int fragmentRetryCount;

    private Context context;

    private int downloadBandwidth;
    private int bufferOccupied;

    private int bufferSize;
    private int speed;
    private int duration;
    private int abrStreamType;
    private int lastVideoType;

    public StreamingPlayer(Context context) {
        this(context, null);
    }

    public StreamingPlayer(Context context, TileSettings settings) {
        this.context = context;
        // The no-argument Handler binds to the constructing thread's Looper, so that thread must
        // have one. The handler is used here only to drop pending messages.
        handler = new Handler();

        released = false;
        // With TileSettings, a multi-display player sized by the display count is built. Only that
        // type supports setSurface(int, Surface), reConfigure and selectAudioTrack.
        mediaPlayer = settings != null ? new com.lantalia.media.f(settings, settings.getDisplayCount()) : new com.lantalia.media.d();
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);

        progressTicker = new ProgressTicker();
        eventLogger = new MediaLogger();

        speed = 100;
    }

    public static void loadLibraryWithDefaultConfigurations(Context context) {
        LogWriter.d("OksusuMediaPlayer", "loadLibraryWithDefaultConfigurations()");
        if (context == null) {
            LogWriter.e("OksusuMediaPlayer", "loadLibraryWithDefaultConfigurations() context is null");
            return;
        }

        com.lantalia.media.MediaLog.setMinimumLogLevel(com.lantalia.media.LogLevel.DEBUG);
        SkDrmAgent.maybeLoadLibrary(context, isHevcTileSupported());

    }

    private static boolean isHevcTileSupported() {
        LogWriter.d("OksusuMediaPlayer", "isHevcTileSupportedDevice()");

        boolean isHevcTileSupportedDevice = false;
        // True only on API level 24 or later and only when the device lists armeabi-v7a among its
        // ABIs.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            return isHevcTileSupportedDevice;
        }

        String[] SUPPORTED_ABIS = android.os.Build.SUPPORTED_ABIS;
        if (SUPPORTED_ABIS != null) {
            for (String abi : SUPPORTED_ABIS) {
                LogWriter.i("OksusuMediaPlayer", "isHevcTileSupportedDevice() supported abi : " + abi);
                if ("armeabi-v7a".equals(abi)) {
                    isHevcTileSupportedDevice = true;
                    break;
                }
            }
        }

        return isHevcTileSupportedDevice;
    }

    /**
     * MEDIA_ERROR_SESSION_EXPIRED 인지 비교
     */
    public static boolean isErrorOnSessionExpired(int what, int error) {
        // Session expiry counts only when what is 1; the same code with any other what is not
        // matched.
        boolean isError = 1 == what && MEDIA_ERROR_SESSION_EXPIRED == error;
        LogWriter.e("OksusuMediaPlayer", "isErrorOnSessionExpired() " + isError);
        return isError;
    }

    /**
     * OTP expired 인지 비교
     */
    public static boolean isErrorOnOtpExpired(int error) {
        boolean isError = MEDIA_ERROR_OTP_EXPIRED == error;
        LogWriter.e("OksusuMediaPlayer", "isErrorOnOtpExpired() " + isError);
        return isError;
    }

    /**
     * 공통 URL 만료
     */
    public static boolean isErrorOnStreamingUrlExpired(int error) {
        boolean isError = MEDIA_ERROR_HTTP_403 == error;
        LogWriter.e("OksusuMediaPlayer", "isErrorOnStreamingUrlExpired() " + isError);
        return isError;
    }

    /**
     * Malformed error 인지 비교
     */
    public static boolean isErrorOnMalformedSource(int error) {
        boolean isError = MEDIA_ERROR_MALFORMED == error;
        LogWriter.e("OksusuMediaPlayer", "isErrorOnMalformedSource() " + isError);
        return isError;
    }

    /**
     * DRM no license error 인지 비교
     */
    public static boolean isErrorOnDrmNoLicense(int error) {
        boolean isError = MEDIA_ERROR_DRM_NO_LICENSE == error;
        LogWriter.e("OksusuMediaPlayer", "isErrorOnDrmNoLicense() " + isError);
        return isError;
    }

    /**
     * DRM license expired error 인지 비교
     */
    public static boolean isErrorOnDrmLicenseExpired(int error) {
        boolean isError = MEDIA_ERROR_DRM_LICENSE_EXPIRED == error;
        LogWriter.e("OksusuMediaPlayer", "isErrorOnDrmLicenseExpired() " + isError);
        return isError;
    }

    /**
     * Behind live window error 인지 비교
     */
    public static boolean isErrorOnBehindLiveWindow(int error) {
        boolean isError = MEDIA_ERROR_BEHIND_LIVE_WINDOW == error;
        LogWriter.e("OksusuMediaPlayer", "isErrorOnBehindLiveWindow() " + isError);
        return isError;
    }

    /**
     * Rewind live window error 인지 비교
     */
    public static boolean isErrorOnRewindLiveWindow(int error) {
        boolean isError = MEDIA_ERROR_REWIND_LIVE_WINDOW == error;
        LogWriter.e("OksusuMediaPlayer", "isErrorOnRewindLiveWindow() " + isError);
        return isError;
    }

    /**
     * Media play list not updated error 인지 비교
     */
    public static boolean isErrorOnMediaPlayListNotUpdated(int error) {
        boolean isError = MEDIA_ERROR_MEDIA_PLAYLIST_NOT_UPDATED == error;
        LogWriter.e("OksusuMediaPlayer", "isErrorOnMediaPlayListNotUpdated() " + isError);
        return isError;
    }

    /**
     * Same as isErrorNeedUpdateOtp() plus the two live-window errors, which need a retry without a
     * new OTP.
     */
    public static boolean isErrorNeedRetryProcedure(int what, int error) {
        return isErrorOnMalformedSource(error)
                || isErrorOnStreamingUrlExpired(error)
                || isErrorOnOtpExpired(error)
                || isErrorOnSessionExpired(what, error)
                || isErrorOnDrmNoLicense(error)
                || isErrorOnDrmLicenseExpired(error)
                || isErrorOnBehindLiveWindow(error)
                || isErrorOnRewindLiveWindow(error)
                || isErrorOnMediaPlayListNotUpdated(error);
    }

    public static boolean isErrorNeedUpdateOtp(int what, int error) {
        return isErrorOnMalformedSource(error)
                || isErrorOnStreamingUrlExpired(error)
                || isErrorOnOtpExpired(error)
                || isErrorOnSessionExpired(what, error)
                || isErrorOnDrmNoLicense(error)
                || isErrorOnDrmLicenseExpired(error)
                || isErrorOnMediaPlayListNotUpdated(error);
    }

    /**
     * Register a callback to be invoked when media state changed
     */
    public void setStateObserver(StateListener l) {
        stateListener = l;
    }

    /**
     * Register a callback to be invoked when media information notified
     */
    public void setOnInfoListener(InfoListener l) {
        infoListener = l;
    }

    /**
     * Register a callback to be invoked when media error notified
     */
    public void setOnErrorListener(ErrorListener l) {
        errorListener = l;
    }

    /**
     * Register a callback to be invoked when video size changed
     */
    public void setOnVideoSizeChangedListener(VideoSizeListener l) {
        videoSizeListener = l;
    }

    /**
     * Register a callback to be invoked when media progress
     */
    public void setOnMediaProgressListener(ProgressListener l) {
        progressListener = l;
    }

    public void setLogTag(String tag) {
        LogWriter.d("OksusuMediaPlayer", "setLogTag() " + tag);
        if(eventLogger != null) {
            eventLogger.setTag(tag);
        }
    }

    /**
     * get media player instance if needed...
     */
    public com.lantalia.media.d getMediaPlayer() {
        return mediaPlayer;
    }

    public int getState() {
        LogWriter.d("OksusuMediaPlayer", "getState() " + state);
        return state;
    }

    public int getCurrentPosition() {
        int position = 0;

        if(mediaPlayer != null) {
            try {
                position = mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                logException(e);
            }
        }

        LogWriter.d("OksusuMediaPlayer", "getCurrentPosition() " + position);
        return position;
    }

    /**
     * progress ticker 가 갱신한 마지막 재생 위치
     */
    public int getLastPlayPosition() {
        LogWriter.d("OksusuMediaPlayer", "getLastPlayPosition() " + lastPlayPosition);
        return lastPlayPosition;
    }

    public int getTickCount() {
        int count = progressTicker != null ? progressTicker.getTickCount() : 0;
        LogWriter.d("OksusuMediaPlayer", "getTickCount() " + count);
        return count;
    }

    public void setTickCount(int count) {
        LogWriter.d("OksusuMediaPlayer", "setTickCount() " + count);
        if(progressTicker != null) {
            progressTicker.setTickCount(count);
        }
    }

    public void resetLastPlayPosition() {
        LogWriter.d("OksusuMediaPlayer", "resetLastPlayPosition()");
        lastPlayPosition = 0;
    }

    public int getProgressPercentage() {
        int progress = 0;

        if(mediaPlayer != null) {
            // The local duration shadows the field. When prepared, the live duration is used;
            // otherwise the field cached in onPrepared is used with the last ticked position. For
            // example, 30000 of 120000 gives 25.
            if(isPrepared()) {
                int duration = getDuration();
                if(duration != 0) {
                    progress = getCurrentPosition() * 100 / duration;
                }
            } else {
                // 0나누기가 되면 안된다...
                if(duration != 0) {
                    progress = getLastPlayPosition() * 100 / duration;
                }
            }
        }

        LogWriter.d("OksusuMediaPlayer", "getProgressPercentage() " + progress);
        return progress;
    }

    public int getDuration() {
        int duration = 0;
        if(mediaPlayer != null) {
            try {
                duration = mediaPlayer.getDuration();
            } catch (Exception e) {
                logException(e);
            }
        }

        return duration;
    }

    public String getVideoMimeType() {
        String mimeType = "";

        // Returns an empty string before prepare, after stop or reset, or when there is no video
        // track.
        if(trackInfos != null) {
            for (com.lantalia.media.d.m trackInfo : trackInfos) {
                // video track
                if(trackInfo.getTrackType() == 1) {
                    mimeType = trackInfo.getMimeType();
                    break;
                }
            }
        }

        LogWriter.d("OksusuMediaPlayer", "getVideoMimeType() " + mimeType);
        return mimeType;
    }

    public int getVideoWidth() {
        try {
            return mediaPlayer.getVideoWidth();
        } catch (Throwable t) {
            t.printStackTrace();
            return 0;
        }
    }

    public int getVideoHeight() {
        try {
            return mediaPlayer.getVideoHeight();
        } catch (Throwable t) {
            t.printStackTrace();
            return 0;
        }
    }

    /**
     * Call a setVolume() method of MediaPlayer Class<br>
     * If not controllable, the values are kept and applied later.<br>
     * 
     * @param left
     *        Left stereo volume
     * @param right
     *        Right stereo volume
     */
    public void setVolume(float left, float right) {
        LogWriter.d("OksusuMediaPlayer", "setVolume() " + left + ", " + right);

        if(!isControllable()) {
            // A value of -1 in either field means no volume is pending. The pending pair is
            // applied from onPrepared, at buffering end and on seek completion, and is cleared
            // only after a successful apply.
            volumeLeft = left;
            volumeRight = right;
        } else {
            if(mediaPlayer != null) {
                LogWriter.d("OksusuMediaPlayer", "setVolume() - real invoke... " + left + ", " + right);
                try {
                    mediaPlayer.setVolume(left, right);
                    volumeLeft = volumeRight = -1;
                } catch (Exception e) {
                    logException(e);
                }
            }
        }
    }

    /**
     * Call a setDisplay() method of MediaPlayer Class
     * 
     * @param sh
     */
    public void setDisplay(SurfaceHolder sh) {
        LogWriter.d("OksusuMediaPlayer", "setDisplay(SurfaceHolder)");
        if(mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(sh);
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    /**
     * Call a setSurface() method of MediaPlayer Class
     * 
     * @param s
     */
    public void setSurface(Surface s) {
        if(mediaPlayer != null) {
            LogWriter.d("OksusuMediaPlayer", "setSurface(Surface)");
            try {
                mediaPlayer.setSurface(s);
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    /**
     * setSurface
     * @param displayLayoutId
     * @param s
     */
    public void setSurface(int displayLayoutId, Surface s) {
        if(mediaPlayer != null) {
            LogWriter.d("OksusuMediaPlayer", "setSurface(displayLayoutId, surface)");
            try {
                ((com.lantalia.media.f)mediaPlayer).setSurface(displayLayoutId, s);
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    /**
     * Wrap a setDataSource(Context, Uri) method of MediaPlayer Class
     * 
     * @param c
     * @param u
     */
    public void setDataSource(Context c, Uri u) {
        if(mediaPlayer != null) {
            LogWriter.d("OksusuMediaPlayer", "setDataSource() " + u);
            try {
                Log.i("MediaPlayer", "setDataSource");
                mediaPlayer.setDataSource(c, u);

                // Filters are installed only after the data source is accepted. If setDataSource
                // throws, none are set and later manifest and fragment bookkeeping stays empty.
                mediaPlayer.setManifestFilter(new ManifestListener());
                mediaPlayer.setFragmentFilter(new FragmentListener());
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    /**
     * Wrap a setDataSource(Context, Uri, Map) method of MediaPlayer Class
     * 
     * @param c
     * @param u
     * @param headers
     */
    public void setDataSource(Context c, Uri u, Map<String, String> headers) {
        if(mediaPlayer != null) {
            LogWriter.d("OksusuMediaPlayer", "setDataSource(with headers) " + u);
            try {
                Log.i("MediaPlayer", "setDataSource");
                mediaPlayer.setDataSource(c, u, headers);

                // Filters are installed only after the data source is accepted. If setDataSource
                // throws, none are set and later manifest and fragment bookkeeping stays empty.
                mediaPlayer.setManifestFilter(new ManifestListener());
                mediaPlayer.setFragmentFilter(new FragmentListener());
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    /**
     * Wrap a prepareAsync() method of MediaPlayer Class <br>
     * Store media prepare start time and notify state changed.
     */
    public synchronized void prepareAsync() {
        prepareAsync(-1, null);
    }

    /**
     * Wrap a prepareAsync() method of MediaPlayer Class <br>
     * Store media prepare start time and notify state changed.
     * 
     * @param position
     */
    public synchronized void prepareAsync(int position) {
        prepareAsync(position, null);
    }

    /**
     * Wrap a prepareAsync() method of MediaPlayer Class <br>
     * Store media prepare start time and notify state changed.<br>
     * 
     * @param position
     * @param playerConfig default configuration of {@link Builder} is used if null
     */
    public synchronized void prepareAsync(int position, com.lantalia.media.PlayerConfig playerConfig) {

        LogWriter.d("OksusuMediaPlayer", "prepareAsync() " + position);

        if(mediaPlayer == null) {
            return;
        }

        prepareStartTime = System.currentTimeMillis();
        // The type stays -1 until the first change in video bitrate is seen. resetStreamingInfo()
        // sets it to ABR_STREAM_TYPE_LD instead.
        abrStreamType = -1;
        speed = DEFAULT_SPEED;

        if(playerConfig == null) {
            // Without a config, the Builder defaults are used (buffer duration 2500 and
            // configuration value 0).
            playerConfig = new Builder().build();
        }

        try {
            Log.i("MediaPlayer", "prepareAsync");
            mediaPlayer.prepareAsync(position, playerConfig);
        } catch (Exception e) {
            logException(e);
        }

        // The state becomes MEDIA_PREPARING and is notified even if the call above threw, since
        // the exception is only logged.
        state = MEDIA_PREPARING;
        notifyState2();
    }

    /**
     * Wrap a start() method of MediaPlayer Class<br>
     * Start progress ticker and notify state changed.
     */
    public synchronized void start() {

        LogWriter.d("OksusuMediaPlayer", "start()");
        if(mediaPlayer == null) {
            return;
        }

        // 컨트롤 가능한 조건이 아니면 어떤 이유로든 상태를 바꿀 수 있어서는 안된다.
        if(!isControllable()) {
            LogWriter.e("OksusuMediaPlayer", "unsuitable condition for start. ignore this invocation.");
            return;
        }

        boolean error = false;
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            // A failed start resets the player to MEDIA_IDLE, so MEDIA_PLAYING is never reported
            // for it.
            error = true;
            logException(e);
            reset();
        }

        if(!error) {
            if(progressTicker != null) {
                progressTicker.start();
            }
            Log.i("MediaPlayer", "start");
            state = MEDIA_PLAYING;
            paused = false;

            notifyState2();
        }
    }

    /**
     * Wrap a isPlaying() method of MediaPlayer Class<br>
     * check if prepared before execution of delegated method
     */
    public boolean isPlaying() {
        boolean playing = false;

        if(mediaPlayer != null && isPrepared()) {
            try {
                playing = mediaPlayer.isPlaying();
            } catch (Exception e) {
                logException(e);
            }
        }

        return playing;
    }

    public boolean isPrepared() {
        boolean prepared = mediaPlayer != null && state >= MEDIA_PREPARED;
        return prepared;
    }

    /**
     * Call a stop() method of MediaPlayer Class
     */
    public synchronized void stop() {
        stop(true);
    }

    /**
     * Call a stop() method of MediaPlayer Class<br>
     * Stop progress ticker.<br>
     * The media player is stopped only if it is prepared.<br>
     * 
     * @param notifyState
     */
    public synchronized void stop(boolean notifyState) {
        LogWriter.d("OksusuMediaPlayer", "stop()");
        if(mediaPlayer == null) {
            return;
        }

        // reset job
        if(progressTicker != null) {
            progressTicker.stop();
        }
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        trackInfos = null;

        // instance state 가 유효하지 않은 상태(ex) idle, stopped ...)라면 호출되어서는 안된다.
        if(isPrepared()) {
            resetStreamingInfo();
            Log.i("MediaPlayer", "stop");
            try {
                mediaPlayer.stop();

                state = MEDIA_STOPPED;
                if(notifyState) {
                    notifyState2();
                }
            } catch (Exception e) {
                logException(e);
                // to reset !!
                reset();
            }
        }
    }

    /**
     * Call a pause() method of MediaPlayer Class<br>
     * Without ticker reset ...
     */
    public synchronized void pause() {
        pause(false);
    }

    /**
     * Wrap a pause() method of MediaPlayer Class<br>
     * Stop progress ticker and notify state changed.
     * 
     * @param resetTimer
     */
    public synchronized void pause(boolean resetTimer) {

        LogWriter.d("OksusuMediaPlayer", "pause() " + resetTimer);
        if(mediaPlayer == null) {
            return;
        }

        // 컨트롤 가능한 조건이 아니면 어떤 이유로든 상태를 바꿀 수 있어서는 안된다.
        if(!isControllable()) {
            LogWriter.e("OksusuMediaPlayer", "unsuitable condition for pause. ignore this invocation.");
            return;
        }

        // The ticker and pending messages are cleared before the playing check, so a pause request
        // on a non-playing player still stops progress callbacks.
        if(progressTicker != null) {
            progressTicker.stop();

            if(resetTimer) {
                progressTicker.resetTickCount();
            }
        }
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // playing 상태가 아니면 pause 하지 않는다.
        if(!isPlaying()) {
            LogWriter.e("OksusuMediaPlayer", "not playing. ignore this invocation.");
            return;
        }

        Log.i("MediaPlayer", "pause");
        try {
            mediaPlayer.pause();
            state = MEDIA_PAUSED;
            // The paused flag outlives transient states; buffering end and seek completion read it
            // to restore MEDIA_PAUSED.
            paused = true;
            notifyState2();
        } catch (Exception e) {
            logException(e);
            reset();
        }
    }

    public synchronized boolean isPaused() {

        LogWriter.d("OksusuMediaPlayer", "isPaused() " + paused);
        return paused;
    }

    /**
     * Call a seekTo(int) method of MediaPlayer Class
     * 
     * @param msec
     */
    public synchronized void seekTo(int msec) {
        seekTo(msec, true);
    }

    /**
     * Wrap a seekTo(int) method of MediaPlayer Class<br>
     * Notify state changed if seeking successfully started.<br>
     * 
     * @param msec
     * @param notifyState
     */

    public synchronized void seekTo(int msec, boolean notifyState) {

        LogWriter.d("OksusuMediaPlayer", "seekTo() " + msec + ", " + notifyState);
        if(mediaPlayer == null) {
            return;
        }

        // 컨트롤 가능한 조건이 아니면 어떤 이유로든 상태를 바꿀 수 있어서는 안된다.
        if(!isControllable()) {
            LogWriter.e("OksusuMediaPlayer", "unsuitable condition for seek. ignore this invocation.");
            return;
        }

        boolean error = false;
        try {
            mediaPlayer.seekTo(msec);
        } catch (Exception e) {
            error = true;
            logException(e);
            reset();
        }
        if(!error) {
            // With notifyState false the state is left alone, so the player stays controllable
            // during the seek and onSeekComplete sends no SEEK_END.
            seekStage = 0;
            if(notifyState) {
                seekStage = MEDIA_SEEK_BEGIN;
                state = MEDIA_SEEK_BEGIN;
                notifyState2();
            }
            Log.i("MediaPlayer", "seekTo");
        }
    }

    /**
     * Reset ticker and media player.<br>
     * State is set to {@link #MEDIA_IDLE} and notified.
     */
    public synchronized void reset() {
        reset(false, true);
    }

    /**
     * Reset ticker and media player.<br>
     * See {@link #reset(boolean, boolean)}.
     */
    public synchronized void reset(boolean notifyState) {
        reset(notifyState, true);
    }

    /**
     * Reset ticker and media player.<br>
     * If {@code notifyState} is true, state is set to {@link #MEDIA_COMPLETED} without notification,<br>
     * otherwise state is set to {@link #MEDIA_IDLE} and notified.<br>
     * 
     * @param notifyState
     * @param resetTickCount
     */
    public synchronized void reset(boolean notifyState, boolean resetTickCount) {

        LogWriter.d("OksusuMediaPlayer", "reset() " + notifyState + ", " + resetTickCount);
        if(mediaPlayer == null) {
            LogWriter.d("OksusuMediaPlayer", "reset() mMediaPlayer is null.");
            return;
        }

        // reset job
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        trackInfos = null;
        lastFragmentResponse = null;
        lastManifestResponse = null;
        fragmentRetryCount = 0;

        // The per-stream fields above are cleared even on a released instance; only the ticker and
        // player work below is skipped.
        if(isReleased()) {
            LogWriter.d("OksusuMediaPlayer", "reset() mMediaPlayer is released.");
            return;
        }

        if(progressTicker != null) {
            progressTicker.stop();

            if(resetTickCount) {
                progressTicker.resetTickCount();
            }
        }

        resetStreamingInfo();

        Log.i("MediaPlayer", "reset");
        mediaPlayer.reset();

        paused = false;

        // notifyState true ends in MEDIA_COMPLETED with no callback. false ends in MEDIA_IDLE and
        // notifies. Neither state counts as prepared.
        if(notifyState) {
            state = MEDIA_COMPLETED;
        } else {
            state = MEDIA_IDLE;
            notifyState2();
        }
    }

    /**
     * Reset ticker and release media player.<br>
     * State is not checked before release and then set to {@link #MEDIA_IDLE}.
     */
    public synchronized void release() {

        LogWriter.d("OksusuMediaPlayer", "release()");

        // reset job
        if(progressTicker != null) {
            // The tick count is always reset here, unlike reset(), where resetTickCount decides.
            progressTicker.stop();
            progressTicker.resetTickCount();
        }
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        trackInfos = null;
        lastFragmentResponse = null;
        lastManifestResponse = null;
        fragmentRetryCount = 0;

        if(mediaPlayer != null) {
            mediaPlayer.reset();
            Log.i("MediaPlayer", "release");
            mediaPlayer.release();
        }

        resetStreamingInfo();

        state = MEDIA_IDLE;
        paused = false;
        context = null;
        lastPlayPosition = 0;

        // Listeners hear MEDIA_IDLE before they are dropped; nulling them first would lose this
        // final notification.
        notifyState2();

        stateListener = null;
        infoListener = null;
        errorListener = null;
        videoSizeListener = null;
        progressListener = null;

        // mediaPlayer stays non-null after release, so reset() relies on this flag to avoid
        // touching the released player.
        released = true;
    }

    public boolean isReleased() {
        LogWriter.d("OksusuMediaPlayer", "isReleased() " + released);
        return released;
    }

    public boolean setSpeed(int speed) {
        // Refused and left unchanged, returning false, when not controllable. The stored speed is
        // reset to 100 by prepareAsync.
        if(isControllable()) {
            mediaPlayer.setSpeed(speed);
            this.speed = speed;
            return true;
        }

        return false;
    }

    public int getSpeed() {
        return speed;
    }

    public int getBufferSize() {
        LogWriter.d("OksusuMediaPlayer", "getBufferSize() " + bufferSize);
        return bufferSize;
    }

    public int getBufferOccupied() {
        LogWriter.d("OksusuMediaPlayer", "getBufferOccupied() " + bufferOccupied);
        return bufferOccupied;
    }

    /** 현재 재생 중인 비디오 스트림의 비트레이트 */
    public int getStreamBandwidth() {
        LogWriter.d("OksusuMediaPlayer", "getStreamBandwidth() " + streamBandwidth);
        return streamBandwidth;
    }

    public int getDownloadBandwidth() {
        LogWriter.d("OksusuMediaPlayer", "getDownloadBandwidth() " + downloadBandwidth);
        return downloadBandwidth;
    }

    /**
     * @return ABR 비트레이트 타입 (not exists 인 경우 -1)
     */
    public int getABRStreamType() {
        LogWriter.d("OksusuMediaPlayer", "getABRStreamType() " + abrStreamType);
        return abrStreamType;
    }

    public int getLastVideoType() {
        LogWriter.d("OksusuMediaPlayer", "getLastVideoType() " + lastVideoType);
        return lastVideoType;
    }

    public long getLastBufferingDuration() {
        // Returns 0 unless both stamps are set and the end is later than the start. For example,
        // start 1000 and end 1800 give 800. While a new buffering period is still open, the start
        // is newer than the old end, so the result is 0.
        long duration =
                bufferingStartTime > 0 && bufferingEndTime > 0 && bufferingEndTime > bufferingStartTime ? bufferingEndTime - bufferingStartTime : 0;
        LogWriter.d("OksusuMediaPlayer", "getLastBufferingDuration() " + duration);
        return duration;
    }

    public long getMaxSeekToTime() {

        long time = 0;

        // Returns 0 while preparing, buffering or seeking, since the value is read only when
        // controllable.
        if(mediaPlayer != null && isControllable()) {
            time = mediaPlayer.getMaxSeekToTime();
        }

        LogWriter.d("OksusuMediaPlayer", "getMaxSeekToTime()", String.valueOf(time));
        return time;
    }

    private boolean isControllable() {
        // instance 가 null 이 아니고 prepared 이후이며 buffering, seek 진행 중이 아닐 때만 유효.
        boolean controllable = mediaPlayer != null && state >= MEDIA_PREPARED && state != MEDIA_BUFFERING_START && state != MEDIA_SEEK_BEGIN;
        LogWriter.d("OksusuMediaPlayer", "isControllableCondition() " + controllable);
        return controllable;
    }

    @Override
    public void onPrepared(com.lantalia.media.d mp) {
        eventLogger.logPrepared();

        // stop 된 상태에서 prepare 가 완료되면 다시 stop 한다.
        if(state == MEDIA_STOPPED) {
            stop();
        } else {
            state = MEDIA_PREPARED;
            duration = getDuration();
            // 보류된 볼륨 값이 있을 때만 적용한다.
            if(volumeLeft != -1 || volumeRight != -1) {
                setVolume(volumeLeft, volumeRight);
            }

            try {
                trackInfos = mp.getTrackInfo();
            } catch (Exception e) {
                e.printStackTrace();
                trackInfos = null;
            }

            String videoMimeType = getVideoMimeType();
            Log.i("MediaPlayer", "video type : " + videoMimeType);
            // AVC is the default when no video track or MIME type is known; HEVC is chosen only if
            // the MIME type contains "hevc" in any case.
            lastVideoType = VIDEO_TYPE_AVC;
            if(!TextUtils.isEmpty(videoMimeType) && videoMimeType.toLowerCase().contains("hevc")) {
                lastVideoType = VIDEO_TYPE_HEVC;
            }
        }

        // Both branches report the prepare start time. lastPlayPosition is cleared only after
        // listeners have been told.
        notifyStateChanged(prepareStartTime);

        // Cleared so that getProgressPercentage() does not use a position from before this
        // prepare.
        lastPlayPosition = 0;
    }

    @Override
    public boolean onInfo(com.lantalia.media.d mp, int what, int extra) {
        eventLogger.logInfo(what, extra, null);

        boolean ret = false;
        // The listener runs before the switch below, so it still sees the state from before this
        // event (for example, not yet MEDIA_BUFFERING_START).
        if(null != infoListener) {
            Long info = null;
            // 렌더링 시작 시 prepare 시작 시간을 함께 전달하고 초기화한다.
            if(what == MEDIA_INFO_VIDEO_RENDERING_START) {
                info = prepareStartTime;
                prepareStartTime = 0;
            }
            ret = infoListener.onInfo(StreamingPlayer.this, what, extra, info);
        }

        switch (what) {
            case 700:
                LogWriter.d("OksusuMediaPlayer", "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
            case 701:
                // buffering start
                state = MEDIA_BUFFERING_START;
                bufferingStartTime = System.currentTimeMillis();
                LogWriter.d("OksusuMediaPlayer", "MEDIA_BUFFERING_START");
                notifyState2();
                break;
            case 702:
                // buffering end
                state = MEDIA_BUFFERING_END;
                bufferingEndTime = System.currentTimeMillis();

                LogWriter.d("OksusuMediaPlayer", "MEDIA_BUFFERING_END");

                if(volumeLeft != -1 || volumeRight != -1) {
                    setVolume(volumeLeft, volumeRight);
                }

                notifyStateChanged(getLastBufferingDuration());

                // Buffering ends as MEDIA_BUFFERING_END first, then falls back to MEDIA_PAUSED
                // with a second notification if the user had paused, so a paused player does not
                // look like it is playing.
                if(isPaused()) {
                    state = MEDIA_PAUSED;
                    LogWriter.d("OksusuMediaPlayer", "MEDIA_PAUSED");
                    notifyState2();
                }

                break;
            case 704:
                bufferSize = extra;
                break;
            case 1000001:
                bufferOccupied = extra;
                break;
            case 1000002:
                downloadBandwidth = extra;
                break;
        }

        return ret;
    }

    @Override
    public void onSeekComplete(com.lantalia.media.d mp) {
        LogWriter.d("OksusuMediaPlayer", "onSeekComplete()");

        eventLogger.logSeekComplete(mp);

        // Only a seek started with notifyState true sets seekStage to MEDIA_SEEK_BEGIN, so only
        // such a seek gets a MEDIA_SEEK_END callback, with the current position as extra.
        if(seekStage == MEDIA_SEEK_BEGIN) {
            seekStage = MEDIA_SEEK_END;
            state = MEDIA_SEEK_END;
            notifyStateChanged(getCurrentPosition());
        }

        // Re-setting. The state value may be changed when there are time lags between another invocation.
        if(isPaused()) {
            state = MEDIA_PAUSED;
        } else {
            state = MEDIA_PLAYING;
        }

        if(volumeLeft != -1 || volumeRight != -1) {
            setVolume(volumeLeft, volumeRight);
        }
    }

    @Override
    public void onCompletion(com.lantalia.media.d mp) {
        LogWriter.d("OksusuMediaPlayer", "onCompletion()");
        eventLogger.logCompletion();

        if(progressTicker != null) {
            progressTicker.stop();
        }

        // prepared 되지 않은 상태에서의 완료는 무시한다.
        if(state < MEDIA_PREPARED) {
            LogWriter.w("OksusuMediaPlayer", "completed with not prepared state.");
            return;
        }

        state = MEDIA_COMPLETED;
        notifyState2();

    }

    @Override
    public boolean onError(com.lantalia.media.d mp, int what, int extra) {
        eventLogger.logError(what, extra);

        if(progressTicker != null) {
            progressTicker.stop();
        }

        // An error drops the state to MEDIA_IDLE with no state notification, so the player is
        // neither prepared nor controllable afterwards. The result is false when no listener is
        // set.
        state = MEDIA_IDLE;
        if(errorListener != null) {
            return errorListener.onError(StreamingPlayer.this, what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(com.lantalia.media.d mp, int width, int height) {
        eventLogger.logVideoSizeChanged(width, height);

        if(videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(StreamingPlayer.this, width, height);
        }
    }

    /**
     * Broadcast the latest state to the <stateListener>
     */
    private void notifyState2() {
        notifyStateChanged(null);
    }

    /**
     * Broadcast the latest state to the <stateListener>
     * 
     * @param extra
     *        extra information about the current media state
     */
    private void notifyStateChanged(Object extra) {
        if(stateListener != null) {
            LogWriter.d("OksusuMediaPlayer", Thread.currentThread().getName() + "::::notifyState() " + state);
            stateListener.onStateChanged(StreamingPlayer.this, state, extra);
        }
    }

    /**
     * 비디오 스트리밍 추가 변수 초기화
     */
    private void resetStreamingInfo() {
        LogWriter.w("OksusuMediaPlayer", "resetStreamingAdditionalInformation()");
        // Restores LD here, while prepareAsync sets -1. Which value callers see depends on the
        // last of the two to run.
        abrStreamType = ABR_STREAM_TYPE_LD;
        downloadBandwidth = 0;
        streamBandwidth = 0;
        bufferOccupied = 0;
        bufferSize = 0;

        bufferingEndTime = 0;
        bufferingStartTime = 0;
    }

    /**
     * {@link StreamingPlayer}의 메소드 수행도중 발생된 예외를 출력
     */
    private void logException(Exception e) {

        if(e == null) {
            return;
        }

        final Exception f_e = e;
        synchronized (f_e) {
            LogWriter.e("OksusuMediaPlayer", "Exception name : " + f_e.toString());
            LogWriter.e("OksusuMediaPlayer", "Exception message : " + f_e.getMessage());

            final StackTraceElement[] trace = f_e.getStackTrace();
            if(trace != null) {
                for (StackTraceElement element : trace) {
                    if(element == null) {
                        continue;
                    }
                    LogWriter.e("OksusuMediaPlayer", String.valueOf(element.toString()));
                }
            }
        }
    }

    /**
     * The index is sent without checking; a negative index clears the selection for that type.
     */
    public void selectTrack(int type, int index) {
        // 음수 index 는 선택 해제(null)로 전달한다.
        int[] tracks = index < 0 ? null : new int[]{index};
        try {
            mediaPlayer.selectTrack(type, tracks);
        } catch (Exception e) {
            logException(e);
        }
    }

    public com.lantalia.media.d.m[] getTrackInfos() {
        return trackInfos;
    }

    public com.lantalia.media.callback.FragmentCallback.FragmentResponse getLastFragmentResponse() {
        return lastFragmentResponse;
    }

    public int getFragmentRetryCount() {
        return fragmentRetryCount;
    }

    public void reConfigure(int displayIndex, TileSettings.DisplaySettings settings) {
        // Does nothing unless the player was built with TileSettings.
        if(mediaPlayer != null && mediaPlayer instanceof com.lantalia.media.f) {
            ((com.lantalia.media.f)mediaPlayer).reConfigureDisplay(displayIndex, settings);
        }
    }

    public void selectAudioTrack(int trackIndex) {
        // Does nothing unless the player was built with TileSettings.
        if(mediaPlayer != null && mediaPlayer instanceof com.lantalia.media.f) {
            ((com.lantalia.media.f)mediaPlayer).selectTrack(trackIndex);
        }
    }

    /** 비트레이트를 ABR 스트림 타입으로 변환 */
    private int toAbrStreamType(int bitrate) {
        // Ranges include the lower bound and exclude the upper one. For example, 800000 is SD,
        // 2500000 is FHD, and anything below 400000 (including 0) is ABR_STREAM_TYPE_UNKNOWN (-1).
        if(400 * 1000 <= bitrate && 800 * 1000 > bitrate) {
            return ABR_STREAM_TYPE_LD;
        }
        if(800 * 1000 <= bitrate && 1300 * 1000 > bitrate) {
            return ABR_STREAM_TYPE_SD;
        }
        if(1300 * 1000 <= bitrate && 2500 * 1000 > bitrate) {
            return ABR_STREAM_TYPE_HD;
        }
        if(2500 * 1000 <= bitrate) {
            return ABR_STREAM_TYPE_FHD;
        }

        return ABR_STREAM_TYPE_UNKNOWN;
    }

    /**
     * Updates lastPlayPosition only while prepared, so after stop or reset it keeps the last known
     * position, which getProgressPercentage() then uses.
     */
    private class ProgressTicker extends TimerTicker {
        @Override
        public void start(long delay) {
            // The position is taken once on start so that lastPlayPosition is current before the
            // first tick.
            if(isPrepared()) {
                lastPlayPosition = getCurrentPosition();
            }
            super.start(delay);
        }

        @Override
        public void onTick(int tickCount) {
            if(isPrepared()) {
                lastPlayPosition = getCurrentPosition();
                if(progressListener != null) {
                    progressListener.onMediaProgress(StreamingPlayer.this, tickCount);
                }
            }
        }
    }

    private class ManifestListener implements com.lantalia.media.callback.ManifestCallback {
        @Override
        public void onManifestRequest(com.lantalia.media.callback.ManifestCallback.ManifestRequest request) {
            if(eventLogger != null) {
                eventLogger.logManifestRequest(request);
            }
        }

        @Override
        public void onManifestResponse(com.lantalia.media.callback.ManifestCallback.ManifestResponse response) {
            // Jump and rewind checks need a previous response, a prepared player and live content.
            // The latest response is stored in every case.
            if(lastManifestResponse != null && response != null && isPrepared() && mediaPlayer.isLive()) {
                long prevFragmentSequence = lastManifestResponse.fragmentSequence;
                long currFragmentSequence = response.fragmentSequence;

                if(infoListener != null && prevFragmentSequence > 0 && currFragmentSequence > 0) {
                    // 라이브 manifest 의 fragment sequence 가 뒤로 가거나 크게 건너뛰면 알린다.
                    if((prevFragmentSequence - 1) > currFragmentSequence) {
                        LogWriter.d("OksusuMediaPlayer", "occur manifest rewind.");
                        infoListener.onInfo(StreamingPlayer.this, MEDIA_INFO_MANIFEST_REWIND, 0, null);
                    } else if(prevFragmentSequence + 2 < currFragmentSequence) {
                        LogWriter.d("OksusuMediaPlayer", "occur manifest jump.");
                        infoListener.onInfo(StreamingPlayer.this, MEDIA_INFO_MANIFEST_JUMP, 0, null);
                    }
                }
            }
            lastManifestResponse = response;

            if(eventLogger != null) {
                eventLogger.logManifestResponse(response);
            }
        }

        @Override
        public boolean onManifestError(com.lantalia.media.callback.ManifestCallback.ManifestResponse response, int errorCode, boolean canTryAgain) {
            if(eventLogger != null) {
                eventLogger.logManifestError(response, errorCode, canTryAgain);
            }
            return canTryAgain;
        }
    }

    private class FragmentListener implements com.lantalia.media.callback.FragmentCallback {

        @Override
        public void onFragmentRequest(com.lantalia.media.callback.FragmentCallback.FragmentRequest request) {
            if(eventLogger != null) {
                eventLogger.logFragmentRequest(request);
            }
        }

        @Override
        public void onFragmentResponse(com.lantalia.media.callback.FragmentCallback.FragmentResponse response) {
            if(eventLogger != null) {
                eventLogger.logFragmentResponse(response);
            }

            // video track
            if((response != null) && (response.trackType == 1)) {
                int prevBandwidth = streamBandwidth;
                streamBandwidth = response.bitrate;

                // The first video fragment only records its bitrate (previous value 0); a change
                // is reported only from the second one on. For example, 900000 then 1500000
                // reports ABR_STREAM_TYPE_HD.
                if((prevBandwidth > 0) && (prevBandwidth != streamBandwidth)) {
                    int abrType = toAbrStreamType(streamBandwidth);

                    eventLogger.logInfo(MEDIA_INFO_STREAM_BANDWIDTH_CHANGED, abrType, null);
                    if(null != infoListener) {
                        infoListener.onInfo(StreamingPlayer.this, MEDIA_INFO_STREAM_BANDWIDTH_CHANGED, abrType, null);
                    }

                    abrStreamType = abrType;
                }

            }
            lastFragmentResponse = response;
            // Any response clears the count, so it holds the retryable errors since the last
            // successful fragment.
            fragmentRetryCount = 0;
        }

        @Override
        public boolean onFragmentError(com.lantalia.media.callback.FragmentCallback.FragmentResponse response, int errorCode, boolean canTryAgain) {
            if(eventLogger != null) {
                eventLogger.logFragmentError(response, errorCode, canTryAgain);
            }

            if(canTryAgain) {
                // The retry decision is passed back unchanged; only the count is kept here.
                fragmentRetryCount++;
            }
            return canTryAgain;
        }
    }

    public static class Builder {

        private com.lantalia.media.PlayerConfig config;

        public Builder() {
            config = new com.lantalia.media.PlayerConfig();

            config.setInt("CUSTOM_PLAYER_CONFIGURATION2", 0);
            config.setInt("PLAYBACK_BUFFER_DURATION", 2500);
        }

        public Builder clientId(String clientId) {
            config.setString("CUSTOM_PLAYER_CONFIGURATION3", clientId);
            return this;
        }

        public Builder useAESEncryption(boolean useAESEncryption) {
            config.setBoolean("CUSTOM_PLAYER_CONFIGURATION1", useAESEncryption);
            config.setBoolean("ENABLE_RANGE_REQUEST_FOR_ENCRYPTED_CHUNK", useAESEncryption);
            return this;
        }

        public Builder maxBandwidth(int maxBandwidth) {
            config.setInt("CUSTOM_PLAYER_CONFIGURATION4", maxBandwidth);
            return this;
        }

        public Builder wideVineServerUrl(String wideVineServerUrl) {
            config.setString("DRM_WIDEVINE_SERVER_URL", wideVineServerUrl);
            return this;
        }

        public Builder wideVineCustomData(String widvineCustomData) {
            config.setString("DRM_WIDEVINE_CUSTOMDATA", widvineCustomData);
            return this;
        }

        public Builder dashLivePresentationDelay(int dashLivePresentationDelay) {
            config.setInt("LIVE_PRESENTATION_DELAY", dashLivePresentationDelay);
            return this;
        }

        /**
         * Returns the same config object each time, so Builder calls made after build() still
         * change a config that was already handed out.
         */
        public com.lantalia.media.PlayerConfig build() {
            return config;
        }
    }

}
