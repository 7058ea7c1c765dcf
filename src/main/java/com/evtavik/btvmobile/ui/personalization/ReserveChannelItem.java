package com.evtavik.btvmobile.ui.personalization;

import com.evtavik.btvmobile.server.epg.ChannelInfo;

/**
 * One row of the reserved-channel list: the channel and the reservation date as shown.
 */
public class ReserveChannelItem {

    private String strDate;
    private ChannelInfo mtvChannelInfo;

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public ChannelInfo getMtvChannelInfo() {
        return mtvChannelInfo;
    }

    public void setMtvChannelInfo(ChannelInfo mtvChannelInfo) {
        this.mtvChannelInfo = mtvChannelInfo;
    }
}
