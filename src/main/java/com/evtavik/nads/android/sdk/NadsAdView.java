/*
 * Plays a run of video ads inside a FrameLayout. The host calls prepareAd to bind the SDK's shared
 * AdController, then playAd, which waits for SDK initialisation if needed before adding a surface
 * view and a loading indicator. Playback needs both a ready surface and a media file, so it
 * normally begins in surfaceCreated; startToPlayAd creates the player, arms a request timeout and
 * prepares asynchronously. onPrepared starts playback, adds the skip and click buttons and a
 * countdown that feeds positions to a VideoProgressTracker, which calls back into this view as its
 * listener. Completion, error and skip either move to the controller's next ad or dispose and send
 * a final AdEvent through the AdEventHandler, and the host must forward onPause, onResume and
 * onDestroy for teardown and end events to happen.
 */
package com.evtavik.nads.android.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.nads.android.sdk.AdEvent.AdEventType;
import com.evtavik.nads.internal.sdk.AdController;
import com.evtavik.nads.internal.sdk.AdEventHandler;
import com.evtavik.nads.internal.sdk.AdPolicyManager;
import com.evtavik.nads.internal.sdk.AdTagManager;
import com.evtavik.nads.internal.sdk.VastSkipUtils;
import com.evtavik.nads.internal.sdk.report.ReportSender;
import com.evtavik.nads.internal.sdk.VideoProgressTracker;
import com.evtavik.nads.internal.sdk.identity.NadsSdk;
import com.evtavik.nads.internal.sdk.view.VideoSurfaceView;
import com.evtavik.nads.internal.sdk.view.LoadingIndicator;
import com.evtavik.nads.internal.sdk.view.ViewUtils;
import com.evtavik.nads.internal.sdk.task.DebugLog;
import com.evtavik.nads.internal.sdk.task.SafeRunnable;
import com.evtavik.nads.internal.sdk.task.SafeTimerTask;
import com.evtavik.nads.internal.sdk.task.StopWatch;
import com.evtavik.nads.internal.sdk.vast.model.AdBreak;
import com.evtavik.nads.internal.sdk.vast.model.Ad;
import com.evtavik.nads.internal.sdk.vast.model.MediaFile;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A view that displays ads.
 */
public class NadsAdView extends FrameLayout implements SurfaceHolder.Callback,
        com.lantalia.media.d.c_2, com.lantalia.media.d.d_2,
        com.lantalia.media.d.g, VideoProgressTracker.ProgressListener {
    private static final String LOG_TAG = "SKBNAD-" + NadsAdView.class.getSimpleName();
    private SurfaceHolder surfaceHolder;
    /**
     * startToPlayAd sets this with getAndSet, so a second call for the same ad returns early;
     * reset2 and playNextAd clear it so each new ad can start once.
     */
    private AtomicBoolean playStarted = new AtomicBoolean(false);
    /**
     * Kept apart from the player so onPrepared can reapply it to the player built for each ad;
     * setMute before any player exists only records the flag.
     */
    private AtomicBoolean muted = new AtomicBoolean(false);
    /**
     * One Timer is shared by every scheduleTimeout call; each armed task is cancelled on its own
     * through timeoutTask.
     */
    private Timer timer = new Timer();
    /**
     * Laps mark the startup stages; in debug mode disposeInternal logs the laps and then resets
     * them.
     */
    private StopWatch stopWatch = new StopWatch();
    private LoadingIndicator loadingController = new LoadingIndicator(this);
    private TextView mClickButton;
    private com.lantalia.media.d mMediaPlayer;
    private AdController mAdManager;
    /**
     * Set true at the start of playAd and back to false whenever sendAdEvent finishes, including
     * its early return.
     */
    boolean eventInProgress = false;
    /**
     * False after reset2 until surfaceCreated runs; startToPlayAd does nothing while it is false.
     */
    private boolean surfaceReady = false;
    /**
     * Marks that the surface went away while playing, so the next surfaceCreated restarts the kept
     * player instead of starting the ad again, and onError ignores errors in between.
     */
    private boolean surfaceDestroyed = false;
    /**
     * Set by handleAdClick; onPause then skips its end event, onResume sends CloseLandingPage and
     * onError ignores player errors. Only reset2 clears it.
     */
    private boolean clicked = false;
    /**
     * True only when the ad that just ended had a positive duration and positive tracked play
     * time; it makes onPause and onDestroy send FinishAd rather than StopAd.
     */
    private boolean completed;
    private TextView skipButton;
    private VideoSurfaceView surfaceView;
    private AdEventListener adEventListener;
    private VideoProgressTracker progressTracker;
    /**
     * The pending timeout check, or null when none is armed.
     */
    private TimerTask timeoutTask;
    private AdEventHandler eventHandler;
    private CountDownTimer countDownTimer;
    /**
     * Kept so the surface view built later in setupSurfaceView can forward its touches to the host
     * listener.
     */
    private View.OnTouchListener touchListener;
    /**
     * Used only when startAd shows the indicator for the first ad; playNextAd shows it with no
     * delay.
     */
    private long loadingImagePresentDelay = 0;
    /**
     * getAndSetAdManager hands this to the controller, so parameters put before prepareAd reach
     * it.
     */
    private AdTagManager adParams = new AdTagManager();

    /**
     * Attached only by onSkipEnabled. After reporting the skip URLs it moves to the next ad in the
     * same run without sending any event; a SkipAd event and disposal happen only when no ad is
     * left.
     */
    View.OnClickListener skipClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            reportUrls(mAdManager.getCreative().getSkipUrl());
            if (mAdManager.hasNextAd()) {
                playNextAd();
            } else {
                sendAdEvent(AdEventType.SkipAd, AdEvent.AdErrorCode.OK);
                dispose();
            }
        }
    };

    {
        // Created in an initializer so every constructor gets a handler; setSendingAdEventHandler
        // can replace it in tests.
        eventHandler = new AdEventHandler();
    }

    public NadsAdView(Context c) {
        super(c);
    }

    public NadsAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NadsAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the per-playback flags so a view reused for another playAd starts fresh. The player
     * and any timeout are left alone here, while a running countdown is stopped so it no longer
     * feeds a tracker.
     */
    private void reset2() {
        surfaceReady = false;
        surfaceDestroyed = false;
        clicked = false;
        completed = false;
        playStarted.set(false);

        if (eventHandler != null) {
            eventHandler.reset();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Sets the playback parameter for the ad.
     *
     * @param value The parameter value
     * @param name  The parameter name
     */
    public void putParam(Object value, @NonNull String name) {
        // The value is stored as its toString(), so a null value throws NullPointerException here.
        // The value comes first and the name second, the same order the tag manager takes.
        adParams.putParam(value.toString(), name);
    }

    /**
     * Get the playback parameter for the ad.
     *
     * @param name the parameter name
     * @return the value matched with the parameter's name
     */
    public String getParam(@NonNull String name) {
        return adParams.getParam(name);
    }

    /**
     * Get the playback parameter for the ad.
     *
     * @param name the parameter name
     * @return the value matched with the parameter's name, Empty string in case of not exists
     * or empty
     */
    public String getParamOrEmpty(@NonNull String name) {
        return adParams.getParamOrEmpty(name);
    }

    /**
     * Set drawable loading image resource to show while preparing ad
     *
     * @param resource loading image resource to show.
     */
    public void setLoadingImageResource(@DrawableRes int resource) {
        loadingController.setLoadingImageResource(resource);
    }

    /**
     * Set the time delay for loadingImage to be presented.
     * LoadingImage will be displayed when the preparing time reach this delay time.
     *
     * @param millisecond loading image present delay time in millisecond
     */
    public void setLoadingImagePresentDelay(long millisecond) {
        // Only stored; it is read when startAd shows the indicator, so it must be set before
        // playAd to take effect.
        loadingImagePresentDelay = millisecond;
    }

    /**
     * Call this method with the onDestroy() method of your Activity or Fragment.
     * It releases resources.
     */
    public void onDestroy() {
        DebugLog.i(LOG_TAG, "[interface >>>] on destroy");
        // Reports FinishAd if the last ad ran to completion and StopAd otherwise, then tears down.
        sendAdEvent(completed ? AdEvent.AdEventType.FinishAd : AdEvent.AdEventType.StopAd, AdEvent.AdErrorCode.OK);
        dispose();
    }

    /**
     * Call this method with the onPause() method of your Activity or Fragment.
     */
    public void onPause() {
        DebugLog.i(LOG_TAG, "[interface >>>] on pause: adView={}, adListener={}", this, adEventListener);
        // When the pause comes from leaving for the click-through page no end event is sent, but
        // the view is still disposed, so coming back does not resume the ad.
        if (!clicked) {
            sendAdEvent(completed ? AdEvent.AdEventType.FinishAd : AdEvent.AdEventType.StopAd, AdEvent.AdErrorCode.OK);
        }
        dispose();
    }

    /**
     * Call this method with the onResume() method of your Activity or Fragment.
     */
    public void onResume() {
        DebugLog.i(LOG_TAG, "[interface >>>] on resume: adView={}, adListener={}", this, adEventListener);
        // Pairs with handleAdClick; because clicked stays set until the next startAd, each later
        // resume sends this event again.
        if (clicked) {
            sendAdEvent(AdEventType.CloseLandingPage, AdEvent.AdErrorCode.OK);
        }
    }

    /**
     * Call this method with the onBackPressed() method of your Activity or Fragment.
     */
    public void onBackPressed() {
        DebugLog.i(LOG_TAG, "[interface >>>] onBackPressed");
    }

    /**
     * @return onTouch listener
     */
    public OnTouchListener getOnTouchListener() {
        return touchListener;
    }

    /**
     * @param onTouchListener A listener for screen touch.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        touchListener = onTouchListener;
        // The super call keeps touches on this view itself reaching the same listener.
        super.setOnTouchListener(onTouchListener);
    }

    /**
     * Prepare ad.<br/>
     */
    public void prepareAd() {
        // Passes no timeout to the controller; the overload below passes an explicit one. If
        // getAndSetAdManager fails before mAdManager is assigned, sendAdEvent returns early and no
        // event goes out.
        try {
            getAndSetAdManager();
            mAdManager.prepareAd(null);
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "Error on playAd", e);
            sendAdEvent(AdEventType.StopAd, AdEvent.AdErrorCode.InternalError);
        }
    }

    /**
     * Prepare ad.
     *
     * @param timeout timeout for preparing the ad
     */
    public void prepareAd(long timeout) {
        try {
            getAndSetAdManager();
            mAdManager.prepareAd(timeout);
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "Error on playAd", e);
            sendAdEvent(AdEventType.StopAd, AdEvent.AdErrorCode.InternalError);
        }
    }

    /**
     * Drops events still queued from an earlier play before rebinding. It then takes the
     * controller from the SDK singleton and hands it this view's parameters and listener. startAd
     * dereferences mAdManager, so a prepareAd must come before playAd.
     */
    private void getAndSetAdManager() {
        if (eventHandler != null) {
            eventHandler.removeAllPendingMessages();
        }

        mAdManager = NadsSdk.getSharedInstance().getAdManager();
        mAdManager.setAdTagManager(adParams);

        if (adEventListener != null) {
            mAdManager.setAdEventListener(adEventListener);
        }
    }

    /**
     * Play Ad.
     */
    public synchronized void playAd() {
        // When the SDK isn't initialised yet, startAd is deferred to the initialise callback;
        // otherwise it runs at once. Any exception is reported as StopAd with InternalError.
        eventInProgress = true;
        try {
            DebugLog.i(LOG_TAG, "[interface >>>] playAd");
            if (!NadsSdk.getSharedInstance().isInitialised()) {
                NadsSdk.getSharedInstance().setInitialiseListener(new NadsSdk.InitialiseListener() {
                    @Override
                    public void onInitialised() {
                        startAd();
                    }
                });
            } else {
                startAd();
            }
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "Error on playAd", e);
            sendAdEvent(AdEventType.StopAd, AdEvent.AdErrorCode.InternalError);
        }
    }

    /**
     * Mute or unmute the ad.
     *
     * @param mute true to mute the ad and false will unmute it
     */
    public synchronized void setMute(boolean mute) {
        // Uses volume 0 or 1 on both channels. With no player the volume call fails quietly, and
        // onPrepared applies the stored flag later.
        if (mute) {
            setVolumeLevels(0.f, 0.f);
        } else {
            setVolumeLevels(1.f, 1.f);
        }
        muted.set(mute);
    }

    /**
     * Returns false when there is no player or the call throws; no caller here looks at the
     * result.
     */
    private boolean setVolumeLevels(float leftVolume, float rightVolume) {
        try {
            if (mMediaPlayer == null) {
                DebugLog.d(LOG_TAG, "setMute: mediaPlayer is null");
                return false;
            }
            mMediaPlayer.setVolume(leftVolume, rightVolume);
            return true;
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "mediaPlayer.setMute calling error: ", e);
            return false;
        }
    }

    /**
     * Zero before onPrepared builds a tracker and after startToPlayAd or dispose clears it.
     */
    private long getPlayTimeInMs() {
        if (progressTracker == null) {
            return 0;
        }
        return progressTracker.getPlayTimeInMs();
    }

    /**
     * A missing player or an exception counts as not playing, which makes the timeout check tear
     * down.
     */
    private boolean isPlaying2() {
        try {
            if (mMediaPlayer == null) {
                DebugLog.d(LOG_TAG, "isPlaying : mediaPlayer is null");
                return false;
            }
            boolean result = mMediaPlayer.isPlaying();
            DebugLog.d(LOG_TAG, "isPlaying check: {}", result);
            return result;
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "mediaPlayer.isPlaying calling error: ", e);
            return false;
        }
    }

    private void hideProgressAndSendEvent(AdEventType event, AdEvent.AdErrorCode errorCode) {
        loadingController.hideProgressBar();
        sendAdEvent(event, errorCode);
    }

    /**
     * reset2 sets surfaceReady to false and the new surface is created asynchronously, so the
     * startToPlayAd call below usually returns at once and surfaceCreated starts the ad. A
     * controller without an ad ends the run with FinishAd and OK, not an error.
     */
    private void startAd() {
        reset2();
        final boolean isDefaultAd = mAdManager.hasAd();
        setupSurfaceView(this);
        loadingController.showProgressBar(loadingImagePresentDelay);
        if (isDefaultAd) {
            startToPlayAd(surfaceHolder);
            setBackgroundResource(android.R.color.black);
        } else {
            DebugLog.w(LOG_TAG, "playAd may lost ad information.");
            hideProgressAndSendEvent(AdEventType.FinishAd, AdEvent.AdErrorCode.OK);
        }
    }

    /**
     * Releases resources.
     */
    public void dispose() {
        disposeInternal(null);
    }

    /**
     * The work is posted to the view's UI thread, so the timer thread and the submitted start task
     * can call this too. The callback runs only after teardown.
     */
    private void disposeInternal(final Runnable iAfterDisposed) {
        post(new SafeRunnable() {
            @Override
            public void runSafe() {
                if (mMediaPlayer != null && progressTracker != null) {
                    // Gives the tracker the last position before the player is released, so the
                    // final progress still gets reported.
                    progressTracker.onUpdate(mMediaPlayer.getCurrentPosition());
                }
                setBackgroundResource(android.R.color.transparent);
                cancelTimeout();
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                progressTracker = null;
                // Removes the surface and button layout, but mClickButton and skipButton keep
                // their views; setupButtons adds the layout back later instead of inflating it
                // again.
                removeAllViews();

                if (iAfterDisposed != null) {
                    iAfterDisposed.run();
                }

                if (NadsSdk.getSharedInstance().isDebug()) {
                    DebugLog.d(LOG_TAG, "dispose. playTimeInMs={}, stopWatch={}", getPlayTimeInMs(), stopWatch);
                    stopWatch.reset();
                }
            }
        });
    }

    /**
     * The task runs on the Timer thread after the policy timeout. If an ad is playing by then it
     * only disarms itself. Otherwise it asks the loader for the next ad break, tears down, and
     * sends FailReceiveAd with ServerError after disposal.
     */
    private void scheduleTimeout() {
        timeoutTask = new SafeTimerTask() {
            @Override
            public void runSafe() {
                if (mAdManager.hasAd() && isPlaying2()) {
                    cancelTimeout();
                } else {
                    stopWatch.lap("Timeout");

                    NadsSdk.getSharedInstance()
                            .getAdLoader().getNextAdBreak();

                    disposeInternal(new Runnable() {
                        @Override
                        public void run() {
                            sendAdEvent(AdEventType.FailReceiveAd, AdEvent.AdErrorCode.ServerError);
                        }
                    });
                }
            }
        };

        AdPolicyManager adPolicyManager = NadsSdk.getSharedInstance().getAdPolicyManager();
        long timeout = adPolicyManager.getAdRequestTimeoutData();
        DebugLog.d(LOG_TAG, "schedule Timeout checker: timeout={}", timeout);
        timer.schedule(timeoutTask, adPolicyManager.getAdRequestTimeoutData());
    }

    /**
     * Cancelling a task that has already run does no harm, and clearing the field lets the next
     * scheduleTimeout arm a fresh one.
     */
    private void cancelTimeout() {
        if (timeoutTask != null) {
            DebugLog.d(LOG_TAG, "schedule Timeout checker is cancelled");
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /**
     * Returns early if a player exists; startToPlayAd releases the old one first, so each ad
     * normally gets a new player. This view receives the completion, error and prepared callbacks,
     * and the surface view receives size changes.
     */
    private void createMediaPlayer() {
        stopWatch.lap("beforeCreateMediaPlayer");
        if (mMediaPlayer != null) {
            DebugLog.w(LOG_TAG, "mediaPlayer is already having instance");
            return;
        }

        mMediaPlayer = new com.lantalia.media.d();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(surfaceView);
        if (NadsSdk.getSharedInstance().isDebug()) {
            Map<String, Object> configurations = new HashMap<>();
            String[] configurationsKeys = {
                    "player.streaming.bandwidth.min",
                    "player.streaming.bandwidth.max",
                    "player.streaming.bandwidth.startup",
                    "player.useSoftwareCodec",
                    "player.useSoftwareRenderer",
                    "player.streaming.hlsDownloadWholeSegment"
            };
            for (String key : configurationsKeys) {
                configurations.put(key, com.lantalia.media.MediaProperties.getInstance().get(key));
            }
            DebugLog.d(LOG_TAG, "MediaPlayer configuration: {}", configurations);
        }
        DebugLog.d(LOG_TAG, "createMediaPlayer={}", mMediaPlayer);
    }

    /**
     * Each call adds a new full-size, centred surface view; the container argument is only used
     * for logging.
     */
    private void setupSurfaceView(ViewGroup container) {
        surfaceView = new VideoSurfaceView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(params);
        surfaceView.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The host listener is read at touch time, so a later setOnTouchListener call
                // still applies.
                if (touchListener != null) {
                    return touchListener.onTouch(v, event);
                }
                return false;
            }
        });

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        // keep the button layout aligned with the surface view when its layout changes
        surfaceView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // The buttons exist only after the first onPrepared, so layouts before then are
                // ignored.
                if (skipButton == null) {
                    return;
                }

                // Posted so the copy runs after the current layout pass has set the surface's
                // final bounds.
                post(new SafeRunnable() {
                    @Override
                    public void runSafe() {
                        ViewUtils.copyPositionAndSize(surfaceView, (ViewGroup) skipButton.getParent());
                    }
                });
            }
        });
        addView(surfaceView);
        DebugLog.d(LOG_TAG, "setupSurfaceView. adView={} width={}, height={}",
                this, container.getWidth(), container.getHeight());
    }

    /**
     * The outgoing ad's position goes to its tracker before moveNextAd switches the creative.
     * playStarted and completed are cleared so the next ad can start and a pause reports StopAd.
     * The surface is already ready, so startToPlayAd goes ahead at once, and the buttons stay
     * hidden until the next onPrepared.
     */
    private void playNextAd() {
        playStarted.set(false);
        cancelTimeout();
        if (mMediaPlayer != null && progressTracker != null) {
            progressTracker.onUpdate(mMediaPlayer.getCurrentPosition());
        }
        mAdManager.moveNextAd();
        completed = false;
        loadingController.showProgressBar(0);
        startToPlayAd(surfaceHolder);
        if (mClickButton != null && skipButton != null) {
            mClickButton.setVisibility(View.INVISIBLE);
            skipButton.setVisibility(View.INVISIBLE);
        }
        DebugLog.d(LOG_TAG, "playNextAd");
    }

    @Override
    public void onCompletion(com.lantalia.media.d mp) {
        // For example, a 15000 ms ad with 14800 ms tracked marks completion and fires the complete
        // URLs, while a duration of 0 never does.
        final int duration = (mMediaPlayer != null) ? mMediaPlayer.getDuration() : 0;
        final long playTime = getPlayTimeInMs();
        if (duration > 0 && playTime > 0) {
            completed = true;
            reportUrls(mAdManager.getCreative().getCompleteUrl());
        }

        if (mAdManager.hasNextAd()) {
            playNextAd();
        } else {
            // dispose only posts the teardown, so the event below still reads play time from the
            // tracker.
            dispose();
            sendAdEvent(AdEventType.FinishAd, AdEvent.AdErrorCode.OK);
        }

        DebugLog.d(LOG_TAG, "onCompletion: duration={}, playTimeInMs={}", duration, playTime);
    }

    /**
     * Gets called when MediaPlayer playback fails.
     *
     * @param mp    the MediaPlayer the error pertains to
     * @param what  the type of error that has occurred:<br/>
     * @param extra an extra code, specific to the error.
     * @return true if the error was handled here
     */
    @Override
    public boolean onError(com.lantalia.media.d mp, int what, int extra) {
        DebugLog.e(LOG_TAG, "onError what={}, extra={}, isSufficeDestroyed={}", what, extra, surfaceDestroyed);

        // While the surface is gone or the landing page is open, the error is passed back
        // unhandled.
        if (surfaceDestroyed || clicked) {
            return false;
        } else {
            // The ad's error URLs are reported first; the run then moves to the next ad, or ends
            // with StopAd and PlayerError.
            Ad ad = mAdManager.getAd();
            if (ad != null && ad.getError() != null) {
                reportUrls(ad.getError());
            }

            if (mAdManager.hasNextAd()) {
                playNextAd();
            } else {
                dispose();
                sendAdEvent(AdEventType.StopAd, AdEvent.AdErrorCode.PlayerError);
            }
            return true;
        }
    }

    /**
     * Gets called when the media file is ready for playback.
     *
     * @param mp the MediaPlayer that is ready for playback
     */
    @Override
    public void onPrepared(com.lantalia.media.d mp) {
        stopWatch.lap("beforeOnPrepared");

        try {
            // If start throws, the run ends at once and none of the buttons, countdown or
            // impression reports are set up.
            mMediaPlayer.start();
        } catch (Exception e) {
            dispose();
            sendAdEvent(AdEventType.StopAd, AdEvent.AdErrorCode.PlayerError);
            DebugLog.e(LOG_TAG, "onPrepared. mediaPlayer.start() occurred Exception={}", e);
            return;
        }

        // A new player is built for each ad, so the mute state has to be applied again here.
        if (muted.get()) {
            setVolumeLevels(0.f, 0.f);
        } else {
            setVolumeLevels(1.f, 1.f);
        }

        DebugLog.d(LOG_TAG, "[Timing] onPrepared. totalDuration={}", mMediaPlayer.getDuration());
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        loadingController.hideProgressBar();
        setupButtons();
        startCountdown();
        // Impressions and start URLs are reported only once playback has started and the UI is in
        // place.
        reportUrls(mAdManager.getAd().getImpression());
        reportUrls(mAdManager.getCreative().getStartUrl());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceDestroyed tells a re-created surface, where the kept player only needs start,
        // apart from the first creation, which starts playing the ad.
        surfaceReady = true;
        if (surfaceDestroyed) {
            surfaceDestroyed = false;
            try {
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
            } catch (Exception e) {
                DebugLog.e(LOG_TAG, "surfaceCreated. mediaPlayer.start() occurred Exception={}", e);
            }
        } else {
            startToPlayAd(holder);
        }
        DebugLog.d(LOG_TAG, "surfaceCreated");
    }

    private void startToPlayAd(final SurfaceHolder holder) {
        // Cleared first so the previous ad's play time isn't reported; onPrepared builds a new
        // tracker.
        progressTracker = null;
        final MediaFile mediaFile = mAdManager.getMediaFile();
        // Returns before marking playStarted, so a later call from surfaceCreated or playNextAd
        // can still start the ad.
        if (!surfaceReady || mediaFile == null) {
            return;
        }
        DebugLog.d(LOG_TAG, "startToPlayAd: {}", playStarted);
        if (playStarted.getAndSet(true)) {
            DebugLog.w(LOG_TAG, "startToPlayAd is already called");
            return;
        }
        stopWatch.lap("startToPlayAd");
        NadsSdk.getSharedInstance().submit(new SafeRunnable() {
            @Override
            public void runSafe() {
                try {
                    // An empty or null URL ends up in the catch below, which sends StopAd with
                    // PlayerError and disposes.
                    if (mediaFile.getUrl() == null || "".equals(mediaFile.getUrl())) {
                        throw new MalformedURLException("MediaFile url is empty or null");
                    }
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    // The timeout is armed before the player is built so it also covers the
                    // asynchronous prepare.
                    scheduleTimeout();
                    createMediaPlayer();
                    DebugLog.i(LOG_TAG, "[Timing] setDataSource for ad: {}", mediaFile.getUrl());
                    mMediaPlayer.setDataSource(getContext(), Uri.parse(mediaFile.getUrl()));
                    mMediaPlayer.setDisplay(holder);
                    stopWatch.lap("beforePrepareAsync");
                    mMediaPlayer.prepareAsync();
                    DebugLog.d(LOG_TAG, "prepareAsync called");
                } catch (Exception e) {
                    DebugLog.e(LOG_TAG, "mediaPlayer.setDataSource occurred Exception={}", e);
                    sendAdEvent(AdEventType.StopAd, AdEvent.AdErrorCode.PlayerError);
                    dispose();
                }
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (NadsSdk.getSharedInstance().isDebug()) {
            DebugLog.d(LOG_TAG, "surfaceChanged. format={}, x={}, y={}, width={}({}), height={}({})", format,
                    surfaceView.getX(), surfaceView.getY(), width, surfaceView.getWidth(), height, surfaceView.getHeight());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is stopped but kept, so surfaceCreated can call start on it again.
        surfaceDestroyed = true;
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "mediaPlayer.stop occurred Exception={}", e);
        }
        DebugLog.d(LOG_TAG, "surfaceDestroyed");
    }

    private Spanned buildCountdownText(int seconds) {
        // Skippable creatives get the skip countdown string, others the end countdown; the seconds
        // are formatted in and the HTML is turned into styled text.
        int messageIdString = VastSkipUtils.isSkippableCreative(mAdManager.getCreative()) ?
                R.string.skb_nads_skip_count_down : R.string.skb_nads_end_count_down;
        return ViewUtils.getSpannedFromHtml(
                getResources().getString(messageIdString, seconds));
    }

    private void setupButtons() {
        // Inflated only once into this view; the context is cast to Activity, so the view must
        // live in an Activity.
        if (mClickButton == null && skipButton == null) {
            int layoutRes = R.layout.skb_nads_ad_button_layout;
            View buttonRootView = ((Activity) getContext()).getLayoutInflater()
                    .inflate(layoutRes, NadsAdView.this);
            mClickButton = (TextView) buttonRootView.findViewById(R.id.skb_nads_clickAdButton);
            skipButton = (TextView) buttonRootView.findViewById(R.id.skb_nads_skipAdButton);
        }

        updateButtonMargins();
        skipButton.setText(buildCountdownText(getCountDownDuration()));
        skipButton.setVisibility(View.VISIBLE);

        // The click button is shown only when the creative has a non-empty click-through URL.
        final boolean hasClickButton = mAdManager.getCreative().getClickThrough() != null
                && mAdManager.getCreative().getClickThrough().length() > 0;
        if (hasClickButton) {
            mClickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAdClick();
                }
            });
            mClickButton.setVisibility(View.VISIBLE);
        } else {
            mClickButton.setVisibility(View.INVISIBLE);
        }
        // After dispose removed every child, the button layout is detached but still referenced,
        // so it is added back.
        if (skipButton.getParent().getParent() == null) {
            NadsAdView.this.addView((RelativeLayout) skipButton.getParent());
        }
    }

    @NonNull
    private Integer getCountDownDuration() {
        // The skip offset is used when set, else the creative duration; for example, a skip offset
        // of 5 starts the countdown at 5, and with no offset a duration of 30 starts it at 30.
        return mAdManager.getCreative().getSkipOffset() == null ?
                mAdManager.getCreative().getDuration() : mAdManager.getCreative().getSkipOffset();
    }

    private void handleAdClick() {
        // ClickAd is sent and clicked is set before the landing page opens, so the pause that
        // follows skips the stop event. If opening it fails, the run ends with CloseLandingPage
        // and InvalidError.
        sendAdEvent(AdEventType.ClickAd, AdEvent.AdErrorCode.OK);
        clicked = true;
        DebugLog.i(LOG_TAG, "clickAd");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(mAdManager.getCreative().getClickThrough()));
            getContext().startActivity(intent);
            // The player is paused only after the activity started without throwing.
            mMediaPlayer.pause();
            reportUrls(mAdManager.getCreative().getClickTracking());
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "Error on ad click", e);
            sendAdEvent(AdEventType.CloseLandingPage, AdEvent.AdErrorCode.InvalidError);
            dispose();
        }
    }

    @Override
    public void onCreatedVideoProgress() {
        // Removing the click keeps the button from skipping until onSkipEnabled attaches
        // skipClickListener.
        if (skipButton != null) {
            skipButton.setOnClickListener(null);
        }
    }

    @Override
    public void onReport(List<String> sites) {
        reportUrls(sites);
    }

    @Override
    public void onCountdown(int remainSecond) {
        if (skipButton == null){
            return;
        }
        skipButton.setText(buildCountdownText(remainSecond));
    }

    @Override
    public void onSkipEnabled() {
        if (skipButton == null) {
            return;
        }
        String skipAdText = getResources().getString(R.string.skb_nads_skip_ad);
        // Replaces the countdown text with the skip label and makes the button clickable.
        skipButton.setText(ViewUtils.getSpannedFromHtml(skipAdText));
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setOnClickListener(skipClickListener);
    }

    private void startCountdown() {
        // The tracker gets the player's duration, the countdown length from getCountDownDuration
        // and the creative, with this view as its listener.
        progressTracker = new VideoProgressTracker(
                this,
                mMediaPlayer.getDuration(),
                getCountDownDuration(),
                mAdManager.getCreative());

        // Runs for twice the duration with a tick every 200 ms, so a 15000 ms ad gets a 30000 ms
        // timer that outlasts playback. dispose or reset2 cancel it, and each tick gives the
        // tracker the current position.
        countDownTimer = new CountDownTimer(mMediaPlayer.getDuration() * 2, 200) {
            public void onTick(long millisUntilFinished) {
                if (mMediaPlayer != null && progressTracker != null) {
                    progressTracker.onUpdate(mMediaPlayer.getCurrentPosition());
                }
            }

            public void onFinish() {
            }

        }.start();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes the bottom margin chosen by getButtonVerticalMargin.
        updateButtonMargins();
    }

    /**
     * Only the skip button's bottom margin is set: 48 dp in landscape and 16 dp otherwise,
     * converted to pixels.
     */
    private void updateButtonMargins() {
        if (mClickButton == null || skipButton == null) {
            return;
        }
        int buttonBottomMargin = getButtonVerticalMargin();
        mClickButton.getLayoutParams();
        ViewGroup.LayoutParams skipAdButtonParams = skipButton.getLayoutParams();
        if (skipAdButtonParams instanceof ViewGroup.MarginLayoutParams) {
            ((MarginLayoutParams) skipAdButtonParams).bottomMargin = buttonBottomMargin;
        }
    }

    private int getButtonVerticalMargin() {
        int buttonInterval;
        boolean isLandscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            buttonInterval = ViewUtils.pxFromDip(getResources(), 48);
        } else {
            buttonInterval = ViewUtils.pxFromDip(getResources(), 16);
        }
        return buttonInterval;
    }

    /**
     * Sends Ad events to the AdEventListener.
     *
     * @param eventType event type of the default ad
     * @param errorCode event error codes of the default ad
     */
    public void sendAdEvent(AdEventType eventType, AdEvent.AdErrorCode errorCode) {
        // Without a controller no event is sent. The event carries the tracked play time, the
        // current ad break when there is one, the rollback offset for mid-roll ads and the
        // policy's prepare time. The finally block clears eventInProgress on every path.
        try {
            if (mAdManager == null) {
                return;
            }

            AdBreak adBreak = NadsSdk.getSharedInstance()
                    .getAdLoader().getCurrentAdBreak();

            AdEvent event = new AdEvent(eventType, errorCode, getPlayTimeInMs());

            if (adBreak != null) {
                event.setAdBreak(adBreak.getBreakId(), adBreak.getTimeOffset(), getRollbackOffset());
            }
            if (mAdManager.isMidRollAd()) {
                event.setAdBreakRollbackOffset(getRollbackOffset());
            }
            event.setPrepareTimeInMs(getPrepareTimeMs());
            eventHandler.sendEventMessage(event);
        } finally {
            eventInProgress = false;
        }
    }

    @VisibleForTesting
    void setSendingAdEventHandler(AdEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    private void reportUrls(@NonNull final List<String> urls) {
        // Does nothing for an empty list. Otherwise, after the controller's random delay, each URL
        // is handed to NadsSdk.submit as its own ReportSender.
        if (urls.size() == 0) {
            return;
        }

        DebugLog.d(LOG_TAG, "report for {}", urls);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    NadsSdk.getSharedInstance().submit(new ReportSender(url));
                }
            }
        }, mAdManager.getRandomDelayMs());
    }

    @VisibleForTesting
    long getPrepareTimeMs() {
        return NadsSdk.getSharedInstance().getAdPolicyManager().getPrepareTime();
    }

    @VisibleForTesting
    Long getRollbackOffset() {
        return NadsSdk.getSharedInstance().getAdPolicyManager().getRollbackOffset();
    }

    public AdEventListener getAdEventListener() {
        return adEventListener;
    }

    /**
     * Set an AdEventListener to receive status and error messages.
     *
     * @param adEventListener the listener to receives ad events and errors
     */
    public void setAdEventListener(AdEventListener adEventListener) {
        // The handler always gets the listener; the controller gets it now if bound, otherwise
        // getAndSetAdManager passes it on later.
        this.adEventListener = adEventListener;
        eventHandler.setAdEventListener(this.adEventListener);
        if (mAdManager != null) {
            mAdManager.setAdEventListener(adEventListener);
        }
    }
}
