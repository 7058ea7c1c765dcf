package com.evtavik.btvmobile.server.search;

import com.evtavik.btvmobile.server.epg.ChannelItem;

/** A channel found by the live search. */
public class LiveItem extends ChannelItem {

}
