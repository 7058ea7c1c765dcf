package com.evtavik.btvmobile.ui.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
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
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM.ResponseNSCOMM_101;
import com.evtavik.btvmobile.server.bookmark.BookmarkManager;
import com.evtavik.btvmobile.server.comment.CommentInfo;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.evtavik.btvmobile.server.epg.EpgInfo;
import com.evtavik.btvmobile.server.epg.LiveSynopsis;
import com.evtavik.btvmobile.server.epg.ProgramInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.server.epg.ProgramPolicy;
import com.evtavik.btvmobile.server.metadata.ClipInfo;
import com.evtavik.btvmobile.server.metadata.ClipItem;
import com.evtavik.btvmobile.server.metadata.ClipItem2;
import com.evtavik.btvmobile.server.metadata.ClipSeriesPage;
import com.evtavik.btvmobile.server.metadata.ContentItem;
import com.evtavik.btvmobile.server.metadata.RatedItem;
import com.evtavik.btvmobile.server.metadata.RatedVod;
import com.evtavik.btvmobile.server.metadata.SynopsisInfo;
import com.evtavik.btvmobile.server.otp.OtpInfo;
import com.evtavik.btvmobile.server.retrofit.model.network.xpg.response.ResGridInfo;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.home.item.HomeItem;
import com.evtavik.btvmobile.ui.home.item.view.GridViewInfoBuilder;
import com.evtavik.btvmobile.ui.media.chat.ChatManager;
import com.evtavik.btvmobile.ui.media.chat.ChattingFragment;
import com.evtavik.btvmobile.ui.media.info.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.info.LiveDetailInfo;
import com.evtavik.btvmobile.ui.media.info.VODDetailInfo;
import com.evtavik.btvmobile.ui.player.core.PlayerCore;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

/**
 * 비디오 플레이하는 Activity
 */
public class MediaActivity extends BaseActivity implements MediaView
{
	private ChattingFragment.ChattingInfo chattingInfo;
	private DownloadItem downloadItem;
	private MediaHelper mediaHelper;
	private ViewGroup.LayoutParams layoutParams;
	private int savedPosition;

	// Popup id code
	private final int POPUP_CODE_DEFAULT = 100;
	private final int CODE_111 = 111;
	private final int CODE_112 = 112;
	private final int CODE_113 = 113;
	private final int CODE_114 = 114;

	private final int CODE_120 = 120;
	private final int CODE_121 = 121;
	private final int CODE_122 = 122;
	private final int CODE_123 = 123;
	private final int CODE_124 = 124;
	private final int CODE_125 = 125;
	private final int CODE_125_ALT = 125;
	private final int CODE_126 = 126;

	DataTypes.ChannelAdultType scrambleCode = DataTypes.ChannelAdultType.NONE;
	DataTypes.ChannelAdultType pendingScrambleCode = DataTypes.ChannelAdultType.NONE;

	private Btvmobile btvmobile = null;

	private Context context = null;

	private PlayerCore playerCore = null;

	private DataTypes.ContentType contentType = DataTypes.ContentType.LIVE;

	private View playerLayout = null;

	/**
	 * adultAuthPassed is the committed authorized rating, and adultAuthPending is staged during an
	 * auth flow. Both are reset to 0 when login or the rating limit changes.
	 */
	private int adultAuthPassed = 0;
	private int adultAuthPending = 0;

	private boolean isPlayerReady = false;
	private boolean isPlayerStarted = false;
	private boolean isPaused = false;
	private boolean isResumed = false;
	private boolean isFullScreen = false;
	private boolean isLocked = false;
	private boolean downloadPlaying = false;
	private boolean audioPlaying = false;
	private boolean isControllerShown = false;
	private boolean isSeeking = false;
	private boolean isRequesting = false;
	private boolean tvModeHipassRequested = false;
	private boolean isCastConnected = false;
	private boolean tvMode = false;
	private boolean isPipMode = false;
	private boolean isMiniMode = false;
	private boolean isRotationLocked = false;
	private boolean isMissionPlayer = false;
	private boolean directEntry = false;
	private boolean checkAdultProcess = false;
	private boolean adultLoginPending = false;
	private boolean maturePopupShown = false;
	private boolean isErrorPopupShown = false;
	private boolean downloadInternal = true;
	private boolean isChattingShown = false;
	private boolean isBackground = false;
	private boolean activityResultFlow = false;
	private boolean sendCastLog = true;
	private boolean commentRefreshPending = false;
	private boolean adultPopupShown = false;
	private boolean missionPlayerPopupShown = false;

	private LiveDetailInfo liveDetailInfo = null;
	private VODDetailInfo vodDetailInfo = null;
	private ClipDetailInfo clipDetailInfo = null;

	private DataTypes.ScreenOrientation requestedOrientation = DataTypes.ScreenOrientation.NONE;
	private OrientationEventListener orientationListener = null;
	/**
	 * -1 means no orientation has been seen yet.
	 */
	private int lastOrientation = -1;
	private final int maxRetryCount = 15;
	private boolean isLandscapeTablet = false;
	private int retryCount = 0;
	private boolean deleteRequested = false;
	/**
	 * -1 means no volume is saved, that is, not muted by the app.
	 */
	private int savedVolume = -1;
	private int adultAuthLevel = 0;

	/**
	 * Watches system volume so the mute button disappears when the volume is raised outside the
	 * app.
	 */
	private class VolumeChangeObserver extends ContentObserver
	{
		private Handler handler;

		private VolumeChangeObserver(Handler handler)
		{
			super(handler);
			this.handler = handler;
		}

		@Override
		public void onChange(boolean selfChange)
		{
			AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// 현재 볼륨 값을 가져온다.
			int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			Tracer.d("MediaActivity", "onChange() currentVolume : " + currentVolume);
			// Raising the volume while muted cancels the mute. savedVolume -1 means no volume to
			// restore.
			if (currentVolume > 0 && isMuted())
			{
				mBtnMute.setVisibility(View.GONE);
				savedVolume = -1;
			}
		}

		/**
		 * Drops messages still queued on the handler so none are delivered after unregistering.
		 */
		private void onUnregistered()
		{
			Tracer.d("MediaActivity", "VolumeChangeObserver::onUnregistered()");
			if (handler != null)
				handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Handles server request results on the main thread.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Messages can arrive after destruction. Returning here avoids popups and view access
			// on a dead activity.
			if (msg == null || isDestroyed())
				return;

			MTVUtils.printTrace("what : " + msg.what);
			switch (msg.what)
			{
				// For VOD a null synopsis ends the chain without stopLoading or a popup. A
				// non-null one continues with the OTP request for its contentId. For CLIP, the
				// result is stored even when null.
				case 10216:
				{
					if (contentType == DataTypes.ContentType.VOD)
					{
						vodDetailInfo.synopsisInfo = (SynopsisInfo) msg.obj;
						if (vodDetailInfo.synopsisInfo != null)
						{
							String contentId = vodDetailInfo.synopsisInfo.contentId;
							requestOTPInfo(contentId);
						}
						return;
					}
					if (contentType == DataTypes.ContentType.CLIP)
					{
						clipDetailInfo.vodInfo = (SynopsisInfo) msg.obj;
						requestRecommendList();
					}
					return;
				}
				// Results 10217, 10218 and 15206 break out of the switch into the shared failure
				// handling below it. Every case that returns skips that handling.
				case 10217:
				case 10218:
				case 15206:
					break;
				// Precedence: a channelId first fetches the recommended clip series; otherwise a
				// contentId fetches the parent VOD detail; otherwise recommendations are requested
				// directly. If clipInfo is null, the chain stops here.
				case 10228:
				{
					clipDetailInfo.clipInfo = (ClipInfo) msg.obj;
					if (clipDetailInfo.clipInfo != null)
					{
						MTVUtils.printTrace("clip parent vod menuid : " + clipDetailInfo.clipInfo.contentId);
						if (clipDetailInfo.clipInfo.channelId != null)
						{
							requestRecommendClipInfo();
							return;
						}
						if (clipDetailInfo.clipInfo.contentId != null)
						{
							clipDetailInfo.recommendClipInfo = null;
							requestContentDetail(clipDetailInfo.clipInfo.contentId, null, null);
							return;
						}
						clipDetailInfo.vodInfo = null;
						clipDetailInfo.recommendClipInfo = null;
						requestRecommendList();
					}
					return;
				}
				// Direct entry closes the activity with a toast instead of a popup. Otherwise obj
				// is either a ClipInfo with a server result or an Integer error code.
				case 10229:
				case 10230:
				{
					stopLoading();
					if (directEntry)
					{
						MTVUtils.showToast(MediaActivity.this, getString(R.string.external_incoming_vod));
						finishMySelf();
						return;
					}
					if (msg.obj instanceof ClipInfo)
					{
						PopupHelper.with(MediaActivity.this).ERROR_SEV(((ClipInfo) msg.obj).result, POPUP_CODE_DEFAULT);
						return;
					}
					PopupHelper.with(MediaActivity.this).ERROR_DEV(((Integer) msg.obj).intValue(), POPUP_CODE_DEFAULT, msg.what);
					return;
				}
				// This expects clipDetailInfo.clipInfo to be set by 10228 first. A payload that is
				// not a ClipSeriesPage only clears the recommendation, so the chain still
				// continues.
				case 10231:
				case 10232:
				case 10233:
				{
					if (msg.obj instanceof ClipSeriesPage)
						clipDetailInfo.recommendClipInfo = (ClipSeriesPage) msg.obj;
					else
						clipDetailInfo.recommendClipInfo = null;
					if (clipDetailInfo.clipInfo.contentId != null)
					{
						requestContentDetail(clipDetailInfo.clipInfo.contentId, null, null);
						return;
					}
					clipDetailInfo.vodInfo = null;
					requestRecommendList();
					return;
				}
				// Every bookmark result, success or failure, refreshes the matching live or VOD
				// list before the toast.
				case 11204:
				{
					stopLoading();
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE_JJIM"));
					MTVUtils.showToast(MediaActivity.this, getString(R.string.channel_total_registration_add_complet));
					return;
				}
				case 11205:
				case 11206:
				{
					stopLoading();
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE_JJIM"));
					MTVUtils.showToast(MediaActivity.this, getString(R.string.channel_total_registration_add_fail));
					return;
				}
				case 11207:
				{
					stopLoading();
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE_JJIM"));
					MTVUtils.showToast(MediaActivity.this, getString(R.string.channel_total_registration_delete_complet));
					return;
				}
				case 11208:
				case 11209:
				{
					stopLoading();
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE_JJIM"));
					MTVUtils.showToast(MediaActivity.this, getString(R.string.channel_total_registration_delete_fail));
					return;
				}
				case 11213:
				{
					stopLoading();
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_VOD_JJIM"));
					MTVUtils.showToast(MediaActivity.this, getString(R.string.channel_total_registration_add_complet));
					return;
				}
				case 11214:
				case 11215:
				{
					stopLoading();
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_VOD_JJIM"));
					MTVUtils.showToast(MediaActivity.this, getString(R.string.channel_total_registration_add_fail));
					return;
				}
				case 11216:
				{
					stopLoading();
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_VOD_JJIM"));
					MTVUtils.showToast(MediaActivity.this, getString(R.string.channel_total_registration_delete_complet));
					return;
				}
				case 11217:
				case 11218:
				{
					stopLoading();
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_VOD_JJIM"));
					MTVUtils.showToast(MediaActivity.this, getString(R.string.channel_total_registration_delete_fail));
					return;
				}
				case 13222:
				{
					liveDetailInfo.synopsisInfo = (LiveSynopsis) msg.obj;
					if (liveDetailInfo.synopsisInfo != null)
						showLiveDetailUI();
					stopLoading();
					return;
				}
				case 13223:
				case 13224:
				{
					stopLoading();
					if (msg.obj instanceof LiveSynopsis)
					{
						PopupHelper.with(MediaActivity.this).ERROR_SEV(((LiveSynopsis) msg.obj).result, 0);
						return;
					}
					PopupHelper.with(MediaActivity.this).ERROR_DEV(((Integer) msg.obj).intValue(), 0, msg.what);
					return;
				}
				// The EPG is stored and its refresh timer restarted before the chat room info
				// refresh, which uses the current serviceId.
				case 13231:
				{
					Btvmobile.getInstance().setEPG((EpgInfo) msg.obj);
					Btvmobile.getInstance().startRefreshEPGTimer();
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE_FROM_PLAYER"));
					stopLoading();
					if (liveDetailInfo != null)
					{
						refreshMultiUserChatRoomInfo2(liveDetailInfo.serviceId);
						if (isChattingFragmentAlive() && chattingInfo != null)
						{
							joinChattingRoom(liveDetailInfo.serviceId);
							return;
						}
					}
					return;
				}
				case 13232:
				{
					stopLoading();
					PopupHelper.with(MediaActivity.this).ERROR_SEV(((EpgInfo) msg.obj).result);
					return;
				}
				case 13233:
				{
					stopLoading();
					PopupHelper.with(MediaActivity.this).ERROR_DEV(((Integer) msg.obj).intValue(), 0, msg.what);
					return;
				}
				case 15201:
				{
					stopLoading();
					OtpInfo otpInfo = (OtpInfo) msg.obj;
					if ("OK".equalsIgnoreCase(otpInfo.result))
						btvmobile.setOTPInfoLIVE(otpInfo);
					return;
				}
				// When a cast was connected, a pending comment refresh loads comments instead of
				// recommendations. Both flags are then cleared so later OTP results take the
				// normal path. If synopsis or OTP is missing, loading just stops.
				case 15204:
				{
					vodDetailInfo.otpInfo = (OtpInfo) msg.obj;
					vodDetailInfo.isExpired = false;
					if ((vodDetailInfo.synopsisInfo != null) && (vodDetailInfo.otpInfo != null))
					{
						if (isCastConnected)
						{
							if (commentRefreshPending && vodDetailInfo.synopsisInfo.masterID != null)
								getCommentList(vodDetailInfo.synopsisInfo.masterID, vodDetailInfo.synopsisInfo.contentId, vodDetailInfo.synopsisInfo.typeCode);
							else
								requestRecommendList();
							commentRefreshPending = false;
							isCastConnected = false;
							return;
						}
						requestRecommendList();
						return;
					}
					stopLoading();
					return;
				}
				case 15205:
				{
					if (((OtpInfo) msg.obj).result.equalsIgnoreCase("90006"))
					{
						stopLoading();
						vodDetailInfo.otpInfo = (OtpInfo) msg.obj;
						vodDetailInfo.isExpired = true;
						initVOD();
						MTVUtils.printTrace("contents is expired.");
						return;
					}
					// A 15205 result other than "90006" also falls through to the shared failure
					// handling. Only "90006" keeps the screen, marks the VOD expired and rebuilds
					// it.
					break;
				}
				case 15225:
				{
					stopLoading();
					sendLocalBroadcast(new Intent().setAction("ACTION_PLAY_VOD"));
					return;
				}
				case 15226:
				case 15227:
				{
					stopLoading();
					PopupHelper.with(MediaActivity.this).CONFIRM(R.string.popup_network_error);
					return;
				}
				// Any payload other than CommentInfo clears the comments. The VOD screen is
				// rebuilt either way.
				case 25201:
				case 25202:
				case 25203:
				{
					if (contentType == DataTypes.ContentType.VOD)
					{
						if (msg.obj instanceof CommentInfo)
							getCurrentVODDetailInfo().synopsisInfo.commentInfo = (CommentInfo) msg.obj;
						else
							getCurrentVODDetailInfo().synopsisInfo.commentInfo = null;
						initVOD();
					}
					stopLoading();
					return;
				}
				default:
					return;
			}

			// 상세 정보 / OTP 요청 실패 공통 처리
			stopLoading();
			// On failure, the VOD popup depends on the payload type: SynopsisInfo or OtpInfo shows
			// a server error, and anything else is read as an Integer error code. A CLIP failure
			// shows no popup; the parent VOD info is cleared and recommendations are still
			// requested. LIVE only stops loading.
			if (contentType == DataTypes.ContentType.VOD)
			{
				if (directEntry)
				{
					MTVUtils.showToast(MediaActivity.this, getString(R.string.external_incoming_vod));
					finishMySelf();
				}
				else if (msg.obj instanceof SynopsisInfo)
					PopupHelper.with(MediaActivity.this).ERROR_SEV(((SynopsisInfo) msg.obj).result, POPUP_CODE_DEFAULT);
				else if (msg.obj instanceof OtpInfo)
					PopupHelper.with(MediaActivity.this).ERROR_SEV(((OtpInfo) msg.obj).result, POPUP_CODE_DEFAULT);
				else
					PopupHelper.with(MediaActivity.this).ERROR_DEV(((Integer) msg.obj).intValue(), POPUP_CODE_DEFAULT, msg.what);
			}
			else if (contentType == DataTypes.ContentType.CLIP)
			{
				clipDetailInfo.vodInfo = null;
				requestRecommendList();
			}
		}
	};


	private DataLoaderCallback<ResGridInfo> dataLoader = new DataLoaderCallback<ResGridInfo>()
	{
		@Override
		public void onDataChanged(ResGridInfo data)
		{
			MTVUtils.printTrace("data : " + data);
			if (contentType == DataTypes.ContentType.VOD)
			{
				vodDetailInfo.recommendVideo = GridViewInfoBuilder.buildViewInfo(data, null);
				initVOD();
			}
			else if (contentType == DataTypes.ContentType.CLIP)
			{
				clipDetailInfo.recommendVideo = GridViewInfoBuilder.buildViewInfo(data, null);
				initCAST2();
			}
		}

		// On failure the recommendation is cleared and the screen is still built, so a missing
		// grid never blocks playback details.
		@Override
		public void onDataChangeFailed(LoaderException exception)
		{
			MTVUtils.printTrace(exception.toString());
			if (contentType == DataTypes.ContentType.VOD)
			{
				vodDetailInfo.recommendVideo = null;
				initVOD();
			}
			else if (contentType == DataTypes.ContentType.CLIP)
			{
				clipDetailInfo.recommendVideo = null;
				initCAST2();
			}

		}
	};

	private AdultAuthManager.AdultAuthCallback adultAuthListener = new AdultAuthManager.AdultAuthCallback()
	{
		/**
		 * @param isAuthPassed
		 *            : 성인인증 성공 여부( true : 성공 / false : 실패 )
		 */
		@Override
		public void onAdultAuthSuccess(int btnType, Object obj, boolean isAuthPassed, boolean isAppLock)
		{
			boolean isAdd = true;
			Tracer.d("MediaActivity", "btnType : " + btnType + "  isAuthPassed : " + isAuthPassed);
			MTVUtils.printTrace("btnType : " + btnType + "  isAuthPassed : " + isAuthPassed);
			adultPopupShown = false;

			// The scramble code is reset before any handling, whatever the button type.
			scrambleCode = DataTypes.ChannelAdultType.NONE;
			int rating;
			// Each button type takes the rating from the object that triggered authentication,
			// then performs the deferred action.
			switch (btnType)
			{
				case 301:
				{
					if (obj instanceof ChannelInfo)
					{
						if (ServerConfig.CONFIG_USE_EPG001)
						{
							ProgramInfo2 programInfo = Btvmobile.getCurrentProgram4Policy((ChannelInfo) obj);
							// With no current program info, the rating is 0.
							rating = programInfo != null ? AdultAuthUtils.toIntRating(programInfo.ratingCode) : 0;
						}
						else
						{
							ProgramPolicy currentProgramPolicy = Btvmobile.getCurrentProgramPolicy((ChannelInfo) obj);
							rating = currentProgramPolicy != null ? AdultAuthUtils.toIntRating(currentProgramPolicy.ratingCode) : 0;
						}
					}
					else if (obj instanceof ChannelItem)
					{
						if (ServerConfig.CONFIG_USE_EPG001)
						{
							ProgramInfo programInfo = Btvmobile.getCurrentProgram4Policy((ChannelItem) obj);
							rating = programInfo != null ? AdultAuthUtils.toIntRating(programInfo.ratingCode) : 0;
						}
						else
						{
							ProgramPolicy currentProgramPolicy = Btvmobile.getCurrentProgramPolicy((ChannelItem) obj);
							rating = currentProgramPolicy != null ? AdultAuthUtils.toIntRating(currentProgramPolicy.ratingCode) : 0;
						}
					}
					else
						rating = 0;

					playZappingLive2(obj);
					break;
				}
				case 312:
				case 313:
				{
					ChannelInfo channelInfo = (ChannelInfo) obj;
					if (ServerConfig.CONFIG_USE_EPG001)
					{
						ProgramInfo2 programInfo = Btvmobile.getCurrentProgram4Policy(channelInfo);
						rating = programInfo != null ? AdultAuthUtils.toIntRating(programInfo.ratingCode) : 0;
					}
					else
					{
						ProgramPolicy currentProgramPolicy = Btvmobile.getCurrentProgramPolicy(channelInfo);
						rating = currentProgramPolicy != null ? AdultAuthUtils.toIntRating(currentProgramPolicy.ratingCode) : 0;
					}
					boolean isLiveAdd;
					// Outside TV mode this flow only adds a bookmark; an existing bookmark ends
					// the flow and clears checkAdultProcess. In TV mode 312 adds and 313 removes.
					if (!tvMode)
					{
						sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE"));

						isLiveAdd = !BookmarkManager.isLiveBookmark(channelInfo.serviceId);
						if (isLiveAdd == false)
						{
							checkAdultProcess = false;
							return;
						}
					}
					else
					{
						isLiveAdd = btnType == 312;
					}
					MTVUtils.printTrace("isAdd : " + isLiveAdd);
					setBookmark(obj, isLiveAdd);
					break;
				}
				case 400:
				{
					if (obj instanceof SynopsisInfo)
						rating = AdultAuthUtils.toIntRating(((SynopsisInfo) obj).rating);
					else if (obj instanceof RatedVod)
						rating = AdultAuthUtils.toIntRating(((RatedVod) obj).rating);
					else if (obj instanceof ContentItem)
						rating = AdultAuthUtils.toIntRating(((ContentItem) obj).eRating_Code);
					else if (obj instanceof RatedItem)
						rating = AdultAuthUtils.toIntRating(((RatedItem) obj).rating);
					else if (obj instanceof HomeItem)
						rating = ((HomeItem) obj).level;
					else
						rating = 0;
					playContent(obj);
					break;
				}
				case 402:
				case 403:
				{
					SynopsisInfo synopsisInfo = (SynopsisInfo) obj;
					rating = AdultAuthUtils.toIntRating(synopsisInfo.rating);
					// Same rule as live bookmarks: outside TV mode only add, after refreshing the
					// OTP. In TV mode 402 adds and 403 removes.
					if (tvMode == false)
					{
						refreshVODOTP();
						if (BookmarkManager.isVODBookmark(synopsisInfo.contentId))
							isAdd = false;
						if (isAdd == false)
						{
							checkAdultProcess = false;
							return;
						}
					}
					else if (btnType != 402)
					{
						isAdd = false;
					}
					setBookmark(obj, isAdd);
					break;
				}
				case 406:
				{
					if (obj instanceof SynopsisInfo)
						rating = AdultAuthUtils.toIntRating(((SynopsisInfo) obj).rating);
					else if (obj instanceof RatedItem)
						rating = AdultAuthUtils.toIntRating(((RatedItem) obj).rating);
					else
						rating = 0;

					doPurchaseVOD(obj);
					break;
				}
				case 500:
				{
					if (obj instanceof ClipInfo)
						rating = AdultAuthUtils.toIntRating(((ClipInfo) obj).rating);
					else if (obj instanceof ClipItem2)
						rating = AdultAuthUtils.toIntRating(((ClipItem2) obj).eRating_Code);
					else if (obj instanceof ClipItem)
						rating = AdultAuthUtils.toIntRating(((ClipItem) obj).eRating_Code);
					else if (obj instanceof HomeItem)
						rating = ((HomeItem) obj).level;
					else
						rating = 0;

					playZappingCast(obj);
					break;
				}
				default:
					rating = 0;
					break;
			}

			// Ratings are recorded only when authentication actually passed. Passed and pending
			// are set to the same value, so a later failure rolls back to it.
			if (isAuthPassed)
			{
				adultAuthPassed = adultAuthPending = rating;
				Tracer.d("MediaActivity", "mAdultAuthPassed : " + adultAuthPassed);
			}

			if (tvModeHipassRequested) tvModeHipassRequested = false;
		}

		@Override
		public void onAdultAuthFailure(int result, int btnType, Object obj)
		{
			MTVUtils.printTrace();
			stopLoading();
			checkAdultProcess = false;

			adultPopupShown = false;
			// On direct entry, any failure other than 301 closes the activity. A 301 failure keeps
			// the player open.
			if (directEntry)
			{
				if (result == 101)
					MTVUtils.showToast(MediaActivity.this, getString(R.string.player_adult_incomplete));

				if (btnType != 301) finishMySelf();
				return;
			}

			// A failed TV-mode hipass request turns the preference off and skips the rest of the
			// failure handling.
			if (tvModeHipassRequested)
			{
				MTVUtils.setSharedPreferences(context, "BOOLEAN_TV_MODE_HIPASS", false);
				return;
			}

			boolean showMyOksusu = isShowMyOksusu();
			switch (btnType)
			{
				// For 301 in the MyOksusu case, the previous channel is restored first. Control
				// then falls into the 400/500 handling.
				case 301:
				{
					if (showMyOksusu)
					{
						liveDetailInfo.serviceId = liveDetailInfo.preServiceId;
						Btvmobile.setCurrentChannelInfo(Btvmobile.searchChannelInfo(liveDetailInfo.serviceId, DataTypes.ChannelGroup.BASIC));
					}
				}
				// fall through
				case 400:
				case 500:
				{
					// In the MyOksusu case the pending rating is committed as passed. Otherwise
					// pending is rolled back to the last passed value. Either way both fields end
					// up equal.
					if (showMyOksusu)
					{
						adultAuthPassed = adultAuthPending;
						sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_MYBRAND"));
					}
					else
						adultAuthPending = adultAuthPassed;
					sendScrambleBroadcast(showMyOksusu, true);
					break;
				}
				// 402/403 skip the scramble broadcast but still reach the OTP refresh below.
				// Unknown button types return before it.
				case 402:
				case 403:
					break;
				default:
					return;
			}

			if ((contentType == DataTypes.ContentType.VOD) && (tvMode == false) && (Btvmobile.getIsLogin()))
				refreshVODOTP();
		}
	};

	private BroadcastReceiver localReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if ((action == null) || isDestroyed()) return;

			MTVUtils.printTrace("action : " + action + "  mIsCheckAdultProcess : " + checkAdultProcess);

			// While checkAdultProcess is set, the rating check and adult-auth reset are skipped.
			// The chat handling below still runs.
			if (action.equals("ACTION_LOG_IN") || action.equals("ACTION_LOG_OUT"))
			{
				if (checkAdultProcess == false)
				{
					// A logged-out user is checked as AGE19.
					DataTypes.RatingCode ratingCode = (Btvmobile.getIsLogin()) ? Btvmobile.getRatingCode() : DataTypes.RatingCode.AGE19;
					if (isRatingRestricted(ratingCode))
					{
						MTVUtils.printTrace("finish activity");
						// The finish is posted, so the broadcast handling below completes before
						// the activity closes.
						post(new Runnable()
						{
							@Override
							public void run()
							{
								finishMySelf();
							}
						});
					}
					// A login change drops any adult authorization, so content must be authorized
					// again.
					adultAuthPassed = adultAuthPending = 0;
					if (contentType == DataTypes.ContentType.VOD)
					{
						commentRefreshPending = true;
						refreshVODOTP();
					}
					else if (contentType == DataTypes.ContentType.CLIP)
					{
						sendLocalBroadcast(new Intent("ACTION_SYNOP_COMMENT_REFRESH"));
					}
				}

				if (isChattingFragmentAlive())
					joinMultiUserChatRoom(liveDetailInfo.serviceId, true);
				else if (ChatManager.getInstance().isAuthenticated())
				{
					ChatManager.getInstance().disconnectChat();
					requestMultiUserChatRoomInfo2(liveDetailInfo.serviceId, new DataLoaderCallback<ResponseNSCOMM_101>()
					{

						@Override
						public void onDataChanged(ResponseNSCOMM_101 data)
						{
							if (data != null && data.root != null)
							{
								if (data.isRoomOpen() == false)
								{
									PopupHelper.with(MediaActivity.this).CONFIRM(data.message);
									sendLocalBroadcast(new Intent("ACTION_HIDE_CHATTING_BUTTON"));
								}
								else if (data.isOccupantsOver())
								{
									MTVUtils.showToast(getApplicationContext(), getString(R.string.chatting_occupants_over));
								}
								else
								{
									chattingInfo = makeChattingParams(data);
								}
							}
							else
							{
								Tracer.e("MediaActivity", "ResponseNSCOMM_101 instance or root of instance is null");
								PopupHelper.with(MediaActivity.this).CONFIRM(R.string.popup_network_error);
							}
						}

						@Override
						public void onDataChangeFailed(LoaderException exception)
						{
							exception.printStackTrace();
							// Only this error code hides the chat button; other failures are just
							// logged.
							if ("CO-89010".equals(exception.getErrMsgCode()))
							{
								PopupHelper.with(MediaActivity.this).CONFIRM(getString(R.string.chatting_closed_2));
								sendLocalBroadcast(new Intent("ACTION_HIDE_CHATTING_BUTTON"));
							}
						}
					});
				}
			}
			// 연령제한변경 시 finish 처리
			else if (action.equals("com.evtavik.btvmobile.changedkidslock"))
			{
				// Unlike the login case, a rating change finishes the activity immediately rather
				// than posting it.
				if (isRatingRestricted(Btvmobile.getRatingCode()))
				{
					MTVUtils.printTrace("finish activity");
					finishMySelf();
				}
				adultAuthPassed = adultAuthPending = 0;
			}
			else if (action.equals("ACTION_DOWNLOAD_STOAGE_CHANGED"))
			{
				// This assumes vodDetailInfo.synopsisInfo is already loaded for VOD.
				if (contentType == DataTypes.ContentType.VOD && vodDetailInfo.synopsisInfo.isDownload
						&& Btvmobile.getIsLogin() && Btvmobile.getESSLoginInfo() != null)
				{
					initDownloadPlayback();
					MTVUtils.printTrace("refresh");
					initLayout3(vodDetailInfo.synopsisInfo.title);
				}
			}
			else if (action.equals("ACTION_REFRESH_VOD_OTP"))
			{
				if (contentType == DataTypes.ContentType.VOD) refreshVODOTP();
			}
			else if (action.equals("ACTION_UPDATE_LIVE_GRID"))
			{
				if (liveDetailInfo != null)
				{
					refreshMultiUserChatRoomInfo2(liveDetailInfo.serviceId);
					if (isChattingFragmentAlive() && chattingInfo != null) joinChattingRoom(liveDetailInfo.serviceId);
				}
			}
			else if (action.equals("ACTION_HIDE_CHATTING_BUTTON"))
			{
				if ((liveDetailInfo != null) && (liveDetailInfo.channelInfo != null))
				{
					liveDetailInfo.channelInfo.chatYn = "N";
					Btvmobile.setCurrentChannelInfo(liveDetailInfo.channelInfo);
				}
			}
			else if (action.equals("ACTION_PAIRING_POPUP_CLOSE"))
			{
				// The OTP is refreshed only when the pairing popup closed with result 0 and the
				// content has no rights yet.
				if ((contentType == DataTypes.ContentType.VOD) && (Btvmobile.getIsLogin()) && (vodDetailInfo.otpInfo != null) && (vodDetailInfo.otpInfo.isRights == false)
						&& (intent.getIntExtra("req_popup_close_result", -1) == 0))
					refreshVODOTP();
			}
			else if (action.equals("ACTION_UNPAIRING"))
			{
				// Unpairing matters only when the current rights come from N-screen.
				if ((contentType == DataTypes.ContentType.VOD) && (Btvmobile.getIsLogin()) && (vodDetailInfo.otpInfo != null) && (vodDetailInfo.otpInfo.isRights == true)
						&& (vodDetailInfo.otpInfo.eRightsCode == DataTypes.RightsCode.RIGHTS_CODE_N_SCREEN)) refreshVODOTP();
			}
		}
	};

	/**
	 * Reacts only to storage removal, not to downloads on internal storage.
	 */
	private BroadcastReceiver mediaEjectReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if ((action == null) || isDestroyed()) return;

			if (action.equals(Intent.ACTION_MEDIA_EJECT) || action.equals(Intent.ACTION_MEDIA_UNMOUNTED))
			{
				MTVUtils.printTrace("action : Intent.ACTION_MEDIA_UNMOUNTED item :  mDownloadInternal : " + downloadInternal);
				// Only playback from an external download location is rebuilt. Internal storage is
				// not affected by eject or unmount.
				if ((downloadItem != null) && (downloadInternal == false)) initVOD();
			}
		}
	};

	public MediaActivity()
	{
	}

}
