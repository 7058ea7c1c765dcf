/*
 * Hosts one playback screen for live channels, VOD, clips and offline downloaded VOD. handleIntent
 * reads the launching intent, sets contentType and starts one of the startupFor* paths. Those
 * paths swap in the player fragment through FragmentSwitcher and send requests to worker threads,
 * whose replies return on the main-thread handler. The handler fills liveDetailInfo, vodDetailInfo
 * or clipDetailInfo and ends in initVOD or initCAST2, which redraw the screen and broadcast a
 * zapping intent to the player. Adult gating runs through checkAdultAuth and adultAuthListener.
 * Orientation, system bars, side panels and download checks share many flag fields read across
 * methods.
 */
package com.evtavik.btvmobile.ui.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.LiveDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.ui.media.chat.ChattingFragment;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.util.tracer.Tracer;
import android.content.Intent;
import android.os.Message;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM.ResponseNSCOMM_101;
import com.evtavik.btvmobile.server.bookmark.BookmarkManager;
import com.evtavik.btvmobile.comment2.CommentListResponse;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.evtavik.btvmobile.server.epg.EpgInfo;
import com.evtavik.btvmobile.server.epg.LiveSynopsis;
import com.evtavik.btvmobile.server.channel.ProgramInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.server.epg.ProgramPolicy;
import com.evtavik.btvmobile.server.metadata.ClipSeriesPage;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.server.retrofit.model.network.xpg.response.ResGridInfo;
import com.evtavik.btvmobile.ui.home.item.HomeItem;
import com.evtavik.btvmobile.ui.home.item.view.GridViewInfoBuilder;
import com.evtavik.btvmobile.ui.media.chat.ChatManager;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.content.ClipInfo;
import com.evtavik.btvmobile.server.content.ClipItem;
import com.evtavik.btvmobile.server.content.ClipItem2;
import com.evtavik.btvmobile.server.content.ClipSummary;
import com.evtavik.btvmobile.server.content.ContentItem;
import com.evtavik.btvmobile.server.model.RatedItem;
import com.evtavik.btvmobile.server.content.RatedVod;
import com.evtavik.btvmobile.server.content.SynopsisInfo;
import com.evtavik.btvmobile.ui.main.Tutorial;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontFragment;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontView;
import java.util.ArrayList;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.FragmentHelper;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.animation.AnimationUtils;
import butterknife.OnClick;
import com.nineoldandroids.animation.ValueAnimator;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.ui.browser.WebViewPCS_Purchase;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import android.content.pm.ActivityInfo;
import com.evtavik.btvmobile.retrofit.model.service.CommentRetrofitService;
import com.evtavik.btvmobile.server.content.AdultContentItem;
import com.evtavik.btvmobile.server.content.CastRecommendRequest;
import com.evtavik.btvmobile.server.content.RatedClipItem;
import com.evtavik.btvmobile.server.content.RatedContentItem;
import com.evtavik.btvmobile.server.content.RatedSearchItem;
import com.evtavik.btvmobile.server.request.ClipDetailRequest;
import com.evtavik.btvmobile.comment.CommentListRequest;
import com.evtavik.btvmobile.comment.CommentThread;
import com.evtavik.btvmobile.server.request.ContentDetailRequest;
import com.evtavik.btvmobile.comment.CommonRequestParams;
import com.evtavik.btvmobile.server.manager.MyBrandListManager;
import com.evtavik.btvmobile.server.manager.ServerManagerThread;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.server.request.ProgramDetailRequest;
import com.evtavik.btvmobile.server.request.ProgramDetailWorker;
import com.evtavik.btvmobile.server.request.PurchaseInfoRequest;
import com.evtavik.btvmobile.server.retrofit.model.manager.RetrofitDataManager;
import com.evtavik.btvmobile.ui.login.LoginActivity;
import com.evtavik.btvmobile.ui.person.PersonActivity;
import com.evtavik.btvmobile.vrlib.VRUtils;
import com.evtavik.btvmobile.membership.ServicePermission;
import com.evtavik.btvmobile.server.request.BookmarkAddRequest;
import com.evtavik.btvmobile.server.request.BookmarkDeleteRequest;
import com.evtavik.btvmobile.server.request.BookmarkRequestManager;
import com.evtavik.btvmobile.server.request.EpgManagerThread;
import com.evtavik.btvmobile.server.request.EpgRequest;
import com.evtavik.btvmobile.ui.main.MainActivity;
import com.evtavik.btvmobile.ui.player.accesory.PlayerAccessory;
import android.Manifest;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import com.evtavik.btvmobile.ui.media.synopsis.DownloadDefinitionFragment;
import com.evtavik.btvmobile.ui.media.synopsis.ScoreInputFragment;

public class MediaActivity extends BaseActivity implements MediaView {

    private final String logTag = getClass().getSimpleName();
    private boolean isLandscape;
    /**
     * Holds the scramble code saved just before an adult check starts. sendScrambleBroadcast(true,
     * ...) copies it back into scrambleCode when that check fails, so the player returns to its
     * overlay state from before the check.
     */
    BtvCodeEnums.AgeRating currentAuthType;

    private View overlayView;

    private boolean isInitialized;
    private boolean isControllerVisible;
    private boolean isLiveContent;
    private boolean isVodContent;
    private boolean isClipContent;
    private boolean isPreviewMode;
    private boolean isBuffering;
    private boolean isErrorShown;
    private boolean isPopupShown;
    private boolean isChannelListOpen;
    private boolean isMyBrandOpen;
    private boolean isChatOpen;
    private boolean isChatEnabled;
    private boolean isLoginRequested;
    private boolean isRestartRequested;
    private boolean isFinishRequested;
    private boolean isOrientationLocked;
    private boolean isAnimating;
    private int adultAuthRequiredLevel;
    private int adultAuthCheckLevel;
    private int adultAuthTargetLevel;
    private int screenWidth;
    private int screenHeight;

    private String categoryId;
    private String entryMenuId;
    private String currentUrl;
    private String userNumber;

    private CommentRetrofitService channelInfo;

    /**
     * Chat-room parameters built from the last room-info reply. joinMultiUserChatRoom reuses them
     * without a new request while the room is still joined. terminateChatting2 clears them, so the
     * next join fetches room info again.
     */
    private ChattingFragment.ChattingFragmentParams chattingInfo;
    /**
     * Created once in initPlayerViews and reused afterwards. It swaps the player fragment, the
     * portrait bottom fragment, the landscape side panels, the hotspot web view and the chat
     * fragment.
     */
    private FragmentSwitcher fragmentManager;
    /**
     * Layout params object of mPlayerWrapperLayout. changeLayout2 mutates it in place
     * (MATCH_PARENT in landscape, a 16:9 box in portrait), and resetPlayerScreen applies it again
     * after TV mode.
     */
    private ViewGroup.LayoutParams layoutParams;
    private ViewGroup.LayoutParams savedLayoutParams;
    /**
     * Despite its name, calculateLayoutSizes stores the shorter screen side here, which is the
     * portrait width. It is used as the portrait player width and as the width of the landscape
     * channel panel.
     */
    private int expandedHeight;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Set by calculateLayoutSizes to the longer screen side, which is the landscape width. The
     * reduced landscape player size is derived from it.
     */
    private int currentState;
    /**
     * Resolution chosen by triggerDownload. prepareDownloadItem reads it into the new DownloadItem
     * and resets it to 0. After a user-requested delete, a nonzero value sends the flow straight
     * back into the checks instead of reopening the resolution popup.
     */
    private int downloadDefinitionCount;
    /**
     * Navigation-bar height read from the application. While it is 0, showNavigationBar and
     * hideNavigationBar do nothing.
     */
    private int navigationBarHeight;

    private VolumeChangeObserver volumeObserver;
    /**
     * Download record for the current VOD on the selected storage, or null when there is none.
     * setDownloadItem replaces it, and every triggerCheckPopup step and startDownload read it.
     */
    private DownloadItem downloadItem;
    private DownloadManager.DownloadEventListener downloadEventListener;

    // 360VR 뷰어입장용
    public static final int REQ_360VR_ACTIVITY = 200;

    /**
     * These fields are filled by ButterKnife.bind in initCommonViews. onCreate calls that before
     * initPlayerViews and calculateLayoutSizes read their layout params; otherwise those reads
     * would hit null fields.
     */
    @Bind(R.id.media_port_bottom_layout)
    FrameLayout mPortBottomLayout;
    @Bind(R.id.media_player_layout)
    LinearLayout mPlayerLayout;
    @Bind(R.id.media_land_channel_wrapper)
    LinearLayout mLandRightWrapper;
    @Bind(R.id.media_land_channel_layout)
    FrameLayout mLandRightLayout;
    @Bind(R.id.media_land_mybrand_layout)
    LinearLayout mLandMybrandLayout;
    @Bind(R.id.media_player_wrapper_layout)
    ViewGroup mPlayerWrapperLayout;
    @Bind(R.id.media_player_mute_btn)
    View mBtnMute;

    /**
     * Registered on Settings.System.CONTENT_URI with descendants, so any change to a system
     * setting calls onChange, not only a volume change. It is used to drop the TV-mode mute button
     * once the music stream is audible again.
     */
    private class VolumeChangeObserver extends ContentObserver {

        private Handler handler;

        private VolumeChangeObserver(Handler handler) {
            super(handler);
            this.handler = handler;
        }

        @Override
        public void onChange(boolean selfChange) {
            // The notification carries no value, so the music-stream volume is read again on each
            // call.
            int currentVolume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
            Tracer.d("MediaActivity", "onChange() currentVolume : " + currentVolume);
            if (currentVolume > 0) {
                if (isMuteButtonVisible()) {
                    // 볼륨이 변경되면 뮤트버튼 숨기기
                    mBtnMute.setVisibility(View.GONE);
                    // Forgetting the saved volume has three effects: changeLayout2 stops showing
                    // the mute button again in landscape, the mute button has nothing left to
                    // restore, and onKeyDown steps from the live volume.
                    savedVolume = -1;
                }
            }

        }

        /**
         * Called by unregisterVolumeObserver before the observer is removed. It drops any
         * callbacks still queued on the handler given at construction.
         */
        private void onUnregistered() {
            Tracer.d("MediaActivity", "VolumeChangeObserver::onUnregistered()");
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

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

	/**
	 * Scramble level that sendScrambleBroadcast passes to the player. NONE means no broadcast is
	 * sent unless a failed auth forces one. adultAuthListener resets it to NONE before running the
	 * deferred action.
	 */
	BtvCodeEnums.AgeRating scrambleCode = BtvCodeEnums.AgeRating.NONE;
	BtvCodeEnums.AgeRating pendingScrambleCode = BtvCodeEnums.AgeRating.NONE;

	/**
	 * Application object assigned in initPlayerViews. It is null until onCreate has reached that
	 * call.
	 */
	private Btvmobile btvmobile = null;

	private Context context = null;

	/**
	 * Created lazily by getPlayerInstance and reset on each later reuse. releasePlayer frees it
	 * and clears it in onDestroy and when a panel restarts the player.
	 */
	private MusicPlayer playerCore = null;

	/**
	 * Decides which detail holder the handler, dataLoader and adult callbacks touch. The startup
	 * paths change it, and OFFLINE replaces VOD when the app is in offline mode.
	 */
	private DataTypes.ContentType contentType = DataTypes.ContentType.LIVE;

	private View playerLayout = null;

	/**
	 * Rating level the user last passed; 0 means nothing passed. checkAdultAuth clears it to 0
	 * when a check starts, and a successful check sets it together with adultAuthPending.
	 */
	private int adultAuthPassed = 0;
	/**
	 * Last confirmed level, kept so a failed check can roll back. On failure the code either
	 * restores adultAuthPassed from it (panel open) or overwrites it with the cleared
	 * adultAuthPassed.
	 */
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
	/**
	 * When set, an auth failure only writes false to the BOOLEAN_TV_MODE_HIPASS preference and
	 * returns before any rollback. An auth success clears it.
	 */
	private boolean tvModeHipassRequested = false;
	private boolean isCastConnected = false;
	private boolean tvMode = false;
	private boolean isPipMode = false;
	private boolean isMiniMode = false;
	private boolean isRotationLocked = false;
	private boolean isMissionPlayer = false;
	/**
	 * Comes from DIRECT_ENTRY_MEDIA. While it is true, initVOD and initCAST2 start an adult check
	 * instead of drawing the screen, and auth failures finish the activity.
	 */
	private boolean directEntry = false;
	/**
	 * While true, login and logout broadcasts skip the rating re-check and the OTP refresh. Auth
	 * failures and live bookmark early returns reset it to false.
	 */
	private boolean checkAdultProcess = false;
	private boolean adultLoginPending = false;
	private boolean maturePopupShown = false;
	private boolean isErrorPopupShown = false;
	/**
	 * Read only by mediaEjectReceiver. While it is false, an eject or unmount rebuilds the VOD
	 * screen when a download item is set.
	 */
	private boolean downloadInternal = true;
	private boolean isChattingShown = false;
	private boolean isBackground = false;
	private boolean activityResultFlow = false;
	private boolean sendCastLog = true;
	/**
	 * Set by a login or logout on VOD. When the next OTP reply arrives with isCastConnected set,
	 * it chooses a comment-list reload over the recommendation list, and then it is cleared.
	 */
	private boolean commentRefreshPending = false;
	/**
	 * Keeps the adult-channel purchase popup to a single showing per zap. Both auth callbacks and
	 * onActivityResult for request code 113 reset it.
	 */
	private boolean adultPopupShown = false;
	private boolean missionPlayerPopupShown = false;

	private LiveDetailInfo liveDetailInfo = null;
	private PlaybackState vodDetailInfo = null;
	private ClipDetailInfo clipDetailInfo = null;

	/**
	 * Orientation the user forced through applyOrientation. applyRequestedOrientation ignores
	 * sensor readings that disagree with it and resets it to NONE once the sensor reports the same
	 * side.
	 */
	private DataTypes.ScreenOrientation requestedOrientation = DataTypes.ScreenOrientation.NONE;
	private OrientationEventListener orientationListener = null;
	/**
	 * Last orientation code (0 to 3) that applyRequestedOrientation applied; -1 before the first
	 * one. It suppresses repeated setRequestedOrientation calls and selects the hysteresis padding
	 * in the orientation listener.
	 */
	private int lastOrientation = -1;
	private final int maxRetryCount = 15;
	/**
	 * Set in calculateLayoutSizes when the display's rotation at startup is not ROTATION_0.
	 */
	private boolean isLandscapeTablet = false;
	private int retryCount = 0;
	/**
	 * Set by deleteDownloadContents. It lets the delete callbacks tell a delete the user asked for
	 * from other list changes.
	 */
	private boolean deleteRequested = false;
	/**
	 * Volume saved before TV-mode muting, or -1 when nothing is saved. The mute button restores
	 * it. onKeyDown steps from it instead of the live volume while it is set.
	 */
	private int savedVolume = -1;
	/**
	 * Running rating level for the current series, used by checkSeriesAdultProcess. The live and
	 * clip startup paths reset it to 0.
	 */
	private int adultAuthLevel = 0;

	/**
	 * Receives worker replies on the main thread, keyed by msg.what. Cases that return handle
	 * their reply fully. The cases that break (10217, 10218, 15206, and 15205 when the result is
	 * not "90006") fall into the shared failure block after the switch.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Replies can arrive after the activity is destroyed; this check drops them before any
			// detail holder or view is touched.
			if (msg == null || isDestroyed())
				return;

			MTVUtils.printTrace("what : " + msg.what);
			switch (msg.what)
			{
				// For VOD, the SynopsisInfo is stored and an OTP request follows for its
				// contentId. A null payload ends the chain here without stopping the loading
				// spinner. For CLIP, the payload becomes the clip's parent VOD info and the
				// recommendation list is loaded next.
				case 10216:
				{
					if (contentType == DataTypes.ContentType.VOD)
					{
						vodDetailInfo.synopsisInfo = (SynopsisInfo) msg.obj;
						if (vodDetailInfo.synopsisInfo != null)
						{
							String contentId = vodDetailInfo.synopsisInfo.contentId;
							requestVodOtp(contentId);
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
				case 10217:
				case 10218:
				case 15206:
					break;
				// Clip detail reply; a null ClipInfo stops here. With a channelId, cast
				// recommendations are requested first. Otherwise, with a parent contentId, that
				// VOD's detail is requested. With neither, the parent info and series page are
				// cleared and the recommendation list comes next, which ends in initCAST2.
				case 10228:
				{
					clipDetailInfo.clipInfo = (ClipInfo) msg.obj;
					if (clipDetailInfo.clipInfo != null)
					{
						MTVUtils.printTrace("clip parent vod menuid : " + clipDetailInfo.clipInfo.contentId);
						if (clipDetailInfo.clipInfo.channelId != null)
						{
							requestCastRecommend();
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
				// Clip detail failure. Direct entry shows a toast and exits. Otherwise a ClipInfo
				// payload gives a server-result popup and any other payload is cast to an Integer
				// error code shown with msg.what.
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
				// Cases 10231 to 10233 keep the payload only when it is a ClipSeriesPage. They
				// then make the same parent-VOD-or-recommendation choice as case 10228, so
				// clipInfo must already be set.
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
				// Cases 11204 to 11209 answer live bookmark requests and refresh live bookmark
				// lists; cases 11213 to 11218 do the same for VOD. The case picks the add or
				// delete, complete or fail toast. stopLoading ends the spinner that setBookmark
				// started.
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
				// The live detail panel opens only when a synopsis arrives. Loading stops either
				// way, so a null reply leaves the panel closed without an error.
				case 13222:
				{
					liveDetailInfo.synopsisInfo = (LiveSynopsis) msg.obj;
					if (liveDetailInfo.synopsisInfo != null)
						showLiveDetailUI();
					stopLoading();
					return;
				}
				// Live synopsis failure: a LiveSynopsis payload gives its server result, and any
				// other payload is cast to an Integer code. The popup id is 0, not
				// POPUP_CODE_DEFAULT.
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
				// The EPG reply is stored app-wide and the refresh timer restarts. The live list
				// is told to redraw. The chat room state for the current service is then reloaded
				// and, while chat is open with known params, rejoined so the program name follows
				// the new schedule.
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
				// The live OTP is stored only when its result equals "OK" ignoring case. Any other
				// result is dropped without a popup.
				case 15201:
				{
					stopLoading();
					OtpInfo otpInfo = (OtpInfo) msg.obj;
					if ("OK".equalsIgnoreCase(otpInfo.result))
						btvmobile.setOTPInfoLIVE2(otpInfo);
					return;
				}
				// A new VOD OTP clears the expired flag. With both synopsis and OTP present, the
				// flow continues to the recommendation list, whose callback calls initVOD. Without
				// them, loading stops and the screen is not redrawn.
				case 15204:
				{
					vodDetailInfo.otpInfo = (OtpInfo) msg.obj;
					vodDetailInfo.isExpired = false;
					if ((vodDetailInfo.synopsisInfo != null) && (vodDetailInfo.otpInfo != null))
					{
						// After a cast connection, a pending comment refresh with a known masterID
						// reloads comments instead, and the 25201 to 25203 reply calls initVOD.
						// Both one-shot flags are cleared on this path.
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
				// Result "90006" is stored as an expired OTP and the screen is redrawn, so
				// sendZappingBroadcast leaves out the straight-play extra. Every other result
				// breaks into the shared failure block.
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
				// Any payload other than CommentListResponse clears the comments. The VOD screen is
				// rebuilt either way.
				case 25201:
				case 25202:
				case 25203:
				{
					// Only VOD takes the comment payload; other content types just stop the
					// spinner.
					if (contentType == DataTypes.ContentType.VOD)
					{
						if (msg.obj instanceof CommentListResponse)
							getCurrentVODDetailInfo().synopsisInfo.commentInfo = (CommentListResponse) msg.obj;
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
			// Shared failure handling. For VOD, direct entry exits with a toast. Otherwise the
			// popup shows the server result from a SynopsisInfo or OtpInfo payload, or an Integer
			// code with msg.what. LIVE only stops loading.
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
				// A clip keeps going without its parent VOD, so a failed parent lookup still ends
				// in initCAST2 through the recommendation list.
				clipDetailInfo.vodInfo = null;
				requestRecommendList();
			}
		}
	};


	/**
	 * Callback for requestRecommendList. Success and failure both redraw the screen; failure only
	 * leaves the recommendation grid null. A recommendation error therefore never blocks the VOD
	 * or clip screen from appearing.
	 */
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

	/**
	 * Runs the action that checkAdultAuth deferred, selected by the code the caller passed. 301
	 * comes from doZappingLIVE, 312/313 from doBookmarkLIVE, 400 from doZappingVOD and initVOD,
	 * 402/403 from doBookmarkVOD, 406 from doPurchase, and 500 from doZappingCLIP and initCAST2.
	 */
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

			// Each deferred action starts unscrambled. startupForLiveChannel sets EROS again if
			// the new channel is adult and not permitted.
			scrambleCode = BtvCodeEnums.AgeRating.NONE;
			int rating;
			switch (btnType)
			{
				// The rating comes from the channel's current program. CONFIG_USE_EPG001 selects
				// between the two program sources, and a missing program or an unknown object type
				// counts as 0.
				case 301:
				{
					if (obj instanceof ChannelInfo)
					{
						if (ServerConfig.CONFIG_USE_EPG001)
						{
							ProgramInfo2 programInfo = Btvmobile.getCurrentProgram4Policy((ChannelInfo) obj);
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
				// The object is cast to ChannelInfo. Outside TV mode the add or remove is
				// recomputed from the current bookmark state, so this path only adds. An existing
				// bookmark returns early, before any rating is recorded and before setBookmark
				// runs.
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
						// In TV mode the caller's choice stands: 312 adds and 313 removes.
						isLiveAdd = btnType == 312;
					}
					MTVUtils.printTrace("isAdd : " + isLiveAdd);
					setBookmark(obj, isLiveAdd);
					break;
				}
				// The rating comes from the first matching payload type. HomeItem.level is used as
				// an int directly, without conversion.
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
				// Outside TV mode the OTP is refreshed first, then the bookmark is only added,
				// with an early return when it already exists. In TV mode, 402 adds and 403
				// removes.
				case 402:
				case 403:
				{
					SynopsisInfo synopsisInfo = (SynopsisInfo) obj;
					rating = AdultAuthUtils.toIntRating(synopsisInfo.rating);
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
				// The content rating is recorded before the purchase screen opens. Types other
				// than SynopsisInfo and RatedItem count as 0.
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

			// Both levels are set only when auth actually passed, so a later failure rolls back to
			// this value. For example, if a VOD's rating converts to 15, both fields become 15.
			// doBookmarkVOD for that same VOD then skips the check because adultAuthPassed is
			// nonzero.
			if (isAuthPassed)
			{
				adultAuthPassed = adultAuthPending = rating;
				Tracer.d("MediaActivity", "mAdultAuthPassed : " + adultAuthPassed);
			}

			// The TV-mode request flag is cleared once any auth completes successfully.
			if (tvModeHipassRequested) tvModeHipassRequested = false;
		}

		// Cleans up after a rejected or cancelled check. Loading stops, the process and popup
		// flags reset, and what follows depends on entry mode, the TV-mode request flag and the
		// caller's code.
		@Override
		public void onAdultAuthFailure(int result, int btnType, Object obj)
		{
			MTVUtils.printTrace();
			stopLoading();
			checkAdultProcess = false;

			adultPopupShown = false;
			// A direct-entry failure exits the screen, except for a live zap (301). Result 101
			// adds a toast before the exit.
			if (directEntry)
			{
				if (result == 101)
					MTVUtils.showToast(MediaActivity.this, getString(R.string.player_adult_incomplete));

				if (btnType != 301) finishMySelf();
				return;
			}

			// A TV-mode request failure only turns the preference off and skips every rollback
			// below.
			if (tvModeHipassRequested)
			{
				MTVUtils.setSharedPreferences(context, "BOOLEAN_TV_MODE_HIPASS", false);
				return;
			}

			// The landscape my-brand panel state decides the direction of the level rollback
			// below.
			boolean showMyOksusu = isShowMyOksusu();
			switch (btnType)
			{
				// With the panel open, a failed live zap restores the previous service id and
				// makes that channel current again, then falls through to the shared rollback.
				case 301:
				{
					if (showMyOksusu)
					{
						liveDetailInfo.serviceId = liveDetailInfo.preServiceId;
						Btvmobile.setCurrentChannelInfo(Btvmobile.searchChannelInfo(liveDetailInfo.serviceId, DataTypes.ChannelSearchType.BASIC));
					}
				}
				// fall through
				case 400:
				// With the panel open, adultAuthPassed is restored from adultAuthPending and the
				// panel reloads. Otherwise adultAuthPending takes the 0 that checkAdultAuth left
				// in adultAuthPassed. The scramble broadcast then restores currentAuthType and is
				// sent even when that is NONE.
				case 500:
				{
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
				// Bookmark failures (402/403) skip the rollback but still reach the OTP refresh
				// below. Codes not listed return before it.
				case 402:
				case 403:
					break;
				default:
					return;
			}

			// VOD outside TV mode re-pulls detail and OTP while logged in, so rights reflect the
			// current account.
			if ((contentType == DataTypes.ContentType.VOD) && (tvMode == false) && (Btvmobile.getIsLogin()))
				refreshVODOTP();
		}
	};

	/**
	 * Handles the app-internal broadcasts listed in registerReceivers. The isDestroyed check drops
	 * events that arrive after teardown.
	 */
	private BroadcastReceiver localReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if ((action == null) || isDestroyed()) return;

			MTVUtils.printTrace("action : " + action + "  mIsCheckAdultProcess : " + checkAdultProcess);

			// A login or logout re-checks the current content unless an adult check is already
			// running.
			if (action.equals("ACTION_LOG_IN") || action.equals("ACTION_LOG_OUT"))
			{
				if (checkAdultProcess == false)
				{
					// A logged-out user is checked as AGE19. isRatingAllowed returns true when the
					// content rating is at or above that limit, and a true result finishes the
					// screen.
					BtvCodeEnums.RatingType ratingCode = (Btvmobile.getIsLogin()) ? Btvmobile.getRatingCode() : BtvCodeEnums.RatingType.AGE19;
					if (isRatingAllowed(ratingCode))
					{
						MTVUtils.printTrace("finish activity");
						// finishMySelf is posted, so it runs on the main loop after this receiver
						// returns. The level reset and refresh below still run first.
						post(new Runnable()
						{
							@Override
							public void run()
							{
								finishMySelf();
							}
						});
					}
					// Levels from the old account are dropped. VOD refreshes its OTP with a
					// comment reload pending, and clips ask their synopsis fragment to reload
					// comments.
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

				// An open chat is rejoined with forceJoin so new room credentials are fetched for
				// the new account. Otherwise an authenticated chat session is dropped and only the
				// room parameters are refreshed for the next join.
				if (isChattingFragmentAlive())
					joinMultiUserChatRoom(liveDetailInfo.serviceId, true);
				else if (ChatManager.getInstance().isAuthenticated())
				{
					// Without an open chat fragment, the old session is closed and room info is
					// fetched again. A closed room hides the button, a full room shows a toast,
					// and an open room stores new params.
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
							// This error code gives the closed-chat popup and hides the button;
							// any other failure is only printed.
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
				// Same rule as the login check, using the user's current rating code. Passed
				// levels are cleared whether or not the screen finishes.
				if (isRatingAllowed(Btvmobile.getRatingCode()))
				{
					MTVUtils.printTrace("finish activity");
					finishMySelf();
				}
				adultAuthPassed = adultAuthPending = 0;
			}
			else if (action.equals("ACTION_DOWNLOAD_STOAGE_CHANGED"))
			{
				// For a downloadable VOD with a logged-in user, the download item is looked up
				// again on the new storage and the title and bottom fragment are redrawn.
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
				// The chat flag is written into the shared channel object and sent back to the
				// app, so later reads of the current channel see chat as off.
				if ((liveDetailInfo != null) && (liveDetailInfo.channelInfo != null))
				{
					liveDetailInfo.channelInfo.chatYn = "N";
					Btvmobile.setCurrentChannelInfo(liveDetailInfo.channelInfo);
				}
			}
			else if (action.equals("ACTION_PAIRING_POPUP_CLOSE"))
			{
				// After the pairing popup closes with result 0, a VOD without rights refreshes its
				// OTP.
				if ((contentType == DataTypes.ContentType.VOD) && (Btvmobile.getIsLogin()) && (vodDetailInfo.otpInfo != null) && (vodDetailInfo.otpInfo.isRights == false)
						&& (intent.getIntExtra("req_popup_close_result", -1) == 0))
					refreshVODOTP();
			}
			else if (action.equals("ACTION_UNPAIRING"))
			{
				// After unpairing, a VOD whose rights came through N-screen pairing refreshes its
				// OTP.
				if ((contentType == DataTypes.ContentType.VOD) && (Btvmobile.getIsLogin()) && (vodDetailInfo.otpInfo != null) && (vodDetailInfo.otpInfo.isRights == true)
						&& (vodDetailInfo.otpInfo.eRightsCode == BtvCodeEnums.RightsType.RIGHTS_CODE_N_SCREEN)) refreshVODOTP();
			}
		}
	};

	/**
	 * System receiver for removable media. registerReceivers adds the "file" data scheme because
	 * these media intents carry a file URI, and a filter without a data scheme would not match
	 * them.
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
				// Only an item marked as not internal triggers the rebuild, which looks the
				// download item up again.
				if ((downloadItem != null) && (downloadInternal == false)) initVOD();
			}
		}
	};

	public MediaActivity()
	{
	}


	// Layout sizes
	private int playerWidth;
	private int playerHeight;
	private int fullPlayerWidth;
	private int fullPlayerHeight;

	private ViewGroup.LayoutParams portraitLayoutParams;
	private ViewGroup.LayoutParams landscapeLayoutParams;

	// Media mode
	private boolean myOksusuShown = false;
	/**
	 * Landscape channel panel flag. hideLandChannel clears it when the slide-out ends, or on the
	 * next loop pass when there is no animation.
	 */
	private boolean landChannelShown = false;
	private boolean liveDetailShown = false;
	private boolean fullScreenMode = false;
	private boolean portraitLocked = false;							// TV모드 여부(PowerKey Mode)
	private boolean tvLiveStarted = false;					// TV모드로 진입해 라이브 재생 시작
	private boolean tutorialPending = false;
	private boolean straightPlay = false;
	private boolean straightDownloadPlay = false;
	private boolean isFirstEntry = false;					// 여부(Direct Entry)
	/**
	 * Set before an action waits on adult auth and cleared by the startup paths and setBookmark.
	 */
	private boolean zappingPending = false;					// 연동형 재생중 여부 (Zapping & Cast)

	private boolean newIntentReceived = false;
	private boolean chatLoginPending = false;

	private boolean internalContent = false;				// 다운로드인지 내부인지 체크
	private boolean scorePopupPending = false;
	private boolean backgroundPlay = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_media;
	}

	/**
	 * Left empty; the views are bound and set up from onCreate instead.
	 */
	@Override
	protected void initViews() {
		// do nothing...
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}

	/**
	 * Order matters here. initCommonViews binds views before initPlayerViews reads their params,
	 * and calculateLayoutSizes sets expandedHeight before changeLayout2 sizes the portrait player.
	 * The animations are ready before any panel can open. The intent itself is read later, in
	 * onReady.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Tracer.d("MediaActivity", "onCreate()");

		// Marks the first view log after creation; onStart passes it to logViewEvent.
		isFirstEntry = true;

		disableToolbarScroll();

        // 상단 구분선 제거
        disableViewDivider();

        initCommonViews();

		// Creates the download manager singleton with the application context on first use, so
		// later getInstance() calls in this class get an instance.
		if(DownloadManager.getInstance() == null)
			DownloadManager.getInstance(getApplicationContext());

        // Must run after ButterKnife binding; it reads mPlayerLayout and mPlayerWrapperLayout
        // params and creates the detail holders the handler uses.
        initPlayerViews();
				
		// Screen orientation listener
		initOrientationListener();

		// Init layout size value
		calculateLayoutSizes();

		// Setup animations
		setupAnimations();

		// Init layouts
		changeLayout2(Resources.getSystem().getConfiguration().orientation);

		// Receivers are registered here and unregistered in onDestroy, matching the activity's
		// whole lifetime.
		registerReceivers();
        registerVolumeObserver();

        // The chat message cache stays on for this screen and is turned off again in onDestroy.
        ChatManager.useMessageCache(true);
	}

	/**
	 * TV mode is read before handleIntent because the live branch checks tvMode while it starts.
	 */
	@Override
	protected void onReady() {
		super.onReady();

		Intent intent = getIntent();

		// getIntent() can return null here; a null intent keeps tvMode false and handleIntent then
		// does nothing.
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

		// Records that a later intent reached this screen. The layout is rebuilt above only while
		// neither landscape panel is shown.
		newIntentReceived = true;
		handleIntent(intent);

	}

	//======================================================
	// Intent
	//======================================================

	private void handleIntent(Intent intent) {
		// Processes an intent in four steps: the auth level, which is skipped in popup play so
		// current levels survive; the direct-entry flag; the entry menu id; then one of PLAY_LIVE,
		// PLAY_VOD or PLAY_CAST, checked in that order. A null intent does nothing.
		Tracer.d("MediaActivity", "checkIntent()");

		if (intent != null) {
			// Both levels take the intent's ADULT_AUTH value, or 0 when it is absent, which makes
			// earlier passes void.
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

			// The live branch needs a current channel in the app; without one nothing starts and
			// only a trace is printed.
			if (intent.getBooleanExtra("PLAY_LIVE", false)) {

				// Live

				if (Btvmobile.getCurrentChannelInfo() == null) {
					MTVUtils.printTrace("channel info is null");
				}
				else {
					String serviceId = intent.getStringExtra("SERVICE_ID");

					liveDetailInfo.menuId = intent.getStringExtra("LIVE_ENTRY_MENU_ID");

					// TV-mode entry forces landscape and mutes the music stream. A saved level of
					// 0 is stored as 1, so the mute button restores something audible. For
					// example, at volume 0 the saved value becomes 1 and the stream is set to 0.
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

					// tvLiveStarted is not cleared on this path, so later live intents also take
					// this branch. In landscape with tvMode still set, the screen leaves TV mode,
					// restores the wrapper size, opens the my-brand panel and resets the player
					// fragment.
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

						// For direct entry, doZappingLIVE is used when the player fragment swap
						// reports success, and the adult check runs because directEntry is set.
						// Otherwise only the title and the current channel are set.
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

                // The null menu ids passed from other paths make requestVodOtp fall back to the
                // synopsis sub menu id, unless entryMenuId is set.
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
        // Runs after a passed live-zap check (301). In landscape it closes the channel panel,
        // takes the service id from ChannelInfo or ChannelItem, clears the zapping and
        // direct-entry flags, and restarts live. Any other object type leaves the id null, so the
        // startup only ends chat.
        Tracer.d("MediaActivity", "playZappingLive()");

        if (MTVUtils.isLandScape()) {
            // 채널선택 닫기
            if (landChannelShown)
                hideLandChannel();
        }

        // Stays null for unknown parameter types.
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

    /**
     * Blocks the calling thread, polling in 300 ms steps for up to about 4 seconds. A null
     * serviceId skips the wait. An interrupt only shortens one sleep, and polling goes on until
     * the deadline. For example, a channel that appears after 1 second is found on about the
     * fourth poll.
     */
    private ChannelInfo searchChannelInfoWithRetry(String serviceId) {
        ChannelInfo channelobj = Btvmobile.searchChannelInfo(serviceId);
        if (null != serviceId && null == channelobj) {
            // 채널을 찾을 때까지 최대 4초 동안 다시 찾는다. 그래도 없으면 null로 진행.
            long timeToWait = 4000; // milliseconds
            long loopEnd = System.currentTimeMillis() + timeToWait;
 
            // The deadline is checked before each sleep, so one extra poll can run just after it
            // passes.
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

	/**
	 * Starts live using the stored TLS preference. BOOLEAN_PLAY_TLS_CHANNEL_BY_HLS set to true
	 * means HLS, so a TLS-capable channel plays as TLS only when the preference is false.
	 */
	private void startupForLive2(String serviceId) {
		Tracer.d("MediaActivity", "startupForLive() " + serviceId);

		// Search channel info
		ChannelInfo channelInfo = searchChannelInfoWithRetry(serviceId);

		// TLS 채널인 경우 환경설정값에 따라 TLS로 재생할지 결정
		boolean playAsTls = false;
		if (channelInfo == null || !channelInfo.isTLSAvailable()) {
			playAsTls = false;
		} else {
			// The cast requires the preference to come back as a Boolean.
			playAsTls = !(Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_PLAY_TLS_CHANNEL_BY_HLS");
		}

		// Play
		startupForLiveChannel(channelInfo, playAsTls);
	}

	/**
	 * Same as startupForLive2, but the caller decides TLS. Used by doZappingLIVE when no adult
	 * check is needed.
	 */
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
        // Central live start. A channel without a service id only ends chat. Otherwise it ends
        // chat on a service change, records the ids, sets LIVE with its TLS and NVOD flags, swaps
        // the player, redraws the title, hot spot and adult state, and broadcasts the zap or
        // scrambles.
        Tracer.d("MediaActivity", "startupForLive() with channelInfo. tls? " + asTLS);

        // Returns before any id, flag or player change, so the previous channel stays on screen.
        if (channelInfo == null || channelInfo.serviceId == null || TextUtils.isEmpty(channelInfo.serviceId)) {
            Tracer.e("MediaActivity", "channelInfo instance is null.");

            // Terminate chatting
            terminateChatting2();

            return;
        }

        Tracer.d("MediaActivity", "channelInfo.serviceId. : " + channelInfo.serviceId);

        // Check changed service
        boolean changedService = false;

        // preServiceId holds the service that was playing; only a real change ends the chat
        // session.
        if (!channelInfo.serviceId.equals(liveDetailInfo.preServiceId)) {
            changedService = true;

            // Terminate chatting
            terminateChatting2();
        }

        // Update current ids
        liveDetailInfo.serviceId = channelInfo.serviceId;
        liveDetailInfo.preServiceId = channelInfo.serviceId;
        liveDetailInfo.channelInfo = channelInfo;

        // The auth level resets for each channel start.
        zappingPending = false;

        adultAuthLevel = 0;

        // TLS is stored on the shared LIVE enum constant, so its value carries over from the last
        // zap. The XOR that follows flags a swap only when that stored value differs from the new
        // choice. For example, stored true with asTLS false gives true, and setSwapLiveTls(true)
        // is called. The swap flag is not cleared here.
        contentType = DataTypes.ContentType.LIVE;

        // Flag TLS available
        if (contentType.isTLS() ^ asTLS)
            setSwapLiveTls(true);

        contentType.setTLS(asTLS);

        // TLS-capable channels store the inverse of the choice, so startupForLive2 picks the same
        // mode next time.
        if (channelInfo.isTLSAvailable())
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_PLAY_TLS_CHANNEL_BY_HLS", !asTLS);

        // Any later holder of the LIVE constant reads this NVOD flag as well.
        contentType.setNVODChannel(channelInfo.isNVODChannel());

        // Start player with live channel
        if (!setPlayerFragment(changedService)) {
            // When setPlayerFragment returns false, the app-wide current channel is set here
            // instead.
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
        // A program with a hot-spot URL creates the hot-spot fragment in landscape or forced
        // landscape, and shows it in portrait.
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
                // Reached for an adult channel missing from the live OTP permission list. The
                // purchase popup with code 113 is shown once per zap; onActivityResult 113 then
                // starts the channel purchase. The player is told to scramble as EROS and gets no
                // zapping broadcast.
                PopupHelper.with(this).PURCHASE_ADULT_CHANNEL(113);
                adultPopupShown = true;
            }
            
            scrambleCode = BtvCodeEnums.AgeRating.EROS;
            sendScrambleChangedBroadcast();
        }
        else {
            // Send zapping related
            sendZappingBroadcast();

            // Only a channel that is not scrambled gets the zapping broadcast and the chat button
            // update.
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
		// Takes the content id from the first matching payload type. HomeItem also logs a
		// related-content screen and card info. Unknown types leave the id null.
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

			if (item.eMenuType == BtvCodeEnums.ServiceCategory.BROAD) {
				AppLogger.logging(this, BtvCodeEnums.TrackingScreen.TV_RELATED, contentId, new ArrayList<BtvCodeEnums.GenreCode>(), true);
			}
			else if (item.eMenuType == BtvCodeEnums.ServiceCategory.MOVIE) {
				AppLogger.logging(this, BtvCodeEnums.TrackingScreen.MOVIE_RELATED, contentId, new ArrayList<BtvCodeEnums.GenreCode>(), true);
			}
			AppLogger.setCardInfo(item.cardHeadline, item.cardTitle, item.cardTypeCode, item.menuId);
		}

		// Outside direct entry, a full VOD startup runs. In direct entry the detail is already
		// loaded, and initVOD started this check. The flags are cleared before initVOD runs again
		// so it draws the screen instead of starting another check.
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
        // Switches to VOD: stores the id, tells the fragment switcher to send watch info, turns
        // off refresh, resets the player fragment, then loads data.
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
            // Offline mode reads local download data instead of calling the server, and marks the
            // type OFFLINE.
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
		// Clip counterpart of playContent, run after a passed clip check (500). Direct entry
		// reuses the loaded clip and clears the flags first, so initCAST2 draws the screen instead
		// of starting another check.
		Tracer.d("MediaActivity", "playZappingCAST()");

		String clipId = null;

		if (parameter instanceof ClipInfo) {
			clipId = ((ClipInfo) parameter).clipContentID;
		}
		else if (parameter instanceof ClipItem2) {
			clipId = ((ClipItem2) parameter).clipID;
			AppLogger.logging(this, BtvCodeEnums.TrackingScreen.CLIP_RELATED, clipId, new ArrayList<BtvCodeEnums.GenreCode>(), true);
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
			AppLogger.logging(this, BtvCodeEnums.TrackingScreen.CLIP_RELATED, clipId, new ArrayList<BtvCodeEnums.GenreCode>(), true);
			AppLogger.setCardInfo(item.cardHeadline, item.cardTitle, item.cardTypeCode, item.menuId);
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
        // Switches to CLIP and requests its detail. The handler chain then fetches the parent VOD
        // or series page and recommendations, and ends in initCAST2.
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
		// Popup play is read before super.onStart.
		boolean isPopupPlay = Btvmobile.getInstance().isPopupPlay();

		super.onStart();

		// The view event is logged only when no request is loading and the screen is not in popup
		// play.
		if (!isLoading() && ! isPopupPlay)
			logViewEvent(isFirstEntry);

        // An open chat is closed when returning in landscape.
        if (isChattingFragmentAlive() && MTVUtils.isLandScape())
            removeChattingFragment2();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Tracer.d("MediaActivity", "onResume()");

		// Sensor updates resume only when the device can report orientation; onPause disables them
		// again.
		if (null != orientationListener && orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}

		// A one-shot storage-full flag set elsewhere in the app is shown here and then cleared.
		if (Btvmobile.getInstance().isStorageFullNeedPopup) {
			PopupHelper
					.with(MediaActivity.this)
					.CONFIRM(getString(R.string.download_storage_full));

			Btvmobile.getInstance().isStorageFullNeedPopup = false;
		}
		
		// 가로모드에서 컨트롤 패널이 노출 중이면 상하단바를 다시 표시한다.
		if(MTVUtils.isLandScape()){
			// If the landscape control panel was visible before pausing, and the my-brand panel is
			// not open, the system bars are shown again to match it.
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

		// A finishing screen only removes its download listener; the field itself is left set.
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
                    // Outside popup play, leaving a live screen voids passed levels, so coming
                    // back needs a new check.
                    adultAuthPending = 0;
                    adultAuthPassed = 0;

                    sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE"));

                    ChannelInfo channelInfo = Btvmobile.searchChannelInfo(liveDetailInfo.serviceId);

                    if (ServerConfig.CONFIG_USE_EPG001) {
                        ProgramInfo2 program = Btvmobile.getCurrentProgram4Policy(channelInfo);

                        if (channelInfo != null && program != null) {
                            // When isLiveChannelAdultAuth returns false for the current program,
                            // the scramble level is recomputed and sent with contentChanged false,
                            // so the player is covered while the screen is hidden.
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

		// While focus is lost, for example under a dialog, the control panel's delayed auto-hide
		// is cancelled; it is scheduled again when focus returns.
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

		// Receivers, the volume observer and chat state are torn down before super.onDestroy, and
		// the player is released after it.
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

        releasePlayer();

	}

	@Override
	public void onBackPressed() {
		// Back-key chain, first match wins: big banner, tutorials, option menu, center selection,
		// the three panels, chat, score popup. The hide*IfShown helpers return true when they
		// closed something. Last, landscape asks transformOrientation for portrait, which does
		// nothing while isOrientationLocked() is true.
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

    /**
     * After a tutorial closes, a landscape tutorial may give way to the TLS tutorial. When the
     * type is not LANDSCAPE or no TLS tutorial appears, the landscape bars are hidden again.
     */
    @Override
	public void callbackTutorial(final Tutorial.TutorialType type) {
		super.callbackTutorial(type);

		Tracer.d("MediaActivity", "callbackTutorial() " + type);

		boolean bShowTlsTutorial = type == Tutorial.TutorialType.LANDSCAPE;
		// True when the type is not LANDSCAPE or the TLS tutorial did not appear.
		boolean tlsTutorialShown = (!bShowTlsTutorial || !showTlsTutorialIfNeeded2());

		if (tlsTutorialShown) {
			if (MTVUtils.isLandScape()) {
				updateHideStatusBar();
				hideNavigationBar();
			}
        }
    }

    /**
     * Returns whether the player fragment showed its TLS tutorial. It returns false without trying
     * when another tutorial or the my-brand panel is already shown.
     */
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

	/**
	 * Back-key helper: returns true only when a TLS tutorial was visible and has now been hidden.
	 */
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
	/**
	 * Layout params object of mPlayerLayout, captured in initPlayerViews.
	 */
	private ViewGroup.LayoutParams layoutParams2;
	/**
	 * calculateLayoutSizes fills these three: adultAuthLevelD is the panel width dimension,
	 * adultAuthLevelA is the landscape player width left beside the panel, and adultAuthLevelB is
	 * its 16:9 height.
	 */
	private int adultAuthLevelA;
	private int adultAuthLevelB;
	private int adultAuthLevelD;

	/**
	 * Returns true when a tutorial or the my-brand panel is already up, or when the portrait
	 * tutorial was just shown. Callers show the TLS tutorial only on false.
	 */
	private boolean shouldShowPortraitTutorial() {
		Tracer.d("MediaActivity", "showPortraitTutorialIfNeeded()");
		boolean retValue = false;

		if (isTutorialShown() || isShowMyOksusu()) {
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
	 * Back-key helper: true only when a visible portrait tutorial was hidden.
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

	/**
	 * The option menu has no hide call; toggling it while shown closes it.
	 */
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

	/**
	 * Back-key helper: true only when a visible center selection was hidden.
	 */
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

	/**
	 * Both lookups find the same tagged fragment. This one returns it through the PlayerFrontView
	 * interface, the next one as the concrete PlayerFrontFragment, and each returns null when the
	 * type does not match.
	 */
	private PlayerFrontView getPlayerFragment() {
		Fragment fragment = FragmentHelper.with(this).findFragmentByTag("TAG_FRAGMENT_PLAYER");
		return (fragment != null && fragment instanceof PlayerFrontView) ? (PlayerFrontView) fragment : null;
	}

	private PlayerFrontFragment getPlayerControlFragment() {
		Fragment fragment = FragmentHelper.with(this).findFragmentByTag("TAG_FRAGMENT_PLAYER");
		return (fragment != null && fragment instanceof PlayerFrontFragment) ? (PlayerFrontFragment) fragment : null;
	}

	/**
	 * False when no control fragment is attached.
	 */
	private boolean isPreviewPlaying() {
		PlayerFrontFragment fragment = getPlayerControlFragment();
		if (fragment != null) return fragment.isPreview();

		return false;
	}

    /**
     * Needs the ButterKnife fields already bound. It creates the switcher and the three detail
     * holders the handler writes to, and keeps the decor view for system-UI flags.
     */
    private void initPlayerViews() {
		btvmobile = (Btvmobile) getApplication();
		context = getApplicationContext();
		layoutParams2 = mPlayerLayout.getLayoutParams();
		layoutParams = mPlayerWrapperLayout.getLayoutParams();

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
					// Visibility 0 means the system bars came back. In landscape, with flagL or
					// downloadPlaying set and none of flagJ, flagI, flagG or flagH set, the player
					// menu is shown again alongside them.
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

	/**
	 * Resets the player fragment for the current contentType.
	 */
	private boolean preparePlayerFragment() {
		return setPlayerFragment(true);
	}

	/**
	 * Returns false without touching fragments once the activity is destroyed.
	 */
	private boolean setPlayerFragment(boolean isReset) {
		return !isDestroyed() && fragmentManager.setPlayerFragment(contentType, isReset);
	}

    /**
     * Portrait, or landscape that is not forced, picks the bottom fragment by content type:
     * channel list for LIVE, offline view for OFFLINE, synopsis otherwise. flagAb is passed only
     * to the channel fragment and is cleared after each call. Landscape only sets the title.
     */
    private void initLayout3(String projectName) {
		if (isDestroyed()) return;
		Tracer.d("MediaActivity", "initLayout() " + projectName);

		if (!MTVUtils.isLandScape() && requestedOrientation != DataTypes.ScreenOrientation.LANDSCAPE) {
			if (contentType == DataTypes.ContentType.LIVE) {
				fragmentManager.changePortFragment(FragmentSwitcher.FragmentType.FRAGMENT_CHANNEL, flagAb);
			} else if (contentType == DataTypes.ContentType.OFFLINE) {
				fragmentManager.changePortFragment(FragmentSwitcher.FragmentType.FRAGMENT_OFFLINE);
			} else {
				fragmentManager.changePortFragment(FragmentSwitcher.FragmentType.FRAGMENT_SYNOPSIS);
			}
		}

		flagAb = false;

		setTitle(projectName);
	}

	/**
	 * Redraws the VOD screen from vodDetailInfo and requires synopsisInfo to be set. In direct
	 * entry it starts the adult check instead; a passed check reaches playContent, which clears
	 * directEntry and calls initVOD again so this branch runs.
	 */
	public void initVOD() {
		stopLoading();
		if (!directEntry) {
			if (!MTVUtils.isLandScape()) {
				// logViewEvent gets !flagX, and flagX is then cleared, so only the first call
				// after flagX is set passes false.
				logViewEvent(!flagX);
				flagX = false;
			}
			sendZappingBroadcast();
			initDownloadPlayback();
			flagAh = true;

            // Throws if synopsisInfo is null; callers reach here only after detail or local data
            // is filled.
            String projectName = vodDetailInfo.synopsisInfo.title;
            MTVUtils.printTrace("menu id : " + vodDetailInfo.synopsisInfo.menuId);
            MTVUtils.printTrace("typeCode : " + vodDetailInfo.synopsisInfo.typeCode);

            initLayout3(projectName);

			if (MTVUtils.isUHDContents(vodDetailInfo.synopsisInfo)) {
				if (Btvmobile.isUHDSupported()) {
					MTVUtils.showToast(context, getString(R.string.UHD_SERVICE_WARNING_DATA));
				} else {
					MTVUtils.showToast(context, getString(R.string.UHD_SERVICE_NO_SURPPORTED));
				}
			}

			// A JOIN_NO or JOIN_YES join type shows the benefit-user toast.
			if (vodDetailInfo.otpInfo != null && vodDetailInfo.otpInfo.eTFPJoinType != null &&
					(vodDetailInfo.otpInfo.eTFPJoinType == BtvCodeEnums.JoinType.JOIN_NO || vodDetailInfo.otpInfo.eTFPJoinType == BtvCodeEnums.JoinType.JOIN_YES)) {
				MTVUtils.showToast(context, getString(R.string.free_desc_for_benefit_user));
			}

			// Only movies store the last visited synopsis id.
			if (vodDetailInfo.synopsisInfo.typeCode == BtvCodeEnums.ServiceCategory.MOVIE) {
				// 영화일 경우
				MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_LAST_VISIT_VOD_SYNOPSIS_ID", vodDetailInfo.contentId);
			}
		} else {
			zappingPending = true;
			checkAdultAuth(400, vodDetailInfo.synopsisInfo);
		}
	}

	/**
	 * Builds the screen from local download data. The zapping broadcast is delayed by one second
	 * on a Handler for the calling thread's looper. When no local item exists, nothing is drawn.
	 */
	public void initVODAirPlaneMode(String contentId) {
		boolean res = initCurrentVODDetailInfo(contentId);
		if (res) {
            String projectName = vodDetailInfo.synopsisInfo.title;
			initLayout3(projectName);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					sendZappingBroadcast();
				}
			}, 1000);
		}
	}

	/**
	 * Returns false for a null id or a missing user number. ESS login info must be present,
	 * because it is read without a check. The local item fills a fresh SynopsisInfo and an empty
	 * OtpInfo, so later null checks on otpInfo pass.
	 */
	public boolean initCurrentVODDetailInfo(String contentId) {
		if (contentId == null) {
			return false;
		}

		userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
		if (userNumber == null) {
			return false;
		}

        // flagAf is passed as the storage selector for the lookup.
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

            vodDetailInfo.otpInfo = new OtpInfo();

            initDownloadPlayback();
            return true;
        }

		return false;
	}


	/**
	 * Clip counterpart of initVOD, and requires clipInfo to be set. Direct entry starts the clip
	 * adult check (500) instead of drawing.
	 */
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

			// flagAg asks for one my-brand data reload, then it is cleared.
			if (flagAg) {
				flagAg = false;
				Intent intent = new Intent("ACTION_REFRESH_MYBRAND_DATA");
				sendLocalBroadcast(intent);
			}

			if (clipDetailInfo.clipInfo.isVRContent && !Btvmobile.isVRSupported()) {
				MTVUtils.showToast(this, getString(R.string.vr_not_supported));
			}
		} else {
			// The check's success path is playZappingCast, which clears directEntry and calls
			// initCAST2 again.
			zappingPending = true;
			checkAdultAuth(500, clipDetailInfo.clipInfo);
		}
	}

	/**
	 * Looks up the download item for this VOD and, with straight-download-play set, drives it
	 * toward playback. Non-download content or a missing ESS login removes the download listener
	 * instead.
	 */
	private void initDownloadPlayback() {
		// Cleared first so a failed lookup leaves no item from earlier content.
		setDownloadItem(null);

		if (vodDetailInfo.synopsisInfo.isDownload && Btvmobile.getESSLoginInfo() != null) {

			// The lookup passes false when the contents storage setting is 2 and true otherwise;
			// isChatOpen holds that value.
			isChatOpen = true;
			if (StorageUtil.getContentsSaveStorage(getApplicationContext()) == 2) {
				isChatOpen = false;
			}
			userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
			setDownloadItem(DownloadManager.getInstance().getContentItem(userNumber, vodDetailInfo.contentId, isChatOpen));

			initDownloadListener();

			boolean isValidID;
			// isValidID is true only for a logged-in user on paid content whose OTP has no rights
			// and a join type other than JOIN_NO or JOIN_YES.
			if (Btvmobile.getIsLogin() && !vodDetailInfo.synopsisInfo.isFree && vodDetailInfo.otpInfo != null
					&& !vodDetailInfo.otpInfo.isRights
					&& vodDetailInfo.otpInfo.eTFPJoinType != BtvCodeEnums.JoinType.JOIN_NO
					&& vodDetailInfo.otpInfo.eTFPJoinType != BtvCodeEnums.JoinType.JOIN_YES) {
				isValidID = true;
			} else {
				isValidID = false;
			}

			// A download play is attempted only with an item on hand, when isValidID is false or
			// the item's DRM is "-1", and when the OTP has an expire date or rights other than
			// N-screen.
			if (vodDetailInfo.synopsisInfo.isDownload && Btvmobile.getIsLogin() && this.downloadItem != null
					&& (!isValidID || "-1".equalsIgnoreCase(this.downloadItem.getDrm()))
					&& ((vodDetailInfo.otpInfo.expireDate != null && !vodDetailInfo.otpInfo.expireDate.isEmpty())
					|| vodDetailInfo.otpInfo.eRightsCode != BtvCodeEnums.RightsType.RIGHTS_CODE_N_SCREEN)) {
				// Straight download play: a nonzero DRM check with a playable item goes to
				// triggerCheckPopup_2(false), then triggerCheckPopup_7(false), then
				// doDownloadPlay. Each other outcome clears the flag, so the attempt runs once.
				if (getStraightDownloadPlay()) {
					if (DownloadUtils.checkDrmValidContent(this, this.downloadItem) != 0) {
						if (DownloadUtils.canDownloadPlay(this.downloadItem)) {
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

	/**
	 * Applies portrait or landscape layout. Chat closes first except in popup play. Landscape
	 * hides the toolbar and side menu, makes the player full-size and may restart the player into
	 * the my-brand panel. Portrait restores the toolbar and system bars and gives the player a
	 * 16:9 box at full portrait width.
	 */
	private void changeLayout2(final int orientation) {
		Tracer.d("MediaActivity", "changeLayout() " + orientation);

        if (isChattingFragmentAlive()) {
            Btvmobile app = Btvmobile.getInstance();
            if (app != null) {
                if (!app.isPopupPlay()) {
                    removeChattingFragment2();
                }
            }
        }

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Bars hide in landscape when flagO is set, or while playing (flagL or
            // downloadPlaying) with neither flagJ nor flagG set.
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

			// MATCH_PARENT on both sides; requestLayout applies the mutated params.
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mPlayerWrapperLayout.requestLayout();
			mPortBottomLayout.setVisibility(View.GONE);

			// The mute button appears again in landscape while a TV-mode volume is still saved;
			// portrait hides it.
			if (savedVolume != -1) {
				mBtnMute.setVisibility(View.VISIBLE);
			}

			// flagQ is one-shot: the player is released and recreated, and the my-brand panel
			// opens. Otherwise a playing screen may show the landscape tutorial and hide the bars,
			// or the TLS tutorial may appear.
			if (flagQ) {
				flagQ = false;
				releasePlayer();
				preparePlayerFragment();
				initLayout3(getString(R.string.home_menu_category_live));
				showMyOksusu();
			} else if ((flagL || downloadPlaying) && showTutorial(Tutorial.TutorialType.LANDSCAPE)) {
				updateHideStatusBar();
				hideNavigationBar();
			} else {
				showTlsTutorialIfNeeded2();
			}
		} else {
			showNavigationBar();
			showStatusBar2(false);

			if (flagL || downloadPlaying) {
				if (!shouldShowPortraitTutorial()) showTlsTutorialIfNeeded2();
            } else {
				showTlsTutorialIfNeeded2();
			}
			showToolbar();

            // In offline mode the side menu stays disabled even in portrait.
            if (Btvmobile.getInstance().getIsOfflineMode()) {
                disableSideMenu();
            } else {
                enableSideMenu();
            }

			mBtnMute.setVisibility(View.GONE);

			// 16:9 player over the full portrait width
			int height = (int) (expandedHeight / 1.777f);

			// Worked example: expandedHeight 1080 gives a height of (int)(1080 / 1.777) = 607, so
			// the player becomes 1080 by 607.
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
		// Clearing all system-UI flags brings both bars back. Tablets, and devices where the bar
		// height is 0, are skipped.
		Tracer.d("MediaActivity", "showNavigationBar()");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && navigationBarHeight > 0 && !MTVUtils.isTablet(this)) {
			overlayView.setSystemUiVisibility(0);
		}
	}

	/**
	 * Hide navigation bar
	 */
	public void hideNavigationBar() {
		Tracer.d("MediaActivity", "hideNavigationBar()");

		// Immersive-sticky fullscreen: the bars hide and appear briefly on a swipe, which reaches
		// the system-UI listener set in initPlayerViews.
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

	/**
	 * Landscape uses the force-not-fullscreen window flag; portrait only clears the fullscreen
	 * flag.
	 */
	private void updateStatusBarVisibility() {
		showStatusBar2(MTVUtils.isLandScape());
	}

	private void showStatusBar2(boolean checkSdkVersion) {
		Tracer.d("MediaActivity", "showStatusBar() " + checkSdkVersion);
		// The parameter chooses between the landscape and portrait window-flag styles, as the
		// landscape check in updateStatusBarVisibility shows; no SDK version is read here.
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

	private void hideStatusBar2(boolean checkSdkVersion) {
		Tracer.d("MediaActivity", "hideStatusBar() " + checkSdkVersion);
		// The force-not-fullscreen flag set by showStatusBar2(true) is cleared as well, so it does
		// not keep the status bar visible.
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

    /**
     * Derives player and panel sizes from the device size. Example: 1080x1920 on a phone with a
     * 126 px navigation bar, a 600 px panel and 20+20 px padding gives expandedHeight 1080,
     * currentState 1920, adultAuthLevelA = 1920-600-126-40 = 1154, and adultAuthLevelB = 1154*9/16
     * = 649.
     */
    private void calculateLayoutSizes() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        MTVUtils.printTrace("densityDPI : " + dm.densityDpi);

        // getOrientation returns the display rotation, so any rotation other than ROTATION_0 at
        // startup sets the flag.
        isLandscapeTablet = display.getOrientation() != Surface.ROTATION_0;
        MTVUtils.printTrace("mLandscapeTablet : " + isLandscapeTablet);


        Btvmobile app = Btvmobile.getInstance();

        int deviceWidth;
        int deviceHeight;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            deviceWidth = app.getDeviceWidth();
            deviceHeight = app.getDeviceHeight();
            navigationBarHeight = app.getNavigationBarHeight();

            // Minimum and maximum keep the values independent of the orientation in which the
            // screen was created.
            expandedHeight = Math.min(deviceWidth, deviceHeight); // portrait width, 세로
            currentState = Math.max(deviceWidth, deviceHeight); // landscape width, 가로

        } else {
            deviceWidth = app.getScreenWidth();
            deviceHeight = app.getScreenHeight();

            expandedHeight = Math.min(deviceWidth, deviceHeight); // portrait width, 세로
            currentState = Math.max(deviceWidth, deviceHeight); // landscape width, 가로
        }

        MTVUtils.printTrace("isTablet : " + MTVUtils.isTablet(this));

        adultAuthLevelD = (int) getResources().getDimension(R.dimen.land_mybrand_layout_width);
        if (!MTVUtils.isTablet(this)) {
            // Phones subtract the navigation bar from the landscape width; tablets do not.
            adultAuthLevelA = currentState - adultAuthLevelD - navigationBarHeight;
        } else {
            adultAuthLevelA = currentState - adultAuthLevelD;
        }
        int paddingLeft = (int) getResources().getDimension(R.dimen.player_land_resize_padding_left);
        int paddingRight = (int) getResources().getDimension(R.dimen.player_land_resize_padding_right);
        adultAuthLevelA = adultAuthLevelA - paddingLeft - paddingRight;
        adultAuthLevelB = adultAuthLevelA * 9 / 16;
        MTVUtils.printTrace("mLandMybrandWidth : " + adultAuthLevelD
                        + " mResizeLandPlayerWidth : " + adultAuthLevelA
                        + " mResizeLandPlayerHeight : " + adultAuthLevelB
        );
        // The channel panel takes the portrait width, and both panels sit below the status bar
        // through a top margin.
        mLandRightLayout.getLayoutParams().width = expandedHeight;
        applyTopMargin(mLandRightLayout);
        applyTopMargin(mLandMybrandLayout);
    }

    private void applyTopMargin(View view) {
        // The cast requires the view to sit in a parent that gives it MarginLayoutParams.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.topMargin = MTVUtils.getDeviceStatusBarHeight(this);
    }

    private static final String TAG = "MediaActivity";
    /**
     * When set, closing the channel or live-detail panel leaves the system bars as they are.
     */
    private boolean keepNavigationBar;
    private boolean pendingRequest;
    private boolean fullScreenPlaying;
    private boolean pendingPlayback;
    private boolean pendingRefresh;
    private boolean purchaseRequested;
    private boolean pendingAuth;
    private boolean vodPurchased;
    private boolean reloadDetailAfterAuth;
    // 슬라이드 아웃 애니메이션 진행 중 여부.
    private boolean isPanelAnimating;

    /**
     * Content id that onActivityResult reloads when reloadDetailAfterAuth is set after a VOD
     * purchase.
     */
    private String currentContentId;
    private View contentView;
    private int savedHeight;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    private ViewGroup.LayoutParams playerLayoutParams;
    private int reducedPlayerWidth;
    private int reducedPlayerHeight;

    /**
     * 애니메이션 설정.
     */
    private void setupAnimations() {
        // Slide-in end shows the my-brand tutorial for that panel and dims the wrapper behind the
        // channel or detail panel. Slide-out end finishes whichever close is in progress: it hides
        // the view, removes the fragment and clears the flag.
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.ani_right_in);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // 나의 옥수수 화면 노출시에만 동작
                if (myOksusuShown) {
                    showTutorial(Tutorial.TutorialType.MY_BRAND);
                }
                // 채널 목록, 상세 화면 노출시에만 동작
                if (liveDetailShown || landChannelShown) {
                    mLandRightWrapper.setBackgroundColor(getResources().getColor(R.color.c_bf000000));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ani_right_out);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared first, so the next open or close, which checks this flag, is accepted.
                isPanelAnimating = false;
                if (landChannelShown) {
                    mLandRightWrapper.setVisibility(View.GONE);
                    fragmentManager.removeLandChannelFragment();
                    landChannelShown = false;
                }
                if (myOksusuShown) {
                    mLandMybrandLayout.setVisibility(View.GONE);
                    fragmentManager.removeLandMyOksusuFragment();
                    myOksusuShown = false;
                    // After the my-brand panel closes, the landscape tutorial or the TLS tutorial
                    // may show, and listeners are told the close has ended.
                    if (showTutorial(Tutorial.TutorialType.LANDSCAPE)) {
                        // 스테이터스바, 네비바 감추기
                        updateHideStatusBar();
                        hideNavigationBar();
                    } else {
                        showTlsTutorialIfNeeded2();
                    }

                    Intent intent = new Intent("ACTION_HIDE_END_MY_OKSUSU");
                    sendLocalBroadcast(intent);
                }
                if (liveDetailShown) {
                    mLandRightWrapper.setVisibility(View.GONE);
                    fragmentManager.removeLiveDetailFragment();
                    liveDetailShown = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 플레이어 축소.
        expandAnimator = ValueAnimator.ofInt(1, 100);
        // Steps 1 to 100 over 300 ms scale the player between full and reduced size, linearly in
        // integer math.
        expandAnimator.setDuration(300);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                // Example: full width 1920, reduced 1154, value 50 gives 1920 - (766*50)/100 =
                // 1537.
                playerLayoutParams.width = fullPlayerWidth - (((fullPlayerWidth - reducedPlayerWidth) * value) / 100);
                playerLayoutParams.height = fullPlayerHeight - ((value * (fullPlayerHeight - reducedPlayerHeight)) / 100);
                if (mPlayerLayout != null) {
                    mPlayerLayout.setLayoutParams(playerLayoutParams);
                }
            }
        });

        // 플레이어 원래 크기로 복원.
        collapseAnimator = ValueAnimator.ofInt(1, 100);
        collapseAnimator.setDuration(300);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                playerLayoutParams.width = reducedPlayerWidth + (((fullPlayerWidth - reducedPlayerWidth) * value) / 100);
                playerLayoutParams.height = reducedPlayerHeight + ((value * (fullPlayerHeight - reducedPlayerHeight)) / 100);
                if (mPlayerLayout != null) {
                    mPlayerLayout.setLayoutParams(playerLayoutParams);
                }

                // On the last step the wrapper padding is removed and the params go back to
                // MATCH_PARENT, so the player fills the wrapper again at the next layout instead
                // of keeping the last pixel size.
                if (value == 100) {
                    if (mPlayerWrapperLayout != null) {
                        mPlayerWrapperLayout.setPadding(0, 0, 0, 0);
                    }
                    playerLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    playerLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                }
            }
        });
    }

    /**
     * Local actions go to localReceiver and system media events to mediaEjectReceiver; both are
     * unregistered in onDestroy.
     */
    private void registerReceivers() {
        // register local broadcast receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOG_IN");
        intentFilter.addAction("ACTION_LOG_OUT");
        intentFilter.addAction("com.evtavik.btvmobile.changedkidslock");
        intentFilter.addAction("ACTION_DOWNLOAD_STOAGE_CHANGED");
        intentFilter.addAction("ACTION_REFRESH_VOD_OTP");
        intentFilter.addAction("ACTION_UPDATE_LIVE_GRID");
        intentFilter.addAction("ACTION_HIDE_CHATTING_BUTTON");
        intentFilter.addAction("ACTION_PAIRING_POPUP_CLOSE");
        intentFilter.addAction("ACTION_UNPAIRING");
        registerLocalReceiver(localReceiver, intentFilter);

        // register global broadcast receiver.
        IntentFilter rcvFilter = new IntentFilter();
        rcvFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        rcvFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media eject and unmount intents carry a file URI, so the filter needs this scheme to
        // match them.
        rcvFilter.addDataScheme("file");
        registerReceiver(mediaEjectReceiver, rcvFilter);
    }

    private void registerVolumeObserver() {
        Tracer.d(TAG, "registerVolumeChangeObserver()");
        // Registers only once, even if called again.
        if (volumeObserver == null) {
            volumeObserver = new VolumeChangeObserver(new Handler());
            getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        }
    }

    private void unregisterVolumeObserver() {
        Tracer.d(TAG, "unregisterVolumeChangeObserver()");
        if (volumeObserver != null) {
            // Queued handler callbacks are dropped before the observer is removed.
            volumeObserver.onUnregistered();
            getContentResolver().unregisterContentObserver(volumeObserver);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MTVUtils.printTrace("newConfig : " + newConfig.orientation);

        // 네비게이션바 값 초기화 처리
        navigationBarHeight = Btvmobile.getInstance().getNavigationBarHeight();

        // With a side panel open, only the navigation bar is restored. The layout, fragments and
        // view log wait until the panel closes.
        if (myOksusuShown || landChannelShown) {
            showNavigationBar();
        } else {
            // The layout, the fragment set for the content type, and the view log all follow the
            // new orientation.
            changeLayout2(newConfig.orientation);
            fragmentManager.changeFragment(contentType, newConfig.orientation);
            logViewEvent(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.d(TAG, "onActivityResult()");
        MTVUtils.printTrace("requestCode : " + requestCode + "  resultCode : " + resultCode);
        IapResult iapInfo;

        // Result handler for request codes this screen uses with popups and activities it starts.
        switch (requestCode) {
            // Request code 100 finishes the screen unless the my-brand panel is open, then falls
            // into the purchase handling for 111.
            case 100:
                if (!isShowMyOksusu()) {
                    finishMySelf();
                }
                // fall through

            case 111:
                // RESULT_FIRST_USER relaunches the purchase screen with the product the user
                // picked, again under code 111.
                if (resultCode == RESULT_FIRST_USER) {
                    // 선택된 상품으로 구매 화면 다시 호출.
                    Btvmobile.getInstance().setIAP(null);
                    IapResult selectedItem = (IapResult) data.getSerializableExtra("PS-10-01");
                    Intent iapUpdated = new Intent(MediaActivity.this, WebViewPCS_Purchase.class);
                    iapUpdated.putExtra("TYPE", 23);
                    iapUpdated.putExtra("PS-10-01", selectedItem);
                    startActivityForResult(iapUpdated, 111);
                } else if (resultCode == RESULT_OK) {
                    // A live purchase refreshes the live OTP, takes the current program's rating
                    // as the passed level, and zaps again.
                    if (contentType == DataTypes.ContentType.LIVE) {
                        requestLiveOtp();
                        ChannelInfo channel = Btvmobile.getCurrentChannelInfo();
                        ProgramInfo programPolicy = Btvmobile.getCurrentProgram(channel);
                        if (programPolicy != null) {
                            adultAuthPassed = AdultAuthUtils.toIntRating(programPolicy.ratingCode);
                            adultAuthPending = adultAuthPassed;
                        }
                        sendZappingBroadcast();
                    } else if (contentType == DataTypes.ContentType.VOD) {
                        // A VOD purchase either reloads the detail of currentContentId, once, or
                        // refreshes the OTP of the current synopsis.
                        vodPurchased = true;
                        if (reloadDetailAfterAuth) {
                            reloadDetailAfterAuth = false;
                            requestContentDetail(currentContentId, null, null);
                        } else {
                            refreshVODOTP();
                        }
                    }
                } else {
                    // On cancel or failure, an IAP result held by the app relaunches the purchase
                    // screen. Otherwise a live channel that still needs auth is scrambled again,
                    // with EROS forced for adult channels, and the purchase flags reset.
                    iapInfo = Btvmobile.getInstance().getIAP();
                    if (iapInfo != null) {
                        Btvmobile.getInstance().setIAP(null);
                        Intent doneIntent = new Intent(MediaActivity.this, WebViewPCS_Purchase.class);
                        doneIntent.putExtra("TYPE", 23);
                        doneIntent.putExtra("PS-10-01", iapInfo);
                        startActivityForResult(doneIntent, 111);
                    } else {
                        if (contentType == DataTypes.ContentType.LIVE) {
                            ChannelInfo channelInfo = Btvmobile.searchChannelInfo(liveDetailInfo.serviceId);

                            if (ServerConfig.CONFIG_USE_EPG001)
                            {
                                ProgramInfo psi = Btvmobile.getCurrentProgram4Policy(channelInfo);
                                BtvCodeEnums.RatingType nowRatingCode = BtvCodeEnums.RatingType.ALL;
                                if (psi != null) {
                                    nowRatingCode = psi.ratingCode;
                                }

                                if (channelInfo != null && !AdultAuthUtils.isLiveChannelAdultAuth(channelInfo.isAdultChannel, nowRatingCode)) { // 성인 인증이 필요한 채널
                                    // 스크램블을 설정해야함.
                                    scrambleCode = AdultAuthUtils.checkAdultAuthForScramble(channelInfo.isAdultChannel, nowRatingCode);
                                    if (channelInfo.isAdultChannel) {
                                        scrambleCode = BtvCodeEnums.AgeRating.EROS;
                                    }

                                    sendScrambleChangedBroadcast();
                                }
                            } else {
                                ProgramPolicy psi = Btvmobile.getCurrentProgramPolicy(channelInfo);
                                BtvCodeEnums.RatingType nowRatingCode = BtvCodeEnums.RatingType.ALL;
                                if (psi != null) {
                                    nowRatingCode = psi.ratingCode;
                                }

                                if (channelInfo != null && !AdultAuthUtils.isLiveChannelAdultAuth(channelInfo.isAdultChannel, nowRatingCode)) { // 성인 인증이 필요한 채널
                                    // 스크램블을 설정해야함.
                                    scrambleCode = AdultAuthUtils.checkAdultAuthForScramble(channelInfo.isAdultChannel, nowRatingCode);
                                    if (channelInfo.isAdultChannel) {
                                        scrambleCode = BtvCodeEnums.AgeRating.EROS;
                                    }

                                    sendScrambleChangedBroadcast();
                                }
                            }

                            Intent intentRefresh = new Intent().setAction("ACTION_REFRESH_LIVE");
                            sendLocalBroadcast(intentRefresh);
                        }
                        // reset
                        purchaseRequested = false;
                        reloadDetailAfterAuth = false;
                    }
                }
                break;
            case 113:
                // Request 113 belongs to the adult-channel purchase popup; confirming it starts
                // the channel purchase and clearing the flag lets the popup show again on a later
                // zap.
                adultPopupShown = false;
                if (resultCode == RESULT_OK) {
                    startPurchase(Btvmobile.searchChannelInfo(liveDetailInfo.serviceId));
                }
                break;
            case 114:
                if (resultCode == RESULT_OK) {
                    refreshVODOTP();
                }
                break;
            case 120:
                // Confirming the low-storage popup (120) continues the download checks at
                // triggerCheckPopup_3.
                if (resultCode == RESULT_OK) {
                    triggerCheckPopup_3();
                }
                break;
            case 121:
                // Request 121 continues into the storage-permission check for deleting a download.
                if (resultCode == RESULT_OK) {
                    checkPermissionAndProceed(126);
                }
                break;
            case 122:
            case 125:
                // Requests 122 and 125 open settings on confirm.
                if (resultCode == RESULT_OK) {
                    Intent settingIntent = new Intent(this, SettingActivity.class);
                    settingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(settingIntent);
                }
                break;
            case 124:
                boolean isTimeValueMatch = DownloadUtils.checkAutoDateNTimeSetting(this);
                if (isTimeValueMatch)
                {
                }
                break;

            // Back from the 360 VR screen, the system bars follow the current orientation.
            case 200:
                if (MTVUtils.isLandScape()) {
                    hideNavigationBar();
                } else {
                    showNavigationBar();
                }
                break;

            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.media_land_channel_wrapper, R.id.media_player_wrapper_layout,
            R.id.media_player_mute_btn, R.id.actionbar_right_btn_refresh})
    void OnClick(View v) {

        // Click handler for the bound views and the toolbar refresh button.
        switch (v.getId()) {
            case R.id.actionbar_right_btn_refresh:
                refreshEpg();
                break;

            // Restores the volume saved at TV-mode entry and forgets it. The button is visible
            // only while a volume is saved.
            case R.id.media_player_mute_btn:
                // 음소거 해제, 저장된 볼륨으로 복원.
                setStreamVolume2(savedVolume);
                mBtnMute.setVisibility(View.GONE);
                savedVolume = -1;

                break;

            // Tapping the player area closes the my-brand panel.
            case R.id.media_player_wrapper_layout:

                hideMyOksusu();
                break;

            // Tapping the dimmed wrapper closes whichever right panel is open.
            case R.id.media_land_channel_wrapper:

                if (landChannelShown) {
                    hideLandChannel();
                } else if (liveDetailShown) {
                    hideLiveDetail();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showMyOksusu() {
        // The other panels close without animation before the my-brand panel opens.
        if (liveDetailShown) {
            hideLiveDetail(false);
        }
        if (landChannelShown) {
            hideLandChannel(false);
        }

        // Only landscape, and only when the panel is not already open.
        if (!myOksusuShown && MTVUtils.isLandScape()) {

            myOksusuShown = true;
            mLandMybrandLayout.setVisibility(View.VISIBLE);
            fragmentManager.showLandMyOksusuFragment();

            int leftPadding = (int) getResources().getDimension(R.dimen.player_land_resize_padding_left);
            int rightPadding = (int) getResources().getDimension(R.dimen.player_land_resize_padding_right);
            // The padding makes room for the shrinking player beside the panel.
            mPlayerWrapperLayout.setPadding(leftPadding, 0, rightPadding, 0);

            expandAnimator.start();
            mLandMybrandLayout.startAnimation(slideInAnimation);

            showNavigationBar();
            updateStatusBarVisibility();

            sendLocalBroadcast(new Intent("ACTION_SHOW_MY_OKSUSU"));
        }
    }

    @Override
    public void hideMyOksusu() {
        // Ignored while a slide-out is running. myOksusuShown is cleared when the animation ends,
        // not here.
        if (myOksusuShown && !isPanelAnimating) {
            isPanelAnimating = true;
            // 축소 애니메이션 적용.
            mLandMybrandLayout.startAnimation(slideOutAnimation);
            collapseAnimator.start();
            // During playback the bars hide as the player grows back.
            if (fullScreenPlaying || downloadPlaying) {
                hideNavigationBar();
                updateHideStatusBar();
            }
            sendLocalBroadcast(new Intent("ACTION_HIDE_START_MY_OKSUSU"));
        }
    }

    @Override
    public boolean isShowMyOksusu() {
        return myOksusuShown;
    }

    @Override
    public void showLandChannel() {
        // Does nothing while either panel is open. When the switcher holds a live fragment, the
        // portrait fragment is removed and the panel does not open.
        if (!landChannelShown && !myOksusuShown) {
            if (fragmentManager.isExistLiveFragment()) {
                fragmentManager.removePortFragment();
            } else {
                landChannelShown = true;

                mLandRightWrapper.setVisibility(View.VISIBLE);
                fragmentManager.showLandChannelFragment();
                mLandRightWrapper.startAnimation(slideInAnimation);
            }
        }
    }

    @Override
    public void hideLandChannel() {
        hideLandChannel(true);
    }

    public void hideLandChannel(boolean doAnimated) {
        if (landChannelShown && !isPanelAnimating) {
            // Animated close keeps landChannelShown set until the slide-out ends.
            if (doAnimated) {
                isPanelAnimating = true;
                mLandRightWrapper.setBackgroundColor(getResources().getColor(R.color.tran_color));
                mLandRightWrapper.startAnimation(slideOutAnimation);
            } else {
                // Without animation the view hides now; the fragment removal and flag reset are
                // posted to the next loop pass.
                mLandRightWrapper.setVisibility(View.GONE);
                post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentManager.removeLandChannelFragment();
                        landChannelShown = false;
                    }
                });
            }

            // Unless keepNavigationBar is set, the bars hide again and the home TV screen is
            // logged.
            if (!keepNavigationBar) {
                hideNavigationBar();
                updateHideStatusBar();
            }
            AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.HOME_TV);
        }
    }

    @Override
    @Deprecated
    public void showLiveDetail() {
        // Clears the old synopsis and requests program detail. The panel opens in the handler when
        // the synopsis arrives, and nothing happens when the channel has no current program.
        if (!liveDetailShown && !myOksusuShown) {
            liveDetailInfo.synopsisInfo = null;

            requestProgramDetail(liveDetailInfo.channelInfo);
        }
    }

    public void showLiveDetailUI() {
        // Opens only when neither the detail nor the my-brand panel is shown.
        if (!(liveDetailShown | myOksusuShown)) {
            liveDetailShown = true;

            // Landscape animates the side wrapper; portrait only shows the fragment.
            if (MTVUtils.isLandScape()) {
                mLandRightWrapper.setVisibility(View.VISIBLE);
                fragmentManager.showLiveDetailFragment();
                mLandRightWrapper.startAnimation(slideInAnimation);
            } else {
                fragmentManager.showLiveDetailFragment();
            }
        }

    }

    @Override
    public void hideLiveDetail() {
        hideLiveDetail(true);
    }

    public void hideLiveDetail(boolean doAnimated) {
        // Animated close leaves liveDetailShown set until the slide-out ends. Portrait removes at
        // once.
        if (liveDetailShown && !isPanelAnimating) {
            AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.HOME_TV, false);
            if (MTVUtils.isLandScape()) {
                if (doAnimated) {
                    isPanelAnimating = true;
                    mLandRightWrapper.setBackgroundColor(getResources().getColor(R.color.tran_color));
                    mLandRightWrapper.startAnimation(slideOutAnimation);
                } else {
                    mLandRightWrapper.setVisibility(View.GONE);
                    fragmentManager.removeLiveDetailFragment();
                    liveDetailShown = false;
                }

                if (!keepNavigationBar) {
                    hideNavigationBar();
                }

            } else {
                fragmentManager.removeLiveDetailFragment();
                liveDetailShown = false;
            }
        }
    }

    @Override
    public boolean isShowLiveDetail() {
        return liveDetailShown;
    }

    /**
     * 실시간 채팅(NSCOMM_101) 응답으로 채팅 fragment 파라미터를 만든다.
     *
     * @param root NSCOMM_101 응답.
     */
    private ChattingFragment.ChattingFragmentParams makeChattingParams(ResponseNSCOMM_101 root) {
        Tracer.d(TAG, "makeChattingFragmentParams()");
        Tracer.d(TAG, root.toString());

        // Copies room credentials and messages from the reply. The reply's room object must not be
        // null.
        ChattingFragment.ChattingFragmentParams params = new ChattingFragment.ChattingFragmentParams();
        params.chatUsername = root.root.username;
        params.chatUserPassword = root.root.password;
        params.roomId = root.root.room.room_id;
        params.noticeMessage = root.root.room.notice_message;
        params.guideMessage = root.root.room.guide_message;
        params.isBannedUser = root.isBannedUser();
        params.banMessage = root.root.ban_user_message;
        if (liveDetailInfo.channelInfo != null) {
            params.channelInfo = liveDetailInfo.channelInfo;
        }
        ProgramInfo currentProgram = Btvmobile.getCurrentProgram(liveDetailInfo.channelInfo);
        if (currentProgram != null) {
            params.programName = currentProgram.programName;
        }

        // 로그인 상태면 로그인 정보의 닉네임 사용.
        if (Btvmobile.getIsLogin()) {
            // A logged-in user's nickname is used when login info exists.
            LoginInfo essLoginInfo = Btvmobile.getESSLoginInfo();
            if (essLoginInfo != null) {
                params.nickname = essLoginInfo.nickNm;
            }
        }

        // 닉네임이 비었으면 사용자명 + 현재 시각으로 설정.
        if (TextUtils.isEmpty(params.nickname)) {
            // The fallback is the chat username followed by the current time in milliseconds; for
            // example "guest" at 123456 ms becomes "guest123456".
            params.nickname = root.root.username + System.currentTimeMillis();
        }
        Tracer.d(TAG, "params.nickname : " + params.nickname);
        return params;
    }

    /**
     * ChattingFragment를 생성하고 삽입한다.
     */
    private void showChattingFragment(ChattingFragment.ChattingFragmentParams params) {
        Tracer.d(TAG, "showChattingFragment()");
        // Does nothing while finishing, without params, or without a switcher.
        if (isFinishing()) {
            Tracer.w(TAG, "MediaActivity is finished.");
        } else if (params == null) {
            Tracer.e(TAG, "chatting fragment params is null");
        } else if (fragmentManager == null) {
            Tracer.e(TAG, "mFragmentManager is null");
        } else {
            fragmentManager.showChattingFragment(params, MTVUtils.isLandScape(), new ChattingFragment.OnRequestCloseListener() {
                @Override
                public void onRequestClose() {
                    Tracer.d(TAG, "onRequestClose()");
                    removeChattingFragment2();

                    stopLoading();
                }
            });

            // In landscape the chat covers the controls, so the control panel and preview policy
            // hide, and the navigation bar shows for typing.
            if (MTVUtils.isLandScape()) {
                showNavigationBar();
                updateHideStatusBar();

                // 하위 컨트롤러를 감추고 채팅창만 보여지도록 설정
                PlayerFrontFragment frontFragment = getPlayerControlFragment();
                if (frontFragment != null && frontFragment.isAdded()) {
                    frontFragment.hideControlPanel();
                    frontFragment.hidePreviewPolicy();
                }
            }

            PlayerFrontView playerFrontView = getPlayerFragment();
            if (playerFrontView != null) {
                playerFrontView.setChattingButtonEffect(true);
            }

            // Stored for reuse, so the next join can skip the room-info request.
            this.chattingInfo = params;
        }
    }

    @Override
    public boolean isChattingFragmentAlive() {
        // Also false while finishing or before the switcher exists.
        return isFinishing() || fragmentManager == null ? false : fragmentManager.isChattingFragmentAlive();
    }


    /**
     * Created lazily by requestMultiUserChatRoomInfo2.
     */
    private CommentRetrofitService commentService;
    private int lastStateValue;
    private boolean authPopupShowing;
    private boolean profilePopupShowing;
    private boolean externalPopupShowing;
    private boolean playerMenuVisible;
    private boolean playerLocked;
    private boolean streamingPlaying;
    private boolean prerollPlaying;
    private boolean popupShowing;
    private boolean tvModeCheckAdult;
    private boolean loginAtRequest;
    private boolean myBrandRefresh;
    private boolean zappingBlocked;

    private void removeChattingFragment2() {
        Tracer.d("MediaActivity", "removeChattingFragment()");
        // Does nothing once the activity is finishing.
        if (isFinishing()) {
            Tracer.w("MediaActivity", "MediaActivity is finished.");
            return;
        }
        if (fragmentManager != null) {
            fragmentManager.removeChattingFragment();
        }
        MTVUtils.hideKeyboard(this);

        // In landscape the bars hide again and the preview policy UI the chat covered is restored.
        if (MTVUtils.isLandScape()) {
            updateHideStatusBar();
            hideNavigationBar();
            PlayerFrontFragment controlFragment = getPlayerControlFragment();
            if (controlFragment != null && controlFragment.isAdded()) {
                controlFragment.handlePreviewPolicyUi();
            }
        }
        PlayerFrontView playerFrontFragment = getPlayerFragment();
        if (playerFrontFragment != null) {
            playerFrontFragment.setChattingButtonEffect(false);
        }
    }

    private void terminateChatting2() {
        Tracer.d("MediaActivity", "terminateChatting()");
        // Ends chat for good: the fragment closes, params are cleared and the global chat state is
        // destroyed, so the next join starts with a fresh room-info request.
        if (isChattingFragmentAlive()) {
            removeChattingFragment2();
        }
        chattingInfo = null;
        ChattingFragment.reset();
        ChatManager.resetCachedMessages();
        ChatManager.destroy();
    }

    @Override
    public void onPlayerMenuVisibleChanged(boolean playerPopupVisible) {
        Tracer.d("MediaActivity", "onPlayerMenuVisibleChanged() " + playerPopupVisible);
        // The latest menu visibility is stored first.
        playerMenuVisible = playerPopupVisible;
        // Only landscape without chat follows the menu: a visible menu shows the bars, and a
        // hidden menu hides them unless the auth, profile or external popup flag is set.
        if (MTVUtils.isLandScape() && !isChattingFragmentAlive()) {
            if (playerPopupVisible) {
                showNavigationBar();
                updateStatusBarVisibility();
            } else if (!authPopupShowing && !profilePopupShowing && !externalPopupShowing) {
                hideNavigationBar();
                updateHideStatusBar();
            }
        }
    }

    @Override
    public void onPlayerLockChanged(boolean playerLocked) {
        Tracer.d("MediaActivity", "onPlayerLockChanged() " + playerLocked);
        this.playerLocked = playerLocked;
    }

    @Override
    public void onPlayerStateChanged(boolean prepared, boolean isDownloadPlayer) {
        Tracer.d("MediaActivity", "onPlayerStateChanged() " + prepared);
        // Two playback tracks: the download player and the streaming player. Each broadcasts start
        // or end only when its flag changes, and a start on one clears the other's flag.
        if (isDownloadPlayer) {
            // Sent only on a change, so repeated callbacks with the same state send nothing.
            if (downloadPlaying != prepared) {
                Intent intent = new Intent().setAction(prepared ? "com.evtavik.btvmobile.ACTION_VP_DOWNLOAD_PLAY_STARTED" : "com.evtavik.btvmobile.ACTION_VP_DOWNLOAD_PLAY_ENDED");
                if (vodDetailInfo != null) {
                    intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", this.vodDetailInfo.contentId);
                }
                sendLocalBroadcast(intent);
            }

            if (prepared) {
                streamingPlaying = false;
            }
            downloadPlaying = prepared;
        } else {
            final BtvCodeEnums.TrackingScreen action;
            String contentId = "";
            boolean isVrContent = false;
            String externalTypeCode = null;
            // Preview state picks the preview or play tracking screen for the content type.
            boolean preview = isPreviewPlaying();

            Tracer.d("MediaActivity", "onPlayerStateChanged() isPreviewing : " + preview);
            switch (contentType) {
                case VOD:
                    if (vodDetailInfo.synopsisInfo != null && vodDetailInfo.synopsisInfo.typeCode == BtvCodeEnums.ServiceCategory.BROAD) {
                        action = preview ? BtvCodeEnums.TrackingScreen.PREVIEW_TV : BtvCodeEnums.TrackingScreen.PLAY_BROAD;
                    } else {
                        action = preview ? BtvCodeEnums.TrackingScreen.PREVIEW_MOVIE : BtvCodeEnums.TrackingScreen.PLAY_MOVIE;
                    }
                    contentId = vodDetailInfo.contentId;
                    break;

                case CLIP:
                    action = preview ? BtvCodeEnums.TrackingScreen.PREVIEW_CLIP : BtvCodeEnums.TrackingScreen.PLAY_CLIP;
                    if (clipDetailInfo != null) {
                        contentId = clipDetailInfo.clipId;
                        if (clipDetailInfo.clipInfo != null) {
                            isVrContent = clipDetailInfo.clipInfo.isVRContent;
                            externalTypeCode = clipDetailInfo.clipInfo.externalTypeCode;
                        }
                    }
                    break;

                default:
                    action = preview ? BtvCodeEnums.TrackingScreen.PREVIEW_LIVE : BtvCodeEnums.TrackingScreen.PLAY_LIVE;
                    contentId = liveDetailInfo.serviceId;
                    break;
            }

            // Logged only on a change from not streaming to streaming. For example, prepared true,
            // true, false, true logs twice.
            if (!streamingPlaying && prepared && !isFinishing()) {
                AppLogger.logging(getApplicationContext(), action, contentId, new ArrayList<>(), true, isVrContent, externalTypeCode);
            }

            // The streaming broadcast always carries the VOD content id, whatever the content
            // type.
            if (streamingPlaying != prepared) {
                final Intent intent = new Intent().setAction(prepared ? "com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED" : "com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED");
                intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", this.vodDetailInfo.contentId);
                sendLocalBroadcast(intent);
            }

            // Streaming playback pauses any running download.
            if (prepared) {
                downloadPlaying = false;

                if (DownloadManager.getInstance().isDownloading()) {
                    DownloadManager.getInstance().pauseDownload();
                }
            }
            streamingPlaying = prepared;
        }

        // On prepare, landscape shows the landscape tutorial unless the my-brand panel is open,
        // and portrait shows the portrait tutorial. If neither appears, the TLS tutorial may show.
        if (prepared) {
            if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // no tutorial while My oksusu is shown
                if (!isShowMyOksusu()) {
                    if (showTutorial(Tutorial.TutorialType.LANDSCAPE)) {
                        updateHideStatusBar();
                        hideNavigationBar();
                    } else {
                        showTlsTutorialIfNeeded2();
                    }
                }
            } else {
                if (!shouldShowPortraitTutorial()) {
                    showTlsTutorialIfNeeded2();
                }
            }
        }
    }

    @Override
    public void audioStateChanged(boolean prepared) {
        // Same transition pattern as streaming, with the content id "audio". Start also pauses
        // downloads.
        if (audioPlaying != prepared) {
            final Intent intent = new Intent().setAction(prepared ? "com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED" : "com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED");
            intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", "audio");
            sendLocalBroadcast(intent);
        }

        if (prepared && DownloadManager.getInstance().isDownloading()) {
            DownloadManager.getInstance().pauseDownload();
        }

        audioPlaying = prepared;
    }

    @Override
    public void prerollStateChanged(boolean prepared) {
        // Same transition pattern, with the content id "preroll".
        if (prerollPlaying != prepared) {
            final Intent intent = new Intent().setAction(prepared ? "com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED" : "com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED");
            intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", "preroll");
            sendLocalBroadcast(intent);
        }

        if (prepared && DownloadManager.getInstance().isDownloading()) {
            DownloadManager.getInstance().pauseDownload();
        }
        prerollPlaying = prepared;
    }

    @Override
    public boolean isPlayerPlaying() {
        // True while either the streaming or the download track reports prepared.
        return streamingPlaying || downloadPlaying;
    }

    @Override
    public boolean isAudioPlaying() {
        return audioPlaying;
    }

    @Override
    public boolean isPrerollPlaying() {
        return prerollPlaying;
    }

    @Override
    public void popupShowChanged(boolean popupShow) {
        popupShowing = popupShow;
    }

    @Override
    public LiveDetailInfo getCurrentLIVEDetailInfo() {
        return liveDetailInfo;
    }

    @Override
    public PlaybackState getCurrentVODDetailInfo() {
        return vodDetailInfo;
    }

    @Override
    public ClipDetailInfo getCurrentCLIPDetailInfo() {
        return clipDetailInfo;
    }

    @Override
    public String getEntryMenuId() {
        return entryMenuId;
    }

    @Override
    public FragmentSwitcher getMediaFragmentManager() {
        return fragmentManager;
    }

    @Override
    public DataTypes.ContentType getPlayerType() {
        return contentType;
    }

    @Override
    public void activateChatting() {
        Tracer.d("MediaActivity", "activateChatting()");

        // Toggles chat: an open chat closes; otherwise the current service's room is joined.
        if (isChattingFragmentAlive()) {
            removeChattingFragment2();
        } else {
            if (liveDetailInfo == null) {
                Tracer.e("MediaActivity", "live info instance is null. ignore activateChatting()");
            } else {
                AppLogger.logging(context,BtvCodeEnums.TrackingScreen.LIVE_PLAY_CHAT,liveDetailInfo.serviceId);
                joinChattingRoom(liveDetailInfo.serviceId);
            }
        }
    }

    @Override
    public int getBeforeMutedVolume() {
        Tracer.d("MediaActivity", "getBeforeMutedVolume() " + savedVolume);
        // Returns -1 when no TV-mode volume is saved.
        return savedVolume;
    }

    @Override
    public void setBeforeMutedVolume(int volume) {
        savedVolume = volume;
    }

    @Override
    public void onLivePreviewEnd() {
        Tracer.d("MediaActivity", "onLivePreviewEnd()");
    }

    private void joinChattingRoom(String roomId) {
        // A normal join reuses cached params while the room is still joined.
        joinMultiUserChatRoom(roomId, false);
    }

    private void joinMultiUserChatRoom(final String roomId, boolean forceJoin) {
        Tracer.d("MediaActivity", "joinMultiUserChattingRoom() " + roomId);
        // An empty room id is ignored.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Room info is fetched when forced, when not joined, or when no params are cached;
        // otherwise the cached params get the current program name.
        if (forceJoin || !ChatManager.getInstance().isJoinedChatRoom() || chattingInfo == null) {
            startLoading();
            requestMultiUserChatRoomInfo2(roomId, new DataLoaderCallback<ResponseNSCOMM_101>() {
                @Override
                public void onDataChanged(ResponseNSCOMM_101 data) {
                    stopLoading();

                    if (data == null || data.root == null) {
                        Tracer.e("MediaActivity", "ResponseNSCOMM_101 instance or root of instance is null");
                        PopupHelper.with(MediaActivity.this).CONFIRM(R.string.popup_network_error);
                    } else {
                        if (!data.isRoomOpen()) {
                            PopupHelper.with(MediaActivity.this).CONFIRM(data.message);
                            sendLocalBroadcast(new Intent("ACTION_HIDE_CHATTING_BUTTON"));
                        } else {
                            // A full room shows a toast and ends the chat session altogether.
                            if (data.isOccupantsOver()) {
                                MTVUtils.showToast(getApplicationContext(), getString(R.string.chatting_occupants_over));
                                terminateChatting2();
                            } else {
                                showChattingFragment(makeChattingParams(data));
                            }
                        }
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    Tracer.e("MediaActivity", "onDataChangeFailed()");
                    e.printStackTrace();
                    stopLoading();
                    // This error code gives the closed-chat popup and hides the button; other
                    // failures go to handleLoaderError.
                    if ("CO-89010".equals(e.getErrMsgCode())) {
                        PopupHelper.with(MediaActivity.this).CONFIRM(getString(R.string.chatting_closed_2));
                        sendLocalBroadcast(new Intent("ACTION_HIDE_CHATTING_BUTTON"));
                    } else {
                        handleLoaderError(e);
                    }
                }
            });
        } else {
            ProgramInfo2 currentProgram = Btvmobile.getCurrentProgram(liveDetailInfo.channelInfo);
            if (currentProgram != null) {
                chattingInfo.programName = currentProgram.programName;
            }
            showChattingFragment(chattingInfo);
        }
    }

    private void refreshMultiUserChatRoomInfo2(String roomId) {
        Tracer.d("MediaActivity", "refreshMultiUserChatRoomInfo() " + roomId);
        // Background refresh without a spinner: it toggles the chat button and writes chatYn into
        // the shared channel object.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        requestMultiUserChatRoomInfo2(roomId, new DataLoaderCallback<ResponseNSCOMM_101>() {
            @Override
            public void onDataChanged(ResponseNSCOMM_101 data) {
                if (data == null || data.root == null) {
                    Tracer.e("MediaActivity", "ResponseNSCOMM_101 instance or root of instance is null");
                } else {
                    if (data.isRoomOpen()) {
                        sendLocalBroadcast(new Intent("ACTION_SHOW_CHATTING_BUTTON"));
                    } else {
                        sendLocalBroadcast(new Intent("ACTION_HIDE_CHATTING_BUTTON"));
                    }

                    if (liveDetailInfo != null && liveDetailInfo.channelInfo != null) {
                        liveDetailInfo.channelInfo.chatYn = data.isRoomOpen() ? "Y" : "N";
                        Btvmobile.setCurrentChannelInfo(liveDetailInfo.channelInfo);
                    }
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                Tracer.e("MediaActivity", "onDataChangeFailed()");
                if ("CO-89010".equals(e.getErrMsgCode())) {
                    sendLocalBroadcast(new Intent("ACTION_HIDE_CHATTING_BUTTON"));
                }
                e.printStackTrace();
            }
        });
    }

    private void requestMultiUserChatRoomInfo2(String roomId, DataLoaderCallback<ResponseNSCOMM_101> callback) {
        Tracer.d("MediaActivity", "requestMultiUserChatRoomInfo() " + roomId);
        // The comment service is created on first use.
        if (commentService == null) {
            commentService = CommentRetrofitService.getInstance(getApplicationContext());
        }
        commentService.loadMultiUserChatRoomInfo(roomId, callback);
    }

    @Override
    public void transformOrientation() {
        // Asks for the opposite of the current orientation.
        applyOrientation(!MTVUtils.isLandScape());
    }

    private void applyOrientation(boolean landscape) {
        // Ignored while orientation is locked or an auth, profile or external popup is showing.
        if (!isOrientationLocked() && !profilePopupShowing && !authPopupShowing && !externalPopupShowing) {
            MTVUtils.hideKeyboard(this);
            // The request is recorded so the sensor filter in applyRequestedOrientation does not
            // undo it; landscape uses the sensor variant so both landscape sides work.
            if (!landscape) {
                requestedOrientation = DataTypes.ScreenOrientation.PORTRAIT;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                requestedOrientation = DataTypes.ScreenOrientation.LANDSCAPE;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    @Override
    public void doBookmarkLIVE(ChannelInfo info, boolean bookmarked) {

        // Fast path for the playing channel when a level has already passed and the user is logged
        // in. Otherwise a 312 or 313 check runs first. The current service id must not be null.
        if (liveDetailInfo.serviceId.equals(info.serviceId) && adultAuthPassed != 0 && Btvmobile.getIsLogin()) {
            setBookmark(info, bookmarked);
        } else {
            zappingPending = true;
            loginAtRequest = Btvmobile.getIsLogin();
            checkAdultAuth(bookmarked ? 312 : 313, info);
        }
    }

    @Override
    public void doBookmarkVOD(SynopsisInfo info, boolean bookmarked) {
        // Same rule for VOD with codes 402 and 403; the current contentId must not be null.
        if (vodDetailInfo.contentId.equals(info.contentId) && adultAuthPassed != 0 && Btvmobile.getIsLogin()) {
            setBookmark(info, bookmarked);
        } else {
            zappingPending = true;
            loginAtRequest = Btvmobile.getIsLogin();
            checkAdultAuth(bookmarked ? 402 : 403, info);
        }
    }

    @Override
    public void doZappingLIVE(Object info) {
        Tracer.d("MediaActivity", "doZappingLIVE()");
        // Defaults: adult check on, HLS.
        doZappingLIVE(info, true);
    }

    @Override
    public void doZappingLIVE(Object info, boolean checkAdult) {
        Tracer.d("MediaActivity", "doZappingLIVE() isCheckAdult:" + checkAdult);
        doZappingLIVE(info, checkAdult, false);
    }

    @Override
    public void doZappingLIVE(Object info, boolean checkAdult, boolean isTLS) {
        Tracer.d("MediaActivity", "doZappingLIVE() isCheckAdult:" + checkAdult + ",  playByTLS:" + isTLS);
        // Marks a pending zap, records the login state and removes the hot spot before either path
        // runs.
        zappingPending = true;
        loginAtRequest = Btvmobile.getIsLogin();
        fragmentManager.removeHotspotWebFragment(true);

        Tracer.d("MediaActivity", "++ isCheckAdult : " + checkAdult + "");
        Tracer.d("MediaActivity", "++ mIsDirectEntry : " + directEntry + "");
        Tracer.d("MediaActivity", "++ mIsTVModeCheckAdult : " + tvModeCheckAdult + "");
        Tracer.d("MediaActivity", "++ playByTLS : " + isTLS);
        // The adult path saves the scramble code for rollback and ends chat. The TLS choice then
        // comes from the stored preference in startupForLive2.
        if (checkAdult || directEntry || tvModeCheckAdult) {
            currentAuthType = scrambleCode;

            terminateChatting2();
            checkAdultAuth(301, info);
        } else {
            // The info is cast to ChannelInfo on this path.
            startupForLiveService(((ChannelInfo) info).serviceId, isTLS);
        }
    }

    @Override
    public void doZappingVOD(Object synopsisInfo) {
        doZappingVOD(synopsisInfo, false, false);
    }

    @Override
    public void doZappingVOD(Object synopsisInfo, boolean ignoreAdult) {
        // The flag is forwarded as isStraightPlay; the adult check still runs.
        doZappingVOD(synopsisInfo, false, ignoreAdult);
    }

    @Override
    public void doZappingVOD(Object synopsisInfo, boolean isCheckAdultPass, boolean isStraightPlay) {
        Tracer.d("MediaActivity", "doZappingVOD() isCheckAdultPass:" + isCheckAdultPass + ", isStraightPlay:" + isStraightPlay);
        // Ignored while zappingBlocked is set.
        if (zappingBlocked) {
            return;
        }

        fragmentManager.removeHotspotWebFragment(true);
        terminateChatting2();

        straightPlay = isStraightPlay;
        loginAtRequest = Btvmobile.getIsLogin();
        // Clearing the entry menu id makes the OTP request use the synopsis sub menu id.
        entryMenuId = null;
        zappingPending = true;

        // With the check already passed, the content plays at once; otherwise check 400 runs with
        // the current scramble saved.
        if (isCheckAdultPass) {
            playContent(synopsisInfo);
        } else {
            currentAuthType = scrambleCode;
            Tracer.d("MediaActivity", "mScrambleCode : " + scrambleCode);
            checkAdultAuth(400, synopsisInfo);
        }
    }

    public void setMyBrandRefresh(boolean enabled) {
        myBrandRefresh = enabled;
    }

    @Override
    public void doZappingCLIP(Object info) {
        Tracer.d("MediaActivity", "doZappingCLIP()");
        doZappingCLIP(info, false, false);
    }

    @Override
    public void doZappingCLIP(Object info, boolean ignoreAdult) {
        Tracer.d("MediaActivity", "doZappingCLIP() isStraightPlay:" + ignoreAdult);
        // As with VOD, the flag is forwarded as isStraightPlay.
        doZappingCLIP(info, false, ignoreAdult);
    }

    @Override
    public void doZappingCLIP(Object info, boolean isCheckAdultPass, boolean isStraightPlay) {
        Tracer.d("MediaActivity", "doZappingCLIP() isCheckAdultPass:" + isCheckAdultPass + ",  isStraightPlay:" + isStraightPlay);
        // Same order as doZappingVOD, ending in playZappingCast or check 500.
        if (zappingBlocked) {
            return;
        }

        fragmentManager.removeHotspotWebFragment(true);
        terminateChatting2();

        straightPlay = isStraightPlay;
        loginAtRequest = Btvmobile.getIsLogin();
        entryMenuId = null;
        zappingPending = true;

        if (isCheckAdultPass) {
            playZappingCast(info);
        } else {
            currentAuthType = scrambleCode;
            checkAdultAuth(500, info);
        }
    }

    @Override
    public void doPurchase(Object info) {
        // The adult check is not skipped by default.
        doPurchase(info, false);
    }

    @Override
    public void doPurchase(Object info, boolean ignoreAdult) {
        Tracer.d("MediaActivity", "doPurchase() " + streamingPlaying);
        // A SynopsisInfo purchase starts at once, and straight play follows whether the stream is
        // playing.
        if (info instanceof SynopsisInfo) {
            straightPlay = streamingPlaying;
            doPurchaseVOD(info);
        } else if (info instanceof RatedItem) {
            // A RatedItem purchase remembers its id in currentUrl and needs check 406 unless
            // ignoreAdult is set.
            purchaseRequested = true;
            straightPlay = true;
            currentUrl = ((RatedItem) info).contentId;
            if (ignoreAdult) {
                doPurchaseVOD(info);
            } else {
                checkAdultAuth(406, info);
            }
        } else if (info instanceof ChannelInfo) {
            // A channel purchase goes to startPurchase; any other type is ignored.
            startPurchase((ChannelInfo) info);
        }
    }

    public void doPurchaseVOD(Object synopsisInfo) {
        if (synopsisInfo != null) {
            // Service type 2 covers SynopsisInfo and RatedItem; a plain String id uses 3.
            // onActivityResult handles the reply under code 111.
            int serviceType = 2;
            String key = null;
            if (synopsisInfo instanceof SynopsisInfo) {
                key = ((SynopsisInfo) synopsisInfo).contentId;
            } else if (synopsisInfo instanceof RatedItem) {
                key = ((RatedItem) synopsisInfo).contentId;
            } else if (synopsisInfo instanceof String) {
                key = (String) synopsisInfo;
                serviceType = 3;
            }

            Intent intent = new Intent(this, WebViewPCS_Purchase.class);
            intent.putExtra("TYPE", 10);
            intent.putExtra("PURCHASE_ID", key);
            intent.putExtra("SERVICE_TYPE", serviceType);
            startActivityForResult(intent, 111);
        }
    }

	private int expandedWidth;

	private boolean fullScreenLoading;
	private boolean orientationHold;
	private boolean orientationPause;
	private boolean resumePending;
	private boolean orientationLock;
	private boolean livePlaying;
	private boolean vodPlaying;
	private boolean orientationFreeze;
	private boolean vodStraightPlay;
	private boolean stateChanged;
	private boolean swapLiveTls;
	private boolean adultAuthProcessing;
	private boolean mLandscapeTablet;

	/**
	 * startPurchase
	 */
	private void startPurchase(final ChannelInfo channelInfo) {
		// Channel purchase, service type 1. It needs a service id and reports back under 111.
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
		// Logged out goes to login; UHD content on an unsupported device stops with a toast.
		if(Btvmobile.getIsLogin())
		{
			if(MTVUtils.isUHDContents(vodDetailInfo.synopsisInfo) && !Btvmobile.isUHDSupported())
			{
				MTVUtils.showToast(getApplicationContext(), getString(R.string.UHD_SERVICE_NO_SURPPORTED));
			}
			else {
				MTVUtils.printTrace("eTFPJoinType : " + vodDetailInfo.otpInfo.eTFPJoinType);
				// Reads otpInfo without a null check. JOIN_NO shows the join popup 114, which
				// refreshes the OTP on confirm; otherwise playback starts by broadcast.
				if(vodDetailInfo.otpInfo.eTFPJoinType == BtvCodeEnums.JoinType.JOIN_NO) {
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
		// Straight download play is one-shot.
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
		// One player per screen; handing it out again resets it first.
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
		// Reset before release, then cleared so getPlayerInstance creates a new one.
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
		// The action follows the content type; OFFLINE uses the VOD action. Expired VOD leaves out
		// the straight-play extra. The straight-play flag is consumed on each VOD, OFFLINE or CLIP
		// send.
		Intent intent = new Intent();

		if (contentType == DataTypes.ContentType.LIVE) {
			intent.setAction("ACTION_ZAPPING_LIVE");
            intent.putExtra("KEY_STR_ZAPPING_LIVE", liveDetailInfo.serviceId);
        } else if (contentType == DataTypes.ContentType.VOD || contentType == DataTypes.ContentType.OFFLINE) {
            intent.setAction("ACTION_ZAPPING_VOD");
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

		// An open my-brand panel reloads its data after each zap.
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
        // Locked while the full player is shown, in popup play, with the lock flag set, or when
        // none of VOD, live, download or audio is playing.
        boolean bLock = false;
        if (isFullPlayerShown() || btvmobile.isPopupPlay() || orientationLock || (!vodPlaying && !livePlaying && !downloadPlaying && !audioPlaying)) {
            bLock = true;
        }
        // The hold, loading, pause and freeze flags and an open drawer also lock orientation.
        if (orientationHold || fullScreenLoading || orientationPause || orientationFreeze || isOpenDrawer()) {
            bLock = true;
        }

		// An open chat locks orientation too.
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
		// Applies a sensor code: 0 portrait, 1 reverse portrait, 2 sensor landscape, 3 reverse
		// landscape; -1 matches no branch. A forced LANDSCAPE ignores 0 and is released by 1 to 3;
		// a forced PORTRAIT ignores 1 to 3 and is released by 0. lastOrientation prevents repeated
		// requests.
		if (orientation == 0)
		{
			// Example: after a tap to landscape an upright phone still reports 0, which is
			// ignored. Turning it to 2 releases the force, stores 2 and requests sensor landscape.
			if (requestedOrientation == DataTypes.ScreenOrientation.LANDSCAPE) {
				return;
			} else if (requestedOrientation == DataTypes.ScreenOrientation.PORTRAIT) {
				requestedOrientation = DataTypes.ScreenOrientation.NONE;
			}

			if (lastOrientation != orientation) {
				lastOrientation = orientation;

				Tracer.i("MediaActivity", "setRequestedOrientation - SCREEN_ORIENTATION_PORTRAIT");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else if (orientation == 1)
		{
			if (requestedOrientation == DataTypes.ScreenOrientation.PORTRAIT) {
				return;
			} else if (requestedOrientation == DataTypes.ScreenOrientation.LANDSCAPE) {
				requestedOrientation = DataTypes.ScreenOrientation.NONE;
			}

			if (lastOrientation != orientation) {
				lastOrientation = orientation;

				Tracer.i("MediaActivity",  "setRequestedOrientation - SCREEN_ORIENTATION_REVERSE_PORTRAIT");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			}
		} else if (orientation == 2)
		{
			if (requestedOrientation == DataTypes.ScreenOrientation.PORTRAIT) {
				return;
			} else if (requestedOrientation == DataTypes.ScreenOrientation.LANDSCAPE) {
				requestedOrientation = DataTypes.ScreenOrientation.NONE;
			}

			if (lastOrientation != orientation) {
				lastOrientation = orientation;
				Tracer.i("MediaActivity",  "setRequestedOrientation - SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
		}  else if (orientation == 3)
		{
			if (requestedOrientation == DataTypes.ScreenOrientation.PORTRAIT) {
				return;
			} else if (requestedOrientation == DataTypes.ScreenOrientation.LANDSCAPE) {
				requestedOrientation = DataTypes.ScreenOrientation.NONE;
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
		// Maps the angle to a code, with a 15 degree band of hysteresis against the current side.
		// The tablet branch treats the natural orientation as landscape.
		orientationListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int orientation)
			{
				// Locked states drop the reading before it is mapped.
				if (isOrientationLocked()) {
					return;
				}

				// Widens the range around the current orientation so small tilts do not flip the screen
				int padding1;
				int padding2;

				// After portrait, the landscape ranges shrink by 15 degrees; after landscape, the
				// portrait ranges shrink.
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
				// Tablet mapping: near 0 degrees gives 2, 225 to 314 gives 1, 46 to 134 gives 0,
				// and 136 to 224 gives 3, each narrowed by the padding.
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
					// Phone example: lastOrientation 0 and a reading of 235 miss the 240 to 299
					// landscape range and give -1; 245 gives 2. After 2, 40 misses the 0 to 30
					// portrait range. The range 135 to 224 and unknown readings give -1.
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


				// A -1 code matches no branch in applyRequestedOrientation and changes nothing.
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
		// Starts an adult check: clears the passed level and marks auth in progress, derives the
		// adult flag and a rating by caller code and payload type, scrambles the preview where
		// required, and hands everything to AdultAuthManager with adultAuthListener.
		BtvCodeEnums.RatingType ratingCode = null;
		boolean bAuth = false;
		Tracer.d("MediaActivity", "checkAdultAuth() " + type);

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
				// Only 301 previews a scramble; bookmarks do not. A payload that is neither
				// ChannelInfo nor ChannelItem leaves the rating and channel id null.
				bCheckRequired = type == 301;
				if (data instanceof ChannelInfo) {
					ChannelInfo channelInfo = (ChannelInfo) data;
					channelId = channelInfo.serviceId;
					ratingCode = BtvCodeEnums.RatingType.ALL;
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
					ratingCode = BtvCodeEnums.RatingType.ALL;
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
				// Only play (400) previews a scramble, and a RatedItem payload turns even that
				// off.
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
					// A string rating wins over an enum rating when the manager is called.
					bCheckRequired = false;
				} else if (data instanceof HomeItem) {
					bAuth = ((HomeItem) data).isAdult;
					rating = Integer.toString(((HomeItem) data).level);
				}
				break;
			case 500:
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
					// A RatedContentItem takes its adult flag from isEros and skips the scramble
					// preview.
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

		// The scramble preview runs in landscape, or for live in any orientation.
		if (bCheckRequired && (MTVUtils.isLandScape() || contentType == DataTypes.ContentType.LIVE)) {
			scrambleCode = AdultAuthUtils.checkAdultAuthForScramble(bAuth, ratingCode);
			sendScrambleChangedBroadcast();
		}

		// 성인인증요청이 필요한 Live 채널인데 성인인증이 필요한 상황이 아니면.
		if (type == 301) {
			// When isLiveChannelAdultAuth returns false, the channel becomes current and the live
			// list redraws, unless the my-brand panel is open.
			if (!AdultAuthUtils.isLiveChannelAdultAuth(bAuth, ratingCode)) {
				Btvmobile.setCurrentChannelInfo(Btvmobile.searchChannelInfo(channelId, DataTypes.ChannelSearchType.BASIC));
				liveDetailInfo.serviceId = channelId;
				if (!isShowMyOksusu()) {
					sendLocalBroadcast(new Intent().setAction("ACTION_REFRESH_LIVE"));
				}
			}
		}

		// The manager runs its full process for every check started from here.
		AdultAuthManager.setIsFullProcess(true);
		
		// Example: a HomeItem payload yields rating as the string form of level, so the string
		// overload is used; a ClipItem2 leaves rating null and uses eRating_Code.
		if (rating == null) {
			AdultAuthManager.with(this).start(type, bAuth, ratingCode, data, adultAuthListener);
		} else {
			AdultAuthManager.with(this).start(type, bAuth, rating, data, adultAuthListener);
		}
	}

	@Deprecated
	private void requestProgramDetail(ChannelInfo channelInfo) {
		// Nothing is requested when the channel has no current program.
		ProgramInfo2 currentProgram = Btvmobile.getCurrentProgram(channelInfo);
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

	/** Sends message (its request) to the server through worker, which answers on the handler it was given. */
	private void requestServer(ServerManagerThread worker, Message message) {
		// Starts the worker, posts the message to its handler, then calls destroy on the worker.
		worker.start();
		sendToServer(worker.getManagerHandler(), message);
		worker.destroy();
	}

	private void requestServer(WatchThread worker, Message message) {
		worker.start();
		sendToServer(worker.getManagerHandler(), message);
		worker.destroy();
	}

	private void requestServer(CommentThread worker, Message message) {
		worker.start();
		sendToServer(worker.getManagerHandler(), message);
		worker.destroy();
	}

	private void sendToServer(Handler serverHandler, Message message) {
		// A worker without a handler drops the message without any error.
		if (serverHandler != null) {
			serverHandler.sendMessage(message);
		}
	}

	private void requestLiveOtp() {
		// Live OTP request with device, number, product and network type. The reply arrives on the
		// handler.
		if (!isLoading()) {
			startLoading();
		}
		CommonRequestParams request = new CommonRequestParams();
		request.deviceId = Btvmobile.getDeviceId_2();
		request.phoneNumber = Btvmobile.getMIN();
		request.serviceType = BtvCodeEnums.ProductType.IPTV;
		request.comType = MTVUtils.whatNetwork(getApplicationContext());
		Message message = Message.obtain();
		message.obj = request;
		message.what = 15101;
		requestServer(new WatchThread(context, handler, logTag), message);
	}

	private void requestContentDetail(String contentId, String menuId, String subMenuId) {
		MTVUtils.printTrace("contentId : " + contentId);
		if (!isLoading()) {
			// fullScreenLoading picks the full-screen spinner variant (-1).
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
		// When entryMenuId is null, the menu id comes from synopsisInfo, which must then be set.
		PurchaseInfoRequest request = new PurchaseInfoRequest();
		request.contentId = contentId;
		// the menu id given at entry wins over the synopsis sub menu id
		request.menuId = entryMenuId == null ? vodDetailInfo.synopsisInfo.subMenuId : entryMenuId;
		MTVUtils.printTrace("sub menuID : " + request.menuId);
		request.deviceId = Btvmobile.getDeviceId_2();
		request.phoneNumber = Btvmobile.getMIN();
		Message message = Message.obtain();
		message.obj = request;
		message.what = 15102;
		requestServer(new WatchThread(context, handler, logTag), message);
	}

	private void requestOtpInfo() {
		if (!isLoading()) {
			startLoading();
		}
		// An OTP request with no payload object.
		Message message = Message.obtain();
		message.what = 15109;
		requestServer(new WatchThread(context, handler, logTag), message);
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
		// isHMD is true only with VR support, a VR feature check result of 2, and API 21 or newer.
		request.isHMD = Btvmobile.isVRSupported() && VRUtils.checkVRFeatureAvailability(this) == 2
				&& Build.VERSION.SDK_INT >= 21;
		Message message = Message.obtain();
		message.obj = request;
		message.what = 10109;
		requestServer(new MyBrandListManager(context, handler, logTag), message);
	}

	private void requestCastRecommend() {
		// Asks for the first page.
		getCASTRecommendContents(handler, "1");
	}

	public void getCASTRecommendContents(Handler handler, String pageNo) {
		CastRecommendRequest request = new CastRecommendRequest();
		request.clipContentID = clipDetailInfo.clipInfo.clipContentID;
		request.channelId = clipDetailInfo.clipInfo.channelId;
		request.pageNo = pageNo;
		// Pages hold 20 items; clipInfo must be set.
		request.pageCount = String.valueOf(20);
		Message message = Message.obtain();
		message.obj = request;
		message.what = 10110;
		requestServer(new MyBrandListManager(context, handler, logTag), message);
	}

	public void getCommentList(String masterId, String idContents, BtvCodeEnums.ServiceCategory typeCd) {
		// Uses this screen's handler and shows the spinner.
		getCommentList(handler, masterId, idContents, typeCd, true);
	}

	public void getCommentList(Handler handler, String masterId, String idContents, BtvCodeEnums.ServiceCategory typeCd, boolean showLoading) {
		if (showLoading) {
			startLoading();
		}
		CommentListRequest request = new CommentListRequest();
		request.masterId = masterId;
		request.idContents = idContents;
		request.typeCd = typeCd;
		// Asks for the 10 newest comments, notices included.
		request.isIncludeNotice = true;
		request.size = 10;
		request.order = BtvCodeEnums.OrderType.ORDER_NEW;
		Message message = Message.obtain();
		message.obj = request;
		message.what = 25101;
		requestServer(new CommentThread(context, handler, logTag), message);
	}

	private void requestRecommendList() {
		// Creates the data manager singleton when it is missing.
		if (RetrofitDataManager.getInstance() == null) {
			RetrofitDataManager.getInstance(this);
		}
		String contentId = null;
		BtvCodeEnums.ServiceCategory typeCode = BtvCodeEnums.ServiceCategory.NONE;
		if (contentType == DataTypes.ContentType.VOD) {
			contentId = vodDetailInfo.synopsisInfo.contentId;
			typeCode = vodDetailInfo.synopsisInfo.typeCode;
		} else if (contentType == DataTypes.ContentType.CLIP) {
			contentId = clipDetailInfo.clipInfo.clipContentID;
			typeCode = clipDetailInfo.clipInfo.typeCode;
		}
		// falls back to the movie type code when none is known
		String code = BtvCodeEnums.ServiceCategory.MOVIE.getCode();
		// LIVE and OFFLINE leave the id null and the type NONE, so the movie code is sent.
		String typeCodeValue = typeCode != null && typeCode != BtvCodeEnums.ServiceCategory.NONE ? typeCode.getCode() : code;
		// Results go to dataLoader, which redraws VOD or clip on both success and failure.
		RetrofitDataManager.getInstance().loadRecommendListForSynop(dataLoader, typeCodeValue, contentId, 0, 0);
	}


	private boolean firstStateFlag;
	private boolean secondStateFlag;
	private boolean thirdStateFlag;
	private boolean fourthStateFlag;
	private boolean refreshingOtp;
	private boolean fifthStateFlag;
	private boolean viewLogged;
	private boolean internalDownload;
	private boolean sixthStateFlag;

	private void setBookmark(Object object, boolean isInsert) {
		// Builds an add or delete request for a channel or VOD. The message code follows the
		// object type, and the request goes through dispatchRequest.
		if (!isLoading()) {
			startLoading();
		}

        Message msg = Message.obtain();
        String userNum = MTVUtils.getUserName(this);

		if (isInsert) {
			BookmarkAddRequest request = new BookmarkAddRequest();
			request.userId = userNum;
            msg.obj = request;
            if (object instanceof ChannelInfo) {
                request.serviceId = ((ChannelInfo) object).serviceId;
				msg.what = 11102;
                AppLogger.logging(this, BtvCodeEnums.TrackingScreen.LIVE_BOOKMARK_ON, ((ChannelInfo) object).serviceId);
            } else if (object instanceof SynopsisInfo) {
                request.contentId = ((SynopsisInfo) object).contentId;
                request.prdAmt = ((SynopsisInfo)object).price;
				msg.what = 11105;
                // The VOD section comes from the current synopsis type, not from the object passed
                // in.
                if (vodDetailInfo.synopsisInfo.typeCode == BtvCodeEnums.ServiceCategory.MOVIE) {
                    request.section = BtvCodeEnums.ProductGroup.MOVIE;
                } else {
                    request.section = BtvCodeEnums.ProductGroup.BROAD;
                }
                AppLogger.logging(this, BtvCodeEnums.TrackingScreen.VOD_BOOKMARK_ON, ((SynopsisInfo) object).contentId);
            }
        } else {
            BookmarkDeleteRequest deleteRequest = new BookmarkDeleteRequest();
            deleteRequest.userId = userNum;
            msg.obj = deleteRequest;
            if (object instanceof ChannelInfo) {
                deleteRequest.serviceId = ((ChannelInfo) object).serviceId;
                msg.what = 11103;
                AppLogger.logging(this, BtvCodeEnums.TrackingScreen.LIVE_BOOKMARK_OFF, ((ChannelInfo) object).serviceId);
            } else if (object instanceof SynopsisInfo) {
                deleteRequest.contentId = ((SynopsisInfo) object).contentId;
				msg.what = 11106;
                AppLogger.logging(this, BtvCodeEnums.TrackingScreen.VOD_BOOKMARK_OFF, ((SynopsisInfo) object).contentId);
            }
        }
        dispatchRequest(new BookmarkRequestManager(context, handler, logTag), msg);
		// Clears the pending zap that the bookmark's auth path set.
		zappingPending = false;
	}

	private void requestAudioChannel() {
		if (!isLoading()) {
			startLoading();
		}

		EpgRequest request = new EpgRequest();
		// EPG request across all scopes that includes audio channels; refreshEpg triggers it.
		request.eSelectScope = DataTypes.SelectScope.SELECT_SCOPE_ALL;
		request.isRequestAudioChannel = true;

		Message msg = Message.obtain();
		msg.what = 13111;
		msg.obj = request;
		dispatchRequest(new EpgManagerThread(context, handler, logTag), msg);
	}

	/**
	 * Starts the given request manager, sends the message to its handler,
	 * then destroys the manager.
	 *
	 * @param t
	 *            : request manager that has to send the request
	 * @param message
	 *            : message to send to the manager's handler
	 */
	private void dispatchRequest(Object t, Message message) {
		// Unknown manager types are neither started nor sent, so the message is dropped.
		Handler toHandler = null;
		if (t instanceof EpgManagerThread) {
			((EpgManagerThread) t).start();
			toHandler = ((EpgManagerThread) t).getManagerHandler();
		} else if (t instanceof WatchThread) {
			((WatchThread) t).start();
			toHandler = ((WatchThread) t).getManagerHandler();
		} else if (t instanceof MyBrandListManager) {
			((MyBrandListManager) t).start();
			toHandler = ((MyBrandListManager) t).getManagerHandler();
		} else if (t instanceof BookmarkRequestManager) {
			((BookmarkRequestManager) t).start();
			toHandler = ((BookmarkRequestManager) t).getManagerHandler();
		} else if (t instanceof CommentThread) {
			((CommentThread) t).start();
			toHandler = ((CommentThread) t).getManagerHandler();
		}
		if (toHandler != null) {
			message.setTarget(toHandler);
			toHandler.sendMessage(message);
		}
		if (t instanceof EpgManagerThread) {
			((EpgManagerThread) t).destroy();
		} else if (t instanceof WatchThread) {
			((WatchThread) t).destroy();
		} else if (t instanceof MyBrandListManager) {
			((MyBrandListManager) t).destroy();
		} else if (t instanceof BookmarkRequestManager) {
			((BookmarkRequestManager) t).destroy();
		} else if (t instanceof CommentThread) {
			((CommentThread) t).destroy();
		}
	}

	public void refreshVODOTP() {
		MTVUtils.printTrace();
		// Without a synopsis there is no content id to refresh, so nothing happens.
		if (vodDetailInfo == null || vodDetailInfo.synopsisInfo == null) {
			Tracer.d("MediaActivity", "mandatory field null..");
			return;
		}
		refreshingOtp = true;
		// Refreshing the OTP means reloading content detail. The handler's 10216 case then
		// requests the OTP again for that id.
		requestContentDetail(vodDetailInfo.synopsisInfo.contentId, null, null);
	}

	private boolean isPermittedService(String serviceId) {
		// Null OTP, list or id returns false. A matching service_id, compared ignoring case,
		// counts only with isPermission set.
		boolean permitted = false;
		OtpInfo otpLive = btvmobile.getOTPInfoLIVE2();
		if (otpLive == null || otpLive.serviceIdList == null || serviceId == null) {
			return false;
		}
		for (ServicePermission otpInfo : otpLive.serviceIdList) {
			if (serviceId.equalsIgnoreCase(otpInfo.service_id)
					&& otpInfo.isPermission) {
				permitted = true;
				break;
			}
		}
		return permitted;
	}

	/** =============================================================================
	 * Volume Button or broadcast calls
	 * ============================================================================= */

	private void sendScrambleChangedBroadcast() {
		// Sends the current code as a content change; NONE sends nothing.
		sendScrambleBroadcast(false, true);
	}

	private void sendScrambleBroadcast(boolean applyAuthType, boolean contentChanged) {
		// On rollback, the code saved before the check is restored.
		if (applyAuthType) {
			scrambleCode = currentAuthType;
		}
		Tracer.d("MediaActivity", "sendBroadcastToPlayerFragmentForScramble() mScrambleCode : " +
				scrambleCode);
		// A rollback broadcasts even NONE, so the player can clear an overlay the check had added.
		if (applyAuthType || scrambleCode != BtvCodeEnums.AgeRating.NONE) {
			Intent intent = new Intent();
			intent.setAction("ACTION_SHOW_SCRAMBLE");
			intent.putExtra("KEY_CODE__CODE_SCRAMBLE", scrambleCode);
			intent.putExtra("KEY_BOOL_CONTENT_CHANGED", contentChanged);
			sendLocalBroadcast(intent);
			MTVUtils.printTrace("code : " + scrambleCode);
		}
	}

	private boolean isRatingAllowed(BtvCodeEnums.RatingType checkRating) {
		// Returns true when the content rating is at or above the given limit. The handlers finish
		// the screen on true.
		boolean isAllowed = false;
		int currentRatingCode = AdultAuthUtils.toIntRating(checkRating);
		// A limit that converts to 0 is treated as 20. If AGE19 content converts to 19, then 20 <=
		// 19 is false and the screen stays.
		if (currentRatingCode == 0) {
			currentRatingCode = 20;
		}
		int contentRating = 0;
		switch (contentType) {
			// Adult channels count as AGE19; other channels use the current program rating, or 0
			// without one.
			case LIVE:
				ChannelInfo channelInfo = Btvmobile.searchChannelInfo(liveDetailInfo.serviceId);
				if (channelInfo != null) {
					if (channelInfo.isAdultChannel) {
						contentRating = AdultAuthUtils.toIntRating(BtvCodeEnums.RatingType.AGE19);
					} else {
						if (ServerConfig.CONFIG_USE_EPG001) {
							ProgramInfo2 programInfo = Btvmobile.getCurrentProgram4Policy(channelInfo);
							if (programInfo != null) {
								contentRating = AdultAuthUtils.toIntRating(programInfo.ratingCode);
							}
						} else {
							ProgramPolicy programInfo = Btvmobile.getCurrentProgramPolicy(channelInfo);
							if (programInfo != null) {
								contentRating = AdultAuthUtils.toIntRating(programInfo.ratingCode);
							}
						}
					}
				}
				break;
			// VOD requires synopsisInfo and CLIP requires clipInfo; types other than LIVE, VOD and
			// CLIP keep 0, so any positive limit gives false.
			case VOD:
				contentRating = AdultAuthUtils.toIntRating(vodDetailInfo.synopsisInfo.rating);
				break;
			case CLIP:
				contentRating = AdultAuthUtils.toIntRating(clipDetailInfo.clipInfo.rating);
				break;
		} // end switch
		MTVUtils.printTrace("contentRating : " + contentRating + " checkRating : " + currentRatingCode);
		if (currentRatingCode <= contentRating) {
			isAllowed = true;
		} else {
			isAllowed = false;
		}
		return isAllowed;
	}

	private void logViewEvent(boolean accepted) {
		// Landscape logs the home TV screen; portrait logs the synopsis screen for VOD or clip,
		// and nothing for live.
		if (MTVUtils.isLandScape()) {
			viewLogged = AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.HOME_TV, accepted);
		} else {
			switch (contentType) {
				case VOD:
					if (vodDetailInfo.synopsisInfo != null) {
						BtvCodeEnums.TrackingScreen action = BtvCodeEnums.TrackingScreen.MOVIE_SYNOPSIS;
						if (vodDetailInfo.synopsisInfo.typeCode == BtvCodeEnums.ServiceCategory.BROAD) {
							action = BtvCodeEnums.TrackingScreen.TV_SYNOPSIS;
						}
						viewLogged = AppLogger.logging(getApplicationContext(), action, vodDetailInfo.contentId, vodDetailInfo.synopsisInfo.eCastList, accepted);
					}
					break;
				case CLIP:
					if (clipDetailInfo.clipInfo != null) {
						viewLogged = AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.CLIP_SYNOPSIS, clipDetailInfo.clipId, 
								clipDetailInfo.clipInfo.eCastList, accepted, clipDetailInfo.clipInfo.isVRContent, clipDetailInfo.clipInfo.externalTypeCode);
					}
					break;
			}
		}
	}

	private int getStreamVolume2() {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private void setStreamVolume2(int volume) {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Flag 0 changes the volume without showing the system volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	private boolean isMuteButtonVisible() {
		return (mBtnMute != null && mBtnMute.getVisibility() == View.VISIBLE);
	}

    public void finishMySelf() {
		// A force-stopped state only finishes.
		if (isForceStoped()) {
			finish();
		} else {
			boolean mainFind = false;
			// Otherwise MainActivity is started with CLEAR_TOP and SINGLE_TOP when none exists, so
			// closing this screen leaves the user there.
			mainFind = Btvmobile.isExist(MainActivity.class.getSimpleName());
			if (!mainFind) {
				Intent main = new Intent(this, MainActivity.class);
				main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(main);
			}
			finish();
		}
	}

	private void initDownloadListener() {

		// Created once and added to the shared manager. unregisterDownloadListener removes it, and
		// onStop removes it when finishing.
		if (downloadEventListener == null) {
			MTVUtils.printTrace();
			downloadEventListener = new DownloadManager.DownloadEventListener() {

				@Override
				public void onDownloadStart(DownloadItem item) {
					MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : " + item.getContentName());
					// Events count only for this user number and current content, and only when
					// internalDownload XOR isExternalItem is true. With internalDownload false,
					// only external items pass; with it true, only internal items pass.
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						// only items stored on the storage this screen is showing
						if (internalDownload ^ DownloadManager.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
						}
					}
                    // Every start broadcasts a synopsis refresh and stops the accessory, whichever
                    // item started.
                    sendLocalBroadcast(new Intent("ACTION_DOWNLOAD_VOD_SYNOPSIS"));
					PlayerAccessory.stop(getApplicationContext());
				}

				@Override
				public void onDownloadStop(DownloadItem item) {
					MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : " + item.getContentName());
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						if (internalDownload ^ DownloadManager.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
						}
					}
				}

				@Override
				public void onDownloadPause(DownloadItem item) {
					MTVUtils.printTrace();
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						if (internalDownload ^ DownloadManager.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
						}
					}
				}

				@Override
				public void onDownloadComplete(DownloadItem item) {
					MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : " + item.getContentName());
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						if (internalDownload ^ DownloadManager.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
						}
					}
				}

				@Override
				public void onDownloadFail(DownloadItem item, int errorCode, String message) {
					MTVUtils.printTrace("errorCode : " + errorCode + ", userId : " + item.getUserId() + ", userNum : " + item.getUserNumber()
							+ ", content : " + item.getContentName() + ", state : " + item.getState());
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						if (internalDownload ^ DownloadManager.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
							// This error code gives a popup only while the screen is not paused.
							if (!isPaused() && errorCode == -31003) {
								PopupHelper.with(MediaActivity.this).CONFIRM(R.string.download_error_no_purchased);
							}
						}
					}
				}

				@Override
				public void onStartAddContentsList() {
					MTVUtils.printTrace();
				}

				@Override
				public void onCompleteAddContentsList() {
					MTVUtils.printTrace();
				}

				@Override
				public void onCancelAddContentsList(ArrayList<DownloadItem> arrayList) {
					MTVUtils.printTrace();
				}

				@Override
				public void onFailAddContentsList(ArrayList<DownloadItem> arrayList, int errorCode) {
					MTVUtils.printTrace("errorCode : " + errorCode);
				}

				@Override
				public void onStartDeleteContentsList() {
					MTVUtils.printTrace();
				}

				@Override
				public void onCompleteDeleteContentsList() {
					MTVUtils.printTrace();
					Tracer.i("MediaActivity", "onCompleteDeleteContentsList() mDownloadEventListener : " + downloadEventListener.toString());
					// After a user delete, a resolution already chosen rebuilds the item and
					// resumes the checks at triggerCheckPopup_4; otherwise the resolution popup
					// opens.
					if (deleteRequested) {
						deleteRequested = false;
						stopLoading();
                        if(downloadDefinitionCount != 0){
							prepareDownloadItem();
							triggerCheckPopup_4();
						}else{
							showDownloadDefinitionPopup();
                        }
					} else {
						boolean isExternalStorage = (StorageUtil.getContentsSaveStorage(getApplicationContext())
								!= 2);
						DownloadItem copyItem = DownloadManager.getInstance().getContentItem(userNumber,
								vodDetailInfo.contentId, isExternalStorage);
						if (copyItem != null || isDestroyed()) {
							return;
						}
						setDownloadItem(copyItem);
						initVOD();
					}
				}

				@Override
				public void onCancelDeleteContentsList(ArrayList<DownloadItem> list) {
					MTVUtils.printTrace();
					if (list != null && list.size() > 0) {
						for (int index = 0; index < list.size(); index++) {
							MTVUtils.printTrace("list[" + index + "] : " + list.get(index).getContentName());
						}
					}
					// A cancelled user delete only stops the spinner and clears the flag.
					if (deleteRequested) {
						stopLoading();
						deleteRequested = false;
					} else {
						boolean isExternalStorage = (StorageUtil.getContentsSaveStorage(getApplicationContext()) != 2);
						DownloadItem copyItem = DownloadManager.getInstance().getContentItem(userNumber, vodDetailInfo.contentId, isExternalStorage);
						if (copyItem != null || isDestroyed()) {
							return;
						}
						setDownloadItem(copyItem);
						initVOD();
					}
				}

				@Override
				public void onFailDeleteContentsList(ArrayList<DownloadItem> list, int errorCode) {
					MTVUtils.printTrace("error : errorCode");
					if (list != null && list.size() > 0) {
						for (int index = 0; index < list.size(); index++) {
							MTVUtils.printTrace("list[" + index + "] : " + list.get(index).getContentName());
						}
					}
					// A failed user delete is handled the same as a cancel.
					if (deleteRequested) {
						stopLoading();
						deleteRequested = false;
					} else {
						boolean isExternalStorage = (StorageUtil.getContentsSaveStorage(getApplicationContext()) != 2);
						DownloadItem copyItem = DownloadManager.getInstance().getContentItem(userNumber, vodDetailInfo.contentId, isExternalStorage);
						if (copyItem != null || isDestroyed()) {
							return;
						}
						setDownloadItem(copyItem);
						initVOD();
					}
				}

				@Override
				public void onDownloadProgress(DownloadItem item, int progress) {
					MTVUtils.printTrace("content : " + item.getContentName() + ", percent : " + progress + "  filepath : " + item.getFilePath());
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						if (internalDownload ^ DownloadManager.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
						}
					}
				}

				@Override
				public void onError(DownloadItem item, int errorCode, String message) {
					// An error with no item still refreshes the download info.
					if (item == null) {
						stopLoading();
						sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
					} else {
						MTVUtils.printTrace("content : " + item.getContentName() + ", errCode : " + errorCode);
						if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
							if (internalDownload ^ DownloadManager.getInstance().isExternalItem(item)) {
								setDownloadItem(item);
								stopLoading();
								sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							}
						}
					}
				}
			};
			Tracer.i("MediaActivity", "mDownloadEventListener : " + downloadEventListener.toString());
			DownloadManager.getInstance().addDownloadListener(downloadEventListener);
		}
	}

  /**
   * Request codes for the storage permission: DOWNLOAD goes on to startDownload and DELETE to
   * deleteDownloadContents, both directly or from onRequestPermissionsResult.
   */
  public static final int PERMISSION_REQUEST_DOWNLOAD = 125;
  public static final int PERMISSION_REQUEST_DELETE = 126;

  private boolean volumeKeysBypassed;
  private boolean isRestarted;
  private boolean isTransitioning;
  private boolean isUserLeaving;
  private boolean isViewReady;
  private boolean isWaitingForPlay;
  private boolean isJumpRequested;

  private void unregisterDownloadListener() {
    // Removes the listener and clears the field, so initDownloadListener can add a new one.
    if (downloadEventListener != null) {
      MTVUtils.printTrace();
      DownloadManager.getInstance().removeDownloadListener(downloadEventListener);
      downloadEventListener = null;
    }
  }

  public void showDownloadDefinitionPopup() {
    final SynopsisInfo synopsisInfo = getCurrentVODDetailInfo().synopsisInfo;
    // Without an HD or SD path, a toast replaces the popup.
    if (synopsisInfo.hdFilePath == null && synopsisInfo.sdFilePath == null) {
      MTVUtils.showToast(MediaActivity.this,
          getString(R.string.download_downloadable_definition_not_exist));
      return;
    }
    DownloadDefinitionFragment dialogDownloadSelectQuality = new DownloadDefinitionFragment();
    dialogDownloadSelectQuality.setCallFragment(MediaActivity.this, synopsisInfo);
    popupShowChanged(true);
    dialogDownloadSelectQuality.show(getSupportFragmentManager().beginTransaction(), null);
  }

  private void prepareDownloadItem() {
    final SynopsisInfo synopsisInfo = getCurrentVODDetailInfo().synopsisInfo;
    // create Download Item
    DownloadItem item = new DownloadItem(synopsisInfo, MediaActivity.this);
    // The item takes the chosen resolution, which is then reset to 0.
    item.setUserNumber(userNumber);
    item.setResolutionQuality(downloadDefinitionCount);
    downloadDefinitionCount = 0;

    // The OTP expire date becomes the downloadable date; otpInfo must be set.
    if (getCurrentVODDetailInfo().otpInfo.getExpireDate() != null) {
      item.setDownloadableDate(getCurrentVODDetailInfo().otpInfo.getExpireDate().getTime());
    } else {
      MTVUtils.printTrace("download expire date is null!!!");
    }
    MTVUtils.printTrace("expire date : " + item.getExpireDate());
    MTVUtils.printTrace("state : " + item.getState());
    setDownloadItem(item);
  }


  public void triggerDownload(int resolution) {
    // Reads the manager's state for this content on the selected storage, and stores the chosen
    // resolution for prepareDownloadItem.
    boolean storage = StorageUtil.getContentsSaveStorage(getApplicationContext()) != 2;
    int downloadState = DownloadManager.getInstance()
        .getDownloadState(userNumber, vodDetailInfo.contentId,
            storage);
    downloadDefinitionCount = resolution;
    MTVUtils.printTrace("downloadState : " + downloadState);
    switch (downloadState) {
      case -2:
        // This error code shows the not-downloadable popup; any other -2 continues as -1 or 0.
        if (downloadItem.getErrorCode() == -20005) {
          PopupHelper.with(MediaActivity.this)
              .CONFIRM(R.string.download_not_downloadable_content);
          break;
        }
        // fall through
      case -1:
      // States -1 and 0 enter the checks at triggerCheckPopup_2(true) unless a preroll is playing.
      case 0:
        if (isPrerollPlaying()) {
          MTVUtils.showToast(MediaActivity.this,
              getString(R.string.download_start_during_ad));
        } else {
          this.triggerCheckPopup_2(true);
        }
        break;
      case 1:

        // State 1 stops the running download.
        startLoading();
        DownloadManager.getInstance().stopDownload();
        break;

      case 2:
        // State 2 continues only when the DRM check fails.
        if (!DownloadUtils.isDrmValidContent(this, downloadItem)) {
          if (isPrerollPlaying()) {
            MTVUtils.showToast(MediaActivity.this,
                getString(R.string.download_start_during_ad));
          } else {
            triggerCheckPopup_1();
          }
        }
        break;
      case 3:
        // State 3 builds a new item first, then checks free space.
        prepareDownloadItem();
        triggerCheckPopup_1();
        break;
      default:
        break;
    }
  }


  public void triggerCheckPopup_1() {
    if (downloadItem != null) {
      long itemSize = 0;
      // Needs only the remaining bytes. For example, a total of 1,500,000,000 with 500,000,000
      // done needs 1,000,000,000. Without a total, the HD or SD size from the synopsis is used,
      // and a parse failure leaves 0.
      if (downloadItem.getTotalSize() != -1L) {
        itemSize = downloadItem.getTotalSize() - downloadItem.getCurrentSize();
      } else {
        try {
          if (downloadItem.getResolutionQuality() == 2) {
            itemSize = Long.parseLong(getCurrentVODDetailInfo().synopsisInfo.hdFileSize);
          } else {
            itemSize = Long.parseLong(getCurrentVODDetailInfo().synopsisInfo.sdFileSize);
          }
        } catch (Exception e) {
        }
      }
      String storagePath = null;
      // External items are measured on storage 2; others on the configured save storage.
      if (DownloadManager.isExternalItem(getDownloadItem())) {
        storagePath = StorageUtil
            .getStorageDirectoryPath(2, context);
        Tracer.i(TAG, "isExternalItem is TRUE!!! storagePath : " + storagePath);
      } else {
        Tracer.i(TAG, "isExternalItem is FALSE!!! storagePath : " + storagePath);
        storagePath = StorageUtil.getStorageDirectoryPath(StorageUtil
            .getContentsSaveStorage(context), context);
      }

      // Too little space shows the OK/cancel popup 120, whose confirm continues at
      // triggerCheckPopup_3.
      if (!StorageUtil.getEnableSaveContents(storagePath,
          itemSize)) {
        PopupHelper.with(MediaActivity.this)
            .OKCANCEL(R.string.download_not_enough_storage_desc, 120);

      } else {
        triggerCheckPopup_3();
      }
    }
  }

  public void triggerCheckPopup_2(boolean exist) {
    if (downloadItem != null) {
      // A deleted file shows a popup and ends straight play.
      if ((downloadItem.isDownloadFileDeleted())) {
        PopupHelper.with(MediaActivity.this).CONFIRM(R.string.download_file_not_exist_desc);
        setStraightDownloadPlay(false);

      } else {
        // true continues the download checks; false goes to triggerCheckPopup_7(false), which
        // plays the download.
        if (exist) {
          triggerCheckPopup_3();
        } else {
          triggerCheckPopup_7(false);
        }
      }
    }
  }

  public void triggerCheckPopup_3() {

    if (downloadItem != null) {
      // State 3 goes on to the size check. Otherwise the DRM result picks the path: -1 and 1
      // continue, 0 asks to delete through the permission check, and others stop.
      if (downloadItem.getState() == 3) {
        triggerCheckPopup_4();
      } else {
        switch (DownloadUtils.checkDrmValidContent(this, downloadItem)) {
          case -1:
          case 1:
            triggerCheckPopup_4();
            break;
          case 0:
            checkPermissionAndProceed(PERMISSION_REQUEST_DELETE);
            break;
          default:
            break;
        }
      }
    }
  }

  public void triggerCheckPopup_4() {
    if (downloadItem != null) {
      long itemSize = 0;
      // Uses the full size here, unlike triggerCheckPopup_1.
      if (downloadItem.getTotalSize() != -1L) {
        itemSize = downloadItem.getTotalSize();
      } else {
        try {
          if (downloadItem.getResolutionQuality() == 2) {
            itemSize = Long.parseLong(getCurrentVODDetailInfo().synopsisInfo.hdFileSize);
          } else {
            itemSize = Long.parseLong(getCurrentVODDetailInfo().synopsisInfo.sdFileSize);
          }
        } catch (Exception e) {
        }
      }

      // content too large to download on this Android version
      if (DownloadUtils.isAndroidOSLimited()
          && (itemSize > Integer.MAX_VALUE)) {
        // Example: 3,000,000,000 bytes is more than Integer.MAX_VALUE (2,147,483,647), so a
        // limited OS version gets the popup.
        PopupHelper.with(MediaActivity.this).CONFIRM(R.string.download_limited_android_os_desc);
      } else {
        triggerCheckPopup_5();
      }
    }
  }

  public void triggerCheckPopup_5() {
    // A data-network download warning shows popup 122, which opens settings on confirm.
    if (DownloadUtils.checkDataDownload(MediaActivity.this)) {
      PopupHelper.with(MediaActivity.this).DATA_DOWNLOADING_SETTING(122);
    } else {
      triggerCheckPopup_6();
    }
  }

  public void triggerCheckPopup_6() {
    if (downloadItem != null) {
      // true looks for the mov copy and false for the ts copy.
      boolean movExist = DownloadManager.getInstance()
          .getExistContentType(downloadItem.getUserNumber(),
              downloadItem.getContentId(), true);
      boolean tsExist = DownloadManager.getInstance()
          .getExistContentType(downloadItem.getUserNumber(),
              downloadItem.getContentId(), false);

      // With no existing copy, the download proceeds.
      if (!movExist && !tsExist) {
        triggerCheckPopup_7(true);
      } else {
        int storageType = StorageUtil.getContentsSaveStorage(MediaActivity.this);
        // the existing content is not in the currently selected storage
        boolean needShowPopup =
            !(((storageType == 1)
                && movExist) ||
                ((storageType == 2)
                    && tsExist));
        // The popup shows unless storage 1 holds a mov copy or storage 2 a ts copy. For example,
        // storage 2 with only a mov copy shows popup 125.
        if (needShowPopup) {
          PopupHelper.with(MediaActivity.this).CHANGE_DOWNLOAD_STORAGE(125);

        } else {
          triggerCheckPopup_7(true);
        }
      }
    }
  }

  public void triggerCheckPopup_7(boolean needOfflineDisable) {
    // Automatic date and time must be on; otherwise popup 123 shows and straight play ends.
    boolean dataTimeSetting = DownloadUtils.checkAutoDateNTimeSetting(this);
    if (!dataTimeSetting) {
      PopupHelper.with(MediaActivity.this)
          .CONFIRM(R.string.download_enable_auto_date_time_desc, 123);
      setStraightDownloadPlay(false);
    }
    else if ((needOfflineDisable)) {
      // The download path asks for the storage permission first; the play path plays the download.
      checkPermissionAndProceed(PERMISSION_REQUEST_DOWNLOAD);
    }
    else {
      doDownloadPlay();
    }
  }

  public void startDownload() {
    // States -2 to 0 resume the existing download; state 3 adds the item to the queue when
    // something else is downloading, or starts it, then logs it; other states do nothing.
    boolean storage = StorageUtil.getContentsSaveStorage(getApplicationContext()) != 2;

    int downloadState = DownloadManager.getInstance()
        .getDownloadState(userNumber, vodDetailInfo.contentId,
            storage);

    MTVUtils.printTrace("downloadState : " + downloadState);
    switch (downloadState) {
      case -2:
      case -1:
      case 0:
        startLoading();
        DownloadManager.getInstance().resumeDownload(userNumber,
            vodDetailInfo.contentId);
        break;

      case 3:
        // A queued add shows a toast and broadcasts only when the manager accepts the item.
        if (DownloadManager.getInstance().isDownloading()) {  // something is downloading..
          if (DownloadManager.getInstance().addDownloadItem(downloadItem)) {
            MTVUtils.showToast(MediaActivity.this,
                getString(R.string.download_add));
            sendLocalBroadcast(
                new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
            sendLocalBroadcast(
                new Intent("ACTION_ADD_DOWNLOAD_ITEM"));
          }
        } else {
          startLoading();
          DownloadManager.getInstance().startDownload(downloadItem);
        }

        // Logging needs the synopsis type code and the item.
        PlaybackState vodDetailInfo = getCurrentVODDetailInfo();
        if (vodDetailInfo != null && vodDetailInfo.synopsisInfo != null
            && downloadItem != null) {
          AppLogger.logging4Download(MediaActivity.this,
              vodDetailInfo.synopsisInfo.typeCode.getCode(), downloadItem.getContentId(), null, null, null, null);
        }

        break;

      default:
        break;
    }
  }

  private void deleteDownloadContents() {
    // Marks the delete as user-requested; the manager's delete callbacks continue the flow.
    deleteRequested = true;
    startLoading();
    ArrayList<DownloadItem> list = new ArrayList<>();
    list.add(downloadItem);
    DownloadManager.getInstance().deleteContentsList(list);
  }


  private void checkPermissionAndProceed(int requestCode) {
    // Only API 23 and up check at runtime; older versions proceed at once.
    boolean needPermissionRequest = false;
    String[] permissions = new String[0];
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ArrayList<String> permissionList = new ArrayList<>();
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
      permissions = permissionList.toArray(new String[permissionList.size()]);
      needPermissionRequest = (permissions.length != 0);
    }
    // A missing permission asks for it with the same code, and onRequestPermissionsResult resumes
    // the action.
    if (needPermissionRequest) {
      requestPermissions(permissions, requestCode);
    } else {
      if (requestCode == PERMISSION_REQUEST_DOWNLOAD) {
        startDownload();
      } else if (requestCode == PERMISSION_REQUEST_DELETE) {
        deleteDownloadContents();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {

    switch (requestCode) {
      case PERMISSION_REQUEST_DOWNLOAD:
      case PERMISSION_REQUEST_DELETE:
        // An empty result, as when the request is interrupted, does nothing.
        if (grantResults.length == 0) {
          return;
        }
        // Every requested permission must be granted before the action runs.
        boolean permissionsGranted = true;
        for (int grantResult : grantResults) {
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            permissionsGranted = false;
            break;
          }
        }

        MTVUtils.printTrace("permissions granted : " + permissionsGranted);
        if (permissionsGranted) {
          if (requestCode == PERMISSION_REQUEST_DOWNLOAD) {
            startDownload();
          } else if (requestCode == PERMISSION_REQUEST_DELETE) {
            deleteDownloadContents();
          }
        } else {
          MTVUtils.showToastForRuntimePermission(MediaActivity.this,
              getString(R.string.runtime_permission_not_granted));
        }

        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Volume keys are consumed here when the player fragment is attached, and other keys go to the
    // default handling.
    boolean isConsumed = true;
    switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_UP:
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        AudioManager audioManager =
            (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
          return super.onKeyDown(keyCode, event);
        }

        PlayerFrontFragment fragment = getPlayerControlFragment();
        // Without an attached fragment, or with the bypass flag set, the default volume handling
        // runs.
        if (fragment == null || !fragment.isAdded() || volumeKeysBypassed) {
          isConsumed = super.onKeyDown(keyCode, event);
        } else {
          // Steps from the saved TV-mode volume while muted, otherwise from the live volume. For
          // example, saved 5 with up gives 6, and live 3 with down gives 2. The fragment receives
          // the value and applies it.
          int vol = savedVolume != -1 ? savedVolume : audioManager.getStreamVolume(
              AudioManager.STREAM_MUSIC);

          if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            vol++;
          } else {
            vol--;
          }

          fragment.setVolumeLevel(vol);
        }
        break;
      default:
        isConsumed = super.onKeyDown(keyCode, event);
        break;
    }
    return isConsumed;
  }

  public void showScoreInputPopup(String contentId, int score, boolean lastContent) {
    // The dialog counts as a popup for the player while it is shown.
    ScoreInputFragment dialogScoreInput = new ScoreInputFragment();
    dialogScoreInput.setData(MediaActivity.this, contentId, score, lastContent);
    popupShowChanged(true);
    dialogScoreInput.show(getSupportFragmentManager().beginTransaction(), null);
  }


  public boolean checkScoreInputPopup() {
    return checkScoreInputPopup(false);
  }

  private boolean scoreInputNeeded;

  public boolean checkScoreInputPopup(boolean isEnd) {
    // Only VOD can ask for a score.
    if (contentType != DataTypes.ContentType.VOD) {
      return false;
    }

    // The prompt needs a logged-in user with rights, an online screen outside popup play, a movie
    // with comments loaded, and no existing rating.
    if (!Btvmobile.getIsLogin() || vodDetailInfo.synopsisInfo == null
            || vodDetailInfo.otpInfo == null || !vodDetailInfo.otpInfo.isRights
            || btvmobile.getIsOfflineMode() || btvmobile.isPopupPlay()
            || vodDetailInfo.synopsisInfo.typeCode != BtvCodeEnums.ServiceCategory.MOVIE
            || vodDetailInfo.synopsisInfo.commentInfo == null
            || vodDetailInfo.synopsisInfo.commentInfo.myRating > 0) {
      return false;
    }
    boolean isScoreInputNeeded = false;
    // playerCore must exist here. A prepared player counts at 98 percent progress or more; 97
    // percent does not.
    if ( playerCore.isPrepared()) {
      int percent = playerCore.getProgressPercentage();
      isScoreInputNeeded = (percent >= 98);
      MTVUtils.printTrace(
          "percent : " + percent + " current : " + playerCore.getCurrentPosition()
              + " duration : " + playerCore.getDuration());
    }
    else {
      // A player that is not prepared counts only when isEnd is true.
      if (isEnd) {
        isScoreInputNeeded = true;
      }
    }

    boolean activated = false;
    MTVUtils.printTrace("mIsScoreInputNeed : " + scoreInputNeeded);
    // scoreInputNeeded must also be set, and it is cleared once the popup shows, so the prompt
    // appears once. A true result makes the back key consume the press.
    if (isScoreInputNeeded && scoreInputNeeded) {
      scoreInputNeeded = false;
      showScoreInputPopup(vodDetailInfo.synopsisInfo.masterID, -1, true);
      activated = true;
    }

    return activated;
  }

  public boolean checkSeriesAdultProcess(BtvCodeEnums.RatingType ratingCode) {
    // The rating code is converted to an int, then the int overload runs.
    return checkSeriesAdultProcess(AdultAuthUtils.toIntRating(ratingCode));
  }

  public boolean checkSeriesAdultProcess(String strRatingCode) {
    return checkSeriesAdultProcess(AdultAuthUtils.toIntRating(strRatingCode));
  }

  public boolean checkSeriesAdultProcess(int rating) {
    // A repeat call for the same series resets the level before it is recomputed; a new series
    // keeps the previous level.
    if (categoryId != null && categoryId.equalsIgnoreCase(vodDetailInfo.synopsisInfo.seriesId)) {
      adultAuthLevel = 0;
    }
    categoryId = vodDetailInfo.synopsisInfo.seriesId;

    // The level becomes the largest of itself, the passed level and this content's rating. For
    // example, passed 0 and content 15 give 15, so a rating of 12 passes and 19 does not.
    int contentAdultAuthLevel = Math.max(getAdultAuthPassed(),
        AdultAuthUtils.toIntRating(vodDetailInfo.synopsisInfo.rating));
    if (adultAuthLevel < contentAdultAuthLevel) {
      adultAuthLevel = contentAdultAuthLevel;
    }
    return (rating <= adultAuthLevel);
  }


  private boolean refreshEpg() {
    boolean flag = false;
    // Runs only when the app allows an EPG refresh. An ended program clears the version date for a
    // full reload. Returns whether a request was sent.
    if (Btvmobile.getInstance().canRefreshEPG()) {
      if (Btvmobile.getInstance().checkProgramEnd()) {
        Btvmobile.getInstance().setEPGVersionDateTime(null);
      }

      requestAudioChannel();
      MTVUtils.printTrace("EPG  refresh " + Btvmobile.getInstance().getEPGVersionDateTime());
      flag = true;
    }
    return flag;
  }

  // ===================== views and states the host's pieces use

  /** The host's own views (its ButterKnife 7 bindings), before the player views read them. */
  private void initCommonViews() {
    // Must run before initPlayerViews reads the bound views' layout params.
    ButterKnife.bind(this);
  }

  /** Back from TV mode: the player wrapper gets its own size again. */
  private void resetPlayerScreen() {
    // The saved wrapper params still hold the last size changeLayout2 set.
    mPlayerWrapperLayout.setLayoutParams(layoutParams);
  }

  /** The toolbar of this tree has no chart button to show or hide. */
  private void enableChart() {
  }

  private void disableChart() {
  }

  /** The big banner is its own screen (BigBannerActivity) here; this one shows none. */
  private boolean isBigBannerShown() {
    // With false, onBackPressed always moves on to the next check.
    return false;
  }

  private void callbackBigBanner() {
  }

  private boolean isFullPlayerShown() {
    // Feeds isOrientationLocked: while the full player is shown, the sensor cannot rotate the
    // screen.
    return isFullScreen;
  }
}
