/*
 * Holds one VOD entry as CardRequester.toVod fills it; isSale is true whenever a previous sale
 * price string is present.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards;

/** A VOD item; level is the rating code ("19" for adults). */
public class VodContent extends CardContent {
    public String contentId;
    public String contentName;
    public int episodeNumber;
    public String imageUrl;
    public String largestImageUrl;
    public boolean isAdult;
    public String level;
    public String synopsis;
    public String salesComment;
    public boolean isSale;
    public String prevSalePriceString;
    public String salePriceString;
    public String expireDateString;
}
