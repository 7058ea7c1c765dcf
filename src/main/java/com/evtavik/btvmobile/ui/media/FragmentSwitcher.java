package com.evtavik.btvmobile.ui.media;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.ui.media.chat.ChattingFragment;
import com.evtavik.btvmobile.ui.media.live.HotspotWebFragment;
import com.evtavik.btvmobile.ui.media.live.LiveDetailFragment;
import com.evtavik.btvmobile.ui.media.mybrand.LandMyBrandFragment;
import com.evtavik.btvmobile.ui.media.synopsis.SynopsisFragment;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontFragment;

/**
 * The fragments of the older player host (MediaActivity) in its containers: the player front, the
 * portrait panel under it (the synopsis), the landscape panels on the right (my brand, live
 * detail), the hotspot web page and the chatting window. The older channel-list and offline
 * panels are in no file, so asking for them leaves their container empty.
 */
public class FragmentSwitcher {

    public enum FragmentType {
        FRAGMENT_CHANNEL, FRAGMENT_OFFLINE, FRAGMENT_SYNOPSIS
    }

    private static final String TAG_PLAYER = "TAG_FRAGMENT_PLAYER";
    private static final String TAG_PORT = "TAG_FRAGMENT_PORT";
    private static final String TAG_LAND_MY_OKSUSU = "TAG_FRAGMENT_LAND_MY_OKSUSU";
    private static final String TAG_LAND_CHANNEL = "TAG_FRAGMENT_LAND_CHANNEL";
    private static final String TAG_LIVE_DETAIL = "TAG_FRAGMENT_LIVE_DETAIL";
    private static final String TAG_HOTSPOT = "TAG_FRAGMENT_HOTSPOT";
    private static final String TAG_CHATTING = "TAG_FRAGMENT_CHATTING";

    private final MediaActivity activity;
    private HotspotWebFragment hotspotFragment;

    public FragmentSwitcher(MediaActivity activity) {
        this.activity = activity;
    }

    private FragmentManager manager() {
        return activity.getSupportFragmentManager();
    }

    private Fragment find(String tag) {
        return manager().findFragmentByTag(tag);
    }

    private void replace(int containerId, Fragment fragment, String tag) {
        manager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    private void remove(String tag) {
        Fragment fragment = find(tag);
        if (fragment != null) manager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** Puts up a new player front unless one is up and no reset is asked; true when it did. */
    public boolean setPlayerFragment(DataTypes.ContentType type, boolean isReset) {
        if (find(TAG_PLAYER) != null && !isReset) return false;
        replace(R.id.media_player_layout, new PlayerFrontFragment(), TAG_PLAYER);
        return true;
    }

    /** The player front stops the content that is being left. */
    public void sendWatchInfo() {
        Fragment front = find(TAG_PLAYER);
        if (front instanceof PlayerFrontFragment) ((PlayerFrontFragment) front).stopPlayer();
    }

    public void changePortFragment(FragmentType type) {
        changePortFragment(type, false);
    }

    public void changePortFragment(FragmentType type, boolean refresh) {
        if (type == FragmentType.FRAGMENT_SYNOPSIS) {
            replace(R.id.media_port_bottom_layout, new SynopsisFragment(), TAG_PORT);
        } else {
            removePortFragment();
        }
    }

    public void removePortFragment() {
        remove(TAG_PORT);
    }

    /** After a turn the portrait panel follows the orientation: gone in landscape. */
    public void changeFragment(DataTypes.ContentType type, int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            removePortFragment();
        } else {
            changePortFragment(type == DataTypes.ContentType.LIVE ? FragmentType.FRAGMENT_CHANNEL
                    : type == DataTypes.ContentType.OFFLINE ? FragmentType.FRAGMENT_OFFLINE : FragmentType.FRAGMENT_SYNOPSIS);
        }
    }

    public void showLandMyOksusuFragment() {
        replace(R.id.media_land_mybrand_layout, new LandMyBrandFragment(), TAG_LAND_MY_OKSUSU);
    }

    public void removeLandMyOksusuFragment() {
        remove(TAG_LAND_MY_OKSUSU);
    }

    /** The older landscape channel list is in no file: nothing is put up. */
    public void showLandChannelFragment() {
    }

    public void removeLandChannelFragment() {
        remove(TAG_LAND_CHANNEL);
    }

    public boolean isExistLiveFragment() {
        return find(TAG_LIVE_DETAIL) != null;
    }

    public void showLiveDetailFragment() {
        replace(R.id.media_land_channel_layout, new LiveDetailFragment(), TAG_LIVE_DETAIL);
    }

    public void removeLiveDetailFragment() {
        remove(TAG_LIVE_DETAIL);
    }

    public void createHotspotWebFragment(String url) {
        hotspotFragment = new HotspotWebFragment();
        hotspotFragment.setUrl(url);
    }

    public void showHotspotWebFragment(String url) {
        if (hotspotFragment == null) createHotspotWebFragment(url);
        replace(R.id.media_player_wrapper_layout, hotspotFragment, TAG_HOTSPOT);
    }

    public void removeHotspotWebFragment(boolean release) {
        remove(TAG_HOTSPOT);
        if (release) hotspotFragment = null;
    }

    public void showChattingFragment(ChattingFragment.ChattingFragmentParams params, boolean landscape,
                                     ChattingFragment.OnRequestCloseListener listener) {
        ChattingFragment fragment = ChattingFragment.create(params);
        fragment.setOnRequestCloseListener(listener);
        replace(landscape ? R.id.media_land_channel_layout : R.id.media_port_bottom_layout, fragment, TAG_CHATTING);
    }

    public boolean isChattingFragmentAlive() {
        return find(TAG_CHATTING) != null;
    }

    public void removeChattingFragment() {
        remove(TAG_CHATTING);
    }
}
