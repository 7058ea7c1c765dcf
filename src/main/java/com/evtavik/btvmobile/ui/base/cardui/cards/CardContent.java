package com.evtavik.btvmobile.ui.base.cardui.cards;

/**
 * One item of a card. contentType is the item's content code ("2" cast, "4" live, "6" and "7"
 * VOD); landingType (a link target code) and landingData say where a tap leads.
 */
public class CardContent {
    public String contentType;
    public String landingType;
    public String landingData;
}
