package com.evtavik.btvmobile.ui.media.detail;

import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.LiveSynopsis;

/**
 * The channel the player screen shows: its service id, the one shown before (to go back to),
 * the channel, the program synopsis and the menu it was entered from.
 */
public class LiveDetailInfo {
    public String serviceId;
    public String preServiceId;
    public String menuId;
    public ChannelInfo channelInfo;
    public LiveSynopsis synopsisInfo;
}
