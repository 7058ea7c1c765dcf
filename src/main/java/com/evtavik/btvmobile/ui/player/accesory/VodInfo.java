package com.evtavik.btvmobile.ui.player.accesory;

import java.io.Serializable;

/**
 * The VOD last played, kept for the continue-watching banner: its id, title, rating and the user
 * who played it.
 */
public class VodInfo implements Serializable {
    public String contentID;
    public String title;
    public String rating;
    public String mobileUserNumber;
}
