package com.evtavik.btvmobile.ui.media;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.DownloadStorageSettings;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.meta.SynopsisInfo;
import com.evtavik.btvmobile.server.otp.OtpInfo;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.main.MainFragment;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.LiveDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.ui.player.core.PlayerCore;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontFragment;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontView;
import com.evtavik.btvmobile.util.DateTimeUtils;
import com.evtavik.btvmobile.util.FragmentHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

public class MediaActivity extends BaseActivity implements MediaView {

	@Bind(R.id.media_player_layout)
    LinearLayout mPlayerLayout;

	@Bind(R.id.media_player_wrapper_layout)
    ViewGroup mPlayerWrapperLayout;

	@Bind(R.id.media_land_channel_layout)
    FrameLayout mLandRightLayout;

	@Bind(R.id.media_land_mybrand_layout)
    LinearLayout mLandMybrandLayout;

	@Bind(R.id.media_player_mute_btn)
    View mBtnMute;

	@Bind(R.id.media_port_bottom_layout)
    FrameLayout mPortBottomLayout;

	private PlayerCore playerCore;

	private FragmentSwitcher fragmentManager;

	private Btvmobile btvmobile;
	private Context context;
	private DataTypes.ContentType contentType;

	private DownloadItem downloadItem;

	DataTypes.ChannelAdultType scrambleCode;
	DataTypes.ChannelAdultType currentAuthType;

	private boolean directEntry;
	private boolean zappingPending;
	private boolean downloadPlaying;
	private boolean flagAb;
	private boolean flagAf;
	private boolean flagAg;
	private boolean flagAh;
	private boolean flagAj;
	private boolean flagG;
	private boolean flagH;
	private boolean flagI;
	private boolean flagJ;
	private boolean flagL;
	private boolean flagO;
	private boolean flagQ;
	private boolean flagS;
	private boolean flagT;
	private boolean flagX;

    private String userNumber;
    private DataTypes.OrientationType requestedOrientation;
    private boolean isLandscapeTablet;
	private int savedVolume;
    private int navigationBarHeight;
    private int expandedHeight;
    private int currentState;
    private View overlayView;
    private boolean isChatOpen;
	private ViewGroup.LayoutParams layoutParams;
	private ViewGroup.LayoutParams layoutParams2;
	private final int CODE_114;
	private final int CODE_120;
	private final int CODE_122;
	private final int CODE_124;
	private final int CODE_125;
	private final int CODE_126;
	private int adultAuthPassed;
    private PlaybackState vodDetailInfo;
    private ClipDetailInfo clipDetailInfo;
    private LiveDetailInfo liveDetailInfo;
	private int adultAuthLevelA;
	private int adultAuthLevelB;
	private int adultAuthLevelD;

	private class VolumeChangeObserver extends ContentObserver {
		private Handler handler;

        private VolumeChangeObserver(Handler handler) {
			super(handler);
			this.handler = handler;
		}

		@Override
		public void onChange(boolean selfChange) {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			Tracer.d("MediaActivity", "onChange() currentVolume : " + currentVolume);

			// Only a volume above zero while muted clears the mute button. savedVolume = -1 marks
			// no saved volume, and changeLayout2 checks it before showing the button.
			if (currentVolume > 0 && isMuted()) {
				mBtnMute.setVisibility(View.GONE);
				savedVolume = -1;
			}
		}

        private void onUnregistered2() {
			Tracer.d("MediaActivity", "VolumeChangeObserver::onUnregistered()");
			if (handler != null) {
				// A null token removes every pending callback and message on this handler, not
				// just this observer's.
				handler.removeCallbacksAndMessages(null);
			}
		}

	}

	/**
	 * Returns true when a tutorial or overlay is already showing, so changeLayout2 then skips the
	 * TLS tutorial.
	 */
	private boolean shouldShowPortraitTutorial() {
		Tracer.d("MediaActivity", "showPortraitTutorialIfNeeded()");
		boolean retValue = false;

		if (isTutorialShowing() || isShowMyOksusu()) {
			retValue = true;
		} else {
			PlayerFrontFragment fragment = getPlayerControlFragment();
			if (fragment != null) {
				retValue = fragment.showPortraitTutorialIfNeeded();
			}
		}

		return retValue;
	}

	/**
	 * Returns whether the tutorial was showing, and hides it only in that case.
	 */
	private boolean hidePortraitTutorialIfShown() {
		boolean retValue = false;

		PlayerFrontFragment fragment = getPlayerControlFragment();
		if (fragment != null) {
			retValue = fragment.isPortraitTutorialShown();
			if (retValue) {
				fragment.hidePortraitTutorial();
			}
		}

		return retValue;
	}

	private boolean hideOptionMenuIfShown() {
		boolean retValue = false;

		PlayerFrontFragment fragment = getPlayerControlFragment();
		if (fragment != null) {
			retValue = fragment.isOptionMenuShown();
			if (retValue) {
				fragment.toggleOptionMenuVisibility();
			}
		}

		return retValue;
	}

	private boolean hideCenterSelectionIfShown() {
		boolean retValue = false;

		PlayerFrontFragment fragment = getPlayerControlFragment();
		if (fragment != null) {
			retValue = fragment.isCenterSelectionShown();
			if (retValue) {
				fragment.hideCenterSelection();
			}
		}

		return retValue;
	}

	private PlayerFrontView getPlayerFragment() {
		Fragment fragment = FragmentHelper.with(this).findFragmentByTag("TAG_FRAGMENT_PLAYER");
		// Both getters read the same tag and return null when the fragment there is not of the
		// requested type.
		return (fragment != null && fragment instanceof PlayerFrontView) ? (PlayerFrontView) fragment : null;
	}

	private PlayerFrontFragment getPlayerControlFragment() {
		Fragment fragment = FragmentHelper.with(this).findFragmentByTag("TAG_FRAGMENT_PLAYER");
		return (fragment != null && fragment instanceof PlayerFrontFragment) ? (PlayerFrontFragment) fragment : null;
	}

	private boolean isPreviewPlaying() {
		PlayerFrontFragment fragment = getPlayerControlFragment();
		if (fragment != null) return fragment.isPreview();

		return false;
	}

    private void initViews() {
		btvmobile = (Btvmobile) getApplication();
		context = getApplicationContext();
		layoutParams2 = mPlayerLayout.getLayoutParams();
		layoutParams = mPlayerWrapperLayout.getLayoutParams();

		// The switcher is created once and kept across later initViews calls.
		if (fragmentManager == null) fragmentManager = new FragmentSwitcher(this);

		vodDetailInfo = new PlaybackState();
		clipDetailInfo = new ClipDetailInfo();
		liveDetailInfo = new LiveDetailInfo();

		overlayView = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// re-show the player menu when the system bars come back in landscape
			overlayView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					Tracer.d("MediaActivity", "onSystemUiVisibilityChange() " + visibility);
					// A visibility of 0 means no system UI flags are set, that is, the bars are
					// back.
					if (visibility == 0
							&& !flagJ
							&& !flagI
							&& !flagG
							&& !flagH
							&& MTVUtils.isLandScape()
							&& (flagL || downloadPlaying)) {
						sendLocalBroadcast(new Intent("ACTION_SHOW_PLAYER_MENU"));
					}
				}
			});
		}
	}

	private boolean showPlayerFragment() {
		return setPlayerFragment(true);
	}

	private boolean setPlayerFragment(boolean isReset) {
		// Fragment changes are refused once the activity is destroyed.
		return !isDestroyed() && fragmentManager.setPlayerFragment(contentType, isReset);
	}

    private void initLayout3(String projectName) {
		if (isDestroyed()) return;
		Tracer.d("MediaActivity", "initLayout() " + projectName);

		// The portrait fragment is swapped only when the device is in portrait and landscape has
		// not been requested.
		if (!MTVUtils.isLandScape() && requestedOrientation != DataTypes.OrientationType.LANDSCAPE) {
			if (contentType == DataTypes.ContentType.LIVE) {
				fragmentManager.changePortFragment(FragmentSwitcher.FragmentType.FRAGMENT_CHANNEL, flagAb);
			} else if (contentType == DataTypes.ContentType.OFFLINE) {
				fragmentManager.changePortFragment(FragmentSwitcher.FragmentType.FRAGMENT_OFFLINE);
			} else {
				fragmentManager.changePortFragment(FragmentSwitcher.FragmentType.FRAGMENT_SYNOPSIS);
			}
		}

		// flagAb is consumed only by the LIVE portrait branch but is reset on every call, so it
		// affects at most the next layout.
		flagAb = false;

		setTitle(projectName);
	}

	public void initVOD() {
		stopLoading();
		// On direct entry the layout work is skipped. Zapping is marked pending and the adult
		// check runs with 400; the clip path uses 500.
		if (!directEntry) {
			if (!MTVUtils.isLandScape()) {
				// flagX, when set, flips the argument for one call only, since it is cleared right
				// after.
				logViewEvent(!flagX);
				flagX = false;
			}
			sendZappingBroadcast();
			// This needs vodDetailInfo.synopsisInfo to be non-null, as does the title read below.
			initDownloadPlayback();
			flagAh = true;

            String projectName = vodDetailInfo.synopsisInfo.title;
            MTVUtils.printTrace("menu id : " + vodDetailInfo.synopsisInfo.menuId);
            MTVUtils.printTrace("typeCode : " + vodDetailInfo.synopsisInfo.typeCode);

            initLayout3(projectName);

			if (MTVUtils.isUHDContents(vodDetailInfo.synopsisInfo)) {
				if (Btvmobile.getIsSupportedUltraHD()) {
					MTVUtils.showToast(context, getString(R.string.UHD_SERVICE_WARNING_DATA));
				} else {
					MTVUtils.showToast(context, getString(R.string.UHD_SERVICE_NO_SURPPORTED));
				}
			}

			if (vodDetailInfo.otpInfo != null && vodDetailInfo.otpInfo.eTFPJoinType != null &&
					(vodDetailInfo.otpInfo.eTFPJoinType == DataTypes.JoinType.JOIN_NO || vodDetailInfo.otpInfo.eTFPJoinType == DataTypes.JoinType.JOIN_YES)) {
				MTVUtils.showToast(context, getString(R.string.free_desc_for_benefit_user));
			}

			if (vodDetailInfo.synopsisInfo.typeCode == DataTypes.MenuType.MOVIE) {
				// 영화일 경우
				MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_LAST_VISIT_VOD_SYNOPSIS_ID", vodDetailInfo.contentId);
			}
		} else {
			zappingPending = true;
			checkAdultAuth2(400, vodDetailInfo.synopsisInfo);
		}
	}

	public void initVODAirPlaneMode(String contentId) {
		boolean res = initCurrentVODDetailInfo(contentId);
		if (res) {
            String projectName = vodDetailInfo.synopsisInfo.title;
			initLayout3(projectName);
			// The Handler binds to the calling thread's Looper, so this must run on a thread that
			// has one. The broadcast goes out 1000 ms later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					sendZappingBroadcast();
				}
			}, 1000);
		}
	}

	/**
	 * Returns false on a null content id, a null user number or no stored download item. Only on
	 * success are synopsisInfo and otpInfo replaced with objects built from the item.
	 */
	public boolean initCurrentVODDetailInfo(String contentId) {
		if (contentId == null) {
			return false;
		}

		userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
		if (userNumber == null) {
			return false;
		}

        // The third argument here is flagAf, whereas initDownloadPlayback derives it from the
        // storage setting.
        DownloadItem downloadItem = DownloadManager.getInstance().getContentItem(userNumber, contentId, flagAf);
        if (downloadItem != null) {
            vodDetailInfo.synopsisInfo = new SynopsisInfo();
            vodDetailInfo.synopsisInfo.title = downloadItem.getContentName();
            vodDetailInfo.synopsisInfo.poster = downloadItem.getThumbLocalPath();
            vodDetailInfo.synopsisInfo.isDownload = true;
            vodDetailInfo.synopsisInfo.isPreRoll = false;
            vodDetailInfo.synopsisInfo.contentId = downloadItem.getContentId();
            vodDetailInfo.synopsisInfo.grade = String.valueOf(downloadItem.getAgeGrade());
            vodDetailInfo.synopsisInfo.isAdult = downloadItem.isAdultContent();
            vodDetailInfo.synopsisInfo.synopsis = downloadItem.getSynopsis();

            // An empty OtpInfo means later reads of otpInfo fields, such as in
            // initDownloadPlayback, meet an object rather than null.
            vodDetailInfo.otpInfo = new OtpInfo();

            initDownloadPlayback();
            return true;
        }

		return false;
	}


	private void initCAST2() {
		Tracer.d("MediaActivity", "initCAST()");
		stopLoading();
		if (!directEntry) {
			if (!MTVUtils.isLandScape()) {
				logViewEvent(true);
			}

            String projectName = clipDetailInfo.clipInfo.title;
            initLayout3(projectName);
            MTVUtils.printTrace("typeCode : " + clipDetailInfo.clipInfo.typeCode);

			sendZappingBroadcast();
			unregisterDownloadListener();

			if (flagAg) {
				flagAg = false;
				Intent intent = new Intent("ACTION_REFRESH_MYBRAND_DATA");
				sendLocalBroadcast(intent);
			}

			if (clipDetailInfo.clipInfo.isVRContent && !Btvmobile.getIsSupported360VR()) {
				MTVUtils.showToast(this, getString(R.string.vr_not_supported));
			}
		} else {
			zappingPending = true;
			checkAdultAuth2(500, clipDetailInfo.clipInfo);
		}
	}

	private void initDownloadPlayback() {
		// Clear the previous item first so content that is not a download never keeps one from
		// earlier content.
		setDownloadItem(null);

		if (vodDetailInfo.synopsisInfo.isDownload && Btvmobile.getESSLoginInfo() != null) {

			isChatOpen = true;
			// The third argument to getContentItem is true except when the storage setting is 2.
			if (DownloadStorageSettings.getContentsSaveStorage(getApplicationContext()) == 2) {
				isChatOpen = false;
			}
			userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
			setDownloadItem(DownloadManager.getInstance().getContentItem(userNumber, vodDetailInfo.contentId, isChatOpen));

			initDownloadListener();

			// isValidID is true only for a logged-in user on paid content with otpInfo present, no
			// rights, and a join type that is neither JOIN_NO nor JOIN_YES.
			boolean isValidID;
			if (Btvmobile.getIsLogin() && !vodDetailInfo.synopsisInfo.isFree && vodDetailInfo.otpInfo != null
					&& !vodDetailInfo.otpInfo.isRights
					&& vodDetailInfo.otpInfo.eTFPJoinType != DataTypes.JoinType.JOIN_NO
					&& vodDetailInfo.otpInfo.eTFPJoinType != DataTypes.JoinType.JOIN_YES) {
				isValidID = true;
			} else {
				isValidID = false;
			}

			// Straight download play stays enabled only through the triggerCheckPopup_2(false)
			// path. Every other branch clears it.
			if (vodDetailInfo.synopsisInfo.isDownload && Btvmobile.getIsLogin() && this.downloadItem != null
					&& (!isValidID || "-1".equalsIgnoreCase(this.downloadItem.getDrm()))
					&& ((vodDetailInfo.otpInfo.expireDate != null && !vodDetailInfo.otpInfo.expireDate.isEmpty())
					|| vodDetailInfo.otpInfo.eRightsCode != DataTypes.RightsCode.RIGHTS_CODE_N_SCREEN)) {
				if (getStraightDownloadPlay()) {
					if (DateTimeUtils.checkDrmValidContent(this, this.downloadItem) != 0) {
						if (DateTimeUtils.canDownloadPlay(this.downloadItem)) {
							triggerCheckPopup_2(false);
						} else if (!isValidID && this.downloadItem.getState() != 1
								&& this.downloadItem.getState() != 2 && !getCurrentVODDetailInfo().isExpired
								&& !Btvmobile.getInstance().getIsOfflineMode()) {
							setStraightDownloadPlay(false);
							triggerCheckPopup_2(true);
						} else {
							setStraightDownloadPlay(false);
						}
					} else {
						setStraightDownloadPlay(false);
					}
				}
			} else {
				setStraightDownloadPlay(false);
			}
		} else {

			unregisterDownloadListener();
		}
	}

	private void changeLayout2(final int orientation) {
		Tracer.d("MediaActivity", "changeLayout() " + orientation);

        // Outside popup play, a live chat fragment is removed on every layout change.
        if (isChattingFragmentAlive()) {
            Btvmobile app = Btvmobile.getInstance();
            if (app != null) {
                if (!app.isPopupPlay()) {
                    removeChattingFragment2();
                }
            }
        }

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape goes fully immersive when flagO is set, or during playback when neither
            // flagJ nor flagG is set.
            if (flagO
                    ||
                    ((flagL || downloadPlaying) &&
                    !flagJ &&
                    !flagG)
                    ) {
				hideNavigationBar();
				hideStatusBar2(true);
			} else {
				hideStatusBar2(false);
				showStatusBar2(true);
				showNavigationBar();
			}

			hideToolbar();
			disableSideMenu();

			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mPlayerWrapperLayout.requestLayout();
			mPortBottomLayout.setVisibility(View.GONE);

			if (savedVolume != -1) {
				mBtnMute.setVisibility(View.VISIBLE);
			}

			// flagQ is one-shot and is cleared before the player fragment is released and
			// recreated.
			if (flagQ) {
				flagQ = false;
				releasePlayer2();
				showPlayerFragment();
				initLayout3(getString(R.string.home_menu_category_live));
				showMyOksusu();
			} else if ((flagL || downloadPlaying) && showTutorial(MainFragment.TutorialType.LANDSCAPE)) {
				updateHideStatusBar();
				hideNavigationBar();
			} else {
				showTlsTutorialIfNeeded();
			}
		} else {
			showNavigationBar();
			showStatusBar2(false);

			if (flagL || downloadPlaying) {
				if (!shouldShowPortraitTutorial()) showTlsTutorialIfNeeded();
            } else {
				showTlsTutorialIfNeeded();
			}
			showToolbar();

            // The side menu is always disabled in landscape. In portrait it is enabled only
            // outside offline mode.
            if (Btvmobile.getInstance().getIsOfflineMode()) {
                disableSideMenu();
            } else {
                enableSideMenu();
            }

			mBtnMute.setVisibility(View.GONE);

			// 16:9 player over the full portrait width
			int height = (int) (expandedHeight / 1.777f);

			// Width and height are both derived from expandedHeight, the shorter screen side. For
			// example, 1080 gives a 1080 x 607 player, since 1080/1.777 = 607.8 and the cast
			// truncates.
			layoutParams.width = expandedHeight;
			layoutParams.height = height;
			mPlayerWrapperLayout.requestLayout();
			mPortBottomLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Display navigation bar
	 */
	public void showNavigationBar() {
		Tracer.d("MediaActivity", "showNavigationBar()");
		// Visibility 0 clears every flag set by hideNavigationBar, including the fullscreen ones.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && navigationBarHeight > 0 && !MTVUtils.isTablet(this)) {
			overlayView.setSystemUiVisibility(0);
		}
	}

	/**
	 * Hide navigation bar
	 */
	public void hideNavigationBar() {
		Tracer.d("MediaActivity", "hideNavigationBar()");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && navigationBarHeight > 0 && !MTVUtils.isTablet(this)) {
			overlayView.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			);
		}
	}

	private void updateStatusBarVisibility() {
		showStatusBar2(MTVUtils.isLandScape());
	}

	/**
	 * Despite its name, the argument only picks which window flag changes. true forces the status
	 * bar visible; false clears FLAG_FULLSCREEN.
	 */
	private void showStatusBar2(boolean checkSdkVersion) {
		Tracer.d("MediaActivity", "showStatusBar() " + checkSdkVersion);
		if (checkSdkVersion) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	private void updateHideStatusBar() {
		hideStatusBar2(MTVUtils.isLandScape());
	}

	/**
	 * true also clears FLAG_FORCE_NOT_FULLSCREEN, which would otherwise keep the status bar
	 * showing. false leaves it as set.
	 */
	private void hideStatusBar2(boolean checkSdkVersion) {
		Tracer.d("MediaActivity", "hideStatusBar() " + checkSdkVersion);
		if (checkSdkVersion) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

    private void calculateLayoutSizes() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        MTVUtils.printTrace("densityDPI : " + dm.densityDpi);

        // Any rotation other than the natural one counts, so 90, 180 and 270 all set this true.
        isLandscapeTablet = display.getOrientation() != Surface.ROTATION_0;
        MTVUtils.printTrace("mLandscapeTablet : " + isLandscapeTablet);


        Btvmobile app = Btvmobile.getInstance();

        int deviceWidth;
        int deviceHeight;

        // Below ICE_CREAM_SANDWICH navigationBarHeight is left unchanged here. With the field at
        // 0, the navigation bar show and hide calls do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            deviceWidth = app.getDeviceWidth();
            deviceHeight = app.getDeviceHeight();
            navigationBarHeight = app.getNavigationBarHeight();

            // Taking min and max makes both values the same whatever the current rotation.
            expandedHeight = Math.min(deviceWidth, deviceHeight); // portrait width, 세로
            currentState = Math.max(deviceWidth, deviceHeight); // landscape width, 가로

        } else {
            deviceWidth = app.getScreenWidth();
            deviceHeight = app.getScreenHeight();

            expandedHeight = Math.min(deviceWidth, deviceHeight); // portrait width, 세로
            currentState = Math.max(deviceWidth, deviceHeight); // landscape width, 가로
        }

        MTVUtils.printTrace("isTablet : " + MTVUtils.isTablet(this));

        // getDimension returns pixels as a float. The cast truncates the fraction.
        adultAuthLevelD = (int) getResources().getDimension(R.dimen.land_mybrand_layout_width);
        if (!MTVUtils.isTablet(this)) {
            // The navigation bar height is subtracted only on phones. On tablets showNavigationBar
            // and hideNavigationBar never act either.
            adultAuthLevelA = currentState - adultAuthLevelD - navigationBarHeight;
        } else {
            adultAuthLevelA = currentState - adultAuthLevelD;
        }
        int paddingLeft = (int) getResources().getDimension(R.dimen.player_land_resize_padding_left);
        int paddingRight = (int) getResources().getDimension(R.dimen.player_land_resize_padding_right);
        adultAuthLevelA = adultAuthLevelA - paddingLeft - paddingRight;
        // Integer math with the multiply first keeps the 16:9 height exact. For example, a long
        // side of 1920, a 560 side panel, a 128 navigation bar and 16+16 padding give a width of
        // 1920-560-128-32 = 1200 and a height of 1200*9/16 = 675.
        adultAuthLevelB = adultAuthLevelA * 9 / 16;
        MTVUtils.printTrace("mLandMybrandWidth : " + adultAuthLevelD
                        + " mResizeLandPlayerWidth : " + adultAuthLevelA
                        + " mResizeLandPlayerHeight : " + adultAuthLevelB
        );
        mLandRightLayout.getLayoutParams().width = expandedHeight;
        applyTopMargin(mLandRightLayout);
        applyTopMargin(mLandMybrandLayout);
    }

    private void applyTopMargin(View view) {
        // The cast requires both views to sit in parents that give margin layout params, or it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.topMargin = MTVUtils.getDeviceStatusBarHeight(this);
    }

}
