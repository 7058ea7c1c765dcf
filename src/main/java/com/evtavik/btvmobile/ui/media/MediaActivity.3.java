package com.evtavik.btvmobile.ui.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.logger.AppLogger;
import com.evtavik.btvmobile.server.content.ClipInfo;
import com.evtavik.btvmobile.server.content.ClipItem;
import com.evtavik.btvmobile.server.content.ClipItem2;
import com.evtavik.btvmobile.server.content.ClipSummary;
import com.evtavik.btvmobile.server.content.ContentItem;
import com.evtavik.btvmobile.server.content.RatedItem;
import com.evtavik.btvmobile.server.content.RatedVod;
import com.evtavik.btvmobile.server.content.SynopsisInfo;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.server.epg.ProgramPolicy;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.home.card.HomeItem;
import com.evtavik.btvmobile.ui.main.TutorialManager;
import com.evtavik.btvmobile.ui.media.chat.ChatManager;
import com.evtavik.btvmobile.ui.media.chat.ChattingFragment;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.LiveDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontFragment;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontView;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;

/************************************************************************************************
* MediaActivity
*
* 
* 모바일TV 미디어 플레이어 Activity 클래스
*************************************************************************************************/
@SuppressWarnings({"ConstantConditions", "deprecation"})
public class MediaActivity extends BaseActivity implements MediaView {

	// Layout sizes
	private int playerWidth;
	private int playerHeight;
	private int fullPlayerWidth;
	private int fullPlayerHeight;
	private int screenWidth;
	private int screenHeight;

	private ViewGroup.LayoutParams portraitLayoutParams;
	private ViewGroup.LayoutParams landscapeLayoutParams;

	// Popup request codes
	private final int popupRequestCodeLogin;
	private final int popupRequestCodeAdult;
	private final int popupRequestCodePurchase;
	private final int popupRequestCodeNetwork;
	private final int popupRequestCodeDownload;
	private final int popupRequestCodeScore;

	// 진입 메뉴 아이디
	private String entryMenuId;

	// Download Event
	private DownloadManager.DownloadListener2 downloadEventListener;

	@Bind(R.id.media_player_mute_btn)
	View mBtnMute;					// 볼륨

	private FragmentSwitcher fragmentManager;

	DataTypes.ChannelAdultType scrambleCode;
	DataTypes.ChannelAdultType currentAuthType;

	private Btvmobile btvmobile;
	private Context context;

	MusicPlayer playerCore;

	private DataTypes.ContentType contentType;

	private View playerLayout;

	// 성인 인증
	private int adultAuthPassed;
	private int adultAuthPending;

	// Media mode
	private boolean myOksusuShown = false;
	private boolean landChannelShown = false;
	private boolean liveDetailShown = false;
	private boolean fullScreenMode = false;
	private boolean portraitLocked = false;
	private boolean tvMode = false;							// TV모드 여부(PowerKey Mode)
	private boolean tvLiveStarted = false;					// TV모드로 진입해 라이브 재생 시작
	private boolean tutorialPending = false;
	private boolean straightPlay = false;
	private boolean straightDownloadPlay = false;
	private boolean isFirstEntry = false;					// 디테일화면 진입 (엔트리 여부)

	// Action
	private boolean directEntry = false;					// 여부(Direct Entry)
	private boolean zappingPending = false;					// 연동형 재생중 여부 (Zapping & Cast)

	private boolean newIntentReceived = false;

	private boolean adultPopupShown = false;
	private boolean chatLoginPending = false;

	private boolean internalContent = false;				// 다운로드인지 내부인지 체크
	private boolean scorePopupPending = false;
	private boolean backgroundPlay = false;

	// Data
	private LiveDetailInfo liveDetailInfo;
	private PlaybackState vodDetailInfo;
	private ClipDetailInfo clipDetailInfo;

	// Screen orientation
	private DataTypes.ScreenOrientation requestedOrientation;
	private OrientationEventListener orientationListener;

	private int savedVolume;
	private int adultAuthLevel = 0;

	private BroadcastReceiver localReceiver;
	private BroadcastReceiver mediaEjectReceiver;

	/**
	 * 볼륨이 다시 올라가면 음소거 버튼을 숨긴다.
	 */
	private class VolumeChangeObserver extends ContentObserver {
		private Handler handler;

		private VolumeChangeObserver(Handler handler) {
			super(handler);
			this.handler = handler;
		}

		@Override
		public void onChange(boolean selfChange) {
			int currentVolume = ((AudioManager) MediaActivity.this.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
			Tracer.d("MediaActivity", "onChange() currentVolume : " + currentVolume);

			if (currentVolume > 0 && MediaActivity.this.isMuted()) {
				MediaActivity.this.mBtnMute.setVisibility(View.GONE);
				MediaActivity.this.savedVolume = -1;
			}
		}

		private void onUnregistered() {
			Tracer.d("MediaActivity", "VolumeChangeObserver::onUnregistered()");
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_media;
	}

	@Override
	protected void onInitViews() {
		// do nothing...
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Tracer.d("MediaActivity", "onCreate()");

		isFirstEntry = true;

		disableToolbarScroll();

        // 상단 구분선 제거
        disableViewDivider();

        initCommonViews();

		if(DownloadManager.getInstance() == null)
			DownloadManager.getInstance(getApplicationContext());

        initViews();
				
		// Screen orientation listener
		initOrientationListener();

		// Init layout size value
		calculateLayoutSizes();

		// Setup animations
		setupAnimations();

		// Init layouts
		changeLayout2(Resources.getSystem().getConfiguration().orientation);

		registerReceivers();
        registerVolumeObserver();

        ChatManager.useMessageCache(true);
	}

	@Override
	protected void onInitData() {
		super.onInitData();

		Intent intent = getIntent();

		if (intent != null) {
			tvMode = intent.getBooleanExtra("TV_MODE", false);
			MTVUtils.printTrace("TV MODE : " + tvMode);
		}
		
		// Movies, Series, TV Programs, TV Shows, Live channels...
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		MTVUtils.printTrace();

		// 마이옥수수나 라이브 상세가 떠 있지 않을 때만 레이아웃을 다시 구성한다.
		if(!myOksusuShown && !liveDetailShown){
			changeLayout2(Resources.getSystem().getConfiguration().orientation);
		}

		newIntentReceived = true;
		handleIntent(intent);

	}

	//======================================================
	// Intent
	//======================================================

	private void handleIntent(Intent intent) {
		Tracer.d("MediaActivity", "checkIntent()");

		if (intent != null) {
			if (!btvmobile.isPopupPlay()) {
				int authLevel;

				// 시청등급
				authLevel = intent.getIntExtra("ADULT_AUTH", 0);
				adultAuthPending = authLevel;
				adultAuthPassed = authLevel;
			}

			// Direct entry
			directEntry = intent.getBooleanExtra("DIRECT_ENTRY_MEDIA", false);

			// 진입 메뉴 아이디
			entryMenuId = intent.getStringExtra("ENTRY_MENU_ID");

			MTVUtils.printTrace("mAdultAuthPassed : " + adultAuthPassed);
			MTVUtils.printTrace("Direct entry : " + directEntry);
			MTVUtils.printTrace("mEntryMenuId : " + entryMenuId);

			if (intent.getBooleanExtra("PLAY_LIVE", false)) {

				// Live

				if (Btvmobile.getCurrentChannelInfo() == null) {
					MTVUtils.printTrace("channel info is null");
				}
				else {
					String serviceId = intent.getStringExtra("SERVICE_ID");

					liveDetailInfo.menuId = intent.getStringExtra("LIVE_ENTRY_MENU_ID");

					if (tvMode) {
						// TV모드로 진입
						applyOrientation(true);

						// 볼륨을 저장하고 음소거
                        savedVolume = getStreamVolume2();

                        if (savedVolume == 0)
                            savedVolume = 1;

                        setStreamVolume2(0);

						mBtnMute.setVisibility(View.VISIBLE);

						tvLiveStarted = true;
					}

					if (serviceId == null) {
						// 채널ID 가 지정되지 않았을 경우
						serviceId = Btvmobile.getCurrentChannelInfo().serviceId;
					}

					if (tvLiveStarted) {

						liveDetailInfo.serviceId = serviceId;
						
                        Btvmobile.setCurrentChannelInfo(Btvmobile.searchChannelInfo(serviceId, DataTypes.ChannelSearchType.BASIC));

						if (MTVUtils.isLandScape()) {

							if (tvMode) {
								tvMode = false;

								resetPlayerScreen();

                                showMyOksusu();

								initLayout3(getString(R.string.home_menu_category_live));
									
								preparePlayerFragment();
							}
						}
					}
					else {

						if (directEntry) {
							liveDetailInfo.serviceId = serviceId;
							if(preparePlayerFragment()){
                                doZappingLIVE(Btvmobile.searchChannelInfo(serviceId, DataTypes.ChannelSearchType.BASIC));
							}else{
                                initLayout3(getString(R.string.home_menu_category_live));
                                Btvmobile.setCurrentChannelInfo(Btvmobile.searchChannelInfo(serviceId, DataTypes.ChannelSearchType.BASIC));
							}

						}
						else {
                            startupForLive2(serviceId);
						}
					}
				}
			} 

			else if (intent.getBooleanExtra("PLAY_VOD", false)) {

				// VOD

				String contentId = intent.getStringExtra("CONTENT_ID");
				String menuId = intent.getStringExtra("MENU_ID");
				String subMenuId = intent.getStringExtra("SUB_MENU_ID");

				straightPlay = intent.getBooleanExtra("IS_STRAIGHT_PLAY",false);
				straightDownloadPlay = intent.getBooleanExtra("IS_STRAIGHT_DOWNLOAD_PLAY", false);
				
				// 다운로드인지 내부인지 체크
				internalContent = intent.getBooleanExtra("IS_INTERNAL_CONTENT", false);

                startupForVod(contentId, menuId, subMenuId);
			}

			else if (intent.getBooleanExtra("PLAY_CAST", false)) {

				String castId = intent.getStringExtra("CAST_ID");
				straightPlay = intent.getBooleanExtra("IS_STRAIGHT_PLAY",false);

                startupForClip2(castId);
			}	
		}
	}

	/**
	 * 연동형 Live 재생
	 */
    private void playZappingLive2(Object parameter) {
        Tracer.d("MediaActivity", "playZappingLive()");

        if (MTVUtils.isLandScape()) {
            // 채널선택 닫기
            if (landChannelShown)
                hideLandChannel();
        }

        String serviceId = null;

        if (parameter instanceof ChannelInfo) {
            serviceId = ((ChannelInfo) parameter).serviceId;
        }
        else if (parameter instanceof ChannelItem) {
            serviceId = ((ChannelItem) parameter).serviceId;
        }

        zappingPending = false;
        directEntry = false;

        startupForLive2(serviceId);
    }

    private ChannelInfo searchChannelInfoWithRetry(String serviceId) {
        ChannelInfo channelobj = Btvmobile.searchChannelInfo(serviceId);
        if (null != serviceId && null == channelobj) {
            // 채널을 찾을 때까지 최대 4초 동안 다시 찾는다. 그래도 없으면 null로 진행.
            long timeToWait = 4000; // milliseconds
            long loopEnd = System.currentTimeMillis() + timeToWait;
 
            while(null == channelobj && loopEnd >= System.currentTimeMillis()) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                }
 
                channelobj = Btvmobile.searchChannelInfo(serviceId);
            }
        }
 
        return channelobj;
    }

	private void startupForLive2(String serviceId) {
		Tracer.d("MediaActivity", "startupForLive() " + serviceId);

		// Search channel info
		ChannelInfo channelInfo = searchChannelInfoWithRetry(serviceId);

		// TLS 채널인 경우 환경설정값에 따라 TLS로 재생할지 결정
		boolean playAsTls = false;
		if (channelInfo == null || !channelInfo.isTLSAvailable()) {
			playAsTls = false;
		} else {
			playAsTls = !(Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_PLAY_TLS_CHANNEL_BY_HLS");
		}

		// Play
		startupForLiveChannel(channelInfo, playAsTls);
	}

	private void startupForLiveService(String serviceId, boolean asTLS) {
		Tracer.d("MediaActivity", "startupForLive() " + serviceId + ", " + asTLS);
		
		Tracer.d("MediaActivity", "mCurrentLIVEDetailInfo.preServiceId : " + liveDetailInfo.preServiceId);

		// Search channel info
		ChannelInfo channelInfo = searchChannelInfoWithRetry(serviceId);
		
		// Play
		startupForLiveChannel(channelInfo, asTLS);
	}

	/**
	 * 채널 시작
	 * 
	 * @param asTLS true - TLS 채널로 재생, false - HLS 채널로 재생
	 */
    private void startupForLiveChannel(ChannelInfo channelInfo, boolean asTLS) {
        Tracer.d("MediaActivity", "startupForLive() with channelInfo. tls? " + asTLS);

        if (channelInfo == null || channelInfo.serviceId == null || TextUtils.isEmpty(channelInfo.serviceId)) {
            Tracer.e("MediaActivity", "channelInfo instance is null.");

            // Terminate chatting
            terminateChatting2();

            return;
        }

        Tracer.d("MediaActivity", "channelInfo.serviceId. : " + channelInfo.serviceId);

        // Check changed service
        boolean changedService = false;

        if (!channelInfo.serviceId.equals(liveDetailInfo.preServiceId)) {
            changedService = true;

            // Terminate chatting
            terminateChatting2();
        }

        // Update current ids
        liveDetailInfo.serviceId = channelInfo.serviceId;
        liveDetailInfo.preServiceId = channelInfo.serviceId;
        liveDetailInfo.channelInfo = channelInfo;

        zappingPending = false;

        adultAuthLevel = 0;

        contentType = DataTypes.ContentType.LIVE;

        // Flag TLS available
        if (contentType.isTLS() ^ asTLS)
            setSwapLiveTls(true);

        contentType.setTLS(asTLS);

        if (channelInfo.isTLSAvailable())
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_PLAY_TLS_CHANNEL_BY_HLS", !asTLS);

        contentType.setNVODChannel(channelInfo.isNVODChannel());

        // Start player with live channel
        if (!setPlayerFragment(changedService)) {
            Btvmobile.setCurrentChannelInfo(channelInfo);
        }

        // Refresh
        enableRightRefresh();

        // Enable chart
        enableChart();

        // Title
        initLayout3(getString(R.string.home_menu_category_live));

        // Unregister
        unregisterDownloadListener();

        // Hot Spot
        ProgramInfo2 program = Btvmobile.getCurrentProgram(channelInfo);
        if (program != null && !TextUtils.isEmpty(program.hotSpotUrl)) {
            if (MTVUtils.isLandScape() || requestedOrientation == DataTypes.ScreenOrientation.LANDSCAPE)
                fragmentManager.createHotspotWebFragment(program.hotSpotUrl);
            else
                fragmentManager.showHotspotWebFragment(program.hotSpotUrl);
        }

        // Adult
        if (channelInfo.isAdultChannel && !isPermittedService(channelInfo.serviceId)) {
            // Refresh.
            sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE"));

            // 성인 채널 구매 팝업은 한 번만 띄운다.
            if (!adultPopupShown) {
                PopupHelper.with(this).PURCHASE_ADULT_CHANNEL(113);
                adultPopupShown = true;
            }
            
            scrambleCode = DataTypes.ChannelAdultType.EROS;
            sendScrambleChangedBroadcast();
        }
        else {
            // Send zapping related
            sendZappingBroadcast();

            if (channelInfo.isChattingAvailable())
                sendLocalBroadcast(new Intent("ACTION_SHOW_CHATTING_BUTTON"));
            else
                sendLocalBroadcast(new Intent("ACTION_HIDE_CHATTING_BUTTON"));
        }
    }

	/**
	 * 연동형 VOD(순차형 시리즈) 재생
	 */
	private void playContent(Object parameter) {
		String contentId = null;

		if (parameter instanceof String) {
			contentId = (String) parameter;
		}
		else if (parameter instanceof RatedVod) {
			contentId = ((RatedVod) parameter).contentId;
		}
		else if (parameter instanceof RatedItem) {
			contentId = ((RatedItem) parameter).contentId;
		}
		else if (parameter instanceof SynopsisInfo) {
			contentId = ((SynopsisInfo) parameter).contentId;
		}
		else if (parameter instanceof ContentItem) {
			contentId = ((ContentItem) parameter).contentID;
		}
		else if (parameter instanceof HomeItem) {
			HomeItem item = (HomeItem) parameter;
			contentId = item.contentId;

			if (item.eMenuType == DataTypes.MenuType.BROAD) {
				AppLogger.logging(this, DataTypes.LogAction.TV_RELATED, contentId, new ArrayList<DataTypes.LogParam>(), true);
			}
			else if (item.eMenuType == DataTypes.MenuType.MOVIE) {
				AppLogger.logging(this, DataTypes.LogAction.MOVIE_RELATED, contentId, new ArrayList<DataTypes.LogParam>(), true);
			}
			AppLogger.setCardInfo(item);
		}

		if (!directEntry) {
            startupForVod(contentId, null, null);
		}
		else {
			zappingPending = false;
			directEntry = false;
			initVOD();
		}
	}

	/**
	 * 일반 VOD 재생
	 * 연동형(순차형) VOD 재생에서도 호출됨 (단, Direct Entry인 경우 제외)
	 */
    private void startupForVod(String contentId, String menuId, String subMenuId) {
        MTVUtils.printTrace("contentId : " + contentId);

        contentType = DataTypes.ContentType.VOD;
        vodDetailInfo.contentId = contentId;

        zappingPending = false;

        fragmentManager.sendWatchInfo();

        // Disable refresh
        disableRightRefresh();

        // Disable chart
        disableChart();

        preparePlayerFragment();

        // 비행기모드일때 오프라인 플레이
        if (Btvmobile.getInstance().getIsOfflineMode()) {
            contentType = DataTypes.ContentType.OFFLINE;
            initVODAirPlaneMode(contentId);
        } else {
            requestContentDetail(contentId, menuId, subMenuId);
        }
    }

	/**
	 * 연동형 Clip 재생
	 */
	private void playZappingCast(Object parameter) {
		Tracer.d("MediaActivity", "playZappingCAST()");

		String clipId = null;

		if (parameter instanceof ClipInfo) {
			clipId = ((ClipInfo) parameter).clipContentID;
		}
		else if (parameter instanceof ClipItem2) {
			clipId = ((ClipItem2) parameter).clipID;
			AppLogger.logging(this, DataTypes.LogAction.CLIP_RELATED, clipId, new ArrayList<DataTypes.LogParam>(), true);
		}
		else if (parameter instanceof ClipItem) {
			clipId = ((ClipItem) parameter).clipId;
		}
		else if (parameter instanceof ClipSummary) {
			clipId = ((ClipSummary) parameter).clipId;
		}
		else if (parameter instanceof HomeItem) {
			HomeItem item = (HomeItem) parameter;
			clipId = item.contentId;
			AppLogger.logging(this, DataTypes.LogAction.CLIP_RELATED, clipId, new ArrayList<DataTypes.LogParam>(), true);
			AppLogger.setCardInfo(item);
		}

		if (!directEntry) {
            startupForClip2(clipId);
		}
		else {
			zappingPending = false;
			directEntry = false;
            initCAST2();
		}
	}

	/**
	 * 일반 Clip 재생
	 * 연동형 Clip 재생에서도 호출됨 (단, Direct Entry인 경우 제외)
	 */
	private void startupForClip2(String clipId) {
        Tracer.d("MediaActivity", "startupForClip() " + clipId);

        MTVUtils.printTrace("clipId : " + clipId);

        contentType = DataTypes.ContentType.CLIP;
        clipDetailInfo.clipId = clipId;

        zappingPending = false;

        adultAuthLevel = 0;

        // Disable refresh
        disableRightRefresh();

        // Disable chart
        disableChart();

        preparePlayerFragment();

        requestClipDetail(clipId);
	}


    // ============================================================================================
	// 재생화면 및 제어 관련
	// ============================================================================================
	@Override
	protected void onStart() {
		boolean isPopupPlay = Btvmobile.getInstance().isPopupPlay();

		super.onStart();

		if (!isLoading() && ! isPopupPlay)
			logViewEvent(isFirstEntry);

        if (isChattingFragmentAlive() && MTVUtils.isLandScape())
            removeChattingFragment2();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Tracer.d("MediaActivity", "onResume()");

		if (null != orientationListener && orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}

		if (Btvmobile.getInstance().isStorageFullNeedPopup) {
			PopupHelper
					.with(MediaActivity.this)
					.CONFIRM(getString(R.string.download_storage_full));

			Btvmobile.getInstance().isStorageFullNeedPopup = false;
		}
		
		// 가로모드에서 컨트롤 패널이 노출 중이면 상하단바를 다시 표시한다.
		if(MTVUtils.isLandScape()){
			PlayerFrontFragment cntrl_frag = getPlayerControlFragment();
			if( cntrl_frag != null && cntrl_frag.isControlPanelShown() && !isShowMyOksusu() )
			{
				updateStatusBarVisibility();
				showNavigationBar();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		Tracer.d("MediaActivity", "onPause()");

		if (null != orientationListener) {
			orientationListener.disable();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		Tracer.d("MediaActivity", "onStop()");

		if(isFinishing()) {

			if (downloadEventListener != null) {
				Tracer.i("MediaActivity", "onStop() mDownloadEventListener : " + downloadEventListener.toString());
				if(downloadEventListener != null) {
					DownloadManager dm = DownloadManager.getInstance();

					if (dm != null)
						dm.removeDownloadListener(downloadEventListener);
				}
			}
		}
		else {
			switch (contentType) {
			case LIVE:
                if(!btvmobile.isPopupPlay()){
                    adultAuthPending = 0;
                    adultAuthPassed = 0;

                    sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE"));

                    ChannelInfo channelInfo = Btvmobile.searchChannelInfo(liveDetailInfo.serviceId);

                    if (ServerConfig.CONFIG_USE_EPG001) {
                        ProgramInfo2 program = Btvmobile.getCurrentProgram4Policy(channelInfo);

                        if (channelInfo != null && program != null) {
                            if(!AdultAuthUtils.isLiveChannelAdultAuth(channelInfo.isAdultChannel, program.ratingCode)){
                                scrambleCode = AdultAuthUtils.checkAdultAuthForScramble(channelInfo.isAdultChannel, program.ratingCode);
                                sendScrambleBroadcast(false, false);
                            }
                        }
                    } else {
                        ProgramPolicy programPolicy = Btvmobile.getCurrentProgramPolicy(channelInfo);

                        if (channelInfo != null && programPolicy != null) {
                            if(!AdultAuthUtils.isLiveChannelAdultAuth(channelInfo.isAdultChannel, programPolicy.ratingCode)){
                                scrambleCode = AdultAuthUtils.checkAdultAuthForScramble(channelInfo.isAdultChannel, programPolicy.ratingCode);
                                sendScrambleBroadcast(false, false);
                            }
                        }
                    }
                }

                break;

			case VOD:
			case CLIP:
			default:
				break;
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		Tracer.d("MediaActivity", "onWindowFocusChanged() " + hasFocus);

		PlayerFrontFragment controlFragment = getPlayerControlFragment();
		
		if (controlFragment != null) {
			if (controlFragment.isControlPanelShown()) {
				if (hasFocus) {
					controlFragment.menuHideDelayed();
				}
				else {
					controlFragment.menuCancelHideDelayed();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {

		Tracer.d("MediaActivity", "onDestroy()");

		AppLogger.clearCardInfo();

        if (null != localReceiver)
            unregisterLocalReceiver(localReceiver);

        if (null != mediaEjectReceiver)
            unregisterReceiver(mediaEjectReceiver);

        unregisterVolumeObserver();

        ChattingFragment.reset();
        ChatManager.destroy();
        ChatManager.useMessageCache(false);

		super.onDestroy();

        releasePlayer2();

	}

	@Override
	public void onBackPressed() {
		if (isBigBannerShown()) {
			callbackBigBanner();
		}
		else if (isTutorialShown()) {
			callbackTutorial(null);
		}
		else if (hidePortraitTutorialIfShown()) {
            // doNothing
        }
        else if (hideTlsTutorialIfShown()) {
            // doNothing
        }
		else if (hideOptionMenuIfShown()) {
			// doNothing
		}
		else if (hideCenterSelectionIfShown()) {
			// doNothing
		}
		else if (myOksusuShown) {
			hideMyOksusu();
		}
		else if (landChannelShown) {
			hideLandChannel();
		}
		else if (liveDetailShown) {
			hideLiveDetail();
		}
        else if (isChattingFragmentAlive()) {
			removeChattingFragment2();
		}
        else if (checkScoreInputPopup()) {
			// doNothing
		}
		else {
			// 가로모드면 세로모드로 전환
			if (MTVUtils.isLandScape())
				transformOrientation();
			else
				super.onBackPressed();
		}
	}

    @Override
	public void callbackTutorial(final TutorialManager.TutorialType type) {
		super.callbackTutorial(type);

		Tracer.d("MediaActivity", "callbackTutorial() " + type);

		boolean bShowTlsTutorial = type == TutorialManager.TutorialType.LANDSCAPE;
		boolean tlsTutorialShown = (!bShowTlsTutorial || !showTlsTutorialIfNeeded2());

		if (tlsTutorialShown) {
			if (MTVUtils.isLandScape()) {
				updateHideStatusBar();
				hideNavigationBar();
			}
        }
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean showTlsTutorialIfNeeded2() {
        Tracer.d("MediaActivity", "showTlsTutorialIfNeeded()");
 
        boolean shown = false;
 
        if (isTutorialShown() || isShowMyOksusu())
            return shown;
 
        PlayerFrontView controlFragment = getPlayerFragment();
        if (controlFragment != null) {
            shown = controlFragment.showTlsTutorialIfNeeded();
        }
 
        return shown;
    }

	private boolean hideTlsTutorialIfShown() {
		boolean shown = false;

		PlayerFrontView controlFragment = getPlayerFragment();
		if (controlFragment != null) {
			shown = controlFragment.isTlsTutorialShown();
			if (shown) {
				controlFragment.hideTlsTutorial();
			}
		}

		return shown;
	}

}
