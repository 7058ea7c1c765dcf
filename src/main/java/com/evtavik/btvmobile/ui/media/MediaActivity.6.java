package com.evtavik.btvmobile.ui.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.logger.AppLogger;
import com.evtavik.btvmobile.retrofit.model.service.CommentRetrofitService;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM.ResponseNSCOMM_101;
import com.evtavik.btvmobile.server.channel.ChannelInfo;
import com.evtavik.btvmobile.server.channel.ProgramInfo2;
import com.evtavik.btvmobile.server.vod.RatedItem;
import com.evtavik.btvmobile.server.vod.SynopsisInfo;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.browser.WebViewPCS_Purchase;
import com.evtavik.btvmobile.ui.main.MainFragment;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.LiveDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.ui.media.chat.ChatManager;
import com.evtavik.btvmobile.ui.media.chat.ChattingFragment;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontFragment;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontView;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;

public class MediaActivity extends BaseActivity implements MediaView {

    private CommentRetrofitService commentService;
    private String entryMenuId;
    private ChattingFragment.ChattingFragmentParams chattingInfo;
    private String currentUrl;
    private FragmentSwitcher fragmentManager;
    private int lastStateValue;
    private final int firstFixedValue;
    private final int secondFixedValue;
    private final int thirdFixedValue;
    private final int fourthFixedValue;
    DataTypes.ChannelAdultType scrambleCode;
    DataTypes.ChannelAdultType currentAuthType;
    private Btvmobile btvmobile;
    private Context context;
    private DataTypes.ContentType contentType;
    private View overlayView;
    private int adultAuthPassed;
    private int expandedHeight;
    private boolean authPopupShowing;
    private boolean profilePopupShowing;
    private boolean externalPopupShowing;
    private boolean playerMenuVisible;
    private boolean playerLocked;
    private boolean streamingPlaying;
    private boolean downloadPlaying;
    private boolean audioPlaying;
    private boolean prerollPlaying;
    private boolean popupShowing;
    private boolean tvModeCheckAdult;
    private boolean loginAtRequest;
    private boolean straightPlay;
    private boolean directEntry;
    private boolean zappingPending;
    private boolean purchaseRequested;
    private boolean myBrandRefresh;
    private boolean adultAuthPending;
    private boolean chatLoginPending;
    private boolean zappingBlocked;
    private LiveDetailInfo liveDetailInfo;
    private PlaybackState vodDetailInfo;
    private ClipDetailInfo clipDetailInfo;
    private DataTypes.ScreenOrientation requestedOrientation;
    private int savedVolume;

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

            // Once volume rises above zero in TV-mode adult checking, the mute button is hidden
            // and the saved pre-mute volume becomes -1, so getBeforeMutedVolume then reports -1.
            if (currentVolume > 0) {
                if (isTvModeCheckAdult()) {
                    mBtnMute.setVisibility(View.GONE);
                    savedVolume = -1;
                }
            }
        }

        private void onUnregistered2() {
            Tracer.d("MediaActivity", "VolumeChangeObserver::onUnregistered()");

            // Drops every pending callback and message on the observer's handler, not only those
            // this observer posted.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private void removeChattingFragment2() {
        Tracer.d("MediaActivity", "removeChattingFragment()");
        // Nothing is touched once the activity is finishing, so no fragment transaction runs on a
        // dying activity.
        if (isFinishing()) {
            Tracer.w("MediaActivity", "MediaActivity is finished.");
            return;
        }
        if (fragmentManager != null) {
            fragmentManager.removeChattingFragment();
        }
        MTVUtils.hideKeyboard(this);

        // Closing chat in landscape restores full screen: bars hidden again and the preview UI
        // re-evaluated.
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
        if (isChattingFragmentAlive()) {
            removeChattingFragment2();
        }
        // Clearing chattingInfo forces the next join to request room info from the server instead
        // of reusing cached params.
        chattingInfo = null;
        ChattingFragment.reset();
        ChatManager.resetCachedMessages();
        ChatManager.destroy();
    }

    @Override
    public void onPlayerMenuVisibleChanged(boolean playerPopupVisible) {
        Tracer.d("MediaActivity", "onPlayerMenuVisibleChanged() " + playerPopupVisible);
        playerMenuVisible = playerPopupVisible;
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
        if (isDownloadPlayer) {
            // Compared before downloadPlaying is updated below, so the broadcast fires only when
            // the download player's state actually flips.
            if (downloadPlaying != prepared) {
                Intent intent = new Intent().setAction(prepared ? "com.evtavik.btvmobile.ACTION_VP_DOWNLOAD_PLAY_STARTED" : "com.evtavik.btvmobile.ACTION_VP_DOWNLOAD_PLAY_ENDED");
                if (vodDetailInfo != null) {
                    // The extra key ends in a space; receivers must read it with the identical
                    // string or they get nothing.
                    intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", this.vodDetailInfo.contentId);
                }
                sendLocalBroadcast(intent);
            }

            // The two player flags are kept exclusive, so isPlayerPlaying reflects whichever
            // player reported prepared last.
            if (prepared) {
                streamingPlaying = false;
            }
            downloadPlaying = prepared;
        } else {
            final DataTypes.LogAction action;
            String contentId = "";
            boolean isVrContent = false;
            String externalTypeCode = null;
            boolean preview = isPreviewPlaying();

            Tracer.d("MediaActivity", "onPlayerStateChanged() isPreviewing : " + preview);
            switch (contentType) {
                case VOD:
                    if (vodDetailInfo.synopsisInfo != null && vodDetailInfo.synopsisInfo.typeCode == DataTypes.MenuType.BROAD) {
                        action = preview ? DataTypes.LogAction.PREVIEW_TV : DataTypes.LogAction.PLAY_BROAD;
                    } else {
                        action = preview ? DataTypes.LogAction.PREVIEW_MOVIE : DataTypes.LogAction.PLAY_MOVIE;
                    }
                    contentId = vodDetailInfo.contentId;
                    break;

                case CLIP:
                    action = preview ? DataTypes.LogAction.PREVIEW_CLIP : DataTypes.LogAction.PLAY_CLIP;
                    if (clipDetailInfo != null) {
                        contentId = clipDetailInfo.clipId;
                        if (clipDetailInfo.clipInfo != null) {
                            isVrContent = clipDetailInfo.clipInfo.isVRContent;
                            externalTypeCode = clipDetailInfo.clipInfo.externalTypeCode;
                        }
                    }
                    break;

                default:
                    action = preview ? DataTypes.LogAction.PREVIEW_LIVE : DataTypes.LogAction.PLAY_LIVE;
                    contentId = liveDetailInfo.serviceId;
                    break;
            }

            // Logged only on the first prepared report of a playback, because streamingPlaying
            // still holds the previous state here; it must stay before the assignment at the end
            // of this branch.
            if (!streamingPlaying && prepared && !isFinishing()) {
                AppLogger.logging(getApplicationContext(), action, contentId, new ArrayList<>(), true, isVrContent, externalTypeCode);
            }

            // Start and end broadcasts go out only on a real transition, so repeated prepared
            // reports do not re-announce playback.
            if (streamingPlaying != prepared) {
                final Intent intent = new Intent().setAction(prepared ? "com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED" : "com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED");
                intent.putExtra("btv.intent.extra.PLAY_CONTENT_ID ", this.vodDetailInfo.contentId);
                sendLocalBroadcast(intent);
            }

            // Streaming takes priority: the download-player flag is cleared and any running
            // download is paused while streaming is prepared.
            if (prepared) {
                downloadPlaying = false;

                if (DownloadManager.getInstance().isDownloading()) {
                    DownloadManager.getInstance().pauseDownload();
                }
            }
            streamingPlaying = prepared;
        }

        // Tutorials are considered only when playback becomes prepared, never when it stops.
        if (prepared) {
            if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // no tutorial while My oksusu is shown
                if (!isShowMyOksusu()) {
                    // A shown landscape tutorial can bring the system bars back, so they are
                    // hidden again; the TLS tutorial is tried only when no landscape tutorial
                    // appeared.
                    if (showTutorial(MainFragment.TutorialType.LANDSCAPE)) {
                        updateHideStatusBar();
                        hideNavigationBar();
                    } else {
                        showTlsTutorialIfNeeded2();
                    }
                }
            } else {
                // In portrait the TLS tutorial waits until the portrait tutorial is no longer due.
                if (!shouldShowPortraitTutorial()) {
                    showTlsTutorialIfNeeded2();
                }
            }
        }
    }

    @Override
    public void audioStateChanged(boolean prepared) {
        if (audioPlaying != prepared) {
            // Audio and preroll reuse the streaming start and end actions and tell themselves
            // apart only by the content id extra.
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
        // Audio and preroll playback are deliberately left out of this check.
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

        // Acts as a toggle: an open chat is closed, otherwise the current live channel's room is
        // joined.
        if (isChattingFragmentAlive()) {
            removeChattingFragment2();
        } else {
            if (liveDetailInfo == null) {
                Tracer.e("MediaActivity", "live info instance is null. ignore activateChatting()");
            } else {
                AppLogger.logging(context,DataTypes.LogAction.LIVE_PLAY_CHAT,liveDetailInfo.serviceId);
                joinChattingRoom(liveDetailInfo.serviceId);
            }
        }
    }

    @Override
    public int getBeforeMutedVolume() {
        Tracer.d("MediaActivity", "getBeforeMutedVolume() " + savedVolume);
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
        joinMultiUserChatRoom(roomId, false);
    }

    private void joinMultiUserChatRoom(final String roomId, boolean forceJoin) {
        Tracer.d("MediaActivity", "joinMultiUserChattingRoom() " + roomId);
        // An empty or null room id is ignored without loading or popups.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // The server is asked only when forced, not yet joined, or no cached params exist;
        // otherwise the cached params are reused with the current program name.
        if (forceJoin || !ChatManager.getInstance().isJoinedChatRoom() || chattingInfo == null) {
            startLoading();
            requestMultiUserChatRoomInfo2(roomId, new DataLoaderCallback<ResponseNSCOMM_101>() {
                @Override
                public void onDataChanged(ResponseNSCOMM_101 data) {
                    // stopLoading runs first on both success and failure to pair with startLoading
                    // above.
                    stopLoading();

                    if (data == null || data.root == null) {
                        Tracer.e("MediaActivity", "ResponseNSCOMM_101 instance or root of instance is null");
                        PopupHelper.with(MediaActivity.this).CONFIRM(R.string.popup_network_error);
                    } else {
                        // A closed room shows the server's message and hides the chat button
                        // everywhere it is listening.
                        if (!data.isRoomOpen()) {
                            PopupHelper.with(MediaActivity.this).CONFIRM(data.message);
                            sendLocalBroadcast(new Intent("ACTION_HIDE_CHATTING_BUTTON"));
                        } else {
                            if (data.isOccupantsOver()) {
                                MTVUtils.showToast(getApplicationContext(), getString(R.string.chatting_occupants_over));
                                // A full room tears chat down completely rather than only hiding
                                // the fragment.
                                terminateChatting2();
                            } else {
                                showChattingFragment2(makeChattingParams(data));
                            }
                        }
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    Tracer.e("MediaActivity", "onDataChangeFailed()");
                    e.printStackTrace();
                    stopLoading();
                    // This error code is handled as a closed room; every other error goes to the
                    // shared loader error handling.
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
            showChattingFragment2(chattingInfo);
        }
    }

    private void refreshMultiUserChatRoomInfo2(String roomId) {
        Tracer.d("MediaActivity", "refreshMultiUserChatRoomInfo() " + roomId);
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Silent refresh: no loading indicator and no popups; it only syncs the chat button and
        // the channel's chatYn flag.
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
                        // chatYn is stored as "Y" or "N" and the channel info is written back to
                        // the global current channel.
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
        // The service is created lazily on first request and kept for later ones.
        if (commentService == null) {
            commentService = CommentRetrofitService.getInstance(getApplicationContext());
        }
        commentService.loadMultiUserChatRoomInfo(roomId, callback);
    }

    @Override
    public void transformOrientation() {
        applyOrientation(!MTVUtils.isLandScape());
    }

    private void applyOrientation(boolean landscape) {
        // Orientation requests are dropped while orientation is fixed or any auth, profile or
        // external popup is up, so a popup never rotates out from under the user.
        if (!isOrientationFixed() && !profilePopupShowing && !authPopupShowing && !externalPopupShowing) {
            MTVUtils.hideKeyboard(this);
            if (!landscape) {
                requestedOrientation = DataTypes.ScreenOrientation.PORTRAIT;
                // Sensor landscape lets the device turn to either landscape direction, while
                // portrait is locked to one.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                requestedOrientation = DataTypes.ScreenOrientation.LANDSCAPE;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    @Override
    public void doBookmarkLIVE(ChannelInfo info, boolean bookmarked) {

        // Bookmarks directly only for the channel already playing, with adult auth passed
        // (non-zero) and logged in; anything else goes through the adult auth flow, with the
        // request code chosen by the bookmarked flag.
        if (liveDetailInfo.serviceId.equals(info.serviceId) && adultAuthPassed != 0 && Btvmobile.getIsLogin()) {
            setBookmark(info, bookmarked);
        } else {
            zappingPending = true;
            // Login state is captured at request time so the auth result can be compared against
            // it.
            loginAtRequest = Btvmobile.getIsLogin();
            checkAdultAuth2(bookmarked ? 312 : 313, info);
        }
    }

    @Override
    public void doBookmarkVOD(SynopsisInfo info, boolean bookmarked) {
        if (vodDetailInfo.contentId.equals(info.contentId) && adultAuthPassed != 0 && Btvmobile.getIsLogin()) {
            setBookmark(info, bookmarked);
        } else {
            zappingPending = true;
            loginAtRequest = Btvmobile.getIsLogin();
            checkAdultAuth2(bookmarked ? 402 : 403, info);
        }
    }

    @Override
    public void doZappingLIVE(Object info) {
        Tracer.d("MediaActivity", "doZappingLIVE()");
        // Defaults to checking adult auth.
        doZappingLIVE(info, true);
    }

    @Override
    public void doZappingLIVE(Object info, boolean checkAdult) {
        Tracer.d("MediaActivity", "doZappingLIVE() isCheckAdult:" + checkAdult);
        // Defaults to a non-TLS start.
        doZappingLIVE(info, checkAdult, false);
    }

    @Override
    public void doZappingLIVE(Object info, boolean checkAdult, boolean isTLS) {
        Tracer.d("MediaActivity", "doZappingLIVE() isCheckAdult:" + checkAdult + ",  playByTLS:" + isTLS);
        zappingPending = true;
        loginAtRequest = Btvmobile.getIsLogin();
        // Hotspot web content is removed before zapping whether or not auth is required.
        fragmentManager.removeHotspotWebFragment(true);

        Tracer.d("MediaActivity", "++ isCheckAdult : " + checkAdult + "");
        Tracer.d("MediaActivity", "++ mIsDirectEntry : " + directEntry + "");
        Tracer.d("MediaActivity", "++ mIsTVModeCheckAdult : " + tvModeCheckAdult + "");
        Tracer.d("MediaActivity", "++ playByTLS : " + isTLS);
        // Any one of the three flags routes through adult auth with a fresh auth type and no live
        // chat.
        if (checkAdult || directEntry || tvModeCheckAdult) {
            currentAuthType = scrambleCode;

            terminateChatting2();
            checkAdultAuth2(301, info);
        } else {
            // Without an auth check, info must be a ChannelInfo or this cast throws.
            startupForLiveService(((ChannelInfo) info).serviceId, isTLS);
        }
    }

    @Override
    public void doZappingVOD(Object synopsisInfo) {
        doZappingVOD(synopsisInfo, false, false);
    }

    @Override
    public void doZappingVOD(Object synopsisInfo, boolean ignoreAdult) {
        // The flag is passed as isStraightPlay, not isCheckAdultPass, so the adult check still
        // runs on this path.
        doZappingVOD(synopsisInfo, false, ignoreAdult);
    }

    @Override
    public void doZappingVOD(Object synopsisInfo, boolean isCheckAdultPass, boolean isStraightPlay) {
        Tracer.d("MediaActivity", "doZappingVOD() isCheckAdultPass:" + isCheckAdultPass + ", isStraightPlay:" + isStraightPlay);
        // A blocked zap returns before any state is changed, so the current content keeps playing
        // undisturbed.
        if (zappingBlocked) {
            return;
        }

        fragmentManager.removeHotspotWebFragment(true);
        terminateChatting2();

        straightPlay = isStraightPlay;
        loginAtRequest = Btvmobile.getIsLogin();
        // Zapping clears the entry menu id so later logic no longer treats playback as a menu
        // entry.
        entryMenuId = null;
        zappingPending = true;

        if (isCheckAdultPass) {
            playContent(synopsisInfo);
        } else {
            currentAuthType = scrambleCode;
            Tracer.d("MediaActivity", "mScrambleCode : " + scrambleCode);
            checkAdultAuth2(400, synopsisInfo);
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
        // As with VOD, the flag lands in isStraightPlay and the adult check still runs; the trace
        // above logs it under that name.
        doZappingCLIP(info, false, ignoreAdult);
    }

    @Override
    public void doZappingCLIP(Object info, boolean isCheckAdultPass, boolean isStraightPlay) {
        Tracer.d("MediaActivity", "doZappingCLIP() isCheckAdultPass:" + isCheckAdultPass + ",  isStraightPlay:" + isStraightPlay);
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
            checkAdultAuth2(500, info);
        }
    }

    @Override
    public void doPurchase(Object info) {
        doPurchase(info, false);
    }

    @Override
    public void doPurchase(Object info, boolean ignoreAdult) {
        Tracer.d("MediaActivity", "doPurchase() " + streamingPlaying);
        if (info instanceof SynopsisInfo) {
            // For a SynopsisInfo, straight play after purchase follows whether streaming is
            // currently playing.
            straightPlay = streamingPlaying;
            doPurchaseVOD(info);
        } else if (info instanceof RatedItem) {
            purchaseRequested = true;
            straightPlay = true;
            // A RatedItem's content id is kept in currentUrl for use after the purchase flow.
            currentUrl = ((RatedItem) info).contentId;
            if (ignoreAdult) {
                doPurchaseVOD(info);
            } else {
                checkAdultAuth2(406, info);
            }
        } else if (info instanceof ChannelInfo) {
            // Types other than these three are ignored.
            startPurchase((ChannelInfo) info);
        }
    }

    public void doPurchaseVOD(Object synopsisInfo) {
        // Null input does nothing; an unrecognised type still opens the purchase page, with a null
        // PURCHASE_ID.
        if (synopsisInfo != null) {
            int serviceType = 2;
            String key = null;
            if (synopsisInfo instanceof SynopsisInfo) {
                key = ((SynopsisInfo) synopsisInfo).contentId;
            } else if (synopsisInfo instanceof RatedItem) {
                key = ((RatedItem) synopsisInfo).contentId;
            } else if (synopsisInfo instanceof String) {
                key = (String) synopsisInfo;
                // A bare String id is sent with service type 3; SynopsisInfo and RatedItem keep
                // type 2.
                serviceType = 3;
            }

            Intent intent = new Intent(this, WebViewPCS_Purchase.class);
            intent.putExtra("TYPE", 10);
            intent.putExtra("PURCHASE_ID", key);
            intent.putExtra("SERVICE_TYPE", serviceType);
            // The purchase result comes back to onActivityResult under request code 111.
            startActivityForResult(intent, 111);
        }
    }
}
