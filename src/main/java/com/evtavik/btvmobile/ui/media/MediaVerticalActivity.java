package com.evtavik.btvmobile.ui.media;

import com.evtavik.btvmobile.data.BtvCodeEnums;

import android.content.Intent;
import android.os.Bundle;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.main.Tutorial;
import com.evtavik.btvmobile.ui.player.accesory.ClipInfo;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.ui.player.front.Portrait;
import com.evtavik.btvmobile.util.tracer.Tracer;

/**
 * 모바일 미디어 앱의 기본 Activity 이다.
 *
 */
public class MediaVerticalActivity extends BaseActivity {
    /**
     * 클립 정보
     */
	private ClipInfo clipInfo = null;
    /**
     * 플레이어
     */
	private MusicPlayer player = null;
    /**
     * 스트리밍 시작 여부
     */
	private boolean streamingActive = false;
    /**
     * Preroll 시작 여부
     */
	private boolean prerollActive = false;

	/**
	 * <p/>
	 * Intent.getSerializableExtra("CLIP_INFO") 로 값을 받아보세요.
	 *
	 * @param savedInstanceState savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// clipInfo is assigned before super.onCreate(), so it is already set while the base class
		// creates the activity.
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("CLIP_INFO")) {
			clipInfo = (ClipInfo) intent.getSerializableExtra("CLIP_INFO");
		} else {
			clipInfo = null;
		}

		super.onCreate(savedInstanceState);

        // Toolbar 는 감춘다.
		hideToolbar();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_media_vertical;
	}

	@Override
	protected void initViews() {
	}

	//
	// Life Cycle Methods
	//

	@Override
	protected void onResumeFragments() {
		// nothing here.

		super.onResumeFragments();
	}

	/**
	 * Unlike the cardboard activity, the player is released after super.onDestroy().
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		releasePlayer();
	}

	/**
	 * 클립 정보를 가져온다.
	 * @return {@link com.evtavik.btvmobile.ui.player.accesory.ClipInfo}
	 */
	public ClipInfo getCurrentCLIPInfo() {
		return clipInfo;
	}

    /**
     * {@link com.evtavik.btvmobile.ui.player.core.MusicPlayer} 를 얻어온다.\n
     * Player 가 설정돼 있으면 해당 Player 의 reset() 을 호출해준다.
     * @return MusicPlayer
     */
	public MusicPlayer getPlayerInstance() {
		// There is one player per activity. A reused player is reset before it is handed out
		// again.
		if (player != null) {
			player.reset();
		} else {
			player = new MusicPlayer(getApplicationContext());
		}
		return player;
	}

    /**
     * {@link com.evtavik.btvmobile.ui.player.core.MusicPlayer} 를 release 한다.
     */
	private void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

    /**
     * Player 상태 변화에 대해 처리한다.
     * @param isPlaying 스트리밍 시작/끝 여부
     */
	public void playerStateChanged(boolean isPlaying) {
		Tracer.d("MediaVerticalActivity", "playerStateChanged() " + isPlaying);

		// The tutorial is requested on every report of playing while the activity is not
		// destroyed.
		if (!isDestroyed() && isPlaying) {
			showTutorial(Tutorial.TutorialType.PORTRAIT_FULL);
		}

		// A broadcast goes out only when the state changes. The extra key ends in a space, which
		// receivers must match exactly.
		if (streamingActive != isPlaying) {
			Intent intent = new Intent().setAction(isPlaying ? "com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED" : "com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED");
			intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", clipInfo.contentID);
			sendLocalBroadcast(intent);
		}

		if (isPlaying && DownloadManager.getInstance().isDownloading()) {
			DownloadManager.getInstance().pauseDownload();
		}

		TrackingScreen action = TrackingScreen.PLAY_CLIP;
		if (isPreviewing()) {
			action = TrackingScreen.PREVIEW_CLIP;
		}

		// The play log is written only on the false-to-true change. The cardboard activity passes
		// true as the last logging argument, and this one passes false.
		if (!streamingActive && isPlaying && !isFinishing()) {		// Log 쌓을때 isFinishing == true 이면 Activity 가 finish 되고 난 다음..
			AppLogger.logging(getApplicationContext(), action, clipInfo.contentID, true, false);
		}

		streamingActive = isPlaying;
	}

    /**
     * 미리보기 여부 확인
     * @return 미리보기 여부
     */
	private boolean isPreviewing() {
		boolean preview = false;

		if (!isFinishing()){
			// Preview is read from the fragment in R.id.portrait_player. It is false when that
			// fragment is absent or the activity is finishing.
			Portrait portraitFragment = (Portrait) getSupportFragmentManager().findFragmentById(R.id.portrait_player);
			if( portraitFragment != null ) {
				preview = portraitFragment.isPreview();
			}
			Tracer.d("MediaVerticalActivity", "isPreviewing() " + preview);
		}
		return preview;
	}

    /**
     * Preroll 상태에 대해 처리한다.
     * @param isProgress Preroll 시작/끝 여부
     */
	public void prerollStateChanged(boolean isProgress) {
		// Preroll uses the same start and end actions as the main stream, with "preroll" as the
		// content id.
		if (prerollActive != isProgress) {
			Intent intent = new Intent().setAction(isProgress ? "com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED" : "com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED");
			intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", "preroll");
			sendLocalBroadcast(intent);
		}

		if (isProgress && DownloadManager.getInstance().isDownloading()) {
			DownloadManager.getInstance().pauseDownload();
		}

		prerollActive = isProgress;
	}

}
