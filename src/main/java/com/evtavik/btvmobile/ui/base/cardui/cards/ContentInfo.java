package com.evtavik.btvmobile.ui.base.cardui.cards;

/** A movie item: a VOD item with its score. */
public class ContentInfo extends VodContent {
    public String score;
}
