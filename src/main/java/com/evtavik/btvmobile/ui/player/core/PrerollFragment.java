package com.evtavik.btvmobile.ui.player.core;

import android.app.Fragment;

import com.evtavik.btvmobile.ui.player.front.FrontFragment;

/**
 * The cardboard clip screen's pre-roll. The ad SDK is not had, so no ad plays: once shown, the
 * pre-roll is over and the front goes on.
 */
public class PrerollFragment extends Fragment {

    private FrontFragment fragment;

    public void setFragment(FrontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragment != null) fragment.onPreRollComplete();
    }
}
