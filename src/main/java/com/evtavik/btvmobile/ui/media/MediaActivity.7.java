package com.evtavik.btvmobile.ui.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.server.content.AdultContentItem;
import com.evtavik.btvmobile.server.content.CastRecommendRequest;
import com.evtavik.btvmobile.server.content.ClipItem2;
import com.evtavik.btvmobile.server.content.RatedClipItem;
import com.evtavik.btvmobile.server.content.RatedContentItem;
import com.evtavik.btvmobile.server.content.RatedItem;
import com.evtavik.btvmobile.server.content.RatedSearchItem;
import com.evtavik.btvmobile.server.content.RatedVod;
import com.evtavik.btvmobile.server.content.SynopsisInfo;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.evtavik.btvmobile.server.epg.ProgramInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.server.epg.ProgramPolicy;
import com.evtavik.btvmobile.server.request.ClipDetailRequest;
import com.evtavik.btvmobile.server.request.CommentListRequest;
import com.evtavik.btvmobile.server.request.CommentWorker;
import com.evtavik.btvmobile.server.request.ContentDetailRequest;
import com.evtavik.btvmobile.server.request.LiveTvOtpRequest;
import com.evtavik.btvmobile.server.request.MyBrandListManager;
import com.evtavik.btvmobile.server.request.OtpRequestWorker;
import com.evtavik.btvmobile.server.request.ProgramDetailRequest;
import com.evtavik.btvmobile.server.request.ProgramDetailWorker;
import com.evtavik.btvmobile.server.request.PurchaseInfoRequest;
import com.evtavik.btvmobile.server.retrofit.model.manager.RetrofitDataManager;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.browser.WebViewPCS_Purchase;
import com.evtavik.btvmobile.ui.home.item.HomeItem;
import com.evtavik.btvmobile.ui.login.LoginActivity;
import com.evtavik.btvmobile.ui.media.info.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.info.LiveDetailInfo;
import com.evtavik.btvmobile.ui.media.info.PlaybackState;
import com.evtavik.btvmobile.ui.person.PersonActivity;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;
import com.evtavik.btvmobile.vrlib.VRUtils;

/**
 * The Class MediaActivity.<br>
 * 영상 재생 Activity
 * <ul>
 * <li>VOD, LIVE 재생 구분</li>
 * </ul>
 * See also {@link MediaView}
 */
public class MediaActivity extends BaseActivity implements MediaView {

	private String entryMenuId;
	private DownloadItem downloadItem;
	private ViewGroup.LayoutParams layoutParams2;
	private int expandedWidth;
	private int expandedHeight;

	private final String logTag = this.getClass().getSimpleName();

	private final int joinRequestCode;
	private final int loginRequestCode;
	private final int purchaseRequestCode;

	DataTypes.ChannelAdultType scrambleCode;
	DataTypes.ChannelAdultType currentAuthType;

	private Btvmobile btvmobile;
	private Context context;

	private MusicPlayer playerCore;

	private DataTypes.ContentType contentType;

	private int adultAuthPassed;

	private boolean fullScreenLoading;
	private boolean orientationHold;
	private boolean orientationPause;
	private boolean resumePending;
	private boolean orientationLock;
	private boolean livePlaying;
	private boolean downloadPlaying;
	private boolean audioPlaying;
	private boolean vodPlaying;
	private boolean orientationFreeze;
	private boolean tvMode;
	private boolean vodStraightPlay;
	private boolean straightDownloadPlay;
	private boolean stateChanged;
	private boolean swapLiveTls;
	private boolean chatLoginPending;
	private boolean adultAuthProcessing;

	private LiveDetailInfo liveDetailInfo;
	private PlaybackState vodDetailInfo;
	private ClipDetailInfo clipDetailInfo;

	private DataTypes.OrientationState requestedOrientation;
	private OrientationEventListener orientationListener;
	private int lastOrientation;
	private boolean mLandscapeTablet;

	private Handler handler;

	private DataLoaderCallback dataLoader;

	private AdultAuthManager.AdultAuthCallback adultAuthListener;

	private class VolumeChangeObserver extends ContentObserver {
		private Handler handler;
		
		private VolumeChangeObserver(Handler handler) {
			super(handler);
			this.handler = handler;
		}

		@Override
		public void onChange(boolean selfChange) {
			AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

			int currentVolume =  audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			Tracer.d("MediaActivity", "onChange() currentVolume : " + currentVolume);

			// A volume above 0 hides the mute button and sets savedVolume to -1, but only when the
			// mute indicator is in use. A volume of 0 leaves both unchanged.
			if(currentVolume > 0){
				if(isMuteIndicatorNeeded()) {
					mBtnMute.setVisibility(View.GONE);
					savedVolume = -1;
				}
			}
		}

		private void onUnregistered() {
			Tracer.d("MediaActivity", "VolumeChangeObserver::onUnregistered()");

			if(handler != null) {
				// A null token removes every pending callback and message on this handler, not
				// only those the observer posted.
				handler.removeCallbacksAndMessages(null);
			}
		}
	}

	/**
	 * startPurchase
	 */
	private void startPurchase(final ChannelInfo channelInfo) {
		// Without a channel or a service id, nothing is started. The result comes back under
		// request code 111.
		if(channelInfo != null && channelInfo.serviceId != null) {
			Intent intent = new Intent(this, WebViewPCS_Purchase.class);
			intent.putExtra("TYPE", 10);
			intent.putExtra("PURCHASE_ID", channelInfo.serviceId);
			intent.putExtra("SERVICE_TYPE", 1);
			startActivityForResult(intent, 111);
		}
	}

	@Override
	public void doLogin() {
		final Intent intent = new Intent(this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	public void doWatchNow()
	{
		// A user who is not logged in is sent to login. Past this check,
		// vodDetailInfo.synopsisInfo and otpInfo must be set.
		if(Btvmobile.getIsLogin())
		{
			if(MTVUtils.isUHDContents(vodDetailInfo.synopsisInfo) && !Btvmobile.getIsSupportedUltraHD())
			{
				MTVUtils.showToast(getApplicationContext(), getString(R.string.UHD_SERVICE_NO_SURPPORTED));
			}
			else {
				MTVUtils.printTrace("eTFPJoinType : " + vodDetailInfo.otpInfo.eTFPJoinType);
				// JOIN_NO shows the join popup under request code 114 instead of starting
				// playback.
				if(vodDetailInfo.otpInfo.eTFPJoinType == DataTypes.TfpJoinType.JOIN_NO) {
					PopupHelper.with(this).POPUP_JOIN_T_FREEMINUM_PLUS(114);
				} else {
					sendLocalBroadcast( new Intent().setAction("ACTION_PLAY_VOD"));
				}
			}
		}
		else
		{
			doLogin();
		}
	}

	@Override
	public void doDownloadPlay()
	{
		sendLocalBroadcast(new Intent().setAction("ACTION_PLAY_DOWNLOAD_VOD"));
		// The straight download play flag is one-shot and is cleared once the play broadcast has
		// been sent.
		straightDownloadPlay = false;
	}

	@Override
	public void doPersonLink(String personId)
	{
		Intent intent = new Intent(this, PersonActivity.class);
		intent.putExtra("personId", personId);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public int getAdultAuthPassed() {
		Tracer.d("MediaActivity", "getAdultAuthPassed() " + adultAuthPassed);
		return adultAuthPassed;
	}

	public boolean getAdultAuthProcessing() {
		return adultAuthProcessing;
	}

	@Override
	public MusicPlayer getPlayerInstance() {
		// An existing player is reset and reused, so callers always get a player in its reset
		// state. Only the first call, or the first after releasePlayer, creates one.
		if (playerCore != null) {
			playerCore.reset();
			return playerCore;
		} else {
			playerCore = new MusicPlayer(getApplicationContext());
			return playerCore;
		}
	}

	/**
	 * 플레이어를 해제한다.
	 */
	private void releasePlayer() {
		Tracer.d("MediaActivity", "releasePlayer()");
		// The player is reset before release, and the reference is then dropped so the next
		// getPlayerInstance builds a new player.
		if (playerCore != null) {
			playerCore.reset();
			playerCore.release();
			playerCore = null;
		}
	}

	@Override
	public boolean getTVMode() {
		return tvMode;
	}

	@Override
	public DownloadItem getDownloadItem() {
		return downloadItem;
	}

	@Override
	public void setDownloadItem(DownloadItem downloadItem) {
		this.downloadItem = downloadItem;
	}

	@Override
	public void setStraightDownloadPlay(boolean bplay) {
		straightDownloadPlay = bplay;
	}

	@Override
	public boolean getStraightDownloadPlay() {
		return straightDownloadPlay;
	}

	@Override
	public void setSwapLiveTls(boolean bplay) {
		swapLiveTls = bplay;
	}

	@Override
	public boolean getSwapLiveTls() {
		return swapLiveTls;
	}

	/**
	 * Sends the zapping broadcast for the current content type.
     *
     * ACTION_ZAPPING_LIVE
     * ACTION_ZAPPING_VOD
     * ACTION_ZAPPING_CLIP
	 */
	private void sendZappingBroadcast() {
		Tracer.d("MediaActivity", "sendBroadcastToPlayerFragmentForPlaying()");
		Intent intent = new Intent();

		// For LIVE, liveDetailInfo must be set; for VOD and OFFLINE, vodDetailInfo must be set.
		if (contentType == DataTypes.ContentType.LIVE) {
			intent.setAction("ACTION_ZAPPING_LIVE");
            intent.putExtra("KEY_STR_ZAPPING_LIVE", liveDetailInfo.serviceId);
        } else if (contentType == DataTypes.ContentType.VOD || contentType == DataTypes.ContentType.OFFLINE) {
            intent.setAction("ACTION_ZAPPING_VOD");
			// An expired VOD never gets the straight play flag, but the flag is still cleared, so
			// it applies to one zapping only.
			if(!vodDetailInfo.isExpired) {
				intent.putExtra("KEY_BOOL_VOD_STRAIGHT_PLAY", vodStraightPlay);
			}
			vodStraightPlay = false;
        } else if (contentType == DataTypes.ContentType.CLIP) {
            intent.setAction("ACTION_ZAPPING_CLIP");
			intent.putExtra("KEY_BOOL_VOD_STRAIGHT_PLAY", vodStraightPlay);
			vodStraightPlay = false;
        }
		sendLocalBroadcast(intent);

		// After zapping, the MyBrand list is refreshed only while MyOksusu is shown.
		if (isShowMyOksusu()) {
			sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_MYBRAND"));
		}
	}

    /**
     * 화면 회전 금지 여부를 확인한다.
     *
     * @return 결과값
     */
    private boolean isOrientationLocked()
    {
        boolean bLock = false;
        // The screen stays fixed while nothing is playing (live, VOD, download or audio), in the
        // full player, in popup play, or while orientationLock is set.
        if (isFullPlayerShown() || btvmobile.isPopupPlay() || orientationLock || (!vodPlaying && !livePlaying && !downloadPlaying && !audioPlaying)) {
            bLock = true;
        }
        if (orientationHold || fullScreenLoading || orientationPause || orientationFreeze || isOpenDrawer()) {
            bLock = true;
        }

		if(isChattingFragmentAlive()) {
			bLock = true;
		}

        return bLock;
    }

	/**
	 * Applies the requested orientation.
	 *
	 * @param orientation
	 *            the new requested orientation
	 */
	private void applyRequestedOrientation(int orientation) {
		// Values are 0 portrait, 1 reverse portrait, 2 sensor landscape and 3 reverse landscape.
		// Anything else, including -1, changes nothing.
		if (orientation == 0)
		{
			// A pending request for the other orientation wins over the sensor. Once the sensor
			// reports the requested side, the request is cleared and the sensor takes over again.
			if (requestedOrientation == DataTypes.OrientationState.LANDSCAPE) {
				return;
			} else if (requestedOrientation == DataTypes.OrientationState.PORTRAIT) {
				requestedOrientation = DataTypes.OrientationState.NONE;
			}

			// lastOrientation keeps setRequestedOrientation from being called on every sensor
			// event while the angle stays in one range. It also selects the padding in the
			// listener.
			if (lastOrientation != orientation) {
				lastOrientation = orientation;

				Tracer.i("MediaActivity", "setRequestedOrientation - SCREEN_ORIENTATION_PORTRAIT");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else if (orientation == 1)
		{
			if (requestedOrientation == DataTypes.OrientationState.PORTRAIT) {
				return;
			} else if (requestedOrientation == DataTypes.OrientationState.LANDSCAPE) {
				requestedOrientation = DataTypes.OrientationState.NONE;
			}

			if (lastOrientation != orientation) {
				lastOrientation = orientation;

				Tracer.i("MediaActivity",  "setRequestedOrientation - SCREEN_ORIENTATION_REVERSE_PORTRAIT");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			}
		} else if (orientation == 2)
		{
			if (requestedOrientation == DataTypes.OrientationState.PORTRAIT) {
				return;
			} else if (requestedOrientation == DataTypes.OrientationState.LANDSCAPE) {
				requestedOrientation = DataTypes.OrientationState.NONE;
			}

			if (lastOrientation != orientation) {
				lastOrientation = orientation;
				Tracer.i("MediaActivity",  "setRequestedOrientation - SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
		}  else if (orientation == 3)
		{
			if (requestedOrientation == DataTypes.OrientationState.PORTRAIT) {
				return;
			} else if (requestedOrientation == DataTypes.OrientationState.LANDSCAPE) {
				requestedOrientation = DataTypes.OrientationState.NONE;
			}

			if (lastOrientation != orientation) {
				lastOrientation = orientation;
				Tracer.i("MediaActivity",  "setRequestedOrientation - SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			}
		}
	}

	/**
	 * 화면 회전을 관리 할 리스너 추가
	 */
	private void initOrientationListener() {
		orientationListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int orientation)
			{
				// This is checked on every sensor event, so locks such as an open drawer or full
				// screen loading take effect without unregistering the listener.
				if (isOrientationLocked()) {
					return;
				}

				// Widens the range around the current orientation so small tilts do not flip the screen
				int padding1;
				int padding2;

				// Padding moves the boundaries away from the current orientation, so the device
				// must tilt further before it changes. For example, a phone in portrait
				// (lastOrientation 0) gets padding1 = 15: landscape 2 then starts at 240 degrees
				// instead of 225, and landscape 3 covers 61 to 119. Readings in between give -1
				// and keep the screen as it is.
				if(lastOrientation == 0 || lastOrientation == 1) {
					padding1 = 15;
					padding2 = 0;
				}else if(lastOrientation == 2 || lastOrientation == 3) {
					padding1 = 0;
					padding2 = 15;
				} else {
					padding1 = 0;
					padding2 = 0;
				}

				int newOrientation;

				Tracer.i("MediaActivity",  "mLandscapeTablet : " + mLandscapeTablet + ", orientation : " + orientation);
				// On a landscape tablet the ranges are remapped: readings near 0 degrees mean
				// landscape (2), 46 to 134 mean portrait, and 225 to 314 mean reverse portrait.
				// padding1 still guards the two landscape ranges.
				if (mLandscapeTablet)
				{
					if ((orientation <= 45 - padding1 && orientation >= 0)
							|| (orientation <= 359 && orientation >= 315 + padding1)) {
						newOrientation = 2;
					} else if (orientation <= 314 - padding2 && orientation >= 225 + padding2) {
						newOrientation = 1;
					} else if (orientation <= 134 - padding2 && orientation > 45 + padding2) {
						newOrientation = 0;
					} else if (orientation > 135 + padding1 && orientation < 225 - padding1) {
						newOrientation = 3;
					} else {
						newOrientation = -1;
					}
				} else
				{
					if (orientation <= 45 - padding2 && orientation >= 0) {
						newOrientation = 0;
					} else if (orientation <= 359 && orientation >= 315 + padding2) {
						newOrientation = 0;
					} else if (orientation <= 314 - padding1 && orientation >= 225 + padding1) {
						newOrientation = 2;
					} else if (orientation <= 134 - padding1 && orientation > 45 + padding1) {
						newOrientation = 3;
					} else {
						newOrientation = -1;
					}
				}


				applyRequestedOrientation(newOrientation);
			}
		};
	}

	/**
	 * Check adult auth.
	 *
	 * @param type
	 *            the type
	 * @param data
	 *            the data
	 */
	private void checkAdultAuth(int type, Object data) {
		DataTypes.RatingCode ratingCode = null;
		boolean bAuth = false;
		Tracer.d("MediaActivity", "checkAdultAuth() " + type);

		// This marks the check as running and clears the previous result before the flow starts,
		// so getAdultAuthPassed reads 0 from here until the result is set again.
		adultAuthProcessing = true;
		adultAuthPassed = 0;

		String rating = null;
		String channelId = null;
		boolean bCheckRequired;

		switch (type) {
			// live channels
			case 301:
			case 312:
			case 313:
				// Only 301 runs the scramble check and the direct channel switch below. 312 and
				// 313 go only through AdultAuthManager.
				bCheckRequired = type == 301;
				if (data instanceof ChannelInfo) {
					ChannelInfo channelInfo = (ChannelInfo) data;
					channelId = channelInfo.serviceId;
					// The rating stays ALL when no current program policy is found for the
					// channel.
					ratingCode = DataTypes.RatingCode.ALL;
					if (ServerConfig.CONFIG_USE_EPG001) {
						ProgramInfo2 currentProgram4Policy = Btvmobile.getCurrentProgram4Policy(channelInfo);
						if (currentProgram4Policy != null) {
							ratingCode = currentProgram4Policy.ratingCode;
						}
					} else {
						ProgramPolicy currentProgramPolicy = Btvmobile.getCurrentProgramPolicy(channelInfo);
						if (currentProgramPolicy != null) {
							ratingCode = currentProgramPolicy.ratingCode;
						}
					}
					bAuth = channelInfo.isAdultChannel;
				} else if (data instanceof ChannelItem) {
					ChannelItem channelItem = (ChannelItem) data;
					channelId = channelItem.serviceId;
					ratingCode = DataTypes.RatingCode.ALL;
					if (ServerConfig.CONFIG_USE_EPG001) {
						ProgramInfo currentProgram4Policy = Btvmobile.getCurrentProgram4Policy(channelItem);
						if (currentProgram4Policy != null) {
							ratingCode = currentProgram4Policy.ratingCode;
						}
					} else {
						ProgramPolicy currentProgramPolicy = Btvmobile.getCurrentProgramPolicy(channelItem);
						if (currentProgramPolicy != null) {
							ratingCode = currentProgramPolicy.ratingCode;
						}
					}
					bAuth = channelItem.isAdultChannel;
				}
				break;
			// VOD contents
			case 400:
			case 402:
			case 403:
			case 406:
				// Only 400 runs the scramble check, and a RatedItem turns it off even for 400.
				bCheckRequired = type == 400;
				if (data instanceof SynopsisInfo) {
					bAuth = ((SynopsisInfo) data).isAdult;
					rating = ((SynopsisInfo) data).rating;
				} else if (data instanceof RatedVod) {
					bAuth = ((RatedVod) data).isAdult;
					rating = ((RatedVod) data).rating;
				} else if (data instanceof RatedClipItem) {
					bAuth = ((RatedClipItem) data).isAdult;
					ratingCode = ((RatedClipItem) data).eRating_Code;
				} else if (data instanceof RatedItem) {
					bAuth = ((RatedItem) data).isAdult;
					rating = ((RatedItem) data).rating;
					bCheckRequired = false;
				} else if (data instanceof HomeItem) {
					bAuth = ((HomeItem) data).isAdult;
					rating = Integer.toString(((HomeItem) data).level);
				}
				break;
			case 500:
				// 500 always runs the scramble check except for a RatedContentItem, whose adult
				// flag comes from isEros.
				bCheckRequired = true;
				if (data instanceof RatedSearchItem) {
					bAuth = ((RatedSearchItem) data).isAdult;
					rating = ((RatedSearchItem) data).rating;
				} else if (data instanceof AdultContentItem) {
					bAuth = ((AdultContentItem) data).isAdult;
					ratingCode = ((AdultContentItem) data).eRating_Code;
				} else if (data instanceof ClipItem2) {
					bAuth = ((ClipItem2) data).isAdult;
					ratingCode = ((ClipItem2) data).eRating_Code;
				} else if (data instanceof RatedContentItem) {
					bAuth = ((RatedContentItem) data).isEros;
					ratingCode = ((RatedContentItem) data).eRating_Code;
					bCheckRequired = false;
				} else if (data instanceof HomeItem) {
					bAuth = ((HomeItem) data).isAdult;
					rating = Integer.toString(((HomeItem) data).level);
				}
				break;
			default:
				bCheckRequired = false;
				break;
		}

		// The scramble state is updated only in landscape or for live content.
		if (bCheckRequired && (MTVUtils.isLandScape() || contentType == DataTypes.ContentType.LIVE)) {
			scrambleCode = AdultAuthUtils.checkAdultAuthForScramble(bAuth, ratingCode);
			sendScrambleChangedBroadcast();
		}

		// 성인인증요청이 필요한 Live 채널인데 성인인증이 필요한 상황이 아니면.
		if (type == 301) {
			if (!AdultAuthUtils.isLiveChannelAdultAuth(bAuth, ratingCode)) {
				// This switches the channel at once without waiting for AdultAuthManager. While
				// MyOksusu is shown, the live refresh broadcast is skipped.
				Btvmobile.setCurrentChannelInfo(Btvmobile.searchChannelInfo(channelId, DataTypes.ChannelSearchType.BASIC));
				liveDetailInfo.serviceId = channelId;
				if (!isShowMyOksusu()) {
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE"));
				}
			}
		}

		AdultAuthManager.setIsFullProcess(true);
		
		// Items that give only an enum rating code (live channels, RatedClipItem,
		// AdultContentItem, ClipItem2, RatedContentItem) use the RatingCode overload. String
		// ratings use the String overload, including a HomeItem level, so level 15 is sent as
		// "15".
		if (rating == null) {
			AdultAuthManager.with(this).start(type, bAuth, ratingCode, data, adultAuthListener);
		} else {
			AdultAuthManager.with(this).start(type, bAuth, rating, data, adultAuthListener);
		}
	}

	@Deprecated
	private void requestProgramDetail(ChannelInfo channelInfo) {
		ProgramInfo2 currentProgram = Btvmobile.getCurrentProgram(channelInfo);
		// Nothing is requested when the channel has no current program.
		if (currentProgram != null) {
			if (!isLoading()) {
				startLoading();
			}
			ProgramDetailRequest request = new ProgramDetailRequest();
			request.serviceId = channelInfo.serviceId;
			request.programId = currentProgram.programId;
			request.lStartTime = currentProgram.lStartTime;
			Message message = Message.obtain();
			message.obj = request;
			message.what = 13108;
			requestServer(new ProgramDetailWorker(context, handler, logTag), message);
		}
	}

	private void requestLiveOtp() {
		if (!isLoading()) {
			startLoading();
		}
		LiveTvOtpRequest request = new LiveTvOtpRequest();
		request.deviceId = Btvmobile.getDeviceId();
		request.phoneNumber = Btvmobile.getMIN();
		request.serviceType = DataTypes.ServiceType.IPTV;
		request.comType = MTVUtils.whatNetwork(getApplicationContext());
		Message message = Message.obtain();
		message.obj = request;
		message.what = 15101;
		requestServer(new OtpRequestWorker(context, handler, logTag), message);
	}

	private void requestContentDetail(String contentId, String menuId, String subMenuId) {
		MTVUtils.printTrace("contentId : " + contentId);
		if (!isLoading()) {
			// An indicator that is already showing is kept, so only one appears. fullScreenLoading
			// selects startLoading(-1).
			if (fullScreenLoading) {
				startLoading(-1);
			} else {
				startLoading();
			}
		}
		ContentDetailRequest request = new ContentDetailRequest();
		request.contentId = contentId;
		request.menuId = menuId;
		request.subMenuId = subMenuId;
		Message message = Message.obtain();
		message.obj = request;
		message.what = 10105;
		requestServer(new MyBrandListManager(context, handler, logTag), message);
	}

	private void requestVodOtp(String contentId) {
		if (!isLoading()) {
			startLoading();
		}
		PurchaseInfoRequest request = new PurchaseInfoRequest();
		request.contentId = contentId;
		// the menu id given at entry wins over the synopsis sub menu id
		request.menuId = entryMenuId == null ? vodDetailInfo.synopsisInfo.subMenuId : entryMenuId;
		MTVUtils.printTrace("sub menuID : " + request.menuId);
		request.deviceId = Btvmobile.getDeviceId();
		request.phoneNumber = Btvmobile.getMIN();
		Message message = Message.obtain();
		message.obj = request;
		message.what = 15102;
		requestServer(new OtpRequestWorker(context, handler, logTag), message);
	}

	private void requestOtpInfo() {
		if (!isLoading()) {
			startLoading();
		}
		Message message = Message.obtain();
		message.what = 15109;
		requestServer(new OtpRequestWorker(context, handler, logTag), message);
	}

	private void requestClipDetail(String clipId) {
		if (!isLoading()) {
			if (fullScreenLoading) {
				startLoading(-1);
			} else {
				startLoading();
			}
		}
		ClipDetailRequest request = new ClipDetailRequest();
		request.clipId = clipId;
		// HMD is requested only when 360 VR is supported, VRUtils reports availability 2, and the
		// device runs API 21 or later.
		request.isHMD = Btvmobile.getIsSupported360VR() && VRUtils.checkVRFeatureAvailability(this) == 2
				&& Build.VERSION.SDK_INT >= 21;
		Message message = Message.obtain();
		message.obj = request;
		message.what = 10109;
		requestServer(new MyBrandListManager(context, handler, logTag), message);
	}

	private void requestCastRecommend() {
		getCASTRecommendContents(handler, "1");
	}

	public void getCASTRecommendContents(Handler handler, String pageNo) {
		CastRecommendRequest request = new CastRecommendRequest();
		request.clipContentID = clipDetailInfo.clipInfo.clipContentID;
		request.channelId = clipDetailInfo.clipInfo.channelId;
		request.pageNo = pageNo;
		// Pages hold 20 items, and requestCastRecommend always asks for page "1".
		// clipDetailInfo.clipInfo must be set.
		request.pageCount = String.valueOf(20);
		Message message = Message.obtain();
		message.obj = request;
		message.what = 10110;
		requestServer(new MyBrandListManager(context, handler, logTag), message);
	}

	public void getCommentList(String masterId, String idContents, DataTypes.ContentsTypeCode typeCd) {
		// Uses the activity handler and always shows loading.
		getCommentList(handler, masterId, idContents, typeCd, true);
	}

	public void getCommentList(Handler handler, String masterId, String idContents, DataTypes.ContentsTypeCode typeCd, boolean showLoading) {
		if (showLoading) {
			startLoading();
		}
		CommentListRequest request = new CommentListRequest();
		request.masterId = masterId;
		request.idContents = idContents;
		request.typeCd = typeCd;
		request.isIncludeNotice = true;
		request.size = 10;
		request.order = DataTypes.CommentOrder.ORDER_NEW;
		Message message = Message.obtain();
		message.obj = request;
		message.what = 25101;
		requestServer(new CommentWorker(context, handler, logTag), message);
	}

	private void requestRecommendList() {
		// Creates the shared RetrofitDataManager with this activity on first use.
		if (RetrofitDataManager.getInstance() == null) {
			RetrofitDataManager.getInstance(this);
		}
		// For LIVE and OFFLINE content, contentId stays null and the type code falls back to
		// MOVIE.
		String contentId = null;
		DataTypes.ContentsTypeCode typeCode = DataTypes.ContentsTypeCode.NONE;
		if (contentType == DataTypes.ContentType.VOD) {
			contentId = vodDetailInfo.synopsisInfo.contentId;
			typeCode = vodDetailInfo.synopsisInfo.typeCode;
		} else if (contentType == DataTypes.ContentType.CLIP) {
			contentId = clipDetailInfo.clipInfo.clipContentID;
			typeCode = clipDetailInfo.clipInfo.typeCode;
		}
		// falls back to the movie type code when none is known
		String code = DataTypes.ContentsTypeCode.MOVIE.getCode();
		String typeCodeValue = typeCode != null && typeCode != DataTypes.ContentsTypeCode.NONE ? typeCode.getCode() : code;
		RetrofitDataManager.getInstance().loadRecommendListForSynop(dataLoader, typeCodeValue, contentId, 0, 0);
	}
}
