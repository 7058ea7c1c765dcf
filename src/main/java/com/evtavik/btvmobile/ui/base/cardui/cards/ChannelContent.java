package com.evtavik.btvmobile.ui.base.cardui.cards;

/** A clip channel item: a tap moves to the channel's menu. */
public class ChannelContent extends CardContent {
    public String imageUrl;
    public String menuId;
}
