/*
 * Wraps a live channel as a grid card, copying its service id and name and working out the free
 * and chat flags at construction.
 */
package com.evtavik.btvmobile.zeta2.view.b.model;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;

public class LiveChannelCardDto extends CardDto {
    public static final String TAG = "LiveChannelItemDto";

    public LiveChannel liveChannel;
    public String serviceId;
    public String channelName;
    public boolean isFree;
    public boolean isChatAvailable;


    public LiveChannelCardDto(LiveChannel channel) {
        // A null channel is only logged before returning, so the view type stays 0 and every field
        // keeps its default null or false.
        if (channel == null) {
            LogWriter.e(TAG, TAG + "() mandatory parameter is null.");
            return;
        }
        setViewType(HomeCardTypes.CardType.LIVE_CHANNEL_GRID.getViewType());
        this.serviceId = channel.serviceId;
        this.channelName = channel.channelName;
        isFree = LiveUtils.isFreeChannel(channel);
        // Chat is available only when chatYn is exactly "Y"; null or lowercase gives false.
        isChatAvailable = "Y".equals(channel.chatYn);
        liveChannel = channel;
    }

}
