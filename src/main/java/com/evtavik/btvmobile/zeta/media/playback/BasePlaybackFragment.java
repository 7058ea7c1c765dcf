/*
 * Declares the contract a playback fragment fulfils for the media screen that hosts it. It covers
 * callbacks for window focus, system UI visibility, rotation, back and key events. It also
 * receives EPG, content, purchase and live baseball data, answers queries about playback, control
 * panel, time-shift and multi-view state, and takes commands to start or stop popup and floating
 * players. Only togglePortraitUWVMode has a body, an empty default; every other method is abstract
 * and must be implemented by a subclass.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;

import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;

import java.util.List;

public abstract class BasePlaybackFragment extends Fragment {

    /**
     * Fragment has no window-focus callback of its own, so this runs only when other code, such as
     * the host activity, forwards the event.
     */
    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract SnsShareDto getSnsShareDto();

    public abstract void onEpgUpdateComplete(boolean updateSuccess);

    public abstract boolean isVerticalClip();

    public abstract boolean isTimeShiftMode();

    public abstract boolean isMeaninglessRect(Rect rect);

    public abstract void onMediaChanged(MediaParams mediaParams);

    public abstract void notifyMediaAccessoryState();

    public abstract void stopPopupPlayer(boolean appFinished, boolean boxOffApp);

    public abstract void onSystemUiVisibilityChange(int visibility);

    public abstract void onPopupPlayerStop();

    public abstract boolean isControlPanelShown();

    /**
     * Like onKeyDown below, this is not a Fragment framework callback; it runs only when code
     * outside the fragment invokes it.
     */
    public abstract boolean onBackPressed();

    public abstract void onRotationChanged(int rotation);

    /**
     * This overload of the no-argument notifyMediaAccessoryState passes the popup and floating
     * availability in as arguments.
     */
    public abstract void notifyMediaAccessoryState(boolean canPlayPopup, boolean canPlayFloat);

    public abstract boolean toggleTimeShiftMode(boolean timeout);

    public abstract void onMediaActivityExtendStateChanged(boolean extendOpenState, MediaParams mediaParams);

    public abstract void checkPopupWindowPermission();

    public abstract void setupChattingButton(boolean canUseChatting);

    public abstract void startPopupPlayer(Context context);

    public abstract void startFloatingPlayer(Context context);

    /**
     * This overload adds a choice of connecting animation; the one-argument form leaves that
     * choice to the subclass.
     */
    public abstract void startFloatingPlayer(Context context, boolean useConnectingAnimation);

    public abstract void setupUWVMode(boolean useUWVMode);

    public abstract boolean isMediaPlaying();

    public abstract void requestInitializeScale();

    public abstract void setupContentInfo(Object contentInfo);

    public abstract void setupContentPurchaseInfo(ResponseNSPCS_013 responseNSPCS013);

    public abstract boolean isMultiViewMode();

    public abstract void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData currentPlayData, TeamScore awayTeamScore, TeamScore homeTeamScore);

    public abstract void notifyKBOHomeStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumItemList);

    public abstract void notifyKBOEachStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumItemList);

    public abstract void setActivityUiShown(boolean isShow);

    public abstract boolean isPortraitFullVideo();

    public abstract void setPortraitFullVideo(boolean isPortraitFullVideo);

    public abstract boolean hideControlPanelWithDefaultDelayed();

    public abstract void hideControlPanel();

    /**
     * Concrete no-op, so a subclass overrides it only if it supports this mode; on any other
     * subclass the call does nothing.
     */
    public void togglePortraitUWVMode() {}

    public abstract void setBackupBackStack(List<Intent> backupBackStack);

    public abstract boolean onKeyDown(int keyCode);

    public abstract int get5GXMaxUiVisibility();

    public abstract int getKidsLockCheckResult();

    public abstract boolean isTutorialIfNeeded();

    public abstract void onShowOksusuRecommedState(boolean isShow);

    public abstract void setZOrderMediaOverlay(boolean isMediaOverlay);

    public abstract void setZOrderOnTop(boolean isOnTop);
}
