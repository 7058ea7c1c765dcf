/*
 * Holds one live channel entry as CardRequester.toLive fills it; the program fields are set only
 * when the entry lists a program.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards;

import com.evtavik.btvmobile.data.BtvCodeEnums;

/** A live channel with its current program; progress is the program's elapsed percent. */
public class LiveContent extends CardContent {
    public String serviceId;
    public String channelName;
    public String logoImageName;
    public boolean isAdultChannel;
    public boolean isFree;
    public boolean isChatAvailable;
    public String blackoutText;
    public String definitionText;
    public String contentName;
    public boolean hasProgramLicense;
    public boolean isAdultProgram;
    public BtvCodeEnums.RatingType programRatingCode;
    /**
     * Stays 0 unless the program has valid start and end times; otherwise it is clamped to 0–100.
     */
    public int progress;
    public String imageUrl;
    public String largeImageUrl;
    public String largestImageUrl;
}
