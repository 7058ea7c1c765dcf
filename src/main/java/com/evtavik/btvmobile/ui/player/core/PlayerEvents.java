package com.evtavik.btvmobile.ui.player.core;

/**
 * Events a player front reports to its screen.
 */
public class PlayerEvents {

    public enum PlayerEvent {
        SEEK_INFO
    }
}
