/*
 * Runs a full-screen, landscape VR playback screen. onCreate reads the clip from the launching
 * Intent, measures the display to find whether a navigation bar takes up screen space, and adds a
 * FrontFragment to host playback. Other callers get a reset-or-new MusicPlayer and a lazily
 * created VrView from it. They report playback and preroll changes, which become start or end
 * local broadcasts and pause any running download. The menu-visibility calls switch the window
 * between visible and immersive system-UI flags, using decorView and hasNavigationBar set in
 * configureDisplay, so they only work after onCreate.
 */
package com.evtavik.btvmobile.ui.media;

import com.evtavik.btvmobile.data.BtvCodeEnums;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.ui.base.activity.SimpleBaseActivity;
import com.evtavik.btvmobile.ui.player.accesory.ClipInfo;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.ui.player.core.PrerollFragment;
import com.evtavik.btvmobile.ui.player.front.FrontFragment;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;
import com.evtavik.btvmobile.vrlib.VrView;

/**
 * VR 미디어 앱의 기본 Activity 이다.
 *
 */
@TargetApi(11)
public class MediaCardboardActivity extends SimpleBaseActivity {
    /**
     * VR 뷰
     */
	private VrView vrView;
    /**
     * VR 플레이어
     */
	private MusicPlayer player;
    /**
     * VR 스트리밍 Fragment
     */
	private FrontFragment frontFragment;
    /**
     * 클립 정보
     */
	private ClipInfo clipInfo;

    /**
     * 시스템 바 보이는 옵션
     */
	private final int visibleUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    /**
     * 전체화면 모드 옵션
     */
	private final int immersiveUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    /**
     * 광고 영상 Fragment
     */
	private PrerollFragment prerollFragment = null;

    /**
     * VR 스트리밍이 실행중인지 여부 체크
     */
	private boolean streamingActive = false;
    /**
     * 광고 영상 스트리밍 여부 체크
     */
	private boolean prerollActive = false;
    /**
     * DecorView 객체
     */
	private View decorView = null;
    /**
     * VR 플레이어 메뉴 View
     */
	private View vrMenuView = null;
    /**
     * VR 플레이어 메뉴 show/hide 상태
     */
	private boolean menuVisible = false;
    /**
     * 내비게이션 바(버츄얼 키) 존재 여부
     */
	private boolean hasNavigationBar = false;


	/**
	 * The window and orientation flags are set before setContentView. configureDisplay runs before
	 * the fragment is added, so decorView and hasNavigationBar exist before any menu call.
	 * playerStateChanged reads clipInfo.contentID, so the Intent is expected to carry CLIP_INFO.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tracer.d(logTag, "onCreate()");
		// 전체화면
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// SENSOR_LANDSCAPE allows either landscape direction, following the device sensor.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		// setContentView()
		setContentView(R.layout.activity_media_cardboard);

		// 클립 정보 설정
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("CLIP_INFO")) {
			clipInfo = (ClipInfo) intent.getSerializableExtra("CLIP_INFO");
		} else {
			clipInfo = null;
		}

		// 디스플레이 설정
		configureDisplay();

        // 스트리밍 Fragment 를 보여준다.
		frontFragment = new FrontFragment();
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.activity_media_cardboard_play_container, frontFragment);
		ft.commit();
	}

	//
	// LifeCycle Methods
	//

	@Override
	protected void onResume() {
		super.onResume();
		Tracer.d(logTag, "onResume()");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Tracer.d(logTag, "onStart()");
	}

	@Override
	protected void onDestroy() {
		Tracer.d(logTag, "onDestroy()");
		// The player is released before the superclass teardown, while the activity is still
		// intact.
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Tracer.d(logTag, "onBackPressed()");
		// super is not called, so Back does not finish the activity; whatever receives this
		// broadcast decides what happens.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction("ACTION_VR_BACK_KEY_PRESSED"));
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
		// A second call hands back the same player after reset() instead of building a new one, so
		// callers always start from a reset player.
		if (player != null) {
			player.reset();
		} else {
			player = new MusicPlayer(getApplicationContext(), true);
		}
		return player;
	}

    /**
     * {@link com.evtavik.btvmobile.ui.player.core.MusicPlayer} 를 release 한다.
     */
	private void releasePlayer() {
		Tracer.d(logTag, "releasePlayer()");
		if (player != null) {
			// reset() is called before release(); the field is then nulled so a later
			// getPlayerInstance creates a fresh player.
			player.reset();
			player.release();
			player = null;
		}
	}

    /**
     * VrView 를 얻어온다.\n
     * VrView 가 생성돼 있지 않으면 생성한다.
     * @return VrView
     */
	public VrView getVRViewInstance() {
		// Created once and reused, so every caller shares the same VrView.
		if (vrView == null) {
			vrView = new VrView(this);
		}
		return vrView;
	}

    /**
     * Player 상태 변화에 대해 처리한다.
     * @param isPlaying 스트리밍 시작/끝 여부
     */
	public void playerStateChanged(boolean isPlaying) {
		Tracer.d(logTag, "playerStateChanged() " + isPlaying);

		// Broadcasts only on a transition: reports of true, true, false send STARTED once and then
		// ENDED once.
		if (streamingActive != isPlaying) {
			Intent intent = new Intent().setAction(isPlaying ? "com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED" : "com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED");
			intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", clipInfo.contentID);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}

		// Runs on every true report, not only transitions, so a download resumed during playback
		// is paused again on the next report.
		if (isPlaying && DownloadManager.getInstance().isDownloading()) {
			DownloadManager.getInstance().pauseDownload();
		}

		TrackingScreen action = TrackingScreen.PLAY_CLIP;
		if (isPreviewing()) {
			action = TrackingScreen.PREVIEW_CLIP;
		}

		// Compares against the previous streamingActive, so a clip is logged once per false→true
		// change and not while the activity is finishing.
		if (!streamingActive && isPlaying && !isFinishing()) {		// Log 쌓을때 isFinishing == true 이면 Activity 가 finish 되고 난 다음..
			AppLogger.logging(getApplicationContext(), action, clipInfo.contentID, true, true);
		}

		// Updated last because both checks above need the previous value.
		streamingActive = isPlaying;
	}

    /**
     * 미리보기 여부 확인
     * @return 미리보기 여부
     */
	private boolean isPreviewing() {
		boolean preview = false;
		// Returns false when finishing or when no FrontFragment exists, which makes logging fall
		// back to PLAY_CLIP.
		if( !isFinishing() && frontFragment != null ) {
			preview = frontFragment.isPreview();
			Tracer.d(logTag, "isPreviewing() " + preview);
		}
		return preview;
	}

    /**
     * Preroll 상태에 대해 처리한다.
     * @param isProgress Preroll 시작/끝 여부
     */
	public void prerollStateChanged(boolean isProgress) {
		if (prerollActive != isProgress) {
			Intent intent = new Intent().setAction(isProgress ? "com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED" : "com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED");
			// The content id "preroll" lets receivers tell the ad stream from the clip stream,
			// since both use the same actions.
			intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", "preroll");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}

		if (isProgress && DownloadManager.getInstance().isDownloading()) {
			DownloadManager.getInstance().pauseDownload();
		}

		prerollActive = isProgress;
	}

    /**
     * Preroll Fragment 를 보여준다.
     * @param fragment Preroll 시작 Fragment
     */
	public void showPreRoll(FrontFragment fragment) {
		// The null check keeps a second preroll fragment from being added; commitAllowingStateLoss
		// lets the add go through even after the activity state has been saved.
		if (prerollFragment == null) {
			MTVUtils.print(logTag, "MediaCardBoardActivity showPreRoll add fragment");
			prerollFragment = new PrerollFragment();
			prerollFragment.setFragment(fragment);
			getFragmentManager().beginTransaction().add(R.id.player_portrait_preroll, prerollFragment).commitAllowingStateLoss();
			prerollStateChanged(true);
		}
	}

    /**
     * Preroll Fragment 를 Hide 한다.
     */
	public void callbackPreRoll() {
		// Does nothing when no preroll is shown; otherwise removes it and reports the preroll as
		// ended.
		if (prerollFragment != null) {
			MTVUtils.print(logTag, "MediaCardBoardActivity callbackPreRoll remove fragment");
			getFragmentManager().beginTransaction().remove(prerollFragment).commitAllowingStateLoss();
			prerollFragment = null;
			prerollStateChanged(false);
		}
	}

    /**
     * VR 플레이어 진입 시 Display 옵션을 설정한다.
     */
	private void configureDisplay() {
		// Compares the usable display size with the real size; the long-side difference is the
		// navigation-bar height.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		int width = display.getWidth();
		int height = display.getHeight();

		MTVUtils.printTrace("ori - width : " + width + "  height : " + height);
		int convertedWidth;
		// Maps both orientations into one frame: in portrait the app-area width stays as is; in
		// landscape the sides are swapped.
		if (!MTVUtils.isLandScape()) {
			convertedWidth = width;
		} else {
			convertedWidth = height;
		}
		if (MTVUtils.isLandScape()) {
			height = width;
		}
		width = convertedWidth;

		MTVUtils.printTrace("convert - width : " + width + "  height : " + height);

		// Makes width the long side before comparing it with the real size.
		if (width <= height) {
			int temp = width;
			width = height;
			height = temp;
		}

		if (Build.VERSION.SDK_INT >= 14) {
			Point p = new Point();
			getWindowManager().getDefaultDisplay().getRealSize(p);

			// Picks real-size sides to match the same frame as width and height above.
			int cmpWidth = !MTVUtils.isLandScape() ? p.x : p.y;
			int cmpHeight = !MTVUtils.isLandScape() ? p.y : p.x;

			int virKeyHeight = 0;
			// Portrait example: app area 1080x1776, real 1080x1920 → width 1776, height 1080;
			// 1920≠1776, so virKeyHeight=144 and a bar exists. Without a bar: app area 1080x1920 →
			// 1920 equals width, 1080−1080=0.
			if (cmpHeight != width) {
				virKeyHeight = cmpHeight - width;
			} else {
				virKeyHeight = cmpWidth - height;
			}

			// 버츄얼 키가 있으면 > 0 없으면 0
			if (virKeyHeight > 0) {
				hasNavigationBar = true;
			} else {
				hasNavigationBar = false;
			}
		}

		// Kept in a field because showNavigationbar and hideNavigationbar set flags on it later.
		decorView = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= 11) {
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					// visibleUiFlags is 256+512+1024=1792; immersiveUiFlags adds 4096+4+2, giving
					// 5894.
					MTVUtils.printTrace("visibility : " + visibility); // 1792 ->
																		// 보임 5894
																		// -> 숨김
					if (visibility == visibleUiFlags && !menuVisible) {
						LocalBroadcastManager.getInstance(MediaCardboardActivity.this).sendBroadcast(new Intent("ACTION_SHOW_VR_PLAYER_MENU"));
					}
				}
			});
		}
	}

    /**
     * VR 플레이어 메뉴 표시 여부 설정한다.
     * @param show VR 플레이어 메뉴 표시 여부
     */
	public void playerMenuVisibleChanged(boolean show) {
		// Set before the flags change, so the visibility listener sees the new value and does not
		// ask for the menu again.
		menuVisible = show;
		if(show) {
			showNavigationbar();
		} else {
			hideNavigationbar();
		}
	}

    /**
     * 내비게이션 바를 보여준다.
     */
	public void showNavigationbar() {
		// Applies only on non-tablet devices where configureDisplay found a navigation bar;
		// otherwise the window flags are left as they are.
		if (Build.VERSION.SDK_INT >= 11 && hasNavigationBar && !MTVUtils.isTablet(this)) {
			setVrMenuFitsWindows(true);
			decorView.setSystemUiVisibility(visibleUiFlags);
		}
	}

    /**
     * 내비게이션 바를 숨긴다.
     */
	private void hideNavigationbar() {
		if (Build.VERSION.SDK_INT >= 11 && hasNavigationBar && !MTVUtils.isTablet(this)) {
			setVrMenuFitsWindows(false);
			// Immersive-sticky flags hide both bars; a swipe reveals them, which triggers the
			// listener set in configureDisplay.
			decorView.setSystemUiVisibility(immersiveUiFlags);
		}
	}

    /**
     * VR 플레이어 메뉴의 위치를 바꾼다.
     * @param fitsWindows fit's system windows
     */
	private void setVrMenuFitsWindows(boolean fitsWindows) {
		if (Build.VERSION.SDK_INT >= 14) {
			// Looked up once and cached; the layout must contain player_menu_vr.
			if (vrMenuView == null) {
				vrMenuView = findViewById(R.id.player_menu_vr);
			}
			vrMenuView.setFitsSystemWindows(fitsWindows);
		}
	}
}
