package com.evtavik.btvmobile.ui.player.accesory;

/**
 * What the player shows while seeking: the target time and its distance from the start of the seek.
 */
public class SeekInfo {
    public String time01;
    public String time02;
}
