/*
 * Wraps a native streaming player with a Java control layer: the constructor creates and registers
 * a native instance, builds the environment, video and audio helpers (each asks for the current
 * handle through a callback), then starts a dedicated looper thread and blocks until that thread's
 * handler exists. Public start, stop and resolution calls only update shared configuration in
 * PlayerEnvironment and post messages to that handler, so DNS lookup, native start/stop and
 * restart logic all run on the play thread. Package-private on* methods forward events to the
 * registered listeners by posting to the main looper. A state enum held by the play thread decides
 * which requests still take effect, and release tears the native instance down and quits the
 * looper, so it must be the last call.
 */
package kr.co.obsaren.trsplayer;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;

@SuppressWarnings("unused")
public class TRSPlayer {
    static final String TAG = "TRSPlayer";

    /**
     * Default server port, used whenever the stream URL has no explicit port (URI.getPort()
     * returns -1).
     */
    private static final int TRS_PORT = 10353;
    /**
     * Set when stop() arrives while the play thread is still STARTING; playStartResult consumes
     * it, so the in-flight start finishes without turning the screen on, starting stats or
     * notifying the start listener.
     */
    private boolean isStopped = false;

    private OnPlayerInfoListener mInfoListener;
    private OnErrorListener mErrorListener;
    
    /**
     * Filled by setPublishingPointIdList; while it is still null, playStartResult reports a start
     * failure to the listener even when the native start succeeded.
     */
    private Resolution[] mResolutionList;
    
    /**
     * Same object as this, kept so anonymous callbacks and posted runnables can pass the player to
     * listeners.
     */
    private TRSPlayer thisPlayer;	
    /**
     * Native instance handle that every JNIInterface call is keyed on; release resets it to 0 only
     * when nativeDeleteInstance returns 0.
     */
    private long handle;

    private String mCurrentSessionId;

    /**
     * The native instance is registered with JNIInterface before the helpers are built, and the
     * callbacks read thisPlayer.handle on each call, so a later setHandle is visible to the
     * helpers.
     */
    public TRSPlayer(Context context, SurfaceHolder surfaceHolder) {
        long nativeHandle = JNIInterface.nativeNewInstance();
        JNIInterface.setPlayer(this, nativeHandle);
        handle = nativeHandle;
        thisPlayer = this;
        mContext = context;
        mSurfaceHolder = surfaceHolder;
        mMainHandler = new Handler(Looper.getMainLooper());
        mPlayerEnvironment = new PlayerEnvironment(mContext, new PlayerEnvironment.PlayerCallback() {
			@Override
			public long getHandle() {
				return thisPlayer.handle;
			}
		});

        mVideoPlayer = new VideoPlayer(new VideoPlayer.PlayerCallback() {
			@Override
			public long getHandle() {
				return thisPlayer.handle;
			}
		});
        
        // VideoPlayer is added as a SurfaceHolder.Callback, so it hears surface creation and
        // destruction after this point.
        if(mSurfaceHolder != null){
        	mSurfaceHolder.addCallback(mVideoPlayer);
        }
        
        mVideoPlayer.setSurface(mSurfaceHolder.getSurface());

        mAudioPlayer = new AudioPlayer(new AudioPlayer.PlayerCallback() {          
        	@Override
			public long getHandle() {
				return thisPlayer.handle;
			}
		});

        mStat = new Stat();
        mReporter = null;
        mFileLogger = null;

        // The thread creates its Looper and handler inside run(), so waitUntilReady must return
        // before getHandler is called; otherwise getHandler would still return null.
        playThread = new TRSPlayThread(mPlayerEnvironment, mAudioPlayer, mVideoPlayer, mStat);
        playThread.start();
        playThread.waitUntilReady();
        
        // The play thread keeps its own copy of the handle; setHandle on this class does not
        // update it, only this call and release do.
        playThread.setHandle(handle);
        
        // Environment, video and audio helpers all post to the same play-thread handler, so their
        // requests are serialized with start and stop.
        mThreadHandler = playThread.getHandler();
        mPlayerEnvironment.setHandler(mThreadHandler);
        mVideoPlayer.setHandler(mThreadHandler);
        mAudioPlayer.setHandler(mThreadHandler);
        
        // No screen listener can be registered yet, so only the SurfaceHolder's keep-screen-on
        // flag is cleared here.
        updateSurfaceScreenOn(false);
    }

    public void setOnPlayerStartListener(OnPlayerStartListener pListener) {
        mPlayerStartListener = pListener;
    }

    public void setOnPlayerStopListener(OnPlayerStopListener pListener) {
        mPlayerStopListener = pListener;
    }

    public void setOnPlayerInfoListener(OnPlayerInfoListener pListener) {
        this.mInfoListener = pListener;
    }

    public void setOnStatListener(OnStatListener pListener) {
        mStatListener = pListener;
    }

    public void setOnRenderStartListener(OnRenderStartListener pListener) {
        mRenderStartListener = pListener;
    }

    public void setOnScreenEventListener(OnScreenEventListener pListener) {
        mScreenEventListener = pListener;
    }

    public void setOnBufferingListener(OnBufferingListener pListener) {
        mBufferingListener = pListener;
    }

    public void setOnErrorListener(OnErrorListener pListener) {
        mErrorListener = pListener;
    }

    public void setOnInitializePlayerListener(OnInitializePlayerListener pListener) {
        mInitializePlayerListener = pListener;
    }
    
    public void setOnNetworkInfoListener(PlayerEnvironment.OnNetworkTypeChangedListener pListener) {
    	mPlayerEnvironment.mNetworkInfoListener = pListener;
    }
    
    public void setOnPhoneStateListener(PlayerEnvironment.OnPhoneStateListener pListener) {
    	mPlayerEnvironment.mPhoneStateListener = pListener;
    }
    
    public boolean isReady() {
        return playThread.getPlayState() == TRSPlayThread.TRSState.READY;
    }

    public boolean isPlaying() {
    	return playThread.getPlayState() == TRSPlayThread.TRSState.PLAY;
    }

    public void setSimulateLoss(double rate) {
        JNIInterface.nativeSetSimulateLoss(handle, rate);
    }

    public void setSurface(Surface surface, int w, int h) {
        if (mVideoPlayer != null) {
        	mVideoPlayer.setSurface(surface, w, h);
        }
    }
    
    /**
     * Returns false without remembering the volume when audio is not playing; the caller has to
     * set it again after playback starts.
     */
    public boolean setVolume(float leftVolume) {

        if (!isAudioPlaying()) {
            return false;
        }

        return mAudioPlayer.setVolume(leftVolume);
    }

    public void setVideoMIMETYPE(String type) {
        if (mVideoPlayer != null) {
        	mVideoPlayer.MIME_TYPE = type;
        }
    }
    public void setAudioMIMETYPE(String type) {
        if (mVideoPlayer != null) {
        	mAudioPlayer.MIME_TYPE = type;
        }
    }

    public String getUUID() {
        if (mContext == null)
            return "";

        return ReportBuffer.getUUID(mContext);
    }

    /**
     * Ignored unless the thread is in PLAY; during a start, the play thread's own changeDelay
     * applies the configured delay instead.
     */
    public synchronized void changeDelay(int msec) {

        if ( playThread.getPlayState() !=  TRSPlayThread.TRSState.PLAY) { return; }

        if (mAudioPlayer != null) {
            mAudioPlayer.setTargetDelay(msec);
        }
    }

    /**
     * Handled on the play thread, which calls toId on the resolution, so it must be non-null; it
     * is forwarded to native code whatever the current state.
     */
    public void changeResolution(Resolution resolution) {
    	
        mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_CHANGE_RESOLUTION, resolution));
        
    }

    /**
     * A repeated start for the URL already configured first drops any queued TRS_START, so
     * back-to-back calls collapse into one start. Configuration is written before the message is
     * posted, because playerStart reads URL, resolution, delay and ABR from the environment when
     * it runs.
     */
    public void start(String url, Resolution resolution, int delay, boolean abr, OnPlayerStartListener startListener ) {

        if (mPlayerEnvironment.getChannelUrl() !=null && mPlayerEnvironment.getChannelUrl().equals(url)) {
            mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_START,null);
        }
    	
    	mPlayerEnvironment.setPlayerEnvironment(resolution, delay);
    	mPlayerEnvironment.setChannelUrl(url);
    	mPlayerEnvironment.setAbrEnabled(abr);
    	mPlayerStartListener = startListener;
        try {
            mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_START));
        } catch (NullPointerException e) {
            Log.e(TAG, "handler is null");
        }
    }

    public void stop() {
        stop(null);
    }

    /**
     * Interrupts and drops the stats thread, then purges every queued control message before
     * posting TRS_STOP, so a pending start or restart cannot run after the stop. The listener
     * argument replaces the previous stop listener, and null clears it.
     */
    public void stop(OnPlayerStopListener stopListener) {

    	if ( playThread.getPlayState() ==  TRSPlayThread.TRSState.STARTING ) {
    		isStopped = true;
    	}

        mPlayerStopListener = stopListener;

        try {
            if (mStatUpdateThread != null) {
                mStatUpdateThread.interrupt();
                mStatUpdateThread = null;
            }
            removeAllMessage();
            mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_STOP));

        } catch (NullPointerException e) {
            Log.e(TAG, "handler is null");
        }
    }

    /**
     * Passing null as the object removes every queued message with that code; TRS_RELEASE is the
     * one code left in the queue.
     */
    private void removeAllMessage() {
        mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_STOP, null);
        mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_START,null);
        mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_CHANGE_RESOLUTION,null);
        mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_SESSION_ERROR,null);
        mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_UNDERFLOW,null);
        mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_RESTART,null);
    }
    
    /**
     * DESTROY is set first, so a TRS_STOP that is still processed returns without touching native
     * code. Native teardown then runs on the calling thread, not through TRS_RELEASE. Quitting the
     * looper discards any remaining messages, and the play thread's run() then clears its handler.
     */
    public void release() {
    	
    	try{
            playThread.setState(TRSPlayThread.TRSState.DESTROY);
            
            mPlayerEnvironment.stopUpdateCellMonitor();
            mPlayerEnvironment.stopUpdateLocation();
            updateSurfaceScreenOn(false);
            if (mSurfaceHolder != null) {
            	mVideoPlayer.setSurface(null);
            	mSurfaceHolder.removeCallback(mVideoPlayer);
            }
            
            removeAllMessage();
            if (mStatUpdateThread != null) {
                mStatUpdateThread.interrupt();
                mStatUpdateThread = null;
            }
            mThreadHandler.getLooper().quit();
            
            JNIInterface.nativeRelease(handle);
            JNIInterface.removePlayer(handle);
        	// The handle is only zeroed when deletion reports 0; otherwise this object keeps the
        	// old value while the play thread's copy is set to 0 below.
        	if(JNIInterface.nativeDeleteInstance(handle) == 0) {
        		handle = 0;
        	}
            mPlayerEnvironment.releaseConnectionReceiver();
            playThread.setHandle(0);
            
        } catch (NullPointerException e) {
            Log.e(TAG, "handler is null");
        }
    }

    // -------------------------------------------------------
    // start() 수행시 호출
    void onCheckVideoCodecByUrlBeforePlay( final String url) {
        // mMainHandler is always built on the main looper, so the looper check passes whenever a
        // listener is set. The same pattern appears in the other callbacks.
        if (mInitializePlayerListener != null) {
            if (mMainHandler.getLooper() == Looper.getMainLooper()) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mInitializePlayerListener.onCheckVideoCodecByUrlBeforePlay(url);
                    }
                });
            }
        }
    }

    // -------------------------------------------------------
    void onPlayerBufferChanged(final int msec) {
        if (mInfoListener != null) {
            if (mMainHandler.getLooper() == Looper.getMainLooper()) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener field is read again inside the runnable; if it was cleared
                        // after posting, the NullPointerException is caught and logged.
                        try {
                        	mInfoListener.onPlayerBufferChanged(msec);
                        } catch (NullPointerException e) {
                            Log.e(TAG, "infoListener is null");
                        }
                    }
                });
            }
        }
    }
   
    // -------------------------------------------------------
    
    void onError(final int arg1, final int arg2) {
        
    	// A category of 2 (Error.SERVER) with detail SESSION is never shown to the error listener.
    	// While playing it becomes TRS_SESSION_ERROR, which the play thread handles with
    	// playerRestartFirst; in any other state it is dropped.
    	if ( arg1 == 2 && arg2 == Error.SESSION ) {
    		if (playThread.getPlayState() == TRSPlayThread.TRSState.PLAY) {
            		mMainHandler.post(new Runnable() {
                		@Override
                		public void run() {
                			mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_SESSION_ERROR));
                		}
            		});
        	}
        	return;
        }

        if (mErrorListener != null) {
            if (mMainHandler.getLooper() == Looper.getMainLooper()) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                        	mErrorListener.onError(arg1, arg2);         
                        } catch (NullPointerException e) {
                            Log.e(TAG, "errorListener is null");
                        }
                    }
                });
            }
        }
    }

    // -------------------------------------------------
    void onSourceVideoChanged(final int width, final int height) {
        if (mInfoListener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	mInfoListener.onSourceVideoChanged(width, height);
                    } catch (NullPointerException e) {
                        Log.e(TAG, "infoListener is null");
                    }
                }
            });
        }
    }

    // -------------------------------------------------------
    void onSourceAudioChanged(final int hz, final int channel) {
        if (mInfoListener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	mInfoListener.onSourceAudioChanged(hz, channel);
                    } catch (NullPointerException e) {
                        Log.e(TAG, "infoListener is null");
                    }
                }
            });
        }
    }

    // -------------------------------------------------------
    void onAdaptiveBitrateWillChange(final int pubpointId) {
        if (mInfoListener != null) {
            // Resolution.fromId maps an unknown id to minimumResolution, so the environment and
            // the listener receive that fallback rather than NONE. The environment is updated only
            // inside this branch, that is, when an info listener is set.
            mPlayerEnvironment.setResolution(Resolution.fromId(pubpointId)); 
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	mInfoListener.onAdaptiveBitrateChanged(Resolution.fromId(pubpointId));
                    } catch (NullPointerException e) {
                        Log.e(TAG, "infoListener is null");
                    }
                }
            });
        }
    }

    // -------------------------------------------------------
    void onVideoRenderStarted() {
        if (mRenderStartListener != null) {
            // Startup time is measured on the calling thread before posting, so main-thread delay
            // is not included; for example, a start stamped at 1000 ms and a first frame at 1850
            // ms report 850.
            final long startupTime = JNIInterface.nativeGetCurrentMsec() - playThread.getStartTime();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	mRenderStartListener.onVideoRenderStarted(
                                thisPlayer, startupTime);
                    } catch (NullPointerException e) {
                        Log.e(TAG, "renderStartListener is null");
                    }
                }
            });
        }
    }

    // -------------------------------------------------------
    void onAudioRenderStarted() {
        if (mRenderStartListener != null) {
            final long startupTime = JNIInterface.nativeGetCurrentMsec() - playThread.getStartTime();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	mRenderStartListener.onAudioRenderStarted(
                                thisPlayer, startupTime);
                    } catch (NullPointerException e) {
                        Log.e(TAG, "renderStartListener is null");
                    }
                }
            });
        }
    }

    // -------------------------------------------------------

    void onTempoChanged(final double newFPS) {
        if (mInfoListener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	mInfoListener.onTempoChanged(newFPS);
                    } catch (NullPointerException e) {
                        Log.e(TAG, "infoListener is null");
                    }
                }
            });
        }
    }


    // -----------------------------------------------------------
    // ready video surface
    void onReadyRenderer(final int srcWidth, final int srcHeight) {
        if (mScreenEventListener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                	// Unlike the other forwarders, this runnable has no NullPointerException guard
                	// around the listener call.
                	mScreenEventListener.onReadyRenderer(srcWidth, srcHeight);
                }
            });
        }
    }

    // -----------------------------------------------------------
    // call by player
    void onStartBuffering() {

        if (mBufferingListener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	mBufferingListener.onStartBuffering();
                    } catch (NullPointerException e) {
                        Log.e(TAG, "bufferingListener is null");
                    }
                }
            });
        }
    }

    void onStopBuffering() {

        if (mBufferingListener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	mBufferingListener.onStopBuffering();
                    } catch (NullPointerException e) {
                        Log.e(TAG, "bufferingListener is null");
                    }
                }
            });
        }
    }


    // ------------------------------------------------------------------------
    // callback by PlayThread
    public void playStartResult(final boolean startResult) {
    	// A failed start while RESTART blocks the calling thread for 100 ms and then posts
    	// TRS_RESTART through the main thread, so the play thread runs playerRestartAgain.
    	if ( playThread.getPlayState() == TRSPlayThread.TRSState.RESTART && !startResult) {
            sleep(100,0); //0.1sec

            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_RESTART));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        
    	} else {
    		// The state is set to PLAY even after a failed start, because playerStop returns early
    		// in READY; this way the TRS_STOP queued by stop() still runs nativeStopPlay and
    		// reports the stop.
    		if (isStopped) {
    			isStopped = false;
    			playThread.setState(TRSPlayThread.TRSState.PLAY);
    			
    		} else {
    	    	// The state becomes PLAY whatever the result; the screen flag and stats thread are
    	    	// started only on success.
    	    	playThread.setState( TRSPlayThread.TRSState.PLAY);
    	        if ( startResult == true ) {
    	            updateSurfaceScreenOn(true);
    	            startUpdateStat();
    	        } 

    	        if (mPlayerStartListener != null) {

    	            mMainHandler.post(new Runnable() {
    	                @Override
    	                public void run() {
    	                    // onPlayerStarted also requires a resolution list; a success without
    	                    // one is reported as onPlayerStartFailed.
    	                    if (startResult == true && mResolutionList != null) {
    	                        mPlayerStartListener.onPlayerStarted(
    	                                thisPlayer, mPlayerEnvironment.getChannelUrl(), mResolutionList, mPlayerEnvironment.getResolution());
    	                    } else {
    	                        mPlayerStartListener.onPlayerStartFailed(thisPlayer, mPlayerEnvironment.getChannelUrl());
    	                    }
    	                }
    	            });
    	        }
    		}
        }
    }

    public void playStopResult() {

        updateSurfaceScreenOn(false);

        // Stops reported while RESTART come from internal recovery, so the stop listener is not
        // called for them.
        if (playThread.getPlayState() != TRSPlayThread.TRSState.RESTART) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPlayerStopListener != null) {
                        mPlayerStopListener.onPlayerStopped(thisPlayer);
                    }
                }
            });
        }
        // Blocks the calling thread for 700 ms after every stop report, including restarts.
        sleep(700,0); //0.7sec
    }

    // ------------------------------------------------------------------------
    
    void setPublishingPointIdList(int[] idList) {
    	
        // Each id is mapped through Resolution.fromId, so unknown ids become minimumResolution; a
        // null array throws.
        mResolutionList = new Resolution[idList.length];

        for (int i = 0; i < idList.length; ++i) {
        	mResolutionList[i] = Resolution.fromId(idList[i]);
        }
    }
    // -------------------------------------------------------------------------
    // local functions

    // thread
    private void startUpdateStat() {

    	// Runs only in PLAY. It starts the cell and location monitoring that stopUpdateStat on the
    	// play thread later stops.
    	if ( playThread.getPlayState() !=  TRSPlayThread.TRSState.PLAY) { return; }
    	
    	mPlayerEnvironment.startUpdateCellMonitor();
    	mPlayerEnvironment.startUpdateLocation();

        // Every 500 ms tick posts one main-thread update. While playing, every 10th tick sets
        // needsReport (every 5 s) and counts one report, and every 12th report sets isLong: tick
        // 10 gives longTermCount 1, and tick 120 reaches 12, marks isLong and resets it. The
        // counters are only changed inside the posted runnables, on the main thread.
        mStatUpdateThread = new Thread() {
            final int SHORT_TERM_STAT_INTERVAL_MILLISECONDS = 500;
            final int LONG_TERM_STAT_INTERVAL_COUNT = 10;
            final int REPORT_STAT_INTERVAL_COUNT = 12;
            int shortTermCount = 0;
            int longTermCount = 0;

            @Override
            public void run() {

                while (true) {
                    if (isInterrupted()) break;
                    // An interrupt during sleep clears the interrupt flag and sleep() swallows it,
                    // so isInterrupted() can miss a stop; this identity check ends the loop once
                    // stop or release has set the field to null or replaced the thread.
                    if (mStatUpdateThread != this) break;
                    if (mStat == null) break;

                    TRSPlayer.this.sleep(SHORT_TERM_STAT_INTERVAL_MILLISECONDS, 0);

                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean needsReport = false;
                            boolean isLong = false;
                            
                            if ( isPlaying() ) {
                                needsReport = ++shortTermCount >= LONG_TERM_STAT_INTERVAL_COUNT;
                                if (needsReport) {
                                    shortTermCount = 0;
                                    
                                    ++longTermCount;

                                }
                                isLong = longTermCount >= REPORT_STAT_INTERVAL_COUNT ;
                                if (isLong) {
                                    longTermCount = 0;
                                }
                            } 

                            // mStat is filled in place on every tick; the flag passed tells the
                            // native side whether this tick is a report tick.
                            JNIInterface.nativeGetStat(handle, mStat, needsReport);
                            
                            if (mFileLogger != null) {
                            	mFileLogger.addStat(mStat);
                            }

                            if (mStatListener != null) {
                            	mStatListener.onShortTermStatUpdated(mStat);
                            }

                            
                            if ( needsReport == true && mReporter != null ) {
                            	mReporter.addStat(mStat, isLong);
                            }
                        }
                    });
                }

                // send final data
                JNIInterface.nativeGetStat(handle, mStat, true);               
                if (mReporter != null)  {
                	mReporter.addStat(mStat, true);
                }

                if (mFileLogger != null) {
                	mFileLogger.addStat(mStat);
                	mFileLogger.close();   
                }
            }
        };
        mStatUpdateThread.start();
    }    

    void setSessionId(String sessionId) {
        mCurrentSessionId = sessionId;
    }

    String getCurrentSessionId() {
        return mCurrentSessionId;
    }

    String getCurrentChannelUrl() {

        return mPlayerEnvironment.getChannelUrl();
    }

    Resolution getCurrentResolution() {

        return mPlayerEnvironment.getResolution();
    }

    int getCurrentENBId() {
        return mPlayerEnvironment.getCurrentENBId();
    }

    int getCurrentCellId() {
        return mPlayerEnvironment.getCurrentCellId();
    }

    int getCurrentPhysicalCellId() {
        return mPlayerEnvironment.getCurrentPhysicalCellId();
    }

    Location getCurrentLocation() {
        return mPlayerEnvironment.getCurrentLocation();
    } 

    String getCurrentNetworkType() {
        return mPlayerEnvironment.getCurrentNetworkType();
    }

    int getCurrentSignalStrength() {

        return mPlayerEnvironment.getCurrentSignalStrength();
    }

    String getPhoneNumber() {

        return mPlayerEnvironment.getPhoneNumber();
    }

    String getDeviceName() {

        return mPlayerEnvironment.getDeviceName();
    }

    /**
     * Blocks the calling thread for 700 ms before starting video output.
     */
    void startVideoPlayer() {
        if (mVideoPlayer != null) {
            sleep(700,0); //0.7 sec
            mVideoPlayer.start();
        }
    }

    void stopVideoPlayer() {
        if (mVideoPlayer != null) {
        	mVideoPlayer.stop();
        }
    }
   
    boolean isVideoPlaying() {
        return mVideoPlayer != null && mVideoPlayer.isPlaying();
    }

    void startAudioPlayer() {
        if (mAudioPlayer != null) {
        	mAudioPlayer.start();
        }
    }

    void stopAudioPlayer() {
        if (mAudioPlayer != null) {
        	mAudioPlayer.stop();
        }
    }
    
    boolean isAudioPlaying() {
        return mAudioPlayer != null && mAudioPlayer.isPlaying();
    }


    /**
     * Ignored unless playing. Otherwise it posts TRS_UNDERFLOW through the main thread, and the
     * play thread treats it like a session error (playerRestartFirst).
     */
    void onAudioUnderflow() {
        if ( playThread.getPlayState() !=  TRSPlayThread.TRSState.PLAY) { return; }
    	mMainHandler.post(new Runnable() {
            @Override
            public void run() {
            	mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_UNDERFLOW));
            }
        });
    }

    /**
     * Returns 0 when there is no audio player.
     */
    long getTempoDelayUsec() {
        if (mAudioPlayer != null) {
            return mAudioPlayer.getTempoDelayUsec();
        }
        return 0;
    }
    
    void setHandle(long nativeHandle) {
    	handle = nativeHandle;
    }
   

    /**
     * Runs on the calling thread; the screen listener is called directly here, not posted to the
     * main looper.
     */
    private void updateSurfaceScreenOn(boolean on) {
        if (mSurfaceHolder != null) {
        	mSurfaceHolder.setKeepScreenOn(on);
        }
        if (mScreenEventListener != null) {
        	mScreenEventListener.onKeepScreenOn(on);
        }
    }


    /**
     * nanos is multiplied by 1000 before Thread.sleep, which accepts 0–999999, so it only works
     * for 0–999. Returns false when interrupted, and either path leaves the interrupt flag
     * cleared.
     */
    private boolean sleep(long millis, int nanos) {
    	int mNanos = nanos * 1000;
        try {
            Thread.sleep(millis, mNanos);
        } catch (InterruptedException e) {
            Log.d(TAG, "sleep() Error " + e.toString());
            return false;
        }
        if (Thread.interrupted()) {
            Log.d(TAG, "sleep, thread interrupted");
            return false;
        }
        return true;
    }

    public boolean selectAudioTrack(int trackseq) {
    	return mAudioPlayer.selectTrack(trackseq);
    }

    public int getMaxCountOfAudioTrack() {
    	return mAudioPlayer.getMaxCountOfAudioTrack();
    }

    public int getSelectedAudioAssetId() {
        return mAudioPlayer.getSelectedAudioAssetId();
    }

    private Handler mMainHandler;
    private TRSPlayThread playThread;
    private Handler mThreadHandler;

    private PlayerEnvironment mPlayerEnvironment;

    private VideoPlayer mVideoPlayer;
    private AudioPlayer mAudioPlayer;
    private OnPlayerStartListener mPlayerStartListener;
    private OnPlayerStopListener mPlayerStopListener;  
    
    private OnStatListener mStatListener;
    
    private Thread mStatUpdateThread;

    private OnRenderStartListener mRenderStartListener;
    private OnInitializePlayerListener mInitializePlayerListener;
    private OnScreenEventListener mScreenEventListener;
    private OnBufferingListener mBufferingListener;
    
    
    private Stat mStat;
    private Reporter mReporter;
    private FileLogger mFileLogger;
    
    private Context mContext;
    
    private SurfaceHolder mSurfaceHolder;

    static final int MAX_DELAY = 10500;

    static boolean useLocationPermission = false;
    static boolean useStatFileLogging = false;
	
	@Deprecated
    public void prepare(){}
    @Deprecated
    public void destroy(){}
    /**
     * Fallback that Resolution.fromId returns for any id not in the enum; SD unless changed.
     */
    static Resolution minimumResolution = Resolution.SD;

    public static interface OnErrorListener {
        void onError(int what, int extra);
    }

    public static interface OnBufferingListener {
        void onStartBuffering();

        void onStopBuffering();
    }

    public static interface OnScreenEventListener {
        void onKeepScreenOn(boolean on);

        void onReadyRenderer(int srcWidth, int srcHeight);
    }

    public static interface OnRenderStartListener {
        void onAudioRenderStarted(TRSPlayer trsPlayer, long startupTime);

        void onVideoRenderStarted(TRSPlayer trsPlayer, long startupTime);
    }

    public static interface OnInitializePlayerListener {
        void onCheckVideoCodecByUrlBeforePlay(String url);
    }

    public static interface OnPlayerInfoListener {
        void onSourceVideoChanged(int width, int height);

        void onSourceAudioChanged(int hz, int channel);

        void onAdaptiveBitrateChanged(Resolution resolution);

        void onPlayerBufferChanged(int msec);
        void onTempoChanged(double fps);
    }
    
    public static interface OnPlayerStartListener {
        void onPlayerStarted(TRSPlayer trsPlayer, String url, Resolution[] resolutions, Resolution defaultResolution);

        void onPlayerStartFailed(TRSPlayer trsPlayer, String url);
    }
    
    public static interface OnStatListener {
       	void onShortTermStatUpdated(Stat stat);
    }
    
    public static interface OnPlayerStopListener {
        void onPlayerStopped(TRSPlayer trsPlayer);
    }

    /**
     * Ids run from 0 (FHD) to 4 (AUDIO), with NONE as -1. fromId does a linear search: fromId(-1)
     * gives NONE, while fromId(7) gives minimumResolution.
     */
    public enum Resolution {
        NONE(-1),
        FHD(0),
        HD(1),
        SD(2),
        LD(3),
        AUDIO(4);

        private final int id;

        Resolution(int id) { this.id = id; }
        public int toId() { return id; }

        public static Resolution fromId(int id) {
            for (Resolution type : values()) {
                if (type.toId() == id) {
                    return type;
                }
            }
            return minimumResolution;
        }
    };

    /**
     * The first three codes are categories passed as the first onError argument; the four-digit
     * codes are details grouped by thousands (1xxx media, 2xxx server, 3xxx player).
     */
    public static class Error {
        public static final int STOP_REQUIRED = 1;
        public static final int SERVER = 2;
        public static final int PLAYER = 3;

        public static final int BLOCKED = 2001;
        public static final int SESSION = 2002;


        public static final int DECODER = 1001;
        public static final int SYNC = 1002;
        public static final int UNSUPPORTED = 1003;

        public static final int ALREADY_PLAY = 3001;
        public static final int UNKNOWN_HOST = 3002;
        public static final int CANNOT_CONNECTED = 3003;
        public static final int NO_MEMORY = 3004;
    	public static final int END_RESTART = 3005;
    };
    
    /**
     * check() returns BLOCKED for decoder, sync, unsupported, blocked, host, connection and memory
     * errors, and RETRY for anything else; for example, SESSION (2002) gives RETRY.
     */
    private static class ErrorHandleForRetry {
        static final int BLOCKED = 1;
        static final int RETRY = 2;

        static int check(int error) {
            switch (error) {
                case Error.SYNC:
                case Error.DECODER:
                case Error.UNSUPPORTED:

                case Error.BLOCKED:

                case Error.UNKNOWN_HOST:
                case Error.CANNOT_CONNECTED:
                case Error.NO_MEMORY:
                    return BLOCKED;

                default:
                    return RETRY;
            }
        }
    }

    /**
     * Looper thread that owns the playback state machine: READY after the constructor's handshake,
     * STARTING while a start runs, then PLAY. A session error or underflow moves PLAY to RESTART,
     * which returns to PLAY on success or to READY after the retry limit; release sets DESTROY.
     * The state field is read from other threads without locking.
     */
    private static class TRSPlayThread extends Thread {

        public enum TRSState {
    	  CREATE,
    	  READY,
    	  STARTING,
    	  PLAY,
    	  RESTART,
    	  DESTROY
        }
        private TRSState state;
  
        /**
         * Start attempts within the current restart episode; it is 1 after a failed
         * playerRestartFirst and goes back to 0 on any successful restart.
         */
        private int restartCount;
        private final int MAX_RESTART_COUNT = 3;
        
        // consecutive restarts since the last successful start
        private int firstRestartCount;

        private PlayerEnvironment mPlayerEnvironment;

        private AudioPlayer mAudioPlayer;
        private VideoPlayer mVideoPlayer;
        private Stat mStat;
    	private long mPlayStartTimeStamp;
        private boolean mAbrEnabled;
	
        private TRSPlayHandler mHandler;
      
    	/**
    	 * mLock and mReady form the handshake between run() and waitUntilReady().
    	 */
    	private final Object mLock = new Object();
    	private volatile boolean mReady = false;
    	
    	private long nativeHandle;
    	
        @Override
        public void run() {

            // Looper.prepare must come first so the handler created next is bound to this thread's
            // queue.
            Looper.prepare();

            mHandler = new TRSPlayHandler(this);
            
            this.state = TRSState.CREATE;
            
            // mReady is set and notified only after mHandler is assigned, so a woken
            // waitUntilReady never sees a null handler.
            synchronized(mLock) {
            	mReady = true;
            	mLock.notify();
            }
            
            Looper.loop();
            
            // Reached after the looper quits in release; the handler reference is cleared under
            // the same lock.
            synchronized(mLock) {
            	mReady = false;
            	mHandler = null;
            }
        }
        
        public TRSState getPlayState() {
            return state;
        }

        public void setState(TRSState state) {
            this.state = state;
        }
        
        public long getStartTime() {
        	return mPlayStartTimeStamp;
        }
        
        public void setHandle(long handle) {
        	nativeHandle = handle;
        }
        
        public TRSPlayHandler getHandler() {
        	return mHandler;
        }
        
        /**
         * The while loop covers spurious wakeups, and interrupted waits are logged and retried.
         * READY is set on the caller's thread, replacing the CREATE set in run().
         */
        public void waitUntilReady() {
            synchronized(mLock) {
                while(!mReady) {
                    try {
                    	mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                this.state = TRSState.READY;
            }
        }
        
    
        
    	private static class TRSPlayHandler extends Handler {

    		public static final int TRS_START = 1;
    		public static final int TRS_STOP = 2;
    		public static final int TRS_SESSION_ERROR = 3;
    		public static final int TRS_UNDERFLOW = 4;
    		public static final int TRS_CHANGE_RESOLUTION = 5;
    		public static final int TRS_RESTART = 6;
    		public static final int TRS_RELEASE = 7;
    		
    		/**
    		 * A weak reference, so the handler does not keep the thread reachable; messages that
    		 * arrive after it is collected are ignored.
    		 */
    		private WeakReference<TRSPlayThread> mWeakTRSPlayThread;
    		
    		public TRSPlayHandler(TRSPlayThread playThread) {
    			mWeakTRSPlayThread = new WeakReference<TRSPlayThread>(playThread);
    		}
    		
    		
			@Override
    		public void handleMessage(Message msg) {
                int what = msg.what;
                TRSPlayThread tPlayThread = mWeakTRSPlayThread.get();

                if (tPlayThread == null) {
                	return;
                }
                
                switch(what) {
                	case TRS_START:
                		tPlayThread.playerStart();
                		break;
                	case TRS_STOP:
                		tPlayThread.playerStop();
                		break;
                	case TRS_SESSION_ERROR:
                		// Session errors and audio underflow share the same first-restart path.
                		tPlayThread.playerRestartFirst();
                		break;
                	case TRS_RESTART:
                		tPlayThread.playerRestartAgain();
                		break;
                	case TRS_UNDERFLOW:
                		tPlayThread.playerRestartFirst();
                		break;
                	case TRS_CHANGE_RESOLUTION:
                		tPlayThread.changeResolution((Resolution) msg.obj);
                		break;
                	case TRS_RELEASE:
                		tPlayThread.playerRelease();
                		break;
                	default:
                		break;
                }
    		}
    	}
    
        public TRSPlayThread(PlayerEnvironment env, AudioPlayer aPlayer, VideoPlayer vPlayer, Stat stat) {
            restartCount = 0;
            firstRestartCount = 0;
            state = TRSState.CREATE;
            mPlayerEnvironment = env;
            mAudioPlayer = aPlayer;
            mVideoPlayer = vPlayer;
            mStat = stat;
             
        }
        
        /**
         * A failed start stops native play and goes back to READY. A successful one resets
         * firstRestartCount, so the restart budget is counted again from the last successful user
         * start. The result goes back through JNIInterface under this thread's handle copy.
         */
        void playerStart() {
        	
        	this.state = TRSState.STARTING;
        	
            Log.d(TAG, "[TRSPlayer] START url = "+mPlayerEnvironment.getChannelUrl());
            boolean startResult = _start(mPlayerEnvironment.getChannelUrl(), mPlayerEnvironment.getResolution(), mPlayerEnvironment.getDelay(), mPlayerEnvironment.isAbrEnabled());

	        if (startResult == false) {
	        	JNIInterface.nativeStopPlay(nativeHandle);
	            
	            this.state = TRSState.READY;
	            
	        } else {
	        	firstRestartCount = 0;
	        }
	        
	        JNIInterface.playStartResult(nativeHandle, startResult);
        }
        
        void playerStop() {
            
        	// Requests in CREATE, DESTROY or READY do nothing: no native stop and no stop report.
        	if (state == TRSState.CREATE || state == TRSState.DESTROY) {
            	
                return;
        	} else if (this.state == TRSState.READY) {
        		
                return;
        	} 

            Log.d(TAG, "[TRSPlayer] STOP");
            
            
            if ( this.state == TRSState.RESTART) {
	            // restartCount is 1 only when playerRestartFirst's own attempt failed; native play
	            // was already stopped there, so this only clears buffering and returns to READY
	            // without a stop report. After playerRestartAgain has run (count 2 or 3), the code
	            // falls through to the full stop.
	            if (restartCount == 1) {
	 
	                this.restartCount = 0;
	                firstRestartCount = 0;
	                
	                JNIInterface.onStopBuffering(nativeHandle);
	                
	                this.state = TRSState.READY;
	                
	                return;
	            }
			}
        	
            stopUpdateStat();
            
            JNIInterface.nativeStopPlay(nativeHandle);
            
            this.state = TRSState.READY;
            
            JNIInterface.playStopResult(nativeHandle);
        }
        
        
        /**
         * Runs only from PLAY. RESTART is set before the stop is reported, so the stop report
         * reads the RESTART state.
         */
        synchronized void playerRestartFirst() {
        	
        	if (state != TRSState.PLAY) {
        		
                return;
        	}

        	this.state = TRSState.RESTART;
            this.firstRestartCount++;
            this.restartCount++;
            
            stopUpdateStat();
            
            JNIInterface.nativeStopPlay(nativeHandle);
            
            JNIInterface.playStopResult(nativeHandle);
           
            Log.d(TAG, "[TRSPlayer] first Restart count = " + this.firstRestartCount);
            
	        // firstRestartCount is reset only by a successful playerStart, so three restarts since
	        // then (even ones that recovered) stop playback: the counts reach 1, 2, 3, and on 3
	        // the player goes to READY and reports END_RESTART.
	        if (firstRestartCount >= MAX_RESTART_COUNT) {
	        	restartCount = 0;
	        	firstRestartCount = 0;
	        	
	        	this.state = TRSState.READY;
	        	
	        	JNIInterface.onError(nativeHandle, Error.PLAYER, Error.END_RESTART);
	        	
	 	        return;
	        }
	        
	        JNIInterface.onStartBuffering(nativeHandle);
	            
            Log.d(TAG, "[TRSPlayer] RESTART first url = "+mPlayerEnvironment.getChannelUrl());
            boolean startResult = _start(mPlayerEnvironment.getChannelUrl(), mPlayerEnvironment.getResolution(), mPlayerEnvironment.getDelay(), mPlayerEnvironment.isAbrEnabled());
            
            if (startResult == true) {
            	restartCount = 0;
            	
            	JNIInterface.onStopBuffering(nativeHandle);
            	
            	this.state = TRSState.PLAY;
            }
            JNIInterface.playStartResult(nativeHandle, startResult);
        }
        
        /**
         * After a failed first attempt restartCount is 1, so this retries at counts 2 and 3; the
         * next TRS_RESTART finds 3 < 3 false and gives up. That makes three attempts in total. A
         * TRS_RESTART arriving after the state has left RESTART also lands in the give-up branch
         * and reports END_RESTART.
         */
        void playerRestartAgain() {
        	
        	if ( this.restartCount < MAX_RESTART_COUNT && this.state == TRSState.RESTART) {
	            this.restartCount++;
	            
	            Log.d(TAG, "[TRSPlayer] RESTART again url = "+mPlayerEnvironment.getChannelUrl());
	            boolean startResult = _start(mPlayerEnvironment.getChannelUrl(), mPlayerEnvironment.getResolution(), mPlayerEnvironment.getDelay(), mPlayerEnvironment.isAbrEnabled());
	
	            if (startResult == true) {
	            	
	            	this.restartCount = 0;
	            	  
	            	JNIInterface.onStopBuffering(nativeHandle);
	            	
	            	this.state = TRSState.PLAY;
	            }
	            
	            JNIInterface.playStartResult(nativeHandle, startResult);
	     
			} else {
				
				this.restartCount = 0;
				
				this.state = TRSState.READY;
            	
				JNIInterface.onStopBuffering(nativeHandle);
				
            	JNIInterface.onError(nativeHandle, Error.PLAYER, Error.END_RESTART);
			}
        }
        
        
        /**
         * Sends the resolution's id to native code whatever the current state.
         */
        void changeResolution(Resolution resolution) {
        	
            JNIInterface.nativeSetPublishingPoint(nativeHandle, resolution.toId());
        }
        
        
        /**
         * Same native teardown as TRSPlayer.release, run on this thread, with the state ending in
         * DESTROY.
         */
        void playerRelease() {

            JNIInterface.nativeRelease(nativeHandle);
            JNIInterface.removePlayer(nativeHandle);
        	
        	if(JNIInterface.nativeDeleteInstance(nativeHandle) == 0) {
        		nativeHandle = 0;
        	}
            
        	mPlayerEnvironment.releaseConnectionReceiver();

        	this.state = TRSState.DESTROY;
        }
        
    	/**
    	 * Resets stats and native relative time, and stamps the start time that render callbacks
    	 * measure startup from. Host resolution may block on DNS, which is why it runs on this
    	 * thread rather than the main one. Returns false without a native start when the URL does
    	 * not parse or no IPv4 address is found.
    	 */
    	private boolean _start(String strUrl, Resolution resolution, int delay,   boolean abr) {
            int port = TRS_PORT;
            String ip = null;
            
            if (mStat != null)
                mStat.reset();

            JNIInterface.nativeResetRelativeTime();

            mPlayStartTimeStamp = JNIInterface.nativeGetCurrentMsec();
            mPlayerEnvironment.setChannelUrl(strUrl);
            
            URI uri;
            try {
                uri = new URI(strUrl);
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
                return false;
            }

            // An IPv4 literal is used directly; any other host goes through
            // InetAddress.getAllByName.
            if (isValidIPv4(uri.getHost()) == true) {
                ip = uri.getHost();

            } else {
                try {
                	
                    Log.v(TAG,"Before resolve domain");
                    InetAddress[] servers = (InetAddress[])InetAddress.getAllByName(uri.getHost());

                    // The loop keeps the last IPv4 address in the results. A host that resolves
                    // only to IPv6 addresses leaves ip null, so the start fails without an
                    // UNKNOWN_HOST report.
                    for (InetAddress inetAddress : servers) {
                        if (inetAddress instanceof Inet4Address) {
                            Inet4Address ipv4Address = (Inet4Address) inetAddress;
                            ip = ipv4Address.getHostAddress();
                            
                            Log.v(TAG, "ip : " + ip);
                        }
                    }
                    
                    if ((servers.length == 0)) {
                        JNIInterface.onError(nativeHandle, Error.PLAYER, Error.UNKNOWN_HOST);
                        Log.v(TAG, "resolving failed Error: " + uri.getHost());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v(TAG, "resolving failed Error: " + uri.getHost());
                    JNIInterface.onError(nativeHandle, Error.PLAYER, Error.UNKNOWN_HOST);
                    return false;
                }
            }
    	
            if (ip == null) {
                return false;
            }

            JNIInterface.onCheckUrlBeforePlay(nativeHandle, strUrl);

            port = uri.getPort();
            if (port < 0) port = TRS_PORT;

            // The system http.agent loses its closing parenthesis and gets the tag appended
            // inside, so "Foo (Bar)" becomes "Foo (Bar; TLS-A-2.3.8)". A missing property throws
            // inside the try and leaves the default value.
            String agent="(TLS-A-2.3.8)";

            try {
                String httpAgent = System.getProperty("http.agent");
                agent = httpAgent.substring(0, httpAgent.length()-1) + "; TLS-A-2.3.8)";
            } catch (Exception e) {
            }
            
            // The port is narrowed to short, so ports above 32767 arrive as negative values. With
            // ABR on, the requested resolution id is passed again as the ABR argument; otherwise
            // -1 is passed.
            boolean startResult = JNIInterface.nativeStartPlay(nativeHandle, ip, uri.getPath(), agent, (short)port, resolution.toId(), delay, abr == true ? resolution.toId() : -1);
            
            // Delay and player buffer are applied whether or not the native start succeeded.
            changeDelay(delay);
            
            JNIInterface.setPlayerBuffer(nativeHandle, mPlayerEnvironment.mPlayerParam.delay);

            // A negative id means the native side reported no publishing point, so the requested
            // resolution stays in the environment.
            int id = JNIInterface.nativeGetCurrentPublishingPoint(nativeHandle);
            
            if (id >= 0)
            	mPlayerEnvironment.setResolution(Resolution.fromId(id));

            mAbrEnabled = abr;
            
            return startResult;
        }
    	
        public  synchronized void changeDelay(int msec) {
            if (mAudioPlayer != null) {
            	mAudioPlayer.setTargetDelay(msec);
            }
        }
   
        private static boolean isValidIPv4(String str) {

            try {
				if (str == null || str.isEmpty()) return false;

				String[] parts = str.split( "\\." );
				if ( parts.length != 4 ) return false;

				for ( String s : parts ) {
					int i = Integer.parseInt( s );
					if ( (i < 0) || (i > 255) ) return false;
				}
				if ( str.endsWith(".") )  return false;

				return true;

            } catch (NumberFormatException nfe) {
                return false;
            }
        }
        
        /**
         * Stops only cell and location monitoring; the stats thread in TRSPlayer keeps running
         * until stop or release.
         */
        private void stopUpdateStat() {
        	mPlayerEnvironment.stopUpdateCellMonitor();
        	mPlayerEnvironment.stopUpdateLocation();
        }
    }
}
