package com.evtavik.btvmobile.ui.player.front;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.customui.MTVVerticalSeekBar;
import com.evtavik.btvmobile.ui.media.MediaVerticalActivity;
import com.evtavik.btvmobile.ui.player.accesory.SeekInfo;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.ui.player.core.PlayerEvents;

/**
 * Base of the older player front (Portrait): the activity's player on the fragment's surface, the
 * play/pause buttons, the loading indicator, progress (the player's once-a-second callback), the
 * seek info and the controls' hide timer; the front fills in the hooks.
 */
public abstract class PlayerBaseFragment extends BaseFragment implements MusicPlayer.OnPreparedListener,
        MusicPlayer.OnErrorListener, MusicPlayer.OnProgressListener {

    private static final int CONTROLS_TIMEOUT = 5000;
    private static final int SEEK_INFO_TIMEOUT = 1000;

    protected MediaVerticalActivity activity;
    protected Context context;
    protected Btvmobile playerConfig;
    protected AudioManager audioManager;
    protected MusicPlayer player;
    protected View playerView;
    protected SurfaceHolder surfaceHolder;
    protected GestureDetectorCompat gestureDetector;
    protected ImageButton playButton;
    protected ImageButton pauseButton;
    protected MTVVerticalSeekBar volumeSeekBar;

    protected boolean autoPlay = true;
    protected boolean preRollDone = false;
    protected boolean playbackBlocked = false;
    protected boolean isRecoveringOtp = false;

    private View seekInfoView;
    private int resumePosition = 0;
    private final Handler timerHandler = new Handler();

    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            onControlsTimeout();
        }
    };

    private final Runnable hideSeekInfoTask = new Runnable() {
        @Override
        public void run() {
            seekInfoView.setVisibility(View.GONE);
        }
    };

    protected abstract void onScrambleClear2();

    protected abstract void onControlsTimeout();

    protected abstract void pausePlayback();

    protected abstract void refreshProgress2();

    protected abstract void hideControls();

    protected abstract void onPreRollComplete();

    public abstract boolean isPreview();

    public abstract void changeVolume(int vol);

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (MediaVerticalActivity) context;
        playerConfig = Btvmobile.getInstance();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.player_base_surface);
        surfaceHolder = ((SurfaceView) playerView).getHolder();
        playButton = (ImageButton) view.findViewById(R.id.player_base_play);
        pauseButton = (ImageButton) view.findViewById(R.id.player_base_pause);
        seekInfoView = view.findViewById(R.id.player_top_seek_info);
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector != null && gestureDetector.onTouchEvent(event);
            }
        });
    }

    /** A front that takes the volume bar's changes gets them. */
    @Override
    public void onResume() {
        super.onResume();
        if (volumeSeekBar != null && this instanceof MTVVerticalSeekBar.VerticalSeekListener) {
            volumeSeekBar.setOnSeekBarChangeListener((MTVVerticalSeekBar.VerticalSeekListener) this);
        }
    }

    @Override
    public void onDestroyView() {
        timerHandler.removeCallbacksAndMessages(null);
        stopProgressTimer();
        super.onDestroyView();
    }

    protected void createPlayer() {
        player = activity.getPlayerInstance();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public void onPrepared(MusicPlayer mp) {
        if (resumePosition > 0) {
            mp.seekTo(resumePosition);
            resumePosition = 0;
        }
        mp.start();
        hideLoading();
        activity.playerStateChanged(true);
    }

    @Override
    public boolean onError(MusicPlayer mp, int what, int extra) {
        hideLoading();
        stopPlayer();
        return true;
    }

    @Override
    public void onMediaProgress() {
        hideLoading();
        refreshProgress2();
    }

    protected void startProgressTimer() {
        if (player != null) player.setOnMediaProgressListener(this);
    }

    protected void stopProgressTimer() {
        if (player != null) player.setOnMediaProgressListener(null);
    }

    protected boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Messages for the player are handled only while the screen shows this front. */
    protected boolean isScreenActive() {
        return isResumed();
    }

    protected boolean isClosing() {
        return activity.isFinishing();
    }

    protected void stopPlayer() {
        stopProgressTimer();
        if (player != null) player.stop();
        activity.playerStateChanged(false);
    }

    protected void saveResumePosition() {
        resumePosition = player.getCurrentPosition();
    }

    protected void prepareForPlay() {
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        restartHideTimer();
    }

    /** A player paused while its surface was gone goes on from the saved position. */
    protected void prepareForResume() {
        if (resumePosition > 0) {
            player.seekTo(resumePosition);
            resumePosition = 0;
        }
    }

    /** No pre-roll ad is had: the pre-roll counts as done at once. */
    protected void showPreRoll() {
        preRollDone = true;
        onPreRollComplete();
    }

    protected void showLoading() {
        startLoading(false);
    }

    protected void hideLoading() {
        stopLoading();
    }

    protected void restartHideTimer() {
        timerHandler.removeCallbacks(hideControlsTask);
        timerHandler.postDelayed(hideControlsTask, CONTROLS_TIMEOUT);
    }

    protected boolean isAutoHideEnabled() {
        return true;
    }

    /** The portrait front has no lock button. */
    protected boolean isLocked() {
        return false;
    }

    /** Taking the down event lets the gesture detector report the taps that follow. */
    protected boolean handleTouchDown() {
        return true;
    }

    protected boolean handleScroll(MotionEvent e1, MotionEvent e2) {
        return false;
    }

    protected void notifyPlayerEvent(PlayerEvents.PlayerEvent event, Object data) {
        if (event == PlayerEvents.PlayerEvent.SEEK_INFO && seekInfoView != null) {
            SeekInfo seekInfo = (SeekInfo) data;
            ((TextView) seekInfoView.findViewById(R.id.player_top_seek_info_time1)).setText(seekInfo.time01);
            ((TextView) seekInfoView.findViewById(R.id.player_top_seek_info_time2)).setText(seekInfo.time02);
            seekInfoView.setVisibility(View.VISIBLE);
            timerHandler.removeCallbacks(hideSeekInfoTask);
            timerHandler.postDelayed(hideSeekInfoTask, SEEK_INFO_TIMEOUT);
        }
    }
}
