/*
 * Holds one clip entry as CardRequester.toClip fills it; the image URLs are the first half and
 * high thumbnails.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards;

/** A clip (cast) item. */
public class ContentItem extends CardContent {
    public String contentId;
    public String contentName;
    public String channelName;
    public String duration;
    public String viewCount;
    public String imageUrl;
    public String largestImageUrl;
    public boolean isAdult;
    public String ratingCode;
    public boolean isVrContent;
}
