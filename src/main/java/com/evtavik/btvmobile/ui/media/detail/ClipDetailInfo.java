package com.evtavik.btvmobile.ui.media.detail;

import com.evtavik.btvmobile.server.content.ClipInfo;
import com.evtavik.btvmobile.server.content.SynopsisInfo;
import com.evtavik.btvmobile.server.metadata.ClipSeriesPage;
import com.evtavik.btvmobile.ui.home.card.item.HomeContentItem;

import java.util.ArrayList;

/**
 * The clip the player screen shows: its id and details, the VOD it belongs to, the clips of its
 * series and the recommended videos under it.
 */
public class ClipDetailInfo {
    public String clipId;
    public ClipInfo clipInfo;
    public SynopsisInfo vodInfo;
    public ClipSeriesPage recommendClipInfo;
    public ArrayList<HomeContentItem> recommendVideo;
}
