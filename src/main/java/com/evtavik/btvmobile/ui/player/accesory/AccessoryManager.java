package com.evtavik.btvmobile.ui.player.accesory;

import android.content.Context;

import com.evtavik.btvmobile.ui.player.core.MusicPlayer;

/**
 * Readies the older players at the intro: the player library with its defaults.
 */
public class AccessoryManager {

    public static void initialization(Context context) {
        MusicPlayer.loadLibraryWithDefaultConfigurations(context);
    }
}
