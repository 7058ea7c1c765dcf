/*
 * Defines the intent actions that AudioService and its notification buttons use, plus a helper
 * that sends the service the stop action.
 */
package com.evtavik.btvmobile.ui.player.accesory;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.ui.player.core.AudioService;

/**
 * The actions the background audio player (AudioService) takes, and the call that stops it.
 */
public class PlayerAccessory {

    public static final String ACTION_PLAY = "com.evtavik.btvmobile.ui.player.ACTION_PLAY";
    public static final String ACTION_STOP = "com.evtavik.btvmobile.ui.player.ACTION_STOP";
    public static final String ACTION_SET_VSP = "com.evtavik.btvmobile.ui.player.ACTION_SET_VSP";
    public static final String ACTION_SET_PREVIEW = "com.evtavik.btvmobile.ui.player.ACTION_SET_PREVIEW";

    /**
     * The stop request goes through startService, so it reaches the service's start command even
     * when the service was not running; in that case the service is started only to be stopped.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, AudioService.class);
        intent.setAction(ACTION_STOP);
        context.startService(intent);
    }
}
