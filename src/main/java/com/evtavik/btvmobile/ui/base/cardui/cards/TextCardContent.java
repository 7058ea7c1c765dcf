package com.evtavik.btvmobile.ui.base.cardui.cards;

import com.evtavik.btvmobile.util.AdultAuthUtils;

/** A text item that plays its content (contentType and contentId). */
public class TextCardContent extends CardContent {
    public String contentId;
    public String headline;
    public String title;
    public boolean isAdultContent;
    public String ratingCode;

    /** The adult auth request of the content: 601 for a live channel, 602 for the others. */
    public int getAdultAuthType() {
        return "4".equals(contentType) ? 601 : 602;
    }

    public int getRatingCodeInt() {
        return AdultAuthUtils.toIntRating(ratingCode);
    }
}
