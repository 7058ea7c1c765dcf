/*
 * Plays a single clip through a lazily created StreamingPlayer. A play request resets the player
 * and asks MediaDataManager for streaming info. The loader callback stores that info, narrows the
 * definitions and then runs either a pre-roll ad or startMedia, which prepares the HD or token URL
 * at the last saved position. contentInfo, set through setContentInfo, feeds most decisions: VR
 * handoff, vertical layout, FHD definition, next and previous clips, logging and sharing.
 * setContentInfo should therefore run before a play starts. Progress and completion callbacks
 * drive the next-clip notice, the automatic move to the next clip, last-watch saving and a timed
 * stop after a pause, all of which share one Handler and one tracked bottom bar.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlaybackEventType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.facebook.FacebookLogger;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.media.ContentWeight;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.NxLogParams;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.ClipNotiBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.screen.ClipCoverImageScreen;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.media.vr.VrActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MediaDataManager;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClipController extends AbsController {
    private static final String TAG = "ClipController";

    private String mMediaId;
    /**
     * Mute flag from setMuted. handleMediaPrepared applies it again after each prepare, so a new
     * stream stays silent, and it is also checked before volume is raised.
     */
    private boolean muted;
    /**
     * Last foreground state passed to onMuteChanged. handleMediaStarted takes audio focus only
     * while it is true.
     */
    private boolean inForeground;
    /**
     * Handler on the constructing thread's looper that carries the delayed stop after a pause.
     * Prepare, start, completion and release all clear its queue.
     */
    private Handler handler;
    /**
     * Fetches streaming info and sends last-watch saves. releasePlayer sets it to null.
     */
    private MediaDataManager streamingLoader;
    /**
     * Reset to null at the start of each request. It is set only when a response is ok and its IP
     * is permitted.
     */
    private ResponseNSPCS_002 streamingInfo;
    /**
     * Clip metadata stored by setContentInfo and cleared when startPlayback switches to another
     * content.
     */
    private ResponseNSMXPG_015 contentInfo;
    /**
     * The only bottom bar this controller tracks. removeBottomBar detaches it from the fragment
     * and forgets it.
     */
    private ClipNotiBottomBar bottomBar;
    private ControlPanelView controlPanel;
    /**
     * The holder and surface are kept so that a player created later can be bound to them. If both
     * are set, the holder is used.
     */
    private SurfaceHolder surfaceHolder;
    private Surface surface;
    /**
     * Created on demand by createMediaPlayerIfNeeded. It is nulled on release and before a
     * hand-off to VrActivity.
     */
    private StreamingPlayer mediaPlayer;
    /**
     * When true, VR clips stream in this controller instead of being sent to VrActivity.
     */
    private boolean vrController;

    /**
     * Runs on each progress tick. In normal play it first pauses and shows the completion screen
     * if the controller is no longer started. It then rebuilds the next-clip notice near the end
     * and finally passes the position to the base handler.
     */
    private StreamingPlayer.ProgressListener progressListener = new StreamingPlayer.ProgressListener() {
        @Override
        public void onMediaProgress(StreamingPlayer player, int percentagePosition)
        {
            LogWriter.info(TAG, "onMediaProgress() " + percentagePosition);

            if (Btvmobile.getInstance().isNormalPlay())
            {
                if (!isStarted())
                {
                    mediaPlayer.pause();
                    requestMediaCompleteScreen();
                }
            }

            // The bar is removed on every tick and rebuilt below while the conditions still hold.
            // It therefore disappears once the panel shows or playback leaves the final window.
            removeBottomBar();

            if (Btvmobile.getInstance().isNormalPlay() && hasNextClip() && fragment != null)
            {
                // Example: with a duration of 120000 ms, a position of 116000 ms leaves 4000 ms,
                // which is under 5000, so the notice is built. At 114000 ms the remaining 6000 ms
                // skips it.
                if (getDuration() - getCurrentPosition() < 5000)
                {
                    // 종료 5초 전
                    boolean isSeriesContent = (boolean) MTVUtils.getSharedPreferencesForVirgin(fragment.getContext(), "BOOLEAN_SERIES_PLAYBACK");
                    boolean isShowing = controlPanel != null ? controlPanel.isShown() : false;

                    // The notice is built only when series playback is enabled and the control
                    // panel is hidden, so the two never overlap.
                    if (isSeriesContent && !isShowing)
                    {
                        bottomBar = new ClipNotiBottomBar(getContext());
                        bottomBar.setContentId(contentInfo.content.next_clip.clip_id);
                        bottomBar.setClipNoticeUI(isNextClipFirstEpisode(), getNextClipTitle());

                        ((VideoFragment)fragment).addBottomBarView(bottomBar);
                        // A tap removes the notice and opens the next clip through the same adult
                        // check used by the previous and next controls.
                        bottomBar.setBottombarEventListener(new ClipNotiBottomBar.NextClipNotiListener() {
                            @Override
                            public void onNextClipNotiClickEvent () {
                                removeBottomBar();
                                launchAnotherClipWithAdultCheck(contentInfo.content.next_clip);
                            }
                        });
                    }
                }
            }

            handleMediaProgress(player.getCurrentPosition(), percentagePosition);
        }
    };

    /**
     * The content id goes to the base class and to mMediaId. The Handler made here binds to the
     * calling thread's looper.
     */
    public ClipController(Context context, String contentId, String episodeId) {
        super(context, contentId, episodeId);
        streamingLoader = new MediaDataManager(context);
        mMediaId = contentId;
        handler = new Handler();
    }

    /**
     * Read when playback starts and on play/pause. It decides whether VR clips play here or are
     * handed off.
     */
    public void setVrController(boolean vr) {
        vrController = vr;
    }

    /**
     * Builds the player only once and wires every listener before use. A surface that is already
     * known is bound right away. With a null context nothing is created, so callers check
     * mediaPlayer again afterwards.
     */
    private void createMediaPlayerIfNeeded(Context context) {
        LogWriter.debug(TAG, "createMediaPlayerIfNeeded()");

        if (mediaPlayer == null && context != null) {
            mediaPlayer = new StreamingPlayer(context);
            mediaPlayer.setStateObserver(new StateListener());
            mediaPlayer.setOnInfoListener(new InfoListener());
            mediaPlayer.setOnErrorListener(new ErrorListener());
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener());
            mediaPlayer.setOnMediaProgressListener(progressListener);

            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            } else if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
        }
    }

    /**
     * Always reports definitions as unsupported. startMedia sets the clip's definition itself.
     */
    @Override
    boolean isDefinitionSupported(int definition) {
        return false;
    }

    /**
     * On a switch to another content, the old clip's last-watch entry is saved, the bar is dropped
     * and the saved position is forgotten. The player is reset in both cases.
     */
    @Override
    void startPlayback(String contentId, boolean isAnotherContent)
    {
        LogWriter.debug(TAG, "onMediaIdSetup() " + contentId + ", " + isAnotherContent);

        if (isAnotherContent) {
            // Must run before contentInfo is nulled below, because the save reads the clip id from
            // it.
            requestSaveLastWatch(contentInfo);

            removeBottomBar();

            if (mediaPlayer != null) {
                mediaPlayer.resetLastPlayPosition();
            }

            contentInfo = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void setContentInfo(Object object) {
        LogWriter.debug(TAG, "setContentInfo()");

        if (object == null || !(object instanceof ResponseNSMXPG_015)) {
            return;
        }

        contentInfo = (ResponseNSMXPG_015) object;

        if (contentInfo.content != null) {
            boolean isAdult = ClipUtils.isAdult(contentInfo.content);
            checkKidsLock(isAdult, contentInfo.content.age_cd);
        }
    }

    @Override
    protected void onKidsLockDenied() {
        LogWriter.debug(TAG, "onKidsLockResultFailed()");
        MediaUtil.requestGoBack(getContext());
    }

    @Override
    void setContentInfoWithPanel(Object object, ControlPanelView panel, ViewGroup container) {
        LogWriter.debug(TAG, "setupInitialScreen()");

        if (object == null || !(object instanceof ResponseNSMXPG_015)) {
            LogWriter.error(TAG, "setupInitialScreen() invalid parameter");
            return;
        }

        ResponseNSMXPG_015 clip = (ResponseNSMXPG_015) object;

        if (clip.content == null) {
            LogWriter.error(TAG, "setupInitialScreen() clip.content is null");
            return;
        }

        if (panel != null)
        {
            /* Title */
            panel.setContentName(clip.content.clip_title);
            panel.setShareButtonVisible(!ClipUtils.isAdult(clip.content)); /* Share */
            panel.changeMode(10); /* View mode */

            if (panel.isLocked()) {
                panel.setLocked(true);
            }

            panel.setPlayPauseButtonState(false); /* Pause button */
            panel.setAspectRatioOptionMenuVisible(true); /* Resize option */

            // Stays null when the clip has no linked content id, so the function text is set to
            // null.
            String text = null;

            if (clip.content.id_contents != null)
            {
                text = getContext().getString(R.string.player_menu_bottom_func_clip);
            }

            panel.setFunctionText(text);

            panel.setPopupPlayerIconVisible(true);
            panel.cancelDelayedHide();

            // While blocked, the panel is hidden and no cover image is added.
            if (isBlocked())
            {
                panel.hide(); /* Hide control panel */
            }
            else
            {
                panel.show(); /* Show control panel */

                showCoverImage(clip, container);
            }

            controlPanel = panel;
        }
    }

    @Override
    protected void onViewGroupAttached(ViewGroup container) {
        if (contentInfo != null) {
            showCoverImage(contentInfo, container);
        }
    }

    /**
     * Adds at most one cover per container and none in popup play. VR clips get a VR badge, using
     * the stereoscopic variant when the clip is stereoscopic.
     */
    private void showCoverImage(ResponseNSMXPG_015 clip, ViewGroup container) {
        if (Btvmobile.getInstance() != null && !Btvmobile.getInstance().isPopupPlay() && clip != null && clip.content != null && container != null) {
            // 이미 표지 이미지가 있으면 다시 추가하지 않음
            if (!ClipCoverImageScreen.hasAlreadyCoverImage(container)) {
                ClipCoverImageScreen clipCover = new ClipCoverImageScreen(container.getContext());

                try {
                    container.addView(clipCover);
                } catch (Exception ex) {

                }

                if (ClipUtils.isVR(clip)) {
                    if (ClipUtils.isStereoscopicVR(clip)) {
                        clipCover.setVRStereoscopicIconVisible(true);
                    } else {
                        clipCover.setVRIconVisible(true);
                    }
                }

                // Picks the image as follows. The first thum_info_type entry is used if present:
                // vertical clips request it with zero width and height and the true flag, other
                // clips request it at the container size. Otherwise the first thum_info_half entry
                // is used at the container size. Without either, imageUrl stays null.
                String imageUrl = null;

                if (clip.content.thum_info_type != null && !clip.content.thum_info_type.isEmpty()) {
                    String imageCode = clip.content.thum_info_type.get(0).code;

                    if (ClipUtils.isVertical(clip)) {
                        imageUrl = ImageLoader.makeImageSizeUrl(imageCode, 0, 0, true);
                    } else {
                        imageUrl = ImageLoader.makeImageSizeUrl(imageCode, container.getWidth(), container.getHeight());
                    }
                } else if (clip.content.thum_info_half != null && !clip.content.thum_info_half.isEmpty()) {
                    String imageCode = clip.content.thum_info_half.get(0).code;
                    imageUrl = ImageLoader.makeImageSizeUrl(imageCode, container.getWidth(), container.getHeight());
                }

                // The final URL is the configured image server joined with the path built above.
                AppConfig config = new AppConfig(getContext());
                imageUrl = ImageLoader.makeFullImageUrl(config.get_CONFIG_IMAGE_SERVER(), imageUrl);
                clipCover.setImageUrl(imageUrl);
            }
        }
    }

    @Override
    protected void detachView(ViewGroup container) {
        try {
            ViewGroup parent = (ViewGroup)container.getParent();
            parent.removeView(container);
            container.removeAllViews();
        } catch (Exception ex) {

        }
    }

    @Override
    void attachControlPanelToView(ControlPanelView panel, ViewGroup container) {
        LogWriter.debug(TAG, "setupMediaCompleteScreen()");

        setContentInfoWithPanel(contentInfo, panel, container);
    }

    @Override
    void attachSurfaceHolder(SurfaceHolder holder) {
        LogWriter.debug(TAG, "setDisplay(SurfaceHolder)");

        surfaceHolder = holder;

        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void setDisplay(Surface aSurface)
    {
        LogWriter.debug(TAG, "setDisplay(Surface)");
        surface = aSurface;

        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void startMediaPlayProcedure() {
        LogWriter.debug(TAG, "startMediaPlayProcedure()");

        if (isBlocked()) {
            LogWriter.error(TAG, "startMediaPlayProcedure() blocked!");
            return;
        }

        // A non-VR controller never streams VR clips here. onPlayPauseClick sends those to
        // VrActivity instead.
        if (!vrController && ClipUtils.isVR(contentInfo)) {
            LogWriter.warn(TAG, "startMediaPlayProcedure() isVRContent... ignore this invocation.");
            return;
        }

        stopMedia();

        // The loading request goes out before beginMediaPlayProcedure. Both callback paths call
        // endMediaPlayProcedure, except when they return early because the view is detached.
        requestStreamingInfo();
        beginMediaPlayProcedure();
    }

    @Override
    void stopMedia() {
        LogWriter.debug(TAG, "stopMedia()");

        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void onPlayPauseClick(boolean isShowing)
    {
        LogWriter.debug(TAG, "onPlayPauseClick()");

        if (isBlocked()) {
            LogWriter.error(TAG, "onPlayPauseClick() now blocked.");
            return;
        }

        if (!vrController && ClipUtils.isVR(contentInfo)) {
            if (!Btvmobile.isVRSupported()) {
                MTVUtils.showToast(getContext(), getContext().getString(R.string.vr_not_supported));
                return;
            }

            // The local player is released and nulled, so the next play here builds a new one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            Context context = getContext();
            int orientation = ClipUtils.getVRStereoscopicType(contentInfo);
            context.startActivity(VrActivity.makeLaunchIntent(context, player, contentInfo, null, orientation));
        } else {
            removeBottomBar();

            createMediaPlayerIfNeeded(getContext());

            if (mediaPlayer == null) {
                LogWriter.debug(TAG, "onPlayPauseClick() MediaPlayer is null!");
                return;
            }
            LogWriter.debug(TAG, "onPlayPauseClick() mMediaPlayer.getState() = " + mediaPlayer.getState());

            if (mediaPlayer.getState() < 3) {
                startMediaPlayProcedure();
            } else if (mediaPlayer.isPaused()) {
                // Focus is requested before start. Volume is raised only when not muted, otherwise
                // the muted level stays.
                requestAudioFocus();

                if (!isMuted()) {
                    mediaPlayer.setVolume(1.0F, 1.0F);
                }

                mediaPlayer.start();

                // NX 로그 전송
                sendNXLogForMediaStart();
                sendStreamNXLog(PlaybackEventType.NONE_STREAM_BEGIN, 0, 0, System.currentTimeMillis());
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onPlayPrevClick() {
        LogWriter.debug(TAG, "onPlayPrevClick()");

        if (contentInfo != null && contentInfo.content != null && contentInfo.content.prev_clip != null) {
            launchAnotherClipWithAdultCheck(contentInfo.content.prev_clip);
        }
    }

    @Override
    void pauseMedia() {
        LogWriter.debug(TAG, "onPlayPrevClick()");

        if (contentInfo != null && contentInfo.content != null && contentInfo.content.next_clip != null) {
            launchAnotherClipWithAdultCheck(contentInfo.content.next_clip);
        }
    }

    @Override
    void resumeMedia() {
        LogWriter.debug(TAG, "onFunctionTextClick()");

        if (contentInfo != null && contentInfo.content != null && contentInfo.content.id_contents != null) {
            MediaActivity.LaunchBuilder launchBuilder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", contentInfo.content.id_contents);
            launchBuilder.setAutoPlay(MTVUtils.isLandScape());
            launchBuilder.launch(getContext());
        }
    }

    @Override
    void onSurfaceDestroyed() {
        LogWriter.debug(TAG, "onSurfaceDestroyed()");

        if (mediaPlayer != null) {
            if (mediaPlayer.isPrepared()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.reset(isPrepared());
            }

            mediaPlayer.setDisplay(null);
        }

        surfaceHolder = null;
        surface = null;
    }

    @Override
    void bindControlPanel(ControlPanelView2 panel, ViewGroup container) {
        LogWriter.debug(TAG, "onStop()");

        if (mediaPlayer != null) {
            if (mediaPlayer.isPrepared()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.reset(isPrepared());
            }
        }

        if (!isBlocked()) {
            showCoverImage(contentInfo, container);
        }
    }

    @Override
    public boolean isMediaPrepared() {
        return mediaPlayer != null && mediaPlayer.getState() > 3;
    }

    @Override
    boolean isMediaPlayingOrPrepared() {
        return mediaPlayer != null && mediaPlayer.getState() == 3;
    }

    @Override
    public boolean isMediaPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    @Override
    boolean isPrepared() {
        boolean complete = mediaPlayer != null && mediaPlayer.getState() == 2;
        LogWriter.debug(TAG, "isMediaComplete() " + complete);

        return complete;
    }

    @Override
    boolean isNScreenContent() {
        LogWriter.debug(TAG, "isNScreenContent()");
        return false;
    }

    @Override
    int getPreviewDuration() {
        int duration = MediaUtil.getPreviewTimeInMilliseconds(streamingInfo);
        LogWriter.debug(TAG, "previewTime() " + duration);

        return duration;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getStartTime() {
        return 0;
    }

    @Override
    public long getEndTime() {
        return (long)getDuration();
    }

    @Override
    public void seekTo(int newPosition) {
        seekTo(newPosition, true);
    }

    @Override
    public void seekTo(int newPosition, boolean complete)
    {
        if (mediaPlayer != null)
        {
            if(mediaPlayer.isPrepared()) {
                mediaPlayer.seekTo(newPosition, complete);
            } else {
                startMediaPlayProcedure();
            }
        }
    }

    @Override
    Bundle getAdvertisementParams() {
        ADView.AdRequestBuilder requestBuilder = new ADView.AdRequestBuilder();

        if (ClipUtils.isCjClip(contentInfo)) {
            requestBuilder.placementId(ADView.AdRequestBuilder.PLACEMENT_ID_CJ_CLIP_PRE_ROLL);
        } else {
            requestBuilder.placementId(ADView.AdRequestBuilder.PLACEMENT_ID_VOD_PRE_ROLL);
        }

        String menuId = getEntryMenuId();
        requestBuilder.menuId(menuId);

        if (contentInfo != null && contentInfo.content != null) {
            requestBuilder.contentId(contentInfo.content.clip_id);
            requestBuilder.contentName(contentInfo.content.clip_title);
            requestBuilder.contentGenreName(contentInfo.content.nm_genre);

            if (ClipUtils.isCjClip(contentInfo)) {
                requestBuilder.cjParam(contentInfo.content.ad_link);
            }
        }

        requestBuilder.isFree(true);
        requestBuilder.isPurchased(false);

        // 프리뷰
        if (isPreview()) {
            requestBuilder.startType(ADView.AdRequestBuilder.START_TYPE_PREVIEW_WATCHING);
        } else {
            requestBuilder.startType(ADView.AdRequestBuilder.START_TYPE_NORMAL_WATCHING);
        }

        return requestBuilder.build();
    }

    @Override
    void startAdvertisement() {
        LogWriter.debug(TAG, "onADBegin()");

        if (isMediaPrepared()) {
            LogWriter.debug(TAG, "onADBegin() mMediaPlayer.pause()");
            mediaPlayer.pause();
        }
    }

    @Override
    boolean onAdvertisementFinished(int adResult, boolean adResponse, int adItems, ADView advertisement) {
        LogWriter.debug(TAG, "onADFinished() " + adResult + ", " + adResponse + ", " + adItems);

        boolean isMediaNeeded = adResponse && (mediaPlayer == null || mediaPlayer.getState() != 2);

        if (isMediaNeeded) {
            startMedia();
        }

        return isMediaNeeded;
    }

    @Override
    void releasePlayer() {
        LogWriter.debug(TAG, "onDestroy()");

        removeBottomBar();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPrepared() && !mediaPlayer.isPaused()) {
                requestSaveLastWatch(contentInfo);
            }

            mediaPlayer.release();
            mediaPlayer = null;
        }

        surfaceHolder = null;
        surface = null;
        streamingLoader = null;
        controlPanel = null;
    }

    @Override
    boolean isPlayerReady() {
        LogWriter.debug(TAG, "onBackPress()");
        if (ClipUtils.isVertical(contentInfo)) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                requestMediaCompleteScreen();
            }
        }

        return false;
    }

    @Override
    void setMuted(boolean isMuted) {
        muted = isMuted;

        if (mediaPlayer != null)
        {
            float value = isMuted ? 0.0F : 1.0F;
            mediaPlayer.setVolume(value, value);
        }
    }

    @Override
    boolean isSeekable() {
        return muted;
    }

    @Override
    void onAccessoryStateChanged(boolean isConnected, boolean isTabletWithNoAudio) {
        if (mediaPlayer != null && !isTabletWithNoAudio && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    void fillStreamLogInfo(PlaybackEventType eventType, NxLogParams nxLogParams) {
        LogWriter.debug(TAG, "prepareNXLogParams() " + eventType);

        nxLogParams.contentInfo = contentInfo != null ? contentInfo.content : null;
        nxLogParams.playPosition = Math.round(getCurrentPosition() / (1000.0f * 60));
        nxLogParams.streamBandwidth = mediaPlayer != null ? mediaPlayer.getStreamBandwidth() : 0;
        nxLogParams.downloadBandwidth = mediaPlayer != null ? mediaPlayer.getDownloadBandwidth() : 0;
        nxLogParams.bufferOccupied = mediaPlayer != null ? mediaPlayer.getBufferOccupied() : 0;
        nxLogParams.bufferSize = mediaPlayer != null ? mediaPlayer.getBufferSize() : 0;

        if (contentInfo != null && contentInfo.content != null) {
            nxLogParams.extraTypeCode = contentInfo.content.extr_typ_cd;
            nxLogParams.extraContentId = contentInfo.content.extr_cnts_id;
        }

        nxLogParams.ePlayWeight = isPreview() ? ProductGroup.CLIP_PREVIEW : ProductGroup.CLIP;

        if (eventListener != null && eventListener.isDexModeCheck()) {
            nxLogParams.specialFeature = "D";
        }
    }

    @Override
    protected boolean isVrContent() {
        return ClipUtils.isVR(contentInfo);
    }

    @Override
    public String getMediaTitle() {
        String title = "";
        if (contentInfo != null && contentInfo.content != null && contentInfo.content.clip_title != null) {
            title = contentInfo.content.clip_title;
        }

        LogWriter.debug(TAG, "getMediaTitle() " + title);
        return title;
    }

    @Override
    void stopPlayerUpdates() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();

            requestPlayPauseUi();
        }
    }

    @Override
    ContentWeight getPlayingInfo() {
        ContentWeight object = new ContentWeight();
        object.contentId = getMediaId();
        object.weight = isPreview() ? ProductGroup.CLIP_PREVIEW : ProductGroup.CLIP;

        return object;
    }

    @Override
    public SnsShareDto getSnsShareDto() {
        LogWriter.debug(TAG, "getSnsShareDto()");

        if (contentInfo == null || contentInfo.content == null) {
            LogWriter.error(TAG, "getSnsShareDto() mContentInfo instance is null!");
            return null;
        }

        if (settingsStore == null) {
            return null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.pause();

            requestPlayPauseUi();
        }

        ServiceCategory category = ServiceCategory.CLIP;
        TrackingScreen trackingScreen = isPreview() ? TrackingScreen.PREVIEW_CLIP : TrackingScreen.PLAY_CLIP;

        String title = contentInfo.content.clip_title + " - " + contentInfo.content.clip_chnl_nm;
        String story = contentInfo.content.story;
        String contentId = contentInfo.content.clip_id;

        String imageSrc = "";

        if (contentInfo.content.thum_info_half != null && !contentInfo.content.thum_info_half.isEmpty()) {
            String imageCode = contentInfo.content.thum_info_half.get(0).code;
            imageSrc = ImageLoader.makeFullImageUrl(settingsStore.get_CONFIG_SHARE_IMAGE_SERVER(), imageCode);
        }

        // The horizontal flag comes from the clip's image type code, while the orientation flag
        // passed first is the inverse of MTVUtils.isLandScape.
        boolean isHorizontal = !ClipUtils.isVertical(contentInfo.content.clip_img_typ_cd);
        boolean isLandScape = !MTVUtils.isLandScape();

        return new SnsShareDto(isLandScape, contentId, contentId, category, title, story, imageSrc, trackingScreen, isHorizontal);
    }

    @Override
    void attachControlPanel(ControlPanelView panel) {
        controlPanel = panel;
    }

    @Override
    public int getVideoWidth()
    {
        int width = mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
        LogWriter.debug(TAG, "getVideoWidth() " + width);

        return width;
    }

    @Override
    public int getVideoHeight()
    {
        int height = mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
        LogWriter.debug(TAG, "getVideoHeight() " + height);

        return height;
    }

    @Override
    protected void onAudioFocusGained() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(1.0F, 1.0F);
        }
    }

    @Override
    protected void onAudioFocusLostTransient() {
        LogWriter.debug(TAG, "onAudioFocusLossTransient()");

        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.0F, 0.0F);
        }
    }

    @Override
    protected void onAudioFocusLost() {
        LogWriter.debug(TAG, "onAudioFocusLoss()");

        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.0F, 0.0F);
        }
    }

    @Override
    int getPlayerState() {
        return 100;
    }

    @Override
    Message getProgressMessage() {
        return null;
    }

    @Override
    void onDefinitionSelected(int definition, boolean startImmediately) {
        LogWriter.debug(TAG, "onDefinitionSelected() " + definition);

        if (streamingInfo == null) {
            LogWriter.error(TAG, "onDefinitionSelected() mStreamingInfo is null!");
            return;
        }

        String definitionUrl = null;

        definitionUrl = streamingInfo.cnt_url_hd;

        if (TextUtils.isEmpty(definitionUrl)) {
            LogWriter.error(TAG, "onDefinitionSelected() definitionUrl is null!");
            return;
        }

        if (startImmediately) {
            startMediaWithUrl(definitionUrl);
        }
    }

    @Override
    protected void handleMediaPrepared(int type, String mediaKey, long time) {
        super.handleMediaPrepared(type, mediaKey, time);
        LogWriter.debug(TAG, "onMediaPrepared() " + mediaPlayer.getCurrentPosition());

        handler.removeCallbacksAndMessages(null);
        mediaPlayer.start();
        if (muted) {
            mediaPlayer.setVolume(0.0F, 0.0F);
        }

        if (controlPanel != null) {
            controlPanel.setupSeriesUI(hasNextClip() ? View.VISIBLE : View.GONE);
        }

        FacebookLogger.getInstance(getContext()).sendViewedContentClip(getMediaId(), 0);
    }

    @Override
    protected void handleMediaStarted() {
        LogWriter.debug(TAG, "onMediaStarted()");
        handler.removeCallbacksAndMessages(null);
        super.handleMediaStarted();

        if (inForeground && !isMultiViewMode() && !muted && isMediaPlaying()) {
            requestAudioFocus();

            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1.0F, 1.0F);
            }
        }
    }

    @Override
    protected void handleMediaSeekComplete(int position, int percentagePosition) {
        if (isMediaPrepared()) {
            mediaPlayer.start();
        }

        super.handleMediaSeekComplete(position, percentagePosition);
    }

    @Override
    protected void handleMediaPaused() {
        LogWriter.debug(TAG, "onMediaPaused()");

        requestSaveLastWatch(contentInfo);

        // 일시정지 후 5분이 지나면 자동으로 정지
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopMedia();
            }
        }, 300000L);

        super.handleMediaPaused();
    }

    @Override
    protected void handleMediaComplete(String aMediaKey) {
        LogWriter.debug(TAG, "onMediaComplete()");

        requestSaveLastWatch(contentInfo);
        saveLastPlayPosition(-1);
        handler.removeCallbacksAndMessages(null);

        // Ad request requeired..
        adRequestNeeded = true;
        mediaPlayer.reset(true);

        Context context = getContext();
        boolean isSeriesContent = (boolean) MTVUtils.getSharedPreferencesForVirgin(context, "BOOLEAN_SERIES_PLAYBACK");

        removeBottomBar();

        // Worked out first, but the recommendation is only shown after super.handleMediaComplete,
        // and only in landscape outside VR.
        boolean requestOkISuStar = getOrientation() == Configuration.ORIENTATION_LANDSCAPE && !vrController;
        boolean showOksusuRecommend = false;

        if (Btvmobile.getInstance().isNormalPlay()) {
            if (!vrController && contentInfo != null && isSeriesContent && hasNextClip()) {
                // 다음 클립이 있을 경우 이어봤을 때
                if (!isImeShown() && !isImePopupShown()) {
                    launchAnotherClipWithAdultCheck(contentInfo.content.next_clip);
                } else {
                    // While the keyboard is up the next clip is not launched, and only the
                    // recommendation may show.
                    showOksusuRecommend = requestOkISuStar;
                }
            } else {
                if (ClipUtils.isVertical(contentInfo)) {
                    MediaUtil.requestVideoResizing(getContext(), false);
                } else if (contentInfo != null && contentInfo.content != null) {
                    showClipInfoBar(isSeriesContent);
                }
                showOksusuRecommend = requestOkISuStar;
            }
        }

        super.handleMediaComplete(aMediaKey);

        if (showOksusuRecommend) {
            MediaUtil.requestShowOksusuRecommend(context);
        }
    }

    private boolean hasNextClip() {
        // Vertical clips never count as having a next clip. This also keeps the series controls
        // and the end notice off for them.
        return contentInfo != null && contentInfo.content != null &&
                contentInfo.content.next_clip != null && !ClipUtils.isVertical(contentInfo);
    }

    private void requestStreamingInfo() {
        // Clears streamingInfo, shows loading and asks for clip streaming info. A success arriving
        // after the view detaches is ignored unless in floating play, and a failure arriving after
        // detach is ignored. With a permitted IP the response is stored, definitions are set and
        // the ad or video starts. Otherwise an overseas-IP dialog or a popup-service error is
        // shown.
        LogWriter.debug(TAG, "requestStreamingInfo()");

        showLoading();
        streamingInfo = null;

        streamingLoader.requestStreamingInfo("clip", getMediaId(), false, new DataLoader<ResponseNSPCS_002>() {
            @Override
            public void onDataChanged(ResponseNSPCS_002 response) {
                LogWriter.debug(TAG, "requestStreamingInfo::onDataChanged()");

                if (!isViewAttached() && !Btvmobile.getInstance().isFloatingPlay()) {
                    LogWriter.debug(TAG, "requestStreamingInfo::onDataChanged() host fragment is detached");
                    return;
                }

                hideLoading();

                if (response == null || !response.isOk()) {
                    LogWriter.error(TAG, "requestStreamingInfo::onDataChanged() response is null or not ok.");
                    endMediaPlayProcedure();
                    return;
                }

                if (response.isPermissionedIP()) {
                    streamingInfo = response;

                    List<Integer> definitions = MediaUtil.findAvailableDefinitions(response);

                    // FHD 클립이면 FHD 화질만 사용
                    if (ClipUtils.isFHDClip(contentInfo) && definitions != null && !definitions.isEmpty()) {
                        definitions.clear();
                        definitions.add(3);
                    }

                    setSupportedDefinitions(definitions);

                    startAdvertisementOrVideo();
                } else {
                    // In floating play the popup service reports the IP error instead of a dialog.
                    if (Btvmobile.getInstance() != null && Btvmobile.getInstance().isFloatingPlay()) {
                        handleServiceError(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_IP_PERMISSION);
                    } else {
                        DefaultDialogOptions options = new DefaultDialogOptions(getContext(), 1001);
                        options.setMessage(R.string.overseas_ip_blocking);
                        DialogBuilder.makeDialog(options).show();
                    }

                    endMediaPlayProcedure();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.error(TAG, "requestStreamingInfo:onDataChangeFailed()");

                if (!isViewAttached()) {
                    LogWriter.debug(TAG, "requestStreamingInfo::onDataChangeFailed() host fragment is detached");
                    return;
                }

                if (e != null && e.getMessage() != null)
                {
                    LogWriter.error(TAG, "requestStreamingInfo:onDataChangeFailed() " + e.getMessage());
                }

                // Loading is hidden before the error-report dialog with the loader's message code,
                // and then the procedure ends.
                hideLoading();
                showErrorReportDialog(R.string.player_error_otp, e.getErrMsgCode());
                endMediaPlayProcedure();
            }
        });
    }

    @Override
    String getContentType() {
        String contentType = null;

        Context context = getContext();
        if (context != null && isPreview()) {
            contentType = streamingInfo.preview_time +
                    context.getString(R.string.player_type10_info_buy);
        }

        return contentType;
    }

    @Override
    String getMediaKey() {
        String mediaKey = null;

        Context context = getContext();
        if (context != null && isPreview()) {
            mediaKey = context.getString(R.string.player_expired_preview);
        }

        return mediaKey;
    }

    @Override
    protected void onMuteChanged(boolean isForeground) {
        inForeground = isForeground;

        if (isForeground && !isMultiViewMode() && !muted && isMediaPlaying()) {
            requestAudioFocus();

            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1.0F, 1.0F);
            }
        }

        super.onMuteChanged(isForeground);
    }

    @Override
    boolean isLiveContent() {
        return false;
    }

    @Override
    void setPopupMode(boolean isPopupMode) {

    }

    @Override
    void applyOrientation() {

    }

    @Override
    void setControlPanelTitle(ControlPanelView panel, String title) {

    }

    private void startAdvertisementOrVideo() {
        // Runs the ad first when the base class says one is needed, otherwise starts the video
        // directly.
        LogWriter.debug(TAG, "startAdvertisementOrVideo()");

        if (isAdRequestNeeded()) {
            requestStartAdvertisement();
        } else {
            startMedia();
        }
    }

    private void startMedia()
    {
        LogWriter.debug(TAG, "startMedia()");

        if (controlPanel != null) {
            String text = null;

            if (contentInfo != null && contentInfo.content != null && contentInfo.content.id_contents != null)
            {
                text = controlPanel.getContext().getString(R.string.player_menu_bottom_func_clip);
            }

            controlPanel.setFunctionText(text);

            // 세로 클립이면 버튼을 제거한다.
            if (ClipUtils.isVertical(contentInfo)) {
                controlPanel.setPopupPlayerIconVisible(false);
                MediaUtil.requestVideoResizing(getContext(), true);
                onPortraitFullVideo();
            }
        }

        if (streamingInfo != null) {
            if (ClipUtils.isFHDClip(contentInfo)) {
                setDefinition(3);
            } else {
                setDefinition(2);
            }

            startMediaWithUrl(streamingInfo.cnt_url_hd);
        }

        endMediaPlayProcedure();
    }

    private void startMediaWithUrl(String url)
    {
        LogWriter.debug(TAG, "startMedia() " + url);

        Context context = getContext();
        createMediaPlayerIfNeeded(context);

        StreamingPlayer.Builder builder = new StreamingPlayer.Builder();
        // AES is on by default. Only the token path below turns it off.
        builder.useAESEncryption(true);

        if (mediaPlayer == null || mediaPlayer.isReleased()) {
            LogWriter.error(TAG, "startMedia() MediaPlayer is null or released");
            return;
        }

        if (contentInfo != null && contentInfo.content != null && !TextUtils.isEmpty(contentInfo.content.extr_typ_cd)) {
            if (streamingInfo.cp_token_url == null) {
                String extraCode = contentInfo.content.extr_typ_cd;
                LogWriter.debug(TAG, "extr_typ_cd : " + extraCode);
            }
            url = streamingInfo.cp_token_url;
            builder.useAESEncryption(false);
        }

        if (url == null) {
            if (Btvmobile.getInstance() != null && Btvmobile.getInstance().isFloatingPlay()) {
                handleServiceError(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_ETC_ERROR);
            } else {
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1020);
                options.setMessage(R.string.EXCEPTION_ERROR_ETC);
                options.setSubMessage(167);
                DialogBuilder.makeDialog(options).show();
            }

            return;
        }

        // The player is reset only after the URL checks pass, so a failed check leaves the current
        // stream as it was.
        mediaPlayer.reset();

        Map<String, String> hint = new HashMap<>();

        if (contentInfo != null && contentInfo.content != null) {
            // The header value joins "V", the clip id and the title with commas, for example "V,
            // 123, Title".
            String headerValue = "V, " + contentInfo.content.clip_id + ", " + contentInfo.content.clip_title;
            LogWriter.debug(TAG, "startMedia() streaming header value : " + headerValue);
            hint.put("x-ids-cinfo", headerValue);
        }

        mediaPlayer.setDataSource(context, Uri.parse(url), hint);

        int lastPlayPosition = getLastPlayPosition();
        // A saved position of zero or below is passed as -1. For example, 0 becomes -1, while
        // 45000 is passed unchanged.
        if (lastPlayPosition <= 0) {
            lastPlayPosition = -1;
        }

        mediaPlayer.prepareAsync(lastPlayPosition, builder.build());

        if (!isMultiViewMode()) {
            requestAudioFocus();
        }

        sendNXLogForMediaStart();
    }

    private boolean isNextClipFirstEpisode() {
        // True only when a next clip exists and its yn_first flag reads as an uppercase Y.
        return contentInfo != null && contentInfo.content != null &&
                contentInfo.content.next_clip != null && CommonHelper.getBooleanUppercaseYN(contentInfo.content.next_clip.yn_first);
    }

    private String getNextClipTitle() {
        // Returns an empty string when there is no next clip.
        String clipTitle = "";

        if (contentInfo != null && contentInfo.content != null && contentInfo.content.next_clip != null) {
            clipTitle = contentInfo.content.next_clip.clip_title;
        }

        return clipTitle;
    }

    private void removeBottomBar() {
        // Does nothing when no bar is tracked or no fragment exists, so the progress listener can
        // call it on every tick.
        if (fragment != null && bottomBar != null) {
            ((VideoFragment)fragment).removeBottomBarView(bottomBar);
            bottomBar = null;
        }
    }

    private void showClipInfoBar(boolean isSeriesContent) {
        // The clip counts as adult from yn_adult or an age code of 19, compared ignoring case. The
        // bar is added only for non-series playback, and the linked content id is set on it only
        // in landscape.
        if (fragment == null || contentInfo.content == null) {
            return;
        }

        String title = contentInfo.content.clip_chnl_nm;
        String subTitle = contentInfo.content.clip_title;
        boolean isAdultContent = false;

        if (CommonHelper.getBooleanUppercaseYN(contentInfo.content.yn_adult) || (contentInfo.content.age_cd != null && contentInfo.content.age_cd.equalsIgnoreCase("19"))) {
            isAdultContent = true;
        }

        if (!isSeriesContent) {
            bottomBar = new ClipNotiBottomBar(getContext());

            if (contentInfo.content.id_contents != null && contentInfo.content.id_contents != null && MTVUtils.isLandScape()) {
                bottomBar.setContentId(contentInfo.content.id_contents);
            }

            bottomBar.setClipInfoUI(isAdultContent, title, subTitle);

            ((VideoFragment)fragment).addBottomBarView(bottomBar);
        }
    }

    private void launchAnotherClipWithAdultCheck(final ResponseNSMXPG_015.Clip clip) {
        // When the kids lock was skipped, the clip launches as passed. Otherwise AdultChecker
        // runs: a result of 0 launches at once with the passed flag false, while other results
        // wait for the listener, which launches only on a pass.
        LogWriter.debug(TAG, "launchAnotherClipWithAdultCheck()");

        Context context = getContext();
        if (context != null && clip != null) {
            if (kidsLockSkipped) {
                launchAnotherClip(clip, true);
            } else {
                AdultChecker adultChecker = new AdultChecker(context);
                int result = adultChecker.startAdultCheck(ClipUtils.isAdult(clip.adlt_cd), clip.age_cd, clip, new AdultChecker.KidsLockListener() {
                    @Override
                    public void onKidsLockResult(Object obj, boolean isPassed) {
                        LogWriter.debug(TAG, "launchAnotherClipWithAdultCheck::onKidsLockResult() " + isPassed);

                        if (isPassed) {
                            launchAnotherClip((ResponseNSMXPG_015.Clip)obj, true);
                        }
                    }
                });

                // 인증이 필요 없으면 바로 실행
                if (result == 0) {
                    launchAnotherClip(clip, false);
                }
            }
        } else {
            LogWriter.error(TAG, "launchAnotherClipWithAdultCheck() context or clip is null");
        }
    }

    private void launchAnotherClip(ResponseNSMXPG_015.Clip clip, boolean isKidsLockPassed) {
        // Sets the analytics start point from the orientation. It then opens the clip in
        // MediaActivity with auto-play, leaves the current screen out of the back stack and passes
        // the kids-lock skip flag through.
        LogWriter.debug(TAG, "launchAnotherClip()");

        if (MTVUtils.isLandScape()) {
            AppLogger.setStartPoint("BM_" + TrackingScreen.HOME_TV.getCode());
        } else {
            AppLogger.setStartPoint("BM_" + TrackingScreen.CLIP_SYNOPSIS.getCode());
        }

        MediaActivity.LaunchBuilder launchBuilder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", clip.clip_id);
        launchBuilder.setSkipKidsLockCheck(isKidsLockPassed);
        launchBuilder.setAutoPlay(true);
        launchBuilder.exceptBackStack(true);
        launchBuilder.launch(getContext());
    }

    private void sendNXLogForMediaStart() {
        // Needs contentInfo. It logs the play or preview screen with an empty genre list, the
        // clip's extra type code and its channel id.
        LogWriter.debug(TAG, "sendNXLogForMediaStart()");
        if (contentInfo == null || contentInfo.content == null) {
            return;
        }

        TrackingScreen trackingScreen = isPreview() ? TrackingScreen.PREVIEW_CLIP : TrackingScreen.PLAY_CLIP;

        AppLogger.logging(getContext(), trackingScreen, getMediaId(), new ArrayList<GenreCode>(), true, false, contentInfo.content.extr_typ_cd, null, contentInfo.content.channel_id, null, null);
    }

    private void requestSaveLastWatch(ResponseNSMXPG_015 clip) {
        // Sends the save only for logged-in users with clip content, using type "CLIP" and the
        // clip id. Pause, completion, content switch and release all route through here.
        LogWriter.debug(TAG, "requestSaveLastWatch()");

        if (Btvmobile.getIsLogin() && clip != null && clip.content != null) {
            String contentId = clip.content.clip_id;
            streamingLoader.requestSaveLastPlayPosition("CLIP", contentId, null, 0);
        } else {
            LogWriter.debug(TAG, "requestSaveLastWatch() ignore this invocation because the condition is not met.");
        }
    }
}
