/*
 * Declares only signatures, so all behaviour lives in the screen that implements it. The members
 * fall into panel visibility, player state reports, the content now shown for each kind, requests
 * to zap, buy, log in or open a person, and get and set pairs for download and time-shift flags.
 * getMediaFragmentManager returns the FragmentSwitcher, the type that places the panels in their
 * containers.
 */
package com.evtavik.btvmobile.ui.media;

import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.server.content.SynopsisInfo;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.LiveDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;

/**
 * What the player screen offers to the fragments it hosts: the panels it shows, the content it
 * plays and the zapping, purchase, login and download requests they hand to it.
 */
public interface MediaView {
    void showMyOksusu();
    void hideMyOksusu();
    boolean isShowMyOksusu();
    void showLandChannel();
    void hideLandChannel();
    void showLiveDetail();
    void hideLiveDetail();
    boolean isShowLiveDetail();
    boolean isChattingFragmentAlive();
    /**
     * Reports from the player and its popups; each carries only the new state.
     */
    void onPlayerMenuVisibleChanged(boolean playerPopupVisible);
    void onPlayerLockChanged(boolean playerLocked);
    void onPlayerStateChanged(boolean prepared, boolean isDownloadPlayer);
    void audioStateChanged(boolean prepared);
    void prerollStateChanged(boolean prepared);
    boolean isPlayerPlaying();
    boolean isAudioPlaying();
    boolean isPrerollPlaying();
    void popupShowChanged(boolean popupShow);
    /**
     * One getter per content kind (LIVE, VOD, CLIP); the VOD one returns a PlaybackState rather
     * than a detail info type.
     */
    LiveDetailInfo getCurrentLIVEDetailInfo();
    PlaybackState getCurrentVODDetailInfo();
    ClipDetailInfo getCurrentCLIPDetailInfo();
    String getEntryMenuId();
    FragmentSwitcher getMediaFragmentManager();
    DataTypes.ContentType getPlayerType();
    void activateChatting();
    int getBeforeMutedVolume();
    void setBeforeMutedVolume(int volume);
    void onLivePreviewEnd();
    void transformOrientation();
    void doBookmarkLIVE(ChannelInfo info, boolean bookmarked);
    void doBookmarkVOD(SynopsisInfo info, boolean bookmarked);
    /**
     * Each zapping kind comes as overloads whose info parameter is typed Object, so the compiler
     * checks nothing about what is passed; the longer forms add the adult-check and straight-play
     * flags.
     */
    void doZappingLIVE(Object info);
    void doZappingLIVE(Object info, boolean checkAdult);
    void doZappingLIVE(Object info, boolean checkAdult, boolean isTLS);
    void doZappingVOD(Object synopsisInfo);
    void doZappingVOD(Object synopsisInfo, boolean ignoreAdult);
    void doZappingVOD(Object synopsisInfo, boolean isCheckAdultPass, boolean isStraightPlay);
    void doZappingCLIP(Object info);
    void doZappingCLIP(Object info, boolean ignoreAdult);
    void doZappingCLIP(Object info, boolean isCheckAdultPass, boolean isStraightPlay);
    void doPurchase(Object info);
    void doPurchase(Object info, boolean ignoreAdult);
    void doLogin();
    void doWatchNow();
    void doDownloadPlay();
    void doPersonLink(String personId);
    int getAdultAuthPassed();
    MusicPlayer getPlayerInstance();
    boolean getTVMode();
    /**
     * Paired getters and setters for the download item and two boolean flags, held by the
     * implementer for the fragments to read back.
     */
    DownloadItem getDownloadItem();
    void setDownloadItem(DownloadItem downloadItem);
    void setStraightDownloadPlay(boolean bplay);
    boolean getStraightDownloadPlay();
    void setSwapLiveTls(boolean bplay);
    boolean getSwapLiveTls();
}
