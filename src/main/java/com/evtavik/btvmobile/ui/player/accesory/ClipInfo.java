package com.evtavik.btvmobile.ui.player.accesory;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The clip the full-screen clip players (vertical and cardboard) play, handed to them in the
 * "CLIP_INFO" extra.
 */
public class ClipInfo implements Serializable {

    /** How the clip is served: a file, an external (API) link or a tag (bookmark) in a VOD. */
    public enum ClipTypeCode {
        FILE, API, TAG
    }

    public String contentID;
    public String title;
    public String channelName;
    public String description;
    public String clipRegistDate;
    public String menuId;
    public ClipTypeCode eClip_typecode;
    public boolean isEros;
    public boolean isPreRoll;
    public ArrayList<String> thumbnailHalfList;
}
